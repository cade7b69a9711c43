/*
 * Binds a save-file scan dialog whose root is a FrameLayout, using a static bind method instead of
 * a root-only constructor. bind maps twelve ids plus the root into a thirteen-slot array, casts
 * each slot and builds the binding from seven of them. It then clears the root's tag and
 * invalidates. The public constructor records the binding on the root but leaves the dirty flag at
 * 0, so an instance built without bind reports no pending bindings until invalidateAll is called.
 */
package com.fendatec.wordoffice.databinding;
import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.officedocument.word.docx.document.viewer.R;

public final class DialogSaveFileScanBindingImpl extends DialogSaveFileScanBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Has no initializer, so it is 0 after construction; bind assigns it and invalidateAll then
     * leaves it at 1.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.ln_background, 1);
        sViewsWithIds.put(R.id.content, 2);
        sViewsWithIds.put(R.id.edFileName, 3);
        sViewsWithIds.put(R.id.tvQuality, 4);
        sViewsWithIds.put(R.id.clQuality, 5);
        sViewsWithIds.put(R.id.sbQuality, 6);
        sViewsWithIds.put(R.id.txtLow, 7);
        sViewsWithIds.put(R.id.txtMedium, 8);
        sViewsWithIds.put(R.id.txtHigh, 9);
        sViewsWithIds.put(R.id.txtMax, 10);
        sViewsWithIds.put(R.id.ivMaxPremium, 11);
        sViewsWithIds.put(R.id.tv_confirm, 12);
    }

    /**
     * Takes views that are already cast; unlike the sibling implementations, it neither maps the
     * tree nor invalidates itself.
     */
    public DialogSaveFileScanBindingImpl(Object bindingComponent, View root, LinearLayout clQuality, EditText edFileName, ImageView ivMaxPremium, FrameLayout parent, SeekBar sbQuality, TextView tvConfirm, TextView tvQuality) {
        super(bindingComponent, root, clQuality, edFileName, ivMaxPremium, parent, sbQuality, tvConfirm, tvQuality);
        setRootTag(root);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /** Binds an inflated layout: maps its views, wires the fields and invalidates. */
    public static DialogSaveFileScanBindingImpl bind(View view) {
        // Thirteen slots for the root and ids 1 to 12; each cast below throws ClassCastException
        // if the view with that id has another type.
        Object[] bindings = ViewDataBinding.mapBindings(null, view, 13, null, DialogSaveFileScanBindingImpl.sViewsWithIds);
        LinearLayout linearLayout5 = (LinearLayout) bindings[5];
        LinearLayout linearLayout2 = (LinearLayout) bindings[2];
        EditText editText3 = (EditText) bindings[3];
        ImageView imageView11 = (ImageView) bindings[11];
        LinearLayout linearLayout1 = (LinearLayout) bindings[1];
        FrameLayout frameLayout0 = (FrameLayout) bindings[0];
        SeekBar seekBar6 = (SeekBar) bindings[6];
        TextView textView12 = (TextView) bindings[12];
        TextView textView4 = (TextView) bindings[4];
        TextView textView9 = (TextView) bindings[9];
        TextView textView7 = (TextView) bindings[7];
        TextView textView10 = (TextView) bindings[10];
        TextView textView8 = (TextView) bindings[8];
        // Slot 5 is clQuality, 3 the file name, 11 the premium icon, 0 the root as parent, 6 the
        // seek bar, 12 confirm and 4 the quality label.
        DialogSaveFileScanBindingImpl impl = new DialogSaveFileScanBindingImpl(null, view, linearLayout5,
                editText3, imageView11, frameLayout0, seekBar6, textView12, textView4);
        // -1 marks every bit dirty; invalidateAll then sets the flag to 1, which
        // hasPendingBindings also reads as pending.
        impl.mDirtyFlags = -1L;
        impl.parent.setTag(null);
        impl.invalidateAll();
        return impl;
    }
}
