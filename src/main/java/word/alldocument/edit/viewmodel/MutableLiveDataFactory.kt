/*
 * Supplier that creates a new, empty MutableLiveData on every call.
 */
package word.alldocument.edit.viewmodel

import androidx.lifecycle.MutableLiveData

class MutableLiveDataFactory : () -> MutableLiveData<Any> {
    override fun invoke() = MutableLiveData<Any>()
}
