/*
 * Shows a paywall screen with an auto-advancing feature banner pager and three purchase packs, and
 * starts billing for whichever pack the user has picked. Pack configuration is read once, when the
 * fragment is constructed, from OfficeConfigAds under the "vertical" key, and each pack is matched
 * by its position field 0, 1 or 2. bindView wires the views and clicks, updateUIClick keeps the
 * pack buttons mutually exclusive and rewrites the action texts, and observeData requests product
 * details whose listeners overwrite the stored prices and price labels. currentPurchaseData is the
 * state shared between the pack buttons and the buy button.
 */
package com.fendatec.wordoffice.business.premium.vertical

import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import com.fendatec.wordoffice.base.BaseFragment
import com.fendatec.wordoffice.base.BaseFragmentStateAdapter
import com.fendatec.wordoffice.business.dialog.DialogLiveStateCallback
import com.fendatec.wordoffice.business.premium.BasePremiumFragment
import com.fendatec.wordoffice.business.premium.sale.childfm.ItemSaleDocument
import com.fendatec.wordoffice.custom_ads.OfficeConfigAds
import com.fendatec.wordoffice.custom_ads.OfficePurchase
import com.fendatec.wordoffice.databinding.FragmentPremiumVerticalSaleBinding
import com.fendatec.wordoffice.extension.gone
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.fendatec.wordoffice.extension.toStrikeThru
import com.fendatec.wordoffice.extension.visible
import com.fendatec.wordoffice.utility.excutor.MainThreadExecutor
import com.dortalor.android.sdk.billing.IKBillingController
import com.dortalor.android.sdk.billing.dto.SdkProductDetails
import com.dortalor.android.sdk.listener.pub.IKBillingDetailListener
import com.officedocument.word.docx.document.viewer.R
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import java.text.DecimalFormat
import com.fendatec.wordoffice.extension.setUpOverScroll
import com.fendatec.wordoffice.extension.trackingScreenActive

class VerticalPurchaseFragment : BasePremiumFragment<FragmentPremiumVerticalSaleBinding>(R.layout.fragment_premium_vertical_sale) {
    private var listFragmentAdapter: BaseFragmentStateAdapter? = null
    /**
     * Called with false when the close button or back press asks to hide the screen; the fragment
     * does not remove itself, so the owner of this callback must do it.
     */
    var liveStateCallback: DialogLiveStateCallback? = null
    /**
     * Kotlin runs property initializers top to bottom, so these positions must stay declared above
     * purchaseDataSecond and purchaseDataThird; declared below them, they would still read as 0
     * there.
     */
    private val secondPackPos = 1
    private val thirdPackPos = 2

    /**
     * Configured packs win only when the "vertical" list is non-null and non-empty; an empty list
     * or any exception while reading falls back to the default table, and the result is still null
     * if that has no "vertical" entry.
     */
    val purchaseData: List<OfficePurchase?>? = try {
        val list = OfficeConfigAds.getInstance().purchaseData["vertical"]
        if (list.isNullOrEmpty()) OfficeConfigAds.getInstance().defaultPurchaseData["vertical"] else list
    } catch (e: Exception) {
        OfficeConfigAds.getInstance().defaultPurchaseData["vertical"]
    }

    /**
     * Each pack is the first entry whose position matches, so a duplicated position keeps the
     * earlier one, and a missing position leaves the pack null.
     */
    private val purchaseDataFirst = purchaseData?.firstOrNull { it?.position == 0 }
    private val purchaseDataSecond = purchaseData?.firstOrNull { it?.position == secondPackPos }
    private val purchaseDataThird = purchaseData?.firstOrNull { it?.position == thirdPackPos }

    /**
     * These ids are used only for the product detail lookups in observeData; the buy button takes
     * its id from currentPurchaseData instead.
     */
    private val productIdFirst = purchaseDataFirst?.id ?: "sub_1_month"
    private val productIdSecond = purchaseDataSecond?.id ?: "free_trial_7_days_fixed"
    private val productIdThird = purchaseDataThird?.id ?: "one_pay"

    /**
     * Placeholder prices shown in texts until the matching detail listener replaces them with the
     * store's price text, or with "---" when that text is null.
     */
    private var priceFirst: String = "$8.99"
    private var priceSecond: String = "$28.99"
    private var priceThird: String = "$23.99"

    /**
     * Starts on the second pack to match btnPurchaseSecond being preselected in bindView; it stays
     * null if no config entry has position 1.
     */
    private var currentPurchaseData: OfficePurchase? = purchaseDataSecond

    override fun handlerBackPress() {
        liveStateCallback?.onShowHide(false)
    }

    override fun trackingFragmentName(): String? {
        return "PurchaseNormalDialog"
    }

    /**
     * Builds the five banner pages, then configures every view through mBinding; if the binding is
     * null, only the adapter is created and nothing is wired.
     */
    override fun bindView() {
        listFragmentAdapter = BaseFragmentStateAdapter(childFragmentManager, lifecycle)
        val items: List<BaseFragment<*>> = listOf(
            ItemSaleDocument.newInstance(R.drawable.banner_premium_sale_01, getString(R.string.edit_documents_easily_quickly),
                getString(R.string.helpful_tools_to_handle_any_task_with_any_file_format)),
            ItemSaleDocument.newInstance(R.drawable.banner_premium_sale_03, getString(R.string.a_powerful_pdf_tool),
                getString(R.string.easily_access_edit_signature_and_annotate_on_pdfs_anytime)),
            ItemSaleDocument.newInstance(R.drawable.banner_premium_sale_02, getString(R.string.document_scanner),
                getString(R.string.scan_and_digitize_all_kinds_of_paper_documents)),
            ItemSaleDocument.newInstance(R.drawable.banner_premium_sale_04, getString(R.string._100_ads_free),
                getString(R.string.experience_uninterrupted_features)),
            ItemSaleDocument.newInstance(R.drawable.banner_premium_sale_05, getString(R.string.create_files_by_templates),
                getString(R.string.use_easily_to_create_or_modify_worksheets_with_one_of_the_many_templates))
        )
        // Pages are added with their list index, so banner order on screen follows the order of
        // items.
        items.forEachIndexed { index, fragment -> listFragmentAdapter?.addFragment(index, fragment) }

        mBinding?.let { binding ->
            binding.nestedScrollView.setUpOverScroll()

            binding.viewPager.adapter = listFragmentAdapter
            val indicator: DotsIndicator = binding.tabLayout
            indicator.setViewPager2(binding.viewPager)

            // Auto-advance the banner pager
            val threadHandler = Handler(Looper.getMainLooper())
            // Declared as a nullable var first so that the runnable's own body can refer to r and
            // repost itself.
            var r: Runnable? = null
            r = Runnable {
                // Wraps back to page 0 after the last page: with five pages, from index 4, 4 + 1
                // >= 5 selects 0. With no adapter, itemCount counts as 0, so it always selects 0.
                if ((binding.viewPager.currentItem + 1) >= (binding.viewPager.adapter?.itemCount
                        ?: 0)
                ) {
                    binding.viewPager.setCurrentItem(0, true)
                } else {
                    binding.viewPager.setCurrentItem(binding.viewPager.currentItem + 1, true)
                }
                // Schedules the next advance 3000 ms later, so the pager keeps cycling as long as
                // nothing removes r from threadHandler.
                r?.let { threadHandler.postDelayed(it, 3000) }
            }

            binding.viewPager.registerOnPageChangeCallback(object : OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    // Any change of scroll state, including a user drag, cancels the pending
                    // advance so the pager doesn't jump while it is being moved.
                    threadHandler.removeCallbacks(r as Runnable)
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // A page selection restarts the cycle after 2000 ms plus the runnable's 3000
                    // ms delay. Nothing in bindView posts r directly, so the first advance depends
                    // on this callback firing.
                    binding.viewPager.postDelayed({
                        r?.let { threadHandler.postDelayed(it, 3000) }
                    }, 2000)
                }
            })

            // The first and third packs show a struck-through italic reference price, filled in
            // later by their detail listeners.
            binding.tvPurchaseFirstPriceDep.toStrikeThru()
            binding.tvPurchaseFirstPriceDep.setTypeface(binding.tvPurchaseFirstPriceDep.typeface, Typeface.ITALIC)
            binding.tvPurchaseThirdPriceDep.toStrikeThru()
            binding.tvPurchaseThirdPriceDep.setTypeface(binding.tvPurchaseThirdPriceDep.typeface, Typeface.ITALIC)



            binding.btnClose.setOnDelayClickListener { handlerBackPress() }
            binding.btnShowMoreBenefit.setOnDelayClickListener { binding.nestedScrollView.fullScroll(View.FOCUS_DOWN) }

            // Matches the default currentPurchaseData, the second pack; updateUIClick is not
            // called here, so the other selection views keep their layout defaults.
            binding.btnPurchaseSecond.isSelected = true

            // The selected pack changes only in these three handlers; a null pack entry here makes
            // the buy button do nothing.
            binding.btnPurchaseFirst.setOnDelayClickListener {
                updateUIClick(binding.btnPurchaseFirst)
                currentPurchaseData = purchaseDataFirst
            }

            binding.btnPurchaseSecond.setOnDelayClickListener {
                updateUIClick(binding.btnPurchaseSecond)
                currentPurchaseData = purchaseDataSecond
            }

            binding.btnPurchaseThird.setOnDelayClickListener {
                updateUIClick(binding.btnPurchaseThird)
                currentPurchaseData = purchaseDataThird
            }

            binding.tvTerm.setOnDelayClickListener {
                try {
                    // A failure to open the page, such as no app able to handle ACTION_VIEW, is
                    // caught and shown as a toast; with a null context, nothing is opened.
                    val i = Intent(Intent.ACTION_VIEW, Uri.parse("https://terms.example/terms-of-service"))
                    context?.startActivity(i)
                } catch (e: Exception) {
                    Toast.makeText(context, e.message ?: "Not support", Toast.LENGTH_SHORT).show()
                }
            }

            binding.tvPolicy.setOnDelayClickListener {
                try {
                    val i = Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.example/privacy-policy.html"))
                    context?.startActivity(i)
                } catch (e: Exception) {
                    Toast.makeText(context, e.message ?: "Not support", Toast.LENGTH_SHORT).show()
                }
            }

            // The bounce animation restarts itself from onAnimationEnd, so the buy button
            // container keeps bouncing for as long as the view lives.
            AnimationUtils.loadAnimation(getNonNullContext(), R.anim.bounce_90).apply {
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {
                    }

                    override fun onAnimationEnd(animation: Animation?) {
                        binding.flBtnFreeTrialContainer.startAnimation(this@apply)
                    }

                    override fun onAnimationRepeat(animation: Animation?) {
                    }
                })
                mBinding?.flBtnFreeTrialContainer?.startAnimation(this)
            }

            binding.flBtnFreeTrialContainer.setOnDelayClickListener(isCheckInternet = false) {
                trackingScreenActive(
                    activity, "PurchaseNormalDialog", "click_buy_trial"
                )

                // A null current pack, meaning no config entry for the selected position, makes
                // the click a no-op apart from the tracking event.
                currentPurchaseData?.let { purchaseData ->
                    when (purchaseData.type) {
                        "subscription" -> {
                            // Only the type "subscription" goes through subscribe; any other type,
                            // including null, is treated as a one-time purchase.
                            IKBillingController.subscribe(activity, purchaseData.id, null)
                        }
                        else -> {
                            IKBillingController.purchase(activity, purchaseData.id, null)
                        }
                    }
                }
            }
        }
    }

    /**
     * Compares the clicked view against the three pack buttons and sets selection on both each
     * button and its background view, so exactly one pair is selected; any other view changes
     * nothing.
     */
    private fun updateUIClick(it: View) {
        if (it == mBinding?.btnPurchaseFirst) {
            mBinding?.btnPurchaseFirst?.isSelected = true
            mBinding?.btnPurchaseSecond?.isSelected = false
            mBinding?.btnPurchaseThird?.isSelected = false

            mBinding?.btnPurchaseFirstBgSelect?.isSelected = true
            mBinding?.btnPurchaseSecondBgSelect?.isSelected = false
            mBinding?.btnPurchaseThirdBgSelect?.isSelected = false

            // Hide/Show others view
            mBinding?.limitedTrialCover?.visible()

            // Change text in button
            mBinding?.tvFreeTrialDes?.text = getString(R.string.month_auto_renew_cancel_anytime, priceFirst)
            // The label follows the pack's configured type, so with a null first pack it reads
            // purchase_now.
            mBinding?.tvStartFreeTrial?.text = if (purchaseDataFirst?.type == "subscription") {
                context?.getString(R.string.subscribe)
            } else {
                context?.getString(R.string.purchase_now)
            }
        } else if (it == mBinding?.btnPurchaseSecond) {
            mBinding?.btnPurchaseFirst?.isSelected = false
            mBinding?.btnPurchaseSecond?.isSelected = true
            mBinding?.btnPurchaseThird?.isSelected = false

            mBinding?.btnPurchaseFirstBgSelect?.isSelected = false
            mBinding?.btnPurchaseSecondBgSelect?.isSelected = true
            mBinding?.btnPurchaseThirdBgSelect?.isSelected = false

            // Hide/Show others view
            mBinding?.limitedTrialCover?.visible()

            // Change text in button
            mBinding?.tvFreeTrialDes?.text =
                getString(R.string.days_free_trial_then_year_cancel_anytime, purchaseDataSecond?.trialPeriod?.toString(), priceSecond)
            // The second pack shows the trial wording only when it is a subscription; its
            // description uses the configured trialPeriod and priceSecond.
            mBinding?.tvStartFreeTrial?.text = if (purchaseDataSecond?.type == "subscription") {
                context?.getString(R.string.start_free_trial)
            } else {
                context?.getString(R.string.purchase_now)
            }
        } else if (it == mBinding?.btnPurchaseThird) {
            mBinding?.btnPurchaseFirst?.isSelected = false
            mBinding?.btnPurchaseSecond?.isSelected = false
            mBinding?.btnPurchaseThird?.isSelected = true

            mBinding?.btnPurchaseFirstBgSelect?.isSelected = false
            mBinding?.btnPurchaseSecondBgSelect?.isSelected = false
            mBinding?.btnPurchaseThirdBgSelect?.isSelected = true

            // Hide/Show others view
            mBinding?.limitedTrialCover?.gone()

            // Change text in button
            mBinding?.tvFreeTrialDes?.text = getString(R.string.onetime_payment, priceThird)
            // The third pack uses the same subscribe/purchase_now switch as the first pack.
            mBinding?.tvStartFreeTrial?.text = if (purchaseDataThird?.type == "subscription") {
                context?.getString(R.string.subscribe)
            } else {
                context?.getString(R.string.purchase_now)
            }
        }
    }

    /**
     * Starts one detail request per pack; each listener writes only its own pack's price field and
     * labels, so the results may arrive in any order. Errors are ignored, and the placeholders
     * stay.
     */
    override fun observeData() {
        val firstPackListener = object : IKBillingDetailListener<SdkProductDetails> {
            override fun onError(p0: String?) {

            }

            override fun onSuccess(productDetail: SdkProductDetails?) {
                if (productDetail != null) {
                    // The stored price feeds later texts in updateUIClick, while the label below
                    // takes priceText directly.
                    priceFirst = productDetail.priceText ?: "---"
                    mBinding?.tvPurchaseFirstSecondPrice?.text = context?.getString(R.string.auto_renewing_monthly)
                    mBinding?.tvPurchaseFirstPrice?.text = productDetail.priceText
                    // Shows double the real price as the struck-through reference, formatted with
                    // at most one decimal: a priceValue of 8.99 gives 17.98, which is printed as
                    // "18"; 1234.5 gives "2,469".
                    mBinding?.tvPurchaseFirstPriceDep?.text = context?.getString(
                        R.string.txt_holder_premium_strike_through, productDetail.currency,
                        DecimalFormat("#,###,###.#").format(productDetail.priceValue * 2f), " "
                    )
                }
            }
        }

        val secondPackListener = object : IKBillingDetailListener<SdkProductDetails> {
            override fun onError(p0: String?) {

            }

            override fun onSuccess(productDetail: SdkProductDetails?) {
                if (productDetail != null) {
                    // A successful second pack lookup also refreshes tvFreeTrialDes, because the
                    // second pack is the default selection and its description would otherwise
                    // hold the placeholder price.
                    priceSecond = productDetail.priceText ?: "---"
                    // When the second pack entry is null, the title falls back to "7".
                    mBinding?.tvPurchaseSecondTitle?.text = context?.getString(R.string.n_day_trial, purchaseDataSecond?.trialPeriod
                        ?: "7")
                    mBinding?.tvPurchaseSecondPrice?.text = context?.getString(R.string.then_n_per_year, productDetail.priceText)

                    mBinding?.BotSheetDes?.text = context?.getString(
                        R.string.txt_message_iap, priceSecond,
                        purchaseDataThird?.trialPeriod ?: "7"
                    )

                    mBinding?.tvFreeTrialDes?.text = getString(
                        R.string.days_free_trial_then_year_cancel_anytime, purchaseDataSecond?.trialPeriod?.toString(), priceSecond
                    )

                }
            }
        }

        val thirdPackListener = object : IKBillingDetailListener<SdkProductDetails> {
            override fun onError(p0: String?) {

            }

            override fun onSuccess(productDetail: SdkProductDetails?) {
                if (productDetail != null) {
                    priceThird = productDetail.priceText ?: "---"
                    mBinding?.tvPurchaseThirdPrice?.text = productDetail.priceText
                    mBinding?.tvPurchaseThirdPriceDep?.text = context?.getString(
                        R.string.txt_holder_premium_strike_through, productDetail.currency,
                        DecimalFormat("#,###,###.#").format(productDetail.priceValue * 2f), " "
                    )

                }
            }
        }

        // A pack whose type is not "subscription", or whose entry is null, is looked up as a
        // one-time product under its fallback id.
        if (purchaseDataFirst?.type == "subscription") {
            IKBillingController.getSubscriptionDetail(productIdFirst, firstPackListener)
        } else {
            IKBillingController.getPurchaseDetail(productIdFirst, firstPackListener)
        }

        if (purchaseDataSecond?.type == "subscription") {
            IKBillingController.getSubscriptionDetail(productIdSecond, secondPackListener)
        } else {
            IKBillingController.getPurchaseDetail(productIdSecond, secondPackListener)
        }

        if (purchaseDataThird?.type == "subscription") {
            IKBillingController.getSubscriptionDetail(productIdThird, thirdPackListener)
        } else {
            IKBillingController.getPurchaseDetail(productIdThird, thirdPackListener)
        }
    }

    private val handler2 = MainThreadExecutor()
    /**
     * handler2's callbacks are cleared before the base class runs its own destroy logic.
     */
    override fun onDestroy() {
        handler2.removeCallbacks()
        super.onDestroy()
    }

    override fun updatePurchaseSuccess(productId: String) {
    }
}
