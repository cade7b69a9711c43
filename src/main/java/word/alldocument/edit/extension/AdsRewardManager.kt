package word.alldocument.edit.extension

import android.app.Activity
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.OfficeConfigAds
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.CommonAdsAction

/**
 * The rewarded-video offer of the reward dialog: the reward (onReward) is granted when the
 * rewarded ad closes. The ad loads through the ad front, whose networks load none here, so the
 * reward is not granted.
 */
class AdsRewardManager private constructor() {

    fun showRewardedVideoAds(activity: Activity, onReward: () -> Any?) {
        val ads = OfficeConfigAds.getInstance()
        ads.onRewardedAdsDismiss = CommonAdsAction { onReward() }
        ads.loadRewardedAds(activity, "reward_video")
    }

    companion object {
        val instance: AdsRewardManager by lazy { AdsRewardManager() }
    }
}
