package com.fendatec.wordoffice.databinding;
import android.view.ViewStub;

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
        if (proxy.getBinding() != null) {
            executeBindingsOn(proxy.getBinding());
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

    /** Binds an inflated layout: maps its views, wires the fields and invalidates. */
    public static ItemPremiumIapIntroBindingImpl bind(View view) {
        // One slot with the id table passed; slot 0 must be the ViewStub itself,
        // because the layout behind it is not inflated yet and only the stub exists
        // now.
        ViewStub stub = (ViewStub) ViewDataBinding.mapBindings(null, view, 1, null, ItemPremiumIapIntroBindingImpl.sViewsWithIds)[0];
        // Wrap the stub so the binding is notified when it gets inflated: the proxy sets
        // itself as the stub's inflate listener.
        ViewStubProxy proxy = new ViewStubProxy(stub);
        ItemPremiumIapIntroBindingImpl impl = new ItemPremiumIapIntroBindingImpl(view, null, proxy);
        // All dirty bits are set first. The next statement then gives the proxy this
        // binding as its container, so a binding made when the stub later inflates has
        // a parent.
        impl.mDirtyFlags = -1L;
        ((ViewStubProxy) impl.viewStubProxy).setContainingBinding(impl);
        impl.invalidateAll();
        return impl;
    }
}
