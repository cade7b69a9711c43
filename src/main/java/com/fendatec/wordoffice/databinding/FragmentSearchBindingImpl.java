/*
 * Locates the search layout's views by id and hands them to the parent's fields; nothing is
 * data-bound. mapBindings fills a 9-entry array from sViewsWithIds with no includes, and the
 * dirty-flag methods only record and clear a single rebind request so the base class sees a
 * consistent state.
 */
package com.fendatec.wordoffice.databinding;

public final class FragmentSearchBindingImpl extends FragmentSearchBinding {

    /**
     * Slot numbers here must line up with the indices the private constructor reads; for example
     * textSearch at 2 becomes the EditText argument.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.iv_back, 1);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.textSearch, 2);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.btnSearchClear, 3);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.tv_matching, 4);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.rv_search_item, 5);
        // This id is read from a different R class than the other entries.
        sViewsWithIds.put(com.fyber.fairbid.sdk.R.id.tv_empty, 6);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.ln_tip_search, 7);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.tvTitleSearch, 8);
    }

    public long mDirtyFlags = -1L;

    public FragmentSearchBindingImpl(@androidx.annotation.NonNull android.view.View root) {
        // Nine slots: the root at 0 plus ids 1 to 8; null means no included layouts.
        this(root, mapBindings(null, root, 9, null, sViewsWithIds));
    }
    private FragmentSearchBindingImpl(android.view.View root, Object[] bindings) {
        super(null, root
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules its first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With no local fields, bit 0x1 alone flags the whole binding; executeBindings
                // resets it to 0.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True only while an invalidateAll has not yet been followed by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable java.lang.Object variable)  {
        // Every id is reported as set and no value is kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never requests a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flags is the whole bind step, since there are no expressions to evaluate.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
