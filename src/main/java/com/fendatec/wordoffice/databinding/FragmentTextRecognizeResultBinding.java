/*
 * Holds final references to the recognition-result screen's navigation and action controls, an
 * indicator label and a ViewPager2. A concrete subclass fills them all, and they are never
 * reassigned.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class FragmentTextRecognizeResultBinding extends ViewDataBinding {

	public final ImageView ivBack;
	public final ImageView ivLeft;
	public final ImageView ivRight;
	public final LinearLayout lnCopy;
	public final LinearLayout lnEdit;
	public final LinearLayout lnShare;
	public final TextView tvFinish;
	public final TextView tvIndicator;
	public final TextView tvSave;
	public final ViewPager2 vpResult;

	public FragmentTextRecognizeResultBinding(Object bindingComponent, View view, ImageView ivBack, ImageView ivLeft, ImageView ivRight, LinearLayout lnCopy, LinearLayout lnEdit, LinearLayout lnShare, TextView tvFinish, TextView tvIndicator, TextView tvSave, ViewPager2 vpResult) {
		// Passes zero local fields, so the base class observes nothing on this screen.
		super(bindingComponent, view, 0);
		this.ivBack = ivBack;
		this.ivLeft = ivLeft;
		this.ivRight = ivRight;
		this.lnCopy = lnCopy;
		this.lnEdit = lnEdit;
		this.lnShare = lnShare;
		this.tvFinish = tvFinish;
		this.tvIndicator = tvIndicator;
		this.tvSave = tvSave;
		this.vpResult = vpResult;
	}
}
