package com.sysafen.officemanager.actioncontrol.uicontrol;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * A tool bar's drop-down: a dialog without a title holding the view that the subclass makes (made
 * as the drop-down is constructed), at the given width below the tool bar.
 */
public abstract class UiToolbarDropdown implements DialogInterface.OnDismissListener {

    protected Activity m_oActivity;
    protected Dialog mDialog;
    private final int mWidth;

    public UiToolbarDropdown(Activity activity, int nStyle, int nWidth) {
        m_oActivity = activity;
        mWidth = nWidth;
        mDialog = new Dialog(activity);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setOnDismissListener(this);
        mDialog.setContentView(onCreateView());
    }

    /** The drop-down's content. */
    protected abstract View onCreateView();

    public Activity getActivity() {
        return m_oActivity;
    }

    public Dialog getDialogView() {
        return mDialog;
    }

    public void show() {
        mDialog.show();
        setDialogPosition();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    /** At the top of the screen, below the action bar, at the drop-down's width. */
    public void setDialogPosition() {
        Window window = mDialog.getWindow();
        if (window == null)
            return;
        window.setGravity(Gravity.TOP | Gravity.END);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = mWidth > 0 ? mWidth : ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
