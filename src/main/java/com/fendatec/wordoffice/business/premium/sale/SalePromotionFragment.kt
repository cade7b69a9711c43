/*
 * Shows a sale-promotion paywall with two purchase options and starts a billing flow for whichever
 * one the user taps. The pack definitions come from the "sale_promotion" config entry and are
 * matched by their position field onto a first and second slot; built-in packs stay in place when
 * nothing matches. observeData fills in titles and descriptions, then asks getPurchaseDetail for
 * each pack's price, and re-renders the second pack once its price arrives. bindView wires the
 * buttons: each buy button stores its pack in currentPurchaseData before performPurchase reads it,
 * close reports hiding through liveStateCallback, and two text views open external pages.
 */
package com.fendatec.wordoffice.business.premium.sale

import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.widget.Toast
import com.fendatec.wordoffice.business.dialog.DialogLiveStateCallback
import com.fendatec.wordoffice.business.premium.BasePremiumFragment
import com.fendatec.wordoffice.custom_ads.OfficeConfigAds
import com.fendatec.wordoffice.custom_ads.OfficePurchase
import com.fendatec.wordoffice.databinding.FragmentPremiumSalePromotionBinding
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.dortalor.android.sdk.billing.IKBillingController
import com.officedocument.word.docx.document.viewer.R
import com.fendatec.wordoffice.extension.toStrikeThru
import com.fendatec.wordoffice.extension.ifNullOfEmpty
import com.fendatec.wordoffice.extension.setUpOverScroll
import com.fendatec.wordoffice.extension.trackingScreenActive

class SalePromotionFragment :
    BasePremiumFragment<FragmentPremiumSalePromotionBinding>(R.layout.fragment_premium_sale_promotion) {
    /**
     * Set by the host; while it is null, the close button does nothing.
     */
    var liveStateCallback: DialogLiveStateCallback? = null
    // Remote purchase config, falling back to the bundled defaults when missing or empty
    private val purchaseData = try {
        val data = (OfficeConfigAds.getInstance().purchaseData["sale_promotion"]
            ?: OfficeConfigAds.getInstance().defaultPurchaseData["sale_promotion"])
        // An empty remote list counts as missing, so the bundled entry is used instead. That entry
        // may itself be null, and observeData then keeps the built-in packs.
        if (data.isNullOrEmpty())
            OfficeConfigAds.getInstance().defaultPurchaseData["sale_promotion"]
        else data
    } catch (e: Exception) {
        OfficeConfigAds.getInstance().defaultPurchaseData["sale_promotion"]
    }
    /**
     * These positions match the built-in packs below: a config entry with position 2 replaces the
     * first pack, and position 1 replaces the second.
     */
    private val firstPackPos: Int = 2
    private val secondPackPos: Int = 1
    private var purchaseDataFirst: OfficePurchase =
        OfficePurchase("one_pay", "purchase", 2)

    private var purchaseDataSecond: OfficePurchase =
        OfficePurchase("free_trial_3_days_fixed", "subscription", 1, 3)

    /**
     * Holds the pack chosen by the latest buy click; performPurchase reads it, so it must be
     * assigned before that call.
     */
    private var currentPurchaseData: OfficePurchase = purchaseDataFirst
    /**
     * Placeholder shown in the second description until its price callback fires.
     */
    private var priceSecond: String = "\$xxx"

    override fun observeData() {
        // If several entries share a position, the first in list order wins; with no match the
        // built-in pack is kept.
        purchaseData?.firstOrNull { data -> data?.position == firstPackPos }?.let { data ->
            purchaseDataFirst = data
        }
        purchaseData?.firstOrNull { data -> data?.position == secondPackPos }?.let { data ->
            purchaseDataSecond = data
        }

        setTextPurchase1()
        setTextPurchase2()

        // The first price goes straight to its label, while the second is stored and the whole
        // text re-rendered, because it only appears inside the fallback description.
        val callback1: (String) -> Unit = { price ->
            mBinding?.price1?.text = price
        }
        val callback2: (String) -> Unit = { price ->
            priceSecond = price
            setTextPurchase2()
        }

        purchaseDataFirst?.let { purchaseInfo ->
            getPurchaseDetail(purchaseInfo.id, purchaseInfo.type, callback1)
        }

        purchaseDataSecond?.let { purchaseInfo ->
            getPurchaseDetail(purchaseInfo.id, purchaseInfo.type, callback2)
        }
    }

    fun setTextPurchase1() {
        mBinding?.apply {
            // Remote title and description take precedence; null or empty ones fall back to string
            // resources.
            textPurchase1.text = purchaseDataFirst?.title.ifNullOfEmpty(getString(R.string.lifetime))
            desPurchase1.text =
                purchaseDataFirst?.description.ifNullOfEmpty(getString(R.string.one_time_payment))
        }
    }

    fun setTextPurchase2() {
        mBinding?.apply {
            textPurchase2.text =
                purchaseDataSecond.title.ifNullOfEmpty(getString(R.string.n_day_trial, "3"))
            // The price shows only when the remote description is null or empty: with no
            // description and a fetched price, the text is the "then n per year" string filled
            // with that price.
            desPurchase2.text = purchaseDataSecond.description.ifNullOfEmpty(
                getString(
                    R.string.then_n_per_year,
                    priceSecond
                )
            )
        }
    }

    override fun bindView() {
        mBinding?.apply {
            nestedScrollView.setUpOverScroll()

            btnTrialPrice.apply {
                isSelected = true
                // Styles the crossed-out reference price as italic strikethrough.
                price1Dep.apply {
                    toStrikeThru()
                    setTypeface(typeface, Typeface.ITALIC)
                }
                // This button buys the first pack (a one-time purchase by default), and
                // btnLifeTime buys the second. Both read the pack variable at click time, so packs
                // replaced in observeData are used.
                setOnDelayClickListener(onDebounce = {
                    trackingScreenActive(activity, trackingFragmentName(), "click_buy_purchase1")
                    currentPurchaseData = purchaseDataFirst
                    performPurchase()
                })
            }

            btnLifeTime.setOnDelayClickListener(onDebounce = {
                trackingScreenActive(activity, trackingFragmentName(), "click_buy_purchase2")
                currentPurchaseData = purchaseDataSecond
                performPurchase()
            })

            btnClose.setOnDelayClickListener(onDebounce = {
                liveStateCallback?.onShowHide(false)
            })

            tvTerm.setOnDelayClickListener(onDebounce = {
                try {
                    context?.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://docs.example/terms-of-service")
                        )
                    )
                } catch (e: Exception) {
                    Toast.makeText(context, e.message ?: "Not support", Toast.LENGTH_SHORT).show()
                }
            })

            tvPolicy.setOnDelayClickListener(onDebounce = {
                try {
                    context?.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://docs.example/privacy-policy.html")
                        )
                    )
                } catch (e: Exception) {
                    Toast.makeText(context, e.message ?: "Not support", Toast.LENGTH_SHORT).show()
                }
            })
        }
    }

    override fun trackingFragmentName(): String {
        // The same key is used to look up this screen's purchase config and to tag its tracking
        // events.
        return "sale_promotion"
    }

    private fun performPurchase() {
        // Only the exact type "subscription" uses the subscription flow; any other type, including
        // null, goes through a one-time purchase. A null id is passed as an empty string.
        if (currentPurchaseData?.type == "subscription") {
            IKBillingController.subscribe(activity, currentPurchaseData?.id.orEmpty(), null)
        } else {
            IKBillingController.purchase(activity, currentPurchaseData?.id.orEmpty(), null)
        }
    }

}
