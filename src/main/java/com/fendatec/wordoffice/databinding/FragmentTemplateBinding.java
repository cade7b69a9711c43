/*
 * Holds final references to the template screen's views. These include the embedded toolbar
 * binding, the blank-file button with its icon and label, the template list, a reload label and an
 * IkmWidgetAdView banner. Concrete subclasses fill them from mapped slots.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dortalor.android.sdk.widgets.IkmWidgetAdView;

public abstract class FragmentTemplateBinding extends ViewDataBinding {

	public final LinearLayout btnAddBlankFile;
	public final View divider;
	public final ImageView icAddBlank;
	public final LayoutToolbarBinding lnToolbar;
	public final RecyclerView rvTemplate;
	public final IkmWidgetAdView templateBottomBanner;
	public final TextView tvReload;
	public final TextView txtAddBlank;

	public FragmentTemplateBinding(Object bindingComponent, View view, LinearLayout btnAddBlankFile, View divider, ImageView icAddBlank, LayoutToolbarBinding lnToolbar, RecyclerView rvTemplate, IkmWidgetAdView templateBottomBanner, TextView tvReload, TextView txtAddBlank) {
		// Declares one local field to the base class; the toolbar arrives as a binding object
		// rather than a view.
		super(bindingComponent, view, 1);
		this.btnAddBlankFile = btnAddBlankFile;
		this.divider = divider;
		this.icAddBlank = icAddBlank;
		this.lnToolbar = lnToolbar;
		this.rvTemplate = rvTemplate;
		this.templateBottomBanner = templateBottomBanner;
		this.tvReload = tvReload;
		this.txtAddBlank = txtAddBlank;
	}
}
