/*
 * Builds an OfficeConfigAdsTask from the action name, status, context and screen label and submits
 * it to the caller's executor, so this call returns without waiting for the task.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads

import android.app.Activity
import android.content.Context
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.ActionAdsName
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.StatusAdsResult
import java.util.concurrent.Executor

fun executeActionAds(
    actionAdsName: ActionAdsName,
    actionAdsBeakRule: StatusAdsResult,
    activity: Context,
    screen: String,
    executor: Executor
) {
    val r = OfficeConfigAdsTask(actionAdsName, actionAdsBeakRule, activity, screen)
    executor.execute(r)
}
