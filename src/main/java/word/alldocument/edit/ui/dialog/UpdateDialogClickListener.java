/*
 * Click listener shared by two dialogs: the constructor used fixes classId to 0 or 1, and onClick
 * branches on it. Id 0 sends the user to the store listing of the app's own package and closes the
 * dialog. Id 1 reads the selected reason from the rg_feedback radio group and passes the matching
 * text to MyUtils.feedback. It also logs an ev_feedback analytics event naming the reason. It then
 * closes the dialog and stores the current time under WAS_RATE in shared preferences.
 */
package word.alldocument.edit.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.officedocument.word.docx.document.viewer.R;

import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

import word.alldocument.edit.utils.MyUtils;
import word.alldocument.edit.utils.Utility;

public final class UpdateDialogClickListener implements View.OnClickListener {
    public final int classId;
    public final Context context;
    public final Dialog dialog;

    /**
     * Selects the store-link action (classId 0); only the argument order tells it apart from the
     * other constructor.
     */
    public UpdateDialogClickListener(Context context, Dialog dialog) {
        this.classId = 0;
        this.context = context;
        this.dialog = dialog;
    }

    /**
     * Selects the feedback action (classId 1), which onClick handles in its default branch.
     */
    public UpdateDialogClickListener(Dialog dialog, Context context) {
        this.classId = 1;
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        switch (this.classId) {
            case 0: {
                Context context = this.context;
                Dialog dialog = this.dialog;
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(dialog, "$this_apply");
                // Passes the running app's package name, so the store page opened is this app's
                // own. If no store app can handle the link, funcGotoGP shows a toast instead.
                Utility.funcGotoGP(context, context.getPackageName());
                dialog.dismiss();
                return;
            }
            default: {
                Dialog dialog = this.dialog;
                Context context = this.context;
                Intrinsics.checkNotNullParameter(dialog, "$this_apply");
                Intrinsics.checkNotNullParameter(context, "$context");
                // Holds the id of the selected button. When none is selected, RadioGroup returns
                // -1, so no branch below matches and nothing is sent or logged. The dialog still
                // closes and WAS_RATE is still written.
                int checkedRadioButtonId = ((RadioGroup) dialog.findViewById(R.id.rg_feedback)).getCheckedRadioButtonId();
                // The comparisons run in order from rb_1 to rb_6 and stop at the first match, so
                // at most one reason is sent per click. The layout must contain every button id
                // checked before the selected one.
                if (checkedRadioButtonId == ((AppCompatRadioButton) dialog.findViewById(R.id.rb_1)).getId()) {
                    String string = context.getString(R.string.app_crashed_amp_slow_processing);
                    Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.app_crashed_amp_slow_processing)");
                    MyUtils.feedback(context, string);
                    // The analytics call has its own try block, so a failure there is printed and
                    // skipped. The feedback already sent stands, and the dialog is still
                    // dismissed.
                    try {
                        FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
                        Intrinsics.checkNotNullExpressionValue(instance, "getInstance(context)");
                        Bundle bundle = new Bundle();
                        // The feedback value is a fixed code for the chosen reason, separate from
                        // the localized text sent to MyUtils.feedback, so the logged event is the
                        // same in any device language.
                        bundle.putString("feedback", "crash_slow");
                        instance.logEvent("ev_feedback", bundle);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (checkedRadioButtonId == ((AppCompatRadioButton) dialog.findViewById(R.id.rb_2)).getId()) {
                    String string = context.getString(R.string.too_much_advertisement_i_can_t_do_anything);
                    Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.too_much_advertisement_i_can_t_do_anything)");
                    MyUtils.feedback(context, string);
                    try {
                        FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
                        Intrinsics.checkNotNullExpressionValue(instance, "getInstance(context)");
                        Bundle bundle = new Bundle();
                        bundle.putString("feedback", "many_ad");
                        instance.logEvent("ev_feedback", bundle);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (checkedRadioButtonId == ((AppCompatRadioButton) dialog.findViewById(R.id.rb_3)).getId()) {
                    String string = context.getString(R.string.i_can_t_find_my_files);
                    Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.i_can_t_find_my_files)");
                    MyUtils.feedback(context, string);
                    try {
                        FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
                        Intrinsics.checkNotNullExpressionValue(instance, "getInstance(context)");
                        Bundle bundle = new Bundle();
                        bundle.putString("feedback", "cant_find_file");
                        instance.logEvent("ev_feedback", bundle);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (checkedRadioButtonId == ((AppCompatRadioButton) dialog.findViewById(R.id.rb_4)).getId()) {
                    String string = context.getString(R.string.unable_to_open_or_save_files);
                    Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.unable_to_open_or_save_files)");
                    MyUtils.feedback(context, string);
                    try {
                        FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
                        Intrinsics.checkNotNullExpressionValue(instance, "getInstance(context)");
                        Bundle bundle = new Bundle();
                        bundle.putString("feedback", "cant_open_save_file");
                        instance.logEvent("ev_feedback", bundle);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (checkedRadioButtonId == ((AppCompatRadioButton) dialog.findViewById(R.id.rb_5)).getId()) {
                    String string = context.getString(R.string.too_hard_to_use);
                    Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.too_hard_to_use)");
                    MyUtils.feedback(context, string);
                    try {
                        FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
                        Intrinsics.checkNotNullExpressionValue(instance, "getInstance(context)");
                        Bundle bundle = new Bundle();
                        bundle.putString("feedback", "hard_to_use");
                        instance.logEvent("ev_feedback", bundle);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (checkedRadioButtonId == ((AppCompatRadioButton) dialog.findViewById(R.id.rb_6)).getId()) {
                    // Unlike rb_1 to rb_5, this choice looks up no string resource; only the
                    // analytics code marks it as other.
                    MyUtils.feedback(context, "");
                    try {
                        FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
                        Intrinsics.checkNotNullExpressionValue(instance, "getInstance(context)");
                        Bundle bundle = new Bundle();
                        bundle.putString("feedback", "other");
                        instance.logEvent("ev_feedback", bundle);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                dialog.dismiss();
                // Anything reading WAS_RATE must open this same file name.
                SharedPreferences sharedPreferences = context.getSharedPreferences("OfficeSubSharedPreferences", Context.MODE_PRIVATE);
                Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPreferences(mySharedPref, MODE_PRIVATE)");
                SharedPreferences.Editor editor = sharedPreferences.edit();
                Intrinsics.checkNotNullExpressionValue(editor, "editor");
                // Stores wall-clock milliseconds since the epoch, so a reader can compare it with
                // the current time to tell how long ago this ran.
                editor.putLong("WAS_RATE", Calendar.getInstance().getTimeInMillis());
                // Unlike apply, commit writes synchronously, so the timestamp is saved before
                // onClick returns.
                editor.commit();
                return;
            }
        }
    }
}
