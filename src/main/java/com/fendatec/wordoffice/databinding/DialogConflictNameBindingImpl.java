/*
 * Binds the name-conflict dialog. mapBindings walks the inflated tree and returns the root in slot
 * 0 and six identified views in slots 1 to 6. The private constructor reorders these slots into
 * the superclass's parameter order, keeps the root FrameLayout in mboundView0, and triggers the
 * first rebind. That rebind only clears mDirtyFlags because nothing in the layout is data-driven.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.officedocument.word.docx.document.viewer.R;

public final class DialogConflictNameBindingImpl extends DialogConflictNameBinding  {

    /**
     * The slot numbers here decide which array index each cast in the private constructor reads.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_conflict_file_name, 1);
        sViewsWithIds.put(R.id.tv_conflict_exist, 2);
        sViewsWithIds.put(R.id.tv_conflict_exist_path, 3);
        sViewsWithIds.put(R.id.tv_conflict_replace, 4);
        sViewsWithIds.put(R.id.tv_conflict_add_postfix, 5);
        sViewsWithIds.put(R.id.iv_conflict_cancel, 6);
    }
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public DialogConflictNameBindingImpl(@Nullable android.view.View root) {
        // Array size 7 is six ids plus the root; a smaller size would leave a mapped slot out of
        // range.
        this(root, mapBindings(null, root, 7, null, sViewsWithIds));
    }
    private DialogConflictNameBindingImpl(android.view.View root, Object[] bindings) {
        // Example of the reordering: slot 6 becomes ivConflictCancel, 5 the add-postfix text, 2
        // the exist text, 3 its path, 1 the file name and 4 the replace text.
        super(null, root, (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag inflation left on the root before setRootTag stores this binding there.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Every bit starts set; invalidateAll in the constructor then narrows it to 0x1.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
