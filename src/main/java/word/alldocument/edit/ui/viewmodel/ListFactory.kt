/*
 * Each invoke returns a new, unshared SingleLiveEvent for nullable values of any type.
 */
package word.alldocument.edit.ui.viewmodel

import word.alldocument.edit.extension.SingleLiveEvent

internal object ListFactory : Function0<SingleLiveEvent<Any?>> {
    override fun invoke(): SingleLiveEvent<Any?> {
        return SingleLiveEvent<Any?>()
    }
}
