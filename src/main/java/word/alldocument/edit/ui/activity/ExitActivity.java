/*
 * Exit screen that logs an "exit" action when bound. After a three-second timer it finishes this
 * activity together with the activities below it in the task that share its affinity.
 */
package word.alldocument.edit.ui.activity;

import android.os.CountDownTimer;
import android.view.View;

import app.common.core.EventTracker;
import word.alldocument.edit.base.BaseActivity;
import kotlin.Pair;

import com.officedocument.word.docx.document.viewer.R;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ExitActivity extends BaseActivity {
    public Map<Integer, View> viewCache = new LinkedHashMap();

    public ExitActivity() {
        super(R.layout.activity_exit);
    }

    public void _$_clearFindViewByIdCache() {
        this.viewCache.clear();
    }

    /**
     * Only non-null lookups are cached, so a missing id is searched again on each call.
     */
    public View _$_findCachedViewById(int i) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(i));
        if (view == null) {
            View findViewById = findViewById(i);
            if (findViewById != null) {
                map.put(Integer.valueOf(i), findViewById);
                return findViewById;
            }
            return null;
        }
        return view;
    }

    @Override
    public void bindView() {
        EventTracker.INSTANCE.logAction(this, new Pair<>("action_name", "exit"));
        // Closes the whole task after three seconds.
        new CountDownTimer(3000L, 3000L) {
            @Override // android.os.CountDownTimer
            public void onFinish() {
                ExitActivity.this.finishAffinity();
            }

            // The tick interval equals the total time, so ticks do nothing and only onFinish acts.
            @Override // android.os.CountDownTimer
            public void onTick(long millisUntilFinished) {
            }
        }.start();
    }

    @Override
    public void observeData() {
    }

    /**
     * Back presses are ignored, so the screen stays until the timer closes the task.
     */
    @Override
    public void onBackPressed() {
    }
}
