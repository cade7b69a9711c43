/*
 * One listener class whose classId, fixed at construction, picks the action; case 0 and any value
 * from 2 up both open the purchase dialog tagged "main", without a callback.
 */
package word.alldocument.edit.ui.activity;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.officedocument.word.docx.document.viewer.R;

import word.alldocument.edit.ui.dialog.PurchaseAppDialog;

/**
 * Clicks of the main screen: 0 the drawer's premium row, 1 the tool tab, 2 the premium icon.
 */
public final class PremiumClickActions implements View.OnClickListener {
    public final MainActivity activity;
    public final int classId;

    public PremiumClickActions(MainActivity activity, int classId) {
        this.activity = activity;
        this.classId = classId;
    }

    @Override
    public void onClick(View view) {
        switch (classId) {
            case 0:
                new PurchaseAppDialog("main").createDialog(activity, null).show();
                break;
            // Switches the main pager to the activity's tool tab index without animation; vp_main
            // must be found, as the cast and call are unchecked.
            case 1:
                ((ViewPager2) activity._$_findCachedViewById(R.id.vp_main)).setCurrentItem(activity.toolTabIndex, false);
                break;
            default:
                new PurchaseAppDialog("main").createDialog(activity, null).show();
                break;
        }
    }
}
