/*
 * Shows a subscription offer dialog with a close button, a trial button and a details link. The
 * trial label depends on the stored trial length. The trial button only calls the iClickTryNow
 * passed in, leaving purchase and dismissal to the caller, while the details link opens
 * DetailInfoSubActivity. Close dismisses only while the dialog is showing and the activity is not
 * finishing. If dismissing throws, it falls back to the main purchase action.
 */
package com.sysafen.sub.document.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sysafen.sub.document.action.Action;
import com.sysafen.sub.document.init.Data;
import com.sysafen.sub.document.init.ToolsAll;
import com.sysafen.sub.document.ui.DetailInfoSubActivity;
import com.sysafen.sub.document.utils.PreferencesUtils;

public class DialogPurchase extends Dialog implements View.OnClickListener {
    private ImageButton btnClose;
    private RelativeLayout btnTryNow;
    /**
     * Supplied by the caller and called on every trial tap, so it must not be null.
     */
    private iClickTryNow mIClickTryNow;
    private TextView btnDetailInfoSubDialogPurchase, txtContentTrialFree;
    private Activity mContext;

    public DialogPurchase(Activity activity, iClickTryNow clickTryNow) {
        super(activity);
        mContext = activity;
        mIClickTryNow = clickTryNow;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setContentView(mContext.getResources().getIdentifier("dialog_purchase", "layout", mContext.getPackageName()));
        initView();
        actionView();
        // Context.getDrawable exists from API 21, so older devices keep the default dialog
        // background.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setBackgroundDrawable(mContext.getDrawable(ToolsAll.getIdColor(mContext, "transparent_color")));
        }

    }

    private void initView() {
        btnClose = findViewById(mContext.getResources().getIdentifier("btn_close_pursechase", "id", mContext.getPackageName()));
        btnTryNow = findViewById(mContext.getResources().getIdentifier("btn_try_now", "id", mContext.getPackageName()));
        txtContentTrialFree = findViewById(ToolsAll.findViewId(mContext, "txt_content_btn_trial_free"));
        btnDetailInfoSubDialogPurchase = findViewById(ToolsAll.findViewId(mContext, "btn_detail_sub_dialog_purchase"));

        // A stored value of 3 gives the 3-day text; any other value, such as 7 or 0, gives the
        // 7-day text.
        if (PreferencesUtils.getDayTest(mContext) == 3) {
            txtContentTrialFree.setText("Get Plus for 3 days trial");
        } else {
            txtContentTrialFree.setText("Get Plus for 7 days trial");
        }
    }

    private void actionView() {
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Skips dismiss when the dialog is already hidden or its activity is
                    // finishing.
                    if (isShowing() && !mContext.isFinishing()) {
                        dismiss();
                    }
                } catch (Exception e) {
                    // If dismissing throws, the user is sent to the main purchase screen instead.
                    Action.actionPurchaseIntentMain(mContext);
                    e.printStackTrace();
                    Log.e(Data.MY_TAG, "try catch dialog purchase " + e.getMessage());
                }

            }
        });

        btnTryNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mIClickTryNow.onClickTryNow();
            }
        });

        // Only the details link goes through this class's onClick; the other two buttons use their
        // own listeners.
        btnDetailInfoSubDialogPurchase.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == btnDetailInfoSubDialogPurchase) {
            mContext.startActivity(new Intent(mContext, DetailInfoSubActivity.class));
        }
    }

    /**
     * Implemented by the caller to run whatever the trial button should start.
     */
    public interface iClickTryNow {
        void onClickTryNow();
    }
}
