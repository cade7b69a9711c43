/*
 * Maps the QR result layout's 13 slots and passes nine of them to the base class by position. The
 * toolbar, image, detail container and root are found but not exposed. A single dirty flag marks
 * whether a rebind is pending, and a rebind only clears it.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.officedocument.word.docx.document.viewer.R;

public final class FragmentQrCodeResultBindingImpl extends FragmentQrCodeResultBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 1, the toolbar row, is mapped but not passed to the base class.
        sViewsWithIds.put(R.id.ln_toolbar, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.iv_home, 3);
        sViewsWithIds.put(R.id.txt_main, 4);
        sViewsWithIds.put(R.id.ivCopy, 5);
        sViewsWithIds.put(R.id.btn_open, 6);
        sViewsWithIds.put(R.id.btn_Share, 7);
        // The QR image in slot 8 and the detail layout in slot 9 are likewise mapped but not
        // exposed as fields.
        sViewsWithIds.put(R.id.img_qr, 8);
        sViewsWithIds.put(R.id.ll_detail, 9);
        sViewsWithIds.put(R.id.txt_type, 10);
        sViewsWithIds.put(R.id.txt_time, 11);
        sViewsWithIds.put(R.id.adsNative, 12);
    }

    public long mDirtyFlags = -1L;
    public FragmentQrCodeResultBindingImpl(View bindView) {
        // Thirteen slots cover slot 0, the root, and slots 1 to 12 from the table. Null is passed
        // because there are no includes.
        this(bindView, mapBindings(null, bindView, 13, null, sViewsWithIds));
    }
    private FragmentQrCodeResultBindingImpl(View root, Object[] bindings) {
        // The cast order must match the base constructor. Slot 11 becomes txtTime and slot 10
        // becomes txtType, the reverse of their table order.
        super(null, root
            , (com.dortalor.android.sdk.widgets.IkmWidgetAdView) bindings[12]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            );
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        // Marks the root as owned by this binding so that it can be found from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Any nonzero value makes hasPendingBindings return true until executeBindings clears
            // it.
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
            // Resetting the flag under the lock is all a rebind does here.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every variable id without storing it.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
