/*
 * Connects an inflated choose-file layout to typed fields and keeps the included toolbar binding
 * in step with it. A static table assigns each view id and the toolbar include a slot in the array
 * that mapBindings fills. The private constructor casts those slots into the superclass fields,
 * adopts the toolbar as a child binding and schedules the first bind. mDirtyFlags, guarded by
 * synchronizing on the binding, marks pending work: invalidateAll sets it and cascades to the
 * toolbar, executeBindings clears it and runs the toolbar's bindings, and hasPendingBindings
 * checks both.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dortalor.android.sdk.widgets.IkmWidgetAdView;
import com.officedocument.word.docx.document.viewer.R;

public final class FragmentChooseFileBindingImpl extends FragmentChooseFileBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        // The layout uses six slots: slot 0 is the root, slot 1 is the included toolbar, and slots
        // 2 to 5 are the id-mapped views. setIncludes(0, ...) places the toolbar include inside
        // the root and stores its binding at slot 1.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(6);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{1}, new int[]{R.layout.layout_toolbar});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // For example, the view with id tv_empty lands at slot 2, which the constructor passes to
        // the superclass as its last argument, a LinearLayout.
        sparseIntArray.put(com.fyber.fairbid.sdk.R.id.tv_empty, 2);
        sparseIntArray.put(R.id.rcvFile, 3);
        sparseIntArray.put(R.id.btnSelect, 4);
        sparseIntArray.put(R.id.chooseFileTopBanner, 5);
    }

    public FragmentChooseFileBindingImpl(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 6, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.layoutToolbar);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.layoutToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        this.layoutToolbar.invalidateAll();
        requestRebind();
    }

    private FragmentChooseFileBindingImpl(View view, Object[] objArr) {
        super(null, view, (TextView) objArr[4], (IkmWidgetAdView) objArr[5], (LayoutToolbarBinding) objArr[1], (RecyclerView) objArr[3], (LinearLayout) objArr[2]);
        // The value -1 sets every bit, so the binding counts as pending from the start until the
        // first executeBindings clears it.
        this.mDirtyFlags = -1;
        ViewDataBinding toolbar = this.layoutToolbar;
        if (toolbar != null) {
            setContainedBinding(toolbar);
        }
        ((LinearLayout) objArr[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This accepts any variable id and ignores the value, since the binding stores no
        // variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
