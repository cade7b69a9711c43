package com.privenex.common.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.officedocument.word.docx.document.viewer.R;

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

    /** Asks the user to confirm the account's mail address through the mail that was sent. */
    public static Dialog createVerifyMailDialog(Context context) {
        return createDefaultDialog(context, null, 0, context.getString(R.string.home_user_status_email_validate_for_dialog),
                context.getString(R.string.cm_btn_ok), null, null, true, null);
    }

    public static Dialog createServiceOnManagementDialog(Activity activity) {
        return createDefaultDialog(activity, null, 0, activity.getString(R.string.service_on_management),
                activity.getString(R.string.cm_btn_ok), null, null, true, null);
    }
}
