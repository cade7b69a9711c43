package app.shared.core;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import word.alldocument.edit.ui.activity.SplashActivity;

/**
 * The crash screen's restart button: the older version starts again from its splash in a new task,
 * and the crash screen closes.
 */
public final class CrashRestartClickListener implements View.OnClickListener {
    private final Activity activity;

    public CrashRestartClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent restart = new Intent(activity, SplashActivity.class);
        restart.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(restart);
        activity.finish();
    }
}
