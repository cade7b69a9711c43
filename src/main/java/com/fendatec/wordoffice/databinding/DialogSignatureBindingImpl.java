/*
 * Turns an inflated signature dialog into a DialogSignatureBinding. The public constructor maps
 * the view tree, and the private one casts the slots into the base constructor's order, clears the
 * root tag, stores the binding on the root and invalidates. With no variables or observed fields,
 * each rebind pass only clears mDirtyFlags.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.officedocument.word.docx.document.viewer.R;
import com.dalnono.drawingview.DrawingView;

public final class DialogSignatureBindingImpl extends DialogSignatureBinding {

    /**
     * Ids take slots 1 to 13 and slot 0 is the root LinearLayout, so mapBindings is sized 14.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.drawing_view, 1);
        sViewsWithIds.put(R.id.tv_sign_hint, 2);
        sViewsWithIds.put(R.id.iv_sign_color, 3);
        sViewsWithIds.put(R.id.iv_erase, 4);
        sViewsWithIds.put(R.id.iv_sign_list, 5);
        sViewsWithIds.put(R.id.ln_sign_color, 6);
        sViewsWithIds.put(R.id.iv_sign_color_orange, 7);
        sViewsWithIds.put(R.id.iv_sign_color_red, 8);
        sViewsWithIds.put(R.id.iv_sign_color_blue, 9);
        sViewsWithIds.put(R.id.iv_sign_color_black, 10);
        sViewsWithIds.put(R.id.tv_signal_cancel, 11);
        sViewsWithIds.put(R.id.tv_signal_confirm, 12);
        sViewsWithIds.put(R.id.fl_sign, 13);
    }
    /**
     * Nonzero from the start, so hasPendingBindings is true until the first executeBindings; the
     * constructor's invalidateAll replaces it with 0x1.
     */
    public long mDirtyFlags = -1L;

    public DialogSignatureBindingImpl(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 14, null, sViewsWithIds));
    }
    private DialogSignatureBindingImpl(View view, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: slots 1, 4, 3,
        // 10, 9, 7, 8, 5, 6, 2, 11, 12, 13. For example, iv_erase (slot 4) lands in ivErase as the
        // second view, and a wrong view class in any slot throws ClassCastException.
        super(null, view, (DrawingView) bindings[1], (ImageView) bindings[4], (ImageView) bindings[3], (ImageView) bindings[10], (ImageView) bindings[9], (ImageView) bindings[7], (ImageView) bindings[8], (ImageView) bindings[5], (LinearLayout) bindings[6], (TextView) bindings[2], (TextView) bindings[11], (TextView) bindings[12], (android.widget.FrameLayout) bindings[13]);
        ((LinearLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view so the data binding library can find it from that
        // view later.
        setRootTag(view);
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
