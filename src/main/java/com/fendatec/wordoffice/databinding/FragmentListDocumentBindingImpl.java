/*
 * Binds the document-list fragment's view tree to typed fields. The constructor maps the inflated
 * views into 25 slots with ViewDataBinding.mapBindings, passes the included-layout bindings and
 * the id-tagged views up to FragmentListDocumentBinding, and keeps the shimmer placeholders and
 * two FrameLayouts as its own fields. The toolbar, empty state, twelve shimmer rows, sample item
 * and permission panel are nested bindings attached with setContainedBinding. invalidateAll,
 * hasPendingBindings and executeBindings read or write mDirtyFlags under the instance lock, then
 * reach every nested binding in one fixed order; the binding holds no variables itself and only
 * drives its children.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.dortalor.android.sdk.widgets.IkmWidgetAdView;
import com.officedocument.word.docx.document.viewer.R;

public final class FragmentListDocumentBindingImpl extends FragmentListDocumentBinding  {

    /**
     * Records which slots hold included layouts. setIncludes(parentSlot, names, childSlots,
     * layoutIds) states that the view in parentSlot contains those layouts and that their bindings
     * land in childSlots. The size 25 matches the slot count passed to mapBindings.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(25);
        String[] toolbarLayouts = new String[]{"layout_toolbar"};
        // Slot 0 is the root LinearLayout, and its one include, the toolbar, lands in slot 5.
        sIncludes.setIncludes(0, toolbarLayouts, new int[]{5}, new int[]{R.layout.layout_toolbar});
        String[] emptyLayouts = new String[]{"layout_empty_main"};
        // The FrameLayout in slot 1 holds the empty-state layout, whose binding goes to slot 20.
        sIncludes.setIncludes(1, emptyLayouts, new int[]{20}, new int[]{R.layout.layout_empty_main});
        String[] shimmerLayouts = new String[]{"shimmer_item_document_list", "shimmer_item_document_list", "shimmer_item_document_list", "shimmer_item_document_list", "shimmer_item_document_list", "shimmer_item_document_list", "shimmer_item_document_list", "shimmer_item_document_list", "shimmer_item_document_list", "shimmer_item_document_list", "shimmer_item_document_list", "shimmer_item_document_list"};
        // The LinearLayout in slot 2 holds twelve copies of the same shimmer row, bound in order
        // to slots 6 through 17. The name, slot and layout-id arrays pair up by position, so all
        // three must stay the same length.
        sIncludes.setIncludes(2, shimmerLayouts, new int[]{6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17}, new int[]{R.layout.shimmer_item_document_list, R.layout.shimmer_item_document_list, R.layout.shimmer_item_document_list, R.layout.shimmer_item_document_list, R.layout.shimmer_item_document_list, R.layout.shimmer_item_document_list, R.layout.shimmer_item_document_list, R.layout.shimmer_item_document_list, R.layout.shimmer_item_document_list, R.layout.shimmer_item_document_list, R.layout.shimmer_item_document_list, R.layout.shimmer_item_document_list});
        String[] itemLayouts = new String[]{"item_document_list"};
        // The FrameLayout in slot 3 holds the sample document item, bound to slot 18.
        sIncludes.setIncludes(3, itemLayouts, new int[]{18}, new int[]{R.layout.item_document_list});
        String[] permissionLayouts = new String[]{"layout_main_permission"};
        // The LinearLayout in slot 4 holds the permission panel, bound to slot 19.
        sIncludes.setIncludes(4, permissionLayouts, new int[]{19}, new int[]{R.layout.layout_main_permission});
        // Views found by id take the last slots, 21 to 24, which keeps them clear of the include
        // slots 5 to 20.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list_item_banner, 21);
        sViewsWithIds.put(R.id.shimmerLoading, 22);
        sViewsWithIds.put(R.id.rv_list, 23);
        sViewsWithIds.put(R.id.layoutPermissionSample, 24);
    }

    /**
     * Dirty word for this binding. It is -1 right after construction, 16 after invalidateAll and 0
     * once executeBindings runs, and any nonzero value makes hasPendingBindings report work.
     */
    public long mDirtyFlags;
    public final FrameLayout mboundView1;
    /**
     * mboundView21 to mboundView29 hold slots 6 to 14, and mboundView210 to mboundView212 hold
     * slots 15 to 17, so field suffix order does not follow slot order; check the constructor
     * assignments before relying on either.
     */
    public final ShimmerItemDocumentListBinding mboundView21;
    public final ShimmerItemDocumentListBinding mboundView210;
    public final ShimmerItemDocumentListBinding mboundView211;
    public final ShimmerItemDocumentListBinding mboundView212;
    public final ShimmerItemDocumentListBinding mboundView22;
    public final ShimmerItemDocumentListBinding mboundView23;
    public final ShimmerItemDocumentListBinding mboundView24;
    public final ShimmerItemDocumentListBinding mboundView25;
    public final ShimmerItemDocumentListBinding mboundView26;
    public final ShimmerItemDocumentListBinding mboundView27;
    public final ShimmerItemDocumentListBinding mboundView28;
    public final ShimmerItemDocumentListBinding mboundView29;
    public final FrameLayout mboundView3;

    /**
     * Entry point for an already-inflated root. It passes a null binding component and both static
     * tables, so mapBindings returns the 25-slot array that the private constructor unpacks.
     */
    public FragmentListDocumentBindingImpl( View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 25, sIncludes, sViewsWithIds));
    }
    private FragmentListDocumentBindingImpl( View root,  Object[] bindings) {
        // The super call takes slots 18 (sample item), 20 (empty layout), 19 (permission panel),
        // 24 (NestedScrollView), 0 (root), 21 (IkmWidgetAdView), 5 (toolbar), 23 (RecyclerView)
        // and 22 (ShimmerFrameLayout). An index that points at a view of another type fails here
        // with ClassCastException.
        super(null, root, (ItemDocumentListBinding) bindings[18], (LayoutEmptyMainBinding) bindings[20], (LayoutMainPermissionBinding) bindings[19], (NestedScrollView) bindings[24], (LinearLayout) bindings[0], (IkmWidgetAdView) bindings[21], (LayoutToolbarBinding) bindings[5], (RecyclerView) bindings[23], (ShimmerFrameLayout) bindings[22]);
        // Marks everything dirty until invalidateAll below replaces it with 16.
        this.mDirtyFlags = -1;
        // Each nested binding is attached only when its slot was filled, and setContainedBinding
        // routes that child's rebind requests through this binding.
        if (this.itemFileSample != null) {
            setContainedBinding(this.itemFileSample);
        }
        if (this.layoutEmpty != null) {
            setContainedBinding(this.layoutEmpty);
        }
        if (this.layoutPermissionController != null) {
            setContainedBinding(this.layoutPermissionController);
        }
        // Clears the plain tag that mapBindings used to locate the root container.
        this.layoutRoot.setTag(null);
        if (this.lnToolbar != null) {
            setContainedBinding(this.lnToolbar);
        }
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        // The slot-2 LinearLayout that hosts the shimmer rows has no field. It is fetched only to
        // clear its tag, and the same local is reused for slot 4 further down.
        LinearLayout layout = (LinearLayout) bindings[2];
        layout.setTag(null);
        this.mboundView21 = (ShimmerItemDocumentListBinding) bindings[6];
        if (this.mboundView21 != null) {
            setContainedBinding(this.mboundView21);
        }
        this.mboundView210 = (ShimmerItemDocumentListBinding) bindings[15];
        if (this.mboundView210 != null) {
            setContainedBinding(this.mboundView210);
        }
        this.mboundView211 = (ShimmerItemDocumentListBinding) bindings[16];
        if (this.mboundView211 != null) {
            setContainedBinding(this.mboundView211);
        }
        this.mboundView212 = (ShimmerItemDocumentListBinding) bindings[17];
        if (this.mboundView212 != null) {
            setContainedBinding(this.mboundView212);
        }
        this.mboundView22 = (ShimmerItemDocumentListBinding) bindings[7];
        if (this.mboundView22 != null) {
            setContainedBinding(this.mboundView22);
        }
        this.mboundView23 = (ShimmerItemDocumentListBinding) bindings[8];
        if (this.mboundView23 != null) {
            setContainedBinding(this.mboundView23);
        }
        this.mboundView24 = (ShimmerItemDocumentListBinding) bindings[9];
        if (this.mboundView24 != null) {
            setContainedBinding(this.mboundView24);
        }
        this.mboundView25 = (ShimmerItemDocumentListBinding) bindings[10];
        if (this.mboundView25 != null) {
            setContainedBinding(this.mboundView25);
        }
        this.mboundView26 = (ShimmerItemDocumentListBinding) bindings[11];
        if (this.mboundView26 != null) {
            setContainedBinding(this.mboundView26);
        }
        this.mboundView27 = (ShimmerItemDocumentListBinding) bindings[12];
        if (this.mboundView27 != null) {
            setContainedBinding(this.mboundView27);
        }
        this.mboundView28 = (ShimmerItemDocumentListBinding) bindings[13];
        if (this.mboundView28 != null) {
            setContainedBinding(this.mboundView28);
        }
        this.mboundView29 = (ShimmerItemDocumentListBinding) bindings[14];
        if (this.mboundView29 != null) {
            setContainedBinding(this.mboundView29);
        }
        this.mboundView3 = (FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        layout = (LinearLayout) bindings[4];
        layout.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        this.setRootTag( root);
        // Runs last because invalidateAll touches every nested field, so all of them must already
        // be assigned.
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // The lock guards mDirtyFlags against hasPendingBindings and executeBindings running on
        // another thread.
        synchronized(this) {
                this.mDirtyFlags = 16;
        }

        // Invalidates the toolbar, then the shimmer rows in field-suffix order, then the sample
        // item, permission panel and empty state. This matches the order used by
        // hasPendingBindings and executeBindings.
        lnToolbar.invalidateAll();
        mboundView21.invalidateAll();
        mboundView22.invalidateAll();
        mboundView23.invalidateAll();
        mboundView24.invalidateAll();
        mboundView25.invalidateAll();
        mboundView26.invalidateAll();
        mboundView27.invalidateAll();
        mboundView28.invalidateAll();
        mboundView29.invalidateAll();
        mboundView210.invalidateAll();
        mboundView211.invalidateAll();
        mboundView212.invalidateAll();
        itemFileSample.invalidateAll();
        layoutPermissionController.invalidateAll();
        layoutEmpty.invalidateAll();
        // Schedules a rebind pass that ends in executeBindings.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Checks its own flags under the lock, then each of the 16 nested bindings outside it, and
        // returns at the first one with work. So false means this binding and all of its children
        // are clean.
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (lnToolbar.hasPendingBindings()) {
            return true;
        }
        if (mboundView21.hasPendingBindings()) {
            return true;
        }
        if (mboundView22.hasPendingBindings()) {
            return true;
        }
        if (mboundView23.hasPendingBindings()) {
            return true;
        }
        if (mboundView24.hasPendingBindings()) {
            return true;
        }
        if (mboundView25.hasPendingBindings()) {
            return true;
        }
        if (mboundView26.hasPendingBindings()) {
            return true;
        }
        if (mboundView27.hasPendingBindings()) {
            return true;
        }
        if (mboundView28.hasPendingBindings()) {
            return true;
        }
        if (mboundView29.hasPendingBindings()) {
            return true;
        }
        if (mboundView210.hasPendingBindings()) {
            return true;
        }
        if (mboundView211.hasPendingBindings()) {
            return true;
        }
        if (mboundView212.hasPendingBindings()) {
            return true;
        }
        if (itemFileSample.hasPendingBindings()) {
            return true;
        }
        if (layoutPermissionController.hasPendingBindings()) {
            return true;
        }
        if (layoutEmpty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clears its own flags first. This binding has no expressions of its own, so the rest
            // only flushes its children.
            this.mDirtyFlags = 0;
        }
        // executeBindingsOn runs each child's pending bindings right away, in the same child order
        // as invalidateAll.
        executeBindingsOn(lnToolbar);
        executeBindingsOn(mboundView21);
        executeBindingsOn(mboundView22);
        executeBindingsOn(mboundView23);
        executeBindingsOn(mboundView24);
        executeBindingsOn(mboundView25);
        executeBindingsOn(mboundView26);
        executeBindingsOn(mboundView27);
        executeBindingsOn(mboundView28);
        executeBindingsOn(mboundView29);
        executeBindingsOn(mboundView210);
        executeBindingsOn(mboundView211);
        executeBindingsOn(mboundView212);
        executeBindingsOn(itemFileSample);
        executeBindingsOn(layoutPermissionController);
        executeBindingsOn(layoutEmpty);
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id and value, stores nothing and returns true.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false, so a change reported on an observed field never marks this binding dirty.
        return false;
    }
}
