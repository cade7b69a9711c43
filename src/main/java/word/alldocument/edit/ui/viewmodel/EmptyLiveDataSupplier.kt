/*
 * Creates an unset MutableLiveData of Any each time this function object runs.
 */
package word.alldocument.edit.ui.viewmodel

import androidx.lifecycle.MutableLiveData

internal object EmptyLiveDataSupplier : () -> MutableLiveData<Any> {
    override fun invoke(): MutableLiveData<Any> = MutableLiveData<Any>()
}
