/*
 * Usable as a function value that produces a new, unset MutableLiveData of Any.
 */
package word.alldocument.edit.ui.viewmodel

import androidx.lifecycle.MutableLiveData

internal object NewLiveDataSupplier : () -> MutableLiveData<Any> {
    override fun invoke(): MutableLiveData<Any> = MutableLiveData<Any>()
}
