/*
 * Shows the exit screen and then closes every activity in the task. bindView starts a 1.2-second
 * countdown whose finish calls finishAffinity, Back triggers that finish step at once, and
 * onDestroy cancels the countdown.
 */
package word.alldocument.edit.business.splash;

import android.os.CountDownTimer;

import ax.bb.dd.ActivityExitBinding;
import ax.bb.dd.BaseActivity;

import com.officedocument.word.docx.document.viewer.R;

public final class ExitActivity extends BaseActivity<ActivityExitBinding> {

    public CountDownTimer timer;

    public ExitActivity() {
        super(R.layout.activity_exit);
    }

    @Override
    public void observeData() {
    }

    @Override
    public void bindView() {
        timer = new CountDownTimer(1200, 1_200) {

            @Override
            public void onTick(long p0) {
            }

            @Override
            public void onFinish() {
                ExitActivity.this.finishAffinity();
            }
        };
        timer.start();
    }

    @Override
    public void onBackPressed() {
        if (timer != null) {
            // Back runs the finish step directly instead of waiting, so the whole task closes at
            // once rather than going back one screen.
            timer.onFinish();
        }
    }

    @Override
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
