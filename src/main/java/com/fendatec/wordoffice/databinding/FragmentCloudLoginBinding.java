/*
 * Holds typed references for a cloud account screen: a recycler list plus two child bindings, one
 * for the toolbar and one for a login selection dialog.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentCloudLoginBinding extends ViewDataBinding {
    public final DialogSelectLoginBinding dialogSelectLogin;
    public final LayoutToolbarBinding lnToolbar;
    public final RecyclerView rvCloudAccount;

    public FragmentCloudLoginBinding(Object obj, View view, DialogSelectLoginBinding dialogSelectLoginBinding, LayoutToolbarBinding layoutToolbarBinding, RecyclerView recyclerView) {
        // This reserves two observable local field slots in ViewDataBinding.
        super(obj, view, 2);
        this.dialogSelectLogin = dialogSelectLoginBinding;
        this.lnToolbar = layoutToolbarBinding;
        this.rvCloudAccount = recyclerView;
    }
}
