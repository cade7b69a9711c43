package word.alldocument.edit.viewmodel

import androidx.lifecycle.MutableLiveData

/**
 * Creates a new MutableLiveData of Int, with no initial value, per call.
 */
internal object SelectionLiveDataSupplier : () -> MutableLiveData<Int> {
    override fun invoke() = MutableLiveData<Int>()
}
