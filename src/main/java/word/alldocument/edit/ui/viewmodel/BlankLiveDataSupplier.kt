/*
 * Builds a fresh MutableLiveData of Any with no value set, per invocation.
 */
package word.alldocument.edit.ui.viewmodel

import androidx.lifecycle.MutableLiveData

internal object BlankLiveDataSupplier : () -> MutableLiveData<Any> {
    override fun invoke(): MutableLiveData<Any> = MutableLiveData<Any>()
}
