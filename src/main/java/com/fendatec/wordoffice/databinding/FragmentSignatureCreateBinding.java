/*
 * Holds final references to the signature-drawing screen's buttons, colour swatches, stroke
 * controls, labels and DrawingView canvas, so callers reach each view without a lookup; a concrete
 * subclass fills them from mapped view slots.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dalnono.drawingview.DrawingView;

public abstract class FragmentSignatureCreateBinding extends ViewDataBinding {

	public final TextView btnApply;
	public final TextView btnCancel;
	public final TextView btnClear;
	public final ImageView btnColorBlack;
	public final ImageView btnColorBlue;
	public final ImageView btnColorOrange;
	public final ImageView btnColorRed;
	public final ImageView btnErase;
	public final ImageView btnStrokeDown;
	public final ImageView btnStrokeUp;
	/**
	 * The only field typed to the DrawingView library class rather than to a platform widget.
	 */
	public final DrawingView drawingView;
	public final TextView textSignHint;
	public final TextView textStrokeSize;

	public FragmentSignatureCreateBinding(Object bindingComponent, View view, TextView btnApply, TextView btnCancel, TextView btnClear, ImageView btnColorBlack, ImageView btnColorBlue, ImageView btnColorOrange, ImageView btnColorRed, ImageView btnErase, ImageView btnStrokeDown, ImageView btnStrokeUp, DrawingView drawingView, TextView textSignHint, TextView textStrokeSize) {
		// Zero local observable fields are declared, so the base class has nothing to watch for
		// this layout; every view arrives already resolved through the parameters.
		super(bindingComponent, view, 0);
		this.btnApply = btnApply;
		this.btnCancel = btnCancel;
		this.btnClear = btnClear;
		this.btnColorBlack = btnColorBlack;
		this.btnColorBlue = btnColorBlue;
		this.btnColorOrange = btnColorOrange;
		this.btnColorRed = btnColorRed;
		this.btnErase = btnErase;
		this.btnStrokeDown = btnStrokeDown;
		this.btnStrokeUp = btnStrokeUp;
		this.drawingView = drawingView;
		this.textSignHint = textSignHint;
		this.textStrokeSize = textStrokeSize;
	}
}
