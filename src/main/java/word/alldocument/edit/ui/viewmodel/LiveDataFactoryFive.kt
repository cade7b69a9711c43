/*
 * Each call creates a new, empty MutableLiveData, so this object can be passed wherever a factory
 * function is expected.
 */
package word.alldocument.edit.ui.viewmodel

import androidx.lifecycle.MutableLiveData

object LiveDataFactoryFive : (() -> MutableLiveData<Any?>) {
    override fun invoke(): MutableLiveData<Any?> {
        return MutableLiveData<Any?>()
    }
}
