/*
 * setWriteInterface must come before setDocument, which builds the caret with the interface and
 * sends the view size through it. setWriteEventHandler wires the gesture detector. Drawing and
 * size changes go to the engine keyed by the document's id, and every touch that the detector
 * consumes triggers a redraw.
 */
package com.fenvidor.android.write.ni.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.fenvidor.android.write.ni.Caret;
import com.fenvidor.android.write.ni.R;
import com.fenvidor.android.write.ni.WriteDocument;
import com.fenvidor.android.write.ni.WriteEventHandler;
import com.fenvidor.android.write.ni.WriteInterface;
import com.fenvidor.android.write.ni.ui.SelectionHandler;
import com.fenvidor.android.write.ni.viewer.AbstractWriteActivity;

/**
 * The document view of the Word viewer: the engine draws the pages in view at its zoom and scroll
 * position, the caret and the selection handles are drawn over them, and touches go to the
 * viewer's event handler.
 */
public class WriteView extends FrameLayout implements IWriteView {
    private WriteInterface mWriteInterface;
    private WriteDocument mDocument;
    private WriteEventHandler mEventHandler;
    private GestureDetector mGestureDetector;
    /**
     * Only stored and returned here.
     */
    private int mContentDrawMode = CONTENT_DRAW_MODE_DEFAULT;
    private Caret mCaret;
    private SelectionHandler mSelectionHandler;
    private final View mCaretView;
    private boolean mCaretHandlerVisible;
    private boolean mDrawFindArea;

    public WriteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FrameLayout skips onDraw by default, and the engine's pages would never be drawn without
        // this.
        setWillNotDraw(false);
        setFocusable(true);
        mCaretView = new View(context);
        mCaretView.setBackgroundColor(context.getResources().getColor(R.color.write_caret));
        mCaretView.setVisibility(INVISIBLE);
        // A hidden child, 2 by 1 pixels, in the caret colour, handed out by getCaretView.
        addView(mCaretView, new LayoutParams(2, 1));
    }

    @Override
    public WriteDocument getDocument() {
        return mDocument;
    }

    /** The document to show: the caret and selection handles follow it. */
    @Override
    public void setDocument(WriteDocument document) {
        mDocument = document;
        // Needs mWriteInterface already set, as the caret and the size call below use it.
        mCaret = new Caret(mWriteInterface, document, this, Caret.DEFAULT_BLINK_TIME);
        // The cast throws unless the view's context is the viewer activity.
        mSelectionHandler = new SelectionHandler((AbstractWriteActivity) getContext(), this);
        // Width and height are 0 if the view has not been laid out yet, and onSizeChanged sends
        // the real size later.
        mWriteInterface.setViewSize(document.getDocId(), getWidth(), getHeight());
    }

    @Override
    public WriteInterface getWriteInterface() {
        return mWriteInterface;
    }

    @Override
    public void setWriteInterface(WriteInterface writeInterface) {
        mWriteInterface = writeInterface;
    }

    @Override
    public int getContentDrawMode() {
        return mContentDrawMode;
    }

    @Override
    public void setContentDrawMode(int mode) {
        mContentDrawMode = mode;
    }

    @Override
    public void setWriteEventHandler(WriteEventHandler eventHandler) {
        mEventHandler = eventHandler;
        // The handler serves as both the gesture and the double-tap listener.
        mGestureDetector = new GestureDetector(getContext(), eventHandler);
        mGestureDetector.setOnDoubleTapListener(eventHandler);
    }

    @Override
    public void destory() {
        // After this, mDocument is null, so onDraw and onSizeChanged do nothing.
        if (mCaret != null) {
            mCaret.stop();
        }
        mDocument = null;
    }

    public Caret getCaret() {
        return mCaret;
    }

    public View getCaretView() {
        return mCaretView;
    }

    public SelectionHandler getSelectionHandler() {
        return mSelectionHandler;
    }

    public boolean isCaretHandlerVisible() {
        return mCaretHandlerVisible;
    }

    public void setCaretHandlerVisible(boolean visible) {
        mCaretHandlerVisible = visible;
        // Redraw so the handle appears or goes at once.
        invalidate();
    }

    /** Whether the found words are marked: the engine marks them while a search is shown. */
    public void setDrawFindArea(boolean draw) {
        mDrawFindArea = draw;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Before setDocument there is no id to size; setDocument sends the size itself.
        if (mDocument != null) {
            mWriteInterface.setViewSize(mDocument.getDocId(), w, h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until both the interface and the document are set.
        if (mDocument == null || mWriteInterface == null) {
            return;
        }
        mWriteInterface.drawView(mDocument.getDocId(), canvas);
        // Drawn after the engine's pages so that the caret handle and the selection handles lie on
        // top.
        if (mCaretHandlerVisible && mCaret != null) {
            mCaret.drawHandler(canvas);
        }
        if (mSelectionHandler != null) {
            mSelectionHandler.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mGestureDetector != null && mGestureDetector.onTouchEvent(event)) {
            invalidate();
            return true;
        }
        // Events the detector does not consume fall to FrameLayout's default handling without a
        // redraw.
        return super.onTouchEvent(event);
    }
}
