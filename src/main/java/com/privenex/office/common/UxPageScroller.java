/*
 * Draws a draggable thumb at the right edge of the core document view and keeps it in step with
 * the engine's vertical scroll. show() turns the engine's scroll offset into a thumb position
 * through scroll2Pos and reveals the thumb after a short delay. A drag turns the thumb position
 * back into a scroll offset in Pos2Scroll and sends it to the core interface. Two Handler timers
 * share the visibility state: one delays showing and the other hides an idle thumb, and hide()
 * cancels both.
 */
package com.privenex.office.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV;
import com.privenex.util.DeviceUtil;
import com.officedocument.word.docx.document.viewer.R;

public class UxPageScroller extends View
						   implements E.EV_KEY_TYPE,
						   E.EV_SCROLL_COMMAND_TYPE,
						   E.EV_SCROLL_FACTOR_TYPE {

	// Listener
	private OnPageScrollListener mListener;

	// Context
	private Activity mActivity = null;
	private RelativeLayout mParentLayout = null;

	// Objects
	private CoCoreFunctionInterface m_oCoreInterface = null;

	// QuickScroll
	private int mDownPos = 0;
	/**
	 * Top y of the thumb, from 0 to mMaxPos; onDraw and the touch hit-test both read it.
	 */
	private int mFinalPos = 0;
	private int mMaxPos = 0;
	private int mDocExtensionType = 0;

	// Mode
	private boolean		mUserMode = false;

	// Timer
	private Handler 	mHideHandler = null;
	private Runnable 	mHideTimerTask = null;
	static final int QUICKSCROLL_SHOWING_TIME = 3000;

	private Handler 	mShowHandler = null;
	private Runnable 	mShowTimerTask = null;
	static final int QUICKSCROLL_DELAY_TIME = 200;

	int		quickScroll_THUMB_WIDTH = 0;
	int		quickScroll_THUMB_HEIGHT = 0;

	// Image
	private Bitmap mQuickPress = null;
	private Bitmap mQuickNormal = null;

	public UxPageScroller(Context context, OnPageScrollListener listener ) {
		super( context );

		mListener = listener;

		mQuickNormal = BitmapFactory.decodeResource(getResources(), R.drawable.p7_ed_quick_scroll);
		quickScroll_THUMB_WIDTH = mQuickNormal.getWidth();
		quickScroll_THUMB_HEIGHT = mQuickNormal.getHeight();

		mActivity = (Activity)context;
		m_oCoreInterface = CoCoreFunctionInterface.getInstance();
		mDocExtensionType = m_oCoreInterface.getDocumentExtType();
		mParentLayout = (RelativeLayout) mActivity.findViewById(R.id.UiCoreViewContainer);
		// The view is as wide as the thumb and fills the container's height at its right edge, 14
		// px from it, or 5 px on handsets.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(quickScroll_THUMB_WIDTH, RelativeLayout.LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params.rightMargin = 14;
		if (DeviceUtil.isHandSet(getContext())) {
			params.rightMargin = 5;
		}
		mParentLayout.addView(this, params);

		this.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View iv, MotionEvent event) {

				Rect rcTouch;
				int x = (int)event.getX();
				int y = (int)event.getY();

				switch(event.getAction())
				{
				case MotionEvent.ACTION_DOWN:
					// Only a press inside the thumb's current rectangle starts a drag; returning
					// false elsewhere leaves the touch to the views beneath.
					rcTouch = new Rect(0, mFinalPos, quickScroll_THUMB_WIDTH, mFinalPos + quickScroll_THUMB_HEIGHT);
					if (rcTouch.contains(x, y) == true) {
						mDownPos = y - mFinalPos;
						mUserMode = true;
					}
					else
						return false;
					break;

				case MotionEvent.ACTION_MOVE :
					if (mUserMode) {
						// Example: the finger at y=620 with a grab offset of 20 gives 600, which
						// is then clamped to 0..mMaxPos.
						int nPos = y - mDownPos;
						if (nPos < 0)
							nPos = 0;
						if (nPos > mMaxPos)
							nPos = mMaxPos;

						Pos2Scroll(nPos, mMaxPos);
					} else
						return false;
					break;

				case MotionEvent.ACTION_UP:
					// The thumb is hidden and then shown again so that the idle hide timer
					// restarts from the release.
					hide();
					mUserMode = false;

					showScroll();
					m_oCoreInterface.editPageRedrawBitmap();
					mListener.onPageScrollFinished();

					break;

				case MotionEvent.ACTION_CANCEL:
				default:
					mUserMode = false;
					return false;
				}
				return true;
			}
		});

		// Pressed thumb is the normal thumb drawn semi-transparent
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.p7_ed_quick_scroll);
		mQuickPress = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas( mQuickPress );

		Paint paint = new Paint();
		// Alpha 76 of 255 gives about 30% opacity.
		paint.setAlpha(76);
		canvas.drawBitmap(bitmap, 0, 0, paint);

		setVisibility(View.GONE);

	}

	/**
	 * Call this only once the view will no longer be shown or drawn, since the bitmaps are
	 * recycled and the core interface is cleared.
	 */
	public void QuickScrollFinalize()
	{
		if( mHideHandler != null )
		{
			mHideHandler.removeCallbacks(mHideTimerTask);
			mHideTimerTask = null;
			mHideHandler = null;
		}

		if( mShowHandler != null )
		{
			mShowHandler.removeCallbacks(mShowTimerTask);
			mShowTimerTask = null;
			mShowHandler = null;
		}

		mActivity = null;
		m_oCoreInterface = null;

		mQuickPress.recycle();
		mQuickNormal.recycle();

	}

	@Override
	protected void onDraw( Canvas canvas )
	{
		if( mUserMode )
			canvas.drawBitmap(mQuickPress, 0, mFinalPos, null);
		else
			canvas.drawBitmap(mQuickNormal, 0, mFinalPos, null);

		super.onDraw(canvas);
	}

	public void show(int contentsHeight)
	{
		// The thumb is never shown for document type code 2, and for code 3 only in continuous
		// mode.
		if( m_oCoreInterface.convetToEvDocType( mDocExtensionType ) == 2 )
			return;

		if(m_oCoreInterface.convetToEvDocType( mDocExtensionType ) == 3 ) {
			if(m_oCoreInterface.isContinuousMode() == false )
				return;
		}

		mMaxPos = contentsHeight - quickScroll_THUMB_HEIGHT;

		if((mUserMode == false) && isShown()) {
			hide();
		}

		// The first successful call creates the show timer; later calls push its 200 ms delay
		// back, so during rapid scrolling the thumb appears 200 ms after the last call.
		if(scroll2Pos()) {
			if( mShowHandler == null ) {
				mShowHandler = new Handler();
				mShowTimerTask = new Runnable() {
					@Override
					public void run() {
						showScroll();
					}
				};
				mShowHandler.postDelayed(mShowTimerTask, QUICKSCROLL_DELAY_TIME);
			}
			else
				updateShowTimer();
		}
	}

	@Override
	public boolean isShown() {
		return getVisibility() == View.VISIBLE;
	}

	private void updateShowTimer() {
		if( mShowHandler != null ) {
			mShowHandler.removeCallbacks(mShowTimerTask);
			mShowHandler.postDelayed(mShowTimerTask, QUICKSCROLL_DELAY_TIME);
		}
	}

	private void updateHideTimer() {
		if( mHideHandler != null ) {
			mHideHandler.removeCallbacks(mHideTimerTask);
			mHideHandler.postDelayed(mHideTimerTask, QUICKSCROLL_SHOWING_TIME);
		}
	}

	private void showScroll() {
		setVisibility(View.VISIBLE);

		if( mHideHandler == null )
		{
			mHideHandler = new Handler();
			mHideTimerTask = new Runnable() {

				@Override
				public void run() {
					// While a drag is active, the task posts itself again every 3000 ms instead of
					// hiding the thumb.
					if (mUserMode) {
						mHideHandler.removeCallbacks(this);
						mHideHandler.postDelayed(this, QUICKSCROLL_SHOWING_TIME);
					}
					else
						hide();
				}
			};
			mHideHandler.postDelayed(mHideTimerTask, QUICKSCROLL_SHOWING_TIME);
		}
		else
			updateHideTimer();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		mMaxPos = h - quickScroll_THUMB_HEIGHT;
		if( mMaxPos < 0)
			mMaxPos = 0;

		super.onSizeChanged(w, h, oldw, oldh);
	}

	public void hide() {
		if( mShowHandler != null )
			mShowHandler.removeCallbacks(mShowTimerTask);

		if( mHideHandler != null )
			mHideHandler.removeCallbacks(mHideTimerTask);

		if(isShown())
			setVisibility(View.GONE);
	}
	// Calcs --------------------------------------------------------------------------------------
	private void Pos2Scroll(int nPos, int maxPos) {
		// Moves under 10 px are skipped, but either end of the track is applied unless the thumb
		// is already there, so a drag can reach exactly 0 or maxPos.
		if( nPos == 0 || nPos == maxPos ) {
			if( mFinalPos == nPos)
				return;
		}
		else {
			if( Math.abs( mFinalPos - nPos ) < 10 )
				return;
		}

		EV.SCROLLINFO_EDITOR oScrollInfo = m_oCoreInterface.getScrollInfo();

		// Example: mMaxPos 900 and thumb 100 give a track of 1000; a document 5000 high gives
		// nDocValid 4000. nPos 450 maps to 2000, and with nCurPosY 1500 the difference of 500 goes
		// to setScroll.
		int nValid = (mMaxPos + quickScroll_THUMB_HEIGHT);
		int nDocValid = oScrollInfo.nHeight - nValid;

		if( nDocValid <= 0 )
			return;

		int nCurVert = oScrollInfo.nCurPosY;

		int nVert = (int)((double)nDocValid * (double)((double)nPos / (double)maxPos));

		nVert = nVert - nCurVert;

		m_oCoreInterface.setScroll( 6, -1, 0, nVert, 0 );

		updateHideTimer();
		mFinalPos = nPos;
		invalidate();
	}

	public boolean	scroll2Pos()
	{
		if( mUserMode )
		{
			updateHideTimer();
			return false;
		}

		int nValid = (mMaxPos + quickScroll_THUMB_HEIGHT);
		EV.SCROLLINFO_EDITOR oScrollInfo = m_oCoreInterface.getScrollInfo();
		// No thumb is placed for a document no taller than twice the track, or for one scrolled
		// past its scrollable range.
		if (oScrollInfo.nHeight <= (nValid * 2))
			return false;

		int nDocValid = oScrollInfo.nHeight - nValid;
		if (oScrollInfo.nCurPosY > nDocValid)
			return false;

		int nCurVert = oScrollInfo.nCurPosY;

		// This is the inverse of Pos2Scroll: with mMaxPos 900, nDocValid 4000 and nCurPosY 2000
		// the thumb top is 450. Results within 5 px of either end snap to that end.
		mFinalPos = (int)((double)mMaxPos * (double)((double)nCurVert /(double)nDocValid));
		if (mFinalPos < 5)
			mFinalPos = 0;
		else if (mFinalPos > (mMaxPos - 5))
			mFinalPos = mMaxPos;

		invalidate();
		return true;
	}

	public boolean isUserMode() {
		return mUserMode;
	}

	public interface OnPageScrollListener{
		void onPageScrollFinished();
	}
}
