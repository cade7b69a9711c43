package com.privenex.common.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.officedocument.word.docx.document.viewer.R;
import com.sysafen.document.dialog.DlgReqAuthority;
import com.sysafen.filemanager.FmFileItem;
import com.sysafen.filemanager.polink.announce.UIAnnounceData;
import com.sysafen.filemanager.webstorage.WebStorageAPI;

/**
 * Makes the app's message dialogs. A null button text leaves that button out; the listener hears
 * which button closed the dialog.
 */
public class DlgFactory {

    public static Dialog createDefaultDialog(Context context, String title, int iconRes, String message,
                                             String positive, String negative, String neutral, boolean cancelable,
                                             DialogListener listener) {
        return createCustomDialog(context, title, iconRes, message, positive, negative, neutral, cancelable, listener);
    }

    public static Dialog createCustomDialog(Context context, String title, int iconRes, CharSequence message,
                                            String positive, String negative, String neutral, boolean cancelable,
                                            DialogListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message).setCancelable(cancelable);
        if (iconRes != 0) builder.setIcon(iconRes);
        if (positive != null) builder.setPositiveButton(positive, (d, w) -> { if (listener != null) listener.onClickDialogItem(true, false, false, 0); });
        if (negative != null) builder.setNegativeButton(negative, (d, w) -> { if (listener != null) listener.onClickDialogItem(false, false, false, 0); });
        if (neutral != null) builder.setNeutralButton(neutral, (d, w) -> { if (listener != null) listener.onClickDialogItem(false, false, false, 1); });
        return builder.create();
    }

    /** A dialog whose message is followed by a second, smaller part (a promotion's details). */
    public static Dialog createCustomDialog(Context context, String title, int iconRes, CharSequence message, String subMessage,
                                            String positive, String negative, String neutral, boolean cancelable,
                                            DialogListener listener) {
        CharSequence text = subMessage == null || subMessage.isEmpty() ? message : message + "\n\n" + subMessage;
        return createCustomDialog(context, title, iconRes, text, positive, negative, neutral, cancelable, listener);
    }

    /** The theme of the app's alert and progress dialogs. */
    public static int getDefaultAlertDialogStyle(Context context) {
        return androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog_Alert;
    }

    public static androidx.appcompat.app.AlertDialog.Builder createDialogBuilder(Context context) {
        return new androidx.appcompat.app.AlertDialog.Builder(context);
    }

    public static Dialog createDefaultDialogWithView(Context context, String title, int iconRes, String message,
                                                     String positive, String negative, String neutral, View view,
                                                     boolean cancelable, DialogListener listener) {
        AlertDialog dialog = (AlertDialog) createCustomDialog(context, title, iconRes, message, positive, negative, neutral, cancelable, listener);
        dialog.setView(view);
        return dialog;
    }

    /** The same dialog in the given theme. */
    public static Dialog createDefaultDialogWithView(Context context, String title, int iconRes, String message,
                                                     String positive, String negative, String neutral, View view,
                                                     int themeRes, boolean cancelable, DialogListener listener) {
        return createDefaultDialogWithView(new android.view.ContextThemeWrapper(context, themeRes), title, iconRes, message,
                positive, negative, neutral, view, cancelable, listener);
    }

    /** Asks the user to confirm the account's mail address through the mail that was sent. */
    public static Dialog createVerifyMailDialog(Context context) {
        return createDefaultDialog(context, null, 0, context.getString(R.string.home_user_status_email_validate_for_dialog),
                context.getString(R.string.cm_btn_ok), null, null, true, null);
    }

    public static Dialog createServiceOnManagementDialog(Activity activity) {
        return createDefaultDialog(activity, null, 0, activity.getString(R.string.service_on_management),
                activity.getString(R.string.cm_btn_ok), null, null, true, null);
    }

    public static Dialog createServiceOnManagementDialog(Activity activity, boolean cancelable) {
        return createDefaultDialog(activity, null, 0, activity.getString(R.string.service_on_management),
                activity.getString(R.string.cm_btn_ok), null, null, cancelable, null);
    }

    public static Dialog createCustomDialogWithView(Context context, String title, int iconRes, String message,
                                                    String positive, String negative, String neutral, View view,
                                                    boolean cancelable, DialogListener listener) {
        return createDefaultDialogWithView(context, title, iconRes, message, positive, negative, neutral, view, cancelable, listener);
    }

    /** Tells that the account's mail address is not confirmed yet; the first button sends the mail again. */
    public static Dialog createNotVerifyDialog(Activity activity, DialogListener listener) {
        return createDefaultDialog(activity, null, 0, activity.getString(R.string.home_user_status_email_validate_for_dialog),
                activity.getString(R.string.home_user_status_email_validate_for_dialog_resend_email),
                activity.getString(R.string.cm_btn_ok), null, true, listener);
    }

    /** Offers to ask the owner of a shared file for the right to open it. */
    public static DlgReqAuthority createRequestShareAuthorityDialog(Context context, FmFileItem item, DlgReqAuthority.ReqAtuhorListener listener) {
        DlgReqAuthority dialog = new DlgReqAuthority();
        Bundle args = new Bundle();
        args.putParcelable(DlgReqAuthority.KEY_FILE_ITEM, item);
        dialog.setArguments(args);
        dialog.setReqAtuhorListener(listener);
        return dialog;
    }

    /** The dialog that asks before the app closes, with the ad's view in it. */
    public static Dialog createAdCloseDlg(Context context, String title, int iconRes, String message,
                                          String positive, String negative, String neutral, View view,
                                          boolean cancelable, DialogListener listener) {
        return createDefaultDialogWithView(context, title, iconRes, message, positive, negative, neutral, view, cancelable, listener);
    }

    public static DlgPOAnnounce createAnnounceDialog(Activity activity, UIAnnounceData data, DlgPOAnnounce.DlgPoAnnounceListener listener) {
        return DlgPOAnnounce.newInstance(data, listener);
    }

    /**
     * Lists the web storage services that can be added; the chosen one is handed on as the
     * listener's selected index into WebStorageAPI's lists. Cancel only closes the dialog.
     */
    public static Dialog createAddCloudDialog(Activity activity, DialogListener listener) {
        String[] names = WebStorageAPI.getInstance().WSNameList.toArray(new String[0]);
        return new AlertDialog.Builder(activity).setTitle(R.string.storage)
                .setItems(names, (d, which) -> listener.onClickDialogItem(true, false, false, which))
                .setNegativeButton(R.string.cm_btn_cancel, null)
                .create();
    }

    /**
     * The menu of a document shared in a message group, titled with its name: its one item,
     * Delete (index 0), cancels the share.
     */
    public static Dialog createShareDocMenu(Activity activity, String fileName, DialogListener listener) {
        return new AlertDialog.Builder(activity).setTitle(fileName)
                .setItems(new String[] { activity.getString(R.string.delete) }, (d, which) -> listener.onClickDialogItem(true, false, false, which))
                .create();
    }

    /** What the user typed in a password dialog, and which button closed it. */
    public interface OnInputListener {
        void onInput(boolean isConfirm, boolean isNeutral, String input);
    }

    public static Dialog createPasswordInputDialog(Context context, String title, String positive, String negative,
                                                   OnInputListener listener) {
        EditText input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        return new AlertDialog.Builder(context).setTitle(title).setView(input)
                .setPositiveButton(positive, (d, w) -> listener.onInput(true, false, input.getText().toString()))
                .setNegativeButton(negative, (d, w) -> listener.onInput(false, false, null))
                .create();
    }

    /**
     * A name dialog (a new folder's name): the given name to edit, with a check box when asked for,
     * and the name selected when asked for, so that typing replaces it.
     */
    public static Dialog createFileNameDialog(Activity activity, String title, String positive, String negative, String name,
                                              boolean showCheck, InputDialogListener listener, boolean selectName) {
        android.widget.LinearLayout layout = new android.widget.LinearLayout(activity);
        layout.setOrientation(android.widget.LinearLayout.VERTICAL);
        EditText input = new EditText(activity);
        input.setSingleLine();
        input.setText(name);
        if (selectName)
            input.selectAll();
        layout.addView(input);
        android.widget.CheckBox check = new android.widget.CheckBox(activity);
        check.setVisibility(showCheck ? View.VISIBLE : View.GONE);
        layout.addView(check);
        return new AlertDialog.Builder(activity).setTitle(title).setView(layout)
                .setPositiveButton(positive, (d, w) -> listener.onInputResult(true, check.isChecked(), input.getText().toString().trim()))
                .setNegativeButton(negative, (d, w) -> listener.onInputResult(false, check.isChecked(), null))
                .create();
    }

    /** A loading dialog: a spinning progress bar alone, cancelable as asked. */
    public static Dialog createLoadingDialog(Context context, boolean cancelable) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        dialog.setContentView(new android.widget.ProgressBar(context));
        dialog.setCancelable(cancelable);
        return dialog;
    }

    /**
     * The developer's server choice: one row a server type (HttpDefine.PoHttpServerType, in its
     * order); a tapped row is handed on as positive with its index.
     */
    public static Dialog createServerChangeDialog(Context context, DialogListener listener) {
        com.privenex.globaldefine.http.HttpDefine.PoHttpServerType[] types = com.privenex.globaldefine.http.HttpDefine.PoHttpServerType.values();
        String[] names = new String[types.length];
        for (int i = 0; i < types.length; i++)
            names[i] = types[i].toString();
        return new AlertDialog.Builder(context)
                .setItems(names, (d, which) -> listener.onClickDialogItem(true, false, false, which))
                .setNegativeButton(android.R.string.cancel, (d, w) -> listener.onClickDialogItem(false, true, false, -1))
                .create();
    }
}
