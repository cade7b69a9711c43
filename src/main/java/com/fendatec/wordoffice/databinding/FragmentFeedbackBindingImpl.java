/*
 * Creates the concrete binding for a layout that includes a toolbar layout. sIncludes tells
 * mapBindings to create the include's binding in slot 1 as a LayoutToolbarBinding, and
 * sViewsWithIds places the other ids in slots 2 to 12. The constructor adopts the toolbar binding
 * as a child. After handling this binding's own flags, each pending check, invalidation and rebind
 * passes through to the toolbar.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;
import com.officedocument.word.docx.document.viewer.R;

public final class FragmentFeedbackBindingImpl extends FragmentFeedbackBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // 13 is the slot count. setIncludes(0, ...) records that the root in slot 0 contains one
        // include, the layout_toolbar layout, whose binding goes in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0,
            new String[] {"layout_toolbar"},
            new int[] {1},
            new int[] {R.layout.layout_toolbar});
        // Slots 2, 3 and 5 to 10 are mapped but not passed to the parent, so those views get no
        // field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.feedbackFm_imDecor, 2);
        sViewsWithIds.put(R.id.rateDialog_description, 3);
        sViewsWithIds.put(R.id.feedbackFm_chipGroup, 4);
        sViewsWithIds.put(R.id.feedbackFm_chip1, 5);
        sViewsWithIds.put(R.id.feedbackFm_chip2, 6);
        sViewsWithIds.put(R.id.feedbackFm_chip3, 7);
        sViewsWithIds.put(R.id.feedbackFm_chip4, 8);
        sViewsWithIds.put(R.id.feedbackFm_chip5, 9);
        sViewsWithIds.put(R.id.feedbackFm_chip6, 10);
        sViewsWithIds.put(R.id.feedbackFm_et, 11);
        sViewsWithIds.put(R.id.feedbackFm_button, 12);
    }
    public final FrameLayout mboundView0;

    public FragmentFeedbackBindingImpl(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 13, sIncludes, sViewsWithIds));
    }
    // bindings holds the layout's views and included bindings, indexed as in sIncludes and sViewsWithIds
    private FragmentFeedbackBindingImpl(View root, Object[] bindings) {
        super(null, root
            , (LayoutToolbarBinding) bindings[1]
            , (TextView) bindings[12]
            , (ChipGroup) bindings[4]
            , (EditText) bindings[11]
            );
        // Makes the toolbar a contained binding, so rebind requests it raises are routed through
        // this binding; this is skipped if slot 1 came back empty.
        if (this.feedbackDialogToolbar != null) {
            setContainedBinding(this.feedbackDialogToolbar);
        }
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // After its own flags, this binding asks the toolbar, so changes pending only in the
        // include still count.
        if (feedbackDialogToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Uses 0x2 rather than 1; any non-zero value reads as pending.
                mDirtyFlags = 0x2L;
        }
        // The toolbar is invalidated before the single requestRebind, so both bindings are bound
        // on the next pass.
        feedbackDialogToolbar.invalidateAll();
        requestRebind();
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the toolbar's bindings through the base helper after this binding's flags are
        // cleared; this binding sets no view values of its own.
        executeBindingsOn(feedbackDialogToolbar);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every variable id without storing it.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false, so no field change marks this binding dirty.
        return false;
    }
}
