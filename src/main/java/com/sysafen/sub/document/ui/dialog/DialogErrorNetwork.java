/*
 * Shows a title-less dialog whose buttons open the system wireless settings, open the data usage
 * settings, or close the dialog. Both constructors keep the Activity because the settings screens
 * are started with startActivityForResult on it, using request codes 1 and 2. Their results
 * therefore arrive in that activity's onActivityResult. The mobile-data button first checks
 * isSimSupport and shows a toast instead when no SIM is present. Any exception thrown by a click
 * is printed and ignored.
 */
package com.sysafen.sub.document.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import androidx.annotation.NonNull;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.sysafen.sub.document.init.ToolsAll;

public class DialogErrorNetwork extends Dialog implements View.OnClickListener {
    private RelativeLayout btnOpenWifi, btnOpenDataMobile;
    private Activity mContext;
    private ImageButton btnClose;


    public DialogErrorNetwork(@NonNull Activity context) {
        super(context);
        this.mContext = context;

    }

    /**
     * The theme resource is handed to Dialog to style this window.
     */
    public DialogErrorNetwork(@NonNull Activity context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initWindows runs before setContentView because requestWindowFeature must be called
        // before content is set.
        initWindows();
        setContentView(ToolsAll.getIdLayout(mContext, "dialog_error_network"));
        initViews();
        initEvents();

    }

    private void initWindows() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void initViews() {
        btnOpenWifi = findViewById(ToolsAll.findViewId(mContext, "btn_open_wifi"));
        btnOpenDataMobile = findViewById(ToolsAll.findViewId(mContext, "btn_open_mobie_data"));
        btnClose = findViewById(ToolsAll.findViewId(mContext, "btn_close_removeAds"));
    }

    private void initEvents() {
        btnOpenWifi.setOnClickListener(this);
        btnOpenDataMobile.setOnClickListener(this);
        btnClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        try {
            if (view == btnOpenWifi) {
                // Request code 1 marks the wireless settings result when it returns to the owning
                // activity.
                mContext.startActivityForResult(new Intent(Settings.ACTION_WIRELESS_SETTINGS), 1);
            } else if (view == btnOpenDataMobile) {
                if (isSimSupport(mContext)) {
                    // Request code 2 marks the data usage settings result.
                    mContext.startActivityForResult(new Intent(
                            Settings.ACTION_DATA_USAGE_SETTINGS), 2);
                } else {
                    Toast.makeText(mContext, "Your device has no active sim", Toast.LENGTH_SHORT).show();
                }
            } else if (view == btnClose) {
                dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private static boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        return ni != null && ni.getState() == NetworkInfo.State.CONNECTED;

    }

    /**
     * Only SIM_STATE_ABSENT counts as no SIM; every other state, such as unknown, PIN required or
     * not ready, returns true.
     */
    public static boolean isSimSupport(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int simState = tm.getSimState();
        switch (simState) {
            case TelephonyManager.SIM_STATE_ABSENT:
                return false;
        }
        return true;
    }
}
