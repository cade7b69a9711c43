package word.alldocument.edit.ui.viewmodel

import app.common.util.LiveEvent
import word.alldocument.edit.model.MyDocument

/**
 * Each invoke builds a fresh instance, so callers never share state.
 */
internal object ListFactory2 : Function0<LiveEvent<MyDocument?>> {
    override fun invoke(): LiveEvent<MyDocument?> {
        return LiveEvent<MyDocument?>()
    }
}
