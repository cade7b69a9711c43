/*
 * Shows a sample pen stroke, a fixed cubic curve drawn onto a fresh 210 by 44 dp bitmap that
 * becomes the image. Constructors build the path and a round-capped, anti-aliased paint. Each
 * setter stores its value, updates the paint, then calls updatePreview to redraw the whole bitmap.
 */
package com.sysafen.officemanager.actioncontrol.uicontrol;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.privenex.util.EditorUtil;

public class UiStrokePreview extends ImageView {

	protected Context                m_oContext = null;
	protected Path				     m_oPreviewPath = null;	
	protected Paint				     m_oPaint = null;
	protected Canvas				 m_oCanvas = null;

	/**
	 * Pen size in dp, before updatePreview converts and scales it into a stroke width.
	 */
	private int m_nPenSize = 5;	
	private int m_nCurColor = Color.RED;
	/**
	 * Opacity as a percentage; the setters turn it into a 0 to 255 alpha.
	 */
	private int m_nOpacity  = 100;	

	/**
	 * Bitmap size in dp, converted to pixels each time updatePreview runs.
	 */
	private final int PREVIEW_WIDTH =  210;
	private final int PREVIEW_HEIGHT = 44;
	
	/**
	 * 기본 생성자입니다.
	 **/
	public UiStrokePreview(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		m_oContext = context;
		
		initPreview();
		initPaintandCanvas();
	}
	
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public UiStrokePreview(Context context, AttributeSet attrs,
			int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		m_oContext = context;
		
		initPreview();
		initPaintandCanvas();
	}	

	/**
	 * 기본 생성자입니다.
	 **/
	public UiStrokePreview(Context context) {		
		this(context, null);
		m_oContext = context;
		
	}

	/**
	 * 기본 생성자입니다.
	 **/
	public UiStrokePreview(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		m_oContext = context;	
		
	}

	protected void initPreview() {

		m_oPreviewPath = new Path();
		m_oPreviewPath.reset();
		// The curve runs from (8, 26) dp to (200, 16) dp through control points (100, -14) and
		// (130, 66). Each coordinate is converted to pixels and truncated to an int.
		m_oPreviewPath.moveTo((int)EditorUtil.dipToPx(m_oContext, 8),(int)EditorUtil.dipToPx(m_oContext, 26));
		
		m_oPreviewPath.cubicTo((int)EditorUtil.dipToPx(m_oContext, 100), (int)EditorUtil.dipToPx(m_oContext, -14), 
				(int)EditorUtil.dipToPx(m_oContext, 130), (int)EditorUtil.dipToPx(m_oContext, 66), 
				(int)EditorUtil.dipToPx(m_oContext, 200), (int)EditorUtil.dipToPx(m_oContext, 16));

	}

	private void initPaintandCanvas() {
		m_oPaint = new Paint();
		m_oPaint.setColor(m_nCurColor);
		m_oPaint.setStrokeCap(Paint.Cap.ROUND);
		m_oPaint.setAntiAlias(true);
		m_oCanvas = new Canvas();
	}
	
	public void updatePreview(){
		// A new bitmap is made on every call, so nothing from the previous stroke remains.
		Bitmap mPreviewBitmap = Bitmap.createBitmap((int)EditorUtil.dipToPx(m_oContext, PREVIEW_WIDTH), (int)EditorUtil.dipToPx(m_oContext, PREVIEW_HEIGHT), Bitmap.Config.ARGB_8888);		
		// This width overrides the one setPenSize sets. For example, if dipToPx returns 10 for a
		// pen size of 5, the width is 10 / 2.5 = 4.
		m_oPaint.setStrokeWidth((float)((double)EditorUtil.dipToPx(m_oContext, m_nPenSize) / 2.5));
		m_oPaint.setStyle(Paint.Style.STROKE);
		
		m_oCanvas.setBitmap(mPreviewBitmap);
		m_oCanvas.drawPath(m_oPreviewPath, m_oPaint);
		
		setImageBitmap(mPreviewBitmap);
		invalidate();
	}
	
	public void setCurColor(int nColor) {
		m_nCurColor = nColor;
		m_oPaint.setColor(m_nCurColor);
		// setColor also replaces the alpha with the color's own, so opacity is applied again after
		// it. 50 percent gives 127.5, which is cast to 127.
		float nOpacity =(( float )m_nOpacity / 100) * 255;
		m_oPaint.setAlpha(( int )nOpacity);
		updatePreview();
	}
	
	public int getCurColor() {
		return m_nCurColor;
	}
	
	public void setPenSize(int nPenSize) {
		m_nPenSize = nPenSize;
		m_oPaint.setStrokeWidth(m_nPenSize);
		updatePreview();
	}

	public void setOpacity(int nOpacity) {
		m_nOpacity = nOpacity;
		float  nOpa = (( float )m_nOpacity / 100) * 255;
		m_oPaint.setAlpha(( int )nOpa);
		updatePreview();
	}

	public int getPenSize() {
		return m_nPenSize;
	}
	
	public int getPenColor(){
		return m_nCurColor;		
	}

}
