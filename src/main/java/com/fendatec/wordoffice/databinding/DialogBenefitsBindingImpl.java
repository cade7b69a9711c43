/*
 * Binds a layout whose NestedScrollView root holds a LinearLayout with an included toolbar and two
 * RecyclerViews. A static include table tells mapBindings to inflate the toolbar's own binding
 * into slot 2. The constructor links it with setContainedBinding. Each rebind method then forwards
 * to that child: invalidateAll invalidates it too, executeBindings runs its bindings, and
 * hasPendingBindings also reports its pending work. The parent's own dirty flag is the only local
 * state.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.officedocument.word.docx.document.viewer.R;

public final class DialogBenefitsBindingImpl extends FragmentTabBinding {
    /**
     * Records the toolbar include so mapBindings creates a child binding instead of a plain view
     * for it.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1;

    static {
        // The 5 matches the five slots of the bindings array.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(5);
        sIncludes = includedLayouts;
        // Places the layout_toolbar include inside the view at slot 1 and stores its binding at
        // slot 2.
        includedLayouts.setIncludes(1, new String[]{"layout_toolbar"}, new int[]{2}, new int[]{R.layout.layout_toolbar});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // The two lists take slots 3 and 4, after the root, the LinearLayout and the include.
        sparseIntArray.put(R.id.rcBenefits, 3);
        sViewsWithIds.put(R.id.rcComments, 4);
    }

    public DialogBenefitsBindingImpl(View root) {
        // Passing sIncludes here is what makes slot 2 hold a LayoutToolbarBinding.
        this(root, ViewDataBinding.mapBindings(null, root, 5, sIncludes, sViewsWithIds));
    }

    private DialogBenefitsBindingImpl(View root, Object[] bindings) {
        // Slot 2 is the included toolbar binding, read below through frCtr; slots 3 and 4 are the
        // two RecyclerViews.
        super(null, root, 1, (LayoutToolbarBinding) bindings[2], (RecyclerView) bindings[3], (RecyclerView) bindings[4]);

        ((NestedScrollView) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        // Link the included toolbar binding back to this binding
        ViewDataBinding toolbarBinding = (LayoutToolbarBinding) this.frCtr;
        if (toolbarBinding != null) {
            // Attaching the child lets this binding drive the toolbar's rebinds and lifecycle.
            setContainedBinding(toolbarBinding);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // Clears its own flag first, then has the toolbar run its pending bindings.
        executeBindingsOn((LayoutToolbarBinding) this.frCtr);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // A clean parent with a dirty toolbar still reports true.
        if (((LayoutToolbarBinding) this.frCtr).hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        ((LayoutToolbarBinding) this.frCtr).invalidateAll();
        // Invalidates the toolbar before scheduling the parent's rebind, so both are dirty when it
        // runs.
        requestRebind();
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
