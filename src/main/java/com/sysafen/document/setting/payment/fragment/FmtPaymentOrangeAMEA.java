/*
 * Configures one payment screen variant on top of FmtNewPaymentBase by overriding its colors,
 * title, image, description, product type and benefit list. It offers no monthly or yearly plan
 * type and reports payment buttons as disabled. After the base builds the UI, it asks the
 * presenter to hide the payment button.
 */
package com.sysafen.document.setting.payment.fragment;

import android.graphics.Color;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import android.view.View;

import com.privenex.common.CoLog;
import com.sysafen.document.setting.newpayment.fragment.FmtNewPaymentBase;
import com.sysafen.document.setting.payment.PaymentInfo;
import com.sysafen.document.setting.payment.view.benefit.PaymentBenefitViewFactory;
import com.officedocument.word.docx.document.viewer.R;

public class FmtPaymentOrangeAMEA extends FmtNewPaymentBase {
    @Override
    protected void initUI(final View rootView) {
        super.initUI(rootView);
        // This runs after super.initUI, so the base layout already exists when the presenter hides
        // the payment button.
        mPresenter.hidePaymentButton();
    }

    @Override
    public int getActionbarColor() {
        // Color.parseColor turns the hex string into an opaque ARGB int. The status bar takes its
        // own, separate value from getStatusbarColor.
        return Color.parseColor("#1d7ff9");
    }

    @Override
    public int getStatusbarColor() {
        return Color.parseColor("#0f69d7");
    }

    @Override
    @StringRes
    public int getTitle() {
        CoLog.d(tag(), "[x1210x] getTitle()");
        return R.string.orange_upgrade_to_premium;
    }

    @Override
    @DrawableRes
    public int getImage() {
        CoLog.d(tag(), "[x1210x] getImage()");
        return R.drawable.p_premium_mark_service;
    }

    @Override
    @StringRes
    public int getDefaultDesc() {
        CoLog.d(tag(), "[x1210x] getDefaultDesc()");
        return R.string.orange_paymentDescription2;
    }

    @Override
    public PaymentInfo.Type getMonthlyType() {
        return null;
    }

    @Override
    public PaymentInfo.Type getYearlyType() {
        return null;
    }

    @Override
    public PaymentBenefitViewFactory.ProductType getProductType() {
        return PaymentBenefitViewFactory.ProductType.ORANGE_AMEA;
    }

    @Override
    public void makeBenefits() {
        // Each addBenefit call adds one benefit row, in the order of the calls, for seven rows in
        // all. Unlike the other variant, this list includes search and ad-free rows.
        addBenefit(PaymentBenefitViewFactory.ViewType.USAGE);
        addBenefit(PaymentBenefitViewFactory.ViewType.DEVICE_COUNT);
        addBenefit(PaymentBenefitViewFactory.ViewType.PDF_ANNOTATION);
        addBenefit(PaymentBenefitViewFactory.ViewType.PDF_EXPORT);
        addBenefit(PaymentBenefitViewFactory.ViewType.DOC_SEARCH);
        addBenefit(PaymentBenefitViewFactory.ViewType.DRAWING_PEN);
        addBenefit(PaymentBenefitViewFactory.ViewType.AD_FREE);
    }

    @Override
    public boolean isEnabledPaymentButtons() {
        return false;
    }

    @Override
    public int getChinaDesc() {
        return 0;
    }

    @Override
    @ColorRes
    public int getColorEmphasis() {
        return com.sysafen.sub.R.drawable.abc_text_select_handle_middle_mtrl_dark;
    }
}
