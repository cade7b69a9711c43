package word.alldocument.edit.viewmodel

import androidx.lifecycle.MutableLiveData

/**
 * Creates a new, empty MutableLiveData of a nullable String list per call.
 */
internal object ScreenShotLiveDataSupplier : () -> MutableLiveData<List<String>?> {
    override fun invoke() = MutableLiveData<List<String>?>()
}
