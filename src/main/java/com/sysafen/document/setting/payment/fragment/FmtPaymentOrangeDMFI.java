/*
 * Configures another payment screen variant on top of FmtNewPaymentBase, again with no plan types
 * and with payment buttons reported as disabled. Title, image and default description all return
 * 0. After the base builds the UI, the presenter is asked to hide the product info. The benefit
 * list has five entries.
 */
package com.sysafen.document.setting.payment.fragment;

import android.graphics.Color;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import android.view.View;

import com.sysafen.document.setting.newpayment.fragment.FmtNewPaymentBase;
import com.sysafen.document.setting.payment.PaymentInfo;
import com.sysafen.document.setting.payment.view.benefit.PaymentBenefitViewFactory;
import com.sysafen.sub.R;

public class FmtPaymentOrangeDMFI extends FmtNewPaymentBase {
    @Override
    protected void initUI(final View rootView) {
        super.initUI(rootView);
        // This is called after super.initUI, so the views being hidden already exist. This variant
        // hides the product info rather than the payment button.
        mPresenter.hideProductInfo();
    }

    @Override
    public int getActionbarColor() {
        return Color.parseColor("#1d7ff9");
    }

    @Override
    public int getStatusbarColor() {
        return Color.parseColor("#0f69d7");
    }

    @Override
    @StringRes
    public int getTitle() {
        return 0;
    }

    @Override
    @DrawableRes
    public int getImage() {
        return 0;
    }

    @Override
    @StringRes
    public int getDefaultDesc() {
        return 0;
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
        return PaymentBenefitViewFactory.ProductType.ORANGE_DMFI;
    }

    @Override
    public void makeBenefits() {
        // Five benefit rows are added in this order. Unlike the other variant, there is no search
        // row and no ad-free row.
        addBenefit(PaymentBenefitViewFactory.ViewType.USAGE);
        addBenefit(PaymentBenefitViewFactory.ViewType.DEVICE_COUNT);
        addBenefit(PaymentBenefitViewFactory.ViewType.PDF_ANNOTATION);
        addBenefit(PaymentBenefitViewFactory.ViewType.PDF_EXPORT);
        addBenefit(PaymentBenefitViewFactory.ViewType.DRAWING_PEN);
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
        return R.drawable.abc_text_select_handle_middle_mtrl_dark;
    }
}
