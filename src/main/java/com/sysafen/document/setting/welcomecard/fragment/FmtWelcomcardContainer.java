/*
 * Shows a non-cancelable welcome dialog with a toolbar, a Pro or Smart header image and a
 * four-page card pager with an icon indicator. onCreate reads the isPro and isNewPurchaser flags
 * from the arguments. onCreateView then inflates the layout and calls initLayout, which looks up
 * the views, styles the toolbar and status bar, and chooses header images from the flags and the
 * screen height. updateLayout then attaches a new WelcomecardViewPagerAdapter to the pager. A
 * configuration change repeats both steps on the kept root view, and back, from the key or the
 * toolbar, dismisses the dialog and finishes the host activity.
 */
package com.sysafen.document.setting.welcomecard.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.balysv.materialmenu.MaterialMenuDrawable;
import com.privenex.common.base.DialogFragmentBase;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.util.ActivityUtil;
import com.privenex.util.DeviceUtil;
import com.sysafen.document.setting.welcomecard.WelcomecardViewPager;
import com.sysafen.document.setting.welcomecard.adapter.WelcomecardViewPagerAdapter;
import com.officedocument.word.docx.document.viewer.R;
import com.viewpagerindicator.IconPageIndicator;

public class FmtWelcomcardContainer extends DialogFragmentBase implements View.OnClickListener,
                                                                          FmtWelcomecardContainerPresenter.FmtWelcomecardContainerView {
    // //////////////////////////////
    // Define
    // //////////////////////////////

    public final static String TAG = "FmtWelcomcardContainer";

    // //////////////////////////////
    // Member Controller
    // //////////////////////////////
    private Context mContext;

    /**
     * Replaced by a new instance on every updateLayout call.
     */
    private WelcomecardViewPagerAdapter mVpAdapter;
    /**
     * Kept so onConfigurationChanged can rerun initLayout and updateLayout on the same view tree.
     */
    private View mRootView = null;
    
    private Toolbar mToolbar;
    private MaterialMenuDrawable mToolbarMenuIcon;
    private TextView mToolbarTitle;

    private ImageView mIvLongDummy;
    private ImageView mIvShortDummy;
	private WelcomecardViewPager mVpCard;
    private IconPageIndicator mIpIndicator;

    private ImageView mIvStartUserInfo;
    private ImageView mIvUsingUserInfo;
    private FrameLayout flProUserInfoImg;
    private FrameLayout flUserInfoImg;

    /**
     * Both flags stay false when no arguments are given, which gives the Smart layout for an
     * existing user.
     */
    private boolean mbNewPurchaser;

    private boolean mbPro;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();

        if ( args != null ) {
            mbPro = args.getBoolean("isPro");
            mbNewPurchaser = args.getBoolean("isNewPurchaser");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.act_pos_welcomecard, container, false);
        initLayout(mRootView);
        updateLayout();
        return mRootView;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Touch outside and the system cancel are both turned off, so the key listener below is
        // what reacts to the back key.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        // OnKey Listener
        dialog.setOnKeyListener(new Dialog.OnKeyListener(){
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        // Only ACTION_UP is consumed; ACTION_DOWN falls through to default and
                        // returns false.
                        if (event.getAction() == KeyEvent.ACTION_UP) {
                            onBackPressed();
                            return true;
                        }
                    default:
                        return false;
                }
            }
        });
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set here before onCreateView runs, so updateLayout can pass it to the adapter, which
        // casts it to Activity for the install button.
        mContext = context;
    }

    /**************************************************************************
     * Life Cycle
     **************************************************************************/
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passes 0 to setBeforeLevelToChangeLevel on the shared PoLinkUserInfo instance each time
        // the fragment is destroyed.
        PoLinkUserInfo.getInstance().setBeforeLevelToChangeLevel(0);
    }

    /**************************************************************************
     * UI Initialize
     **************************************************************************/
    private void initLayout(View rootView) {
        // UI Initialize
        mToolbar = rootView.findViewById(R.id.toolbar);
        // These lookups must come before setUserInfoLayout below, which writes into the frames,
        // images and toolbar title.
        mToolbarTitle = rootView.findViewById(R.id.toolbarTitle);
        mVpCard = rootView.findViewById(R.id.vpInduce);
        mIpIndicator = rootView.findViewById(R.id.iconPageIndicator);

        mIvLongDummy = rootView.findViewById(R.id.welcome_long_dummy_image);
        mIvShortDummy = rootView.findViewById(R.id.welcome_short_dummy_image);
        flProUserInfoImg = rootView.findViewById(R.id.welcome_pro_using_image);
        flUserInfoImg = rootView.findViewById(R.id.welcome_pro_start_image);
        mIvStartUserInfo = rootView.findViewById(R.id.welcome_start_userinfo_image);
        mIvUsingUserInfo = rootView.findViewById(R.id.welcome_using_userinfo_image);

        // When checkSameVersion matches LOLLIPOP the status bar is set to black, otherwise to a
        // light tint; the welcome theme is applied to the host activity in both cases.
        if( DeviceUtil.checkEnableVersion(Build.VERSION_CODES.LOLLIPOP) ){
            if( DeviceUtil.checkSameVersion(Build.VERSION_CODES.LOLLIPOP) ) {
                ActivityUtil.updateStatusBarColor(getActivity(), Color.parseColor("#000000"));
            }
            else{
                ActivityUtil.updateStatusBarColor(getActivity(), Color.parseColor("#f4f9ff") );
            }
            getActivity().setTheme(R.style.Theme_Office_Welcome);
        }

        // The icon uses the same color as the toolbar title. Phones show it as an arrow and other
        // devices as an X.
        mToolbarMenuIcon = new MaterialMenuDrawable(getContext(), Color.parseColor("#0029ad"), MaterialMenuDrawable.Stroke.THIN, 1, 800, 400);

        if( DeviceUtil.isPhone(getActivity()) ) {
            mToolbarMenuIcon.setIconState(MaterialMenuDrawable.IconState.ARROW);
        }
        else{
            mToolbarMenuIcon.setIconState(MaterialMenuDrawable.IconState.X);
        }

        mToolbarTitle.setTextColor(Color.parseColor("#0029ad"));
        mToolbar.setBackgroundColor(Color.parseColor("#f3f9ff"));
        mToolbar.setNavigationIcon(mToolbarMenuIcon);
        // This calls the activity's onBackPressed, not this fragment's onBackPressed.
        mToolbar.setNavigationOnClickListener(v -> getActivity().onBackPressed());

        // Set Layout
        setUserInfoLayout(mbPro, mbNewPurchaser);

        // On phones the screen height picks the header images: at 800 the long dummy image is
        // shown; at 600 the short dummy image is hidden. At 500 the short dummy image is first
        // hidden, then shown again by the second check, and both user info frames are hidden.
        if ( DeviceUtil.isPhone(getActivity()) ) {
            Point _screenDimensions = DeviceUtil.getScreenSize(getActivity(), true);
            if ( _screenDimensions.y >= 760 ) {
                mIvLongDummy.setVisibility(View.VISIBLE);
            } else {
                mIvShortDummy.setVisibility(View.GONE);
            }

            if ( _screenDimensions.y <= 533 ) {
                flUserInfoImg.setVisibility(View.GONE);
                flProUserInfoImg.setVisibility(View.GONE);
                mIvShortDummy.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Each call starts at page 0 with newly inflated pages. The offscreen limit equals the page
     * count of 4, so all pages stay instantiated and destroyItem is not reached during normal
     * swiping.
     */
    public void updateLayout() {
        // Adapter initialize
        mVpAdapter = new WelcomecardViewPagerAdapter(mContext, mbPro);
        mVpCard.setAdapter(mVpAdapter);
        mVpCard.setCurrentItem(0, false);
        mVpCard.setOffscreenPageLimit(mVpAdapter.getCount());
        // Must come after setAdapter, since the indicator reads the pager's adapter for its page
        // count and icons.
        mIpIndicator.setViewPager(mVpCard);
        mIpIndicator.setIndicatorMargin(13);
        // This listener and the touch handler below do nothing; the touch handler returns false so
        // the pager still handles swipes.
        mIpIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mVpCard.setOnTouchListener((v, event) -> {
            switch ( event.getAction() ) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_UP:
                default:
                    break;

            }
            return false;
        });

        mIpIndicator.setCurrentItem(0);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public boolean onBackPressed() {
        // Closing the welcome card dismisses the dialog and also finishes the host activity.
        dismiss();

        getActivity().finish();

        return false;
    }

    /**
     * Chooses one of four combinations: new purchasers get the start frame and the
     * welcome_pro_start title, others get the using frame and welcome_pro_using, each with a Pro
     * or Smart image and word. The initial Pro text is replaced in both branches. getString needs
     * the fragment to be attached.
     */
    private void setUserInfoLayout(boolean bPro, boolean bNewPurchaser) {

        String userLevelText = getString(R.string.welcome_pro_start, "Pro");

        if (bNewPurchaser) {
            flUserInfoImg.setVisibility(View.VISIBLE);
            flProUserInfoImg.setVisibility(View.GONE);
            if (bPro) {
                userLevelText = getString(R.string.welcome_pro_start, "Pro");
                mIvStartUserInfo.setImageResource(R.drawable.img_welcome_pro);
            } else {
                userLevelText = getString(R.string.welcome_pro_start, "Smart");
                mIvStartUserInfo.setImageResource(R.drawable.img_welcome_smart);
            }
        }
        else {
            flProUserInfoImg.setVisibility(View.VISIBLE);
            flUserInfoImg.setVisibility(View.GONE);
            if (bPro) {
                userLevelText = getString(R.string.welcome_pro_using, "Pro");
                mIvUsingUserInfo.setImageResource(R.drawable.img_upgrade_pro);
            } else {
                userLevelText = getString(R.string.welcome_pro_using, "Smart");
                mIvUsingUserInfo.setImageResource(R.drawable.img_upgrade_smart);
            }
        }

        mToolbarTitle.setText(userLevelText);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reruns the full setup on the existing root view; the current card is not kept, since
        // updateLayout rebuilds the adapter at page 0.
        initLayout(mRootView);
        updateLayout();
    }

    @Override
    public void onSetStatusBarColor(@ColorInt int color) {
    }
}
