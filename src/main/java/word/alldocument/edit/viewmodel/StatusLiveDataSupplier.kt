package word.alldocument.edit.viewmodel

import androidx.lifecycle.MutableLiveData

/**
 * Creates a new MutableLiveData of Boolean, with no initial value, per call.
 */
internal object StatusLiveDataSupplier : () -> MutableLiveData<Boolean> {
    override fun invoke() = MutableLiveData<Boolean>()
}
