/*
 * Shows an exit confirmation that may carry a native ad, and closes the app when the user
 * confirms. initView wires the yes and no buttons. Then, unless the remove-ads flag is set, it
 * chooses the ad source. When the stored ad type is "admob" and NativeAM reports loaded, it moves
 * NativeAM's shared exit view into rlNative. Otherwise it shows native_ad_container and lets
 * NativeFan inflate its ad into this dialog. Yes ends the task's activities and then the process.
 */
package com.sysafen.sub.document.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.sysafen.sub.document.init.ToolsAll;
import com.sysafen.sub.document.object.NativeAM;
import com.sysafen.sub.document.object.NativeFan;
import com.sysafen.sub.document.utils.PreferencesUtils;

public class DialogExitApp extends Dialog implements View.OnClickListener {
    /**
     * Cast to Activity in initView and onClick, so the dialog must be built with an Activity.
     */
    private Context mContext;
    private Button btnYes, btnNo;
    private RelativeLayout rlNative;


    public DialogExitApp(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(ToolsAll.getIdLayout(mContext, "dialog_exit_app"));
        initView();
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setBackgroundDrawable(mContext.getDrawable(ToolsAll.getIdColor(mContext, "transparent_color")));
        }
    }

    private void initView() {
        rlNative = findViewById(ToolsAll.findViewId(mContext, "native_ads_dialog_exit"));
        btnYes = findViewById(ToolsAll.findViewId(mContext, "btn_yes"));
        btnNo = findViewById(ToolsAll.findViewId(mContext, "btn_no"));

        btnYes.setOnClickListener(this);
        btnNo.setOnClickListener(this);

        if (!PreferencesUtils.isPurchaseRemoveAds(mContext)) {
            // When the type is "admob" but NativeAM is not loaded, control goes to the else branch
            // and shows the NativeFan ad if one exists.
            if (PreferencesUtils.getTypeAds((Activity) mContext).equals("admob") && NativeAM.isLoaded) {
                if (NativeAM.adViewExitApp != null) {
                    try {
                        ViewGroup view = findViewById(ToolsAll.findViewId(mContext, "native_ad_container"));
                        view.setVisibility(View.GONE);
                        rlNative.setVisibility(View.VISIBLE);
                        // A view can have only one parent, and this shared view may still sit in
                        // an earlier dialog; addView throws IllegalStateException unless it is
                        // detached first.
                        if (NativeAM.adViewExitApp.getParent() != null) {
                            ((ViewGroup) NativeAM.adViewExitApp.getParent()).removeView(NativeAM.adViewExitApp);
                        }
                        rlNative.addView(NativeAM.adViewExitApp);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                if (NativeFan.nativeAd != null) {
                    // Hides the holder used for the other ad source and shows the container that
                    // NativeFan fills.
                    rlNative.setVisibility(View.GONE);
                    ViewGroup layout = findViewById(ToolsAll.findViewId(mContext, "native_ad_container"));
                    layout.setVisibility(View.VISIBLE);
                    NativeFan.inflateAd(NativeFan.nativeAd, (Activity) mContext, this);

                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view == btnNo) {
            dismiss();
        } else if (view == btnYes) {
            try {
                ((Activity) mContext).finishAffinity();
                ((Activity) mContext).finish();
                // Ends the process with status 0 after the activities are finished; if any step
                // throws, the error is printed and the app keeps running.
                System.exit(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
