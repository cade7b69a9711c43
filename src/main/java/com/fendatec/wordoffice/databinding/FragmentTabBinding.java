/*
 * Base for the tab binding. It holds the root view as an untyped frCtr and, through the first
 * constructor only, the ivDot and tabName views.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.fendatec.wordoffice.business.dialog.bottomrate.ScaleRatingBar;

public abstract class FragmentTabBinding extends ViewDataBinding {

	public final Object frCtr;
	public View ivDot;
	public View tabName;

	public FragmentTabBinding(Object bindingComponent, View view, int localFieldCount, Object frCtr, View ivDot, View tabName) {
		super(bindingComponent, view, localFieldCount);
		this.frCtr = frCtr;
		this.ivDot = ivDot;
		this.tabName = tabName;
	}

	/**
	 * The two single-view constructors set only frCtr, leaving ivDot and tabName null, and they
	 * always pass zero local fields.
	 */
	public FragmentTabBinding(Object bindingComponent, View view, AppCompatImageView frCtr) {
		super(bindingComponent, view, 0);
		this.frCtr = frCtr;
	}

	public FragmentTabBinding(Object bindingComponent, View view, ScaleRatingBar frCtr) {
		super(bindingComponent, view, 0);
		this.frCtr = frCtr;
	}
}
