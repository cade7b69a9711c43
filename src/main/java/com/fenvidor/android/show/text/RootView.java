/*
 * Shows a styled document on an Android text view by painting a separate layout tree of pages and
 * paragraphs over the base view's own drawing. setDocument has to run first: it records the
 * calling thread as the layout thread, takes the wrap width from the height for vertical text and
 * from the width otherwise, and creates or reattaches the layout. The layout works in twips and
 * the view in pixels, so hitTest and getTextBounds convert and apply offsetX/offsetY at that
 * boundary. A selection is created on first use, and every change to it is split into per-span
 * ranges before a redraw.
 */
package com.fenvidor.android.show.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;

import common.graphics.geom.FloatRect;

import com.tf.common.imageutil.CancelCheck;
import com.tf.show.doc.text.AttributeKey;
import com.tf.show.doc.text.AttributeSetCache;
import com.tf.show.doc.text.DefaultStyledDocument;
import com.tf.show.doc.text.MutableAttributes;
import com.tf.show.doc.text.PositionBias;
import com.tf.show.doc.text.SimpleAttributeSet;
import com.fenvidor.android.common.text.TFTextView;
import com.fenvidor.android.print.PrintUtils;
import com.fenvidor.android.show.ShowUtils;

import java.util.Stack;

public class RootView extends TFTextView implements SelectionHost{

    public DefaultStyledDocument document;

    /**
     * Stays null until setDocument; hitTest, navigate, getTextBounds and onDraw check for that,
     * while layoutText, rebuildLayout, updateSelectionRanges and the getLayout getters do not.
     */
    public Layout2 layout = null;

    /**
     * Thread that last called setDocument; layout and redraw requests from any other thread are
     * posted to the view instead of run.
     */
    public Thread layoutThread = null;

    /**
     * Line length for layout in twips, taken from the view height when the text is vertical.
     */
    public float wrapWidth;

    public float zoomFactor = 1;

    public MutableAttributes inputAttributes = AttributeSetCache.obtain();

    public Selection selection;

    public String label = null;

    public boolean rightHandler = true;

    public CancelCheck cancelInfo;

    /**
     * Pixel offset of the text origin in the view: subtracted in hitTest, added in getTextBounds
     * and passed to the layout's draw.
     */
    public float offsetX = 0, offsetY = 0;

    /**
     * Clip objects and the draw context are reused on every onDraw call instead of being allocated
     * per frame.
     */
    private FloatRect clipBounds = new FloatRect();

    private Rect clipRect = new Rect();

    private DrawContext drawContext = new DrawContext();

    public boolean composing = false;

    public FloatRect textBounds = new FloatRect();

    public FloatRect shapeViewBounds = new FloatRect();

    public final void rebuildLayout() {
        layout.clear();
        // Each child is cast to Page, so the layout must hold only pages here; every page is reset
        // and laid out again through Layout2.layoutPage.
        for (int i = 0; i < layout.getChildCount(); i++) {
            Page page = (Page)layout.getChild(i);
            page.reset();
            Layout2.layoutPage(page);
        }
    }

    public void layoutText() {
        layout.performLayout(wrapWidth);
        float minX = 0;
        float minY = 0;
        float maxX = 0;
        float maxY = 0;

        float zoom = zoomFactor;
        for (int i = 0; i < layout.getChildCount(); i++) {

            ViewItem sibling = layout.getChild(i);
            for (int j = 0; j < sibling.getChildCount(); j++) {
                final Paragraph child = (Paragraph)sibling.getChild(j);

                float limit = ShowUtils.twipsToPixels(child.left);
                limit = child.getLineX(0, limit) * zoom;

                // The first paragraph seeds minX and minY; without it minX would start at 0 and
                // stay there for any positive line start. minY is not updated after that.
                if (i == 0 && j == 0) {
                    minX = limit;
                    minY = ShowUtils.twipsToPixels(child.top * zoom);
                }

                minX = Math.min(limit, minX);

                // Width and height are gathered unzoomed and scaled once at the end; heights add
                // up, so paragraphs of 20 and 30 pixels at zoom 1.5 give a height of 75.
                float width = ShowUtils.twipsToPixels(child.textWidth);
                maxX = Math.max(width, maxX);
                maxY += ShowUtils.twipsToPixels(child.getExtent());
            }
        }

        textBounds.x = minX + offsetX;
        textBounds.y = minY + offsetY;
        textBounds.width = maxX * zoom;
        textBounds.height = maxY * zoom;
    }

    public void setInputAttributes(final MutableAttributes pAttr) {
        inputAttributes = pAttr;
    }

    public RootView(Context context) {
        super(context);
    }

    public final void requestLayoutSafely() {

        // Before setDocument layoutThread is null, so every request is posted.
        if (layoutThread == Thread.currentThread()) {
            requestLayout();
        } else {
            final RootView root = RootView.this;
            post(new Runnable() {

                @Override
                public void run() {
                    root.requestLayout();
                }
            });
        }
    }

    public final void invalidateSafely() {

        if (layoutThread == Thread.currentThread()) {
            invalidate();
        } else {
            postInvalidate();
        }
    }

    public final void setDocument(DefaultStyledDocument pDoc, float pWidth, float pHeight, float pZoom) {

        layoutThread = Thread.currentThread();

        // Vertical text wraps along the height, so pHeight is used only in that case.
        if (pDoc.getShapeObject().getTextFormat().isVertical()) {
            wrapWidth = ShowUtils.pixelsToTwips(pHeight);
        } else {
            wrapWidth = ShowUtils.pixelsToTwips(pWidth);
        }

        this.zoomFactor = pZoom;
        this.document = pDoc;

        // The layout is built once; later documents are attached to the same layout through the
        // new document's default root key.
        if(layout == null) {
            this.layout = new Layout2(this.document, this);
        } else {
            layout.attach(null, pDoc.getDefaultRootKey());
        }

        TextSource textSource = new TextSource(this, document);
        setSpannableFactory(SpannableFactory.create(textSource));
        setEditableFactory(EditableFactory.create(textSource));
        // The view is disabled and not long-clickable.
        setLongClickable(false);
        setEnabled(false);
    }

    @Override
    public boolean onCheckIsTextEditor() {
        // Tells the input framework this view is not a text editor, so no soft keyboard is shown
        // for it automatically.
        return false;
    }

    @Override
    public void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        if (this.layout != null) {

            // The canvas clip is copied into the reused FloatRect that the layout receives as its
            // clip.
            canvas.getClipBounds(clipRect);
            clipBounds.x = clipRect.left;
            clipBounds.y = clipRect.top;
            clipBounds.width = clipRect.right - clipRect.left;
            clipBounds.height = clipRect.bottom - clipRect.top;

            drawContext.canvas = canvas;
            drawContext.printContext = PrintUtils.getPrintContext(canvas);
            drawContext.enabled = true;
            drawContext.cancelInfo = cancelInfo;

            this.layout.draw(drawContext, clipBounds, offsetX, offsetY);


        }
    }

    public final Selection getSelection() {
        if (this.selection == null) {
            this.selection = new Selection();
            // Registering this view makes every selection change call onSelectionChanged.
            this.selection.addListener(this);
        }

        return this.selection;
    }

    @Override
    public final boolean hasSelection() {
        // True once getSelection has been called, whether or not any text is selected.
        return this.selection != null;
    }

    public final TextRange hitTest(float x, float y) {
        return hitTest(x, y, false);
    }

    public final TextRange hitTest(float x, float y, boolean noFindAnother) {

        // View pixels become layout twips with the text offset removed first: with offsetX 10, a
        // tap at x 30 is searched at pixelsToTwips(20).
        x -= offsetX;
        y -= offsetY;

        x = ShowUtils.pixelsToTwips(x);
        y = ShowUtils.pixelsToTwips(y);

        // noFindAnother is handed to the layout's findPosition as its fromEnd flag.
        return layout != null ? layout.findPosition(0, 0, x, y, noFindAnother) : null;
    }

    public final TextRange navigate(int theType, final TextRange theOrgRange, final TextRange theTargetCpMap) {
        return layout != null ? layout.navigate(theType, theOrgRange, theTargetCpMap) : null;
    }

    public final DefaultStyledDocument getDocument() {
        return this.document;
    }

    public final FloatRect getTextBounds(int start, PositionBias end, int end_off) {

        FloatRect bounds = null;
        if (layout != null) {

            bounds = layout.getBoundsAt(0, 0, start, end, end_off);
            if (bounds != null) {
                // The layout's rectangle is shifted by the view offset in place: bounds.x 5 with
                // offsetX 10 returns x 15.
                float bx = bounds.x + this.offsetX;
                float by = bounds.y + this.offsetY;
                float bw = bounds.width;
                float bh = bounds.height;
                bounds.x = bx;
                bounds.y = by;
                bounds.width = bw;
                bounds.height = bh;

            }
        }

        return bounds;
    }

    public final float getZoom() {
        return this.zoomFactor;
    }

    public void onCaretChanged(final TextRange newSelection) {}

    @Override
    public void onSelectionChanged(final Selection selection) {

        // Ranges are rebuilt before the redraw so the next draw sees the new selection.
        updateSelectionRanges();

        invalidateSafely();
    }

    public void onLayoutChanged() {}

    public final float getLayoutWidth() {
        return ShowUtils.twipsToPixels(layout.getWidth());
    }

    public final float getLayoutHeight() {
        return ShowUtils.twipsToPixels(layout.getHeight());
    }

    public final float getLayoutOffsetX() {
        // Reports the layout's cross extent converted to pixels without zoom; getLayoutOffsetY
        // does the same with the extent.
        return ShowUtils.twipsToPixels(layout.getCrossExtent());
    }

    public final float getLayoutOffsetY() {
        return ShowUtils.twipsToPixels(layout.getExtent());
    }

    public final MutableAttributes getInputAttributes() {
        updateInputAttributes();

        return this.inputAttributes;
    }

    public final void updateInputAttributes() {

        // getSelection creates the selection if needed; nothing changes unless it is active.
        if(this.getSelection().isActive()) {

            SimpleAttributeSet attr = this.getSelection().getAttributes();
            if(attr == null || !this.inputAttributes.equals(attr)) {

                // The same object is emptied and refilled in place, so any reference held by a
                // caller or passed to setInputAttributes sees the change.
                this.inputAttributes.removeAttributes(this.inputAttributes);
                // New attributes come from the key at the current position, and four attribute ids
                // are then dropped from the copy.
                AttributeKey key = ArrayIterator.getCurrentKey(this);
                this.inputAttributes.addAttributes(key.getAttributes());
                this.inputAttributes.removeAttribute(22);
                this.inputAttributes.removeAttribute(23);
                this.inputAttributes.removeAttribute(19);
                this.inputAttributes.removeAttribute(18);

                // Deactivating the selection makes later calls skip this refresh until it is
                // active again.
                this.getSelection().setActive(false);
            }
        }
    }

    public final void updateSelectionRanges() {

        TextRange sel = this.selection.getSelection();

        Stack<TextRange> selRanges = new Stack<TextRange>();

        int selStart = sel.getStart();
        int selEnd = sel.getEnd();

        // The type belongs to whichever offset equals the start or end: if getStart() is 5 and
        // firstOffset is 12, typeStart takes secondType.
        int typeStart = sel.firstOffset == selStart ? sel.firstType : sel.secondType;
        int typeEnd = sel.secondOffset == selEnd ? sel.secondType : sel.firstType;

        // Split the selection into one range per text span it touches.
        for (int i = 0; i < layout.getChildCount(); i++) {

            ViewItem s = layout.getChild(i);
            for (int j = 0; j < s.getChildCount(); j++) {
                Paragraph p = (Paragraph)s.getChild(j);

                for (int k = 0; k < p.spans.size(); k++) {
                    TextSpan ts = p.getSpan(k);

                    // Span offsets are made absolute with the start offset of the layout child s,
                    // not of the paragraph.
                    int start = s.getStartOffset() + ts.start;
                    int end = s.getStartOffset() + ts.end;
                    PositionBias startPos = PositionBias.START;
                    PositionBias endPos = PositionBias.END;

                    // The span covers the whole selection, giving one range with the selection's
                    // own bounds and types: span 0–20 and selection 5–10 give 5–10.
                    if (start <= selStart && (end > selEnd || (end == selEnd && end > selStart))) {
                        TextRange textRange = new TextRange(selStart, startPos, selEnd, endPos, typeStart, typeEnd);
                        selRanges.add(textRange);

                    } else if (start >= selStart && end <= selEnd) {
                        TextRange textRange = null;

                        if (start == selStart && end == selEnd) {
                            textRange = new TextRange(start, startPos, end, endPos, typeStart, typeEnd);

                        } else if (start == selStart) {
                            if (typeStart == 2) {
                                textRange = new TextRange(start, startPos, end, endPos, 0, 2);
                                selRanges.add(textRange);
                                textRange = new TextRange(start, startPos, start, endPos, 1, 1);

                            } else if (typeStart == 1) {
                                textRange = new TextRange(start, startPos, end, endPos, 1, 2);

                            } else {
                                textRange = new TextRange(start, startPos, end, endPos, 0, 2);
                            }

                        } else if (end == selEnd) {
                            if (typeEnd == 2) {
                                textRange = new TextRange(start, startPos, end, endPos, 1, 2);

                            } else if (typeEnd == 1) {
                                textRange = new TextRange(start, startPos, end, endPos, 0, 2);
                                selRanges.add(textRange);
                                textRange = new TextRange(end, startPos, end, endPos, 1, 1);

                            } else {
                                textRange = new TextRange(start, startPos, end, endPos, 0, 2);
                            }

                        } else {
                            textRange = new TextRange(start, startPos, end, endPos, 0, 2);
                        }
                        selRanges.add(textRange);

                    } else if (end > selStart && start < selStart) {
                        // The span straddles the selection start, so only its part from selStart
                        // is kept: span 0–8 with selection 5–20 gives 5–8.
                        TextRange textRange = new TextRange(selStart, startPos, end, endPos, 0, 2);
                        selRanges.add(textRange);

                    } else if (start < selEnd && end > selEnd) {
                        // The span straddles the selection end: span 15–25 with selection 5–20
                        // gives 15–20, with both types 0.
                        TextRange textRange = new TextRange(start, startPos, selEnd, endPos, 0, 0);
                        selRanges.add(textRange);

                    }

                }
            }
        }

        this.selection.setRanges(selRanges);
    }

    public final float getTextBoundsWidth() {
        return this.textBounds != null ? this.textBounds.width : 0;
    }

    public final float getTextBoundsHeight() {
        return this.textBounds != null ? this.textBounds.height : 0;
    }

    public final boolean isRightHandler() {
        return this.rightHandler;
    }

    public void setRightHandler(boolean isRight) {
        this.rightHandler = isRight;
    }

    public void setCancelInfo(CancelCheck info) {
        this.cancelInfo = info;
    }

    public void setComposing(boolean isComposing) {
        this.composing = isComposing;
    }

    public void setSize(float width, float height){
        // Recomputes the wrap width by the same rule as setDocument but does not lay out again; it
        // reads document, so setDocument must have run.
        if (document.getShapeObject().getTextFormat().isVertical()) {
            wrapWidth = ShowUtils.pixelsToTwips(height);
        } else {
            wrapWidth = ShowUtils.pixelsToTwips(width);
        }
    }

    public void setShapeViewBounds(FloatRect bounds){
        this.shapeViewBounds = bounds;
    }

    public void setTextViewBoundsHeight(float height){
        // Takes twips and stores zoomed pixels, the same units layoutText uses for the height.
        this.textBounds.height = ShowUtils.twipsToPixels(height) * zoomFactor;
    }

    public void setZoomFactor(float scale){
        // A layout is requested only when the zoom actually changes.
        if(zoomFactor != scale){
            zoomFactor = scale;
            requestLayoutSafely();
        }
    }
}
