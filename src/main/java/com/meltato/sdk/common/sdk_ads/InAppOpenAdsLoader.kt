/*
 * Requests open ads and shows each delivered result on the main dispatcher, passing along this
 * controller and from.
 */
package com.meltato.sdk.common.sdk_ads

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun BaseSdkController.loadInAppOpenAds(from: String) {
    getOpenAds { details ->
        mConfigUiScope.launch(Dispatchers.Main) {
            showInAppOpenAds(details, this@loadInAppOpenAds, from)
        }
    }
}
