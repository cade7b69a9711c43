/*
 * Resolves the main fragment layout into 14 slots and feeds them to FragmentMainBinding. Slot 0 is
 * the root LinearLayout, slot 1 is the ConstraintLayout that hosts the toolbar, snackbar and
 * bottom-bar includes, slot 2 is the NavigationView that hosts the slider include, and slots 7 to
 * 13 are views found by id. The four nested bindings are attached as children. invalidateAll,
 * hasPendingBindings and executeBindings apply mDirtyFlags under the instance lock, then visit the
 * toolbar, snackbar, bottom bar and slider in that order.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.dortalor.android.sdk.widgets.IkmWidgetAdView;
import com.officedocument.word.docx.document.viewer.R;

public final class FragmentMainBindingImpl extends FragmentMainBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        String[] frameLayouts = new String[]{"layout_main_tool_bar", "snack_bar_open_files_manager", "layout_main_bottom_bar"};
        // The three names, slots and layout ids pair up by position: toolbar to slot 3, snackbar
        // to slot 4, bottom bar to slot 5.
        sIncludes.setIncludes(1, frameLayouts, new int[]{3, 4, 5}, new int[] {R.layout.layout_main_tool_bar, R.layout.snack_bar_open_files_manager, R.layout.layout_main_bottom_bar});
        String[] sliderLayouts = new String[]{"fragment_main_slider"};
        // The slider layout inside the NavigationView (slot 2) is bound to slot 6.
        sIncludes.setIncludes(2, sliderLayouts, new int[]{6}, new int[]{R.layout.fragment_main_slider});
        // Views found by id take slots 7 to 13, after the include slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.drawerList, 7);
        sViewsWithIds.put(R.id.iv_top_filter, 8);
        sViewsWithIds.put(R.id.vp_main, 9);
        sViewsWithIds.put(R.id.tabDocumentFake, 10);
        sViewsWithIds.put(R.id.iv_back_to_top, 11);
        sViewsWithIds.put(R.id.tv_main_hint, 12);
        sViewsWithIds.put(R.id.layoutBanner, 13);
    }

    /**
     * Dirty word: -1 at construction, 16 after invalidateAll and 0 after executeBindings. Any
     * nonzero value counts as pending work.
     */
    public long mDirtyFlags;

    public FragmentMainBindingImpl( View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentMainBindingImpl( View root,  Object[] bindings) {
        // The super call takes slots 5 (bottom bar), 7 (DrawerLayout), 11 and 8 (the two
        // ImageViews), 13 (IkmWidgetAdView), 1 (mainFrame), 6 (slider), 2 (NavigationView), 4
        // (snackbar), 10 (TabLayout), 3 (toolbar), 12 (TextView) and 9 (ViewPager2).
        super(null, root, (LayoutMainBottomBarBinding) bindings[5], (DrawerLayout) bindings[7], (ImageView) bindings[11], (ImageView) bindings[8], (IkmWidgetAdView) bindings[13], (ConstraintLayout) bindings[1], (FragmentMainSliderBinding) bindings[6], (NavigationView) bindings[2], (SnackBarOpenFilesManagerBinding) bindings[4], (TabLayout) bindings[10], (LayoutMainToolBarBinding) bindings[3], (TextView) bindings[12], (ViewPager2) bindings[9]);
        this.mDirtyFlags = -1;
        // Each include is attached only when its slot was filled, so its rebind requests pass
        // through this binding.
        if (this.bottomBar != null) {
            setContainedBinding(this.bottomBar);
        }
        this.mainFrame.setTag(null);
        if (this.mainSlider != null) {
            setContainedBinding(this.mainSlider);
        }
        // The root LinearLayout has no field and is read here only to clear its mapping tag.
        LinearLayout rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        this.navigationDrawer.setTag(null);
        if (this.snackbarFileManager != null) {
            setContainedBinding(this.snackbarFileManager);
        }
        if (this.toolBar != null) {
            setContainedBinding(this.toolBar);
        }
        this.setRootTag( root);
        // Runs after every include is attached, because invalidateAll also invalidates each nested
        // binding.
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                this.mDirtyFlags = 16;
        }

        toolBar.invalidateAll();
        snackbarFileManager.invalidateAll();
        bottomBar.invalidateAll();
        mainSlider.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Checks its own flags under the lock, then each nested binding, and stops at the first
        // one with pending work.
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolBar.hasPendingBindings()) {
            return true;
        }
        if (snackbarFileManager.hasPendingBindings()) {
            return true;
        }
        if (bottomBar.hasPendingBindings()) {
            return true;
        }
        if (mainSlider.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
        // Flushes each nested binding's pending work in the same order invalidateAll uses.
        executeBindingsOn(toolBar);
        executeBindingsOn(snackbarFileManager);
        executeBindingsOn(bottomBar);
        executeBindingsOn(mainSlider);
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any id and value, stores nothing and returns true.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
