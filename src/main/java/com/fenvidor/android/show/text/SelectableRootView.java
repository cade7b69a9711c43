/*
 * Provides the editable text view for one shape's styled document inside the slide editor, adding
 * scrolling, selection handles and touch handling on top of RootView. setup must run first, since
 * it binds the document and casts the context to ShowActivity for every later activity call. Caret
 * changes and layout passes both scroll the caret or selection into view through
 * requestRectangleOnScreen. onDraw paints a left or right selection handle, or a cursor handle for
 * a collapsed caret, below the matching line. Touches lazily build a GestureDetector around a
 * DialogHelper. onLayoutChanged sets destroyed, which stops all drawing, and drops the detector so
 * the next touch rebuilds it.
 */
package com.fenvidor.android.show.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import shared.graphics.geom.FloatRect;
import shared.graphics.geom.IntRect;
import shared.graphics.geom.RectBase;

import com.tf.drawing.IShape;
import com.tf.drawing.ShapeRange;
import com.tf.show.doc.table.ShowTableShape;
import com.tf.show.doc.text.DefaultStyledDocument;
import com.fenvidor.android.common.text.TFTextView;
import com.fenvidor.android.common.util.InputMethodUtils;
import com.fenvidor.android.common.util.TextHandles;
import com.fenvidor.android.show.ShowActivity;
import com.fenvidor.android.show.common.R;
import com.fenvidor.android.show.common.view.DefaultShowScroller;

public class SelectableRootView extends RootView {

    public ShowActivity activity;

    public TextEditCallback callback;

    private float lastLayoutValue = 0f;
    private Rect selectionRect = new Rect();

    public DialogHelper gestureListener;
    public GestureDetector gestureDetector;

    public boolean destroyed = false;
    public float defaultTextMetric = 0;
    public float defaultLineMetric = 0;

    public SelectableRootView(Context context) {
        super(context);
        activity = null;
    }

    public final void setup(DefaultStyledDocument document, float maxWidth, float minHeight, float maxHeight, TextEditCallback callback) {
        super.setDocument(document, maxWidth, minHeight, maxHeight);
        // The context must be a ShowActivity, or this cast throws ClassCastException.
        activity = (ShowActivity) getContext();
        this.callback = callback;
        this.zoomFactor = TextHandles.getHandleOffset();

        setEnabled(true);
        setClickable(true);
    }

    @Override
    public final void onSelectionChanged(Selection selection) {
        // While the gesture listener reports a nonzero mode, RootView's own selection handling is
        // skipped and caret blinking and highlighting are stopped; in mode zero the base handling
        // runs and highlighting restarts.
        if (gestureListener != null && gestureListener.getMode() != 0) {
            this.stopCaretBlinking();
            this.stopHighlighting();
        } else {
            super.onSelectionChanged(selection);
            this.startHighlighting();
        }
    }

    // Used to control scroll when typing or type caret is moved
    @Override
    public final void onCaretChanged(final TextRange range) {

        // Posted to the UI thread because the view and scroller geometry are read and
        // requestRectangleOnScreen is called inside the runnable; nothing happens when the range
        // or scroller is null.
        activity.runOnUiThread(new Runnable() {

            @Override
            public final void run() {
                if (range != null) {
                    FrameLayout screenScroller = getScreenScroller();

                    if (screenScroller == null) {
                        return;
                    }

                    RectBase start = getPositionBounds(range.startParagraph, range.startLocation, range.startElement);

                    IntRect startRect = null;
                    if (start != null) {
                        startRect = start.toIntRect();
                    }

                    if (startRect != null) {
                        int left = startRect.x + startRect.width;
                        int top = startRect.y + startRect.height;

                        // Starts from the start bounds and is widened by union with the end
                        // bounds, so the rectangle covers the whole selection or just the caret.
                        Rect selectRect = new Rect(startRect.x, startRect.y, left, top);

                        RectBase end = getPositionBounds(range.endParagraph, range.endLocation, range.endElement);

                        IntRect endRect = null;
                        if (end != null) {
                            endRect = end.toIntRect();
                        }

                        if (endRect != null) {
                            left = endRect.x + endRect.width;
                            top = endRect.y + endRect.height;
                            selectRect.union(endRect.x, endRect.y, left, top);

                            // Builds the scroller's visible area inset 50 px on the top and left
                            // and 100 px on the right and bottom. Example: scrollX 0, width 1000,
                            // no padding, 10 px scrollbar gives right = 1000 - 10 - 100 = 890.
                            int left2 = screenScroller.getScrollX() + 50;
                            int top2 = screenScroller.getScrollY() + 50;
                            int right2 = screenScroller.getScrollX() + screenScroller.getWidth()
                                    - screenScroller.getPaddingRight() - screenScroller.getVerticalScrollbarWidth() - 100;
                            int bottom2 = screenScroller.getScrollY() + screenScroller.getHeight()
                                    - screenScroller.getPaddingBottom() - 100;

                            Rect visibleRect = new Rect(left2, top2, right2, bottom2);
                            int hOffset = Math.round(activity.getResources().getDimension(R.dimen.show_edit_text_visibility_adjustment));
                            boolean centerHOffset = false;
                            if (centerHOffset) {
                                hOffset = screenScroller.getWidth() / 2;
                            }

                            // A selection at or past the right inset edge is pushed further right
                            // by hOffset, and one at or before the left edge further left, so the
                            // scroll brings it in with a margin. With right 890, a left of 900
                            // shifts by hOffset.
                            if (selectRect.left >= visibleRect.right) {
                                selectRect.left += hOffset;
                                selectRect.right += hOffset;
                            } else if (selectRect.left <= visibleRect.left) {
                                selectRect.left -= hOffset;
                                selectRect.right -= hOffset;
                            }

                            requestRectangleOnScreen(selectRect, true);
                        }
                    }
                }
            }
        });
    }

    @Override
    public final void layoutText() {
        // A new Layout2 is built only when a layout already exists; on the first pass the base
        // class creates it.
        if (layout != null) {
            layout = null;
            layout = new Layout2(document, this);
        }
        super.layoutText();

        // Zero marks the metric as not yet recorded, so the first layout's line and text metrics
        // are kept as defaults and later layouts leave them unchanged.
        if (defaultLineMetric == 0) {
            defaultLineMetric = layout.getLineMetric();
        }

        if (defaultTextMetric == 0) {
            defaultTextMetric = layout.getTextMetric();
        }
    }

    @Override
    public final void onLayoutChanged() {
        // Once set, onDraw returns at once for the rest of this view's life; the gesture objects
        // are cleared so onTouchEvent recreates them.
        destroyed = true;
        super.onLayoutChanged();
        this.gestureDetector = null;
        this.gestureListener = null;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (destroyed) {
            return;
        }

        super.onDraw(canvas);

        Selection selection = this.getSelection();
        TextRange range = selection.getSelection();
        if (range != null) {
            if (range.isSelection()) {
                FloatRect rect;

                // An active composition is ended whenever a range selection is drawn.
                if (composing && inputConnection != null) {
                    super.setComposing(false);
                }

                Drawable handler;
                // rightHandler picks which end gets a handle: the left handle goes at the lower
                // paragraph index and the right at the higher, each using that end's location and
                // element. When both ends share a paragraph, the start location is used.
                if (!rightHandler) {
                    int pos = Math.min(range.startParagraph, range.endParagraph);
                    float x, y, h;

                    rect = getPositionBounds(pos, pos == range.startParagraph ? range.startLocation : range.endLocation,
                            pos == range.startParagraph ? range.startElement : range.endElement);
                    // Returning before canvas.save keeps save and restore balanced when bounds
                    // cannot be resolved.
                    if (null == rect) {
                        return;
                    }

                    x = rect.x;
                    y = rect.y;
                    h = rect.height;

                    canvas.save();
                    x -= TextHandles.getHandleOffset();
                    // The handle is placed under the line's bottom edge (y + h), shifted left by
                    // the handle offset and back right by the inset.
                    canvas.translate(x + TextHandles.getHandleInset(), y + h);

                    handler = TextHandles.getLeftHandle();
                } else {
                    int pos = Math.max(range.startParagraph, range.endParagraph);
                    float x, y, h;

                    rect = getPositionBounds(pos, pos == range.startParagraph ? range.startLocation : range.endLocation,
                            pos == range.startParagraph ? range.startElement : range.endElement);

                    if (null == rect) {
                        return;
                    }

                    x = rect.x;
                    y = rect.y;
                    h = rect.height;

                    canvas.save();
                    canvas.translate(x - TextHandles.getHandleInset(), y + h);
                    handler = TextHandles.getRightHandle();
                }

                handler.draw(canvas);
                canvas.restore();

            } else {
                float x, y, h;

                FloatRect rect = getPositionBounds(range.endParagraph, range.endLocation, range.endElement);
                if (null == rect) {
                    return;
                }

                x = rect.x;
                y = rect.y;
                h = rect.height;

                canvas.save();
                // The cursor handle is centred on the caret x by moving left half its width, then
                // hung below the line.
                x -= TextHandles.getCursorHandleWidth() / 2.0f;
                canvas.translate(x, y + h);

                Drawable handler = TextHandles.getCursorHandle();
                handler.draw(canvas);
                canvas.restore();
            }
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Re-position the cursor
        IShape shape = this.document.getShapeObject();
        // Vertical text outside tables re-scrolls on every layout after the first; other text only
        // when the text bounds height differs from the previous pass. A lastLayoutValue of 0 means
        // no earlier pass, so the first layout never scrolls.
        boolean isVertical = shape.getTextFormat().isVertical();
        float currentValue = textBounds.height;
        boolean isTable = shape instanceof ShowTableShape;

        boolean needToLayout;
        if (isTable == false && isVertical) {
            needToLayout = this.lastLayoutValue != 0f;
        } else {
            needToLayout = this.lastLayoutValue != 0f && this.lastLayoutValue != currentValue;
        }

        if (needToLayout) {
            Selection selection = getSelection();
            if (selection != null) {
                TextRange range = selection.getSelection();
                if (range != null) {
                    if (!range.isSelection()) {
                        FloatRect endRect = getPositionBounds(range.endParagraph, range.endLocation, range.endElement);
                        if (endRect != null) {
                            // Extends the caret rectangle 20 px below its bottom so the scroll
                            // leaves room under the caret; range selections are not scrolled here.
                            selectionRect.set((int) endRect.x, (int) endRect.y, (int) (endRect.x + endRect.width), (int) (endRect.y
                                    + endRect.height + 20));
                            requestRectangleOnScreen(selectionRect, true);
                        }
                    }
                }
            }

            // Invalidates the current slide's cached view once for each table shape in the
            // activity's current shape range.
            ShapeRange range = this.activity.getCurrentShapeRange();
            for (int index = 0; index < range.getShapeCount(); index++) {
                if (range.getShape(index) instanceof ShowTableShape) {
                    int slideNumber = activity.getSlideState().getCurrentSlide().getSlideNumber();
                    activity.getSlideViewCache().invalidateSlide(slideNumber);
                }
            }
        }

        // Stored after the check so the next pass compares against this height.
        this.lastLayoutValue = currentValue;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The base class sees every event before the gesture detector.
        super.onTouchEvent(event);
        if (gestureDetector == null) {
            gestureListener = new DialogHelper(this);
            gestureDetector = new GestureDetector(getContext(), gestureListener);
        }

        // Events the detector consumes end here; moves go to onMove and its result is returned.
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }

        boolean showIME = true;
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            return gestureListener.onMove(event);
        }

        // On release, onUp's result becomes the return value, and the soft keyboard is requested
        // only for a focused, enabled text editor with a collapsed caret, not a range selection.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (gestureListener != null) {
                showIME = gestureListener.onUp(event);
            }

            if (activity != null) {
                ShowActivity.notifyTouchUp();
            }
            if (onCheckIsTextEditor() && this.isEnabled() && this.isFocused()) {
                Selection selection = getSelection();
                TextRange range = selection.getSelection();
                if (range == null || range.isSelection()) {
                    return showIME;
                } else {
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    InputMethodUtils.showSoftInput(imm, this, 0, null);
                }
            }
            return showIME;
        }

        float x = event.getX();
        float y = event.getY();
        // Any other action is claimed only when it falls inside the shape view bounds or the text
        // bounds, letting touches elsewhere reach other views.
        return shapeViewBounds.contains(x, y) || textBounds.contains(x, y);
    }

    public void setModifiedFlag(byte b) {
        // nop
    }

    @Override
    public void setText(CharSequence text, TFTextView.BufferType type) {
        // The requested buffer type is ignored; text is always set as EDITABLE.
        super.setText(text, TFTextView.BufferType.EDITABLE);
    }

    public final DefaultShowScroller getScreenScroller() {
        // Returns null when the activity layout has no view with this id, which onCaretChanged
        // checks for.
        DefaultShowScroller screenScroller = (DefaultShowScroller) activity.findViewById(R.id.show_ui_screen_scroller);
        return screenScroller;
    }
}
