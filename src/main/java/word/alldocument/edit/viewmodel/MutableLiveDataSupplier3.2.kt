/*
 * Factory that returns a new MutableLiveData of Int on each call, with no initial value.
 */
package word.alldocument.edit.viewmodel

import androidx.lifecycle.MutableLiveData

object MutableLiveDataSupplier2 : () -> MutableLiveData<Int> {
    override fun invoke(): MutableLiveData<Int> {
        return MutableLiveData()
    }
}
