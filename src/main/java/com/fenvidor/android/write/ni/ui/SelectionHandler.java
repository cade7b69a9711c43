package com.fenvidor.android.write.ni.ui;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import com.tf.ni.Bounds;
import com.fenvidor.android.write.ni.R;
import com.fenvidor.android.write.ni.WriteDocument;
import com.fenvidor.android.write.ni.WriteEventHandler.SelectionState;
import com.fenvidor.android.write.ni.WriteInterface;
import com.fenvidor.android.write.ni.util.WriteUtils;
import com.fenvidor.android.write.ni.view.WriteView;
import com.fenvidor.android.write.ni.viewer.AbstractWriteActivity;

/**
 * Draws the text-selection bound lines and handle images. All bound queries share the single
 * mNativeBounds instance.
 */
public class SelectionHandler {
	
	/** the native interface */
    public WriteInterface mNi;
	/** the write document model */
    public WriteDocument mWriteDocument;
	/** the last selection state */
    private SelectionState mLastSelectionState;
	/** the write activity */
    public AbstractWriteActivity mWriteActivity;
	/** the write main view */
	public WriteView mWriteView;
	/** left and right selection handler images */
	public Drawable mLeftImg, mRightImg;
	/** the space between blank area and image */
	public float mBlankAreaSize;
	/** the selection handler image size */
	public int mWidth, mHeight;
	/** the property for selection bar */
	public Paint mSelectionBoundLineP;
	/** the native bounds */
	public Bounds mNativeBounds;
	private boolean mIsUseSingleHandler;

	/**
	 * Constructor
	 */
	public SelectionHandler(AbstractWriteActivity writeActivity, WriteView writeView) {
		mWriteActivity = writeActivity;
		// The activity itself serves as the document model.
		mWriteDocument = writeActivity;
		mWriteView = writeView;
		mNi = writeView.getWriteInterface();
		mNativeBounds = new Bounds(); 
		// Must run before mWidth and mHeight are read, because they come from mLeftImg.
		initSelectionHandlerImage();
		Resources resources = mWriteActivity.getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		// 12.5dp converted to pixels. At density 2.0 this is 25px.
		mBlankAreaSize = metrics.density * 12.5f;
		mWidth = mLeftImg.getIntrinsicWidth();
		mHeight = mLeftImg.getIntrinsicHeight();
		mSelectionBoundLineP = new Paint();
		mSelectionBoundLineP.setColor(resources.getColor(R.color.write_selection_bar));
		mSelectionBoundLineP.setStrokeWidth(3.0f);
		mIsUseSingleHandler = mWriteActivity.isUseSingleHandler();
	}
	
	/**
	 * Draw dual handler for selection
	 */
	private void drawDualHandler(Canvas canvas) {
		// Nothing is drawn unless the selection type is 6 and a selection exists.
		if ( mNi.getSelectionType(mWriteDocument.getDocId()) != 6 ||
				!mNi.hasSelection( mWriteDocument.getDocId()) ) 
				return;
		
		// the reference bounds
		Bounds temp = mNativeBounds;
		
		// false requests the right bound. The right handle is shifted back by the blank area so
		// its grip sits under the line.
		if( mNi.modelToScreen( mWriteDocument.getDocId(), false, temp )){
			int left = temp.getLeft();
			int top = temp.getTop();
			int bottom = temp.getBottom();
			canvas.drawLine(left, top, left, bottom, mSelectionBoundLineP);
			
			canvas.save();
			canvas.translate(left - mBlankAreaSize, bottom);
			mRightImg.draw(canvas);
			canvas.restore();
		}
		
		if( mNi.modelToScreen( mWriteDocument.getDocId(), true, temp )){
			int left = temp.getLeft();
			int top = temp.getTop();
			int bottom = temp.getBottom();
			canvas.drawLine(left, top, left, bottom, mSelectionBoundLineP);
			
			canvas.save();
			// The left handle ends a blank area past the line. With width 44 and blank 25, it
			// starts at left - 19.
			canvas.translate(left - mWidth + mBlankAreaSize, bottom);
			mLeftImg.draw(canvas);
			canvas.restore();
		}
	}
	
	/**
	 * Draw single handler for selection
	 */
	private void drawSingleHandler(Canvas canvas) {
		if ( mNi.getSelectionType(mWriteDocument.getDocId()) != 6 ||
				!mNi.hasSelection( mWriteDocument.getDocId()) ) 
				return;
		
		SelectionState lastSelectionState = mLastSelectionState;
		Bounds temp = mNativeBounds;
		// Only a non-null state other than ON_RIGHT draws the left handle; null draws the right
		// one. updateSelectionState stores only ON_LEFT or ON_RIGHT.
		if( lastSelectionState != null && lastSelectionState != SelectionState.ON_RIGHT ){
			// left 
			if( mNi.modelToScreen( mWriteDocument.getDocId(), true, temp )){
				int left = temp.getLeft();
				int top = temp.getTop();
				int bottom = temp.getBottom();
				canvas.drawLine(left, top, left, bottom, mSelectionBoundLineP);
				
				canvas.save();
				canvas.translate(left - mWidth + mBlankAreaSize, bottom);
				mLeftImg.draw(canvas);
				canvas.restore();
			}
			
		}else{
			// right
			if( mNi.modelToScreen( mWriteDocument.getDocId(), false, temp )){
				int left = temp.getLeft();
				int top = temp.getTop();
				int bottom = temp.getBottom();
				canvas.drawLine(left, top, left, bottom, mSelectionBoundLineP);
				
				canvas.save();
				canvas.translate(left - mBlankAreaSize, bottom);
				mRightImg.draw(canvas);
				canvas.restore();
			}
		}
	}
	
	/**
	 * Draw handler for selection 
	 */
	public void draw( Canvas canvas ){
		if(mIsUseSingleHandler) {
			drawSingleHandler(canvas);
		} else {
			drawDualHandler(canvas);
		}
	}

	/**
	 * @return the height
	 */
	public int getHeight() {
		// Truncates after multiplying. With height 66 and blank 25.0, this is 66 - (int)37.5 = 29.
		return mHeight - (int)(mBlankAreaSize*(1.5));
	}

	/**
	 * Get the last state 
	 * 
	 * @return the last selection state
	 */
	public SelectionState getLastSelectionState() {
		return mLastSelectionState;
	} 

	/**
	 * Get width
	 * 
	 * @return the width
	 */
	public int getWidth() {
		// Truncates before doubling. With width 66 and blank 25.5, this is 66 - 25 * 2 = 16.
		return mWidth - ( (int)(mBlankAreaSize) * 2 );
	}

	/**
	 * Initialize selection handler image
	 */
	public void initSelectionHandlerImage() {
    	TypedArray a = mWriteActivity.getTheme().obtainStyledAttributes(new int[] {
    		android.R.attr.textSelectHandleLeft, android.R.attr.textSelectHandleRight });
    	mLeftImg = a.getDrawable(0);
    	// Bounds start at 0,0 so drawing is placed only by the canvas translation.
    	mLeftImg.setBounds(0, 0, (int)(mLeftImg.getIntrinsicWidth()), mLeftImg.getIntrinsicHeight());
    	mRightImg = a.getDrawable(1);
    	mRightImg.setBounds(0, 0, (int)(mRightImg.getIntrinsicWidth()), mRightImg.getIntrinsicHeight());
    	a.recycle();
	}

	/**
	 * Returns whether the left or right bound of selection is in displayed area.<br>
	 * 
	 * @param isLeftHandle true for the left bound, false for the right bound
	 */
	public boolean isVisible(final boolean isLeftHandle) {
		Bounds temp = mNativeBounds;
		if (!mNi.modelToScreen(mWriteDocument.getDocId(), isLeftHandle, temp)) {
			return false;
		}

		Rect area = WriteUtils.getVisibleBounds(mWriteView);
		// Shifts the bound by the visible area's origin before the overlap test. This also changes
		// the shared mNativeBounds.
		temp.moveBy(area.left, area.top);

		// Rect.intersects needs a real overlap; bounds that only touch an edge of the area return
		// false.
		return area.intersects(temp.left, temp.top, temp.right, temp.bottom);
	}
	
	/**
	 * Whether displays the left selection handler.
	 */
	public boolean isVisibleLeft() {
		return isVisible(true);
	}

	/**
	 * Whether displays the right selection handler.
	 */
	public boolean isVisibleRight() {
		return isVisible(false);
	}

	/**
	 * Update the selection current state; any state other than left or right is stored as right.
	 * 
	 * @param state the state to be updated state
	 */
	public void updateSelectionState( SelectionState state ){
		// null and any other state are stored as ON_RIGHT.
		if( state != SelectionState.ON_LEFT && state != SelectionState.ON_RIGHT ){
			mLastSelectionState = SelectionState.ON_RIGHT;
		} else{
			mLastSelectionState = state;
		}
	}
}
