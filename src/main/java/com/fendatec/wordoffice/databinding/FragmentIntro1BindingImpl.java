/*
 * Builds the first intro page's binding straight from an inflated root. mapBindings collects the
 * root and five id-tagged views into an array, the private constructor checks each view's type,
 * and the binding attaches itself to the root. Construction ends with invalidateAll, so a rebind
 * is pending from the start, and executeBindings only clears the flag.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.officedocument.word.docx.document.viewer.R;

public final class FragmentIntro1BindingImpl extends FragmentIntro1Binding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.img, 1);
        sViewsWithIds.put(com.mbridge.msdk.R.id.title, 2);
        sViewsWithIds.put(R.id.union_left, 3);
        sViewsWithIds.put(R.id.number_choice, 4);
        sViewsWithIds.put(R.id.user_choice, 5);
    }

    public FragmentIntro1BindingImpl(View view) {
        // Six slots are needed: the NestedScrollView root at 0 plus the five ids in sViewsWithIds.
        // The null component and null includes mean there is no binding component and no included
        // layout.
        this(view, ViewDataBinding.mapBindings(null, view, 6, null, sViewsWithIds));
    }
    private FragmentIntro1BindingImpl(View view, Object[] bindings) {
        super(null, view, 0);
        // the mapped views are only type-checked, not kept
        AppCompatImageView img = (AppCompatImageView) bindings[1];
        AppCompatTextView numberChoice = (AppCompatTextView) bindings[4];
        AppCompatTextView title = (AppCompatTextView) bindings[2];
        AppCompatImageView unionLeft = (AppCompatImageView) bindings[3];
        AppCompatTextView userChoice = (AppCompatTextView) bindings[5];
        ((NestedScrollView) bindings[0]).setTag(null);
        // Stores this binding on the root so that DataBindingUtil.getBinding can later return it
        // for that view.
        setRootTag(view);
        // Replaces the all-ones starting value of the flag with 1 and requests a rebind. Either
        // way, hasPendingBindings stays true until executeBindings runs.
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

    // dirty flag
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
