/*
 * Binds the policy dialog layout. The static bind method maps the inflated tree into six slots and
 * passes the views to a public constructor that only stores them and tags the root. bind then sets
 * the dirty flag and requests the first pass, and executeBindings later clears the flag.
 */
package com.fendatec.wordoffice.databinding;
import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.officedocument.word.docx.document.viewer.R;

public final class DialogPolicyBindingImpl extends DialogPolicyBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Starts at 0, so an instance made through the constructor alone reports no pending bindings
     * until invalidateAll runs.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.ln_background, 1);
        sViewsWithIds.put(R.id.content, 2);
        sViewsWithIds.put(R.id.cb_agree, 3);
        sViewsWithIds.put(R.id.tv_term, 4);
        sViewsWithIds.put(R.id.tv_confirm, 5);
    }

    /**
     * Stores the views and records this binding on root, but neither clears the root's tag nor
     * schedules a pass; bind does both.
     */
    public DialogPolicyBindingImpl(Object bindingComponent, View root, CheckBox cbAgree, LinearLayout content,
            LinearLayout lnBackground, FrameLayout parent, TextView tvConfirm, TextView tvTerm) {
        super(bindingComponent, root, cbAgree, content, lnBackground, parent, tvConfirm, tvTerm);
        setRootTag(root);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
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

    /** Binds an inflated layout: maps its views, wires the fields and invalidates. */
    public static DialogPolicyBindingImpl bind(View view) {
        Object[] bindings = ViewDataBinding.mapBindings(null, view, 6, null, DialogPolicyBindingImpl.sViewsWithIds);
        // Slots follow sViewsWithIds: 1 lnBackground, 2 content, 3 cbAgree, 4 tvTerm, 5 tvConfirm,
        // with the root FrameLayout in slot 0.
        CheckBox checkBox3 = (CheckBox) bindings[3];
        LinearLayout linearLayout2 = (LinearLayout) bindings[2];
        LinearLayout linearLayout1 = (LinearLayout) bindings[1];
        FrameLayout frameLayout0 = (FrameLayout) bindings[0];
        TextView textView5 = (TextView) bindings[5];
        TextView textView4 = (TextView) bindings[4];
        // Argument order puts content before lnBackground and tvConfirm before tvTerm, so slot 2
        // comes before 1 and slot 5 before 4.
        DialogPolicyBindingImpl impl = new DialogPolicyBindingImpl(null, view, checkBox3, linearLayout2,
                linearLayout1, frameLayout0, textView5, textView4);
        // This -1 is replaced by 1 in the invalidateAll call below; both values count as pending.
        impl.mDirtyFlags = -1L;
        // parent is the root FrameLayout from slot 0; its tag is cleared after mapping.
        impl.parent.setTag(null);
        impl.invalidateAll();
        return impl;
    }
}
