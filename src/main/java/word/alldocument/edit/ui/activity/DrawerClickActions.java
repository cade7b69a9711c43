/*
 * One listener class whose classId, fixed at construction, picks the action; any value other than
 * 0 and 1 opens the drawer.
 */
package word.alldocument.edit.ui.activity;

import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.officedocument.word.docx.document.viewer.R;

import word.alldocument.edit.ui.dialog.PurchaseAppDialog;

/**
 * Clicks of the main screen: 0 remove ads, 1 the storage tab, 2 the drawer menu.
 */
public final class DrawerClickActions implements View.OnClickListener {
    public final MainActivity activity;
    public final int classId;

    public DrawerClickActions(MainActivity activity, int classId) {
        this.activity = activity;
        this.classId = classId;
    }

    @Override
    public void onClick(View view) {
        switch (classId) {
            case 0:
                new PurchaseAppDialog("remove_ads").createDialog(activity, null).show();
                break;
            // Jumps to the activity's storage tab index without animation; vp_main must be found,
            // since the cast result is used unchecked.
            case 1:
                ((ViewPager2) activity._$_findCachedViewById(R.id.vp_main)).setCurrentItem(activity.storageTabIndex, false);
                break;
            // GravityCompat.START follows layout direction: the drawer opens from the left in
            // left-to-right layouts and from the right in right-to-left ones.
            default:
                ((DrawerLayout) activity._$_findCachedViewById(R.id.drawerList)).openDrawer(GravityCompat.START);
                break;
        }
    }
}
