package com.fendatec.wordoffice.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.officedocument.word.docx.document.viewer.R;

public final class ItemPremiumIapIntroBindingImpl extends ItemPremiumIapIntroBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.viewStubProxy, 0);
    }

    /**
     * This constructor does not call invalidateAll, and mDirtyFlags defaults to 0, so no rebind is
     * pending at first.
     */
    public ItemPremiumIapIntroBindingImpl(View root, Object bindingComponent, Object viewStubProxy) {
        super(root, bindingComponent, viewStubProxy);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Run the bindings of the stub's layout once it has been inflated
        ViewStubProxy proxy = (ViewStubProxy) viewStubProxy;
        // mViewDataBinding stays null until the stub is inflated, so until then there is no nested
        // binding to run.
        if (proxy.mViewDataBinding != null) {
            ((ViewDataBinding) executeBindingsOn(proxy.mViewDataBinding));
        }
    }
    // dirty flag
    public  long mDirtyFlags;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
