/*
 * Shows a three-pack premium purchase screen. It takes the config entries at positions 0, 1 and 2,
 * and uses fixed product ids when an entry is missing. bindView logs a start event, wires the row
 * selection, link, scroll and close handlers and fills titles from config. It then asks the
 * billing controller for each product's details, and three listeners write prices into the rows as
 * results arrive. packageSelected decides which product the buy button subscribes to or purchases,
 * chosen by the entry's type.
 */
package com.fendatec.wordoffice.business.premium.normal

import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import com.dortalor.sdk.ik_sdk.d0.a
import com.fendatec.wordoffice.business.dialog.DialogLiveStateCallback
import com.fendatec.wordoffice.business.premium.BasePremiumFragment
import com.fendatec.wordoffice.custom_ads.OfficeConfigAds
import com.fendatec.wordoffice.custom_ads.OfficePurchase
import com.fendatec.wordoffice.databinding.FragmentPremiumBinding
import com.fendatec.wordoffice.extension.gone
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.dortalor.android.sdk.billing.IKBillingController
import com.dortalor.android.sdk.billing.dto.SdkProductDetails
import com.dortalor.android.sdk.listener.pub.IKBillingDetailListener
import com.officedocument.word.docx.document.viewer.R
import com.fendatec.wordoffice.extension.toStrikeThru
import com.fendatec.wordoffice.tracking.CustomTracking
import com.fendatec.wordoffice.extension.digitsNonStrip
import com.fendatec.wordoffice.extension.stripNonDigits
import java.text.DecimalFormat

class PurchaseAppFragment() : BasePremiumFragment<FragmentPremiumBinding>(R.layout.fragment_premium) {

    /**
     * Set by the host. handlerBackPress reports false through it, and closing does nothing while
     * it is null.
     */
    var liveStateCallback: DialogLiveStateCallback? = null

    val secondPackPos = 1
    val thirdPackPos = 2
    /**
     * Index of the chosen pack, compared with the position field of config entries. It starts at 1
     * so it agrees with the second row being marked selected in bindView.
     */
    var packageSelected = 1
    val allowClick = true

    // Remote purchase config, falling back to the bundled defaults when missing or empty
    val purchaseData: List<OfficePurchase?>? = try {
        val list = OfficeConfigAds.getInstance().purchaseData["default"]
        if (list.isNullOrEmpty()) OfficeConfigAds.getInstance().defaultPurchaseData["default"] else list
    } catch (e: Exception) {
        OfficeConfigAds.getInstance().defaultPurchaseData["default"]
    }

    /**
     * find returns the first non-null entry with that position, so a duplicate position keeps the
     * earliest entry. No match gives null.
     */
    val purchaseDataFirst: OfficePurchase? = purchaseData?.find { it != null && it.position == 0 }
    val purchaseDataSecond: OfficePurchase? = purchaseData?.find { it != null && it.position == secondPackPos }
    val purchaseDataThird: OfficePurchase? = purchaseData?.find { it != null && it.position == thirdPackPos }

    /**
     * When no entry matches or its id is null, these fixed ids are used both for the detail
     * queries and for the buy calls.
     */
    val productIdFirst: String = purchaseDataFirst?.id ?: "sub_1_month"
    val productIdSecond: String = purchaseDataSecond?.id ?: "free_trial_7_days_fixed"
    val productIdThird: String = purchaseDataThird?.id ?: "one_pay"

    /**
     * Product id of the latest buy attempt, set just before each billing call.
     */
    var currentIAP = ""

    override fun bindView() {
        // Missing arguments or a missing from key are logged as normal_unknown.
        val from = arguments?.getString("from") ?: "normal_unknown"
        val data = Bundle()
        data.apply {
            putString("action_type", "start")
            putString("from", from)
            putString("purchase_screen", "PurchaseNormalDialog")
        }
        a.a("purchase", data)
        run binding@{
            mBinding?.apply {
                // The second row starts selected with the trial label, matching packageSelected =
                // 1. Each row handler below clears the other two rows so only one stays selected.
                lnSecondPack.isSelected = true
                tvRewardTrial.text = context?.getString(R.string.start_trial)
                lnFirstPack.setOnDelayClickListener {
                    packageSelected = 0
                    lnFirstPack.isSelected = true
                    lnSecondPack.isSelected = false
                    lnThirdPack.isSelected = false
                    tvRewardTrial.text = context?.getString(R.string.upgrade_to_premium)
                }
                lnSecondPack.setOnDelayClickListener {
                    packageSelected = secondPackPos
                    lnSecondPack.isSelected = true
                    lnFirstPack.isSelected = false
                    lnThirdPack.isSelected = false
                    tvRewardTrial.text = context?.getString(R.string.start_trial)
                }

                lnThirdPack.setOnDelayClickListener {
                    packageSelected = thirdPackPos
                    lnThirdPack.isSelected = true
                    lnSecondPack.isSelected = false
                    lnFirstPack.isSelected = false
                    tvRewardTrial.text = context?.getString(R.string.upgrade_to_premium)
                }

                tvTerm.setOnDelayClickListener {
                    // startActivity throws when no app can handle the view intent, so the
                    // exception message is shown in a toast instead.
                    try {
                        val intent = Intent(
                            Intent.ACTION_VIEW, Uri.parse("https://app.example/terms")
                        )
                        context?.startActivity(intent)
                    } catch (ex: Exception) {
                        Toast.makeText(context, ex.message ?: "Not support", Toast.LENGTH_SHORT).show()
                    }
                }

                tvPolicy.setOnDelayClickListener {
                    try {
                        val intent = Intent(
                            Intent.ACTION_VIEW, Uri.parse("https://app.example/policy.html")
                        )
                        context?.startActivity(intent)
                    } catch (ex: Exception) {
                        Toast.makeText(context, ex.message ?: "Not support", Toast.LENGTH_SHORT).show()
                    }
                }

                lottieScroll.setOnDelayClickListener { }
                // View.setOnScrollChangeListener needs API 23, so on older devices the scroll hint
                // stays visible.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    nsvPurchase.setOnScrollChangeListener { _, _, scrollY, _, _ ->
                        when {
                            (scrollY > 200) -> {
                                lottieScroll.gone()
                            }
                        }
                    }
                }

                ivClosePremium.setOnDelayClickListener {
                    handlerBackPress()
                }
            }
        }

        // Shared with the detail listeners, but only listenerSub sets it. If the first or third
        // result arrives before the second, their message shows "-".
        var priceYear = "-"

        mBinding?.apply {
            // A config title replaces the layout's title only when it is non-empty.
            purchaseDataFirst?.title?.let {
                if (it.isNotEmpty()) {
                    firstPackTitle.text = it
                }
            }

            purchaseDataSecond?.title?.let {
                if (it.isNotEmpty()) {
                    secondPackTitle.text = it
                }
            }

            purchaseDataThird?.title?.let {
                if (it.isNotEmpty()) {
                    thirdPackTitle.text = it
                }
            }

            lnPremiumSub.setOnDelayClickListener {
                if (!allowClick) return@setOnDelayClickListener
                // Each branch records a tracking event, stores the product id in currentIAP, then
                // subscribes when the entry's type is "subscription" and purchases otherwise. A
                // missing entry has a null type, so it goes to purchase.
                when (packageSelected) {
                    0 -> {
                        CustomTracking.trackingScreenActive(activity, trackingFragmentName(), "click_buy_monthly")
                        currentIAP = productIdFirst
                        if (purchaseDataFirst?.type == "subscription") {
                            IKBillingController.subscribe(activity, currentIAP, null)
                        } else {
                            IKBillingController.purchase(activity, currentIAP, null)
                        }
                    }
                    secondPackPos -> {
                        CustomTracking.trackingScreenActive(activity, trackingFragmentName(), "click_buy_trial")
                        currentIAP = productIdSecond
                        if (purchaseDataSecond?.type == "subscription") {
                            IKBillingController.subscribe(activity, currentIAP, null)
                        } else {
                            IKBillingController.purchase(activity, currentIAP, null)
                        }
                    }
                    thirdPackPos -> {
                        CustomTracking.trackingScreenActive(activity, trackingFragmentName(), "click_buy_lifetime")
                        currentIAP = productIdThird
                        if (purchaseDataThird?.type == "subscription") {
                            IKBillingController.subscribe(activity, currentIAP, null)
                        } else {
                            IKBillingController.purchase(activity, currentIAP, null)
                        }
                    }
                }
            }

            val listenerSub = object : IKBillingDetailListener<SdkProductDetails> {
                override fun onSuccess(p0: SdkProductDetails?) {
                    secondPackSub.text =
                        context?.getString(R.string.then_n_per_year, p0?.priceText)
                    // The trial length comes from the second config entry and defaults to 7.
                    val trialPeriod = purchaseDataSecond?.trialPeriod ?: "7"
                    val sale = context?.getString(R.string.n_day_free_trial, trialPeriod)
                    secondPackDes.text = sale
                    // Kept for tvSubDes here and for the same message that the other two listeners
                    // rebuild.
                    priceYear = p0?.priceText ?: "-"
                    val contentBuySub = context?.getString(R.string.txt_message_iap, priceYear, trialPeriod)
                    tvSubDes.text = contentBuySub
                }

                // Errors are ignored, which leaves the row's existing texts in place.
                override fun onError(p0: String?) {
                }
            }

            val listenerFirst = object : IKBillingDetailListener<SdkProductDetails> {
                override fun onSuccess(p0: SdkProductDetails?) {
                    // The results of digitsNonStrip and stripNonDigits on the price text become
                    // the first two format arguments.
                    firstPackPrice.text = context?.getString(
                        R.string.txt_holder_premium, p0?.priceText?.digitsNonStrip(),
                        p0?.priceText?.stripNonDigits(), ""
                    )
                    // The struck-through comparison price is twice priceValue, formatted with
                    // grouping and at most one decimal. For example, 12.5 gives "25" and 1234.55
                    // gives "2,469.1".
                    val speed = DecimalFormat("#,###,###.#").format((p0?.priceValue ?: 0.0) * 2).toString()
                    val realToTest = firstPackSub
                    // Passing the current typeface keeps its family and only adds italic.
                    realToTest.setTypeface(realToTest.typeface, Typeface.ITALIC)
                    val measure = (context?.getString(R.string.txt_holder_premium_strike_through, p0?.currency, speed, " "))
                    realToTest.text = measure
                    realToTest.toStrikeThru()
                    // Rebuilds the message shown by listenerSub, using whatever priceYear holds
                    // when this result arrives.
                    val trialPeriod = purchaseDataSecond?.trialPeriod ?: "7"
                    val contentBuySub = context?.getString(R.string.txt_message_iap, priceYear, trialPeriod)
                    tvSubDes.text = contentBuySub
                }

                override fun onError(p0: String?) {
                }
            }

            val listenerThird = object : IKBillingDetailListener<SdkProductDetails> {
                override fun onSuccess(p0: SdkProductDetails?) {
                    thirdPackPrice.text = context?.getString(
                        R.string.txt_holder_premium, p0?.priceText?.digitsNonStrip(),
                        p0?.priceText?.stripNonDigits(), ""
                    )
                    // The Float 1.2f widens to about 1.2000000477 when multiplied by the Double.
                    // So a value of 10.0 gives 12.000000477, which formats as "12".
                    val speed = DecimalFormat("#,###,###.#").format(1.2f * (p0?.priceValue ?: 0.0)).toString()
                    thirdPackSub.setTypeface(thirdPackSub.typeface, Typeface.ITALIC)
                    thirdPackSub.text =
                        (context?.getString(R.string.txt_holder_premium_strike_through, p0?.currency, speed, " "))
                    thirdPackSub.toStrikeThru()
                    // The trial length is read from the second entry here as well, so the message
                    // matches what listenerSub writes.
                    val trialPeriod = purchaseDataSecond?.trialPeriod ?: "7"
                    val contentBuySub = context?.getString(R.string.txt_message_iap, priceYear, trialPeriod)
                    tvSubDes.text = contentBuySub
                }

                override fun onError(p0: String?) {
                }
            }

            // Each query picks the subscription or the one-time detail call by the entry's type.
            // An exception from any call skips the queries after it, and their rows keep the
            // layout texts.
            try {
                if (purchaseDataFirst?.type == "subscription") {
                    IKBillingController.getSubscriptionDetail(productIdFirst, listenerFirst)
                } else {
                    IKBillingController.getPurchaseDetail(productIdFirst, listenerFirst)
                }
                if (purchaseDataSecond?.type == "subscription") {
                    IKBillingController.getSubscriptionDetail(productIdSecond, listenerSub)
                } else {
                    IKBillingController.getPurchaseDetail(productIdSecond, listenerSub)
                }

                if (purchaseDataThird?.type == "subscription") {
                    IKBillingController.getSubscriptionDetail(productIdThird, listenerThird)
                } else {
                    IKBillingController.getPurchaseDetail(productIdThird, listenerThird)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun observeData() {
    }

    override fun updatePurchaseSuccess(msg: String) {
    }

    /**
     * The close button routes here too. It only reports false through liveStateCallback.
     */
    override fun handlerBackPress() {
        liveStateCallback?.onShowHide(false)
    }

    /**
     * Matches the purchase_screen value logged in bindView and labels the click tracking events.
     */
    override fun trackingFragmentName(): String = "PurchaseNormalDialog"
}
