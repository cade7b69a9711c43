/*
 * Shows the signed-in user's name, email, portrait and service tier in a header, or a login prompt
 * for guests. The presenter is created with this view, decides which state applies and calls back
 * onSetUserInfoProfile or onSetGuestUserInfoProfile. setUserInfoProfile starts that exchange.
 * setUserInfoPortrait is a separate call that loads the portrait from the presenter and recolours
 * the header by the tier read from PoLinkUserInfo. Taps on the login prompt go to an optional
 * listener.
 */
package com.sysafen.document.fragment;

import android.content.Context;
import android.graphics.Color;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.common.polink.PoLinkUserInfo;
import com.officedocument.word.docx.document.viewer.R;

public class NavigatorUserInfoView extends LinearLayout implements FmtHomeNavigatorUserInfoPresenter.FmtHomeNavigatorUserInfoView {
    private View mRootView;
    private ViewGroup mLevelBanner;
    private TextView mLevelDescription;
    private ImageView mIvUserThumb;
    private ImageView mCrownBadge;
    private TextView mTvName;
    private TextView mTvPleaseLogin;
    private TextView mTvEmail;
    /**
     * The presenter receives this view before the constructor body has looked up the child views,
     * so any callback into the view must wait until construction finishes.
     */
    private FmtHomeNavigatorUserInfoPresenter mPresenter = new FmtHomeNavigatorUserInfoPresenterImpl(this);

    public void setListener(FmtHomeNavigatorUserInfoListener mListener) {
        this.mListener = mListener;
    }

    /**
     * This is null until setListener is called, and taps on the login prompt are then ignored.
     */
    private FmtHomeNavigatorUserInfoListener mListener;

    public NavigatorUserInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated without a parent, so the layout params on its root are dropped.
        // It is then added as the single child of this LinearLayout.
        mRootView = LayoutInflater.from(context).inflate(R.layout.fmt_home_navigator_userinfo, null);
        mLevelBanner = (ViewGroup) mRootView.findViewById(R.id.llLevelBanner);
        mLevelDescription = (TextView)mRootView.findViewById(R.id.levelDescription);
        mIvUserThumb = (ImageView)mRootView.findViewById(R.id.ivUserThumb);
        mCrownBadge = (ImageView) mRootView.findViewById(R.id.crownBadge);
        mTvName = (TextView)mRootView.findViewById(R.id.tvName);
        mTvPleaseLogin = (TextView)mRootView.findViewById(R.id.tvPleaseLogin);
        mTvEmail = (TextView)mRootView.findViewById(R.id.tvEmail);


        // Only the login prompt text forwards clicks, through the method reference, to the
        // listener.
        mTvPleaseLogin.setOnClickListener(this::onClickInduceLogin);
        addView(mRootView);
    }

    public void setUserInfoProfile(){ mPresenter.setUserInfoProfile(); }

    /**
     * Guest state hides name and email and shows the login prompt. Portrait, colours and tier
     * banner are left untouched.
     */
    @Override
    public void onSetGuestUserInfoProfile() {
        mTvName.setVisibility(GONE);
        mTvPleaseLogin.setVisibility(VISIBLE);
        mTvEmail.setVisibility(GONE);
    }

    public void onClickInduceLogin(View v){
        if(mListener != null){
            mListener.onClickInduceLogin();

        }
    }

    public interface FmtHomeNavigatorUserInfoListener {
        void onClickInduceLogin();
    }

    /**
     * Signed-in state is the reverse of the guest state: name and email are shown with the given
     * text and the login prompt is hidden.
     */
    @Override
    public void onSetUserInfoProfile(String aName, String aEmail) {
        mTvName.setVisibility(VISIBLE);
        mTvPleaseLogin.setVisibility(GONE);
        mTvName.setText(aName);
        mTvEmail.setVisibility(VISIBLE);
        mTvEmail.setText(aEmail);
    }

    /**
     * Tiers are checked in a fixed order, so a user matching several flags gets only the first:
     * pro, smart, business, Orange, LG plan, then the default. Every branch sets the background,
     * banner visibility and text colours. Only the business, Orange and LG plan branches set the
     * crown badge image, so the other branches keep whatever badge was there before.
     */
    public void setUserInfoPortrait(){
        mIvUserThumb.setImageDrawable(mPresenter.getUserPortrait());
        mIvUserThumb.setScaleType(ImageView.ScaleType.FIT_XY);
        if (PoLinkUserInfo.getInstance().isProServiceUser()) {
            mRootView.setBackgroundColor(Color.parseColor("#0029ad"));
            mLevelDescription.setText(R.string.using_pro_service);

            mLevelBanner.setVisibility(View.VISIBLE);
            mTvName.setTextColor(Color.parseColor("#c7d4ff"));
            mTvEmail.setTextColor(Color.parseColor("#90aaff"));
        } else if (PoLinkUserInfo.getInstance().isSmartServiceUser()) {
            mRootView.setBackgroundColor(Color.parseColor("#0572f9"));
            mLevelDescription.setText(R.string.using_smart_service);

            mLevelBanner.setVisibility(View.VISIBLE);
            mTvName.setTextColor(Color.parseColor("#d5e7ff"));
            mTvEmail.setTextColor(Color.parseColor("#a4cdff"));
        } else if (PoLinkUserInfo.getInstance().isB2BUser()) {
            mRootView.setBackgroundColor(Color.parseColor("#102362"));
            mLevelDescription.setText(R.string.using_business_service);
            mLevelBanner.setVisibility(View.VISIBLE);
            mTvName.setTextColor(Color.parseColor("#c7d4ff"));
            mTvEmail.setTextColor(Color.parseColor("#90aaff"));
            mCrownBadge.setImageResource(R.drawable.ico_crown_business);
        } else if (PoLinkUserInfo.getInstance().isOrangeUser()) {
            mRootView.setBackgroundColor(Color.parseColor("#102362"));
            mLevelDescription.setText(R.string.using_orange_service);

            mLevelBanner.setVisibility(View.VISIBLE);
            mTvName.setTextColor(Color.parseColor("#c7d4ff"));
            mTvEmail.setTextColor(Color.parseColor("#90aaff"));
            mCrownBadge.setImageResource(R.drawable.ico_crown_business);
        } else if (PoLinkUserInfo.getInstance().isLgPlanServiceUser()) {
            mRootView.setBackgroundColor(Color.parseColor("#102362"));
            mLevelDescription.setText(R.string.lgplanAccount);
            mLevelBanner.setVisibility(View.VISIBLE);
            mTvName.setTextColor(Color.parseColor("#c7d4ff"));
            mTvEmail.setTextColor(Color.parseColor("#90aaff"));
            mCrownBadge.setImageResource(R.drawable.ico_crown_business);
        } else {
            mRootView.setBackgroundColor(Color.parseColor("#f5f5f5"));

            mLevelBanner.setVisibility(View.GONE);
            mTvName.setTextColor(Color.parseColor("#3c4650"));
            mTvEmail.setTextColor(Color.parseColor("#aab4be"));
        }
    }
}
