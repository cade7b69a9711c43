/*
 * Builds a subscription button whose inner layout is inflated only after the view has been laid
 * out, and shows a loading spinner until prices arrive. A caller first calls attachSubscribeBtn.
 * Once the posted inflation finishes, onAttach fires. Only after that can createSubscribeBtn set
 * the background and click handler, and updateButton swap the spinner for either a plain price or
 * a sale price. The mAttached flag and the null checks absorb calls that arrive before inflation.
 */
package com.sysafen.document.setting.newpayment.button;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import androidx.annotation.Nullable;
import android.text.Html;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privenex.util.DeviceUtil;
import com.officedocument.word.docx.document.viewer.R;

public class SubscribeBtn extends RelativeLayout {
    ProgressBar mPbLoading;
    ImageView mIvSale;
    RelativeLayout mRlButton;
    RelativeLayout mRlBubble;
    TextView mTvBasePrice;
    TextView mTvAdditionYear;
    TextView mTvBubble;
    TextView mTvSalePrice;
    TextView mTvSaleOriginPrice;
    /**
     * Value handed to SubscribeBtnListener.onClick, set through the int overload of setTag rather
     * than the View tag object.
     */
    int mTag = 0;
    boolean mAttached = false;

    SubscribeBtnListener mListener;
    SubscribeBtnViewListener mViewListener;

    public SubscribeBtn(Context context) {
        super(context);
    }

    public SubscribeBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTag(int tag) {
        mTag = tag;
    }

    public void attachSubscribeBtn(SubscribeBtnViewListener l) {
        mViewListener = l;
        // Posting defers inflation until after layout, so getWidth returns the measured width
        // instead of 0. For example, a width of 320dp picks the wide layout, while 300dp or less
        // picks the plain one.
        post(() -> {
            View view;
            if (DeviceUtil.convertPixelToDp(getWidth()) > 300) {
                view = inflate(getContext(), R.layout.subscribe_button_320, SubscribeBtn.this);
                // Only the wide layout has this view, so on narrow widths mTvAdditionYear stays
                // null.
                mTvAdditionYear = view.findViewById(R.id.tv_addition_payment_info_320);
            } else {
                view = inflate(getContext(), R.layout.subscribe_button, SubscribeBtn.this);
            }
            mRlButton = view.findViewById(R.id.rl_button);
            mTvBasePrice = view.findViewById(R.id.tv_base_price);
            mIvSale = view.findViewById(R.id.iv_sale);
            mTvSaleOriginPrice = view.findViewById(R.id.tv_sale_origin_price);
            mTvSalePrice = view.findViewById(R.id.tv_sale_price);
            mRlBubble = view.findViewById(R.id.rl_bubble);
            mTvBubble = view.findViewById(R.id.tv_bubble);
            mPbLoading = view.findViewById(R.id.pb_loading);
            // mAttached is set before onAttach, so an updateButton call made synchronously
            // inside onAttach takes effect.
            mAttached = true;
            mViewListener.onAttach();
        });
    }

    /**
     * Precondition: onAttach has already fired, since every view field used here is null until the
     * posted inflation runs. Clears old prices and shows an indeterminate, white-tinted spinner
     * with the bubble hidden.
     */
    public void createSubscribeBtn(int bgRes, SubscribeBtnListener listener) {
        mListener = listener;
        mTvBasePrice.setText("");
        mTvSaleOriginPrice.setText("");
        mTvSalePrice.setText("");
        mPbLoading.setVisibility(VISIBLE);
        mPbLoading.setIndeterminate(true);
        mPbLoading.setMax(100);
        mPbLoading.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
        mRlBubble.setVisibility(INVISIBLE);
        mRlButton.setBackgroundResource(bgRes);
        mRlButton.setClickable(true);
        // mTag is read at click time, so calling setTag after this still changes the value passed
        // to onClick.
        mRlButton.setOnClickListener(v -> mListener.onClick(mTag));
    }

    /**
     * Calls before attachment are dropped. A non-null basePriceHtml wins; otherwise the sale
     * branch runs only if salePriceOriginText is non-null. With both null, nothing changes and the
     * spinner stays visible.
     */
    public void updateButton(@Nullable String basePriceHtml, @Nullable SpannableString salePriceOriginText,
            int saleOriginColor, @Nullable String salePriceHtml, @Nullable String bubbleHtml) {
        if (!mAttached) {
            return;
        }
        if (basePriceHtml != null) {
            // 할인 없음, 기본 가격만 보여줌.
            mTvBasePrice.setText(Html.fromHtml(basePriceHtml));

            // A null bubble leaves the bubble in whatever state it was, rather than hiding it.
            if (bubbleHtml != null) {
                mTvBubble.setText(Html.fromHtml(bubbleHtml));
                mRlBubble.setVisibility(VISIBLE);
            }
            mPbLoading.setVisibility(GONE);
        } else if (salePriceOriginText != null) {
            mTvSaleOriginPrice.setText(salePriceOriginText);
            mTvSaleOriginPrice.setTextColor(saleOriginColor);
            mTvSalePrice.setText(Html.fromHtml(salePriceHtml));
            mIvSale.setVisibility(VISIBLE);
            mRlBubble.setVisibility(INVISIBLE);
            mPbLoading.setVisibility(GONE);
        }
    }

    /**
     * The null checks let this run before attachment, and also cover narrow layouts where
     * mTvAdditionYear is null.
     */
    public void showProgressButton() {
        if (mTvBasePrice != null) {
            mTvBasePrice.setText("");
        }
        if (mTvSaleOriginPrice != null) {
            mTvSaleOriginPrice.setText("");
        }
        if (mTvSalePrice != null) {
            mTvSalePrice.setText("");
        }
        if (mPbLoading != null) {
            mPbLoading.setVisibility(View.VISIBLE);
        }
        if (mTvAdditionYear != null) {
            mTvAdditionYear.setText("");
        }
    }

    public void showBubbleSaving(String bubbleHtml) {
        if (bubbleHtml != null) {
            mTvBubble.setText(Html.fromHtml(bubbleHtml));
            mRlBubble.setVisibility(VISIBLE);
        }
    }

    /**
     * Hiding uses INVISIBLE, so the bubble keeps its space in the layout.
     */
    public void setBubbleVisibility(boolean isVisibility) {
        if (isVisibility) {
            mRlBubble.setVisibility(VISIBLE);
        } else {
            mRlBubble.setVisibility(INVISIBLE);
        }
    }

    /**
     * Does nothing until attachment.
     */
    public void setClickableButton(boolean isClickable) {
        if (mAttached && mRlButton != null) {
            mRlButton.setClickable(isClickable);
        }
    }

    public interface SubscribeBtnListener {
        void onClick(int tag);
    }

    public interface SubscribeBtnViewListener {
        void onAttach();
    }
}
