/*
 * Preference row that shows the account header: a level badge, a usage banner and buttons for
 * login, the user guide and purchase. Each bind looks up the views, runs init so the current user
 * level is pushed through the presenter, then marks loading as complete and routes all clicks to
 * one listener. Setters from outside go to a PrefAccountInfoPresenterImpl built with this object
 * as its view. The onSetAccountLevel callbacks each switch the buttons for one level family, and
 * every one of them checks for null first, since a call can arrive before any view is bound.
 */
package com.sysafen.document.setting;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.privenex.common.polink.PoLinkProductInfo;
import com.privenex.common.polink.PoLinkUserInfo;
import com.sysafen.sub.action.LeoAction;
import com.officedocument.word.docx.document.viewer.R;

public class PrefAccountInfo extends Preference implements View.OnClickListener, PrefAccountInfoPresenter.PrefAccountInfoView{

    public static final String TAG = "PrefAccountInfo";

    /**
     * A single callback receives clicks from the banner, the user-guide button, the purchase view
     * and the login button, so the receiver tells them apart by the View passed in.
     */
    public interface PrefAccountInfoListener{
        void onClick(View v);
    }

    public Button 				mBtnLogin = null;
    public Button 				mBtnUserGuide = null;
    public View					mGoPurchaseBtn = null;
    private View				mSaleBadge = null;
    public SettingUserLevelBannerView mSettingUserLevelBannerView = null;

    private Drawable 			mThumbnail = null;
    private View				mLevelImage = null;
    private PrefAccountInfoListener mListener = null;

    private PrefAccountInfoPresenter mPresenter;

    public void setPrefAccountInfoListener(PrefAccountInfoListener l) {
        mListener = l;
    }

    public PrefAccountInfo(Context context) {
        super(context);
        // Only this constructor sets a widget layout, but onCreateView inflates pref_account_info
        // itself in every case.
        setWidgetLayoutResource(R.layout.pref_account_info);
        mPresenter = new PrefAccountInfoPresenterImpl(this);
    }

    public PrefAccountInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPresenter = new PrefAccountInfoPresenterImpl(this);
    }

    public PrefAccountInfo(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mPresenter = new PrefAccountInfoPresenterImpl(this);
    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        super.onCreateView(parent);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return inflater.inflate(R.layout.pref_account_info, parent, false);
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);

        // LeoAction receives the freshly bound row before any lookups here.
        LeoAction.setNativeBanner(view);
        LeoAction.setClickBtnSetting(view);

        mLevelImage = view.findViewById(R.id.level_image);
        // Badge choice for premium users goes in order smart, pro, then B2B, so the first match
        // wins. A premium user matching none of them keeps the layout's default image, and for
        // non-premium users the level image is left as the layout sets it.
        if(PoLinkUserInfo.getInstance().isPremiumServiceUser())
        {
            mLevelImage.setVisibility(View.VISIBLE);
            ImageView badge = (ImageView)view.findViewById(R.id.level_badge);

            if(PoLinkUserInfo.getInstance().isSmartServiceUser())
                badge.setImageResource(R.drawable.img_upgrade_smart);

            else if(PoLinkUserInfo.getInstance().isProServiceUser())
                badge.setImageResource(R.drawable.img_upgrade_pro);

            else if(PoLinkUserInfo.getInstance().isB2BUser())
                badge.setImageResource(R.drawable.img_upgrade_business);
        }

        mBtnLogin = (Button)view.findViewById(R.id.btnLogin);
        mBtnUserGuide = (Button)view.findViewById(R.id.btUserGuide);
        mGoPurchaseBtn = view.findViewById(R.id.goPurchaseBtn);
        mSaleBadge = view.findViewById(R.id.tvSaleBadge);

        mSettingUserLevelBannerView = (SettingUserLevelBannerView)view.findViewById(R.id.rlAccountContainer);

        // init runs after the lookups above because the level callbacks and setLimitUsage act on
        // these fields; the listeners are attached afterwards.
        init();
        // Set on every bind, so isDataLoadComplete reflects whether the presenter's stored flag
        // has been set by a bind.
        mPresenter.setDataLoadComplete(true);
        mSettingUserLevelBannerView.setOnClickListener(this);
        mBtnUserGuide.setOnClickListener(this);
        mGoPurchaseBtn.setOnClickListener(this);
        mBtnLogin.setOnClickListener(this);
    }

    private void init() {
        // The second argument is always true here.
        setAccountLevel(PoLinkUserInfo.getInstance().getUserLevel(), true);
        mSettingUserLevelBannerView.setUserInfoPortrait();
        mSettingUserLevelBannerView.setUserInfoProfile();
        setLimitUsage();
    }

    @Override
    public void onClick(View v) {
        // With no listener registered, clicks are ignored.
        if( mListener != null ) {
            mListener.onClick(v);
        }
    }

    public void setAccountName(String strName) {
        mPresenter.setAccountName(strName);

    }

    public void setAccountEmail(String strEmail) {
        mPresenter.setAccountEmail(strEmail);
    }

    public void setAccountTimeRegist(String strTime) {
        mPresenter.setAccountTimeRegist(strTime);
    }

    public void setAccountPhoto(Drawable drawable) {
        mThumbnail = drawable;
    }

    public void setAccountStorageUsage(String strUsage, String strCapacity) {
        mPresenter.setAccountStorageUsage(strUsage, strCapacity);
    }

    public void setAccountLevel(int nLevel, boolean bPoLinkErrorCode) {
        mPresenter.setAccountLevel(nLevel, bPoLinkErrorCode);
    }

    private void setAccountLevelVisible(boolean bBtnLogin_visible) {
        if (mBtnLogin != null)
            mBtnLogin.setVisibility(bBtnLogin_visible ?  View.VISIBLE : View.GONE );
    }

    @Override
    public void onSetAccountName(String strName) {

    }

    @Override
    public void onSetAccountEmail(String strEmail) {

    }

    @Override
    public void onSetAccountTimeRegist(String strName, boolean bPoLinkErrorCode) {

    }

    @Override
    public void onSetAccountStorageUsage() {

    }

    @Override
    public void onSetAccountLevelSmart(boolean bPoLinkErrorCode) {
        // Smart users lose the purchase entry, but the login button keeps whatever visibility it
        // already had.
        if (mGoPurchaseBtn != null)
            mGoPurchaseBtn.setVisibility(View.GONE);
    }

    @Override
    public void onSetAccountLevelPro(boolean bPoLinkErrorCode) {
        // Pro, LG plan, B2B and the three orange levels all hide both the login button and the
        // purchase entry.
        setAccountLevelVisible(false);
        if (mGoPurchaseBtn != null)
            mGoPurchaseBtn.setVisibility(View.GONE);
    }

    @Override
    public void onSetAccountLevelLGPlan(boolean bPoLinkErrorCode) {
        setAccountLevelVisible(false);
        if (mGoPurchaseBtn != null)
            mGoPurchaseBtn.setVisibility(View.GONE);
    }

    @Override
    public void onSetAccountLevelB2B(boolean bPoLinkErrorCode) {
        setAccountLevelVisible(false);
        if (mGoPurchaseBtn != null)
            mGoPurchaseBtn.setVisibility(View.GONE);
    }

    @Override
    public void onSetAccountLevelOrangeFree(boolean bPoLinkErrorCode) {
        setAccountLevelVisible(false);
        if (mGoPurchaseBtn != null)
            mGoPurchaseBtn.setVisibility(View.GONE);
    }

    @Override
    public void onSetAccountLevelOrangePremium(boolean bPoLinkErrorCode) {
        setAccountLevelVisible(false);
        if (mGoPurchaseBtn != null)
            mGoPurchaseBtn.setVisibility(View.GONE);
    }

    @Override
    public void onSetAccountLevelOrangePro(boolean bPoLinkErrorCode) {
        setAccountLevelVisible(false);
        if (mGoPurchaseBtn != null)
            mGoPurchaseBtn.setVisibility(View.GONE);
    }

    @Override
    public void onSetAccountLevelOffline(boolean bPoLinkErrorCode) {
        // Offline users have the guide button turned into an upgrade button with its own
        // background.
        setAccountLevelVisible(false);
        if (mBtnUserGuide != null) {
            mBtnUserGuide.setText(getContext().getString(R.string.string_info_account_upgrade));
            mBtnUserGuide.setBackgroundResource(R.drawable.btn_upgrade);
        }
    }

    @Override
    public void onSetAccountLevelBasic(boolean bPoLinkErrorCode) {
        setAccountLevelVisible(false);
        if (mBtnUserGuide != null) {
            // The text set here is replaced by the promotion text below when a subscription
            // promotion is available and the badge view exists, so the order of these two steps
            // matters.
            mBtnUserGuide.setText(getContext().getString(R.string.banner_pro));
            mBtnUserGuide.setBackgroundResource(R.color.pro_button_background);
        }

        if (mSaleBadge != null && PoLinkProductInfo.getInstance().isSubscribePromotionAvailable()) {
            // show the sale badge and the promotion text
            mSaleBadge.setVisibility(View.VISIBLE);
            mBtnUserGuide.setText(R.string.pro_promotion_banner);
        }
    }

    @Override
    public void onSetAccountLevelGuest(boolean bPoLinkErrorCode) {
        // Guest is the only level that shows the login button.
        setAccountLevelVisible(true);
        if (mBtnUserGuide != null)
            mBtnUserGuide.setText(getContext().getString(R.string.string_info_account_upgrade));
    }

    public void setLimitUsage() {
        // a negative remaining usage means the limit is exceeded
        if(PoLinkUserInfo.getInstance().getRemindContentUsagePercent() < 0) {
            // mSettingUserLevelBannerView must already be bound, which holds when this runs from
            // init.
            mSettingUserLevelBannerView.setUsageExceed();
        }
    }

    public boolean isDataLoadComplete(){
        // Read back from the presenter, which is set to true by onBindView.
        return mPresenter.getDataLoadComplete();
    }

    public void setThumbProgressVisibility(int nVisibility) {

    }

}
