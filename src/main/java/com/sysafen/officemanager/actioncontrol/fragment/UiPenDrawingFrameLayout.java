/*
 * Wraps pen-drawing controls in a frame that lays an inflated cover over its children and, for a
 * user lacking premium access to the feature named by messageType, tints that cover and turns a
 * tap on it into an OnClickPremiumListener callback. onFinishInflate adds a cover straight away,
 * but its tint and touch handler are applied only if the check flag is already on. Calling
 * setPremiumServiceCheckActivate(true) afterwards, with messageType already set, adds another
 * cover that does block input.
 */
package com.sysafen.officemanager.actioncontrol.fragment;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.office.common.UxDocViewerBase;
import com.officedocument.word.docx.document.viewer.R;

public class UiPenDrawingFrameLayout extends FrameLayout
{
	private Dialog popupDialog= null;
	/**
	 * Selects which premium check isPremiumUser applies; the Not_defined default falls to the
	 * service-wide check.
	 */
	private UiPremiumFrameLayout.PremiumFrameLayoutMessageType messageType = UiPremiumFrameLayout.PremiumFrameLayoutMessageType.Not_defined;
	private OnClickPremiumListener mOnClickPremiumListener;
	/**
	 * Read only while addPremiumBlockChildViews runs, so changing it later does not alter covers
	 * already added.
	 */
	private boolean isPremiumServiceCheckActivate = false;
	private View mView;





	public enum PremiumFrameLayoutMessageType {
		Not_defined, Pen,Pen_color,Pen_Ink,Pen_highlight,Pen_Linear,Pen_size, Annotation,Annotation_textMarking,
		Annotation_Figure,Annotation_line,PremiumFrameLayoutMessageType,
		PDF_Export
	}

	public UiPenDrawingFrameLayout(Context context) {
		super(context);
	}

	public UiPenDrawingFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public UiPenDrawingFrameLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setMessageType(UiPremiumFrameLayout.PremiumFrameLayoutMessageType messageType) {
		this.messageType = messageType;
	}
	public void setOnClickPremiumListener(OnClickPremiumListener onClickPremiumListener) {
		mOnClickPremiumListener = onClickPremiumListener;
	}

	/**
	 * Call setMessageType first, because isPremiumUser reads messageType here; passing false does
	 * not remove an existing cover.
	 */
	public void setPremiumServiceCheckActivate(boolean premiumServiceCheckActivate) {
		this.isPremiumServiceCheckActivate = premiumServiceCheckActivate;
		if (isPremiumServiceCheckActivate && !isPremiumUser()) {
			addPremiumBlockChildViews();
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		addPremiumBlockChildViews();
	}

	private void addPremiumBlockChildViews() {
		// attachToRoot false takes layout params from this frame but leaves attaching to the
		// addView call below.
		mView = LayoutInflater.from(getContext()).inflate(R.layout.layout_drawing_premium_frame, this, false);
		addView(mView);
		bringChildToFront(mView);
		if (isPremiumServiceCheckActivate && !isPremiumUser()) {
			// Alpha 0xB2 is 178 of 255, about 70% opaque white, so the control beneath stays
			// visible but washed out.
			mView.setBackgroundColor(0xB2FFFFFF);
			mView.setOnTouchListener((view, event) -> {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (mOnClickPremiumListener != null) {
						mOnClickPremiumListener.onClickPremium();

					}
				}
				// Consuming every action, not just ACTION_UP, keeps down and move events from
				// reaching the children under the cover.
				return true;
			});
		}
	}


	/**
	 * Pen and annotation types ask the hosting viewer activity; every other type, Not_defined
	 * included, asks the user-info singleton.
	 */
	private boolean isPremiumUser() {


		switch (messageType){
			case Pen :
			case Pen_Ink :
			case Pen_highlight :
			case Pen_Linear :
			case Pen_color :
			case Pen_size :
			case Annotation :
			case Annotation_Figure:
			case Annotation_textMarking :
				// The cast means that for these types the view must be hosted in a
				// UxDocViewerBase, or a ClassCastException is thrown.
				return ((UxDocViewerBase)getContext()).isPremiumUserOrLGplan();
			default:
				return PoLinkUserInfo.getInstance().isPremiumServiceUser();
		}
	}


	public interface OnClickPremiumListener {
		void onClickPremium();
	}



}
