/*
 * Supplies a new Handler bound to the main looper each time it is invoked.
 */
package com.meltato.sdk.common.sdk_ads

import android.os.Handler
import android.os.Looper

internal object MainHandlerProvider : () -> Handler {
    override fun invoke(): Handler {
        return Handler(Looper.getMainLooper())
    }
}
