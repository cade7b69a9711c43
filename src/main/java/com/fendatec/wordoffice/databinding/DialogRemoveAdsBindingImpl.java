/*
 * Binds a layout whose root is a FrameLayout. mapBindings fills a five-slot array, and the private
 * constructor casts slots 4, 1, 2 and 3 into the base fields and keeps the root in mboundView0. It
 * then clears the root's tag and marks the binding dirty. The other methods only track a dirty
 * flag, because the layout has no bound variables.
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

public final class DialogRemoveAdsBindingImpl extends DialogRemoveAdsBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;
    /**
     * The root from slot 0; the cast requires the layout's root to be a FrameLayout.
     */
    public final FrameLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.ln_remove_ads_now, 1);
        sViewsWithIds.put(R.id.tv_bargain, 2);
        sViewsWithIds.put(R.id.tv_more_sub, 3);
        // This id comes from another package's R class, not the app's, so the close view in this
        // layout must carry that exact id or slot 4 stays null and so does ivClose.
        sViewsWithIds.put(com.fyber.fairbid.sdk.R.id.iv_close, 4);
    }

    public DialogRemoveAdsBindingImpl(View root) {
        // Five slots: the root plus ids 1 to 4.
        this(root, ViewDataBinding.mapBindings(null, root, 5, null, sViewsWithIds));
    }
    private DialogRemoveAdsBindingImpl(View root, Object[] bindings) {
        super(null, root, (ImageView) bindings[4], (LinearLayout) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        FrameLayout frameLayout = (FrameLayout) bindings[0];
        this.mboundView0 = frameLayout;
        frameLayout.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and schedules the first rebind.
        invalidateAll();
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
}
