/*
 * Shows a crash screen from activity_custom_crash, whose restart button gets a
 * RestartClickListener bound to this activity; the crash log extra is read but not shown.
 */
package word.alldocument.edit.business.crash;

import android.app.Application;
import android.content.Intent;
import android.widget.Button;

import app.shared.core.BaseActivity;
import app.shared.core.CrashActivityBinding;
import app.shared.core.CrashHandler;
import app.shared.core.RestartClickListener;

import com.officedocument.word.docx.document.viewer.R;

public final class CrashActivity extends BaseActivity<CrashActivityBinding> {

    public static final int defaultCode = 0;

    public CrashActivity() {
        super(R.layout.activity_custom_crash);
    }

    @Override
    public void bindView() {
        Intent intent = getIntent();
        Application application = CrashHandler.application;
        // The crash log extra is read but not displayed.
        intent.getStringExtra("cat.ereza.customactivityoncrash.EXTRA_ACTIVITY_LOG");

        ((Button)findViewById(R.id.customactivityoncrash_error_activity_restart_button)).setOnClickListener(
                new RestartClickListener(this)
        );
    }

    @Override
    public void observeData() {

    }
}
