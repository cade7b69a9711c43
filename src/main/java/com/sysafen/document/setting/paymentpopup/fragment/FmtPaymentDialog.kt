/*
 * Shows a purchase dialog with a pager of feature descriptions above a second pager of purchase
 * buttons, and uses a PurchaseViewModel as both the binding's data source and the billing
 * controller. onCreateDialog builds the views and the view model, and onActivityCreated then
 * creates the error dialog and calls initialize, so the view model exists before any billing
 * callback. Billing outcomes return through the PurchaseNavigator callbacks: on success it shows a
 * toast, sets result 200, dismisses, refreshes user info and notifies the success listener after a
 * delay. On errors it shows a popup that dismisses the dialog. Activity results reach the view
 * model only through onActivityResultCB, because the fragment does not override onActivityResult.
 */
package com.sysafen.document.setting.paymentpopup.fragment

import android.app.Dialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import com.google.android.material.tabs.TabLayout
import androidx.fragment.app.DialogFragment
import androidx.viewpager.widget.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast

import com.privenex.common.dialog.DialogListener
import com.privenex.common.dialog.DlgFactory
import com.privenex.common.polink.PoLinkUserInfo
import com.privenex.link.billing.BillingResult
import com.privenex.link.billing.Payment
import com.privenex.link.billing.Product
import com.privenex.office.log.DocumentLogManager
import com.privenex.util.DeviceUtil
import com.privenex.util.PoLinkServiceUtil
import com.sysafen.document.login.PoLinkGuestLoginOperator
import com.sysafen.document.setting.newpayment.PaymentActivityLauncher
import com.sysafen.document.setting.payment.PaymentInfo
import com.sysafen.document.setting.paymentpopup.adapter.PaymentProductViewPagerAdapter
import com.sysafen.document.setting.paymentpopup.adapter.ProductDescriptionViewPagerAdapter
import com.sysafen.document.setting.paymentpopup.navigator.PurchaseNavigator
import com.sysafen.document.setting.paymentpopup.viewmodel.PurchaseViewModel
import com.sysafen.document.wrapper.ActPOWrapper
import com.sysafen.viewer.document.excelviewer.pdf.pdfeditor.databinding.FragmentDialogPaymentBinding
import com.officedocument.word.docx.document.viewer.R

/**
 * Implements the description adapter's sub-text listener and the navigator interface, so both the
 * adapter and the view model call back into this fragment.
 */
class FmtPaymentDialog : DialogFragment(), ProductDescriptionViewPagerAdapter.OnSubTextClickListener, PurchaseNavigator {
    private lateinit var binding: FragmentDialogPaymentBinding
    private lateinit var purchaseViewModel: PurchaseViewModel
    private lateinit var billingErrorDialog: BillingErrorDialog
    private var paymentSuccessListener : OnPaymentSuccessListener? = null
    private var rewardAdButtonClickListener : OnRewardAdButtonClickListener? = null

    companion object {
        const val TAG = "FmtPaymentDialog"
        /**
         * Passed to PurchaseViewModel when it is built in initView.
         */
        const val ACTIVITY_REQUEST_CODE_MARKET_INTERFACE_FROM_DIALOG = 2021

        const val EXTRA_DESCRIPTION_START_PAGE = "EXTRA_DESCRIPTION_START_PAGE"

        /**
         * These are indexes into the description pager, not in declaration order. Positions 3 and
         * 4 also switch the purchase pager to its second page.
         */
        const val PEN_DRAWING_DESCRIPTION_PAGE_POS = 0
        const val PDF_COMMENT_DESCRIPTION_PAGE_POS = 2
        const val PDF_EXPORT_DESCRIPTION_PAGE_POS = 1
        const val PDF_TO_OFFICE_DESCRIPTION_PAGE_POS = 3
        const val PDF_FORM_DESCRIPTION_PAGE_POS = 4
    }

    /**
     * Request code 7 is the code that detailProductBtn uses to launch the payment activity, which
     * also finalizes the view model. When that activity returns, the view model is initialized
     * again. Every other request code goes to the view model unchanged.
     */
    fun onActivityResultCB(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            7 -> {
                purchaseViewModel.initialize(this)

            }
            else -> {
                purchaseViewModel.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    fun setOnPaymentSuccessListener(listener : OnPaymentSuccessListener) {
        paymentSuccessListener = listener
    }

    fun setOnRewardAdBtnClickListener(listener: OnRewardAdButtonClickListener) {
        rewardAdButtonClickListener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Must run first, because binding.root becomes the dialog content. It also sets
        // purchaseViewModel, which onActivityCreated uses later.
        initView()

        val dialog = DlgFactory.createDefaultDialogWithView(
            activity, null, 0, null, null, null, null,
            binding.root, R.style.Theme_Dialog_Default, true, null
        )

        // Makes the window transparent so only the inflated layout's own background shows.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        return dialog
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // On phones the host activity is locked to sensor portrait. An IllegalStateException from
        // that request is only printed, so setup still continues.
        if (DeviceUtil.isPhone(activity)) {
            try {
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
            } catch (e : IllegalStateException) {
                e.printStackTrace()
            }
        }

        billingErrorDialog = BillingErrorDialog()

        // Passes this fragment, which receives the purchase, error and account callbacks.
        purchaseViewModel.initialize(this)
    }

    private fun initView() {
        // Throws if the fragment is not attached to an activity.
        purchaseViewModel = PurchaseViewModel(
            activity!!,
            ACTIVITY_REQUEST_CODE_MARKET_INTERFACE_FROM_DIALOG
        )

        binding = FragmentDialogPaymentBinding.inflate(LayoutInflater.from(context))
        binding.viewModel           = purchaseViewModel

        // The adapter is told whether to support the reward ad, which depends on the start-page
        // argument. This fragment receives its sub-text clicks.
        binding.productViewPager.adapter = ProductDescriptionViewPagerAdapter(context!!, isSupportRewadAd()).apply { setSubTextClickListener(this@FmtPaymentDialog) }
        binding.productViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            // Landing on the form page (4) or the PDF-to-office page (3) moves the purchase pager
            // to index 1. Other pages leave the purchase pager where it is.
            override fun onPageSelected(position: Int) {
                if (position == PDF_FORM_DESCRIPTION_PAGE_POS || position == PDF_TO_OFFICE_DESCRIPTION_PAGE_POS) {
                    binding.purchaseButtonViewPager.currentItem = 1
                }
            }
        })

        binding.iconPageIndicator.setViewPager(binding.productViewPager)
        binding.iconPageIndicator.setIndicatorMargin(10)

        // The start page comes from the arguments and defaults to 0. It is applied through the
        // indicator, which is bound to the description pager. For example, an argument of 4 opens
        // on the form page, and isSupportRewadAd then returns true.
        if (arguments != null) {
            binding.iconPageIndicator.setCurrentItem(arguments?.getInt(EXTRA_DESCRIPTION_START_PAGE,
                PEN_DRAWING_DESCRIPTION_PAGE_POS
            )!!)
        }

        binding.purchaseButtonViewPager.adapter = context?.let { PaymentProductViewPagerAdapter(it, purchaseViewModel) }
        binding.tab.setupWithViewPager(binding.purchaseButtonViewPager)
        // Starts on index 1, which initTab gives the pro tab layout.
        binding.purchaseButtonViewPager.currentItem = 1

        initTab()

        // Opens the full payment screen with request code 7 and finalizes the view model.
        // onActivityResultCB initializes the view model again when that screen returns.
        binding.detailProductBtn.setOnClickListener {
            PaymentActivityLauncher.startPaymentActivity(
                activity,
                7,
                2,
                "unknown"
            )
            purchaseViewModel.finalize()
            DocumentLogManager.getInstance().recordShowPaymentPopupDetail()
        }
        binding.closeBtn.setOnClickListener {
            dismiss()
            DocumentLogManager.getInstance().recordShowPaymentPopupClose()
        }
    }

    private fun initTab() {
        var index = 0
        // Tab 0 gets the smart layout and every later tab gets the pro layout. This must run after
        // setupWithViewPager, which creates the tabs.
        while (index < binding.tab.tabCount) {
            val tab = binding.tab.getTabAt(index)
            val tabView: View = if (index != 0) {
                LayoutInflater.from(activity).inflate(R.layout.item_payment_pro_tab, null)
            } else {
                LayoutInflater.from(activity).inflate(R.layout.item_payment_smart_tab, null)
            }
            tab?.customView = tabView
            index++
        }

        binding.tab.setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The indicator color follows the same split: smart for tab 0 and pro for any
                // other tab.
                if (tab.position == 0) {
                    binding.tab.setSelectedTabIndicatorColor(resources.getColor(R.color.smart_button_background))
                } else {
                    binding.tab.setSelectedTabIndicatorColor(resources.getColor(R.color.pro_button_background))
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    /**
     * The toast is always shown. Only the four smart and pro subscription types go on to open the
     * wrapper screen with an isPro flag. Any other product type returns right after the toast.
     */
    private fun showPaymentSuccess(restore: Boolean, type: Product.ProductType) {
        val strMsg = if (restore) getString(R.string.string_billing_restore_success) else getString(R.string.string_billing_success)
        Toast.makeText(context, strMsg, Toast.LENGTH_LONG).show()

        val bundle = Bundle()
        when (type) {
            Product.ProductType.SUBSCRIPTION_PRO_MONTHLY,
            Product.ProductType.SUBSCRIPTION_PRO_YEARLY -> bundle.putBoolean("isPro", true)
            Product.ProductType.SUBSCRIPTION_SMART_MONTHLY,
            Product.ProductType.SUBSCRIPTION_SMART_YEARLY -> bundle.putBoolean("isPro", false)
            else -> return
        }

        bundle.putBoolean("isNewPurchaser", true)

        startActivity(
            ActPOWrapper.Builder(activity, 5)
            .setMode(0)
            .setFragmentBundle(bundle)
            .createIntent())
    }

    /**
     * Returns true only when the start-page argument equals the form page (4). Null arguments
     * yield null, which never equals 4, so the result is false.
     */
    private fun isSupportRewadAd() : Boolean {
        val descriptionStartPagePos = arguments?.getInt(EXTRA_DESCRIPTION_START_PAGE, PEN_DRAWING_DESCRIPTION_PAGE_POS)
        if (descriptionStartPagePos == PDF_FORM_DESCRIPTION_PAGE_POS) {
            return true
        }
        return false
    }


    /**********************************************************************************************
     *      Callback Methods
     *********************************************************************************************/
    override fun onPurchase(payment: Payment) {
        val type = payment.productType
        showPaymentSuccess(false, type)

        // The result is set on the host activity before the dialog is dismissed.
        activity?.setResult(200)
        dismiss()

        PoLinkUserInfo.getInstance().requestUserInfo()
        DocumentLogManager.getInstance().recordKPaymentLog(payment.productType)

        // Notifies the listener 2500 ms later. By then the dismissed fragment may be detached, so
        // the listener is skipped when activity is null.
        Handler().postDelayed({
            if (activity == null) {
                return@postDelayed
            }
            paymentSuccessListener?.onPurchaseSuccess()
        }, 2500)

    }

    override fun onBillingError(result: BillingResult) {
        // Skipped when the fragment has no context. Any button in the error popup closes this
        // purchase dialog.
        context?.let { context ->
            billingErrorDialog.showErrorPopup(context, result, object : DialogListener {
                override fun onClickDialogItem(bPositive: Boolean, bCheck: Boolean, bEdit: Boolean, item: Int) {
                    dismiss()
                }
            })
        }
    }

    override fun onClickProduct(type : PaymentInfo.Type) {
        // 게스트 사용자일때
        if(PoLinkUserInfo.getInstance().isGuestUser) {
            showGuestLoginInduceUpgradeDialog(type)
        }
    }

    override fun onAccountNotExist() {
        // The missing-account toast appears only for installs from Google Play.
        if (PoLinkServiceUtil.isInstalledByGooglePlay()) {
            Toast.makeText(context, R.string.string_billing_error_no_google_account, Toast.LENGTH_SHORT).show()
        }
    }
    /*********************************************************************************************/

    /**********************************************************************************************
     *      private Method
     *********************************************************************************************/
    private fun showGuestLoginInduceUpgradeDialog(type: PaymentInfo.Type) {
        // Pro monthly and pro yearly get the pro text, and AD_FREE gets the ad-free text. Every
        // other type falls through to the smart text.
        val contents: String = when(type) {
            PaymentInfo.Type.PRO_MONTHLY, PaymentInfo.Type.PRO_YEARLY -> {
                getString(R.string.guest_after_login_use_pro_dlg)
            }
            PaymentInfo.Type.AD_FREE -> {
                getString(R.string.guest_after_login_ad_free_dlg)
            }
            else -> {
                getString(R.string.guest_after_login_use_smart_dlg)
            }
        }
        val title = getString(R.string.guest_after_login_use_dlg)
        val btnOK = getString(R.string.login)
        val btnCancel = getString(R.string.guest_login_later)
        val btnView = DlgFactory.createCustomDialog(context, title, R.drawable.pop_special_ico_bell, contents, btnOK, btnCancel, null, false, object : DialogListener {
            override fun onClickDialogItem(bPositive: Boolean, bCheck: Boolean, bEdit: Boolean, item: Int) {
                when {
                    // Only the positive button starts the switch login. The other button takes no
                    // action here.
                    bPositive -> PoLinkGuestLoginOperator.getInstance().startSwitchLogin(activity)
                    else -> {}
                }
            }
        })
        btnView.show()
    }
    /*********************************************************************************************/

    interface OnPaymentSuccessListener {
        fun onPurchaseSuccess()
    }

    interface OnRewardAdButtonClickListener {
        fun onRewadAdBtnClick()
    }

    override fun onSubTextClick(position: Int) {
        // Only the form page's sub-text triggers the reward-ad listener and closes the dialog. If
        // no listener is set, the dialog still closes.
        if (position == PDF_FORM_DESCRIPTION_PAGE_POS) {
            rewardAdButtonClickListener?.onRewadAdBtnClick()
            dismiss()
        }
    }
}
