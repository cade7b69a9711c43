/*
 * Binds the premium exit dialog. Fourteen ids are mapped into slots 1 to 14 of a fifteen-slot
 * array, with the ConstraintLayout root in slot 0. Only nine slots reach the base constructor as
 * fields. The banner, description, comment container, star image and shimmer container are located
 * but not kept. The dirty bit then follows the same set-on-invalidate, clear-on-execute pattern.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.officedocument.word.docx.document.viewer.R;

public final class DialogExitPremiumBindingImpl extends DialogExitPremiumBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lnlBackground, 1);
        sViewsWithIds.put(R.id.ivBanner, 2);
        sViewsWithIds.put(R.id.ivClose, 3);
        sViewsWithIds.put(R.id.tvDes, 4);
        sViewsWithIds.put(R.id.ctComment, 5);
        sViewsWithIds.put(R.id.imvAvatar, 6);
        sViewsWithIds.put(R.id.tvName, 7);
        sViewsWithIds.put(R.id.imvStars, 8);
        sViewsWithIds.put(R.id.tvTag, 9);
        sViewsWithIds.put(R.id.tvComment, 10);
        sViewsWithIds.put(R.id.flBtnFreeTrial, 11);
        sViewsWithIds.put(R.id.shimmer_view_container, 12);
        sViewsWithIds.put(R.id.tvBtnTitle, 13);
        sViewsWithIds.put(R.id.tvFreeTrialDes, 14);
    }

    public long mDirtyFlags = -1L;

    public DialogExitPremiumBindingImpl(View root) {
        // 15 is one more than the highest slot, 14. Adding an id above 14 means raising this size.
        this(root, ViewDataBinding.mapBindings(null, root, 15, null, sViewsWithIds));
    }
    private DialogExitPremiumBindingImpl(View root, Object[] bindings) {
        // Slots are picked by id, not in order: 11 flBtnFreeTrial, 6 imvAvatar, 3 ivClose, 1
        // lnlBackground, 13 tvBtnTitle, 10 tvComment, 14 tvFreeTrialDes, 7 tvName, 9 tvTag.
        super(null, root, (FrameLayout) bindings[11]
        , (ShapeableImageView) bindings[6]
        , (AppCompatImageView) bindings[3]
        , (View) bindings[1]
        , (TextView) bindings[13]
        , (TextView) bindings[10]
        , (TextView) bindings[14]
        , (TextView) bindings[7]
        , (TextView) bindings[9]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Runs last, after all fields are set, so the first scheduled rebind sees a fully built
        // binding.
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
