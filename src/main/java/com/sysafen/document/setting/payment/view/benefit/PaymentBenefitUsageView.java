/*
 * A benefit row that shows storage usage. On init it builds its presenter. updateUI sends the
 * product type from the base view to the presenter. The presenter's callback then sets the image,
 * an HTML title tinted with the emphasis color, and the description.
 */
package com.sysafen.document.setting.payment.view.benefit;

import android.content.Context;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import android.text.Html;
import android.util.AttributeSet;

public class PaymentBenefitUsageView extends PaymentBenefitBaseView implements PaymentBenefitUsagePresenter.IPaymentBenefitUsageView {
    private PaymentBenefitUsagePresenter mPresenter;

    public PaymentBenefitUsageView(Context context) {
        super(context);
    }

    public PaymentBenefitUsageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PaymentBenefitUsageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context, AttributeSet attrs) {
        // The presenter is assigned before the base init runs, so any updateUI call made from
        // there finds it set.
        mPresenter = new PaymentBenefitUsagePresenterImpl(this);
        super.init(context, attrs);
    }

    @Override
    public void updateUI() {
        // With no product type set, nothing is requested and the row keeps what it already shows.
        if (mProductType != null) {
            mPresenter.updateUI(mProductType);
        }
    }

    @Override
    public void onUpdateUI(@DrawableRes int resourceId, @StringRes int titleResourceId, String usage, @StringRes int descResourceId) {
        // The mask drops the alpha byte and formats the RGB as six hex digits, so 0xFF3366CC
        // becomes "3366CC".
        String color = String.format("%06X", (0xFFFFFF & mColorEmphasis));
        mIvImage.setImageResource(resourceId);

        if(usage != null) {
            // The title resource is a format string: the color goes in the first argument and,
            // when given, the usage text in the second. The result is parsed as HTML.
            mTvTitle.setText(Html.fromHtml(getResources().getString(titleResourceId, color, usage)));
        } else {
            mTvTitle.setText(Html.fromHtml(getResources().getString(titleResourceId, color)));
        }

        mTvDesc.setText(descResourceId);
    }
}
