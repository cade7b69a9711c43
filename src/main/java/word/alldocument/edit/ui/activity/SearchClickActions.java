/*
 * One listener class whose classId, fixed at construction, picks the action; any value other than
 * 0 starts search.
 */
package word.alldocument.edit.ui.activity;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.officedocument.word.docx.document.viewer.R;


/**
 * Clicks of the main screen: 0 the documents tab, 1 search (SecondaryActivity page 0).
 */
public final class SearchClickActions implements View.OnClickListener {
    public final MainActivity activity;
    public final int classId;

    public SearchClickActions(MainActivity activity, int classId) {
        this.activity = activity;
        this.classId = classId;
    }

    @Override
    public void onClick(View view) {
        switch (classId) {
            // Goes straight to pager position 0, while the other tab jumps read their index from
            // activity fields; the change is not animated.
            case 0:
                ((ViewPager2) activity._$_findCachedViewById(R.id.vp_main)).setCurrentItem(0, false);
                break;
            default:
                SecondaryActivity.start(activity, 0);
                break;
        }
    }
}
