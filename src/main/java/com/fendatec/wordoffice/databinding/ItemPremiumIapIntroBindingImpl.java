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
        if (proxy.mViewDataBinding != null) {
            executeBindingsOn((ViewDataBinding) proxy.mViewDataBinding);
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
        // Wrap the stub so the binding is notified when it gets inflated
        ViewStubProxy proxy = new ViewStubProxy();
        // One listener instance is shared by the proxy and the stub. That is how the
        // proxy learns when the stub inflates, because the stub reports to whatever
        // listener it holds.
        ViewStubProxy$1 inflateListener = new ViewStubProxy$1(proxy);
        proxy.mProxyListener = inflateListener;
        // The proxy has to hold the stub before the stub's listener is set on the next
        // line.
        proxy.mViewStub = stub;
        // If the stub were inflated before this line, the proxy would never hear of it
        // and would keep pointing at the stub.
        stub.setOnInflateListener(inflateListener);
        ItemPremiumIapIntroBindingImpl impl = new ItemPremiumIapIntroBindingImpl(view, null, proxy);
        // All dirty bits are set first. The next statement then gives the proxy this
        // binding as its container, so a binding made when the stub later inflates has
        // a parent.
        impl.mDirtyFlags = -1L;
        ((ViewStubProxy) impl.viewStubProxy).mContainingBinding = impl;
        impl.invalidateAll();
        return impl;
    }
}
