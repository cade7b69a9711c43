/*
 * Draws a touch pad with four edge arrows, a centered guide cross and a pointer mark under up to
 * two fingers. It keeps the last known position of up to five pointers between touch events. Each
 * touch event copies pointer coordinates into the slot arrays, schedules a redraw and then clears
 * the slots of lifted pointers, so onDraw only reads the slots.
 */
package com.privenex.googleservice.chromecast.uicontroller;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.privenex.CommonContext;
import com.privenex.util.EditorUtil;
import com.officedocument.word.docx.document.viewer.R;

public class UiTouchPadView extends View{

	private static final int GUIDE_LINE_COLOR = 0xFFB2B2B6;
	/**
	 * Padding and line width are computed once at class load from the context
	 * CommonContext.getFmActivity returns, converting 12 and 1 dp into pixels for that screen.
	 */
	private static final int VIEW_PADDING_VALUE = (int)EditorUtil.dipToPixel(CommonContext.getFmActivity(), 12.0f);
	private static final int GUIDE_LINE_WIDTH = (int)EditorUtil.dipToPixel(CommonContext.getFmActivity(), 1.0f);

	/**
	 * Marks an empty slot; a mark is drawn only when both coordinates of a slot differ from it.
	 */
	private final int NOT_DRAW_POS = -1;

	private Paint mainCircle;
	private Paint secondaryCircle;
	private Paint horizontalLine;
	private Paint verticalLine;
	private Paint button;
		
	private Bitmap topArrowBitmap;
	private Bitmap leftArrowBitmap;
	private Bitmap rightArrowBitmap;
	private Bitmap bottomArrowBitmap;
	private Bitmap touchPointBitmap;
	
	private double 					centerX = 0.0f;
	private double 					centerY = 0.0f;
	private int						buttonRadius;
	private int 					joystickRadius;

	private long loopInterval = DEFAULT_LOOP_INTERVAL;
	public static final long DEFAULT_LOOP_INTERVAL = 100;
	
	/**
	 * Five slots per axis, indexed by pointer index; pointers past the fifth are not tracked.
	 */
	private int[] xPosition = {-1, -1, -1, -1, -1}; 
	private int[] yPosition = {-1, -1, -1, -1, -1}; 
	
	/**
	 * 생성자
	 */
	public UiTouchPadView(Context context) {
		super(context);
		initTouchPadView();
	}

	/**
	 * 생성자
	 */
	public UiTouchPadView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initTouchPadView();
	}

	/**
	 * 생성자
	 */
	public UiTouchPadView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initTouchPadView();
	}
	
	
	/**
	 * UI 초기화
	 */
	protected void initTouchPadView() {
		// set the touch area background
		setBackgroundResource(R.drawable.touch_area_bg);

		mainCircle = new Paint(Paint.ANTI_ALIAS_FLAG);
		mainCircle.setColor(Color.WHITE);
		mainCircle.setStyle(Paint.Style.FILL_AND_STROKE);

		secondaryCircle = new Paint();
		secondaryCircle.setColor(Color.GREEN);
		secondaryCircle.setStyle(Paint.Style.STROKE);
		
		horizontalLine = new Paint();
		horizontalLine.setStrokeWidth(GUIDE_LINE_WIDTH);
		horizontalLine.setColor(GUIDE_LINE_COLOR);

		button = new Paint(Paint.ANTI_ALIAS_FLAG);
		button.setStyle(Paint.Style.FILL);

		topArrowBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.touchpad_arrow_top);
		leftArrowBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.touchpad_arrow_left);
		rightArrowBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.touchpad_arrow_right);
		bottomArrowBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.touchpad_arrow_bottom);
		touchPointBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.touch_pointer);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		// Integer division is used here: a width of 301 gives a center of 150.
		this.centerX = getWidth()/2;
		this.centerY = getHeight()/2;
		
		// 가이드 라인
		canvas.drawLine( (float)centerX, VIEW_PADDING_VALUE*2.0f + topArrowBitmap.getHeight(), (float)(centerX), (float)(getHeight())-VIEW_PADDING_VALUE*2-bottomArrowBitmap.getHeight(), horizontalLine );
		canvas.drawLine( VIEW_PADDING_VALUE*2.0f + leftArrowBitmap.getWidth(), (float)(centerY), (float)(getWidth())-VIEW_PADDING_VALUE*2-rightArrowBitmap.getWidth(), (float)(centerY), horizontalLine );
		
		// 화살표 버튼
		canvas.drawBitmap(topArrowBitmap, (int)(centerX-(topArrowBitmap.getWidth()/2)), VIEW_PADDING_VALUE, button);
		canvas.drawBitmap(leftArrowBitmap, VIEW_PADDING_VALUE, (int)(centerY-(leftArrowBitmap.getHeight()/2)), button);
		canvas.drawBitmap(rightArrowBitmap, (int)(getWidth()-VIEW_PADDING_VALUE-rightArrowBitmap.getWidth()), (int)(centerY-(rightArrowBitmap.getHeight()/2)), button);
		canvas.drawBitmap(bottomArrowBitmap, (int)(centerX-(bottomArrowBitmap.getWidth()/2)), (int)(getHeight()-VIEW_PADDING_VALUE-bottomArrowBitmap.getHeight()), button);
		
		// Only the first two slots get a pointer mark, centered on the touch point.
		if(xPosition[0] != NOT_DRAW_POS && yPosition[0] != NOT_DRAW_POS){
			// 터치 포인터
			canvas.drawBitmap(touchPointBitmap, (int)(xPosition[0]-(touchPointBitmap.getWidth()/2)), (int)(yPosition[0]-(touchPointBitmap.getHeight()/2)), button);
		}
		
		if(xPosition[1] != NOT_DRAW_POS && yPosition[1] != NOT_DRAW_POS){
			canvas.drawBitmap(touchPointBitmap, (int)(xPosition[1]-(touchPointBitmap.getWidth()/2)), (int)(yPosition[1]-(touchPointBitmap.getHeight()/2)), button);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		// Slots follow pointer index order, and the loop also stops after five slots.
		for(int i=0;i<event.getPointerCount() && i<xPosition.length;i++){
			xPosition[i] = (int)event.getX(i);
			yPosition[i] = (int)event.getY(i);
		}
		// invalidate only schedules a redraw, so the slot clearing below still shows in the next
		// frame.
		invalidate();
	
		// A lifted pointer's slot is removed and later slots move down, so the last used slot is cleared.
		if (event.getAction() == MotionEvent.ACTION_POINTER_2_UP || event.getAction() == MotionEvent.ACTION_POINTER_UP) {
			// getAction keeps the index bits, so these values match only when the lifted pointer
			// has index 0 or 1; with three pointers and index 0 lifted, slots 1 and 2 move to 0
			// and 1, and slot 2 is cleared.
			int count = Math.min(event.getPointerCount(), xPosition.length);
			for(int i=event.getActionIndex();i<count-1;i++){
				xPosition[i] = xPosition[i+1];
				yPosition[i] = yPosition[i+1];
			}
			xPosition[count-1] = NOT_DRAW_POS;
			yPosition[count-1] = NOT_DRAW_POS;
		}
		
		// When the last finger lifts or the gesture is cancelled, every slot is cleared.
		if((event.getPointerCount() == 1 && event.getAction() == MotionEvent.ACTION_UP) || event.getAction() == MotionEvent.ACTION_CANCEL){
			for(int i=0;i<xPosition.length;i++){
				xPosition[i] = NOT_DRAW_POS;
				yPosition[i] = NOT_DRAW_POS;
			}
		}
		
		// The event is always consumed, so later moves and lifts keep arriving at this view.
		return true;
	}

}
