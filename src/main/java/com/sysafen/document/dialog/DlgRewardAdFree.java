/*
 * A plain Dialog offering an ad-free option, an ad-removal option and a close button with an
 * optional checkbox. Each button reports to one listener, setting the flag for whichever button
 * was tapped. The constructor picks a phone or tablet layout and, on a landscape phone, hides the
 * main image and shows a spacer in its place. onConfigurationChanged repeats that choice on phones
 * when the caller forwards orientation changes. createDialog has to be called after construction
 * to fill in the texts and attach the handlers before show.
 */
package com.sysafen.document.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import androidx.annotation.NonNull;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privenex.util.DeviceUtil;
import com.officedocument.word.docx.document.viewer.R;

public class DlgRewardAdFree extends Dialog {

    public interface DlgRewardAdFreeListener {
        void onClick(boolean isAdFree, boolean isRemoveAd, boolean isClose, boolean isCheck);
    }

    private TextView mTvTitle;
    private Button mBtnAdFree;
    private Button mBtnRemoveAd;
    private CheckBox mBtnCheckbox;
    private Button mBtnClose;
    private Activity mActivity;

    public DlgRewardAdFreeListener mListener;

    public DlgRewardAdFree(@NonNull Context context) {
        super(context);
        // The cast requires the context to be an Activity; show() uses it to skip showing once
        // that activity is finishing.
        mActivity = (Activity) context;

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView( DeviceUtil.isPhone(context) ?
                R.layout.dlg_reward_ad_free : R.layout.dlg_reward_ad_free_tablet);

        // A transparent window background means only what the layout itself draws is visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        if(DeviceUtil.isPhone(context) && DeviceUtil.isLandscapeMode(context)) {
            ImageView iv = findViewById(R.id.iv_main);
            if(iv != null) iv.setVisibility(View.GONE);

            RelativeLayout dummySpace = findViewById(R.id.dummy_space);
            if(dummySpace != null) dummySpace.setVisibility(View.VISIBLE);
        }

        mTvTitle = findViewById(R.id.tv_title);
        mBtnAdFree = findViewById(R.id.btn_1);
        mBtnRemoveAd = findViewById(R.id.btn_2);
        mBtnCheckbox = findViewById(R.id.btn_3);
        mBtnClose = findViewById(R.id.btn_4);
    }

    /**
     * The title is parsed as HTML, and a null checkbox text hides the checkbox. Each button passes
     * exactly one of the first three flags as true and then dismisses; only the close button
     * passes the checkbox state. The method returns this so that show can be chained.
     */
    public DlgRewardAdFree createDialog (String strTitle, String strBtnAdFree, String strBtnRemoveAd, String strBtnClose,
                                         String strCheckBox, DlgRewardAdFreeListener listener) {

        mTvTitle.setText(Html.fromHtml(strTitle));
        mBtnAdFree.setText(strBtnAdFree);
        mBtnRemoveAd.setText(strBtnRemoveAd);
        mBtnClose.setText(strBtnClose);

        if (strCheckBox != null) mBtnCheckbox.setText(strCheckBox);
        else mBtnCheckbox.setVisibility(View.GONE);

        mBtnAdFree.setOnClickListener(view -> {
            listener.onClick(true, false, false, false);
            dismiss();
        });

        mBtnRemoveAd.setOnClickListener(view -> {
            listener.onClick(false, true, false, false);
            dismiss();
        });

        mBtnClose.setOnClickListener(view -> {
            boolean isChecked = mBtnCheckbox.isChecked();
            listener.onClick(false, false, true, isChecked);
            dismiss();
        });

        return this;
    }

    public void onConfigurationChanged() {
        if(DeviceUtil.isPhone(getContext())) {

            // Phones get a fixed width of 336 dp, converted to pixels, with the height wrapping
            // the content.
            getWindow().setLayout((int) DeviceUtil.convertDpToPixel(336), WindowManager.LayoutParams.WRAP_CONTENT);

            boolean isLandscape = DeviceUtil.isLandscapeMode(getContext());
            if(isLandscape) {
                ImageView iv = findViewById(R.id.iv_main);
                if(iv != null) iv.setVisibility(View.GONE);
                RelativeLayout dummySpace = findViewById(R.id.dummy_space);
                if(dummySpace != null) dummySpace.setVisibility(View.VISIBLE);
            } else {
                ImageView iv = findViewById(R.id.iv_main);
                if(iv != null) iv.setVisibility(View.VISIBLE);
                RelativeLayout dummySpace = findViewById(R.id.dummy_space);
                if(dummySpace != null) dummySpace.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void show() {
        // Showing is skipped while the owning activity is finishing, so no window is added to an
        // activity that is going away.
        if(!mActivity.isFinishing()) super.show();
    }
}
