/*
 * Builds the set-password binding by locating fifteen views under a NestedScrollView root and
 * casting them into the parent's fields; nothing is data-bound. mapBindings fills a 16-entry array
 * from sViewsWithIds, the private constructor picks slots in the parent's argument order, and the
 * remaining methods track one dirty flag so hasPendingBindings and executeBindings answer as the
 * base class expects.
 */
package com.fendatec.wordoffice.databinding;

import com.fyber.fairbid.sdk.R;

public final class FragmentSetPasswordBindingImpl extends FragmentSetPasswordBinding {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // R here is the imported class from another module, not the R written out on the following
        // lines, so the parent id resolves against that class.
        sViewsWithIds.put(R.id.parent, 1);
        // Indices follow the layout's order while the constructor reads them out of order:
        // ed_pass_0 at 4 becomes the first argument and parent at 1 the tenth.
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.iv_pass_back, 2);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.ln_old_password, 3);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.ed_pass_0, 4);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.iv_eye_0, 5);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.tv_pass_des_0, 6);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.ed_pass_1, 7);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.iv_eye_1, 8);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.tv_pass_des_1, 9);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.ed_pass_2, 10);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.iv_eye_2, 11);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.tv_pass_des_2, 12);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.layoutBanner, 13);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.tv_set_pass, 14);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.progress, 15);
    }

    public long mDirtyFlags = -1L;

    public FragmentSetPasswordBindingImpl(@androidx.annotation.NonNull android.view.View root) {
        // 16 is the root slot 0 plus 15 ids; null because nothing is included.
        this(root, mapBindings(null, root, 16, null, sViewsWithIds));
    }
    private FragmentSetPasswordBindingImpl(android.view.View root, Object[] bindings) {
        // A wrong index here throws ClassCastException at construction when the slot holds another
        // view type, or silently misassigns when the types match.
        super(null, root
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[2]
            , (com.dortalor.android.sdk.widgets.IkmWidgetAdView) bindings[13]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ProgressBar) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            );
        ((androidx.core.widget.NestedScrollView) bindings[0]).setTag(null);
        // Stores this binding on the root so it can be retrieved from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single full-rebind bit under the same lock that guards the reset in
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        // Defers the binding step to a later pass instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero flags mean a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable java.lang.Object variable)  {
        // Every id is reported as handled and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Empty switch: there is no observed field, so the result is always false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting to 0 is the whole bind step and makes hasPendingBindings return false
            // afterwards.
            mDirtyFlags = 0;
        }
    }
}
