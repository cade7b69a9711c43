/*
 * Pro subscription screen showing a product info list, monthly and yearly subscribe buttons and a
 * remove-ad button, which passes purchase choices to a FmtNewPaymentBase.FmtNewPaymentListener.
 * onCreateView builds the three parts, and the subscribe buttons get their content through
 * callbacks handed to attachSubscribeBtn; the yearly callback sets mAttached. The presenter pushes
 * prices into onUpdateButtons, which fills the buttons only once mAttached is true and an activity
 * exists, then asks the presenter to evaluate whether the buttons are enabled. Subscription clicks
 * arrive through the int-tag onClick and remove-ad clicks through the View onClick.
 */
package com.sysafen.document.setting.newpayment.fragment;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.privenex.CommonContext;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.util.DeviceUtil;
import com.sysafen.document.setting.newpayment.CurrencyUtil;
import com.sysafen.document.setting.newpayment.button.SubscribeBtn;
import com.sysafen.document.setting.newpayment.layout.NewPaymentProductInfoRecyclerView;
import com.sysafen.document.setting.newpayment.presenter.FmtNewPaymentBasePresenter;
import com.sysafen.document.setting.newpayment.presenter.FmtNewPaymentPresenterImpl;
import com.sysafen.document.setting.payment.PaymentInfo;
import com.officedocument.word.docx.document.viewer.R;

public class FmtNewPaymentPro extends Fragment implements View.OnClickListener, SubscribeBtn.SubscribeBtnListener, FmtNewPaymentBasePresenter.FmtNewPaymentBaseView<FmtNewPaymentBasePresenter> {

    /**
     * Stored on the views with setTag; the int onClick compares against the month and year values.
     * REMOVE_AD_TAG is set on the remove-ad view, but that click is routed by view id.
     */
    public final int BTN_TAG_MONTH = 100;
    public final int BTN_TAG_YEAR = 200;
    public final int REMOVE_AD_TAG = 300;

    /**
     * Set only inside the yearly button's attach callback; the price setters return early while it
     * is false, because mTvAdditionPaymentYear is looked up in that same callback.
     */
    private boolean mAttached = false;

    private TextView mTvAdditionPaymentYear;
    private SubscribeBtn mMonthBtn;
    private SubscribeBtn mYearBtn;

    protected FmtNewPaymentBase.FmtNewPaymentListener mListener     = null;
    /**
     * Built at construction with this fragment as its view, and replaceable through setPresenter.
     */
    private FmtNewPaymentBasePresenter mPresenter                   = new FmtNewPaymentPresenterImpl(this);

    public static FmtNewPaymentPro newInstance() {
        return new FmtNewPaymentPro();
    }

    public FmtNewPaymentPro() {}

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fmt_new_payment_pro, container, false);

        createNewProductInfo(root);
        createPaymentButton(root);
        createRemoveButton(root);

        return root;
    }

    public void setPaymentListener(FmtNewPaymentBase.FmtNewPaymentListener listener) {
        mListener = listener;
    }

    // New Product Info
    private void createNewProductInfo(final View root) {
        NewPaymentProductInfoRecyclerView newProductInfoView = root.findViewById(R.id.middle_container);
        newProductInfoView.createInstance(getContext());
        newProductInfoView.loadItems(2);
    }

    // Payment Button
    private void createPaymentButton(final View root) {
        // The button container layout is inflated into bottom_btn_container, so the month and year
        // buttons can be found in root only after this call.
        View.inflate(getContext(), R.layout.layout_subscribe_btn_container, (ViewGroup)root.findViewById(R.id.bottom_btn_container));

        mMonthBtn = root.findViewById(R.id.sb_btn_month);
        mMonthBtn.setTag(BTN_TAG_MONTH);
        mMonthBtn.attachSubscribeBtn(() -> mMonthBtn.createSubscribeBtn(R.drawable.upgrade_btn_pro2, FmtNewPaymentPro.this));
        mYearBtn = root.findViewById(R.id.sb_btn_year);
        mYearBtn.setTag(BTN_TAG_YEAR);
        // Besides building the button, this callback finds the extra yearly text view, then marks
        // the fragment attached; both price setters depend on these steps.
        mYearBtn.attachSubscribeBtn(() -> {
            mYearBtn.createSubscribeBtn(R.drawable.upgrade_btn_pro1, FmtNewPaymentPro.this);
            mTvAdditionPaymentYear = root.findViewById(R.id.tv_addition_payment_info);
            mTvAdditionPaymentYear.setTextColor(0xFF0029AD);
            mAttached = true;
        });
    }

    // Remove Button
    private void createRemoveButton(final View root) {
        View removeAdBtn= root.findViewById(R.id.remove_ad_btn);
        TextView tv = removeAdBtn.findViewById(R.id.tv_removead_text);

        // Shows the ad-free purchase text when the user is not yet ad-free and is a coupon or
        // basic-service user. Every other case, including ad-free users, shows the done text.
        if (!PoLinkUserInfo.getInstance().isAdFree()
                && (PoLinkUserInfo.getInstance().isCouponUser() || PoLinkUserInfo.getInstance().isBasicServiceUser())) {
            tv.setText(getString(R.string.purchase_ad_free_title));
        } else {
            tv.setText(getString(R.string.done_ad_remove));
        }
        removeAdBtn.setTag(REMOVE_AD_TAG);
        removeAdBtn.setOnClickListener(this);
    }

    @Override
    public void updateButtons() {
        // Always requests the PRO monthly and yearly types instead of asking a subclass.
        mPresenter.updateButtons(PaymentInfo.Type.PRO_MONTHLY, PaymentInfo.Type.PRO_YEARLY);
    }

    /**
     * Both buttons switch to their progress state and stop taking clicks;
     * setEnablePaymentButtons(true) makes them clickable again.
     */
    @Override
    public void showProgressButton() {
        if(mMonthBtn !=null) {
            mMonthBtn.showProgressButton();
            mMonthBtn.setClickableButton(false);
        }
        if(mYearBtn != null) {
            mYearBtn.showProgressButton();
            mYearBtn.setClickableButton(false);
        }
    }

    @Override
    public void removeArgsUserLevel() {
        Bundle args = getArguments();
        if(args != null && args.containsKey("KEY_USERLEVEL")) {
            args.remove("KEY_USERLEVEL");
        }
    }

    @Override
    public void setPresenter(FmtNewPaymentBasePresenter presenter) {
        mPresenter = presenter;
    }

    /**
     * For each button a promotion price takes precedence over the plain one, and when both are
     * null that button is left unchanged. The enable check runs only when at least one plain price
     * arrived, and it uses the stored user level rather than any argument value.
     */
    @Override
    public void onUpdateButtons(@Nullable String monthlyPrice, @Nullable String monthlyPromotionPrice, @Nullable String yearlyPrice, @Nullable String yearlyPromotionPrice) {

        if(monthlyPromotionPrice != null) {
            setSalePurchaseButton(monthlyPromotionPrice, monthlyPrice, BTN_TAG_MONTH);
        } else if(monthlyPrice != null){
            setPurchaseButton(monthlyPrice, BTN_TAG_MONTH);
        }

        if(yearlyPromotionPrice != null) {
            setSalePurchaseButton(yearlyPromotionPrice, yearlyPrice, BTN_TAG_YEAR);
        } else if(yearlyPrice != null){
            setPurchaseButton(yearlyPrice, BTN_TAG_YEAR);
        }

        if(monthlyPrice != null || yearlyPrice != null) {
            mPresenter.isEnabledPaymentButtons(PoLinkUserInfo.getInstance().getUserLevel(), 1);
        }
    }

    private void setPurchaseButton(String price, int tag) {
        // Does nothing until the buttons are attached or while there is no activity, so a price
        // pushed before then is not shown by this call.
        if(getActivity() == null || !mAttached) {
            return;
        }
        // The monthly button shows the price as given. The yearly button shows a per-month figure
        // and puts the full yearly price string in the extra text view.
        if(tag == BTN_TAG_MONTH) {
            String strPrice = String.format(getString(R.string.subscribe_btn_C), price, getString(R.string.subscribe_month));
            mMonthBtn.updateButton(strPrice, null, 0, null, null);
        } else {

            // The yearly price divided by 12 is shown as a monthly price
            float monthPrice = mPresenter.getOriginPrice(PaymentInfo.Type.PRO_YEARLY)/12f;
            // The per-month figure is the presenter's yearly origin price divided by 12, formatted
            // in the yearly currency. Example: an origin price of 120 gives 10 before CurrencyUtil
            // formats it.
            String currency = mPresenter.getCurrency(PaymentInfo.Type.PRO_YEARLY);
            String monthPriceText = CurrencyUtil.getPriceApplyCurrency(monthPrice, currency);

            String strPrice = String.format(getString(R.string.subscribe_btn_C), monthPriceText, getString(R.string.subscribe_month));
            mYearBtn.updateButton(strPrice, null, 0, null, getString(R.string.subscribe_saving));

            mTvAdditionPaymentYear.setVisibility(View.VISIBLE);
            mTvAdditionPaymentYear.setText(getString(R.string.subscribe_year) + " " + price);
        }
    }

    private void setSalePurchaseButton(String promotionPrice, String price, int tag) {
        if(getActivity() == null || !mAttached) {
            return;
        }
        SpannableString ssPromotionPrice = null;
        // The span covers the whole padded string, so the strikethrough runs through the
        // surrounding spaces too. For the monthly button the first argument is the struck-through
        // text and price becomes the main text.
        SpannableString ssOriginPrice = new SpannableString(" " + promotionPrice + " ");
        ssOriginPrice.setSpan(new StrikethroughSpan(), 0, ssOriginPrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        if(tag == BTN_TAG_MONTH) {
            String strPrice = String.format(getString(R.string.subscribe_btn_C), price, getString(R.string.subscribe_month));
            mMonthBtn.updateButton(null, ssOriginPrice, 0xFF8199E8, strPrice, null);

        } else {
            // The yearly prices divided by 12 are shown as monthly prices
            float monthPromotionPrice = mPresenter.getPromotionOriginPrice(PaymentInfo.Type.PRO_YEARLY)/12f;
            // For the yearly button both figures come from the presenter, not the arguments. The
            // struck-through one is the promotion origin price divided by 12, and the main one is
            // the promotion price divided by 12, both in the yearly currency. Example: 120 and 60
            // show 10 crossed out and 5 as the monthly price. The price argument only fills the
            // extra yearly text.
            String currency = mPresenter.getCurrency(PaymentInfo.Type.PRO_YEARLY);
            String monthPromotionPriceText = CurrencyUtil.getPriceApplyCurrency(monthPromotionPrice, currency);

            ssPromotionPrice = new SpannableString(" " + monthPromotionPriceText + " ");
            ssPromotionPrice.setSpan(new StrikethroughSpan(), 0, ssPromotionPrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            String monthPriceText = CurrencyUtil.getPriceApplyCurrency(mPresenter.getPromotionPrice(PaymentInfo.Type.PRO_YEARLY)/12f, currency);
            String strPrice = String.format(getString(R.string.subscribe_btn_C), monthPriceText, getString(R.string.subscribe_month));
            mYearBtn.updateButton(null, ssPromotionPrice, 0xFF8199E8, strPrice, null);

            mTvAdditionPaymentYear.setVisibility(View.VISIBLE);
            mTvAdditionPaymentYear.setText(getString(R.string.subscribe_year) + " " + price);
        }
    }

    /**
     * Disabled buttons are dimmed to 0.7 alpha and stop taking clicks; buttons that are still null
     * are skipped.
     */
    @Override
    public void setEnablePaymentButtons(final boolean enable) {
        if(mMonthBtn != null) {
            mMonthBtn.setAlpha(enable ? 1f : 0.7f);
            mMonthBtn.setClickableButton(enable);
        }
        if(mYearBtn != null) {
            mYearBtn.setAlpha(enable ? 1f : 0.7f);
            mYearBtn.setClickableButton(enable);
        }
    }

    /**
     * Receives a subscribe button tag. Without network it only shows a toast; otherwise the tag
     * picks the PRO monthly or yearly type for the listener, and any other tag does nothing.
     */
    @Override
    public void onClick(int tag) {
        if (!DeviceUtil.isNetworkEnable(CommonContext.getApplicationContext())) {
            Toast.makeText(getActivity(), getResources().getString(R.string.err_network_connect), Toast.LENGTH_SHORT).show();
            return;
        }

        if(tag == BTN_TAG_MONTH) {
            if(mListener != null) { mListener.onSelectProductType(PaymentInfo.Type.PRO_MONTHLY); }
        } else if(tag == BTN_TAG_YEAR) {
            if(mListener != null) { mListener.onSelectProductType(PaymentInfo.Type.PRO_YEARLY); }
        }
    }

    /**
     * Only the remove-ad button, matched by id, is handled, and only while the fragment has an
     * activity and a listener.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.remove_ad_btn) {
            if(getActivity() == null) {
                return;
            }

            if(mListener != null) { mListener.onSelectLaunchAdFree(); }
        }
    }
}
