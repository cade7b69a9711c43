/*
 * Creates a new MutableLiveData of Boolean, with no initial value, per call.
 */
package word.alldocument.edit.viewmodel

import androidx.lifecycle.MutableLiveData

internal object LiveDataSupplier : () -> MutableLiveData<Boolean> {
    override fun invoke() = MutableLiveData<Boolean>()
}
