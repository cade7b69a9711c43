/*
 * Compound view for the settings screen that shows the user's photo, name and email, plus a
 * coloured banner describing the account's service level. It inflates its layout once in the
 * constructor and caches the child views, along with the crown image and description colours from
 * that layout. The presenter does the filling: setUserInfoProfile asks it to call back
 * onSetGuestUserInfoProfile or onSetUserInfoProfile, and setUserInfoPortrait takes the portrait
 * from it and styles the banner by checking account kinds in a fixed order. setUsageExceed
 * replaces the email line with an over-capacity message.
 */
package com.sysafen.document.setting;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.common.polink.PoLinkUserInfo;
import com.sysafen.document.fragment.FmtHomeNavigatorUserInfoPresenter;
import com.sysafen.document.fragment.FmtHomeNavigatorUserInfoPresenterImpl;
import com.sysafen.document.fragment.NavigatorUserInfoView;
import com.officedocument.word.docx.document.viewer.R;

/**
 * 설정화면의 유저 프로파일 정보 View
 */
public class SettingUserLevelBannerView extends LinearLayout implements FmtHomeNavigatorUserInfoPresenter.FmtHomeNavigatorUserInfoView {

    private static final String TAG = NavigatorUserInfoView.class.getSimpleName();

    private ImageView mCrownBadge;
    private ImageView mIvUserThumb;
    private ImageView mIvAllow;
    private TextView mLevelDescription;
    private TextView mTvName;
    private TextView mTvEmail;
    private View mRootView;
    private ViewGroup mLevelBanner;
    /**
     * These hold the crown image and description colours as the layout first gives them, so the
     * pro and smart branches can restore them after other branches have swapped the crown or
     * recoloured the text.
     */
    private Drawable mLayoutCrown;
    private ColorStateList mLayoutDescriptionColors;

    private FmtHomeNavigatorUserInfoPresenter mPresenter = new FmtHomeNavigatorUserInfoPresenterImpl(this);

    private UserInfoListener mListener;

    public void setListener( UserInfoListener listener ) {
        mListener = listener;
    }

    public interface UserInfoListener {
        void onClickInduceLogin();
    }

    public SettingUserLevelBannerView(Context context, @Nullable AttributeSet attrs) {

        super(context, attrs);

        // The layout is inflated without a parent and then added as the only child of this
        // LinearLayout, so inflation does not apply the layout root's parameters.
        mRootView = LayoutInflater.from(context).inflate(R.layout.layout_setting_user_level_banner, null);

        mLevelBanner        = (ViewGroup) mRootView.findViewById(R.id.llLevelBanner);
        mLevelDescription   = (TextView) mRootView.findViewById(R.id.levelDescription);
        mIvUserThumb        = (ImageView) mRootView.findViewById(R.id.ivUserThumb);
        mCrownBadge         = (ImageView) mRootView.findViewById(R.id.crownBadge);
        mTvName             = (TextView) mRootView.findViewById(R.id.tvName);
        mTvEmail            = (TextView) mRootView.findViewById(R.id.tvEmail);
        mIvAllow            = (ImageView) mRootView.findViewById(R.id.allow);
        // These are read here, before any branch changes the views, so they hold the layout's
        // original values.
        mLayoutCrown        = mCrownBadge.getDrawable();
        mLayoutDescriptionColors = mLevelDescription.getTextColors();

        addView( mRootView );
    }

    public void setUserInfoProfile() {
        mPresenter.setUserInfoProfile();
    }

    @Override
    public void onSetGuestUserInfoProfile()
    {
        mTvName.setVisibility(View.VISIBLE);
        // A guest sees the app name from the link library's resources in place of a name, and a
        // guest label in place of an email.
        mTvName.setText( com.privenex.link.R.string.app_name );
        mTvEmail.setVisibility(View.VISIBLE);
        mTvEmail.setText( R.string.guest_user );
    }

    @Override
    public void onSetUserInfoProfile( String name, String email ) {
        mTvName.setVisibility(View.VISIBLE);
        mTvName.setText( name );
        mTvEmail.setVisibility(View.VISIBLE);
        mTvEmail.setText( email );
    }

    /**
     * Smart-service users get one text colour and everyone else another. The email text itself is
     * replaced, so onSetUserInfoProfile must run again before the email shows.
     */
    public void setUsageExceed()
    {
        if( PoLinkUserInfo.getInstance().isSmartServiceUser()== true){
            mTvEmail.setTextColor(Color.parseColor("#ffc900"));
        }else{
            mTvEmail.setTextColor(Color.parseColor("#f85c5c"));
        }
        mTvEmail.setText( R.string.home_card_userstatus_overcapacity_offline_smart );
    }

    public void setUserInfoPortrait()
    {
        mIvUserThumb.setImageDrawable( mPresenter.getUserPortrait() );
        mIvUserThumb.setScaleType(ImageView.ScaleType.FIT_XY);

        // The checks run in a fixed order and only the first match applies, so an account that is
        // both pro and smart gets the pro styling.
        if( PoLinkUserInfo.getInstance().isProServiceUser() ){

            // Pro accounts restore the crown and description colours saved in the constructor, so
            // a view earlier styled for a guest or business account goes back to the layout's
            // defaults.
            mRootView.setBackgroundColor( Color.parseColor("#0029ad") );
            mLevelDescription.setText( R.string.using_pro_service );
            mLevelDescription.setTextColor(mLayoutDescriptionColors);
            mCrownBadge.setImageDrawable(mLayoutCrown);
            mCrownBadge.setVisibility(View.VISIBLE);
            mLevelBanner.setVisibility(View.VISIBLE);
            mTvName.setTextColor(Color.parseColor("#c7d4ff"));
            mTvEmail.setTextColor(Color.parseColor("#90aaff"));

        } else if( PoLinkUserInfo.getInstance().isSmartServiceUser() ){

            mRootView.setBackgroundColor( Color.parseColor("#0572f9") );
            mLevelDescription.setText( R.string.using_smart_service );
            mLevelDescription.setTextColor(mLayoutDescriptionColors);
            mCrownBadge.setImageDrawable(mLayoutCrown);
            mCrownBadge.setVisibility(View.VISIBLE);
            mLevelBanner.setVisibility(View.VISIBLE);
            mTvName.setTextColor(Color.parseColor("#d5e7ff"));
            mTvEmail.setTextColor(Color.parseColor("#a4cdff"));

        }else if( PoLinkUserInfo.getInstance().isB2BUser() ){

            // The business-type branches keep the current description colour and crown visibility
            // and only swap the crown to the business icon; they do not restore mLayoutCrown.
            mRootView.setBackgroundColor( Color.parseColor("#102362") );
            mLevelDescription.setText( R.string.using_business_service );
            mLevelBanner.setVisibility(View.VISIBLE);
            mTvName.setTextColor(Color.parseColor("#c7d4ff"));
            mTvEmail.setTextColor(Color.parseColor("#90aaff"));
            mCrownBadge.setImageResource(R.drawable.ico_crown_business);
        }else if( PoLinkUserInfo.getInstance().isOrangeUser() ) {

            mRootView.setBackgroundColor(Color.parseColor("#102362"));
            mLevelDescription.setText(R.string.using_orange_service);
            mLevelBanner.setVisibility(View.VISIBLE);
            mTvName.setTextColor(Color.parseColor("#c7d4ff"));
            mTvEmail.setTextColor(Color.parseColor("#90aaff"));
            mCrownBadge.setImageResource(R.drawable.ico_crown_business);

        }else if( PoLinkUserInfo.getInstance().isLgPlanServiceUser() ){

            mRootView.setBackgroundColor( Color.parseColor("#102362") );
            mLevelDescription.setText( R.string.lgplanAccount );
            mLevelBanner.setVisibility(View.VISIBLE);
            mTvName.setTextColor(Color.parseColor("#c7d4ff"));
            mTvEmail.setTextColor(Color.parseColor("#90aaff"));
            mCrownBadge.setImageResource(R.drawable.ico_crown_business);

        }
        else if( PoLinkUserInfo.getInstance().isGuestUser() ){

            // Guest and basic accounts hide the crown but keep its space with INVISIBLE, grey the
            // description and switch the arrow to the black icon. The background colour is left as
            // it was.
            mLevelBanner.setVisibility(View.VISIBLE);
            mCrownBadge.setVisibility(View.INVISIBLE);
            mLevelDescription.setText( R.string.please_login );
            mLevelDescription.setTextColor(Color.parseColor("#7e7e7e"));
            mIvAllow.setImageResource(R.drawable.ico_arrow_black);
        }
        else{

            mLevelBanner.setVisibility(View.VISIBLE);
            mCrownBadge.setVisibility(View.INVISIBLE);
            mLevelDescription.setText( R.string.string_use_basic);
            mLevelDescription.setTextColor(Color.parseColor("#7e7e7e"));
            mIvAllow.setImageResource(R.drawable.ico_arrow_black);
        }
    }
}
