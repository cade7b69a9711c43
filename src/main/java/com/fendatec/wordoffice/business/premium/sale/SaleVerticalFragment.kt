/*
 * Shows a vertical premium sale screen with an auto-scrolling five-page feature banner, three
 * purchase packs (monthly, yearly with trial, one-time) and a bouncing buy button. Pack
 * definitions come from the remote purchaseData list by position, with hard-coded fallbacks.
 * observeData then asks billing for each pack's details, and the matching listener rewrites that
 * pack's stored price string and its price views. Tapping a pack button updates selection states,
 * tags and description text, and stores that pack in currentPurchaseData. The buy button
 * subscribes to or purchases that pack depending on its type, while two main-thread loops (banner
 * auto-scroll and button bounce) run until onDestroy clears their pending callbacks.
 */
package com.fendatec.wordoffice.business.premium.sale

import android.content.Intent
import android.graphics.Paint
import android.graphics.Typeface
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast
import com.fendatec.wordoffice.business.premium.sale.childfm.ItemSaleDocument
import androidx.viewpager2.widget.ViewPager2
import com.fendatec.iap.AdsConstant
import com.fendatec.wordoffice.base.BaseFragmentStateAdapter
import com.fendatec.wordoffice.business.dialog.DialogLiveStateCallback
import com.fendatec.wordoffice.business.premium.BasePremiumFragment
import com.fendatec.wordoffice.custom_ads.OfficeConfigAds
import com.fendatec.wordoffice.custom_ads.OfficePurchase
import com.fendatec.wordoffice.databinding.FragmentPremiumVerticalSaleBinding
import com.fendatec.wordoffice.extension.gone
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.fendatec.wordoffice.extension.visible
import com.fendatec.wordoffice.utility.excutor.MainThreadExecutor
import com.dortalor.android.sdk.billing.IKBillingController
import com.dortalor.android.sdk.billing.dto.SdkProductDetails
import com.dortalor.android.sdk.listener.pub.IKBillingDetailListener
import com.officedocument.word.docx.document.viewer.R
import java.text.DecimalFormat
import com.fendatec.wordoffice.extension.setUpOverScroll
import com.fendatec.wordoffice.extension.toStrikeThru
import com.fendatec.wordoffice.extension.trackingScreenActive

class SaleVerticalFragment :
    BasePremiumFragment<FragmentPremiumVerticalSaleBinding>(R.layout.fragment_premium_vertical_sale) {

    /**
     * Holds the five banner fragments built in bindView; the auto-scroll runner reads its
     * itemCount to wrap around, treating a null adapter as zero pages and then skipping the step.
     */
    var listFragmentAdapter: BaseFragmentStateAdapter? = null
    /**
     * Position in purchaseData that observeData looks up for the second pack; the first pack is
     * looked up at position 0.
     */
    private val secondPackPos = 1
    /**
     * Set from outside this class; handlerBackPress reports false through it, and nothing happens
     * while it is null.
     */
    var liveStateCallback: DialogLiveStateCallback? = null
    override fun trackingFragmentName(): String {
        return "SaleVerticalDialog"
    }

    /**
     * Pack list under the sale_50 key of the remote purchaseData; an empty list, or any exception
     * thrown while reading or casting it, falls back to the default list under the same key.
     */
    private val purchaseData = try {
        ( OfficeConfigAds.getInstance().purchaseData["sale_50"] as MutableList<OfficePurchase>).let {
            if (it.isNullOrEmpty()) OfficeConfigAds.getInstance().defaultPurchaseData["sale_50"] as MutableList<OfficePurchase>
            else it
        }
    } catch (e: java.lang.Exception) {
        OfficeConfigAds.getInstance().defaultPurchaseData["sale_50"] as MutableList<OfficePurchase>
    }
    private val list = AdsConstant.LIST_CONFIG_SUB
    /**
     * Fallback monthly pack, kept unless observeData finds a purchaseData entry at position 0.
     */
    private var purchaseDataFirst: OfficePurchase? =
        OfficePurchase("sub_1_month_sale", "subscription", 0)
    /**
     * Fallback yearly pack; its trialPeriod feeds the free trial texts, and observeData replaces
     * it when purchaseData has an entry at secondPackPos.
     */
    private var purchaseDataSecond: OfficePurchase? =
        OfficePurchase("sub_1_year_sale_3d", "subscription", 1, 3)
    /**
     * One-time pack; observeData never replaces it from purchaseData, so this id is always the one
     * sent to billing for the third button.
     */
    private val purchaseDataThird: OfficePurchase? =
        OfficePurchase("one_pay_sale", "purchase", 2)
    /**
     * Display prices used in the description texts until billing reports real ones; each detail
     * listener overwrites its own price, using three dashes when the price text is null.
     */
    private var priceFirst: String = "$8.99"
    private var priceSecond: String = "$28.99"
    private var priceThird: String = "$23.99"
    /**
     * Starts on the second pack to match btnPurchaseSecond being selected in bindView; the buy
     * button acts on whatever this holds when tapped.
     */
    private var currentPurchaseData: OfficePurchase? = purchaseDataSecond
    /**
     * Runs the bounce restart after each animation end; onDestroy clears its pending work.
     */
    private val handler2 = MainThreadExecutor()
    /**
     * Main-looper handler that times the banner auto-scroll steps.
     */
    private val autoScrollHandler = Handler(Looper.getMainLooper())

    /**
     * Builds the banner pager, wires the pack buttons, links and buy button, and starts the
     * bounce; every view step is skipped when mBinding is null.
     */
    override fun bindView() {
        listFragmentAdapter =
            BaseFragmentStateAdapter(this@SaleVerticalFragment.childFragmentManager, lifecycle)
        val item1 = ItemSaleDocument.newInstance(
            R.drawable.banner_premium_sale_01,
            getString(R.string.edit_documents_easily_quickly),
            getString(R.string.helpful_tools_to_handle_any_task_with_any_file_format),
        )
        val item2 = ItemSaleDocument.newInstance(
            R.drawable.banner_premium_sale_03,
            getString(R.string.a_powerful_pdf_tool),
            getString(R.string.easily_access_edit_signature_and_annotate_on_pdfs_anytime)
        )
        val item3 = ItemSaleDocument.newInstance(
            R.drawable.banner_premium_sale_02,
            getString(R.string.document_scanner),
            getString(R.string.scan_and_digitize_all_kinds_of_paper_documents)
        )
        val item4 = ItemSaleDocument.newInstance(
            R.drawable.banner_premium_sale_04,
            getString(R.string._100_ads_free),
            getString(R.string.experience_uninterrupted_features),
        )
        val item5 = ItemSaleDocument.newInstance(
            R.drawable.banner_premium_sale_05,
            getString(R.string.create_files_by_templates),
            getString(R.string.use_easily_to_create_or_modify_worksheets_with_one_of_the_many_templates),
        )
        // Adds the banners in order, so adapter positions 0 to 4 hold item1 to item5.
        arrayListOf(
            item1, item2, item3, item4, item5
        ).forEachIndexed { index, fragment ->
            listFragmentAdapter?.addFragment(index, fragment)
        }
        mBinding?.apply {
            nestedScrollView.setUpOverScroll()
            viewPager.adapter = listFragmentAdapter
            tabLayout.setViewPager2(viewPager)
            val handler = autoScrollHandler
            // Moves the banner pager to the next page, wrapping around at the end
            val autoScrollRunner = Runnable {
                val count = listFragmentAdapter?.itemCount ?: 0
                if (count > 0) {
                    // Example: with 5 pages and current item 4, (4 + 1) % 5 gives 0, so the pager
                    // returns to the first banner.
                    viewPager.currentItem = (viewPager.currentItem + 1) % count
                }
            }
            // Every page selection, by swipe or by the runner, cancels the pending step and
            // schedules the next one 2500 ms later, so only one step is queued at a time and a
            // manual swipe restarts the wait.
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Post a new auto-scroll task
                    handler.removeCallbacks(autoScrollRunner)
                    handler.postDelayed(autoScrollRunner, 2500L)
                }
            })

            // Crosses out the reference price and re-applies the view's own typeface in italic;
            // the third pack's reference price below gets the same treatment.
            tvPurchaseFirstPriceDep.toStrikeThru()
            val originCustomFontFirst = tvPurchaseFirstPriceDep.typeface
            tvPurchaseFirstPriceDep.setTypeface(originCustomFontFirst, Typeface.ITALIC)

            tvPurchaseThirdPriceDep.toStrikeThru()
            val originCustomFontThird = tvPurchaseThirdPriceDep.typeface
            tvPurchaseThirdPriceDep.setTypeface(originCustomFontThird, Typeface.ITALIC)

            // Closing goes through handlerBackPress, which only reports false to
            // liveStateCallback.
            btnClose.setOnDelayClickListener({
                handlerBackPress()
            })
            // Expands the benefits list once: the button hides itself and benefitsView switches to
            // wrap-content height.
            btnShowMoreBenefit.setOnDelayClickListener({
                it.gone()
                val layoutParams = benefitsView.layoutParams
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                benefitsView.layoutParams = layoutParams
            })

            // The second pack is the initial selection, matching the starting value of
            // currentPurchaseData.
            btnPurchaseSecond.isSelected = true

            // Selection handler for the first button; only btnPurchaseFirst invokes it, so its
            // first branch runs, and afterwards currentPurchaseData becomes the monthly pack.
            val conditionSetupFirstBtn = { view: View? ->
                if (view == btnPurchaseFirst) {
                    btnPurchaseFirst.isSelected = true
                    btnPurchaseSecond.isSelected = false
                    btnPurchaseThird.isSelected = false
                    btnPurchaseFirstBgSelect.isSelected = true
                    btnPurchaseSecondBgSelect.isSelected = false
                    btnPurchaseThirdBgSelect.isSelected = false
                    // The limited trial cover shows for both subscription packs and hides only for
                    // the one-time pack.
                    limitedTrialCover.visible()
                    tagSaleMonthly.visible()
                    tagSaleTrial.gone()
                    tagSaleYealy.gone()
                    tvFreeTrialDes.text =
                        getString(R.string.month_auto_renew_cancel_anytime, priceFirst)
                    // The buy label depends on pack type: subscribe for a subscription, purchase
                    // now for any other type.
                    tvStartFreeTrial?.text = if (purchaseDataFirst?.type == "subscription") {
                        context?.getString(R.string.subscribe)
                    } else context?.getString(R.string.purchase_now)
                } else if (view == btnPurchaseSecond) {
                    btnPurchaseFirst.isSelected = false
                    btnPurchaseSecond.isSelected = true
                    btnPurchaseThird.isSelected = false
                    btnPurchaseFirstBgSelect.isSelected = false
                    btnPurchaseSecondBgSelect.isSelected = true
                    btnPurchaseThirdBgSelect.isSelected = false
                    limitedTrialCover.visible()
                    tagSaleMonthly.gone()
                    tagSaleTrial.visible()
                    tagSaleYealy.gone()
                    // Example: trialPeriod 3 and priceSecond $28.99 fill the template with "3" and
                    // "$28.99"; priceSecond holds the fetched price once its listener has run.
                    tvFreeTrialDes.text =
                        getString(
                            R.string.days_free_trial_then_year_cancel_anytime,
                            purchaseDataSecond?.trialPeriod.toString(),
                            priceSecond
                        )
                    tvStartFreeTrial?.text =
                        if (purchaseDataSecond?.type == "subscription") {
                            context?.getString(R.string.start_free_trial)
                        } else context?.getString(R.string.purchase_now)
                } else if (view == btnPurchaseThird) {
                    btnPurchaseFirst.isSelected = false
                    btnPurchaseSecond.isSelected = false
                    btnPurchaseThird.isSelected = true
                    btnPurchaseFirstBgSelect.isSelected = false
                    btnPurchaseSecondBgSelect.isSelected = false
                    btnPurchaseThirdBgSelect.isSelected = true
                    limitedTrialCover.gone()
                    tagSaleMonthly.gone()
                    tagSaleTrial.gone()
                    tagSaleYealy.visible()
                    tvFreeTrialDes.text =
                        getString(R.string.onetime_payment, priceThird)
                    tvStartFreeTrial?.text = if (purchaseDataThird?.type == "subscription") {
                        context?.getString(R.string.subscribe)
                    } else context?.getString(R.string.purchase_now)
                }
                currentPurchaseData = purchaseDataFirst
            }
            // Same view updates as the first handler; only btnPurchaseSecond invokes it, so the
            // trial branch runs and the second pack becomes current.
            val conditionSetupSecondBtn = { view: View? ->
                if (view == btnPurchaseFirst) {
                    btnPurchaseFirst.isSelected = true
                    btnPurchaseSecond.isSelected = false
                    btnPurchaseThird.isSelected = false
                    btnPurchaseFirstBgSelect.isSelected = true
                    btnPurchaseSecondBgSelect.isSelected = false
                    btnPurchaseThirdBgSelect.isSelected = false
                    limitedTrialCover.visible()
                    tagSaleMonthly.visible()
                    tagSaleTrial.gone()
                    tagSaleYealy.gone()
                    tvFreeTrialDes.text =
                        getString(R.string.month_auto_renew_cancel_anytime, priceFirst)
                    tvStartFreeTrial?.text = if (purchaseDataFirst?.type == "subscription") {
                        context?.getString(R.string.subscribe)
                    } else context?.getString(R.string.purchase_now)
                } else if (view == btnPurchaseSecond) {
                    btnPurchaseFirst.isSelected = false
                    btnPurchaseSecond.isSelected = true
                    btnPurchaseThird.isSelected = false
                    btnPurchaseFirstBgSelect.isSelected = false
                    btnPurchaseSecondBgSelect.isSelected = true
                    btnPurchaseThirdBgSelect.isSelected = false
                    limitedTrialCover.visible()
                    tagSaleMonthly.gone()
                    tagSaleTrial.visible()
                    tagSaleYealy.gone()
                    tvFreeTrialDes.text =
                        getString(
                            R.string.days_free_trial_then_year_cancel_anytime,
                            purchaseDataSecond?.trialPeriod.toString(),
                            priceSecond
                        )
                    tvStartFreeTrial?.text =
                        if (purchaseDataSecond?.type == "subscription") {
                            context?.getString(R.string.start_free_trial)
                        } else context?.getString(R.string.purchase_now)
                } else if (view == btnPurchaseThird) {
                    btnPurchaseFirst.isSelected = false
                    btnPurchaseSecond.isSelected = false
                    btnPurchaseThird.isSelected = true
                    btnPurchaseFirstBgSelect.isSelected = false
                    btnPurchaseSecondBgSelect.isSelected = false
                    btnPurchaseThirdBgSelect.isSelected = true
                    limitedTrialCover.gone()
                    tagSaleMonthly.gone()
                    tagSaleTrial.gone()
                    tagSaleYealy.visible()
                    tvFreeTrialDes.text =
                        getString(R.string.onetime_payment, priceThird)
                    tvStartFreeTrial?.text = if (purchaseDataThird?.type == "subscription") {
                        context?.getString(R.string.subscribe)
                    } else context?.getString(R.string.purchase_now)
                }
                currentPurchaseData = purchaseDataSecond
            }
            // Handler for btnPurchaseThird: its branch hides the trial cover, shows the yearly
            // sale tag and the one-time price text, then stores the third pack as current.
            val conditionSetupThirdBtn = { view: View? ->
                if (view == btnPurchaseFirst) {
                    btnPurchaseFirst.isSelected = true
                    btnPurchaseSecond.isSelected = false
                    btnPurchaseThird.isSelected = false
                    btnPurchaseFirstBgSelect.isSelected = true
                    btnPurchaseSecondBgSelect.isSelected = false
                    btnPurchaseThirdBgSelect.isSelected = false
                    limitedTrialCover.visible()
                    tagSaleMonthly.visible()
                    tagSaleTrial.gone()
                    tagSaleYealy.gone()
                    tvFreeTrialDes.text =
                        getString(R.string.month_auto_renew_cancel_anytime, priceFirst)
                    tvStartFreeTrial?.text = if (purchaseDataFirst?.type == "subscription") {
                        context?.getString(R.string.subscribe)
                    } else context?.getString(R.string.purchase_now)
                } else if (view == btnPurchaseSecond) {
                    btnPurchaseFirst.isSelected = false
                    btnPurchaseSecond.isSelected = true
                    btnPurchaseThird.isSelected = false
                    btnPurchaseFirstBgSelect.isSelected = false
                    btnPurchaseSecondBgSelect.isSelected = true
                    btnPurchaseThirdBgSelect.isSelected = false
                    limitedTrialCover.visible()
                    tagSaleMonthly.gone()
                    tagSaleTrial.visible()
                    tagSaleYealy.gone()
                    tvFreeTrialDes.text =
                        getString(
                            R.string.days_free_trial_then_year_cancel_anytime,
                            purchaseDataSecond?.trialPeriod.toString(),
                            priceSecond
                        )
                    tvStartFreeTrial?.text =
                        if (purchaseDataSecond?.type == "subscription") {
                            context?.getString(R.string.start_free_trial)
                        } else context?.getString(R.string.purchase_now)
                } else if (view == btnPurchaseThird) {
                    btnPurchaseFirst.isSelected = false
                    btnPurchaseSecond.isSelected = false
                    btnPurchaseThird.isSelected = true
                    btnPurchaseFirstBgSelect.isSelected = false
                    btnPurchaseSecondBgSelect.isSelected = false
                    btnPurchaseThirdBgSelect.isSelected = true
                    limitedTrialCover.gone()
                    tagSaleMonthly.gone()
                    tagSaleTrial.gone()
                    tagSaleYealy.visible()
                    tvFreeTrialDes.text =
                        getString(R.string.onetime_payment, priceThird)
                    tvStartFreeTrial?.text = if (purchaseDataThird?.type == "subscription") {
                        context?.getString(R.string.subscribe)
                    } else context?.getString(R.string.purchase_now)
                }
                currentPurchaseData = purchaseDataThird
            }

            // Each click listener forwards its own view, which decides the branch taken inside the
            // handler.
            btnPurchaseFirst.setOnDelayClickListener({
                conditionSetupFirstBtn.invoke(it)
            })
            btnPurchaseSecond.setOnDelayClickListener({
                conditionSetupSecondBtn.invoke(it)
            })
            btnPurchaseThird.setOnDelayClickListener({
                conditionSetupThirdBtn.invoke(it)
            })

            // Assigning rather than adding makes strike-through the only paint flag on these two
            // views.
            tvPurchaseFirstPriceDep.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
            tvPurchaseThirdPriceDep.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG

            // Opens the terms page in an external viewer; if starting the activity throws, for
            // example when no app handles the link, a short toast shows the exception message or a
            // fallback text.
            tvTerm.setOnDelayClickListener({
                try {
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://legal.example/terms-of-service")
                    )
                    context?.startActivity(intent)
                } catch (e: Exception) {
                    Toast.makeText(
                        context,
                        e.message ?: "Not support",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            })
            // Same handling as the terms link, for the privacy policy page.
            tvPolicy.setOnDelayClickListener({
                try {
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://legal.example/privacy-policy")
                    )
                    context?.startActivity(intent)
                } catch (e: Exception) {
                    Toast.makeText(
                        context,
                        e.message ?: "Not support",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            })

            // Loads the bounce animation; the listener below makes it loop by starting it again
            // after each run ends.
            val animation = AnimationUtils.loadAnimation(getNonNullContext(), R.anim.bounce_90)
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(anim: Animation?) {
                }

                override fun onAnimationEnd(anim: Animation?) {
                    // Restart the bounce on the free trial button
                    handler2.execute(FreeTrialAnimationRunnable(this@apply, animation))
                }

                override fun onAnimationRepeat(anim: Animation?) {
                }
            })
            // Starts the first bounce; every later run comes only from onAnimationEnd.
            mBinding?.flBtnFreeTrialContainer?.startAnimation(animation)
            // Buy button: logs the click, then sends the current pack's id to billing as a
            // subscription or a one-time purchase based on its type; nothing happens when
            // currentPurchaseData is null.
            flBtnFreeTrialContainer.setOnDelayClickListener({
                trackingScreenActive(activity, "SaleVerticalDialog", "click_buy_trial")
                currentPurchaseData?.let {
                    if (it.type == "subscription") {
                        IKBillingController.subscribe(activity, it.id, null)
                    } else {
                        IKBillingController.purchase(activity, it.id, null)
                    }
                }
            })
        }
    }

    override fun onDestroy() {
        // Clears the pending bounce restart and banner auto-scroll so both loops stop with the fragment.
        handler2.removeCallbacks()
        // Passing null removes every pending callback and message on this handler, not only the
        // auto-scroll runner.
        autoScrollHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * With no liveStateCallback set, back handling does nothing.
     */
    override fun handlerBackPress() {
        liveStateCallback?.onShowHide(false)
    }

    /**
     * Resolves the first two packs from purchaseData before requesting any details, so billing is
     * asked about the resolved ids; each detail listener then updates its own price string and
     * views.
     */
    override fun observeData() {
        purchaseData?.let {
            // Takes the first entry at position 0; when none matches, the current fallback pack
            // stays.
            val purchasingWithPos = it.firstOrNull { item ->
                item.position == 0
            }
            purchaseDataFirst = purchasingWithPos ?: purchaseDataFirst
        }
        // Same lookup for the second pack at secondPackPos, keeping the fallback yearly pack when
        // no entry matches.
        purchaseData?.let {
            val purchasingWithPos = it.firstOrNull { item ->
                item.position == secondPackPos
            }
            purchaseDataSecond = purchasingWithPos ?: purchaseDataSecond
        }
        // Stores the monthly price and shows a crossed-out reference price at twice the fetched
        // price value.
        val listenerFirstPack = object : IKBillingDetailListener<SdkProductDetails> {
            override fun onSuccess(data: SdkProductDetails?) {
                data?.let {
                    priceFirst = it.priceText ?: "---"
                    mBinding?.apply {
                        tvPurchaseFirstPrice.text = data.priceText
                        // Example: priceValue 8.99 doubles to 17.98, and the #,###,###.# pattern
                        // rounds to one decimal and drops the trailing zero, giving 18; a value of
                        // 1234.5 gives 2,469.
                        tvPurchaseFirstPriceDep.text =
                            context?.getString(
                                R.string.txt_holder_premium_strike_through,
                                data.currency,
                                DecimalFormat("#,###,###.#").format(data.priceValue.times(2f)),
                                " "
                            )
                    }
                }
            }

            // Errors are ignored, so the default price string and layout texts stay on screen.
            override fun onError(message: String?) {
            }
        }
        // Fills the yearly pack's title, price line and bottom-sheet text, and rewrites
        // tvFreeTrialDes with the fetched yearly price.
        val listenerSecondPack = object : IKBillingDetailListener<SdkProductDetails> {
            override fun onSuccess(data: SdkProductDetails?) {
                data?.let {
                    priceSecond = it.priceText ?: "---"
                    mBinding?.apply {
                        // A null trialPeriod shows 7 in the title.
                        tvPurchaseSecondTitle.text =
                            context?.getString(
                                R.string.n_day_trial,
                                purchaseDataSecond?.trialPeriod ?: "7"
                            )
                        tvPurchaseSecondPrice.text =
                            context?.getString(
                                R.string.then_n_per_year,
                                data.priceText
                            )
                        BotSheetDes.text =
                            context?.getString(
                                R.string.txt_message_iap,
                                priceSecond, purchaseDataThird?.trialPeriod ?: "7"
                            )
                        tvFreeTrialDes.text = getString(
                            R.string.days_free_trial_then_year_cancel_anytime,
                            purchaseDataSecond?.trialPeriod.toString(),
                            priceSecond
                        )
                    }
                }
            }

            override fun onError(message: String?) {
            }
        }
        // Same as the first listener, for the one-time pack, including the doubled crossed-out
        // reference price.
        val listenerThirdPack = object : IKBillingDetailListener<SdkProductDetails> {
            override fun onSuccess(data: SdkProductDetails?) {
                data?.let {
                    priceThird = it.priceText ?: "---"
                    mBinding?.apply {
                        tvPurchaseThirdPrice.text = data.priceText
                        tvPurchaseThirdPriceDep.text =
                            context?.getString(
                                R.string.txt_holder_premium_strike_through,
                                data.currency,
                                DecimalFormat("#,###,###.#").format(data.priceValue.times(2f)),
                                " "
                            )
                    }
                }
            }

            // Errors are ignored here too, leaving the default one-time price text.
            override fun onError(message: String?) {
            }

        }
        // Requests details for each non-null pack through getPurchaseDetail, each with its own
        // listener.
        purchaseDataFirst?.let { getPurchaseDetail(it.id, it.type, listenerFirstPack) }
        purchaseDataSecond?.let { getPurchaseDetail(it.id, it.type, listenerSecondPack) }
        purchaseDataThird?.let { getPurchaseDetail(it.id, it.type, listenerThirdPack) }
    }

    /**
     * A completed purchase causes no change on this screen.
     */
    override fun updatePurchaseSuccess(id: String) {

    }
}
