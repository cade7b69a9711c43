/*
 * Binds an intro dialog laid out in a LinearLayout. The constructor maps eight slots, passes all
 * seven child views to the parent, clears the root's layout tag, sets the root tag and
 * invalidates. No variables exist, so executeBindings only clears the flag that invalidateAll sets
 * to 1.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.officedocument.word.docx.document.viewer.R;

public final class DialogCloudIntroBindingImpl extends DialogCloudIntroBinding {
    /**
     * Slots 1 to 7 follow the IDs below; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.iv_intro_main, 1);
        sViewsWithIds.put(R.id.tv_intro_title, 2);
        sViewsWithIds.put(R.id.tv_intro_content, 3);
        sViewsWithIds.put(R.id.fr_intro_to_login, 4);
        sViewsWithIds.put(R.id.iv_intro_btn_img, 5);
        sViewsWithIds.put(R.id.tv_intro_btn_text, 6);
        sViewsWithIds.put(R.id.ln_intro_close, 7);
    }

    public DialogCloudIntroBindingImpl(View root) {
        // Eight slots: the root plus the seven IDs.
        this(root, ViewDataBinding.mapBindings(null, root, 8, null, sViewsWithIds));
    }

    private DialogCloudIntroBindingImpl(View root, Object[] bindings) {
        // Slot 4 goes to the frame, 5 and 1 to the two images, 7 to the close container, and 6, 3
        // and 2 to the three texts. If a view's type changes in the layout, its cast throws.
        super(null, root, (FrameLayout) bindings[4], (ImageView) bindings[5], (ImageView) bindings[1], (LinearLayout) bindings[7], (TextView) bindings[6], (TextView) bindings[3], (TextView) bindings[2]);

        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Any nonzero value, -1 or 1, counts as pending.
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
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
