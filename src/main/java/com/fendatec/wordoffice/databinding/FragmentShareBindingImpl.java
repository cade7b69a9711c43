/*
 * Builds the share screen's binding, in which an item_document_grid include nested inside the
 * preview layout gets its own binding object. mapBindings fills 11 slots from sIncludes and
 * sViewsWithIds, the private constructor casts them into the parent's fields and links the grid
 * binding, and every invalidate, pending check and execute passes through to that grid binding,
 * since this class binds no expressions itself.
 */
package com.fendatec.wordoffice.databinding;

public final class FragmentShareBindingImpl extends FragmentShareBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        // The include sits inside the view at index 1, which becomes lnPreviewDoc, not inside the
        // root; its binding lands in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"item_document_grid"},
            new int[] {2},
            new int[] {com.officedocument.word.docx.document.viewer.R.layout.item_document_grid});
        // For example iv_top_crop maps to 7 and is read as the AppCompatImageView argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.ln_toolbar, 3);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.iv_back, 4);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.iv_home, 5);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.layoutPreview, 6);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.iv_top_crop, 7);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.textView3, 8);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.rv_share_app, 9);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.layoutBanner, 10);
    }

    public long mDirtyFlags = -1L;

    public FragmentShareBindingImpl(@androidx.annotation.NonNull android.view.View root) {
        // 11 slots: root 0, preview layout 1, grid include 2 and ids 3 to 10.
        this(root, mapBindings(null, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentShareBindingImpl(android.view.View root, Object[] bindings) {
        super(null, root
            , (com.fendatec.wordoffice.databinding.ItemDocumentGridBinding) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (com.dortalor.android.sdk.widgets.IkmWidgetAdView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Registers the grid binding as contained before invalidateAll calls into it.
        setContainedBinding(this.itemGrid);
        // Slot 1 is found by its layout tag rather than an id, so its tag is cleared here just as
        // the root's is.
        this.lnPreviewDoc.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit, above the 0x1 of the one local field the parent
                // declares.
                mDirtyFlags = 0x2L;
        }
        // Marks the included grid binding dirty as well.
        itemGrid.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this binding's flags or the grid's are set.
        if (itemGrid.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable java.lang.Object variable)  {
        // Reports every id as set while storing nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so this always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // After clearing its own flags, the only work is running the grid binding's pending
        // bindings.
        executeBindingsOn(itemGrid);
    }
}
