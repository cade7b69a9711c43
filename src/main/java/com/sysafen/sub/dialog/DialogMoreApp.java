/*
 * Shows a promotion for one entry of ConfigFlurry.listMoreApp, chosen by the index passed to the
 * constructor. onCreate inflates the layout, finds the views by resource name, applies fonts and
 * wires the close icon. setupMoreApp then fills in the title, description and two images, which
 * Picasso loads from the entry's links. It also makes the call-to-action button open the store
 * listing for the entry's package and close the dialog.
 */
package com.sysafen.sub.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysafen.sub.init.ConfigFlurry;
import com.sysafen.sub.document.init.ToolsAll;
import com.squareup.picasso.Picasso;

public class DialogMoreApp extends Dialog {
    private TextView txt_title_app,
            txt_shortdes_app;
    private ImageView imv_cover,
            icon_ads,
            btn_close_ads;
    private Button btn_ad_call_to_action;
    /**
     * Index into ConfigFlurry.listMoreApp, read only when the dialog is created and again on the
     * install click, so it must be in range at both times.
     */
    private int random;
    private Activity mContext;

    public DialogMoreApp(Activity context, int random) {
        super(context);
        this.mContext = context;
        this.random = random;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(ToolsAll.getIdLayout(mContext, "dialog_popup_more_apps_remote"));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        txt_title_app = findViewById(ToolsAll.findViewId(mContext, "txt_title_app"));
        txt_shortdes_app = findViewById(ToolsAll.findViewId(mContext, "txt_shortdes_app"));
        btn_ad_call_to_action = findViewById(ToolsAll.findViewId(mContext, "btn_ad_call_to_action"));
        icon_ads = findViewById(ToolsAll.findViewId(mContext, "icon_ads"));
        imv_cover = findViewById(ToolsAll.findViewId(mContext, "imv_cover"));
        btn_close_ads = findViewById(ToolsAll.findViewId(mContext, "btn_close_ads"));
        ToolsAll.setFontForTextView(mContext, txt_title_app);
        ToolsAll.setFontForTextView(mContext, txt_shortdes_app);
        ToolsAll.setFontForButon(mContext, btn_ad_call_to_action);
        btn_close_ads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        setupMoreApp(random);
    }

    private void setupMoreApp(int index) {
        try {
            // An index outside the list makes get throw here, before any view is filled. The catch
            // prints it, and the dialog stays up showing the layout's default contents with no
            // install action.
            Log.e("SampleStudio", ConfigFlurry.listMoreApp.get(index).getName() + " index: " + index);
            txt_title_app.setText(ConfigFlurry.listMoreApp.get(index).getName());
            txt_shortdes_app.setText(ConfigFlurry.listMoreApp.get(index).getDes());
            btn_ad_call_to_action.setText("Install Now");
            Picasso.with(mContext).load(ConfigFlurry.listMoreApp.get(index).getLinkBanner()).into(imv_cover);
            Picasso.with(mContext).load(ConfigFlurry.listMoreApp.get(index).getLinkIcon()).into(icon_ads);
            imv_cover.setVisibility(View.VISIBLE);
            btn_ad_call_to_action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The list is read again at click time, so if it changed after the dialog
                    // opened, the store link can belong to a different entry than the one shown.
                    ToolsAll.launchToMaketAppPro(mContext, ConfigFlurry.listMoreApp.get(index).getPkm());
                    dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("SampleStudio Exception: " + e.getMessage());
        }
    }
}
