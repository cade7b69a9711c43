/*
 * Every call yields its own MutableLiveData of Any, unshared and without any value.
 */
package word.alldocument.edit.ui.viewmodel

import androidx.lifecycle.MutableLiveData

internal object InitialLiveDataSupplier : () -> MutableLiveData<Any> {
    override fun invoke(): MutableLiveData<Any> = MutableLiveData<Any>()
}
