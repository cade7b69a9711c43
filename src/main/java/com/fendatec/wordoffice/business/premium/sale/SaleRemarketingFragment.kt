/*
 * Shows a sale screen that offers two packs: a one-time purchase and a subscription with a trial.
 * The pack definitions come from the "sale_remarketing" entry of OfficeConfigAds, with a fallback
 * to the default sale data. observeData picks each pack by its position and fills the labels with
 * fallback text at once. It then asks the store for price details and rewrites the labels when
 * they arrive. Each buy button stores its pack in currentPurchaseData and calls performPurchase. A
 * tap buys whichever pack observeData has set by then, or the hardcoded default before that.
 */
package com.fendatec.wordoffice.business.premium.sale

import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.widget.Toast

import com.fendatec.iap.AdsConstant
import com.fendatec.wordoffice.business.dialog.DialogLiveStateCallback
import com.fendatec.wordoffice.business.premium.BasePremiumFragment
import com.fendatec.wordoffice.custom_ads.OfficeConfigAds
import com.fendatec.wordoffice.custom_ads.OfficePurchase
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.dortalor.android.sdk.billing.IKBillingController
import com.dortalor.android.sdk.billing.dto.SdkProductDetails
import com.fendatec.wordoffice.databinding.FragmentPremiumRemarketingBinding
import com.dortalor.android.sdk.listener.pub.IKBillingDetailListener
import com.officedocument.word.docx.document.viewer.R

import java.text.DecimalFormat

import com.fendatec.wordoffice.extension.toStrikeThru

import com.fendatec.wordoffice.extension.ifNullOfEmpty
import com.fendatec.wordoffice.extension.setUpOverScroll
import com.fendatec.wordoffice.extension.trackingScreenActive

class SaleRemarketingFragment : BasePremiumFragment<FragmentPremiumRemarketingBinding>(R.layout.fragment_premium_remarketing) {
    /**
     * Only ever called with false, from the close button.
     */
    var liveStateCallback: DialogLiveStateCallback? = null
    /**
     * Placeholder subscription price, shown in desPurchase2 until the store returns the real price
     * text.
     */
    private var priceSecond = "\$xxx"
    /**
     * Evaluated once, when the fragment is constructed. A missing or empty remote list, or any
     * exception while reading it, falls back to the default sale data. The result can still be
     * null.
     */
    private val purchaseData = try {
        val list = OfficeConfigAds.getInstance().purchaseData["sale_remarketing"]
        if (list.isNullOrEmpty()) {
            OfficeConfigAds.getInstance().defaultPurchaseSaleData["sale_remarketing"]
        } else {
            list
        }
    } catch (e: Exception) {
        OfficeConfigAds.getInstance().defaultPurchaseSaleData["sale_remarketing"]
    }

    /**
     * Config entries are matched by position: position 2 becomes the first pack and position 1 the
     * second. These match the position arguments of the hardcoded defaults below.
     */
    private val firstPackPos = 2
    private val secondPackPos = 1
    /**
     * Kept when no config entry has position 2. It is replaced in observeData otherwise.
     */
    private var purchaseDataFirst = OfficePurchase(
        "one_pay_sale",
        "purchase",
        2
    )
    private var purchaseDataSecond = OfficePurchase(
        "sub_1_year_sale_3d",
        "subscription",
        1,
        3
    )
    /**
     * Overwritten by each buy button just before performPurchase reads it.
     */
    private var currentPurchaseData: OfficePurchase = purchaseDataFirst

    init {
        val list = AdsConstant.LIST_CONFIG_SUB
    }

    /**
     * Any type other than exactly "subscription" goes through the one-time purchase call.
     */
    private fun performPurchase() {
        val purchase = currentPurchaseData
        if (purchase.type == "subscription") {
            IKBillingController.subscribe(activity, purchase.id, null)
        } else {
            IKBillingController.purchase(activity, purchase.id, null)
        }
    }

    override fun bindView() {
        mBinding?.run {
            nestedScrollView.setUpOverScroll()
            btnTrialPrice.apply {
                isSelected = true
                setOnDelayClickListener {
                    trackingScreenActive(activity, "sale_remarketing", "click_buy_purchase1")
                    currentPurchaseData = purchaseDataFirst
                    performPurchase()
                }
            }
            price1Dep.apply {
                // Styles the crossed-out comparison price that the first pack's listener fills in.
                toStrikeThru()
                setTypeface(typeface, Typeface.ITALIC)
            }
            btnLifeTime.setOnDelayClickListener {
                trackingScreenActive(activity, "sale_remarketing", "click_buy_purchase2")
                currentPurchaseData = purchaseDataSecond
                performPurchase()
            }
            btnClose.setOnDelayClickListener {
                liveStateCallback?.onShowHide(false)
            }
            tvTerm.setOnDelayClickListener {
                // startActivity throws when no app can open the link. The toast then shows the
                // exception message, or "Not support" if it has none.
                try {
                    context?.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://docs-app.example/terms-of-service")
                        )
                    )
                } catch (e: Exception) {
                    Toast.makeText(context, (e.message ?: "Not support"), Toast.LENGTH_SHORT)
                        .show()
                }
            }

            tvPolicy.setOnDelayClickListener {
                try {
                    context?.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://docs-app.example/privacy-policy")
                        )
                    )
                } catch (e: Exception) {
                    Toast.makeText(context, (e.message ?: "Not support"), Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }
    }

    override fun observeData() {
        // If several entries share a position, the first one wins. Null entries never match
        // because of the safe call.
        this.purchaseData?.firstOrNull { it?.position == firstPackPos }?.let {
            this.purchaseDataFirst = it
        }
        this.purchaseData?.firstOrNull { it?.position == secondPackPos }?.let {
            this.purchaseDataSecond = it
        }
        // Fills labels from config or resource fallbacks before any store reply, so the screen is
        // never blank.
        setTextPurchase1()
        setTextPurchase2()
        val firstPackListener = object : IKBillingDetailListener<SdkProductDetails> {
            override fun onError(err: String?) {
                setTextPurchase1()
            }

            override fun onSuccess(product: SdkProductDetails?) {
                product?.let {
                    mBinding?.run {
                        // Example: a priceValue of 4.99 doubles to 9.98, which the one-decimal
                        // pattern rounds to "10".
                        price1.text = it.priceText
                        // Crossed-out "original" price shown as double the real price
                        price1Dep.text =
                            context?.getString(
                                R.string.txt_holder_premium_strike_through,
                                it.currency,
                                DecimalFormat("#,###,###.#").format(it.priceValue * 2f),
                                " "
                            )
                    }
                    // Refreshes the first pack's title and description after its prices are set.
                    setTextPurchase1()
                }
            }
        }

        val secondPackListener = object : IKBillingDetailListener<SdkProductDetails> {
            override fun onError(err: String?) {
                setTextPurchase2()
            }

            override fun onSuccess(product: SdkProductDetails?) {
                product?.let {
                    // Stored in the field so that setTextPurchase2 builds its description from the
                    // real price.
                    priceSecond = it.priceText ?: "---"
                    mBinding?.run {
                        // The trial length is passed as the fixed string "3", not taken from
                        // purchaseDataSecond.trialPeriod.
                        tvTermDes.text = context?.getString(
                            R.string.txt_message_iap,
                            priceSecond,
                            "3"
                        )
                    }
                    setTextPurchase2()
                }
            }
        }
        // Must run after the position lookup above, so that the store query uses the configured
        // product ids and types.
        getPurchaseDetail(
            purchaseDataFirst.id,
            purchaseDataFirst.type,
            firstPackListener
        )
        getPurchaseDetail(
            purchaseDataSecond.id,
            purchaseDataSecond.type,
            secondPackListener
        )
    }

    /**
     * Uses the config title and description, otherwise the lifetime and one-time-payment strings.
     */
    private fun setTextPurchase1() {
        mBinding?.run {
            textPurchase1.text =
                purchaseDataFirst.title.ifNullOfEmpty(getString(R.string.lifetime))
            desPurchase1.text =
                purchaseDataFirst.description.ifNullOfEmpty(getString(R.string.one_time_payment))
        }
    }

    /**
     * The fallback title uses the pack's trialPeriod. The fallback description uses priceSecond,
     * so it shows the placeholder until the store price arrives.
     */
    private fun setTextPurchase2() {
        mBinding?.run {
            textPurchase2.text = purchaseDataSecond.title.ifNullOfEmpty(
                getString(R.string.n_day_trial, purchaseDataSecond.trialPeriod)
            )
            desPurchase2.text = purchaseDataSecond.description.ifNullOfEmpty(
                getString(R.string.then_n_per_year, priceSecond)
            )
        }
    }

    /**
     * Returns the same key used for the config lookup and the click tracking.
     */
    override fun trackingFragmentName(): String {
        return "sale_remarketing"
    }
}
