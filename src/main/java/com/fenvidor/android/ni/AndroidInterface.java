package com.fenvidor.android.ni;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.CancellationSignal;
import android.view.Surface;

import com.tf.ni.NativeDocument;
import com.tf.ni.NativeInterface;

/**
 * Java side of the native renderer. Each draw overload passes the document's type and id, not the
 * object, and does nothing while drawing is blocked.
 */
public abstract class AndroidInterface extends NativeInterface {
	
	/**
	 * When true, all three draw overloads return without drawing; savePDFPages and the font calls
	 * are not affected.
	 */
	private boolean blockDraw;
	
	
	/**
	 * Draw a page area in a bitmap
	 * 
	 * @param doc - NativeDocument
	 * @param bitmap - Bitmap
	 * @param x - float
	 * @param y - float
	 * @param width - float
	 * @param height - float
	 * @param scaleX - float
	 * @param scaleY - float
	 */
	public void draw(NativeDocument doc, Bitmap bitmap, float x, float y, float width, float height, float scaleX, float scaleY) {
		// doc must be non-null whenever drawing is not blocked, since its type and id are read
		// before the native call.
		if(!blockDraw) drawWithBitmap(doc.getDocType(), doc.getDocId(), bitmap, x, y, width, height, scaleX, scaleY);
	}

	/**
	 * Draw a page area in a canvas
	 * 
	 * @param doc - NativeDocument
	 * @param canvas - Canvas
	 * @param x - int
	 * @param y - int
	 * @param width - int
	 * @param height - int
	 * @param scaleX - int
	 * @param scaleY - int
	 */
	public void draw(NativeDocument doc, Canvas canvas, int x, int y, int width, int height, int scaleX, int scaleY) {
		if(!blockDraw) drawWithCanvas(doc.getDocType(), doc.getDocId(), canvas, x, y, width, height, scaleX, scaleY);
	}
	
	/**
	 * Draw a page area in a surface
	 * 
	 * @param doc - NativeDocument
	 * @param surface - Surface
	 * @param x - int
	 * @param y - int
	 * @param width - int
	 * @param height - int
	 */
	public void draw(NativeDocument doc, Surface surface, int x, int y, int width, int height) {
		if(!blockDraw) drawWithSurface(doc.getDocType(), doc.getDocId(), surface, x, y, width, height);
	}
	
	public native boolean isFontUpdated();
	public native void updateFont();
	
	/**
	 * Save pages into new PDF file
	 * 
	 * @param docType - int
	 * @param docId - int
	 * @param outputPath - String
	 * @param pages - int[]
	 * @param encrypted - boolean
	 * @param cancelSignal - CancellationSignal
	 * @return int
	 */
	public native int savePDFPages(int docType, int docId, String outputPath, int [] pages, boolean encrypted, CancellationSignal cancelSignal);

	
	/**
	 * Draw a page area in a bitmap
	 * 
	 * @param docType - int
	 * @param docId - int
	 * @param bitmap - Bitmap
	 * @param x - float
	 * @param y - float
	 * @param width - float
	 * @param height - float
	 * @param scaleX - float
	 * @param scaleY - float
	 */
	private native void drawWithBitmap(int docType, int docId, Bitmap bitmap, float x, float y, float width, float height, float scaleX, float scaleY);
	
	/**
	 * Draw a page area in a canvas
	 * 
	 * @param docType - int
	 * @param docId - int
	 * @param canvas - Canvas
	 * @param x - int
	 * @param y - int
	 * @param width - int
	 * @param height - int
	 * @param scaleX - int
	 * @param scaleY - int
	 */
	private native void drawWithCanvas(int docType, int docId, Canvas canvas, int x, int y, int width, int height, int scaleX, int scaleY);
	
	/**
	 * Draw a page area in a surface
	 * 
	 * @param docType - int
	 * @param docId - int
	 * @param surface - Surface
	 * @param x - int
	 * @param y - int
	 * @param width - int
	 * @param height - int
	 */
	private native void drawWithSurface(int docType, int docId, Surface surface, int x, int y, int width, int height);
	
	
	/**
	 * Takes effect on the next draw call; it does not stop a draw already running in native code.
	 */
	public void setBlockDraw( boolean state ) {
		blockDraw = state;
	}
}
