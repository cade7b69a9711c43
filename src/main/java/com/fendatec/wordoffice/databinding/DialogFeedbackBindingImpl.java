/*
 * Binds the feedback dialog. The root LinearLayout fills slot 0, the option group slot 1, six
 * radio buttons slots 2 to 7, and the submit text slot 8. The radio buttons go to rb1 through rb6
 * through the first base constructor. The group and submit views are mapped but not stored. Dirty
 * tracking uses the single-bit scheme.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.ViewDataBinding;

import com.officedocument.word.docx.document.viewer.R;

public final class DialogFeedbackBindingImpl extends DialogFeedbackBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rg_feedback, 1);
        sViewsWithIds.put(R.id.rb_1, 2);
        sViewsWithIds.put(R.id.rb_2, 3);
        sViewsWithIds.put(R.id.rb_3, 4);
        sViewsWithIds.put(R.id.rb_4, 5);
        sViewsWithIds.put(R.id.rb_5, 6);
        sViewsWithIds.put(R.id.rb_6, 7);
        sViewsWithIds.put(R.id.tv_submit_feedback, 8);
    }

    public long mDirtyFlags = -1L;

    public DialogFeedbackBindingImpl(View root) {
        // Nine slots: the root plus eight ids, the highest being 8.
        this(root, ViewDataBinding.mapBindings(null, root, 9, null, sViewsWithIds));
    }
    private DialogFeedbackBindingImpl(View root, Object[] bindings) {
        // The 0 is the observable-field count. Buttons pass in slot order 2 to 7, so rb1 holds
        // rb_1 and rb6 holds rb_6.
        super(null, root, 0, (AppCompatRadioButton) bindings[2]
        , (AppCompatRadioButton) bindings[3]
        , (AppCompatRadioButton) bindings[4]
        , (AppCompatRadioButton) bindings[5]
        , (AppCompatRadioButton) bindings[6]
        , (AppCompatRadioButton) bindings[7]
        );
        ((LinearLayout) bindings[0]).setTag(null);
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
