/*
 * Discount variant of the trial dialog, with its own layout and view names. The try button
 * forwards to an iClickTryNowDiscount callback. The offer text shows a three- or seven-day trial
 * from PreferencesUtils.getDayTest. The close button dismisses only while the dialog is showing
 * and its Activity is alive, and opens the main purchase flow if that throws.
 */
package com.sysafen.sub.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sysafen.sub.action.LeoAction;
import com.sysafen.sub.document.init.ToolsAll;
import com.sysafen.sub.utils.PreferencesUtils;

public class DialogPurchaseDiscount extends Dialog {

    private Activity mContext;
    private RelativeLayout btnTryNow;
    private ImageButton btnClose;
    private iClickTryNowDiscount mIClickTryNowDiscount;
    private TextView txtContentTrialFreeDiscount;

    public DialogPurchaseDiscount(Activity context, iClickTryNowDiscount mIClickTryNowDiscount) {
        super(context);
        this.mContext = context;
        this.mIClickTryNowDiscount = mIClickTryNowDiscount;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Resource names here differ from the plain purchase dialog's. A name that does not match
        // the layout makes getIdentifier return 0, no view is found, and actionView then throws
        // NullPointerException when adding listeners.
        setContentView(mContext.getResources()
                .getIdentifier("dialog_trial_free_discount", "layout", mContext.getPackageName()));

        initView();
        actionView();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Guarded because Context.getDrawable(int) needs API 21; below that the window keeps
            // its default background.
            getWindow().setBackgroundDrawable(mContext.getDrawable(ToolsAll.getIdColor(mContext, "transparent_color")));
        }
    }

    private void initView() {
        btnClose = findViewById(mContext.getResources()
                .getIdentifier("btn_close_pursechase_discount", "id", mContext.getPackageName()));
        btnTryNow = findViewById(mContext.getResources()
                .getIdentifier("btn_try_now_discount", "id", mContext.getPackageName()));
        txtContentTrialFreeDiscount = findViewById(ToolsAll.findViewId(mContext, "txt_content_trial_discount"));
        // Exactly 3 gives the three-day text; every other value gives seven days.
        if (PreferencesUtils.getDayTest(mContext) == 3) {
            txtContentTrialFreeDiscount.setText("Get Plus for 3 days trial");
        } else {
            txtContentTrialFreeDiscount.setText("Get Plus for 7 days trial");
        }
    }

    private void actionView() {
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Avoids dismissing while the host Activity is finishing, which can throw once
                    // its window is detached.
                    if (DialogPurchaseDiscount.this.isShowing() && !mContext.isFinishing()) {
                        DialogPurchaseDiscount.this.dismiss();
                    }
                } catch (Exception e) {
                    // Reached only when dismissal itself throws; the user is sent to the main
                    // purchase flow.
                    LeoAction.actionPurchaseIntentMain(mContext);
                    e.printStackTrace();
                    Log.e("SampleStudio: ", "try catch dialog purchase discount " + e.getMessage());
                }
            }
        });

        btnTryNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No null check on the callback, so a null listener passed to the constructor
                // crashes on tap.
                mIClickTryNowDiscount.onClickTryNowDiscount();
            }
        });
    }

    /**
     * Supplied by the caller to decide what a tap on the discount offer does.
     */
    public interface iClickTryNowDiscount {
        void onClickTryNowDiscount();
    }
}
