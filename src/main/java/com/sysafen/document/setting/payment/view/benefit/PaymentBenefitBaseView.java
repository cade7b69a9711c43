/*
 * Benefit row showing an image, a title and a description, set up either from XML attributes or
 * through chainable setters. Each constructor runs init, which inflates the views, reads
 * attributes when they are given, and calls updateUI. Subclasses change the layout by overriding
 * initViews, or the text by overriding updateUI. Setters only store values, so the caller must
 * call updateUI afterwards to show them.
 */
package com.sysafen.document.setting.payment.view.benefit;

import android.content.Context;
import android.content.res.TypedArray;
import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.officedocument.word.docx.document.viewer.R;

public class PaymentBenefitBaseView extends RelativeLayout {
    protected ImageView mIvImage;
    protected TextView mTvTitle;
    protected TextView mTvDesc;
    protected @DrawableRes int mResIdImage;
    protected @StringRes int mResIdTitle;
    protected @StringRes int mResIdDesc;
    protected @ColorInt int mColorEmphasis;
    protected String mProductType;

    public PaymentBenefitBaseView(Context context) {
        super(context);
        init(context, null);
    }

    public PaymentBenefitBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PaymentBenefitBaseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * Each setter returns this, so calls can be chained before a final updateUI.
     */
    public PaymentBenefitBaseView setProductType(String type) {
        mProductType = type;
        return this;
    }

    public PaymentBenefitBaseView setResIdImage(@DrawableRes int resId) {
        mResIdImage = resId;
        return this;
    }

    public PaymentBenefitBaseView setResIdTitle(@StringRes int resId) {
        mResIdTitle = resId;
        return this;
    }

    public PaymentBenefitBaseView setResIdDesc(@StringRes int resId) {
        mResIdDesc = resId;
        return this;
    }

    public PaymentBenefitBaseView setColorEmphasis(@ColorRes int color) {
        // The resolved ARGB int is stored rather than the resource id, because updateUI formats
        // that int into the title.
        mColorEmphasis = getResources().getColor(color);
        return this;
    }

    protected void init(Context context, AttributeSet attrs) {
        // Views are inflated first because updateUI, at the end of this method, dereferences them.
        initViews(context);

        if (attrs != null)
            getValuesFromAttrs(context, attrs);

        updateUI();
    }

    protected void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.payment_benefit_view, this);

        mIvImage = (ImageView) view.findViewById(R.id.ivImage);
        mTvTitle = (TextView) view.findViewById(R.id.tvTitle);
        mTvDesc = (TextView) view.findViewById(R.id.tvDesc);
    }

    protected void getValuesFromAttrs(Context context, AttributeSet attrs) {
        TypedArray a = null;

        try {
            // The numbers passed to the getters are positions within the PaymentBenefitBaseView
            // styleable array. Missing values come back as 0 or null, and the finally block
            // recycles the TypedArray even if reading throws.
            a = context.obtainStyledAttributes(attrs,
                    com.sysafen.viewer.document.excelviewer.pdf.pdfeditor.R.styleable.PaymentBenefitBaseView);
            mResIdImage = a.getResourceId(3, 0);
            mResIdTitle = a.getResourceId(4, 0);
            mResIdDesc = a.getResourceId(2, 0);
            mColorEmphasis = a.getColor(0, 0);
            mProductType = a.getString(1);
        } finally {
            if (a != null) {
                a.recycle();
            }
        }
    }

    public void updateUI() {
        // A zero id means the value was never set, so that view keeps whatever the layout gives
        // it.
        if (mResIdImage != 0) {
            mIvImage.setImageResource(mResIdImage);
        }

        if (mResIdTitle != 0) {
            // Only the low 24 bits are kept, which drops the alpha. For example, 0xFF1D7FF9
            // becomes "1D7FF9", which is then passed as the title's format argument and parsed as
            // HTML.
            String colorHex = String.format("%06X", 0xFFFFFF & mColorEmphasis);
            mTvTitle.setText(Html.fromHtml(getResources().getString(mResIdTitle, colorHex)));
        }

        if (mResIdDesc != 0) {
            mTvDesc.setText(mResIdDesc);
        }
    }
}
