/*
 * Builds the settings screen by wiring click handlers on each row of the data-bound layout in
 * bindView. Every handler first logs a click event with CustomTracking, then opens a screen, an
 * external page, the store, a rate dialog or a feedback fragment. The banner container is shown
 * only to users without a purchase, and updateRemoveAdsSuccess hides it again if ads are removed
 * while the screen is open. observeData has nothing to observe.
 */
package com.fendatec.wordoffice.business.setting

import androidx.databinding.ViewDataBinding
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.lifecycleScope
import com.fendatec.iap.AdsConstant
import com.fendatec.wordoffice.base.BaseFragment
import com.fendatec.wordoffice.business.dialog.bottomrate.BottomRateDialog
import com.fendatec.wordoffice.business.feedback.FeedbackFragment
import com.fendatec.wordoffice.business.language.SettingLanguageActivity
import com.fendatec.wordoffice.databinding.FragmentSettingBinding
import com.fendatec.wordoffice.extension.gone
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.fendatec.wordoffice.extension.setVisible
import com.fendatec.wordoffice.listener.SingleActionCallback
import com.officedocument.word.docx.document.viewer.R
import com.dortalor.android.sdk.IKSdkController
import com.dortalor.android.sdk.IKSdkOptions
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.fendatec.wordoffice.tracking.CustomTracking

/**
 * This is the settings screen. Each row logs its click through CustomTracking.trackingScreenActive before
 * opening its target.
 */
class SettingFragment : BaseFragment<ViewDataBinding>(R.layout.fragment_setting) {

    /**
     * This name matches the screen label passed to every tracking call below.
     */
    override fun trackingFragmentName(): String = "SettingFragment"

    override fun bindView() {
        // Hides the base class loading indicator while the screen is built; the rate row shows it
        // again later.
        hideLoading()
        (mBinding as FragmentSettingBinding?)?.run {
            // The banner is visible only when the user has not purchased: isUserPurchaseApp()
            // returning true gives setVisible(false).
            frBannerSetting.setVisible(!AdsConstant.isUserPurchaseApp())
            // The toolbar binding is nullable, so toolbar set-up is skipped when it is absent.
            layoutToolbar?.apply {
                btnTitleAction.gone()
                textTilte.text = getString(R.string.setting)

                // The back arrow delegates to handlerBackPress from the base class.
                btnTitleBack.setOnDelayClickListener {
                    handlerBackPress()
                }
            }

            lnLanguage.setOnDelayClickListener {
                CustomTracking.trackingScreenActive(context, "SettingFragment", "click_language")
                startActivity(Intent(context, SettingLanguageActivity::class.java))
            }

            //Vip
            tvGoPremium.setOnDelayClickListener {
                CustomTracking.trackingScreenActive(context, "SettingFragment", "click_go_premium")
                // Opens the base premium flow with the source tag "setting" and null as the second
                // argument.
                startPremiumCustomTier("setting", null)
            }

            //Chinh sach
            lnPolicy.setOnDelayClickListener {
                CustomTracking.trackingScreenActive(context, "SettingFragment", "click_policy")
                // SDK option reset before leaving for an external page
                IKSdkOptions.c = false
                // The page opens in whatever app handles ACTION_VIEW for the URL, and nothing
                // happens if the fragment has no context.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://publisher.example/policy.html"))
                context?.startActivity(intent)
            }

            //Dieu khoan
            lnTermOfUse.setOnDelayClickListener {
                CustomTracking.trackingScreenActive(context, "SettingFragment", "click_term_of_use")
                // SDK option reset before leaving for an external page
                IKSdkOptions.c = false
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://terms.example/terms-of-service"))
                context?.startActivity(intent)
            }

            //Danh gia ung dung
            lnRate.setOnDelayClickListener {
                CustomTracking.trackingScreenActive(context, "SettingFragment", "click_rate")
                // The loading indicator stays up for 300 ms before the dialog appears.
                // lifecycleScope ties the coroutine to the fragment, so if the fragment is
                // destroyed first, neither hideLoading nor the dialog runs.
                showLoading()
                lifecycleScope.launch {
                    delay(300)
                    hideLoading()
                    showRateDialog()
                }
            }

            //Phan hoi
            lnFeedback.setOnDelayClickListener {
                CustomTracking.trackingScreenActive(context, "SettingFragment", "click_feedback")
                addFragment(FeedbackFragment(), true)
            }

            //Version
            lnVersion.setOnDelayClickListener {
                CustomTracking.trackingScreenActive(context, "SettingFragment", "click_check_update")
                IKSdkController.checkUpdateApp(
                    updateCheckCallback(
                        onClickUpdate = {
                            val intent = Intent(Intent.ACTION_VIEW).apply {
                                data = Uri.parse("market://details?id=${context?.packageName}")

                            }
                            context?.startActivity(intent)
                        },
                        onUpdateLater = {})
                )
            }

            //Facebook
            lnFacebook.setOnDelayClickListener {
                CustomTracking.trackingScreenActive(context, "SettingFragment", "click_fb_fanpage")
                // SDK option reset before leaving for an external page
                IKSdkOptions.c = false
                // The Facebook app URI is tried first. If startActivity throws, for example
                // ActivityNotFoundException when no app handles the fb scheme, the same page opens
                // as a plain web URL.
                runCatching {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("fb://facewebmodal/f?href=https://fanpage.example/app/")
                        )
                    )
                }.onFailure {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://fanpage.example/app/")
                        )
                    )
                }
            }
        }
    }

    /**
     * This screen has no LiveData to observe.
     */
    override fun observeData() {
    }

    /** The star-rating sheet; its button closes it. */
    private fun showRateDialog() {
        // Shown with nonNullContext and an empty callback, so this fragment does nothing further
        // when the dialog reports its action.
        BottomRateDialog(nonNullContext, "setting", SingleActionCallback { }).show()
    }

    /**
     * Runs the base handling first, then hides the banner container, so a purchase takes effect
     * without rebuilding the screen.
     */
    override fun updateRemoveAdsSuccess() {
        super.updateRemoveAdsSuccess()
        (mBinding as FragmentSettingBinding?)?.run {
            frBannerSetting?.gone()
        }
    }
}
