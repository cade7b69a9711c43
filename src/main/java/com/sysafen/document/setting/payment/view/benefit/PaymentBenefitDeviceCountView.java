/*
 * Benefit row whose text depends on device limits. Instead of binding its fields directly,
 * updateUI asks the presenter, which calls one of the onUpdateUI methods back with a string
 * resource and counts.
 */
package com.sysafen.document.setting.payment.view.benefit;

import android.content.Context;
import androidx.annotation.StringRes;
import android.text.Html;
import android.util.AttributeSet;

public class PaymentBenefitDeviceCountView extends PaymentBenefitBaseView
                                            implements PaymentBenefitDeviceCountPresenter.IPaymentBenefitDeviceCountView {
    private PaymentBenefitDeviceCountPresenter mPresenter;

    public PaymentBenefitDeviceCountView(Context context) {
        super(context);
    }

    public PaymentBenefitDeviceCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public PaymentBenefitDeviceCountView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init(Context context, AttributeSet attrs) {
        // The presenter must exist before super.init, because super.init ends with updateUI, which
        // this class routes to the presenter.
        mPresenter = new PaymentBenefitDeviceCountPresenterImpl(this);

        super.init(context, attrs);
    }

    @Override
    public void updateUI() {
        // With no product type, as when the row is built without attributes, nothing is drawn
        // until setProductType is called and updateUI runs again.
        if (mProductType != null)
            mPresenter.updateUI(mProductType);
    }

    @Override
    public void onUpdateUI(@StringRes int resId, int pcCount, int mobileCount) {
        if (mResIdImage != 0) {
            mIvImage.setImageResource(mResIdImage);
        }

        if (mResIdTitle != 0) {
            String colorHex = String.format("%06X", 0xFFFFFF & mColorEmphasis);
            // The title receives the color hex and the total count; for example, 3 PC and 6 mobile
            // devices are formatted as 9.
            mTvTitle.setText(Html.fromHtml(getResources().getString(mResIdTitle, colorHex, pcCount + mobileCount)));
        }

        if (mResIdDesc != 0) {
            mTvDesc.setText(getResources().getString(resId, pcCount, mobileCount));
        }
    }

    @Override
    public void onUpdateUI(@StringRes int resId, int count) {
        // Unlike the two-count overload, this one skips the zero checks, so the image, title and
        // description must all be set.
        String colorHex = String.format("%06X", 0xFFFFFF & mColorEmphasis);

        mIvImage.setImageResource(mResIdImage);
        mTvTitle.setText(Html.fromHtml(getResources().getString(mResIdTitle, colorHex, count)));
        mTvDesc.setText(getResources().getString(resId, count));
    }
}
