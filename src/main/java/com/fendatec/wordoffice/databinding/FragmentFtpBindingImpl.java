/*
 * Creates the concrete binding for a layout with one included toolbar. sIncludes has mapBindings
 * put that include's binding in slot 1, and sViewsWithIds puts the identified views in slots 2 to
 * 17. The constructor passes eight of the slots to the parent in its parameter order and adopts
 * the toolbar as a contained binding. Every pending check, invalidation and rebind here also
 * reaches the toolbar. Nothing else is bound, so a rebind only clears flags and rebinds the
 * toolbar.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dortalor.android.sdk.widgets.IkmWidgetAdView;
import com.officedocument.word.docx.document.viewer.R;

public final class FragmentFtpBindingImpl extends FragmentFtpBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // The 18 slots cover the root in slot 0, the include in slot 1 and ids up to 17; the root
        // holds the one layout_toolbar include.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(0,
            new String[] {"layout_toolbar"},
            new int[] {1},
            new int[] {R.layout.layout_toolbar});
        // Slots 2 to 5, 8 to 10, 12 and 13 are mapped but not passed on, so those views get no
        // field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ln_des_network, 2);
        sViewsWithIds.put(R.id.imageView5, 3);
        sViewsWithIds.put(R.id.textView2, 4);
        sViewsWithIds.put(R.id.linearLayout7, 5);
        sViewsWithIds.put(R.id.iv_wifi_state, 6);
        sViewsWithIds.put(R.id.cb_network_state, 7);
        sViewsWithIds.put(R.id.ln_des_path, 8);
        sViewsWithIds.put(R.id.imageView7, 9);
        sViewsWithIds.put(R.id.tv_path_des, 10);
        sViewsWithIds.put(R.id.tv_path, 11);
        sViewsWithIds.put(R.id.ln_des_ip, 12);
        sViewsWithIds.put(R.id.imageView6, 13);
        sViewsWithIds.put(R.id.tv_wifi_des, 14);
        sViewsWithIds.put(R.id.tv_ip_address, 15);
        sViewsWithIds.put(R.id.layoutBanner, 16);
        sViewsWithIds.put(R.id.tv_turn, 17);
    }

    public FragmentFtpBindingImpl(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 18, sIncludes, sViewsWithIds));
    }
    // bindings holds the layout's views and included bindings, indexed as in sIncludes and sViewsWithIds
    private FragmentFtpBindingImpl(View root, Object[] bindings) {
        // For example, R.id.tv_ip_address maps to 15, so bindings[15] becomes tvIpAddress. The
        // argument order must match the parent's constructor, not the slot order.
        super(null, root
            , (TextView) bindings[7]
            , (ImageView) bindings[6]
            , (IkmWidgetAdView) bindings[16]
            , (LayoutToolbarBinding) bindings[1]
            , (TextView) bindings[15]
            , (TextView) bindings[11]
            , (TextView) bindings[17]
            , (TextView) bindings[14]
            );
        // Makes the toolbar a contained binding, so rebind requests it raises go through this one;
        // this is skipped if slot 1 came back empty.
        if (this.layoutToolbar != null) {
            setContainedBinding(this.layoutToolbar);
        }
        ((LinearLayout) bindings[0]).setTag(null);
        // Runs after the root LinearLayout's plain tag is cleared, and attaches this binding to
        // the root.
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2 and also invalidates the toolbar.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked after the lock is released, so the toolbar's state is read without holding this
        // binding's monitor.
        if (layoutToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidating the toolbar here means one requestRebind covers both bindings.
        layoutToolbar.invalidateAll();
        requestRebind();
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The only real work of a rebind: the toolbar's bindings run after this binding's flags
        // are cleared.
        executeBindingsOn(layoutToolbar);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every variable id without storing it.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false, so no observed field ever marks this binding dirty.
        return false;
    }
}
