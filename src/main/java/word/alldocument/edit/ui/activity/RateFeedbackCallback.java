/*
 * Handles the rating the user picks in the prompt that MainActivity's rate receiver opens. A
 * rating of 1 to 4 opens a feedback dialog. Any other value, null included, starts the in-app
 * review flow and stores the rating time and an open count of 101, which stops the receiver's
 * prompts. Every outcome is logged as ev_rate_app with the rating as text.
 */
package word.alldocument.edit.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import word.alldocument.edit.ui.dialog.DialogActionCallback;
import word.alldocument.edit.ui.dialog.UpdateDialogClickListener;
import word.alldocument.edit.utils.UtilsRateApp;

import kotlin.Unit;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.officedocument.word.docx.document.viewer.R;

import java.util.Calendar;

public final class RateFeedbackCallback extends DialogActionCallback {
    public final MainActivity activity;

    public RateFeedbackCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClickEvent(Object pRate) {

        Float rateValue = (Float) pRate;
        // Only the exact float values 1, 2, 3 and 4 match; 4.5 or 5 goes to the review branch.
        if (rateValue != null && (rateValue == 1f || rateValue == 2f || rateValue == 3f || rateValue == 4f)) {
            MainActivity context = this.activity;
            final Dialog dialog = new Dialog(context, R.style.DialogStyle);

            dialog.setContentView(R.layout.dialog_feedback);

            ((TextView) dialog.findViewById(R.id.tv_submit_feedback)).setOnClickListener(new UpdateDialogClickListener(dialog, context));

            dialog.show();
        } else {
            if (UtilsRateApp.getUtilsRateApp() == null) {
                UtilsRateApp.setUtilsRateApp(new UtilsRateApp());
            }
            UtilsRateApp rating = UtilsRateApp.getUtilsRateApp();

            // The getter is checked again after the lazy set, so a null singleton skips the review
            // flow without failing.
            if (rating != null) {
                rating.startReviewFlow(this.activity, () -> Unit.INSTANCE);
            }

            Context context = this.activity;
            SharedPreferences sharePref = context.getSharedPreferences("OfficeSubSharedPreferences", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharePref.edit();
            long now = Calendar.getInstance().getTimeInMillis();

            editor.putLong("WAS_RATE", now);
            // commit writes synchronously, so WAS_RATE is stored before the next show_rate
            // broadcast reads it.
            editor.commit();
            Context context2 = this.activity;

            SharedPreferences sharePref2 = context2.getSharedPreferences("OfficeSubSharedPreferences", Context.MODE_PRIVATE);
            // 101 is above the receiver's limit of fewer than 100 opens, so further rating prompts
            // are blocked.
            sharePref2.edit().putLong("openFileSuccessCount", 101L).apply();
        }

        // A null rating is logged as the text "null", because String.valueOf takes the Object
        // overload.
        String rate = String.valueOf(rateValue);

        Context context = activity;

        try {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);

            Bundle b = new Bundle();
            b.putString("from", "rate_feedback");
            b.putString("rate", rate);
            firebaseAnalytics.logEvent("ev_rate_app", b);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

}
