/*
 * Passes a banner action and its status to OfficeConfigAds.initFBLogEventAdsTest on whatever
 * thread the supplied executor chooses.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_banner

import android.content.Context
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.OfficeConfigAds
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.ActionAdsName
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.StatusAdsResult

import java.util.concurrent.Executor

object OfficeBannerAdsExecutorHelper {

    fun execute(
        actionName: ActionAdsName,
        statusResult: StatusAdsResult,
        mContext: Context,
        screen: String,
        executor: Executor
    ) {
        // The singleton is fetched inside the task, so it is looked up when the task runs, not
        // when execute is called.
        executor.execute { OfficeConfigAds.getInstance().initFBLogEventAdsTest(actionName, statusResult, mContext, screen) }
    }

}
