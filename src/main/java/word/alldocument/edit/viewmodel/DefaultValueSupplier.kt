package word.alldocument.edit.viewmodel

import app.shared.core.SingleLiveEvent

/**
 * Each call returns a new SingleLiveEvent instance, never a shared one.
 */
internal object DefaultValueSupplier : () -> SingleLiveEvent<Boolean> {
    override fun invoke() = SingleLiveEvent<Boolean>()
}
