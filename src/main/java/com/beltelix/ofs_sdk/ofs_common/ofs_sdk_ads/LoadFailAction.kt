package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads

/**
 * Function object usable wherever a () -> Unit is expected; each call forwards to the wrapped
 * lambda.
 */
class LoadFailAction(private val loadFailAction: () -> Unit) : () -> Unit {

    override fun invoke() {
        loadFailAction.invoke()
    }
}
