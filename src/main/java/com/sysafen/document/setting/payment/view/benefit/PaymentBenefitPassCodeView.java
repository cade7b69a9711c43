/*
 * Benefit row that reuses the base binding, then rewrites the description with a second string
 * resource as its format argument.
 */
package com.sysafen.document.setting.payment.view.benefit;

import android.content.Context;
import android.util.AttributeSet;

import com.officedocument.word.docx.document.viewer.R;

public class PaymentBenefitPassCodeView extends PaymentBenefitBaseView {

    public PaymentBenefitPassCodeView(Context context) {
        super(context);
    }

    public PaymentBenefitPassCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PaymentBenefitPassCodeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void updateUI() {
        // The base call sets the description first, and the line below replaces it whenever a
        // description id is set.
        super.updateUI();

        if (mResIdDesc != 0) {
            mTvDesc.setText(getResources().getString(mResIdDesc, getResources().getString(R.string.polarisdrive)));
        }
    }
}
