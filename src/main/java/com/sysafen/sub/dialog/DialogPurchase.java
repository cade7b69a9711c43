/*
 * Shows a title-less trial offer whose text reflects the trial length from
 * PreferencesUtils.getDayTest. The close button dismisses the dialog only while it is showing and
 * its Activity is not finishing. The try button does nothing itself and passes the tap to the
 * iClickTryNow callback given to the constructor.
 */
package com.sysafen.sub.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.NonNull;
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

public class DialogPurchase extends Dialog {

    private Activity mContext;
    private RelativeLayout btnTryNow;
    private ImageButton btnClose;
    private iClickTryNow mIClickTryNow;
    private TextView txtContentTrialFree;

    public DialogPurchase(@NonNull Activity context, iClickTryNow mIClickTryNow) {
        super(context);
        this.mContext = context;
        this.mIClickTryNow = mIClickTryNow;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The layout is looked up by name at runtime; an unknown name makes getIdentifier return
        // 0, which setContentView cannot inflate.
        setContentView(mContext.getResources().getIdentifier("dialog_purchase", "layout", mContext.getPackageName()));
        initView();
        actionView();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Context.getDrawable(int) exists only from API 21, so older devices keep the window's
            // default background.
            getWindow().setBackgroundDrawable(mContext.getDrawable(ToolsAll.getIdColor(mContext, "transparent_color")));
        }
    }

    private void initView() {
        btnClose = findViewById(mContext.getResources()
                .getIdentifier("btn_close_pursechase", "id", mContext.getPackageName()));
        btnTryNow = findViewById(mContext.getResources()
                .getIdentifier("btn_try_now", "id", mContext.getPackageName()));
        txtContentTrialFree = findViewById(ToolsAll.findViewId(mContext, "txt_content_btn_trial_free"));
        // Only an exact value of 3 yields the three-day text; any other value shows seven days.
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
                    // Dismissing once the host Activity is finishing can throw because its window
                    // is going away, so that case is skipped.
                    if (DialogPurchase.this.isShowing() && !mContext.isFinishing()) {
                        DialogPurchase.this.dismiss();
                    }
                } catch (Exception e) {
                    // If dismissal still throws, the main purchase flow is opened instead.
                    LeoAction.actionPurchaseIntentMain(mContext);
                    e.printStackTrace();
                    Log.e("SampleStudio: ", "try catch dialog purchase " + e.getMessage());
                }
            }
        });

        btnTryNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback is used without a null check, so the constructor must receive a
                // non-null listener.
                mIClickTryNow.onClickTryNow();
            }
        });
    }

    /**
     * Implemented by whoever opens the dialog; it is the only path through which the try button
     * has any effect.
     */
    public interface iClickTryNow {
        void onClickTryNow();
    }
}
