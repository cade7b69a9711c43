/*
 * One listener class whose classId, fixed at construction, picks the action; any value other than
 * 0 opens settings.
 */
package word.alldocument.edit.ui.activity;

import android.view.View;




/**
 * Clicks of the main screen: 0 the drawer's sign-in icon (cloud accounts), 1 settings (SecondaryActivity page 3).
 */
public final class SettingClickActions implements View.OnClickListener {
    public final MainActivity activity;
    public final int classId;

    public SettingClickActions(MainActivity activity, int classId) {
        this.activity = activity;
        this.classId = classId;
    }

    @Override
    public void onClick(View view) {
        switch (classId) {
            case 0:
                // Opens the cloud screen with no extra argument and "drawer" as the source, the
                // same call the drawer's cloud banner and row make.
                CloudActivity.Companion.start(activity, null, "drawer");
                break;
            default:
                SecondaryActivity.start(activity, 3);
                break;
        }
    }
}
