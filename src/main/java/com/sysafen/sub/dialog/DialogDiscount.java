/*
 * Shows a title-less, full-width discount dialog whose layout and views are looked up by resource
 * name at runtime. The offer button opens the main purchase screen, and the close icon dismisses
 * the dialog.
 */
package com.sysafen.sub.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.sysafen.sub.action.LeoAction;
import com.sysafen.sub.document.init.ToolsAll;

public class DialogDiscount extends Dialog implements View.OnClickListener {

    private Context mContext;
    private Button btnOfferNow;
    private ImageView btnCloseDialogDiscountStartApp;

    public DialogDiscount(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Must come before initView, since findViewById only finds views once this layout is
        // inflated.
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
    public void onClick(View view) {
        // Views are matched by identity against the two fields initView filled; a click from any
        // other view is ignored.
        if (view == btnOfferNow) {
            // The cast requires the dialog to have been built with an Activity; a plain Context
            // passed to the constructor throws ClassCastException here on click.
            LeoAction.actionIntentPurchaseMain((Activity) mContext);
        } else if (view == btnCloseDialogDiscountStartApp) {
            dismiss();
        }
    }
}
