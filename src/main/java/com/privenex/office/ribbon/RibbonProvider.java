/*
 * State lives in plain flags and in three parallel arrays for the navigation buttons. initialize
 * must run first, because it finds the bar and builds the tab button and content views that most
 * other calls check for null. updateTabs collects tab bits from the table, and selectTab turns one
 * tab into units, keeping mUnitCommands index-aligned with mUnitRow's children.
 * updateRibbonUnitState then refreshes both buttons and units, and rebuilds the tabs when the
 * editor's view mode has flipped. Full mode, action mode and the tab button all open or close the
 * panel through showRibbonContents, which notifies listeners only on a real change.
 */
package com.privenex.office.ribbon;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.privenex.akaribbon.rule.RibbonCommand;
import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.akaribbon.rule.RibbonDataAccessExtension;
import com.privenex.office.common.UxDocEditorBase;
import com.privenex.office.common.UxDocViewerBase;
import com.privenex.office.ribbon.command.CommandItem;
import com.privenex.util.DeviceUtil;
import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/**
 * The editors' ribbon: the navigation bar's three buttons (each with the listener that sets its state
 * when the ribbon's units are updated), the tab content area that opens and closes, full-screen mode and
 * the keyboard shortcut hints. The tab pages come from the document type's command table
 * (CommandItem): the navigation bar's tab button opens the content above it, a strip of the tabs and a
 * row of the chosen tab's units. A unit runs the command class that the table names (a function
 * manager, or an option page that shows itself); an editor in view mode offers the view mode's tab
 * (0) alone. A command whose class the program does not hold gets no unit.
 */
public class RibbonProvider {

    public interface OnUpdateNavigationBarStatusListener {
        void onUpdateNavigationBarStatus(View button);
    }

    public interface OnRibbonContentShowHideChangeListener {
        void onRibbonContentShowHideChange(boolean shown);
    }

    /** The tab group: its content panel, the custom container above it and the top line. */
    public class RibbonTabGroupManager {
        private FrameLayout mCustomContainerView;

        public boolean isRibbonContentShow() {
            return mShowRibbonContents;
        }

        public void setRibbonContentShow(boolean show) {
            showRibbonContents(show);
        }

        public FrameLayout getCustomContainerView() {
            if (mCustomContainerView == null)
                mCustomContainerView = new FrameLayout(mActivity);
            return mCustomContainerView;
        }

        public void setTopLineBackgroundColor(int color) {
            if (mNavigationBar != null)
                mNavigationBar.setBackgroundColor(color);
        }

        public void setTopLineVisible(int visibility) {
            if (mNavigationBar != null)
                mNavigationBar.setVisibility(visibility);
        }
    }

    /**
     * Static, so every caller of isUiTypePhone sees the device check of the most recently
     * constructed provider; it reads true until one is made.
     */
    private static boolean sUiTypePhone = true;

    private final Activity mActivity;
    private final View mSurfaceView;
    private final boolean mIsNewFile;
    private final RibbonTabGroupManager mTabGroupManager = new RibbonTabGroupManager();
    private final List<OnRibbonContentShowHideChangeListener> mShowHideListeners = new ArrayList<>();
    /**
     * The three arrays share one index: 0 for the first button, 1 for the second, 2 for the third.
     * A null slot means there is no button.
     */
    private final ImageButton[] mButtons = new ImageButton[3];
    private final OnUpdateNavigationBarStatusListener[] mButtonStatusListeners = new OnUpdateNavigationBarStatusListener[3];
    private final boolean[] mButtonShowInViewMode = { true, true, true };
    private LinearLayout mNavigationBar;
    private int mDocType;
    private boolean mShowRibbonContents;
    private boolean mFullMode;
    private boolean mShortcutRevealed;
    /**
     * When true, the next soft keyboard may appear without closing the ribbon content; it is
     * cleared when the keyboard hides.
     */
    private boolean mNextImeAllow;
    private boolean mDuringModeChange;
    private boolean mActionMode;
    private boolean mShowReplace;
    private boolean mLayoutShown = true;
    private boolean mNavigationTabEnabled = true;
    private Locale mLocale;
    private CommandItem[] mCommandItems;
    private TextView mTabButton;
    private LinearLayout mRibbonContent;
    private LinearLayout mTabStrip;
    private LinearLayout mUnitRow;
    /**
     * Holds the command of each child of mUnitRow in the same order, and updateRibbonUnitState
     * pairs them by index.
     */
    private final List<RibbonCommand> mUnitCommands = new ArrayList<>();
    /**
     * -1 means no tab is chosen. A tab is otherwise a single bit value, or 0 for the view-mode
     * tab.
     */
    private int mCurrentTab = -1;
    /**
     * The view mode the tab strip was built for, compared with the current one to decide when to
     * rebuild.
     */
    private boolean mViewModeTabs;

    public RibbonProvider(Activity activity, View surfaceView, boolean isNewFile) {
        mActivity = activity;
        mSurfaceView = surfaceView;
        mIsNewFile = isNewFile;
        sUiTypePhone = DeviceUtil.isPhone(activity);
    }

    public static boolean isUiTypePhone() {
        return sUiTypePhone;
    }

    public void initialize(int docType) {
        mDocType = docType;
        mNavigationBar = mActivity.findViewById(R.id.ribbon_navigation_bar);
        mCommandItems = CommandItem.getCommandItemArray(docType);
        // Without the bar or a command table nothing is built, and the tab and unit views stay
        // null, which later calls check for.
        if (mNavigationBar != null && mCommandItems != null)
            buildRibbon();
    }

    private void buildRibbon() {
        mTabButton = new TextView(mActivity);
        mTabButton.setGravity(android.view.Gravity.CENTER);
        mTabButton.setPadding(24, 0, 24, 0);
        mTabButton.setOnClickListener(v -> showRibbonContents(!mShowRibbonContents));
        // Index 0 puts the tab button before every navigation button, and setButton counts it when
        // placing them.
        mNavigationBar.addView(mTabButton, 0, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mRibbonContent = new LinearLayout(mActivity);
        mRibbonContent.setOrientation(LinearLayout.VERTICAL);
        mRibbonContent.setBackgroundColor(0xFFF4F4F4);
        mRibbonContent.setVisibility(View.GONE);
        mTabStrip = new LinearLayout(mActivity);
        mUnitRow = new LinearLayout(mActivity);
        for (LinearLayout row : new LinearLayout[] { mTabStrip, mUnitRow }) {
            HorizontalScrollView scroll = new HorizontalScrollView(mActivity);
            scroll.addView(row);
            mRibbonContent.addView(scroll);
        }
        ViewGroup parent = (ViewGroup) mNavigationBar.getParent();
        // Inserted at the bar's own index, so the content panel sits directly above the bar.
        parent.addView(mRibbonContent, parent.indexOfChild(mNavigationBar),
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Inserted afterwards at the content's index, so the order becomes custom container,
        // content panel, bar.
        parent.addView(mTabGroupManager.getCustomContainerView(), parent.indexOfChild(mRibbonContent),
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        updateTabs();
    }

    private boolean isViewModeEditor() {
        // View mode 1 is the mode that limits the ribbon to tab 0.
        return mActivity instanceof UxDocEditorBase && ((UxDocEditorBase) mActivity).getViewMode() == 1;
    }

    /** The tabs of the mode: tab 0 for an editor in view mode, else every tab that a command names, in order. */
    private void updateTabs() {
        mViewModeTabs = isViewModeEditor();
        List<Integer> tabs = new ArrayList<>();
        if (mViewModeTabs) {
            tabs.add(0);
        } else {
            // A viewer that edits nothing (the PDF viewer) shows the tabs of its own table's rows:
            // the common rows' insert pages work on an editor.
            boolean viewerOnly = mActivity instanceof UxDocViewerBase && !(mActivity instanceof UxDocEditorBase);
            for (CommandItem item : viewerOnly ? CommandItem.getTypeCommandItemArray(mDocType) : mCommandItems)
                for (int bit = 0; bit < 32; bit++)
                    if (item.tabVisibility != -1 && (item.tabVisibility & (1 << bit)) != 0 && !tabs.contains(1 << bit))
                        tabs.add(1 << bit);
        }
        mTabStrip.removeAllViews();
        for (final int tab : tabs) {
            TextView tabView = new TextView(mActivity);
            tabView.setPadding(24, 16, 24, 16);
            labelTab(tabView, tab);
            tabView.setTag(tab);
            tabView.setOnClickListener(v -> selectTab(tab));
            mTabStrip.addView(tabView);
        }
        // Keeps the current tab if it still exists, and otherwise falls back to the first tab.
        selectTab(tabs.contains(mCurrentTab) ? mCurrentTab : tabs.isEmpty() ? -1 : tabs.get(0));
    }

    private boolean isOnTab(CommandItem item, int tab) {
        // Tab 0 takes only rows whose mask is exactly 0. Any other tab takes rows with its bit
        // set, plus rows of -1, which appear on every nonzero tab. For example, a row of 0b110
        // shows on tabs 2 and 4 but not on 1 or 0.
        return tab == 0 ? item.tabVisibility == 0 : item.tabVisibility == -1 || (item.tabVisibility & tab) != 0;
    }

    /** A tab shows its name, or else the word or image of its first unit. */
    private void labelTab(TextView view, int tab) {
        int name = CommandItem.getTabNameId(tab);
        if (name != 0) {
            view.setText(name);
            view.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            return;
        }
        // Rows of -1 are skipped, so a command shown on every tab never names one. If no row
        // matches, the label is left as it was.
        for (CommandItem item : mCommandItems)
            if (item.tabVisibility != -1 && isOnTab(item, tab)) {
                labelUnit(view, item);
                return;
            }
    }

    private void labelUnit(TextView view, CommandItem item) {
        // Text wins over the icon. A row with neither shows its event's enum name, so the unit is
        // never blank.
        if (item.textId != 0)
            view.setText(item.textId);
        else if (item.iconId == 0)
            view.setText(item.commandEvent.name());
        else
            view.setText("");
        // Always set, so an icon id of 0 clears any earlier icon on a reused view.
        view.setCompoundDrawablesWithIntrinsicBounds(0, item.iconId, 0, 0);
    }

    private void selectTab(int tab) {
        mCurrentTab = tab;
        labelTab(mTabButton, tab);
        mUnitRow.removeAllViews();
        // Views and commands are cleared together to keep the index pairing.
        mUnitCommands.clear();
        // The type's own row for a command replaces the common one, in the common one's place.
        LinkedHashMap<RibbonCommandEvent, CommandItem> units = new LinkedHashMap<>();
        boolean viewerOnly = mActivity instanceof UxDocViewerBase && !(mActivity instanceof UxDocEditorBase);
        for (CommandItem item : viewerOnly ? CommandItem.getTypeCommandItemArray(mDocType) : mCommandItems)
            if (isOnTab(item, tab))
                units.put(item.commandEvent, item);
        for (CommandItem item : units.values()) {
            RibbonCommand command = createCommand(item.functionClassName);
            // A null or unknown class gives no view and no entry in mUnitCommands, so the pairing
            // still holds.
            if (command == null)
                continue;
            TextView unit = new TextView(mActivity);
            unit.setGravity(android.view.Gravity.CENTER);
            unit.setPadding(16, 8, 16, 8);
            labelUnit(unit, item);
            unit.setTag(item);
            mUnitCommands.add(command);
            if (command instanceof RibbonDataAccessExtension)
                ((RibbonDataAccessExtension) command).sendData(item.commandEvent, unit);
            unit.setOnClickListener(v -> {
                command.execute(command.getCommandCategory(item.commandEvent), item.commandEvent);
                // After any command runs, every button and unit refreshes its enabled and checked
                // state.
                updateRibbonUnitState();
            });
            mUnitRow.addView(unit);
        }
        updateRibbonUnitState();
    }

    /** The command class that a table names: a function manager takes the screen, a page is made bare. */
    private RibbonCommand createCommand(String className) {
        if (className == null)
            return null;
        Class<?> type;
        try {
            type = Class.forName(className);
        } catch (ClassNotFoundException e) {
            // A missing class just means no unit. A class that is found but cannot be built ends
            // in an IllegalStateException that names it.
            return null;
        }
        try {
            try {
                // A constructor taking a Context is tried first and gets the activity; the
                // no-argument constructor is used only when that one does not exist.
                return (RibbonCommand) type.getConstructor(android.content.Context.class).newInstance(mActivity);
            } catch (NoSuchMethodException e) {
                return (RibbonCommand) type.getConstructor().newInstance();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(className, e);
        }
    }

    public RibbonTabGroupManager getRibbonTabGroupManager() {
        return mTabGroupManager;
    }

    public void setOneButton(int drawableId, View.OnClickListener listener) {
        setButton(0, drawableId, listener, null);
    }

    public void setOneButton(int drawableId, View.OnClickListener listener, OnUpdateNavigationBarStatusListener statusListener, boolean showInViewMode) {
        setButton(0, drawableId, listener, statusListener);
        // Must come after setButton, which resets this flag to true.
        mButtonShowInViewMode[0] = showInViewMode;
        updateButtonVisibility(0);
    }

    public void setSecondButton(int drawableId, View.OnClickListener listener) {
        setButton(1, drawableId, listener, null);
    }

    public void setSecondButton(int drawableId, View.OnClickListener listener, OnUpdateNavigationBarStatusListener statusListener) {
        setButton(1, drawableId, listener, statusListener);
    }

    public void setSecondButton(int drawableId, View.OnClickListener listener, OnUpdateNavigationBarStatusListener statusListener, boolean showInViewMode) {
        setButton(1, drawableId, listener, statusListener);
        mButtonShowInViewMode[1] = showInViewMode;
        updateButtonVisibility(1);
    }

    public void setThirdButton(int drawableId, View.OnClickListener listener) {
        setButton(2, drawableId, listener, null);
    }

    public void setThirdButton(int drawableId, View.OnClickListener listener, OnUpdateNavigationBarStatusListener statusListener) {
        setButton(2, drawableId, listener, statusListener);
    }

    public void setThirdButton(int drawableId, View.OnClickListener listener, OnUpdateNavigationBarStatusListener statusListener, boolean showInViewMode) {
        setButton(2, drawableId, listener, statusListener);
        mButtonShowInViewMode[2] = showInViewMode;
        updateButtonVisibility(2);
    }

    /** A drawable id of 0 takes the button away. */
    private void setButton(int index, int drawableId, View.OnClickListener listener, OnUpdateNavigationBarStatusListener statusListener) {
        if (mButtons[index] != null && mButtons[index].getParent() != null)
            ((ViewGroup) mButtons[index].getParent()).removeView(mButtons[index]);
        mButtons[index] = null;
        mButtonStatusListeners[index] = null;
        // Reset here, so a button set by the shorter setters is always visible, even if its slot
        // was hidden in view mode before.
        mButtonShowInViewMode[index] = true;
        if (drawableId == 0 || mNavigationBar == null)
            return;
        ImageButton button = new ImageButton(mActivity);
        button.setImageResource(drawableId);
        button.setOnClickListener(listener);
        mButtons[index] = button;
        mButtonStatusListeners[index] = statusListener;
        // Position is one past the tab button, plus one for each lower-index button present. With
        // the tab button and button 0 present, button 2 goes to index 2.
        int position = mTabButton != null ? 1 : 0;
        for (int i = 0; i < index; i++)
            if (mButtons[i] != null)
                position++;
        // Zero width with weight 1 makes the buttons share the bar's remaining space equally.
        mNavigationBar.addView(button, position, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        if (statusListener != null)
            statusListener.onUpdateNavigationBarStatus(button);
    }

    private void updateButtonVisibility(int index) {
        // Buttons allowed in view mode are never touched here and keep whatever visibility they
        // had.
        if (mButtons[index] != null && !mButtonShowInViewMode[index])
            mButtons[index].setVisibility(isViewModeEditor() ? View.GONE : View.VISIBLE);
    }

    public void enableNavigationTabView(boolean enable) {
        mNavigationTabEnabled = enable;
    }

    /** Lets each navigation bar button set its state again (after an edit, an undo, a mode change). */
    public void updateRibbonUnitState() {
        for (int i = 0; i < mButtons.length; i++) {
            if (mButtons[i] != null && mButtonStatusListeners[i] != null)
                mButtonStatusListeners[i].onUpdateNavigationBarStatus(mButtons[i]);
            updateButtonVisibility(i);
        }
        if (mUnitRow == null)
            return;
        if (mViewModeTabs != isViewModeEditor()) {
            // updateTabs ends in selectTab, which calls this method again with mViewModeTabs now
            // matching, so the rebuild happens only once.
            updateTabs();
            return;
        }
        for (int i = 0; i < mUnitRow.getChildCount(); i++) {
            View unit = mUnitRow.getChildAt(i);
            // Relies on mUnitCommands lining up one to one with mUnitRow's children.
            RibbonCommand command = mUnitCommands.get(i);
            RibbonCommandEvent event = ((CommandItem) unit.getTag()).commandEvent;
            // A page reads the document's state once it is made: until it shows, it takes taps.
            if (command instanceof Fragment && !((Fragment) command).isAdded())
                continue;
            unit.setEnabled(command.isEnable(event));
            unit.setActivated(command.isChecked(event));
        }
    }

    public boolean getRibbonCommandActValue(RibbonCommandEvent event) {
        // The event is not consulted; only a mode change in progress blocks a command.
        return !mDuringModeChange;
    }

    public boolean getDuringModeChange() {
        return mDuringModeChange;
    }

    public void addOnShowHideChangeListener(OnRibbonContentShowHideChangeListener listener) {
        if (!mShowHideListeners.contains(listener))
            mShowHideListeners.add(listener);
    }

    public void showRibbonContents(boolean show) {
        // A repeated request with the same value does nothing and notifies no one.
        if (mShowRibbonContents == show)
            return;
        mShowRibbonContents = show;
        if (mRibbonContent != null)
            mRibbonContent.setVisibility(show ? View.VISIBLE : View.GONE);
        // Iterates over a copy, so a listener may register another listener during its callback.
        for (OnRibbonContentShowHideChangeListener listener : new ArrayList<>(mShowHideListeners))
            listener.onRibbonContentShowHideChange(show);
    }

    public boolean isShowRibbonContents() {
        return mShowRibbonContents;
    }

    public boolean isRibbonTabHide() {
        return !mLayoutShown || mFullMode;
    }

    public void showLayout(boolean show) {
        mLayoutShown = show;
        if (mNavigationBar != null)
            mNavigationBar.setVisibility(show && !mFullMode ? View.VISIBLE : View.GONE);
    }

    /** Back closes the open tab content first; it reports whether it did. */
    public boolean onBackPressCheck() {
        // Shortcut hints close before the tab content, and each back press handles only one of
        // them.
        if (mShortcutRevealed) {
            revealShortcut(false);
            return true;
        }
        if (mShowRibbonContents) {
            showRibbonContents(false);
            return true;
        }
        return false;
    }

    public void setFullMode(boolean full) {
        mFullMode = full;
        // Entering full mode closes the content panel, and showLayout then hides the bar.
        if (full)
            showRibbonContents(false);
        showLayout(mLayoutShown);
        if (full)
            hideSystemUI();
        else
            mActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    public boolean isFullMode() {
        return mFullMode;
    }

    public boolean isFitMode() {
        return false;
    }

    public void hideSystemUI() {
        mActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public void resetDocY(boolean animate) {
        if (mSurfaceView != null)
            mSurfaceView.setTranslationY(0);
    }

    public boolean isRibbonAnimationPlaying() {
        return false;
    }

    public boolean isShortcutRevealed() {
        return mShortcutRevealed;
    }

    public void revealShortcut(boolean reveal) {
        mShortcutRevealed = reveal;
    }

    /** A key pressed while the shortcut hints show closes them (the tabs' letters are the ribbon library's). */
    public void runShortcutKeyCheck(String key) {
        revealShortcut(false);
    }

    public boolean shouldTopMenuClickBePrevented() {
        // Top menu taps are blocked during a mode change or an action mode.
        return mDuringModeChange || mActionMode;
    }

    public void onActionModeStart() {
        mActionMode = true;
        showRibbonContents(false);
    }

    public void onActionModeFinish() {
        mActionMode = false;
        updateRibbonUnitState();
    }

    public void showReplace(boolean show) {
        mShowReplace = show;
    }

    public boolean isNextImeAllow() {
        return mNextImeAllow;
    }

    public void setNextImeAllow(boolean allow) {
        mNextImeAllow = allow;
    }

    public void onSoftKeyboardLayoutChange(boolean shown) {
        // The keyboard appearing closes the ribbon content unless setNextImeAllow(true) asked to
        // keep it open.
        if (shown && !mNextImeAllow)
            showRibbonContents(false);
    }

    public void onKeyboardHideUpdate() {
        // The allowance covers a single keyboard showing and is cleared when the keyboard hides.
        mNextImeAllow = false;
        updateRibbonUnitState();
    }

    public void onOrientationChanged(int orientation) {
        showLayout(mLayoutShown);
    }

    public void onChangeLocal(Locale locale) {
        mLocale = locale;
    }

    public void onWindowFocusChanged(int systemUiVisibility) {
        // In full mode, a cleared fullscreen flag means the system bars came back, so they are
        // hidden again.
        if (mFullMode && (systemUiVisibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0)
            hideSystemUI();
    }

    public int getStatusBarHeight() {
        Resources res = mActivity.getResources();
        // Looks up the platform's status bar height by resource name and gives 0 when it is not
        // found.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public void release() {
        mShowHideListeners.clear();
        for (int i = 0; i < mButtons.length; i++) {
            mButtons[i] = null;
            mButtonStatusListeners[i] = null;
        }
        if (mNavigationBar != null)
            mNavigationBar.removeAllViews();
    }
}
