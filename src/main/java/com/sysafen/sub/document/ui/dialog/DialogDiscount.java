/*
 * Shows a title-less, full-width discount dialog with a transparent background, an offer button
 * and a close button. onCreate sets up the window, inflates the layout found by name, finds both
 * buttons and makes this dialog their click listener. onClick tells the buttons apart by identity.
 */
package com.sysafen.sub.document.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.sysafen.sub.document.action.Action;
import com.sysafen.sub.document.init.ToolsAll;

public class DialogDiscount extends Dialog implements View.OnClickListener {
    private Button btnOfferNow;
    private Context mContext;
    private ImageView btnCloseDialogDiscountStartApp;

    public DialogDiscount(Context context) {
        super(context);
        // onClick casts this context to Activity, so the dialog must be built with an Activity or
        // the offer tap throws ClassCastException.
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(ToolsAll.getIdLayout(mContext, "dialog_discount_startapp"));
        initView();
        actionView();
    }

    private void initView() {
        btnOfferNow = findViewById(ToolsAll.findViewId(mContext, "btn_offer_dialog_discount_start_app"));
        btnCloseDialogDiscountStartApp = findViewById(ToolsAll.findViewId(mContext, "btn_close_dialog_discount_start_app"));
    }

    private void actionView() {
        btnOfferNow.setOnClickListener(this);
        btnCloseDialogDiscountStartApp.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == btnOfferNow) {
            // Passes "dialog_discount" to the purchase action and leaves the dialog showing.
            Action.actionIntentPurchaseMain((Activity) mContext, "dialog_discount");
        } else if (v == btnCloseDialogDiscountStartApp) {
            dismiss();
        }
    }
}
