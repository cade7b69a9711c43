/*
 * Holds the views of one wrapped row: the sliding container, an optional drag handle, and two
 * image buttons behind it. The constructor tags the buttons so the adapter's shared click listener
 * can tell them apart. It then configures the buttons from the subclass's button count. Subclass
 * hooks run inside this constructor, before the subclass constructor body, so they must not rely
 * on subclass fields.
 */
package com.sysafen.officemanager.actioncontrol.customwidget.recyclerview;

import com.google.android.material.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sysafen.officemanager.actioncontrol.customwidget.recyclerview.utils.AbstractDraggableSwipeableItemViewHolder;

public abstract class BaseDraggableSwipeableViewItemHolder extends AbstractDraggableSwipeableItemViewHolder {
	public static final String TAG_BACKGROUND_LEFT_BUTTON = "left_button";
	public static final String TAG_BACKGROUND_RIGHT_BUTTON = "right_button";
	public ViewGroup mContainer;
	public View mDragHandle;
	public ImageView mRightImageButton;
	public ImageView mLeftImageButton;
	/**
	 * Defaults to false. When true, the adapter lets a drag start anywhere on the row and turns
	 * off swiping.
	 */
	private boolean misReadOnly;

	public BaseDraggableSwipeableViewItemHolder(View itemView) {
		super(itemView);

		// The lookups assume the itemView is the wrapper layout inflated by the adapter.
		mContainer = (ViewGroup) itemView.findViewById(R.id.container);
		mDragHandle = getDragHandle(itemView);
		mRightImageButton = (ImageView) itemView.findViewById(com.officedocument.word.docx.document.viewer.R.id.recycler_view_background_right_button);
		mLeftImageButton = (ImageView) itemView.findViewById(com.officedocument.word.docx.document.viewer.R.id.recycler_view_background_left_button);

		mRightImageButton.setTag(TAG_BACKGROUND_RIGHT_BUTTON);
		mLeftImageButton.setTag(TAG_BACKGROUND_LEFT_BUTTON);

		// With one button, only the right button is shown, and its right margin is scaled by 1.5,
		// so 20 px becomes 30 px.
		if (getBackgroundButtonCount() == 1) {
			mRightImageButton.setImageResource(getBackgroundRightButtonResId());
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mRightImageButton.getLayoutParams();
			params.setMargins(params.leftMargin,
					params.topMargin,
					(int)((double)params.rightMargin * 1.5),
					params.bottomMargin);

			mRightImageButton.setLayoutParams(params);
			mLeftImageButton.setVisibility(View.GONE);
		}

		// With two or more buttons, both images are set. With zero buttons, both buttons keep
		// their layout images and stay visible.
		if (getBackgroundButtonCount() >= 2) {
			mRightImageButton.setImageResource(getBackgroundRightButtonResId());
			mLeftImageButton.setImageResource(getBackgroundLeftButtonResId());
		}
	}

	public void setReadOnly( boolean readOnly ) {
		misReadOnly = readOnly;
	}

	public boolean getReadOnly() {
		return misReadOnly;
	}

	/**
	 * The container is the part that slides during a swipe and uncovers the buttons behind it.
	 */
	@Override
	public View getSwipeableContainerView() {
		return mContainer;
	}

	protected abstract int getBackgroundButtonCount();
	protected abstract View getDragHandle(View itemView);
	protected abstract int getBackgroundRightButtonResId();
	protected abstract int getBackgroundLeftButtonResId();
}
