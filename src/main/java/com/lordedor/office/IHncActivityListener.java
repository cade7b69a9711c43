package com.lordedor.office;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

/**
 * Optional listener that the build config names (build_config_activity_listener); it follows the
 * viewer's life cycle and may take key events first.
 */
public interface IHncActivityListener {
    void setActivity(Activity activity);

    void setContentView(View view);

    void onCreate();

    void onResume();

    void onPause();

    void onDestroy();

    boolean dispatchKeyEvent(KeyEvent event);
}
