/*
 * Each call returns a new, empty MutableLiveData of Any?, never a shared instance.
 */
package word.alldocument.edit.viewmodel

import androidx.lifecycle.MutableLiveData

object MutableLiveDataSupplier5 : () -> MutableLiveData<Any?> {
    override fun invoke(): MutableLiveData<Any?> {
        return MutableLiveData()
    }
}
