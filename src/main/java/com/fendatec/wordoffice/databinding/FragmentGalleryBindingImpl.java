/*
 * Builds the gallery binding from a root view that is already inflated. mapBindings walks the view
 * tree once and puts the root, plus each view whose id is listed in sViewsWithIds, into an array.
 * The private constructor then passes those array slots to the base fields. There are no variables
 * and no observed fields, so the dirty-flag methods only mark a pending rebind and clear it.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dortalor.android.sdk.widgets.IkmWidgetAdView;
import com.officedocument.word.docx.document.viewer.R;

public final class FragmentGalleryBindingImpl extends FragmentGalleryBinding {

    /**
     * Maps each layout view id to its slot in the array that mapBindings returns. Slot 0 holds the
     * root, so the listed ids start at slot 1.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.ivGalleryExpand, 2);
        sViewsWithIds.put(R.id.tvGalleryName, 3);
        sViewsWithIds.put(R.id.ivDownArrow, 4);
        sViewsWithIds.put(R.id.rv_image, 5);
        sViewsWithIds.put(R.id.tv_confirm, 6);
        sViewsWithIds.put(R.id.bannerGallery, 7);
        sViewsWithIds.put(R.id.ivCover, 8);
        sViewsWithIds.put(R.id.rvListAlbum, 9);
    }
    public long mDirtyFlags = -1L;

    public FragmentGalleryBindingImpl(View root) {
        // The 10 is the size of the array: one slot for the root plus one for each of the nine ids
        // above.
        this(root, ViewDataBinding.mapBindings(null, root, 10, null, sViewsWithIds));
    }
    private FragmentGalleryBindingImpl(View root, Object[] bindings) {
        super(null, root
            , (IkmWidgetAdView) bindings[7]
            , (ImageView) bindings[1]
            , (View) bindings[8]
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[2]
            , (RecyclerView) bindings[5]
            , (RecyclerView) bindings[9]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        // Runs after the root's own tag has been cleared, and records this binding on the root
        // view.
        setRootTag(root);
        // Sets the dirty flag to 1 and schedules a rebind, so hasPendingBindings returns true
        // until executeBindings runs.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Nothing is written to any view here; clearing the flags is the whole effect of a
            // rebind.
            mDirtyFlags = 0;
        }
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
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
