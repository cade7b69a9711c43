/*
 * Builds a non-cancelable upgrade guide dialog from a custom layout as soon as it is constructed,
 * and show() displays that prebuilt dialog. The layout's close button only dismisses, while the
 * upgrade button dismisses and then reports to the DialogListener. A second guide text is shown
 * for one user level only.
 */
package com.sysafen.document.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.privenex.common.dialog.DialogListener;
import com.privenex.common.dialog.DlgFactory;
import com.officedocument.word.docx.document.viewer.R;

/**
 * 업그레이드 안내 UI Builder
 */
public class DlgVMUpgrade {

    private Context mContext;
    private DialogListener mListener;
    private DialogInterface.OnDismissListener mDismissListener;
    private Dialog mCustomDialog;
    private int userLevel;

    public DlgVMUpgrade(Context context, int userLevel) {
        mContext = context;
        this.userLevel = userLevel;
        build();
    }

    public void setDialogListener(DialogListener listener) {
        mListener = listener;
    }

    public void setDismissListener(DialogInterface.OnDismissListener listener) {
        mDismissListener = listener;
    }

    /**
     * Runs from the constructor, before either setter can be called, and hands the custom view to
     * DlgFactory together with the current listener field.
     */
    private Dialog build() {
        final View customView = View.inflate(mContext, R.layout.dlg_vm_upgrade_guide, null);

        mCustomDialog = DlgFactory.createDefaultDialogWithView(mContext, null, 0, null, null, null, null, customView, false, mListener);
        mCustomDialog.setCancelable(false);

        if (mDismissListener != null)
            mCustomDialog.setOnDismissListener(mDismissListener);

        if (null != customView) {
            initUI(customView);
        }

        return mCustomDialog;
    }

    private void initUI(final View customView) {

        ImageButton btnClose = customView.findViewById(R.id.ib_close);
        TextView tvContent = customView.findViewById(R.id.tv_guide_content);
        TextView tvContent2 = customView.findViewById(R.id.tv_guide_content2);
        Button btnUpgrade = customView.findViewById(R.id.btn_upgrade);

        // 사용자 레벨 8에서만 추가 안내 문구 표시
        if (userLevel == 8)
            tvContent2.setVisibility(View.VISIBLE);
        else
            tvContent2.setVisibility(View.GONE);

        // Dismisses before notifying, and reads mListener at tap time, so the listener set through
        // setDialogListener must be in place before the user taps; it receives true, false, false
        // and 0.
        btnUpgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCustomDialog.dismiss();
                mListener.onClickDialogItem(true, false, false, 0);
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCustomDialog.dismiss();
            }
        });
    }

    /**
     * Shows the dialog created in the constructor; calling it again reshows that same instance.
     */
    public void show() {
        if (mCustomDialog != null)
            mCustomDialog.show();
    }
}
