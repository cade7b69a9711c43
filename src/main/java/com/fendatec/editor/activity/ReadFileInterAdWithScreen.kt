/*
 * Shows an interstitial under the given screen id while the read-file option is off, otherwise
 * under the optional read-file placement. The callback gets true only when an ad is dismissed.
 */
package com.fendatec.editor.activity

fun DocEditorFragment.checkInterAdWithScreen(screenId: String, callback: (onResult: Boolean) -> Unit) {
    if (!enableShowInterOptionReadFile(context)) {
        showInterAd(
            ShowInterAdListener(false, callback)
            , screenId
        )
    } else {
        if (enableShowInterOptionReadFile(context)) {
            // The same 30000 ms gap applies here. When it is too soon, the callback gets false and
            // no ad is shown.
            if ((System.currentTimeMillis() - lastTimeShowInterAd) >= 30000L) {
                showInterAd(
                    ShowInterAdListener(true, callback),
                    "optional_read_file"
                )
            } else {
                callback(false)
            }
        } else {
            callback(false)
        }
    }
}
