/*
 * Shows a purchase banner in the home navigator and hides it while the app is marked as purchased.
 * Its title and sale badge are set by three status callbacks from a presenter. onCreate builds the
 * presenter with this fragment as its view, and onCreateView inflates the banner and applies the
 * purchase check. So initUI and updateUI need onCreate done first, and the status callbacks need
 * the views from onCreateView. Each callback keeps mTitle and mIsShowBadge in step with what is on
 * screen. Tapping the banner opens the purchase screen and logs the click.
 */
package com.sysafen.document.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privenex.common.base.FmtPoCloudLogBase;
import com.privenex.common.polink.PoLinkUserInfo;
import com.sysafen.sub.action.LeoAction;
import com.sysafen.sub.firebase_log.ActionFirebaseLogs;
import com.sysafen.sub.utils.PreferencesUtils;
import com.officedocument.word.docx.document.viewer.R;

public class FmtHomeNavigatorBanner extends FmtPoCloudLogBase implements FmtHomeNavigatorBannerPresenter.FmtHomeNavigatorBannerView {

    private static final String TAG = FmtHomeNavigatorBanner.class.getSimpleName();

    /**
     * Created in onCreate with this fragment as its view; initUI and updateUI delegate to it, so
     * calling them before onCreate throws a NullPointerException.
     */
    private FmtHomeNavigatorBannerPresenter mPresenter;

    private RelativeLayout mLlIntroduceLevelBanner;
    private TextView mTvIntroduceLevel;
    private ImageView mSaleBadge;
    private String mTitle; // 프리미엄서비스 업데이트 상단 텍스트 제목
    private boolean mIsShowBadge = false; // 세일 배지 유무

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new FmtHomeNavigatorBannerPresenterImpl(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Stores the controller returned by the base class's onFragmentBinded for this fragment's
        // TAG.
        mUIController = onFragmentBinded(TAG, this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fmt_home_navigator_banner, null);
        mLlIntroduceLevelBanner = view.findViewById(R.id.llIntroduceLevelBanner);
        mSaleBadge = view.findViewById(R.id.sale_badge);
        mTvIntroduceLevel = view.findViewById(R.id.tvIntroduceLevel);
        // Every tap goes to onClickBanner, whatever status text is currently shown.
        mLlIntroduceLevelBanner.setOnClickListener(v -> onClickBanner(v));
        controlView(); // 프리미엄 구독이면 노출 안됨
        return view;
    }

    public void initUI() {
        mPresenter.initUI();
    }

    public void updateUI() {
        mPresenter.updateUI();
    }

    /**
     * Toggles only the banner container, so the title and badge keep their last state and reappear
     * unchanged.
     */
    public void show() {
        mLlIntroduceLevelBanner.setVisibility(View.VISIBLE);
    }

    /**
     * GONE rather than INVISIBLE, so the hidden banner takes no layout space.
     */
    public void hide() {
        mLlIntroduceLevelBanner.setVisibility(View.GONE);
    }

    @Override
    public void onInitStatus() {
        // Restores the title and badge flag kept across activity recreation. Defaults are the
        // standard banner text and no badge. The badge view's visibility follows the restored flag.
        mTitle = mActivitySavedInstanceState.getString("KEY_RECREATE_NAVI_TITLE", getString(R.string.banner_pro));
        mIsShowBadge = mActivitySavedInstanceState.getBoolean("KEY_RECREATE_NAVI_BADGE", false);
        mTvIntroduceLevel.setText(mTitle);
        mSaleBadge.setVisibility(mIsShowBadge ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onSetStatusGetPromotion() {
        // Promotion status always pairs the promotion title with a visible sale badge.
        mTitle = mActivity.getString(R.string.pro_promotion_banner);
        mIsShowBadge = true;
        mTvIntroduceLevel.setText(mTitle);
        mSaleBadge.setVisibility(mIsShowBadge ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onSetStatusNormal() {
        // Users for whom isOrangeFreeUser is true get the upgrade text and everyone else the
        // standard banner text; the badge is cleared either way.
        mTitle = PoLinkUserInfo.getInstance().isOrangeFreeUser() ? mActivity.getString(R.string.string_info_account_upgrade) : mActivity.getString(R.string.banner_pro);
        mIsShowBadge = false;
        mTvIntroduceLevel.setText(mTitle);
        mSaleBadge.setVisibility(mIsShowBadge ? View.VISIBLE : View.GONE);
    }

    /**
     * Reports the badge state last set by a status callback; false until one runs.
     */
    public boolean isShowBadge() {
        return mIsShowBadge;
    }

    /**
     * Null until a status callback runs, since mTitle has no initial value.
     */
    public String getTitle() {
        return mTitle;
    }

    public void controlView() {
        // The purchase flag is read on each call, so calling controlView again after a purchase
        // hides the banner without recreating the view.
        if (PreferencesUtils.isPurchaseApp(mActivity)) {
            hide();
        } else {
            show();
        }
    }

    public void onClickBanner(View v) {
        // 프리미엄 구독 페이지로 이동
        LeoAction.actionIntentPurchaseMain(mActivity);
        // The navigation request and the analytics log both run on every tap.
        ActionFirebaseLogs.clickBtnPremiumDrawerHome(mActivity);
    }
}
