/*
 * Wires the scanner share screen's inflated views to typed fields and keeps an included toolbar
 * binding in step with it. The static tables tell mapBindings which view lands in which slot of a
 * 14-entry array, and the private constructor casts those slots into the parent's fields.
 * Rebinding runs on mDirtyFlags: invalidateAll sets it and schedules a rebind, hasPendingBindings
 * reads it, and executeBindings clears it and then runs the toolbar's own bindings.
 */
package com.fendatec.wordoffice.databinding;

public final class FragmentScannerShareBindingImpl extends FragmentScannerShareBinding {

    /**
     * Describes the one included layout, so mapBindings returns the toolbar's binding object in
     * its slot instead of a plain view.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        // Index 0 is the root; the layout_toolbar include inside it is stored in slot 1, which the
        // constructor casts to LayoutToolbarBinding.
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {1},
            new int[] {com.officedocument.word.docx.document.viewer.R.layout.layout_toolbar});
        // Maps each id-only view to its slot; for example btnHome goes to 12, and the constructor
        // passes bindings[12] as the first view argument, so slot numbers and constructor indices
        // must change together.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.cardView, 2);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.ivPreview, 3);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.edFileName, 4);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.divider, 5);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.ctlSaveToGallery, 6);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.imageGallery, 7);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.textGalleryTitle, 8);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.textGalleryPath, 9);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.btnSaveToAlbum, 10);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.btnShare, 11);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.btnHome, 12);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.layoutBanner, 13);
    }

    /**
     * Starts with every bit set, so the binding counts as dirty until the constructor's
     * invalidateAll replaces the value with 0x2.
     */
    public long mDirtyFlags = -1L;

    public FragmentScannerShareBindingImpl(@androidx.annotation.NonNull android.view.View root) {
        this(root, mapBindings(null, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentScannerShareBindingImpl(android.view.View root, Object[] bindings) {
        super(null, root
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (com.dortalor.android.sdk.widgets.IkmWidgetAdView) bindings[13]
            , (com.fendatec.wordoffice.databinding.LayoutToolbarBinding) bindings[1]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Registers the toolbar binding as contained in this one; it must follow super, which
        // assigns layoutToolbar, and precede invalidateAll, which calls into it.
        setContainedBinding(this.layoutToolbar);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value means a rebind is owed; the lock on this keeps the write from
                // racing the reset in executeBindings.
                mDirtyFlags = 0x2L;
        }
        // Cascades so the included toolbar is marked dirty too.
        layoutToolbar.invalidateAll();
        // Schedules executeBindings for a later pass rather than binding now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked under the lock first; only when they are zero does the
            // toolbar's state decide the answer.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable java.lang.Object variable)  {
        // Reports every variable id as set while storing nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No cases, so no field change ever asks for a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing first means an invalidateAll that arrives during this call leaves a fresh
            // pending rebind instead of being lost.
            mDirtyFlags = 0;
        }
        // Runs the toolbar binding's pending work as part of this pass; there are no expressions
        // of its own.
        executeBindingsOn(layoutToolbar);
    }
}
