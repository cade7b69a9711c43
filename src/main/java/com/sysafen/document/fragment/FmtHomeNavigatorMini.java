/*
 * A narrow vertical navigator fragment with two text entries, home and settings, whose taps go to
 * a listener set from outside. The home entry is marked selected while the home controller's
 * status shows the Home storage type. It binds to its UI controller under TAG once the activity
 * exists and unbinds in onDestroy. The selection is read only when the controller it gets back is
 * the home channel.
 */
package com.sysafen.document.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.officedocument.word.docx.document.viewer.R;
import com.privenex.common.base.FmtPoCloudLogBase;
import com.privenex.common.constants.EStorageType;
import com.sysafen.document.inf.UIHomeControllerChannel;

/**
 * The narrow navigator that the home keeps beside its content when the full one is closed: the
 * home screen and the settings, the home marked while it shows.
 */
public class FmtHomeNavigatorMini extends FmtPoCloudLogBase {

    public static final String TAG = "FmtHomeNavigatorMini";

    public interface FmtHomeNavigatorMiniListener {
        void onClickHomeScreen();
        void onClickSetting();
    }

    private FmtHomeNavigatorMiniListener mListener;
    private TextView mHome;
    private TextView mSetting;

    public void setFmtHomeNavigatorMiniListener(FmtHomeNavigatorMiniListener listener) {
        mListener = listener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Binding must come before updateUI, because the selection state is read from
        // mUIController.
        mUIController = onFragmentBinded(TAG, this);
        updateUI();
    }

    @Override
    public void onDestroy() {
        // Pairs with the binding in onActivityCreated under the same TAG.
        onFragmentUnbinded(TAG, this);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        mHome = new TextView(getActivity());
        mHome.setText(R.string.string_storage_home);
        // The listener is looked up at tap time, so it may be set after the view is built; with
        // none set, a tap does nothing.
        mHome.setOnClickListener(v -> { if (mListener != null) mListener.onClickHomeScreen(); });
        mSetting = new TextView(getActivity());
        mSetting.setText(R.string.setting);
        mSetting.setOnClickListener(v -> { if (mListener != null) mListener.onClickSetting(); });
        layout.addView(mHome);
        layout.addView(mSetting);
        return layout;
    }

    public void updateUI() {
        updateSelectState();
    }

    /** Marks the home entry while the home screen shows. */
    public void updateSelectState() {
        // Before onCreateView mHome is null, and a controller that is not the home channel has no
        // status to read; either case leaves the selection as it was.
        if (mHome == null || !(mUIController instanceof UIHomeControllerChannel))
            return;
        mHome.setSelected(((UIHomeControllerChannel) mUIController).getUIStatus().getStorageType() == EStorageType.Home);
    }
}
