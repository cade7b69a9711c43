/*
 * A slide-in panel of four sort buttons (name, date, type, size) with a tab that stays on screen
 * while the panel is hidden. Tapping a button marks it selected and flips or resets the numeric
 * sortMode. When a listener is set, the tap also writes that mode into the owning FileBrowser and
 * refreshes its list. Taps and horizontal flings on the tab go through a GestureDetector whose
 * listener slides the panel in to translationX 0 or out through hideMenu, and both paths keep the
 * expanded flag in step with where the panel was sent.
 */
package office.file.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import app.lib.common.FileBrowser;
import app.lib.common.ResourceLookup;
import app.lib.common.SortTabSwipeListener;

import office.file.ui.editor.ToolbarButton;

public class SortOrderMenu extends LinearLayout {

    /**
     * Sort modes come in pairs per key, ascending then descending, and these values are what
     * selectSortButton hands to FileBrowser.sortOrder.
     */
    private static final int SORT_AZ = 1;
    private static final int SORT_ZA = 2;
    private static final int SORT_DATE_ASC = 3;
    private static final int SORT_DATE_DESC = 4;
    private static final int SORT_TYPE_ASC = 5;
    private static final int SORT_TYPE_DESC = 6;
    private static final int SORT_SIZE_ASC = 7;
    private static final int SORT_SIZE_DESC = 8;
    /**
     * Starts at SORT_AZ, so the first tap on the name button flips it to SORT_ZA, while the first
     * tap on any other button gives that key's ascending mode.
     */
    public int sortMode = SORT_AZ;
    /**
     * True once the panel has been sent to translationX 0 and false after hideMenu; tab taps read
     * it to decide which way to slide.
     */
    public boolean expanded = false;
    public ToolbarButton sortNameButton;
    public ToolbarButton sortDateButton;
    public ToolbarButton sortTypeButton;
    public ToolbarButton sortSizeButton;
    public View sortTab;
    /**
     * Slide time in milliseconds, as passed to ViewPropertyAnimator.setDuration for tab taps and
     * flings.
     */
    public int animationDuration = 300;
    /**
     * Null until setSortOrderListener is called; while null, sort taps only change the buttons and
     * sortMode.
     */
    public SortOrderListener sortOrderListener = null;

    /**
     * Routes every touch on the sort tab into a GestureDetector; the gesture callbacks cast this
     * object to SortTabSwipeListener to read its menu field, so the tab's listener must be that
     * subclass.
     */
    public class SortTabTouchListener implements OnTouchListener {

        public final GestureDetector gestureDetector;

        public SortTabTouchListener(Context c) {
            // The gesture listener keeps a reference back to this object so it can reach the menu
            // through that cast.
            gestureDetector = new GestureDetector(c, new SortOrderGestureListener(this));
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returns the detector's answer, so the tab consumes the touch stream once onDown has
            // claimed it.
            return gestureDetector.onTouchEvent(event);
        }
    }

    /**
     * Maps gestures to panel moves: a leftward fling, or a tap on a collapsed panel, expands it; a
     * rightward fling, or a tap on an expanded panel, hides it.
     */
    public final class SortOrderGestureListener extends GestureDetector.SimpleOnGestureListener {

        public final SortTabTouchListener tabTouchListener;

        public SortOrderGestureListener(SortTabTouchListener tabTouchListener) {
            this.tabTouchListener = tabTouchListener;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // GestureDetector only reports later taps and flings for a stream whose down event was
            // claimed, so this must stay true.
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                float velocityY) {
            float diffX = e2.getX() - e1.getX();
            float diffY = e2.getY() - e1.getY();
            // A fling counts only if it is mostly horizontal, travels more than 20 px and moves
            // faster than 100 px/s sideways. Example: diffX -60, diffY 10 and velocityX -400 pass,
            // and the panel expands; diffX 15 fails, and the event is not consumed.
            if (Math.abs(diffX) > Math.abs(diffY) && Math.abs(diffX) > 20 && Math.abs(velocityX) > 100) {
                if (diffX > 0) {
                    // A move to the right (positive diffX) pushes the panel off to the right,
                    // leaving only the tab visible.
                    SortOrderMenu menu = ((SortTabSwipeListener) tabTouchListener).menu;
                    menu.hideMenu(menu.animationDuration);
                } else {
                    SortOrderMenu menu = ((SortTabSwipeListener) tabTouchListener).menu;
                    // A move to the left slides the panel fully into view; expanded is set at
                    // once, before the animation ends.
                    menu.animate().translationX(0).setDuration(menu.animationDuration);
                    menu.expanded = true;
                }
                return true;
            } else {
                return false;
            }
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // A tap toggles based on the expanded flag rather than the current translation, so the
            // flag must match where the panel was last sent.
            SortOrderMenu menu = ((SortTabSwipeListener) tabTouchListener).menu;
            if (menu.expanded)
                menu.hideMenu(menu.animationDuration);
            else {
                menu.animate().translationX(0).setDuration(menu.animationDuration);
                menu.expanded = true;
            }
            return true;
        }

    }

    /**
     * A type with no methods; listeners given to this menu must be FileBrowser.SortListener
     * instances, because selectSortButton casts to that type.
     */
    public interface SortOrderListener {

    }

    public SortOrderMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflates the menu layout with this view as parent, so the findViewById lookups below
        // search the inflated children; ids are resolved by name at run time through
        // ResourceLookup.
        inflater.inflate(ResourceLookup.getLayoutId("sodk_sort_order_menu"), this);

        sortNameButton = findViewById(ResourceLookup.getId("sort_name_button"));
        // Every button sends clicks to the same static handler, which tells the pressed one apart
        // by reference.
        sortNameButton.setOnClickListener(v -> selectSortButton(this, (ToolbarButton) v));
        sortNameButton.setDrawableColor(getResources().getColor(ResourceLookup.getColorId("sodk_sort_button_icon_color")));

        sortDateButton = findViewById(ResourceLookup.getId("sort_date_button"));
        sortDateButton.setOnClickListener(v -> selectSortButton(this, (ToolbarButton) v));
        sortDateButton.setDrawableColor(getResources().getColor(ResourceLookup.getColorId("sodk_sort_button_icon_color")));

        sortTypeButton = findViewById(ResourceLookup.getId("sort_type_button"));
        sortTypeButton.setOnClickListener(v -> selectSortButton(this, (ToolbarButton) v));
        sortTypeButton.setDrawableColor(getResources().getColor(ResourceLookup.getColorId("sodk_sort_button_icon_color")));

        sortSizeButton = findViewById(ResourceLookup.getId("sort_size_button"));
        sortSizeButton.setOnClickListener(v -> selectSortButton(this, (ToolbarButton) v));
        sortSizeButton.setDrawableColor(getResources().getColor(ResourceLookup.getColorId("sodk_sort_button_icon_color")));

        sortTab = findViewById(ResourceLookup.getId("sort_tab"));
        // The tab's swipe listener gets this menu so its gesture callbacks can move and toggle it.
        sortTab.setOnTouchListener(new SortTabSwipeListener(this, context));
    }

    /**
     * Marks only the pressed button as selected, then updates sortMode and its icon, and reads
     * sortMode for the listener only after that. Swapping these steps would hand the browser the
     * previous mode.
     */
    public static void selectSortButton(SortOrderMenu menu, ToolbarButton button) {
        menu.sortNameButton.setSelected(button == menu.sortNameButton);
        menu.sortDateButton.setSelected(button == menu.sortDateButton);
        menu.sortTypeButton.setSelected(button == menu.sortTypeButton);
        menu.sortSizeButton.setSelected(button == menu.sortSizeButton);
        menu.setNewState(button);
        if (menu.sortOrderListener != null) {
            // Hand the new order to the owning file list and refresh it
            int mode = menu.sortMode;
            // Reaches the owning FileBrowser through the listener's this$0 field, sets its
            // sortOrder to the mode value (1 to 8) and reloads the list.
            FileBrowser browser = ((FileBrowser.SortListener) menu.sortOrderListener).this$0;
            browser.sortOrder = mode;
            browser.refreshFileList();
        }
    }

    /**
     * Pressing the button of the current key flips between its ascending and descending modes;
     * pressing another key's button starts at that key's ascending mode. Example: from
     * SORT_DATE_DESC, size gives SORT_SIZE_ASC, then size again gives SORT_SIZE_DESC. A button
     * that matches none of the four leaves everything unchanged.
     */
    private void setNewState(ToolbarButton button) {
        if (button == sortNameButton) {
            if (sortMode == SORT_AZ) {
                sortMode = SORT_ZA;
                sortNameButton.setImageResource(ResourceLookup.getDrawableId("sodk_icon_sort_by_name_desc"));
            } else {
                sortMode = SORT_AZ;
                sortNameButton.setImageResource(ResourceLookup.getDrawableId("sodk_icon_sort_by_name_asc"));
            }
            // The tint is set again after each icon swap, to the same color the constructor
            // applied.
            sortNameButton.setDrawableColor(getResources().getColor(ResourceLookup.getColorId("sodk_sort_button_icon_color")));
        } else if (button == sortDateButton) {
            if (sortMode == SORT_DATE_ASC) {
                sortMode = SORT_DATE_DESC;
                sortDateButton.setImageResource(ResourceLookup.getDrawableId("sodk_icon_sort_by_date_desc"));
            } else {
                sortMode = SORT_DATE_ASC;
                sortDateButton.setImageResource(ResourceLookup.getDrawableId("sodk_icon_sort_by_date_asc"));
            }
            sortDateButton.setDrawableColor(getResources().getColor(ResourceLookup.getColorId("sodk_sort_button_icon_color")));
        } else if (button == sortTypeButton) {
            if (sortMode == SORT_TYPE_ASC) {
                sortMode = SORT_TYPE_DESC;
                sortTypeButton.setImageResource(ResourceLookup.getDrawableId("sodk_icon_sort_by_type_desc"));
            } else {
                sortMode = SORT_TYPE_ASC;
                sortTypeButton.setImageResource(ResourceLookup.getDrawableId("sodk_icon_sort_by_type_asc"));
            }
            sortTypeButton.setDrawableColor(getResources().getColor(ResourceLookup.getColorId("sodk_sort_button_icon_color")));
        } else if (button == sortSizeButton) {
            if (sortMode == SORT_SIZE_ASC) {
                sortMode = SORT_SIZE_DESC;
                sortSizeButton.setImageResource(ResourceLookup.getDrawableId("sodk_icon_sort_by_size_desc"));
            } else {
                sortMode = SORT_SIZE_ASC;
                sortSizeButton.setImageResource(ResourceLookup.getDrawableId("sodk_icon_sort_by_size_asc"));
            }
            sortSizeButton.setDrawableColor(getResources().getColor(ResourceLookup.getColorId("sodk_sort_button_icon_color")));
        }
    }

    /**
     * Slides right by the panel width less the tab width, so only the tab stays on screen; for
     * example, width 400 and tab width 48 give translationX 352. Widths are read at call time, so
     * before layout both are 0 and the panel does not move.
     */
    public void hideMenu(int duration) {
        animate().translationX(getWidth() - sortTab.getWidth()).setDuration(duration);
        expanded = false;
    }

    public void setSortOrderListener(SortOrderListener listener) {
        sortOrderListener = listener;
    }
}
