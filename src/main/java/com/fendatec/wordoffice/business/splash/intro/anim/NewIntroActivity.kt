/*
 * Runs a three-page onboarding pager with a Continue button and a banner ad container below it.
 * bindView wires the pager, its indicator, the button and the ad views. Once the user moves past
 * the first page, the page-change callback collapses and hides the ad container, unless a
 * full-onboarding-ads config flag is on. The Continue button and the back press both move forward
 * one page. On the last page they either finish the flow, open the free-trial screen or finish
 * without a trial, depending on the unlock flag and the trial config. observeData keeps
 * full-screen mode in step with the view model's navigation-bar state.
 */
package com.fendatec.wordoffice.business.splash.intro.anim

import android.content.Intent
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import coil.size.Dimension
import com.bykv.vk.openvk.QF.QF.xr.QF.QF.`xr$1`
import com.fendatec.iap.AdsConstant
import com.fendatec.wordoffice.base.BaseActivity
import com.fendatec.wordoffice.business.splash.intro.IntroAdapter
import com.fendatec.wordoffice.databinding.ActivityIntroBaseBinding
import com.fendatec.wordoffice.extension.collapseHeight
import com.fendatec.wordoffice.extension.gone
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.fendatec.wordoffice.utility.FirebaseConfig
import com.fendatec.wordoffice.viewmodel.RemoteConfigViewModel
import com.dortalor.android.sdk.widgets.IkmWidgetAdLayout
import com.dortalor.android.sdk.widgets.IkmWidgetAdView
import com.dortalor.sdk.ik_sdk.d0.a
import com.officedocument.word.docx.document.viewer.R
import com.fendatec.wordoffice.extension.isInternet
import kotlinx.coroutines.launch
import kotlin.launchAndRepeatStarted

class NewIntroActivity : BaseActivity<ActivityIntroBaseBinding>(R.layout.activity_intro_base) {
    private val configViewModel: RemoteConfigViewModel by viewModels()

    private val adsViewBanner by lazy {
        IkmWidgetAdView(this)
    }

    /**
     * List order is page order, so lastIndex is 2 and the third fragment is the page where
     * navigation leaves the pager.
     */
    private val fragmentList = mutableListOf<Fragment>(
        IntroAnimFragment1(),
        IntroAnimFragment2(),
        IntroAnimFragment3()
    )

    override fun bindView() {
        val trackingData = bundleOf(
            "action_type" to "action",
            "screen_name" to trackingActivity
        )
        trackingData.putString("action_name", "start")
        trackingData.putString("internet_status", if (isInternet()) "yes" else "no")
        a.a("screen_active", trackingData)
        setFullScreen()

        val introAdapter = IntroAdapter(this, fragmentList)

        // Read once per bindView, so the page callback keeps this value even if the config changes
        // later.
        val isApplyFullAds = Dimension.getValueBoolean(FirebaseConfig.ApplyFullOnboardAds)

        mBinding?.run {
            viewPager.apply {
                adapter = introAdapter
                // With swiping off, pages change only through the Continue button or the back
                // press.
                isUserInputEnabled = false
                registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        // The first page always keeps the ad. Moving to page 1 is the first change
                        // that can collapse it.
                        if (position <= 0) return

                        // The isVisible check stops the collapse animation from running again when
                        // the user moves from page 1 to page 2 after the container is already
                        // gone.
                        if (!isApplyFullAds && mBinding?.flContainerAds?.isVisible == true) {
                            mBinding?.flContainerAds?.collapseHeight {
                                mBinding?.flContainerAds?.gone()
                            }
                        }
                    }
                })
            }

            tabLayout.setViewPager2(viewPager)

            btnContinue.setOnDelayClickListener {
                with(viewPager) {
                    // From page 0 this goes to 1 and from 1 to 2. Only a press on page 2 reaches
                    // the exit branch.
                    if (currentItem < fragmentList.lastIndex) {
                        setCurrentItem(currentItem + 1, true)
                    } else {
                        if (AdsConstant.isUnlockFeature) {
                            // The call runs in lifecycleScope, so it is cancelled if the activity
                            // is destroyed first.
                            lifecycleScope.launch {
                                finishIntroFlow()
                            }
                        } else {
                            if (FirebaseConfig.ApplyIAPTrial.isApply()) {
                                // This activity is not finished here, so it stays on the back
                                // stack under the trial screen.
                                startActivity(Intent(this@NewIntroActivity, NewIntroFreeTrialActivity::class.java))
                            } else {
                                lifecycleScope.launch {
                                    finishIntroFlowWithoutTrial()
                                }
                            }
                        }
                    }
                }
            }
        }

        // The banner goes into the same container that the page callback may later hide.
        mBinding?.flContainerAds?.addView(adsViewBanner)
        adsViewBanner.attachLifecycle(lifecycle)
        val adLayout = LayoutInflater.from(this)
            .inflate(R.layout.layout_custom_admob_medium_language, null, false) as? IkmWidgetAdLayout

        // These views are looked up inside the inflated ad layout, so the ids must exist in that
        // layout or null is passed to the setter.
        adLayout?.setTitleView(adLayout.findViewById<TextView>(R.id.tempNativeBanner_headline))
        adLayout?.setBodyView(adLayout.findViewById<TextView>(R.id.tempNativeBanner_body))
        adLayout?.setCallToActionView(adLayout.findViewById<TextView>(R.id.tempNativeBanner_call_to_action))
        adLayout?.setIconView(adLayout.findViewById<ImageView>(R.id.tempNativeBanner_app_icon))

        // The native ad layout is required to be an IkmWidgetAdLayout
        adLayout!!
        `xr$1`(this, 29)
    }

    override fun observeData() {
        super.observeData()
        launchAndRepeatStarted {
            configViewModel.hideNaviagtionBarState.collect {
                // Each new emitted value reapplies full-screen mode, showing or hiding the
                // navigation bar.
                setFullScreen(hideNavigationBar = it)
            }
        }
    }

    /**
     * Back never returns to an earlier page and does not call super. Like Continue, it advances
     * one page or runs the same exit choice on the last page.
     */
    override fun onBackPressed() {
        mBinding?.viewPager?.apply {
            if (currentItem < fragmentList.lastIndex) {
                setCurrentItem(currentItem + 1)
            } else {
                if (AdsConstant.isUnlockFeature) {
                    lifecycleScope.launch {
                        finishIntroFlow()
                    }
                } else {
                    if (FirebaseConfig.ApplyIAPTrial.isApply()) {
                        startActivity(Intent(this@NewIntroActivity, NewIntroFreeTrialActivity::class.java))
                    } else {
                        lifecycleScope.launch {
                            finishIntroFlowWithoutTrial()
                        }
                    }
                }
            }
        }
    }
}
