/*
 * Creates the settings binding from an inflated view tree: mapBindings uses sIncludes to give the
 * toolbar include its own binding in slot 1 and sViewsWithIds to place nine views in slots 2 to
 * 10. The private constructor casts those slots into the parent's fields, registers the toolbar as
 * contained, then marks everything dirty. Invalidation, pending checks and execution each pass
 * through to the toolbar binding, as this layout binds no expressions of its own.
 */
package com.fendatec.wordoffice.databinding;

public final class FragmentSettingBindingImpl extends FragmentSettingBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 11 slots: root 0, toolbar include 1 and ids 2 to 10; this must match the count given to
        // mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {1},
            new int[] {com.officedocument.word.docx.document.viewer.R.layout.layout_toolbar});
        // Ids must map to the indices the constructor reads; for example ln_policy at 2 is passed
        // as the lnPolicy argument and tv_go_premium at 10 as tvGoPremium.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.ln_policy, 2);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.ln_term_of_use, 3);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.ln_rate, 4);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.ln_feedback, 5);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.ln_version, 6);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.ln_language, 7);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.ln_facebook, 8);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.fr_banner_setting, 9);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.tv_go_premium, 10);
    }

    public long mDirtyFlags = -1L;

    public FragmentSettingBindingImpl(@androidx.annotation.NonNull android.view.View root) {
        this(root, mapBindings(null, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentSettingBindingImpl(android.view.View root, Object[] bindings) {
        super(null, root
            , (android.widget.FrameLayout) bindings[9]
            , (com.fendatec.wordoffice.databinding.LayoutToolbarBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[10]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Must come after super assigns layoutToolbar and before invalidateAll, which calls
        // layoutToolbar.invalidateAll.
        setContainedBinding(this.layoutToolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With one local field slot declared by the parent, bit 0x1 belongs to that field
                // and 0x2 marks a full rebind.
                mDirtyFlags = 0x2L;
        }
        // Propagates so the toolbar's own flags are set too.
        layoutToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The binding is pending if either its own flags or the toolbar's are set.
        if (layoutToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable java.lang.Object variable)  {
        // Returns true for every id without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No cases, so field changes never cause a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Own flags are already cleared; the toolbar binding then runs its pending work.
        executeBindingsOn(layoutToolbar);
    }
}
