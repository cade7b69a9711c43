/*
 * Shows the connected PC and mobile device counts in the home navigator and, when its presenter
 * asks, a tooltip popup above the PC entry. The fragment is the presenter's view: device icon
 * taps, updateUI and navigator-open events go to the presenter. The presenter calls back to redraw
 * the counts in one of two color schemes or to show the popup for a tooltip type. This fragment
 * also stores the tooltip timestamps in app preferences. At most one popup is shown at a time, and
 * it is dismissed on navigator close, on tap and on view destruction.
 */
package com.sysafen.document.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.privenex.common.base.FmtPoCloudLogBase;
import com.privenex.common.kinesis.log.PoKinesisLogUtil;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.polink.PoLinkUserInfoData;
import com.privenex.globaldefine.http.HttpDefine;
import com.privenex.util.DeviceUtil;
import com.privenex.util.PreferencesUtil;
import com.sysafen.document.setting.ActPOSettingAccountDevice;
import com.sysafen.filemanager.driveapi.utils.PoLinkDriveUtil;
import com.sysafen.filemanager.polink.POCloudConfig;
import com.officedocument.word.docx.document.viewer.R;

import java.text.NumberFormat;
import java.util.Locale;

public class FmtHomeNavigatorDeviceInfo extends FmtPoCloudLogBase implements FmtHomeNavigatorDeviceInfoPresenter.FmtHomeNavigatorDeviceInfoView {

    /**
     * Implemented by the host; both callbacks are skipped while no listener is set.
     */
    public interface FmtHomeNavigatorDeviceInfoListener {
        void onClickPcConnect(String path);
        void onClickSetting();
    }

    private static final String TAG = FmtHomeNavigatorDeviceInfo.class.getSimpleName();

    private TextView mTvSPPC, mTvSPMobile, mConnectDevice;
    private ImageView mIvSPPC, mIvSPMobile, mIvGoSetting;
    private View mRootView;
    /**
     * Optional; every use checks for null, so without a host listener the fragment still works and
     * only these clicks do nothing.
     */
    private FmtHomeNavigatorDeviceInfoListener mListener;
    private FmtHomeNavigatorDeviceInfoPresenter mFmtHomeNavigatorDeviceInfoPresenter;
    /**
     * The single tooltip popup; replaced on each show and nulled in onDestroyView.
     */
    private PopupWindow mPopupWindow;

    public void setListener(FmtHomeNavigatorDeviceInfoListener listener) {
        mListener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFmtHomeNavigatorDeviceInfoPresenter = new FmtHomeNavigatorDeviceInfoPresenterImpl(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mUIController = onFragmentBinded(TAG, this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false so the container's layout params apply while the
        // fragment manager adds the view itself.
        mRootView = inflater.inflate(R.layout.fmt_home_navigator_device_info, container, false);

        mTvSPPC = mRootView.findViewById(R.id.tvSPPC);
        mIvSPPC = mRootView.findViewById(R.id.ivSPPC);
        mTvSPMobile = mRootView.findViewById(R.id.tvSPMobile);
        mIvSPMobile = mRootView.findViewById(R.id.ivSPMobile);
        mIvGoSetting = mRootView.findViewById(R.id.ivSetting);
        mConnectDevice = mRootView.findViewById(R.id.tvConnectDevice);

        // Both count icons route to the same presenter call, and which icon was tapped is not
        // passed on.
        mIvSPPC.setOnClickListener(this::onClickDeviceInfo);
        mIvSPMobile.setOnClickListener(this::onClickDeviceInfo);
        mIvGoSetting.setOnClickListener(v -> onClickSetting());

        return mRootView;
    }

    public void onClickDeviceInfo(View v) {
        mFmtHomeNavigatorDeviceInfoPresenter.onClickDeviceInfo();
    }

    public void onClickSetting() {
        if (mListener != null) {
            mListener.onClickSetting();
        }
    }

    /**
     * Chooses the premium or plain PC icon from the user's premium status.
     */
    private Drawable getPCDrawable(boolean isTrue) {
        if (PoLinkUserInfo.getInstance().isPremiumServiceUser()) {
            return getResources().getDrawable(R.drawable.navi_ico_pc_n_premium);
        } else {
            return getResources().getDrawable(R.drawable.navi_ico_pc_n);
        }
    }

    private Drawable getMobileDrawable(boolean isTrue) {
        if (PoLinkUserInfo.getInstance().isPremiumServiceUser()) {
            return getResources().getDrawable(R.drawable.navi_ico_mobile_n_premium);
        } else {
            return getResources().getDrawable(R.drawable.navi_ico_mobile_n);
        }
    }

    public void updateUI() {
        mFmtHomeNavigatorDeviceInfoPresenter.updateUI();
    }

    @Override
    public void onNavigatorOpened() {
        // 내비게이션이 열려있는 경우 tooltip을 체크한다.
        mFmtHomeNavigatorDeviceInfoPresenter.onNavigatiorOpened();
        // Logs the PC device count on every navigator open, after the presenter has run its
        // tooltip check.
        PoKinesisLogUtil.recordDeviceInfoLog(PoLinkUserInfo.getInstance().getUserData().pcDeviceCount);
    }

    @Override
    public void onNavigatorClosed() {
        // Dismisses the tooltip so it does not stay floating over the screen once the navigator
        // closes.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    @Override
    public void updateGuestOrBasic(int pcCount, int mobileCount) {
        mTvSPPC.setText(String.valueOf(pcCount));
        mIvSPPC.setImageDrawable(pcCount > 0 ? getPCDrawable(true) : getPCDrawable(false));
        mTvSPMobile.setText(String.valueOf(mobileCount));
        mIvSPMobile.setImageDrawable(mobileCount > 0 ? getMobileDrawable(true) : getMobileDrawable(false));
        mIvGoSetting.setImageResource(R.drawable.navi_ico_mobile_settings_n);
        mRootView.setBackgroundColor(Color.parseColor("#f5f5f5"));
        mConnectDevice.setTextColor(Color.parseColor("#6e7782"));
        mTvSPPC.setTextColor(Color.parseColor("#818D98"));
        mTvSPMobile.setTextColor(Color.parseColor("#818D98"));
    }

    @Override
    public void updateSmartOrPro(int pcCount, int mobileCount) {
        mTvSPPC.setText(String.valueOf(pcCount));
        mIvSPPC.setImageDrawable(pcCount > 0 ? getPCDrawable(true) : getPCDrawable(false));
        mTvSPMobile.setText(String.valueOf(mobileCount));
        mIvSPMobile.setImageDrawable(mobileCount > 0 ? getMobileDrawable(true) : getMobileDrawable(false));
        mIvGoSetting.setImageResource(R.drawable.navi_ico_mobile_settings_premium);

        // Background is picked by tier in priority order: Pro, then Smart, then B2B, else the
        // light gray default; a user both Pro and B2B gets the Pro color.
        String color = "#f5f5f5"; // default
        if (PoLinkUserInfo.getInstance().isProServiceUser()) {
            color = "#00218b";
        } else if (PoLinkUserInfo.getInstance().isSmartServiceUser()) {
            color = "#004acc";
        } else if (PoLinkUserInfo.getInstance().isB2BUser()) {
            color = "#1d3481";
        }
        mRootView.setBackgroundColor(Color.parseColor(color));
        mConnectDevice.setTextColor(Color.parseColor("#c7d4ff"));
        mTvSPPC.setTextColor(Color.parseColor("#90aaff"));
        mTvSPMobile.setTextColor(Color.parseColor("#90aaff"));
    }

    @Override
    public long getLoginTime() {
        // The tooltip times live in the PO_TOOLTIP_PREF store; 0 comes back for a key never
        // written, which the model reads as not yet shown.
        return PreferencesUtil.getAppPreferencesLong(getActivity(), "PO_TOOLTIP_PREF", "LOGIN_TIME", 0);
    }

    @Override
    public long getFirstTooltipShowTime() {
        return PreferencesUtil.getAppPreferencesLong(getActivity(), "PO_TOOLTIP_PREF", "FIRST_TOOLTIP_SHOWTIME", 0);
    }

    @Override
    public void setFirstTooltipShowTime(long time) {
        PreferencesUtil.setAppPreferencesLong(getActivity(), "PO_TOOLTIP_PREF", "FIRST_TOOLTIP_SHOWTIME", time);
    }

    @Override
    public long getSecondTooltipShowTime() {
        return PreferencesUtil.getAppPreferencesLong(getActivity(), "PO_TOOLTIP_PREF", "SECOND_TOOLTIP_SHOWTIME", 0);
    }

    @Override
    public void setSecondTooltipShowTime(long time) {
        PreferencesUtil.setAppPreferencesLong(getActivity(), "PO_TOOLTIP_PREF", "SECOND_TOOLTIP_SHOWTIME", time);
    }

    @Override
    public boolean isProduction() {
        // True for both production and pre-production server types; any other server type gives
        // false.
        return POCloudConfig.getServerType(getActivity()).equals(HttpDefine.PoHttpServerType.PRODUCTION_SERVER)
               || POCloudConfig.getServerType(getActivity()).equals(HttpDefine.PoHttpServerType.PRE_PRODUCTION_SERVER);
    }

    @Override
    public void showPCInstallPopupWindowGuestOrBasic(FmtHomeNavigatorDeviceInfoPresenter.TooltipEventType type) {
        // Guest and basic layout anchors the tooltip to the PC count text, while smart and pro
        // anchors it to the PC icon.
        showPCInstallPopupWindow(mTvSPPC, type);
        PoKinesisLogUtil.recordDeviceInfoTooTipLog(type);
    }

    @Override
    public void showPCInstallPopupWindowSmartOrPro(FmtHomeNavigatorDeviceInfoPresenter.TooltipEventType type) {
        showPCInstallPopupWindow(mIvSPPC, type);
        PoKinesisLogUtil.recordDeviceInfoTooTipLog(type);
    }

    private void showPCInstallPopupWindow(View v, FmtHomeNavigatorDeviceInfoPresenter.TooltipEventType type) {
        // Keeps at most one tooltip on screen and skips when detached, since the popup needs the
        // activity's inflater and window.
        if (isShowPCInstallPopUp() || getActivity() == null) {
            return;
        }

        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.pc_connect_popup, null);

        TextView textView = popupView.findViewById(R.id.tvPopupText);
        ImageView imageView = popupView.findViewById(R.id.ivArrow);

        // For NONE the text depends on PCs: with at least one connected it shows the device-count
        // message, otherwise the not-installed message.
        if (type.equals(FmtHomeNavigatorDeviceInfoPresenter.TooltipEventType.NONE)) {
            PoLinkUserInfoData userData = PoLinkUserInfo.getInstance().getUserData();
            if (userData.pcDeviceCount > 0) {
                textView.setText(getString(R.string.setting_accountinfo_use_device_count, userData.deviceCount));
            } else {
                textView.setText(R.string.tooltip_pc_office_not_install);
            }
        } else if (type.equals(FmtHomeNavigatorDeviceInfoPresenter.TooltipEventType.FIRST_TIME)) {
            String fistTime = getString(R.string.home_card_install_pc_edit_zero_doc);
            // E.g. 1234 synced files in an English locale gives "1,234" in the text; 0 falls back
            // to the zero-document string.
            int docCount = PoLinkDriveUtil.getSynchronizedFileCount(mActivity);
            textView.setText(docCount > 0 ? getString(R.string.home_card_install_pc_edit, NumberFormat.getNumberInstance(Locale.getDefault()).format(docCount)) : fistTime);
        } else if (type.equals(FmtHomeNavigatorDeviceInfoPresenter.TooltipEventType.SECOND_TIME)) {
            textView.setText(getString(R.string.home_card_install_cowork_edit2));
        }

        popupView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Measured before showing because the popup width, vertical offset and arrow margin below
        // use these measured sizes.
        popupView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guests and users with no PC go to the PC connect flow tagged PATH_NAVI_TIP;
                // others open the account device settings screen; with no listener neither
                // happens.
                if (mListener != null) {
                    PoLinkUserInfoData userData = PoLinkUserInfo.getInstance().getUserData();
                    if (PoLinkUserInfo.getInstance().isGuestUser() || userData.pcDeviceCount == 0) {
                        if (mListener != null) {
                            mListener.onClickPcConnect("PATH_NAVI_TIP");
                        }
                    } else {
                        Intent intent = new Intent(getContext(), ActPOSettingAccountDevice.class);
                        startActivity(intent);
                    }
                }
                // The popup is dismissed and the click logged on every tap, with or without a
                // listener.
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
                PoKinesisLogUtil.recordDeviceInfoToolTipClick(type);
            }
        });

        //show the popup window
        int[] location = new int[2];
        v.getLocationOnScreen(location);

        // Anchor bounds in screen coordinates, matching the absolute offsets that showAtLocation
        // takes with NO_GRAVITY.
        Rect anchorRect = new Rect(location[0],
                location[1],
                location[0] + v.getWidth(),
                location[1] + v.getHeight());

        // 팝업 기본 여백 + 글자 길이
        int popupWidth = textView.getMeasuredWidth() +
                         (int) DeviceUtil.convertDpToPixel(68);

        // Width is the measured text width plus 68dp; at density 2, a 200px text gives 200 + 136 =
        // 336px.
        mPopupWindow = new PopupWindow();
        mPopupWindow.setContentView(popupView);
        mPopupWindow.setWidth(popupWidth);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // tablet 일 때 x 위치를 40 오른쪽으로 이동
        int xOffset = (int) DeviceUtil.convertDpToPixel(300) - popupWidth + (DeviceUtil.isTablet(getActivity()) ? 40 : 0);
        // The popup's right edge sits near 300dp from the left, plus 40px on tablets, and its
        // bottom sits 16px above the anchor (10px on tablets). E.g. at density 2 with width 336 on
        // a phone, x is 600 − 336 = 264; an anchor top of 900 and popup height 120 give y 764.
        int yOffset = anchorRect.top - popupView.getMeasuredHeight() - (DeviceUtil.isTablet(getActivity()) ? 10 : 16);

        // 팝업 꼬리 위치 매핑
        int rightMargin = anchorRect.centerX() - (imageView.getMeasuredWidth() / 2) - xOffset;
        // The arrow's left margin places it under the anchor centre relative to the popup's left
        // edge; an anchor from x 500 to 540 (centre 520) and a 24px arrow with x 264 give 520 − 12
        // − 264 = 244.
        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) imageView.getLayoutParams();
        marginParams.leftMargin = rightMargin;

        // Outside-touchable with a non-null transparent background lets a tap outside the popup
        // dismiss it.
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.showAtLocation(v, Gravity.NO_GRAVITY, xOffset, yOffset);
    }

    private boolean isShowPCInstallPopUp() {
        return mPopupWindow != null && mPopupWindow.isShowing();
    }

    @Override
    public void onDestroyView() {
        // Dismissed before the view goes so the popup does not outlive its anchor; nulling lets
        // the next view start without one.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
        mPopupWindow = null;
        super.onDestroyView();
    }

}
