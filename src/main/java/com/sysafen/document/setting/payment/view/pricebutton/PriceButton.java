/*
 * A price button whose look depends on a payment type and a promotion flag. Each setter stores its
 * value and calls updateUI. That call asks the presenter, which calls back with either the normal
 * or the promotion layout, and both callbacks first apply the stored price, original price and
 * progress state. The presenter calls back only for a known type. Until setType gives one, values
 * from the other setters are stored but not shown.
 */
package com.sysafen.document.setting.payment.view.pricebutton;

import android.content.Context;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sysafen.document.setting.payment.PaymentInfo;
import com.officedocument.word.docx.document.viewer.R;

public class PriceButton extends RelativeLayout implements PriceButtonPresenter.PriceButtonView {
    private PriceButtonPresenter mPresenter;
    /**
     * Starts true, so the loading spinner shows until setShowProgress(false) is called and a known
     * type is set.
     */
    private boolean mShowProgress = true;

    private String mPrice;
    /**
     * Filled by setOriginalPrice. When not null it is shown in the struck-through PriceTextView,
     * and null hides that view.
     */
    private String mDiscountPrice;
    private boolean mShowPromotion;

    private TextView mTvTrialPeriod;
    private RelativeLayout mRlPrice;
    private TextView mTvPeriod;
    private TextView mTvPrice;
    private PriceTextView mPTVPriceOriginal;
    private ProgressBar mPbPaymentLoading;
    private ImageView mIvTrialBadge;
    protected PaymentInfo.Type mType;

    public PriceButton(Context context) {
        super(context);
        init(context);
    }

    public PriceButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PriceButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Created before inflation so the presenter exists for the updateUI call at the end of
        // init.
        mPresenter = new PriceButtonPresenterImpl(this);

        LayoutInflater.from(context).inflate(R.layout.btn_payment_price, this);

        mTvTrialPeriod = (TextView) findViewById(R.id.tvTrialPeriod);
        mRlPrice = (RelativeLayout) findViewById(R.id.rlPrice);
        mTvPeriod = (TextView) findViewById(R.id.tvPeriod);
        mTvPrice = (TextView) findViewById(R.id.tvPrice);
        mPTVPriceOriginal = (PriceTextView) findViewById(R.id.tvPriceOriginal);
        mPbPaymentLoading = (ProgressBar) findViewById(R.id.pbPaymentLoading);
        mIvTrialBadge = (ImageView) findViewById(R.id.ivTrialBadge);

        // mType is still null here, so the presenter makes no callback and the inflated layout's
        // defaults stay in place.
        updateUI();
    }

    public void setShowProgress(boolean showProgress) {
        mShowProgress = showProgress;

        updateUI();
    }

    public void setShowPromotion(boolean showPromotion) {
        mShowPromotion = showPromotion;

        updateUI();
    }

    public void setShowPrice(@NonNull String price) {
        mPrice = price;

        updateUI();
    }

    public void setOriginalPrice(@Nullable String price) {
        mDiscountPrice = price;

        updateUI();
    }

    /**
     * A null or unrecognised type stops the presenter from calling back, so the visible state is
     * left as it was.
     */
    public void setType(@Nullable PaymentInfo.Type type) {
        mType = type;
        updateUI();
    }

    protected void updateUI() {
        mPresenter.updateUI(mType, mShowPromotion);
    }

    /**
     * A null mPrice leaves the previous price text in place rather than clearing it.
     */
    private void onUpdateUI() {
        if(mPrice != null) {
            mTvPrice.setText(mPrice);
        }

        if(mDiscountPrice != null) {
            mPTVPriceOriginal.setVisibility(VISIBLE);
            mPTVPriceOriginal.setText(mDiscountPrice);
        } else {
            mPTVPriceOriginal.setVisibility(GONE);
        }

        if (mShowProgress) {
            mPbPaymentLoading.setVisibility(VISIBLE);
        } else {
            mPbPaymentLoading.setVisibility(GONE);
        }
    }

    @Override
    public void onUpdateNormalUI(@StringRes int periodRes, @DrawableRes int backgroundRes) {
        onUpdateUI();

        // The normal layout hides the trial label and badge that a promotion update may have
        // shown.
        mTvTrialPeriod.setVisibility(GONE);
        mIvTrialBadge.setVisibility(GONE);

        mTvPeriod.setText(periodRes);
        mRlPrice.setBackgroundResource(backgroundRes);
    }

    @Override
    public void onUpdateUIPromotionUI(@DrawableRes int trialBackgroundRes, @StringRes int periodRes, @DrawableRes int priceBackgroundRes) {
        onUpdateUI();

        // Shown again because a previous normal update may have hidden them.
        mTvTrialPeriod.setVisibility(VISIBLE);
        mIvTrialBadge.setVisibility(VISIBLE);

        mTvTrialPeriod.setBackgroundResource(trialBackgroundRes);
        mTvPeriod.setText(periodRes);
        mRlPrice.setBackgroundResource(priceBackgroundRes);
    }
}
