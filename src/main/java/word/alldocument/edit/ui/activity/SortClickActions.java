/*
 * One listener class whose classId, fixed at construction, picks the action; any value other than
 * 0 opens the sort sheet.
 */
package word.alldocument.edit.ui.activity;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.officedocument.word.docx.document.viewer.R;


/**
 * Clicks of the main screen: 0 the recent tab, 1 the sort sheet.
 */
public final class SortClickActions implements View.OnClickListener {
    public final MainActivity activity;
    public final int classId;

    public SortClickActions(MainActivity activity, int classId) {
        this.activity = activity;
        this.classId = classId;
    }

    @Override
    public void onClick(View view) {
        switch (classId) {
            // Jumps to the activity's recent tab index without animation; vp_main must be found,
            // or the call throws.
            case 0:
                ((ViewPager2) activity._$_findCachedViewById(R.id.vp_main)).setCurrentItem(activity.recentTabIndex, false);
                break;
            default:
                new word.alldocument.edit.ui.dialog.SortDialog().createDialog(activity).show();
                break;
        }
    }
}
