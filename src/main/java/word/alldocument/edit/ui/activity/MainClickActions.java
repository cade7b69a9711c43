/*
 * One listener class whose classId, fixed at construction, picks the action; any value other than
 * 0 and 1 opens the purchase dialog tagged "main". Case 1 reaches into the document fragment's own
 * pager to scroll the list it shows.
 */
package word.alldocument.edit.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.officedocument.word.docx.document.viewer.R;

import word.alldocument.edit.ui.dialog.PurchaseAppDialog;
import word.alldocument.edit.ui.fragment.ListItemFragment;

/**
 * Clicks of the main screen: 0 the drawer's cloud row, 1 back to the top of the document list,
 * 2 the premium row.
 */
public final class MainClickActions implements View.OnClickListener {
    public final MainActivity activity;
    public final int classId;

    public MainClickActions(MainActivity activity, int classId) {
        this.activity = activity;
        this.classId = classId;
    }

    @Override
    public void onClick(View view) {
        switch (classId) {
            case 0:
                CloudActivity.Companion.start(activity, null, "drawer");
                break;
            case 1:
                // Each lookup may find nothing, such as a fragment with no view or a layout
                // without vp_document; the scroll is then skipped and only the button hides.
                View documentView = activity.documentFragment.getView();
                ViewPager2 pager = documentView != null ? (ViewPager2) documentView.findViewById(R.id.vp_document) : null;
                // The current page is reached only through BaseFragmentStateAdapter's getChildAt;
                // with another adapter type the list is left unscrolled.
                if (pager != null && pager.getAdapter() instanceof word.alldocument.edit.base.BaseFragmentStateAdapter) {
                    Object page = ((word.alldocument.edit.base.BaseFragmentStateAdapter) pager.getAdapter()).getChildAt(pager.getCurrentItem());
                    // requireView throws once the view is gone, so getView is checked first; a
                    // page of another type is not scrolled.
                    if (page instanceof ListItemFragment && ((ListItemFragment) page).getView() != null) {
                        ((RecyclerView) ((ListItemFragment) page).requireView().findViewById(R.id.rv_list)).scrollToPosition(0);
                    }
                }
                view.setVisibility(View.GONE);
                break;
            default:
                new PurchaseAppDialog("main").createDialog(activity, null).show();
                break;
        }
    }
}
