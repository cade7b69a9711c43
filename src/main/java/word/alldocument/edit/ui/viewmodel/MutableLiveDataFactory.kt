/*
 * Each invoke returns a new, empty MutableLiveData holding a nullable list of any element type.
 */
package word.alldocument.edit.ui.viewmodel

import androidx.lifecycle.MutableLiveData

internal object MutableLiveDataFactory : Function0<MutableLiveData<List<*>?>> {
    override fun invoke(): MutableLiveData<List<*>?> {
        return MutableLiveData<List<*>?>()
    }
}
