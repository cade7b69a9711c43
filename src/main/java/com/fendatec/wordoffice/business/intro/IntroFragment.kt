/*
 * Shows a three-page onboarding slider, records in shared preferences that the intro was reached,
 * and leads to the main screen through an interstitial ad. bindView wires the pager, the page
 * indicator and both buttons, then checks connectivity to decide between loading a native ad at
 * the bottom and hiding its slot. Skip, the Start press on the last page, and Back from the first
 * page all call startToMain. startToMain hands InterAdListener id 0, so the ad's dismissal comes
 * back to this fragment.
 */
package com.fendatec.wordoffice.business.intro

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.view.LayoutInflater

import com.fendatec.wordoffice.logging.Logger
import androidx.viewpager2.widget.ViewPager2

import com.fendatec.iap.AdsConstant
import com.fendatec.wordoffice.base.BaseFragment
import com.fendatec.wordoffice.databinding.FragmentIntroBinding
import com.fendatec.wordoffice.extension.gone
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.fendatec.wordoffice.model.IntroItem
import com.fendatec.wordoffice.repository.SharedPrefRepository
import com.dortalor.android.sdk.data.dto.pub.IkmAdRequest
import com.dortalor.android.sdk.widgets.IkmWidgetAdLayout
import com.dortalor.android.sdk.widgets.IkmWidgetAdView
import com.dortalor.android.sdk.widgets.IkmWidgetMediaView
import com.officedocument.word.docx.document.viewer.R

import com.fendatec.wordoffice.extension.trackingScreenActive

class IntroFragment : BaseFragment<FragmentIntroBinding>(R.layout.fragment_intro) {

    /**
     * Page order follows this list, and the hard-coded 3 in the Start handler and the 1..2 range
     * in handlerBackPress both assume exactly three items.
     */
    val introItems = listOf(
        IntroItem(R.drawable.intro_image_1, R.string.intro_title_1, R.string.intro_des_1),
        IntroItem(R.drawable.intro_image_2, R.string.intro_title_2, R.string.intro_des_2),
        IntroItem(R.drawable.intro_image_3, R.string.intro_title_3, R.string.intro_des_3)
    )

    override fun trackingFragmentName(): String {
        return "IntroFragment"
    }

    override fun bindView() {
        context.trackingScreenActive("IntroFragment", "start")
        // The shared repository is created lazily here, so the `!!` on the next line holds even
        // when nothing set it before.
        if (Logger.prefRepository == null) {
            Logger.prefRepository = SharedPrefRepository()
        }
        val prefRepository = Logger.prefRepository!!
        // The flag is written every time the view binds; if settingPref is null, the write is
        // skipped with no error.
        prefRepository.settingPref?.edit()?.putBoolean(prefRepository.keySplashIntroSelected, true)?.apply()
        val adapter = IntroSliderAdapter(getNonNullContext(), introItems)
        mBinding?.apply {
            viewPager.apply {
                this.adapter = adapter
                tabLayout.setViewPager2(this)
                registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {
                        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    }

                })
            }
            btnSkip.setOnDelayClickListener {
                startToMain()
            }
            btnStart.setOnDelayClickListener {
                // Example: on page 0 or 1, Start moves ahead one page; on page 2, 2 + 1 is not
                // below 3, so it leaves for main.
                if (viewPager.currentItem + 1 < 3) {
                    viewPager.currentItem = viewPager.currentItem + 1
                } else {
                    startToMain()
                }
            }
        }

        // wifi, cellular or ethernet transport counts as connected
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val isConnected = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val capabilities = manager?.activeNetwork?.let { manager.getNetworkCapabilities(it) }
            capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
        } else {
            manager?.activeNetworkInfo?.isConnected == true
        }
        // An ad loads only when the device is online and the user has not purchased; the early
        // return keeps the banner slot visible, while every other case falls through and hides it.
        if (isConnected) {
            if (!AdsConstant.isUserPurchaseApp()) {
                loadBaseBannerAds()
                return
            }
        }
        nativeScreenLayout()?.gone()
    }

    fun startToMain() {
        context.trackingScreenActive("IntroFragment", "click_start")
        // Id 0 makes InterAdListener treat this fragment as the owner and run StartToMainAction
        // once the ad is dismissed.
        baseActivity?.showInterAd(InterAdListener(this, 0), "intro_to_main")
    }

    override fun observeData() {

    }

    override fun handlerBackPress() {
        val viewPager = mBinding?.viewPager
        if (viewPager != null) {
            val currentItem = viewPager.currentItem
            // Back from page 1 or 2 steps one page left; from page 0 it leaves the intro the same
            // way Skip does.
            if (currentItem in 1..2) {
                viewPager.currentItem -= 1
            } else {
                startToMain()
            }
        } else {
            // With no binding, startToMain is still attempted, and any exception it throws is
            // swallowed by runCatching.
            runCatching {
                startToMain()
            }
        }
    }

    override fun nativeScreenLayout(): IkmWidgetAdView? {
        return mBinding?.layoutBanner
    }

    override fun nativeScreenName(): String {
        return "intro_bottom"
    }

    override fun loadBaseBannerAds() {
        // A true a_4 skips loading. A null binding or banner still lets the layout inflate, but
        // showNativeAd is then skipped by the null-safe call.
        if (mBinding?.layoutBanner?.a_4 != true) {
            val mLinearLayoutReloadAds = LayoutInflater.from(context)
                .inflate(R.layout.layout_custom_ad_native_bot_onboard, null, false)
            // If the inflated root is not an IkmWidgetAdLayout, adView is null, none of the view
            // setters run, and no ad is shown.
            val adView: IkmWidgetAdLayout? = mLinearLayoutReloadAds as? IkmWidgetAdLayout
            adView?.setTitleView(adView.findViewById(R.id.custom_headline))
            adView?.setBodyView(adView.findViewById(R.id.custom_body))
            adView?.setCallToActionView(adView.findViewById(R.id.custom_call_to_action))
            adView?.setMediaView(adView.findViewById<IkmWidgetMediaView>(R.id.custom_media))
            adView?.let { adLayout ->
                mBinding?.layoutBanner?.showNativeAd(requireActivity(), adLayout, IkmAdRequest.Builder().build())
            }
        }
    }
}
