/*
 * Holds final references to the storage screen's included permission binding, login container and
 * two RecyclerViews, which a concrete subclass fills.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentStorageBinding extends ViewDataBinding {

	public final LayoutMainPermissionBinding layoutPermission;
	public final LinearLayout lnLogin;
	public final RecyclerView rvCloud;
	public final RecyclerView rvStorage;

	public FragmentStorageBinding(Object bindingComponent, View view, LayoutMainPermissionBinding layoutPermission, LinearLayout lnLogin, RecyclerView rvCloud, RecyclerView rvStorage) {
		// Declares one local field to the base class, unlike the bindings here that pass zero.
		super(bindingComponent, view, 1);
		this.layoutPermission = layoutPermission;
		this.lnLogin = lnLogin;
		this.rvCloud = rvCloud;
		this.rvStorage = rvStorage;
	}
}
