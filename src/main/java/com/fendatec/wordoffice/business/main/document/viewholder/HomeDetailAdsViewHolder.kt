/*
 * Holds one ad row's binding with the settings and done callback that the adapter uses to load
 * into it; hiding cancels the stored load job and posts GONE to the ad view.
 */
package com.fendatec.wordoffice.business.main.document.viewholder

import android.view.View
import com.fendatec.openai.base.BaseViewHolder
import com.fendatec.wordoffice.databinding.HomeDetailItemAdBinding
import kotlinx.coroutines.Job

class HomeDetailAdsViewHolder(
    val mBinding: HomeDetailItemAdBinding,
    val mAdsName: String,
    val mCTAColorId: Int,
    val mOnLoadAdsDone: (Boolean, Int) -> Unit
) : BaseViewHolder(mBinding) {
    var loadAdsJob: Job? = null

    fun handleHideAdsFromAdapter() {
        loadAdsJob?.cancel()
        mBinding.nativeAds.post {
            mBinding.nativeAds.visibility = View.GONE
        }
    }
}
