package com.privenex.office.ribbon;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.util.DeviceUtil;
import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The editors' ribbon: the navigation bar's three buttons (each with the listener that sets its state
 * when the ribbon's units are updated), the tab content area that opens and closes, full-screen mode and
 * the keyboard shortcut hints. The tab pages themselves are the ribbon library's, which the tree does not
 * hold: the provider keeps their state and lays its buttons in the editor layout's navigation bar.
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

    private static boolean sUiTypePhone = true;

    private final Activity mActivity;
    private final View mSurfaceView;
    private final boolean mIsNewFile;
    private final RibbonTabGroupManager mTabGroupManager = new RibbonTabGroupManager();
    private final List<OnRibbonContentShowHideChangeListener> mShowHideListeners = new ArrayList<>();
    private final ImageButton[] mButtons = new ImageButton[3];
    private final OnUpdateNavigationBarStatusListener[] mButtonStatusListeners = new OnUpdateNavigationBarStatusListener[3];
    private LinearLayout mNavigationBar;
    private int mDocType;
    private boolean mShowRibbonContents;
    private boolean mFullMode;
    private boolean mShortcutRevealed;
    private boolean mNextImeAllow;
    private boolean mDuringModeChange;
    private boolean mActionMode;
    private boolean mShowReplace;
    private boolean mLayoutShown = true;
    private boolean mNavigationTabEnabled = true;
    private Locale mLocale;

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
    }

    public RibbonTabGroupManager getRibbonTabGroupManager() {
        return mTabGroupManager;
    }

    public void setOneButton(int drawableId, View.OnClickListener listener) {
        setButton(0, drawableId, listener, null);
    }

    public void setOneButton(int drawableId, View.OnClickListener listener, OnUpdateNavigationBarStatusListener statusListener, boolean showInViewMode) {
        setButton(0, drawableId, listener, statusListener);
    }

    public void setSecondButton(int drawableId, View.OnClickListener listener) {
        setButton(1, drawableId, listener, null);
    }

    public void setSecondButton(int drawableId, View.OnClickListener listener, OnUpdateNavigationBarStatusListener statusListener) {
        setButton(1, drawableId, listener, statusListener);
    }

    public void setSecondButton(int drawableId, View.OnClickListener listener, OnUpdateNavigationBarStatusListener statusListener, boolean showInViewMode) {
        setButton(1, drawableId, listener, statusListener);
    }

    public void setThirdButton(int drawableId, View.OnClickListener listener) {
        setButton(2, drawableId, listener, null);
    }

    public void setThirdButton(int drawableId, View.OnClickListener listener, OnUpdateNavigationBarStatusListener statusListener) {
        setButton(2, drawableId, listener, statusListener);
    }

    public void setThirdButton(int drawableId, View.OnClickListener listener, OnUpdateNavigationBarStatusListener statusListener, boolean showInViewMode) {
        setButton(2, drawableId, listener, statusListener);
    }

    /** A drawable id of 0 takes the button away. */
    private void setButton(int index, int drawableId, View.OnClickListener listener, OnUpdateNavigationBarStatusListener statusListener) {
        if (mButtons[index] != null && mButtons[index].getParent() != null)
            ((ViewGroup) mButtons[index].getParent()).removeView(mButtons[index]);
        mButtons[index] = null;
        mButtonStatusListeners[index] = null;
        if (drawableId == 0 || mNavigationBar == null)
            return;
        ImageButton button = new ImageButton(mActivity);
        button.setImageResource(drawableId);
        button.setOnClickListener(listener);
        mButtons[index] = button;
        mButtonStatusListeners[index] = statusListener;
        int position = 0;
        for (int i = 0; i < index; i++)
            if (mButtons[i] != null)
                position++;
        mNavigationBar.addView(button, position, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        if (statusListener != null)
            statusListener.onUpdateNavigationBarStatus(button);
    }

    public void enableNavigationTabView(boolean enable) {
        mNavigationTabEnabled = enable;
    }

    /** Lets each navigation bar button set its state again (after an edit, an undo, a mode change). */
    public void updateRibbonUnitState() {
        for (int i = 0; i < mButtons.length; i++)
            if (mButtons[i] != null && mButtonStatusListeners[i] != null)
                mButtonStatusListeners[i].onUpdateNavigationBarStatus(mButtons[i]);
    }

    public boolean getRibbonCommandActValue(RibbonCommandEvent event) {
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
        if (mShowRibbonContents == show)
            return;
        mShowRibbonContents = show;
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
        if (shown && !mNextImeAllow)
            showRibbonContents(false);
    }

    public void onKeyboardHideUpdate() {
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
        if (mFullMode && (systemUiVisibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0)
            hideSystemUI();
    }

    public int getStatusBarHeight() {
        Resources res = mActivity.getResources();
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
