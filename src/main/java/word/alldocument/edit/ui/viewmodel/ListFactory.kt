package word.alldocument.edit.ui.viewmodel

import app.common.util.LiveEvent

/**
 * Each invoke builds a fresh instance, so callers never share state.
 */
internal object ListFactory : Function0<LiveEvent<Any?>> {
    override fun invoke(): LiveEvent<Any?> {
        return LiveEvent<Any?>()
    }
}
