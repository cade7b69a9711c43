/*
 * Builds the main screen binding through a static bind method rather than a view-only constructor.
 * bind maps the root and five id views into six slots, constructs the binding with four of them,
 * then clears the root tag and sets up the dirty state. The public constructor only stores the
 * views and tags the root, so a caller that uses it directly gets neither the tag clearing nor the
 * first invalidation that bind performs.
 */
package com.fendatec.wordoffice.databinding;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.dortalor.android.sdk.widgets.CommonCircleLoading;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.officedocument.word.docx.document.viewer.R;

public final class ActivityMainBindingImpl extends ActivityMainBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must stay between 1 and 5, since bind asks mapBindings for six slots and
        // slot 0 is the root.
        sViewsWithIds.put(R.id.frameContainer, 1);
        sViewsWithIds.put(R.id.hidingView, 2);
        sViewsWithIds.put(R.id.loadingView, 3);
        sViewsWithIds.put(R.id.loadingAdView, 4);
        sViewsWithIds.put(R.id.adsLoadingView, 5);
    }
    /**
     * With no initializer this starts at 0; bind sets it to -1, then invalidateAll sets it to 1.
     */
    public long mDirtyFlags;

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0x0L;
        }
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
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public ActivityMainBindingImpl(Object bindingComponent, View root, FrameLayout frameContainer, View hidingView, ProgressBar loadingView, FrameLayout mainFrame) {
        super(bindingComponent, root, frameContainer, hidingView, loadingView, mainFrame);
        // Tags the root inside the constructor, so by the time bind clears the mainFrame tag and
        // invalidates, the binding can already be found from the view.
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /** Binds an inflated layout: maps its views, wires the fields and invalidates. */
    public static ActivityMainBindingImpl bind(View view) {
        // Slot 0 is the root FrameLayout and becomes mainFrame; slots 1, 2 and 3 become
        // frameContainer, hidingView and loadingView, passed in the superclass parameter order.
        Object[] bindings = ViewDataBinding.mapBindings(null, view, 6, null, ActivityMainBindingImpl.sViewsWithIds);
        CommonCircleLoading loading5 = (CommonCircleLoading) bindings[5];
        FrameLayout frameLayout1 = (FrameLayout) bindings[1];
        View view2 = (View) bindings[2];
        ConstraintLayout constraintLayout4 = (ConstraintLayout) bindings[4];
        ProgressBar progressBar3 = (ProgressBar) bindings[3];
        FrameLayout frameLayout0 = (FrameLayout) bindings[0];
        ActivityMainBindingImpl impl = new ActivityMainBindingImpl(null, view, frameLayout1, view2,
                progressBar3, frameLayout0);
        // Sets every bit, matching the start state other bindings get from their field
        // initializer, before invalidateAll narrows the flag to 1.
        impl.mDirtyFlags = -1L;
        // mainFrame is the root from slot 0; its tag is cleared once mapBindings has used it.
        impl.mainFrame.setTag(null);
        // Attaches the binding to the root view so it can later be found from that
        // view. It runs after the fields are wired and before invalidateAll.
        // Runs last, so the rebind it requests sees a binding whose fields and tags
        // are already final.
        impl.invalidateAll();
        return impl;
    }
}
