/*
 * One listener class whose classId, fixed at construction, picks the action; any value other than
 * 0 opens the create sheet.
 */
package word.alldocument.edit.ui.activity;

import android.view.View;




/**
 * Clicks of the main screen: 0 the drawer's cloud banner, 1 the create button.
 */
public final class CreateClickActions implements View.OnClickListener {
    public final MainActivity activity;
    public final int classId;

    public CreateClickActions(MainActivity activity, int classId) {
        this.activity = activity;
        this.classId = classId;
    }

    @Override
    public void onClick(View view) {
        switch (classId) {
            case 0:
                CloudActivity.Companion.start(activity, null, "drawer");
                break;
            default:
                // A new sheet is built on each click with no callback, so nothing is told when it
                // closes.
                new word.alldocument.edit.ui.dialog.CreateFileDialog().createDialog(activity, null).show();
                break;
        }
    }
}
