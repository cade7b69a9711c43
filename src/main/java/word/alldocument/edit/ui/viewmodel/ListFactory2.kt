/*
 * Each invoke builds a new, separate SingleLiveEvent for nullable MyDocument values, and nothing
 * is cached between calls.
 */
package word.alldocument.edit.ui.viewmodel

import word.alldocument.edit.extension.SingleLiveEvent
import word.alldocument.edit.model.MyDocument

internal object ListFactory2 : Function0<SingleLiveEvent<MyDocument?>> {
    override fun invoke(): SingleLiveEvent<MyDocument?> {
        return SingleLiveEvent<MyDocument?>()
    }
}
