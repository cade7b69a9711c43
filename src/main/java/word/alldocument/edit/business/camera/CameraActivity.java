/*
 * Hosts the camera flow in frameContainer. If the launch intent carries a data URI whose path
 * FileChecks accepts, it shows a path fragment for that single file. Otherwise it shows a
 * CameraFragment whose action comes from the "action_key" extra, with "scanner" as the default.
 * Back presses go to the last visible fragment, and once the back stack is empty the activity
 * hands a back press to its dispatcher.
 */
package word.alldocument.edit.business.camera;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.shared.core.BaseActivity;
import app.shared.core.BaseFragment;
import app.shared.core.CameraActivityBinding;
import app.shared.core.FileChecks;
import app.shared.core.ListUtils;
import app.shared.core.PathFragmentFactory;

import com.officedocument.word.docx.document.viewer.R;

public final class CameraActivity extends BaseActivity<CameraActivityBinding> {

    public static final int defaultCode = 0;

    public CameraActivity() {
        super(R.layout.activity_main);
    }

    /**
     * Puts the enum's action string under "action_key", the same key bindView reads.
     */
    public static final void start(Context context, CameraAction action) {
        Intent it = new Intent(context, CameraActivity.class);
        it.putExtra("action_key", action.action);
        context.startActivity(it);
    }

    @Override
    public void bindView() {
        Intent intent = getIntent();
        String pathNeedTransfer = null;
        // The file branch is taken only when the intent has a data URI.
        if ((intent != null ? intent.getData() : null) != null) {
            Intent currentIntent = getIntent();
            if (currentIntent != null) {
                Uri data = currentIntent.getData();
                if (data != null) {
                    pathNeedTransfer = data.getPath();
                }
            }
            // A null or unsupported path falls through to the camera flow below.
            if (pathNeedTransfer != null && FileChecks.isSupported(pathNeedTransfer)) {
                addFragment(
                        R.id.frameContainer,
                        PathFragmentFactory.newInstance(ListUtils.fromArray(new String[]{pathNeedTransfer}))
                );
                // Returning here also skips registering the back-stack listener in the file case.
                return;
            }
        }

        String cameraAction = getIntent().getStringExtra("action_key");
        if (cameraAction == null) {
            // A launch with no extra, such as one that did not go through start, behaves like
            // CameraAction.SCANNER.
            cameraAction = "scanner";
        }
        Bundle bundle = new Bundle();
        bundle.putString("action_key", cameraAction);
        Fragment fragment = new CameraFragment();
        // The fragment receives the action through its arguments under the same "action_key" key.
        fragment.setArguments(bundle);
        addFragment(
                R.id.frameContainer,
                fragment
        );

        getSupportFragmentManager().addOnBackStackChangedListener(
                new FragmentManager.OnBackStackChangedListener() {
                    @Override public final void onBackStackChanged() {
                        handleBackStackChanged(CameraActivity.this);
                    }
                }
        );
    }

    // Leaves the screen once no fragment is left on the back stack.
    private static void handleBackStackChanged(final CameraActivity activity) {
        if (activity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
            return;
        }
        activity.getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // If no fragment is visible, the press is ignored because super.onBackPressed is not
        // called.
        BaseFragment<?> lastVisibleFragment = getLastVisibleFragment();
        if (lastVisibleFragment != null) {
            lastVisibleFragment.handleBackPressed();
        }
    }

    @Override public void observeData() {}

    @Override
    public void onPause() {
        super.onPause();
    }

    public enum CameraAction {
        /**
         * These strings are the values sent as extras; "scanner" matches the default in bindView.
         */
        SCANNER("scanner"), TEXT_RECOGNIZE("text_recognize");

        public final String action;

        CameraAction(String action) {
            this.action = action;
        }
    }
}
