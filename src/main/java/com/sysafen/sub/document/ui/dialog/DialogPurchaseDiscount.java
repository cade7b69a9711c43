/*
 * Shows a full-width trial-discount dialog whose layout and views are looked up by resource name
 * at runtime, so those names must exist in the app package's resources. onCreate sets up the
 * window, then initView binds the views and picks the trial text, then actionView attaches the
 * listeners; the listeners depend on the views being bound first. A try-now tap is passed back to
 * the caller through the iClickTryNowDiscount callback, the detail link opens
 * DetailInfoSubActivity, and close dismisses the dialog.
 */
package com.sysafen.sub.document.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sysafen.sub.document.action.Action;
import com.sysafen.sub.document.init.Data;
import com.sysafen.sub.document.init.ToolsAll;
import com.sysafen.sub.document.ui.DetailInfoSubActivity;
import com.sysafen.sub.document.utils.PreferencesUtils;

public class DialogPurchaseDiscount extends Dialog implements View.OnClickListener {

    /**
     * Activity that owns the dialog; used for resource lookups, starting activities and the
     * isFinishing check before dismissing.
     */
    private Activity mContext;
    private ImageButton mBtnCLose;
    private RelativeLayout mBtnTryNow;
    private TextView btnDetailInfoSubDialogDiscount;
    /**
     * Supplied by the creator and called on every try-now tap without a null check, so it must be
     * non-null.
     */
    private iClickTryNowDiscount mIClickTryNowDiscount;
    private TextView txtContentTrialFreeDiscount;
    public DialogPurchaseDiscount(Activity context, iClickTryNowDiscount iClickTryNowDiscount) {
        super(context);
        this.mContext = context;
        this.mIClickTryNowDiscount = iClickTryNowDiscount;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Remove title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Full screen width, with height sized to the layout's content.
        this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // getIdentifier resolves the layout by name in the activity's package at runtime.
        setContentView(mContext.getResources().getIdentifier("dialog_trial_free_discount", "layout", mContext.getPackageName()));
        initView();
        actionView();
        // Context.getDrawable(int) exists only from API 21, so older devices keep the default
        // dialog background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.getWindow().setBackgroundDrawable(mContext.getDrawable(ToolsAll.getIdColor(mContext, "transparent_color")));
        }
    }

    private void initView() {
        mBtnCLose = (ImageButton) findViewById(mContext.getResources().getIdentifier("btn_close_pursechase_discount", "id", mContext.getPackageName()));
        mBtnTryNow = findViewById(mContext.getResources().getIdentifier("btn_try_now_discount", "id", mContext.getPackageName()));
        btnDetailInfoSubDialogDiscount = findViewById(ToolsAll.findViewId(mContext,"btn_detail_sub_dialog_purchase_discount"));
        txtContentTrialFreeDiscount = findViewById(ToolsAll.findViewId(mContext,"txt_content_trial_discount"));
        // A stored day count of exactly 3 gives the 3-day text; any other value, such as 7 or 0,
        // gives the 7-day text.
        if (PreferencesUtils.getDayTest(mContext) == 3){
            txtContentTrialFreeDiscount.setText("Get Plus for 3 days trial");
        } else {
            txtContentTrialFreeDiscount.setText("Get Plus for 7 days trial");
        }
    }

    private void actionView() {
        mBtnCLose.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Dismisses only while showing and while the owning activity is not finishing,
                    // which avoids dismissing against a window that is being torn down.
                    if (isShowing() && !mContext.isFinishing()) {
                        DialogPurchaseDiscount.this.dismiss();
                    }
                } catch (Exception ex) {
                    // If dismissing throws, control goes to Action.actionPurchaseIntentMain
                    // instead.
                    Action.actionPurchaseIntentMain(mContext);
                    ex.printStackTrace();
                    Log.e(Data.MY_TAG, "try catch dialog purchase discount " + ex.getMessage());
                }
            }
        });
        mBtnTryNow.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mIClickTryNowDiscount.onClickTryNowDiscount();
            }
        });
        // Routed to this dialog's own onClick rather than to an anonymous listener.
        btnDetailInfoSubDialogDiscount.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Compares by identity, so any other view that ends up using this listener is ignored.
        if (view == btnDetailInfoSubDialogDiscount){
            mContext.startActivity(new Intent(mContext, DetailInfoSubActivity.class));
        }
    }

    public interface iClickTryNowDiscount{
        void onClickTryNowDiscount();
    }

}
