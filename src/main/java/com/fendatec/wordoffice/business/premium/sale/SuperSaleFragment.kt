/*
 * Shows a two-option sale paywall and starts a subscription or one-time purchase for the chosen
 * option. The option list comes from the "super_sale" entry of the remote purchase config. It
 * falls back to the default config, and then to hard-coded products, for positions 0 and 1.
 * bindView wires the option toggles that swap currentPurchaseData, which the buy button then
 * reads. observeData asks for product details for both packs and fills the price labels. It also
 * updates priceFirst, which both detail listeners read when rewriting the shared subtitle.
 */
package com.fendatec.wordoffice.business.premium.sale

import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast

import com.fendatec.wordoffice.business.dialog.DialogLiveStateCallback
import com.fendatec.wordoffice.business.premium.BasePremiumFragment
import com.fendatec.wordoffice.custom_ads.OfficeConfigAds
import com.fendatec.wordoffice.custom_ads.OfficePurchase
import com.fendatec.wordoffice.databinding.FragmentPremiumSuperSaleBinding
import com.fendatec.wordoffice.extension.gone
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.fendatec.wordoffice.extension.visible
import com.fendatec.wordoffice.utility.excutor.MainThreadExecutor
import com.officedocument.word.docx.document.viewer.R
import com.dortalor.android.sdk.billing.IKBillingController
import com.dortalor.android.sdk.billing.dto.SdkProductDetails
import com.dortalor.android.sdk.listener.pub.IKBillingDetailListener

import java.text.DecimalFormat

import com.fendatec.wordoffice.extension.setUpOverScroll
import com.fendatec.wordoffice.extension.toStrikeThru
import com.fendatec.wordoffice.extension.trackingScreenActive

class SuperSaleFragment : BasePremiumFragment<FragmentPremiumSuperSaleBinding>(
    R.layout.fragment_premium_super_sale) {
    /**
     * Receives onShowHide(false) when the close button is tapped; null means the tap does nothing.
     */
    var liveStateCallback: DialogLiveStateCallback? = null
    /**
     * Holds the delayed runnable that replays the buy-button bounce; its runnable field is
     * replaced on every replay.
     */
    private val handler2: MainThreadExecutor = MainThreadExecutor()

    /**
     * Placeholder shown in the subtitle until the first pack's details arrive, then replaced by
     * priceText, or "---" when priceText is null.
     */
    private var priceFirst = "$8.99"
    // remote purchase config, falling back to the default config when missing or empty
    private val purchaseData = try {
        // A missing key or an empty list uses the default config, and any exception while reading
        // also falls back; the result can still be null if the default lacks the key.
        OfficeConfigAds.getInstance().purchaseData["super_sale"].let {
            if (it.isNullOrEmpty()) OfficeConfigAds.getInstance().defaultPurchaseData["super_sale"] else it
        }
    } catch (e: Exception) {
        OfficeConfigAds.getInstance().defaultPurchaseData["super_sale"]
    }

    /**
     * Position value that selects the second option in the purchase list.
     */
    private val secondPackPos = 1
    /**
     * First entry with position 0; when the list is null or has no such entry, a hard-coded
     * monthly subscription is used, so this field is never null despite its type.
     */
    private val purchaseDataFirst: OfficePurchase? = purchaseData?.firstOrNull { it?.position == 0 } ?:
            OfficePurchase("sub_1_month_sale", "subscription", 0)
    /**
     * Same lookup for position secondPackPos, with its own hard-coded subscription as the
     * fallback.
     */
    private val purchaseDataSecond: OfficePurchase? =  purchaseData?.firstOrNull { it?.position == secondPackPos } ?:
            OfficePurchase("sub_1_year_sale_3d", "subscription", 1, 3)

    /**
     * Starts on the first pack to match btnTrialPrice being preselected in bindView; the two
     * option buttons overwrite it and the buy button reads it.
     */
    private var currentPurchaseData: OfficePurchase? = purchaseDataFirst

    override fun bindView() {
        mBinding?.apply {
            this.nestedScrollView.setUpOverScroll()
            // set up default selected button
            this.btnTrialPrice.isSelected = true
            this.tagTrialSale.visible()
            this.tagTrialLifeTime.gone()
            // make dep text strike through
            this.priceFreeTrialDep.toStrikeThru()
            this.priceFreeTrialDep.setTypeface(this.priceFreeTrialDep.typeface, Typeface.ITALIC)
            // make dep text strike through
            this.priceLifetimeDep.toStrikeThru()
            this.priceLifetimeDep.setTypeface(this.priceLifetimeDep.typeface, Typeface.ITALIC)

            // btn payment trial
            this.btnTrialPrice.setOnDelayClickListener {
                this.btnTrialPrice.isSelected = true
                this.btnLifeTime.isSelected = false
                this.tagTrialSale.visible()
                this.tagTrialLifeTime.gone()
                currentPurchaseData = purchaseDataFirst
                // The description depends on the pack type: "subscription" gets the auto-renew
                // text, and any other type gets the pay-once text.
                this.tvFreeTrialDes.text = if (currentPurchaseData?.type == "subscription") context?.getString(R.string.auto_renewing_cancel_anytime) else context?.getString(R.string.you_only_pay_one_time_and_nbecome_vip_forever)
            }

            // btn payment lifetime
            this.btnLifeTime.setOnDelayClickListener {
                this.btnLifeTime.isSelected = true
                this.btnTrialPrice.isSelected = false
                this.tagTrialSale.gone()
                this.tagTrialLifeTime.visible()

                currentPurchaseData = purchaseDataSecond
                // Same type check as the first option, applied to the second pack.
                this.tvFreeTrialDes.text = if (currentPurchaseData?.type == "subscription") context?.getString(R.string.auto_renewing_cancel_anytime) else context?.getString(R.string.you_only_pay_one_time_and_nbecome_vip_forever)
            }

            // btn close
            this.btnClose.setOnDelayClickListener {
                liveStateCallback?.onShowHide(false)
            }

            // Each time the bounce ends, the listener posts a replay 1500 ms later, giving an
            // endless cycle of bounce, 1.5 s pause, bounce.
            val animation = AnimationUtils.loadAnimation(getNonNullContext(), R.anim.bounce_90)
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    // replay the bounce after a short pause
                    handler2.also { h ->
                        h.runnable = Runnable {
                            this@apply.flBtnFreeTrialContainer.startAnimation(animation)
                        }
                        // The non-null assertion holds because runnable was assigned on the line
                        // just above.
                        h.handler.postDelayed(h.runnable!!, 1500)

                    }
                }

                override fun onAnimationRepeat(animation: Animation) {

                }
            })
            // Starts the first bounce; every later run is scheduled from onAnimationEnd.
            mBinding?.flBtnFreeTrialContainer?.startAnimation(animation)

            // btnPurchase trial
            this.flBtnFreeTrialContainer.setOnDelayClickListener(isShowAds = false) {
                trackingScreenActive(activity, null, "click_buy_trial")
                currentPurchaseData?.let { purchase ->
                    if (purchase.type == "subscription") {
                        IKBillingController.subscribe(activity, purchase.id, null)
                    } else IKBillingController.purchase(activity, purchase.id, null)
                }
            }

            // term
            this.tvTerm.setOnDelayClickListener {
                // startActivity throws when no app can open the link; the catch shows the
                // exception message, or "Not support" when there is none.
                try {
                    context?.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://app.example/terms-of-service")
                        )
                    )
                } catch (e: Exception) {
                    Toast.makeText(
                        context,
                        e.message ?: "Not support",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            // policy
            this.tvPolicy.setOnDelayClickListener {
                // Same guarded link opening as the terms button, for the policy page.
                try {
                    context?.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://app.example/privacy-policy.html")
                        )
                    )
                } catch (e: Exception) {
                    Toast.makeText(
                        context,
                        e.message ?: "Not support",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    /**
     * Builds one detail listener per pack and requests details for both. Null details are ignored,
     * and onError is empty, so failed lookups leave the layout's text in place.
     */
    override fun observeData() {
        with(this) {
            val firstPackDetailListener = object : IKBillingDetailListener<SdkProductDetails> {
                override fun onSuccess(details: SdkProductDetails?) {
                    details?.let {
                        with(this@SuperSaleFragment) {
                            // priceFirst is updated before the subtitle below, so that the
                            // subtitle shows the fetched price.
                            priceFirst = details.priceText ?: "---"
                            // The trial length shown is the pack's trialPeriod, or "7" when it is
                            // null.
                            mBinding?.desPurchase1?.text = context?.getString(R.string.get_plus_for_3_days_trial, purchaseDataFirst?.trialPeriod ?: "7")
                            mBinding?.priceFreeTrial?.text = details.priceText
                            mBinding?.priceFreeTrialDep?.text = context?.getString(R.string.txt_holder_premium_strike_through,
                                details.currency,
                                DecimalFormat("#,###,###.#").format(2f * details.priceValue), " "
                            )
                            //set subtitle
                            mBinding?.BotSheetDes?.text = context?.getString(
                                R.string.txt_message_iap,
                                priceFirst,
                                purchaseDataFirst?.trialPeriod ?: "7"
                            )
                        }
                    }
                }

                // Errors are dropped, so the first pack's labels keep their earlier text.
                override fun onError(error: String?) {}
            }

            val secondPackDetailListener = object : IKBillingDetailListener<SdkProductDetails> {
                override fun onSuccess(details: SdkProductDetails?) {
                    details?.let {
                        with(this@SuperSaleFragment) {
                            mBinding?.priceLifetime?.text = details.priceText
                            mBinding?.priceLifetimeDep?.text = context?.getString(R.string.txt_holder_premium_strike_through,
                                details.currency,
                                DecimalFormat("#,###,###.#").format(2f * details.priceValue), " "
                            )
                            //set subtitle
                            mBinding?.BotSheetDes?.text = context?.getString(
                                R.string.txt_message_iap,
                                priceFirst,
                                purchaseDataFirst?.trialPeriod ?: "7"
                            )
                        }
                    }
                }

                // Errors are dropped, so the second pack's labels keep their earlier text.
                override fun onError(error: String?) {}
            }

            // Each pack is looked up by its id and type, and the result goes to the matching
            // listener.
            purchaseDataFirst?.also {
                getPurchaseDetail(it.id, it.type, firstPackDetailListener)
            }

            purchaseDataSecond?.also {
                getPurchaseDetail(it.id, it.type,secondPackDetailListener)
            }
        }
    }
}
