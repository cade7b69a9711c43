package com.sysafen.officemanager.actioncontrol.uiunit;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

/**
 * The ui unit of a dialog: a platform dialog with a layout that units are added to, and the
 * buttons of its style; OK reports eUC_DialogPositiveDismiss to the unit's command listener.
 */
public class UiUnit_Dialog extends UiUnitView {

    private AlertDialog mDialog;
    private View mContent;

    public UiUnit_Dialog() {
    }

    UiUnit_Dialog(Context context, UiEnum.EUnitStyle style, int layoutId) {
        mContent = LayoutInflater.from(context).inflate(layoutId, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setView(mContent)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (m_oCommandListener != null)
                        m_oCommandListener.onCommand(this, UiEnum.EUnitCommand.eUC_DialogPositiveDismiss);
                });
        if (style != UiEnum.EUnitStyle.eUS_Dialog1Button)
            builder.setNegativeButton(android.R.string.cancel, null);
        mDialog = builder.create();
    }

    /** Puts the unit's view in the layout's holder of that id. */
    public void addComponent(int holderId, UiUnit_Edit unit) {
        ((ViewGroup) mContent.findViewById(holderId)).addView(unit.getNativeView());
    }

    public void setTitle(CharSequence title) {
        mDialog.setTitle(title);
    }

    public void setTitle(int titleResId) {
        mDialog.setTitle(titleResId);
    }

    /** A button (DialogInterface.BUTTON_POSITIVE ...) takes taps or not, once the dialog shows. */
    public void setButtonEnabled(int which, boolean enabled) {
        if (mDialog.getButton(which) != null)
            mDialog.getButton(which).setEnabled(enabled);
    }

    public void show(boolean show) {
        if (show)
            mDialog.show();
        else
            mDialog.dismiss();
    }
}
