package com.sysafen.officemanager.actioncontrol.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.privenex.akaribbon.rule.RibbonCommand;
import com.privenex.akaribbon.rule.RibbonCommandCategory;
import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.akaribbon.rule.RibbonExecuteStatusListener;

/**
 * Base of the editors' option dialogs: the subclass's layout with a title and OK and Cancel
 * buttons, which call the subclass (it dismisses when it is done), at the subclass's width in dp.
 * A ribbon command that a table names: running it shows the dialog.
 */
public abstract class UiCommonBaseDialogFragment extends DialogFragment implements RibbonCommand {

    protected View mView;
    private AlertDialog mDialog;
    private boolean mPositiveEnabled = true;

    protected abstract int getLayoutId();

    protected abstract String getTitleString(Context context);

    protected abstract void initLayout(Dialog dialog);

    protected abstract void onOKButtonClick();

    protected abstract void onCancelButtonClick();

    protected abstract int getDialogWidth();

    protected boolean isShowAsActivityOnPhoneUI() {
        return false;
    }

    public boolean doNotAddScrollView() {
        return false;
    }

    /** Shows the dialog over the editor that the option pages belong to. */
    public void show() {
        FragmentActivity activity = UiNavigationController.getInstance().getActivity();
        show(activity.getSupportFragmentManager(), getClass().getSimpleName());
    }

    @Override
    public RibbonCommandCategory getCommandCategory(RibbonCommandEvent event) {
        return isShowAsActivityOnPhoneUI() ? RibbonCommandCategory.FUNCTION : RibbonCommandCategory.MENU;
    }

    @Override
    public boolean execute(RibbonCommandCategory category, RibbonCommandEvent event, Object... params) {
        show();
        return true;
    }

    @Override
    public boolean isEnable(RibbonCommandEvent event) {
        return true;
    }

    @Override
    public boolean isChecked(RibbonCommandEvent event) {
        return false;
    }

    @Override
    public String getTitle(RibbonCommandEvent event) {
        return null;
    }

    @Override
    public String getDescription(RibbonCommandEvent event) {
        return null;
    }

    @Override
    public void registerExecuteStatusListener(RibbonExecuteStatusListener listener) {
    }

    @Override
    public void unRegisterExecuteStatusListener(RibbonExecuteStatusListener listener) {
    }

    protected void setViewBackground(View v, android.graphics.drawable.Drawable drawable) {
        v.setBackground(drawable);
    }

    public void setPositiveButtonEnable(boolean enable) {
        mPositiveEnabled = enable;
        if (mDialog != null && mDialog.getButton(DialogInterface.BUTTON_POSITIVE) != null)
            mDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(enable);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mView = LayoutInflater.from(requireContext()).inflate(getLayoutId(), null);
        mDialog = new AlertDialog.Builder(requireContext())
                .setTitle(getTitleString(requireContext()))
                .setView(mView)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        initLayout(mDialog);
        return mDialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog is shown now, so its buttons exist: they call the subclass, which dismisses when it is done.
        if (mDialog.getButton(DialogInterface.BUTTON_POSITIVE) != null) {
            mDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(mPositiveEnabled);
            mDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> onOKButtonClick());
            mDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(v -> onCancelButtonClick());
        }
        if (getDialog() != null && getDialog().getWindow() != null) {
            int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, getDialogWidth(), getResources().getDisplayMetrics());
            getDialog().getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /** Whether the dialog is built again when the screen turns (its layout differs by orientation). */
    protected boolean needReCreateViewOnOrientationChanged() {
        return false;
    }

    @Override
    public void onConfigurationChanged(android.content.res.Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (needReCreateViewOnOrientationChanged() && isAdded())
            getParentFragmentManager().beginTransaction().detach(this).attach(this).commitAllowingStateLoss();
    }

    /** The subclass is done: the dialog closes. */
    public void finish() {
        dismiss();
    }
}
