/*
 * Benefit row that differs from PaymentBenefitBaseView only in the layout it inflates. Attribute
 * reading, setters and text updates all come from the base class.
 */
package com.sysafen.document.setting.payment.view.benefit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.officedocument.word.docx.document.viewer.R;

public class PaymentBenefitAdFreeView extends PaymentBenefitBaseView {
    public PaymentBenefitAdFreeView(Context context) {
        super(context);
    }

    public PaymentBenefitAdFreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PaymentBenefitAdFreeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this view as root attaches the layout to it. The base init calls this
        // before reading attributes and updating the UI, so this layout must contain all three
        // ids.
        View view = inflater.inflate(R.layout.payment_benefit_ad_free_view, this);

        mIvImage = (ImageView) view.findViewById(R.id.ivImage);
        mTvTitle = (TextView) view.findViewById(R.id.tvTitle);
        mTvDesc = (TextView) view.findViewById(R.id.tvDesc);
    }
}
