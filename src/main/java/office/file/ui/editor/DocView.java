/*
 * Shows a document as a grid of scaled PageView children and turns touch input into scrolling,
 * flinging, pinch zoom, taps, long presses and selection-handle drags. Gestures add to
 * pendingScrollX/pendingScrollY or change scale, then call requestLayout. onLayout applies the
 * pending scroll, places every page, attaches the pages that overlap the visible area, detaches
 * the rest, picks the most visible page and starts a render pass. Animated scrolls run through a
 * Scroller that run() advances by re-posting itself each frame. Selection state is gathered by
 * refreshSelection, drawn through the drag handles, and previewed and then committed through
 * onStartDrag, onDrag and onEndDrag. setAdapter, setDoc, setHost, setConfigOptions, setBitmaps and
 * setup must run before layout, rendering and selection work.
 */
package office.file.ui.editor;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.InputMethodSubtype;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import app.support.util.ColorResolver;
import app.support.util.DocumentRef;
import app.support.util.DragHandle;
import app.support.util.DragHandleListener;
import app.support.util.GeometryMath;
import app.support.util.InertiaRunnable;
import app.support.util.InputView;
import app.support.util.PageHost;
import app.support.util.ScaleMath;
import app.support.util.ZoomMapper;
import app.support.util.ZoomOffsetMath;

import com.artifex.solib.ConfigOptions;
import com.artifex.solib.SOBitmap;
import com.artifex.solib.SODoc;
import com.artifex.solib.SOHyperlink;
import com.artifex.solib.SOSelectionLimits;

import java.util.ArrayList;
import java.util.Set;

/**
 * Acts as its own gesture and scale listener, its own DragHandleListener for the selection
 * handles, and its own Runnable, which is posted once per animation frame while the Scroller is
 * running.
 */
public class DocView extends AdapterView<Adapter> implements GestureDetector.OnGestureListener, ScaleGestureDetector.OnScaleGestureListener, DragHandleListener, Runnable {
    public static final int NONE = 0;
    /**
     * Screen-relative position of the last single tap, kept so that a quick second tap can act at
     * the first tap's position.
     */
    public float lastTapX;
    /**
     * Read from getDoc().M() when a box drag starts; when both components are positive, corner
     * drags keep the box's proportions instead of resizing each side freely.
     */
    public PointF dragOffset;
    /**
     * Page-space box of the selection captured when a non-endpoint drag starts; onEndDrag shifts
     * its edges by the drag distance and writes it back to the page.
     */
    public RectF selectionBounds;
    public GestureDetector gestureDetector;
    public ScaleGestureDetector scaleDetector;
    /**
     * Half-transparent copy of the selection bitmap that follows box, move and rotate drags so the
     * user sees the result before it is committed; hidden again by resetSelectionBitmap.
     */
    public ImageView selectionImage;
    public Scroller scroller;
    /**
     * Adapter as the DocumentRef type; setAdapter casts to this type, so other adapters fail
     * there.
     */
    public DocumentRef adapter;
    public SODoc doc;
    /**
     * Holds the most recent vertical fling steps so run() can average them into a smoother fling.
     */
    public FlingSamples flingHistory;
    public NUIDocView.ScrollEventListener scrollListener;
    public PageView hitPage;
    /**
     * Back/forward stack of scroll positions that recordHistory fills when a tapped link jumps to
     * another page.
     */
    public HistoryStack history;
    /**
     * Shared render target bitmaps; renderVisiblePages moves to the next one for each pass, using
     * bitmapIndex.
     */
    public SOBitmap[] pageBitmaps;
    public float lastTapY;
    /**
     * View-relative bottom-right corner of the selection box at the start of a drag (scroll
     * already subtracted).
     */
    public Point handleEnd;
    public PageView endPage;
    /**
     * View-relative top-left corner of the selection box at the start of a drag; onDrag resizes
     * and moves the preview relative to this and handleEnd.
     */
    public Point handleStart;
    public PageView startPage;
    /**
     * Page and page-local point saved by startPopupAt while editing; onShowKeyboard scrolls this
     * point into view once the keyboard appears, then clears both.
     */
    public PageView dragStartPage;
    public Point dragStartPoint;
    /**
     * Scroller position already consumed by run(); the Scroller reports absolute positions
     * starting at 0,0, so run() subtracts these to get the step for one frame.
     */
    public int scrollOriginX;
    public int scrollOriginY;
    public boolean scaling;
    /**
     * Scroll amounts gathered from gestures and animations, applied by onLayout as
     * scrollBy(-pendingScrollX, -pendingScrollY) and then reset; a negative value therefore moves
     * the view further down or right.
     */
    public int pendingScrollX;
    public int pendingScrollY;
    /**
     * Index into pageBitmaps for the current render pass; wraps to 0 past the last bitmap.
     */
    public int bitmapIndex = 0;
    /**
     * Vertical position, in scaled view pixels, of a page being dragged to a new place; -1 when no
     * page is being moved.
     */
    public int pageDragY = -1;
    public boolean flinging = false;
    /**
     * Page index to scroll to after the next layout; -1 for none. onLayout consumes it once and
     * posts the scroll.
     */
    public int pendingPageJump = -1;
    /**
     * Most visible page from the previous layout; used to jump back to it when a pinch changes the
     * number of columns.
     */
    public int restorePage = -1;
    /**
     * One-shot flag read and cleared by updateSelectionPopup to decide whether the popup's edit
     * field takes focus.
     */
    public boolean focusOnFinish = false;
    /**
     * Union of the scaled page rectangles from the last layout; scroll clamping, rescaleToFit and
     * onScaleEnd all measure the document through it.
     */
    public final Rect contentRect = new Rect();
    public final Rect pageRect = new Rect();
    /**
     * Page views by page index, created on first use and kept; views leave the view hierarchy when
     * scrolled away but stay here until destroy clears the cache.
     */
    public final SparseArray<View> viewCache = new SparseArray<View>(3);
    public ConfigOptions configOptions = null;
    /**
     * Set on every touch event; when false, the overridden scrollBy skips clampScrollOffset.
     */
    public boolean useScrollClamp = true;
    public boolean pendingAnimation = false;
    public DragHandle moveHandle = null;
    public Point touchDownPoint = new Point();
    public boolean handleDragging = false;
    /**
     * Index of the page above which the layout opened a gap for the moving page, or -1; recomputed
     * on each layout and read by resolveDragPage.
     */
    public int movingPageIndex = -1;
    /**
     * Index of the page below which the layout opened the gap for the moving page, or -1; also
     * read by resolveDragPage.
     */
    public int pageBelowMoving = -1;
    /**
     * Set by destroy; layout, rendering, touch handling and delayed callbacks test it and stop.
     */
    public boolean destroyed = false;
    /**
     * Column count forced on the next layout; -1 lets onLayout derive the count from the view
     * width. refreshPages sets it to the current column count.
     */
    public int pageToScroll = -1;
    /**
     * Forces the next hasLayoutChanged call to report a change, so onLayout does not skip its
     * work; cleared by that call.
     */
    public boolean needsLayout = false;
    public PageHost host = null;
    /**
     * Copy of contentRect taken at the end of each layout; onScaleEnd uses its height to decide
     * whether the document fits vertically.
     */
    public final Rect layoutBounds = new Rect();
    /**
     * Pages per row used by the last layout.
     */
    public int columns = 1;
    /**
     * Anchor value from the previous reflow pinch; onScaleEnd divides it by the new anchor to
     * rescale the vertical scroll.
     */
    public float reflowScaleAnchor = 0.0f;
    /**
     * lastScale, lastScrollX and lastScrollY form the snapshot that hasLayoutChanged compares
     * against to decide whether a layout pass has work to do.
     */
    public float lastScale = 0.0f;
    public int lastScrollX = 0;
    public int lastScrollY = 0;
    /**
     * Time of a first single tap still waiting for a possible second tap; 0 means no tap is
     * waiting.
     */
    public long lastTapTime = 0;
    public boolean dragMoved = false;
    public float handleRotation = 0f;
    public SelectionPopup selectionPopup = null;
    public boolean zoomedOut = false;
    /**
     * Set by startInertia; while true, handleLongPressMove returns without selecting.
     */
    public boolean panning = false;
    /**
     * While true, touch-up starts inertia instead of ending the touch, move events go to
     * handleLongPressMove, pinch zoom is ignored and the column count is held.
     */
    public boolean longPressActive = false;
    public boolean lastReflowMode = false;
    public boolean reflowMode = false;
    /**
     * Width captured from page 0 when a pinch begins; -1 until captured, and reset to -1 by
     * setReflowMode.
     */
    public int reflowWidth = -1;
    public DragHandle cornerBottomLeft = null;
    public DragHandle cornerBottomRight = null;
    public DragHandle cornerTopLeft = null;
    public DragHandle cornerTopRight = null;
    /**
     * dragBoundsOrigin is the preview rectangle right after a drag starts and dragBounds the
     * latest clamped one; onEndDrag turns their differences into a page-space change.
     */
    public Rect dragBoundsOrigin = new Rect();
    public Rect dragBounds = new Rect();
    public SOBitmap selectionBitmap = null;
    /**
     * Document rotation of the selection at drag start; onEndDrag adds the rotation dragged with
     * the rotate handle.
     */
    public float selectionRotation = 0f;
    public DragHandle rotateHandle = null;
    /**
     * Current zoom factor for all pages; page positions are computed unscaled and multiplied by
     * this value in onLayout.
     */
    public float scale = 1.0f;
    /**
     * One-shot flag read and cleared by updateSelectionPopup; when set, the view scrolls so the
     * newly shown popup fits on screen.
     */
    public boolean pendingPopup = false;
    /**
     * Set when a touch-down stops a running animation, so the tap or long press from that touch is
     * not handled; cleared at the end of onSingleTapUp.
     */
    public boolean ignoreTap = false;
    public DragHandle endHandle = null;
    public DragHandle startHandle = null;
    public SOSelectionLimits selectionLimits = null;
    /**
     * Page number counted from 1 that scrollToStartPage scrolls to once after layout; 0 means
     * none.
     */
    public int startPageIndex = 0;
    /**
     * Tap state: 1 after a single tap, 2 after a long press or a quick second tap, 0 once the
     * delayed tap handling in handleTap has run or the popup has claimed the tap.
     */
    public int tapState = 0;
    /**
     * True from touch-down until touch-up, or until inertia handling ends it during a long press;
     * isIdle and restoreMostVisiblePage depend on it.
     */
    public boolean touchActive = false;
    public final Rect visibleRect = new Rect();
    public final Point scrollPoint = new Point();
    /**
     * Page with the largest visible height in the last layout, or -1 if no attached page was
     * visible.
     */
    public int mostVisiblePage = -1;
    public final Rect visiblePageRect = new Rect();
    public boolean firstLayout = true;
    /**
     * Number of page renders started by the current pass that have not yet called back.
     */
    public int pendingRenders = 0;
    /**
     * Set when a render is requested; if set again while a pass is running, the pass's last
     * callback starts another pass.
     */
    public boolean renderQueued = false;
    /**
     * Set by the delayed tap handler from host.isEditing(); when the keyboard then appears,
     * onShowKeyboard calls showSelectionPopup and clears it.
     */
    public boolean showKeyboardAfterTap = false;
    public ShowKeyboardListener keyboardListener = null;
    /**
     * Widest unscaled page width, recomputed on each layout; every column is this wide so the
     * columns line up.
     */
    public int maxPageWidth = 0;

    /**
     * Both constructors finish through initialize so the detectors and Scroller exist before the
     * first event.
     */
    public DocView(Context context) {
        super(context);
        initialize(context);
    }

    public DocView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context);
    }

    /**
     * Creates the gesture detectors with this view as listener, a Scroller for animated scrolls
     * and a three-sample fling history; the background comes from the canvas color resource.
     */
    public void initialize(Context context) {
        setBackgroundColor(ColorResolver.resolve(getContext(), R.color.canvas));
        gestureDetector = new GestureDetector(context, this);
        scaleDetector = new ScaleGestureDetector(context, this);
        scroller = new Scroller(context);
        flingHistory = new FlingSamples(3);
        history = new HistoryStack();
        setScrollContainer(false);
    }

    /**
     * Upper limit for pinch zoom in onScale; not final, so a subclass can return another limit.
     */
    public float getMaxScale() {
        return 5.0f;
    }

    /**
     * Looks the page up in viewCache and only asks the adapter for a new view on a miss. A new
     * view is given the current scale at once, so a page created after zooming is not drawn at the
     * wrong size.
     */
    public View getPageView(int i) {
        View v = viewCache.get(i);
        if (v == null) {
            v = createPageView(i);
            viewCache.append(i, v);
            ((PageView) v).setNewScale(scale);
        }
        return v;
    }

    private View getCached() {
        return null;
    }

    /**
     * Asks the adapter for the page view with getCached() as the view to reuse, which is null;
     * viewCache does the reuse instead.
     */
    public View createPageView(int i) {
        return getAdapter().getView(i, getCached(), this);
    }

    /**
     * Idle means no finger down, no pinch in progress and no Scroller animation running;
     * runWhenIdle polls this.
     */
    public boolean isIdle() {
        if (touchActive) return false;
        if (scaling) return false;
        return scroller.isFinished();
    }

    /**
     * Valid indexes run from 0 to getPageCount() minus one; with no adapter the count is 0, so no
     * index is valid.
     */
    public boolean isValidPage(int i) {
        int count = getPageCount();
        return i >= 0 && i < count;
    }

    /**
     * Setting needsLayout first keeps onLayout from returning early in hasLayoutChanged when
     * neither scale nor scroll changed.
     */
    public void requestFullLayout() {
        needsLayout = true;
        requestLayout();
    }

    public void resetLayout() {
    }

    public void refreshPageLayout() {
    }

    /**
     * Places handles only; updateHandleStates decides which are active. Corner handles go to the
     * four corners of the selection box on startPage, the endpoint handles to the selection start
     * on startPage and the end on endPage, the move handle to the bottom-center and the rotate
     * handle to the top-center. For a box with left 100 and right 300, both centered handles sit
     * at x 200 in page coordinates.
     */
    public void updateSelectionHandles() {
        if (!destroyed) {
            SOSelectionLimits sel = getSelectionLimits();
            if (sel != null) {
                boolean bh = false;
                boolean ah = sel.getIsActive() && !sel.getIsCaret();
                boolean ch = sel.getIsActive() && getDoc().getSelectionCanBeResized() && !sel.getIsCaret();
                boolean rh = sel.getIsActive() && getDoc().getSelectionCanBeAbsolutelyPositioned();
                if (sel.getIsActive() && getDoc().getSelectionCanBeRotated()) {
                    bh = true;
                }
                if (ch) {
                    positionHandle(cornerTopLeft, startPage, (int) (sel.getBox().left), (int) (sel.getBox().top));
                    positionHandle(cornerTopRight, startPage, (int) (sel.getBox().right), (int) (sel.getBox().top));
                    positionHandle(cornerBottomLeft, startPage, (int) (sel.getBox().left), (int) (sel.getBox().bottom));
                    positionHandle(cornerBottomRight, startPage, (int) (sel.getBox().right), (int) (sel.getBox().bottom));
                }
                if (ah) {
                    positionHandle(startHandle, startPage, (int) (sel.getStart().x), (int) (sel.getStart().y));
                    positionHandle(endHandle, endPage, (int) (sel.getEnd().x), (int) (sel.getEnd().y));
                }
                if (rh) {
                    positionHandle(moveHandle, startPage, (int) (sel.getBox().left + sel.getBox().right) / 2, (int) (sel.getBox().bottom));
                }
                if (bh) {
                    positionHandle(rotateHandle, startPage, (int) (sel.getBox().left + sel.getBox().right) / 2, (int) (sel.getBox().top));
                }
            }
        }
    }

    /**
     * Reports the most visible page to the host; run() calls this when an animated scroll ends.
     */
    public void restoreCurrentPage() {
        if (!destroyed) {
            if (mostVisiblePage >= 0) {
                host.setCurrentPage(mostVisiblePage);
            }
        }
    }

    /**
     * Scrolls both axes if needed; scrollToRect below passes false and only adjusts the vertical
     * position.
     */
    public void scrollToPageRect(int position, RectF rect) {
        scrollToPage(position, rect, true);
    }

    public void scrollToRect(final int position, final RectF rect) {
        scrollToPage(position, rect, false);
    }

    /**
     * Overrides View.forceLayout so that it also marks needsLayout and schedules a layout pass
     * instead of only flagging the view.
     */
    @Override
    public void forceLayout() {
        if (!destroyed) {
            needsLayout = true;
            requestLayout();
        }
    }

    /**
     * Shows or hides the selection drawing on every page; when showing, the document selection is
     * cleared first.
     */
    public void setSelectionVisible(boolean visible) {
        if (visible) getDoc().clearSelection();
        for (int i = 0; i < getPageCount(); i++) {
            ((PageView) getPageView(i)).setSelectionShown(visible);
        }
    }

    /**
     * Multiplies the scale by (zoom_base + zoom_change) / zoom_base; with resource values of 100
     * and 25 that is 1.25. zoomOut uses the reciprocal, 100 / 125 = 0.8, so a zoom in followed by
     * a zoom out returns to the same scale.
     */
    public void zoomIn() {
        int baseZoom = getContext().getResources().getInteger(R.integer.zoom_base);
        applyZoom((float) (getContext().getResources().getInteger(R.integer.zoom_change) + baseZoom) / baseZoom);
        zoomedOut = false;
    }

    public void zoomOut() {
        int baseZoom = getContext().getResources().getInteger(R.integer.zoom_base);
        applyZoom((float) baseZoom / (baseZoom + getContext().getResources().getInteger(R.integer.zoom_change)));
        zoomedOut = true;
    }

    /**
     * Scales so the content width equals the view's visible width. For a 1080-pixel view and 540
     * pixels of content the factor is 2; once layout is done, a previous scrollY of 300 becomes
     * 600 through scrollBy(0, 300). If either width is still 0, it waits for the next global
     * layout and tries again.
     */
    public void rescaleToFit() {
        Rect visibleRect = new Rect();
        getGlobalVisibleRect(visibleRect);
        int viewWidth = visibleRect.width();
        int contentWidth = contentRect.width();
        if (contentWidth > 0 && viewWidth > 0) {
            // Content already at least as wide as the view with zero columns is left alone; only
            // the forced column count is cleared.
            if (!reflowMode && columns == 0 && contentWidth >= viewWidth) {
                pageToScroll = -1;
            } else {
                final float factor = (float) viewWidth / contentWidth;
                final int oldScrollY = getScrollY();
                scale *= factor;
                applyScaleToPages();
                requestLayout();
                final ViewTreeObserver observer = getViewTreeObserver();
                observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself first so the scroll correction runs once,
                        // after the new scale has been laid out.
                        observer.removeOnGlobalLayoutListener(this);
                        int newScrollY = (int) (factor * oldScrollY);
                        scrollBy(0, -(oldScrollY - newScrollY));
                        pageToScroll = -1;
                        requestFullLayout();
                    }
                });
            }
        } else {
            // not laid out yet, try again once layout is done
            requestLayout();
            final ViewTreeObserver observer = getViewTreeObserver();
            observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    observer.removeOnGlobalLayoutListener(this);
                    rescaleToFit();
                }
            });
        }
    }

    /**
     * When the keyboard opens, the point saved by startPopupAt is scrolled into view as a
     * one-pixel box and forgotten. When it closes, any popup edit is finished and a full layout
     * runs because the visible area has grown.
     */
    public void onShowKeyboard(boolean shown) {
        if (shown) {
            if (dragStartPoint != null && dragStartPage != null) {
                RectF box = new RectF(dragStartPoint.x, dragStartPoint.y, dragStartPoint.x + 1, dragStartPoint.y + 1);
                scrollToRect(dragStartPage.getPageNumber(), box);
                dragStartPoint = null;
                dragStartPage = null;
            }
            if (showKeyboardAfterTap) {
                showSelectionPopup();
                showKeyboardAfterTap = false;
            }
        } else {
            if (selectionPopup != null && selectionPopup.popupView.isEnabled()) {
                selectionPopup.finishEdit();
                selectionPopup.popupView.setEnabled(false);
            }
            needsLayout = true;
            requestLayout();
        }
        if (keyboardListener != null) {
            keyboardListener.onVisibilityChanged(shown);
        }
    }

    /**
     * Always returns true so the view keeps receiving the rest of the gesture. Touch-down marks
     * the touch active; touch-up ends it unless a long press is in progress, in which case inertia
     * starts instead. Both detectors see every event, the scale detector first.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (destroyed) {
            return true;
        }
        // Views other than DocListPagesView with no attached pages swallow touches without acting
        // on them.
        if (!(this instanceof DocListPagesView)) {
            if (getChildCount() <= 0) {
                return true;
            }
        }
        useScrollClamp = true;
        if (((event.getAction()) & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
            touchActive = true;
        }
        if (((event.getAction()) & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
            if (longPressActive) {
                startInertia();
            } else {
                touchActive = false;
            }
        }
        if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_MOVE) {
            if (longPressActive) {
                handleLongPressMove(event);
            }
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    /**
     * Reports a change when reflow mode, scale or scroll differ from the last snapshot, or when
     * needsLayout is set; needsLayout is consumed, and the snapshot is refreshed whenever a change
     * is reported.
     */
    public boolean hasLayoutChanged() {
        boolean changed = (lastReflowMode != reflowMode) ||
                (scale != lastScale)
                || (lastScrollX != getScrollX())
                || (lastScrollY != getScrollY());
        if (needsLayout) {
            changed = true;
            needsLayout = false;
        }
        if (changed) {
            lastScale = scale;
            lastScrollX = getScrollX();
            lastScrollY = getScrollY();
        }
        return changed;
    }

    public void scrollToPage(final int position, RectF rect, final boolean scroll) {
        scrollPageRectIntoView(position, rect, scroll, 0);
    }

    /**
     * Maps the rectangle's bottom-left corner to view coordinates (page-local point plus the
     * page's child rect, minus scroll). If that point is outside the visible band, shrunk by
     * borderPixels, it scrolls so the point lands in the middle. With a band from 0 to 1000 and
     * the point at y 1300, dy is 500 - 1300 = -800, which smoothScrollBy turns into scrolling down
     * by 800.
     */
    public void scrollPageRectIntoView(final int position, RectF rect, final boolean scroll, int borderPixels) {
        Rect visibleRect = new Rect();
        getGlobalVisibleRect(visibleRect);
        // Moves the band to top 0 because the point is measured relative to this view, not the
        // screen.
        visibleRect.offset(0, -visibleRect.top);
        visibleRect.inset(borderPixels, borderPixels);
        PageView pageView = (PageView) getPageView(position);
        Point point = pageView.toLocalPoint((int) rect.left, (int) rect.bottom);
        Rect parentRect = pageView.getChildRect();
        point.y += parentRect.top;
        point.y -= getScrollY();
        point.x += parentRect.left;
        point.x -= getScrollX();
        int dy = 0;
        int dx = 0;
        if (!(point.y >= visibleRect.top && point.y <= visibleRect.bottom)) {
            dy = ((visibleRect.bottom + visibleRect.top) / 2) - point.y;
        }
        if (scroll && !(point.x >= visibleRect.left && point.x <= visibleRect.right)) {
            dx = ((visibleRect.right + visibleRect.left) / 2) - point.x;
        }
        Point scroll2 = new Point(dx, dy);
        smoothScrollBy(scroll2.x, scroll2.y, 400);
    }

    /**
     * Starts the Scroller from 0,0 and resets the consumed origin, so run() turns scroller
     * positions into per-frame deltas. A zero move starts no animation and posts no frame.
     */
    public void smoothScrollBy(int x, int y, int duration) {
        if (x != 0 || y != 0) {
            scrollOriginY = 0;
            scrollOriginX = 0;
            scroller.startScroll(0, 0, x, y, duration);
            post(this);
        }
    }

    /**
     * AdapterView item selection is not supported; selection goes through the document instead.
     */
    @Override
    public void setSelection(int position) {
        throw new UnsupportedOperationException(getContext().getString(R.string.unsupported_operation));
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        this.adapter = (DocumentRef) adapter;
        requestLayout();
    }

    @Override
    public Adapter getAdapter() {
        return adapter;
    }

    public int getBorderColor() {
        return host.getBorderColor();
    }

    public SODoc getDoc() {
        return doc;
    }

    public void setDoc(SODoc doc) {
        this.doc = doc;
    }

    public HistoryStack getHistory() {
        return history;
    }

    public int getMostVisiblePage() {
        return mostVisiblePage;
    }

    /**
     * Returns 0 until an adapter is set, so page loops do nothing before setAdapter.
     */
    public int getPageCount() {
        return getAdapter() == null ? 0 : getAdapter().getCount();
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public int getStartPage() {
        return startPageIndex;
    }

    public void setStartPage(int startPageIndex) {
        this.startPageIndex = startPageIndex;
    }

    public void setHost(PageHost host) {
        this.host = host;
    }

    public void setShowKeyboardListener(ShowKeyboardListener listener) {
        keyboardListener = listener;
    }

    /**
     * Scales the vertical scroll by the same factor so the content under the top edge stays
     * roughly in place; a scrollY of 400 at factor 1.25 becomes 500. The horizontal scroll is
     * kept.
     */
    public final void applyZoom(float factor) {
        scale *= factor;
        applyScaleToPages();
        int yy = (int) (getScrollY() * factor);
        scrollTo(getScrollX(), yy);
        requestLayout();
    }

    /**
     * Pages are marked valid when the first bitmap exists, so the array must hold at least one
     * element.
     */
    public void setBitmaps(SOBitmap[] bitmaps) {
        setValid(bitmaps[0] != null);
        pageBitmaps = bitmaps;
    }

    /**
     * Lays out all pages in a grid of rows, attaching visible ones and detaching others, then
     * updates selection handles, the popup, rendering and any pending page jumps.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (destroyed) {
            return;
        }
        // A hidden view has no visible area to measure, so nothing is placed.
        if (!isShown()) return;
        int pageCount = getPageCount();
        // In reflow mode the column cap comes from doc.r() instead of the adapter count.
        if (reflowMode) {
            pageCount = doc.r();
        }
        if (getPageCount() == 0) {
            return;
        }
        // The pending scroll is applied before the change test, so a pan by itself is enough to
        // relayout. It goes through the overridden scrollBy, so it is clamped to the content.
        scrollBy(-pendingScrollX, -pendingScrollY);
        pendingScrollY = 0;
        pendingScrollX = 0;
        if (!hasLayoutChanged()) {
            return;
        }
        scrollPoint.set(getScrollX(), getScrollY());
        getGlobalVisibleRect(visibleRect);
        // visibleRect is moved to the scroll position so it can be compared with page rectangles
        // in content coordinates.
        visibleRect.offsetTo(scrollPoint.x, scrollPoint.y);
        int pagesWide;
        maxPageWidth = 0;
        for (int i = 0; i < getPageCount(); i++) {
            PageView view = (PageView) getPageView(i);
            maxPageWidth = Math.max(maxPageWidth, view.getUnscaledWidth());
        }
        int maxPageScaledWidth = (int) (maxPageWidth * scale);
        // During a long press the column count is held; otherwise a forced count from pageToScroll
        // is used, or the count that fits the width.
        if (longPressActive) {
            pagesWide = columns;
        } else {
            pagesWide = pageToScroll;
            if (pagesWide == -1) {
                int gap = (int) (scale * 20.0f);
                // Counts how many page widths plus gaps fit in the view width plus one gap. For a
                // 1080-pixel view, 600-pixel pages at scale 0.8 (480 pixels) and a 16-pixel gap:
                // (1080 + 16) / (480 + 16) = 2.2, so 2 columns. Reflow mode uses one column.
                pagesWide = (int) ((double) (visibleRect.width() + gap) / (double) (maxPageScaledWidth + gap));
                if (reflowMode) {
                    pagesWide = 1;
                }
            }
        }
        // Never more columns than pages.
        if (pagesWide > pageCount) {
            pagesWide = pageCount;
        }
        mostVisiblePage = -1;
        contentRect.setEmpty();
        int extraMargin = 0;
        // The gap opened for the dragged page is its unscaled height; the gap positions are
        // recomputed below.
        if (isMovingPageActive()) {
            extraMargin = ((PageView) getPageView(getMovingPageNumber())).getUnscaledHeight();
            movingPageIndex = -1;
            pageBelowMoving = -1;
        }
        // Loops over the larger of page count and child count so stale children beyond the page
        // count are still reached.
        int pageCount2 = Math.max(getPageCount(), getChildCount());
        int col = 0;
        int y = 0;
        int maxVisibleHeight = -1;
        int firstPlacedPage = -1;
        int maxHeightInRow = 0;
        for (int i = 0; i < pageCount2; i++) {
            PageView view = (PageView) getPageView(i);
            if (view == null) {
                removeViewAt(i);
                continue;
            }
            view.setDocView(this);
            // The page being moved is taken out of the layout and gets no slot.
            if (isMovingPageActive() && view.getPageNumber() == getMovingPageNumber()) {
                removeViewInLayout(view);
            } else {
                int w = view.getUnscaledWidth();
                int h = view.getUnscaledHeight();
                // Columns are laid out at a stride of the widest page plus 20 unscaled units;
                // column 1 with 600-wide pages starts at 620, which is 496 view pixels at scale
                // 0.8.
                int x = (maxPageWidth + 20) * col;
                int bottom = y + h;
                maxHeightInRow = Math.max(maxHeightInRow, h);
                if (isMovingPageActive()) {
                    // cellTop and cellBottom are this slot's top and bottom in view pixels, for
                    // comparison with pageDragY.
                    int cellTop = (int) (y * scale);
                    int cellBottom = (int) (bottom * scale);
                    boolean insertHere = false;
                    // The first placed page gets the gap if the drag is above it; any page gets it
                    // if the drag falls between its top and the midpoint of cellTop and
                    // cellBottom.
                    if (firstPlacedPage == -1) {
                        insertHere = pageDragY <= cellTop;
                        firstPlacedPage = i;
                    }
                    if (pageDragY >= cellTop && pageDragY <= (cellTop + cellBottom) / 2) {
                        insertHere = true;
                    }
                    if (insertHere) {
                        // leave a gap for the page being moved
                        movingPageIndex = i;
                        y += extraMargin;
                        bottom += extraMargin;
                    }
                }
                // Positions are kept unscaled and multiplied by scale here, so rounding errors do
                // not build up along a row or down the columns.
                int left = (int) (x * scale);
                int top = (int) (y * scale);
                int right = (int) ((w + x) * scale);
                int scaledBottom = (int) (bottom * scale);
                pageRect.set(left, top, right, scaledBottom);
                view.setChildRect(pageRect);
                // contentRect grows to cover every placed page, so it ends as the document's
                // scaled extent.
                if (contentRect.isEmpty()) {
                    contentRect.set(pageRect);
                } else {
                    contentRect.union(pageRect);
                }
                // intersect trims pageRect to its visible part and tells whether the page is on
                // screen; rows beyond the real page count are not attached.
                if (pageRect.intersect(visibleRect) && i < pageCount) {
                    // A detached page is added with addViewInLayout, which does not request
                    // another layout; its overlay is cleared and it is redrawn first.
                    if (view.getParent() == null) {
                        view.overlay = null;
                        view.invalidate();
                        ViewGroup.LayoutParams params = view.getLayoutParams();
                        if (params == null) {
                            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        }
                        addViewInLayout(view, 0, params, true);
                    }
                    int pageOffsetX = 0;
                    // DocListPagesView centers its pages horizontally within its width.
                    if (this instanceof DocListPagesView) {
                        pageOffsetX = (getWidth() - pageRect.width()) / 2;
                    }
                    view.layout(left + pageOffsetX, top, right + pageOffsetX, scaledBottom);
                    view.invalidate();
                    // The page with the tallest visible part becomes the most visible page; on a
                    // tie, the earlier page keeps it.
                    if (view.getGlobalVisibleRect(visiblePageRect)) {
                        int visibleHeight = visiblePageRect.height();
                        if (visibleHeight > maxVisibleHeight) {
                            mostVisiblePage = i;
                            maxVisibleHeight = visibleHeight;
                        }
                    }
                } else {
                    // Off-screen pages leave the hierarchy but stay in viewCache for reuse.
                    removeViewInLayout(view);
                }
                // After the last column of a row, y moves down by the tallest page in the row (by
                // this page's height in reflow mode) plus a 20-unit gap.
                col++;
                if (col >= pagesWide) {
                    if (getReflowMode()) {
                        y += h;
                    } else {
                        y += maxHeightInRow;
                    }
                    y += 20;
                    col = 0;
                    maxHeightInRow = 0;
                }
                // If the drag point lies between this page's vertical middle and its bottom plus
                // one gap, the gap opens below this page instead.
                if (isMovingPageActive()) {
                    int gap = (int) (scale * 20.0f);
                    if (pageDragY >= (top + scaledBottom) / 2 && pageDragY <= scaledBottom + gap) {
                        pageBelowMoving = i;
                        y += extraMargin;
                    }
                }
            }
        }
        restoreMostVisiblePage();
        boolean relayout = false;
        // When a pinch changes the column count, the content is recentered horizontally and the
        // previous most visible page is brought back, and another layout is scheduled.
        if (scaling && pagesWide >= 1 && columns >= 1 && columns != pagesWide) {
            int centerMove = contentRect.centerX() - visibleRect.centerX();
            scrollBy(centerMove, 0);
            if (restorePage != -1) {
                jumpToPage(restorePage, true);
            }
            relayout = true;
        }
        // The column count and most visible page are stored for the next pinch and the next
        // layout.
        columns = pagesWide;
        layoutBounds.set(contentRect);
        restorePage = mostVisiblePage;
        updateSelectionHandles();
        if (selectionPopup != null) {
            selectionPopup.updatePosition();
        }
        if (firstLayout) {
            PageView firstPage = (PageView) getPageView(0);
            firstLayout = false;
        }
        scrollToStartPage();
        requestRender();
        // The extra layout is posted because requesting a layout from inside onLayout would not
        // run it again in this pass.
        if (relayout) {
            Handler handler = new Handler();
            handler.post(new Runnable() {
                public void run() {
                    requestFullLayout();
                }
            });
        }
        // The pending jump is cleared before posting so it runs once, after this layout has given
        // every page its rectangle.
        final int pending = this.pendingPageJump;
        if (pending != -1) {
            pendingPageJump = -1;
            Handler handler2 = new Handler();
            handler2.post(new Runnable() {
                public void run() {
                    int docPageCount = doc.r();
                    scrollToPageIndex(pending, pending == docPageCount - 1, false);
                }
            });
        }
    }

    /**
     * startPageIndex counts from 1, so page 3 scrolls to the top of page index 2. It is reset to 0
     * first so the jump runs once, and the scroll is posted to run after the current layout.
     */
    public void scrollToStartPage() {
        int page = getStartPage();
        if (page > 0) {
            setStartPage(0);
            Handler handler = new Handler();
            final int jumpToPage = page;
            handler.post(new Runnable() {
                public void run() {
                    PageView pageView = (PageView) getPageView(jumpToPage - 1);
                    int y = pageView.getChildRect().top;
                    scrollBy(0, y);
                    requestLayout();
                }
            });
        }
    }

    /**
     * Starts one render pass for the pages that are attached and shown, using the next shared
     * bitmap in turn.
     */
    public final void renderVisiblePages() {
        // Cleared at the start so a request that arrives while this pass runs starts a new pass
        // from the last callback.
        renderQueued = false;
        if (areBitmapsReady()) {
            bitmapIndex++;
            if (bitmapIndex >= pageBitmaps.length) {
                bitmapIndex = 0;
            }
            final ArrayList<PageView> visible = new ArrayList<>();
            for (int i = 0; i < getPageCount(); i++) {
                PageView view = (PageView) getPageView(i);
                if (view.getParent() != null && view.isShown()) {
                    visible.add(view);
                }
            }
            final long t = System.currentTimeMillis();
            for (final PageView v : visible) {
                // If the bitmaps become unusable partway, for example after destroy, the remaining
                // pages are not started.
                if (!areBitmapsReady()) {
                    return;
                }
                pendingRenders++;
                // Each page renders into the same shared bitmap; the pending count goes up before
                // the render starts.
                v.renderBitmap(pageBitmaps[bitmapIndex], new com.artifex.solib.o() {
                    @Override
                    public void a(int result) {
                        pendingRenders--;
                        // When the last render of the pass calls back, the pages of the pass drop
                        // their render state and redraw together, and a queued request starts the
                        // next pass.
                        if (pendingRenders == 0) {
                            for (PageView v : visible) {
                                v.clearRenderState();
                                v.invalidate();
                            }
                            if (renderQueued) {
                                renderVisiblePages();
                            }
                        }
                    }
                });
            }
        }
    }

    public void setValid(boolean valid) {
        for (int i = 0; i < getPageCount(); i++) {
            ((PageView) getPageView(i)).setValid(valid);
        }
    }

    /**
     * Handles must exist before the popup is created; the layout passed in holds the handles and
     * the preview image.
     */
    public void setup(RelativeLayout selectionLayer) {
        setupHandles(selectionLayer);
        createSelectionPopup();
    }

    /**
     * Handle kinds: 1 and 2 are the selection start and end, 3 to 6 the top-left, top-right,
     * bottom-left and bottom-right corners, 7 the move handle and 8 the rotate handle. The
     * half-transparent preview image is added to the same layout, hidden until a drag starts.
     */
    public void setupHandles(RelativeLayout parent) {
        startHandle = createHandle(parent, 1);
        endHandle = createHandle(parent, 2);
        selectionImage = new ImageView(getContext());
        selectionImage.setAlpha(0.5f);
        parent.addView(selectionImage);
        selectionImage.setVisibility(GONE);
        selectionImage.setAdjustViewBounds(false);
        selectionImage.setScaleType(ImageView.ScaleType.FIT_XY);

        cornerTopLeft = createHandle(parent, 3);
        cornerTopRight = createHandle(parent, 4);
        cornerBottomLeft = createHandle(parent, 5);
        cornerBottomRight = createHandle(parent, 6);

        moveHandle = createHandle(parent, 7);
        rotateHandle = createHandle(parent, 8);
    }

    /**
     * Kinds 7 and 8 get their own layouts; the rest share one. Handles start inactive and report
     * drags to this view.
     */
    public final DragHandle createHandle(RelativeLayout parent, int kind) {
        DragHandle handle;
        if (kind == 7) {
            handle = new DragHandle(getContext(), R.layout.drag_handle_move, kind);
        } else if (kind == 8) {
            handle = new DragHandle(getContext(), R.layout.drag_handle_rotate, kind);
        } else {
            handle = new DragHandle(getContext(), R.layout.drag_handle, kind);
        }
        parent.addView(handle);
        handle.setActive(false);
        handle.setDragHandleListener(this);
        return handle;
    }

    /**
     * Marks a render as wanted and starts a pass only if none is in flight; otherwise the running
     * pass picks it up. setBitmaps must have been called before this runs.
     */
    public void requestRender() {
        if (pageBitmaps[0] != null) {
            renderQueued = true;
            if (pendingRenders == 0) {
                renderVisiblePages();
            }
        }
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    /**
     * A touch-down that stops a running scroll animation is treated as a stop, not as a tap.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        if (!scroller.isFinished()) {
            ignoreTap = true;
            scroller.forceFinished(true);
        }
        return true;
    }

    /**
     * Handles are hidden while zooming. The reflow width is captured from page 0 once per reflow
     * setting, and any pan not yet applied is dropped so it is not mixed with the zoom offset.
     */
    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        scaling = true;
        hideSelectionHandles();
        if (reflowWidth == -1) {
            reflowWidth = getReflowWidth();
        }
        pendingScrollY = 0;
        pendingScrollX = 0;
        return true;
    }

    /**
     * Keeps the content point under the pinch focus still while the scale changes.
     */
    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        if (longPressActive) return true;
        float previousScale = scale;
        scale = scale * detector.getScaleFactor();
        float maxScale = getMaxScale();
        // The scale is held between 0.15 and getMaxScale(); if clamping leaves it unchanged, no
        // relayout happens.
        if (scale < 0.15f) scale = 0.15f;
        if (scale > maxScale) scale = maxScale;
        if (scale == previousScale) return true;
        applyScaleToPages();
        float focusX = detector.getFocusX();
        float focusY = detector.getFocusY();
        int oldScrollX = getScrollX();
        int oldScrollY = getScrollY();
        // For focus x 200, scrollX 100 and factor 1.1, the content point at 300 moves to 330, so
        // 300 - 330 = -30 is added; onLayout then scrolls right by 30 and the point stays under
        // the fingers.
        pendingScrollX += ((int) focusX + oldScrollX) - ((int) focusX + oldScrollX) * detector.getScaleFactor();
        pendingScrollY += ((int) focusY + oldScrollY) - ((int) focusY + oldScrollY) * detector.getScaleFactor();
        requestLayout();
        return true;
    }

    /**
     * Pushes the current scale to every page, creating page views that do not exist yet.
     */
    public void applyScaleToPages() {
        for (int i = 0; i < getPageCount(); i++) {
            ((PageView) getPageView(i)).setNewScale(scale);
        }
    }

    /**
     * Snaps the zoom when the pinch ends: in reflow mode the document is reflowed for the new
     * width, otherwise the scale is reset so the current columns fill the view width.
     */
    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        updateHandleStates();
        if (contentRect == null
                || contentRect.width() == 0
                || contentRect.height() == 0) return;
        Rect visibleRect = new Rect();
        getGlobalVisibleRect(visibleRect);
        // Content at least as wide as the view with zero columns is left as the pinch left it.
        if (!reflowMode && columns == 0 && contentRect.width() >= visibleRect.width()) {
            scaling = false;
            return;
        }
        SODoc doc = getDoc();
        final int pageCount = getPageCount();
        final int docPageCount = reflowMode ? this.doc.r() : pageCount;
        float widthRatio = (float) visibleRect.width() / (float) contentRect.width();
        float heightRatio = (float) visibleRect.height() / (float) contentRect.height();
        if (reflowMode) {
            final NUIDocView cv = NUIDocView.currentInstance;
            // In reflow mode every page is first given page 0's zoom, rotation and size, in this
            // view and in the side list if there is one.
            cv.docView.syncReflowPages();
            if (cv.hasSideList()) {
                cv.docListPagesView.syncReflowPages();
            }
            final int scrollX = getScrollX();
            final int scrollY = getScrollY();
            float reflowWidthRatio = NUIDocView.currentInstance.isSideListVisible() ? getContext().getResources().getInteger(R.integer.zoom_base) / 100f : 1f;
            // The anchor is the captured reflow width divided by the new scale, reduced by
            // zoom_base / 100 while the side list is visible; it is passed with 2 to doc.a.
            final float anchor = reflowWidthRatio * reflowWidth / scale;
            doc.a(2, anchor);
            final ViewTreeObserver observer = getViewTreeObserver();
            observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                public void onGlobalLayout() {
                    observer.removeOnGlobalLayoutListener(this);
                    // After the reflow layout, the horizontal scroll returns to 0 and the vertical
                    // scroll is multiplied by the previous anchor over the new one.
                    float ratio = reflowScaleAnchor / anchor;
                    scrollBy(-scrollX, -(scrollY - (int) (ratio * scrollY)));
                    reflowScaleAnchor = anchor;
                }
            });
        } else {
            float scaleFactor = Math.min(widthRatio, heightRatio);
            // The new scale is the visible width divided by the value ScaleMath.ratio gives for
            // the current columns, the 20-unit gap and the combined page width.
            this.scale = (float) visibleRect.width() / ScaleMath.ratio(columns, -1, 20, maxPageWidth * columns);
            applyScaleToPages();
            pendingScrollX = 0;
            pendingScrollY = 0;
            int scrollY = getScrollY();
            // Keeps the view's vertical center at the same relative place: with a 1000-pixel view,
            // scrollY 1500 and widthRatio 1.2, the target is (500 + 1500) * 1.2 - 500 = 1900. If
            // the content will be shorter than the view, the target is 0.
            int scrollableHeight = (int) ((visibleRect.height() / 2 + scrollY) * widthRatio - visibleRect.height() / 2);
            if ((int) (scaleFactor * layoutBounds.height()) < visibleRect.height()) {
                scrollableHeight = 0;
            }
            final int finalScrollTarget = scrollableHeight;
            final ViewTreeObserver observer = getViewTreeObserver();
            observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    observer.removeOnGlobalLayoutListener(this);
                    scrollTo(0, finalScrollTarget);
                    requestLayout();
                }
            });
            requestLayout();
        }
        // Clearing this lets onScroll and onFling act again.
        scaling = false;
    }

    /**
     * Pans are ignored while pinching, during a long press, while a handle is dragged and while an
     * animation runs. Reflow mode locks horizontal movement. The distance is added to the pending
     * scroll with inverted sign because onLayout applies it negated.
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (scaling) {
            return true;
        }
        if (longPressActive) {
            return true;
        }
        if (handleDragging) {
            return true;
        }
        if (!scroller.isFinished()) {
            return true;
        }
        if (reflowMode) {
            distanceX = 0;
        }
        pendingScrollX -= distanceX;
        pendingScrollY -= distanceY;
        ((NUIDocView.ScrollHandler) scrollListener).onScrollEvent(-1);
        requestLayout();
        return true;
    }

    /**
     * Marks the tap state as a long press and clears the waiting tap, so the next tap is not taken
     * as a second tap.
     */
    @Override
    public void onLongPress(MotionEvent e) {
        tapState = 2;
        if (!ignoreTap && configOptions.b()) {
            onLongPressAt(e.getX(), e.getY());
        }
        lastTapTime = 0;
    }

    /**
     * Starts a Scroller fling from 0,0 with an unbounded range; the clamp in scrollBy keeps the
     * content in view. A fresh fling starts with an empty averaging history, and horizontal
     * velocity is dropped when horizontal flings are not allowed.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (scaling) {
            return true;
        }
        if (!scroller.isFinished()) {
            return true;
        }
        flinging = true;
        int fX = (int) velocityX;
        int fY = (int) velocityY;
        if (!allowsHorizontalFling()) fX = 0;
        flingHistory.samples.clear();
        scroller.forceFinished(true);
        scrollOriginY = 0;
        scrollOriginX = 0;
        scroller.fling(0, 0, fX, fY, -Integer.MAX_VALUE, Integer.MAX_VALUE, -Integer.MAX_VALUE, Integer.MAX_VALUE);
        post(this);
        return true;
    }

    /**
     * Reflow mode pages only move vertically.
     */
    public boolean allowsHorizontalFling() {
        return !reflowMode;
    }

    /**
     * A second tap within 300 ms of the first acts like a long press at the first tap's position
     * (taps at 1000 ms and 1250 ms are 250 ms apart, so they count). Otherwise the tap is stored
     * as the first of a possible pair, handled, and reported to the scroll listener.
     */
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        long now = System.currentTimeMillis();
        if (lastTapTime != 0 && now - lastTapTime < 300) {
            tapState = 2;
            if (!ignoreTap && configOptions.b()) {
                onLongPressAt(lastTapX, lastTapY);
            }
            lastTapTime = 0;
        } else {
            lastTapTime = now;
            lastTapX = e.getX();
            lastTapY = e.getY();
            if (!ignoreTap) {
                handleTap(lastTapX, lastTapY);
                ((NUIDocView.ScrollHandler) scrollListener).onScrollEvent(0);
            }
            tapState = 1;
        }
        ignoreTap = false;
        return false;
    }

    /**
     * Decides what a tap does: with the toolbar hidden it can switch the host keyboard state;
     * otherwise it closes the popup or clears a selection if one is showing, and only then passes
     * the tap to the page under it.
     */
    public void handleTap(final float x, final float y) {
        if (((NUIDocView) host).toolbarHidden && !isInMovingPageArea(x, y)) {
            if (configOptions.a()) ((NUIDocView) host).setKeyboardState(true);
        } else {
            if (host instanceof NUIDocViewOther) return;
            if (getDoc() != null) {
                getDoc().p();
            }
            if (selectionPopup != null && selectionPopup.isVisible()) {
                DialogUtils.hideKeyboard(getContext());
                selectionPopup.hide();
            } else {
                if (clearTextSelection()) {
                    DialogUtils.hideKeyboard(getContext());
                } else {
                    final Point point = toGlobalPoint(x, y);
                    final PageView page = findPageAt(point.x, point.y, false);
                    if (page != null) {
                        // Taps that hit the page but not an editable area give the input view
                        // focus first when editing is allowed; spreadsheet views are left out of
                        // that.
                        if (!isEditableHit(point.x, point.y, page)) {
                            if (isEditable()) if (!(this instanceof DocExcelView)) {
                                requestInputFocus();
                            }
                            if (!page.tapAt(point.x, point.y, isEditable(), new PageView.PageTapListener() {
                                @Override
                                public void onGoToPage(int pageNumber, Rect rect) {
                                    // A link jump records the current position (skipped if it
                                    // overlaps the current history entry) and the destination,
                                    // then scrolls so the target's top meets the view's top.
                                    recordHistory(getScrollX(), getScrollY(), scale, true);
                                    int delta = computeScrollForRect(pageNumber, new RectF(rect.left, rect.top, rect.right, rect.bottom));
                                    recordHistory(getScrollX(), getScrollY() - delta, scale, false);
                                    RectF rf = new RectF(rect.left, rect.top, rect.right, rect.bottom);
                                    smoothScrollBy(0, computeScrollForRect(pageNumber, rf), 400);
                                }
                            })) {
                                if (!isEditable()) {
                                    return;
                                }
                                // The 500 ms delay is longer than the 300 ms double-tap window, so
                                // a second tap can change tapState before this runs and cancel the
                                // single-tap behaviour.
                                final Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (destroyed) return;
                                        if (tapState == 1 && isEditable()) {
                                            // With an active selection the keyboard is shown and
                                            // the popup follows when the keyboard appears;
                                            // otherwise the tap point is saved for scrolling once
                                            // the keyboard is up.
                                            if (page.getCurrentSelectionLimits().getIsActive()) {
                                                showKeyboardAfterTap = host.isEditing();
                                            } else {
                                                startPopupAt(point);
                                            }
                                            showKeyboard();
                                        } else {
                                            if (DialogUtils.isKeyboardShown(getContext())) DialogUtils.hideKeyboard(getContext());
                                        }
                                        tapState = 0;
                                    }
                                }, 500);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns true only when a range selection was cleared; a caret, or a selection with neither
     * start nor end, is left in place and returns false.
     */
    public boolean clearTextSelection() {
        boolean gotSelection = false;
        SOSelectionLimits sel = getSelectionLimits();
        if (sel != null) {
            if (sel.getIsCaret()
                    || (!sel.getHasSelectionStart()
                    && !sel.getHasSelectionEnd())) {
                gotSelection = false;
            } else {
                doc.clearSelection();
                gotSelection = true;
            }
        }
        return gotSelection;
    }

    public SOSelectionLimits getSelectionLimits() {
        return selectionLimits;
    }

    /**
     * The context must be an Activity. The callbacks read and write tracked-change and annotation
     * data of the current selection through the document.
     */
    public void createSelectionPopup() {
        selectionPopup = new SelectionPopup((Activity) getContext(), this, new SelectionPopup.AnnotationCallbacks() {
            @Override
            public void onCommentChanged(String text) {
                SODoc doc = getDoc();
                if (doc != null) {
                    doc.setSelectionAnnotationComment(text);
                }
            }

            @Override
            public String getAuthor() {
                SODoc doc = getDoc();
                return doc.getSelectedTrackedChangeAuthor();
            }

            @Override
            public String getComment() {
                SODoc doc = getDoc();
                String result = doc.getSelectedTrackedChangeComment();
                int type = doc.getSelectedTrackedChangeType();
                int captionId;
                // The listed change types replace the comment with a fixed caption and disable
                // editing; other types return the comment and allow editing when configOptions.b()
                // holds.
                switch (type) {
                    case 5:
                        captionId = R.string.tracked_change_type_5;
                        break;
                    case 15:
                        captionId = R.string.tracked_change_type_15;
                        break;
                    case 16:
                        captionId = R.string.tracked_change_type_16;
                        break;
                    case 17:
                        captionId = R.string.tracked_change_type_17;
                        break;
                    case 18:
                        captionId = R.string.tracked_change_type_18;
                        break;
                    case 24:
                        captionId = R.string.tracked_change_type_24;
                        break;
                    case 26:
                        captionId = R.string.tracked_change_type_26;
                        break;
                    case 28:
                        captionId = R.string.tracked_change_type_28;
                        break;
                    case 31:
                        captionId = R.string.tracked_change_type_31;
                        break;
                    case 32:
                        captionId = R.string.tracked_change_type_32;
                        break;
                    case 33:
                        captionId = R.string.tracked_change_type_33;
                        break;
                    case 36:
                        captionId = R.string.tracked_change_type_36;
                        break;
                    default:
                        selectionPopup.popupView.setEnabled(configOptions.b());
                        return result;
                }
                // these change types show a fixed caption that can't be edited
                result = getContext().getString(captionId);
                selectionPopup.popupView.setEnabled(false);
                return result;
            }

            @Override
            public String getDate() {
                SODoc doc = getDoc();
                return doc.getSelectedTrackedChangeDate();
            }
        });
    }

    /**
     * With no options set, editing is allowed.
     */
    public boolean isEditable() {
        return (configOptions == null || configOptions.b());
    }

    public void onLongPressAt(float x, float y) {
        if (!((NUIDocView) host).toolbarHidden) {
            selectWordAt(x, y);
        }
    }

    /**
     * Extends the selection while the finger moves during a long press, once the finger has moved
     * far enough.
     */
    public void handleLongPressMove(MotionEvent event) {
        Log.e("DocView", "onLongPressMoving: " + event.getAction());
        if (!isEditable()) {
            return;
        }
        if (panning) {
            return;
        }
        Point point = toGlobalPoint((int) event.getX(), (int) event.getY());
        hitPage = findPageAt(point.x, point.y, false);
        if (hitPage == null) {
            return;
        }
        if (!dragMoved) {
            float minMovement = DialogUtils.dpToPx(0f);
            if (Math.abs(event.getX() - 0) >= minMovement || Math.abs(event.getY() - 0) >= minMovement) {
                dragMoved = true;
            }
        }
        if (!dragMoved) {
            return;
        }
        // The selection point is taken 35 dp above the finger so the point being selected is not
        // hidden under it.
        int FINGER_SIZE = DialogUtils.dpToPx(35f);
        Point pagePoint = hitPage.toPageCoords(point.x, point.y - FINGER_SIZE);
        SOHyperlink link = hitPage.page.objectAtPoint(pagePoint.x, pagePoint.y);
        // Points on a link or page target are skipped; elsewhere the page selects with mode 3 at
        // the point.
        if (link == null || (link.url == null && link.pageNum == -1)) {
            hitPage.page.select(3, pagePoint.x, pagePoint.y);
        }
        forceLayout();
        requestInputFocus();
        showKeyboard();
    }

    /**
     * Saves the page and page-local point only while the host is editing; both are cleared first
     * so a tap outside editing leaves nothing behind.
     */
    public void startPopupAt(Point point) {
        PageView page = findPageAt(point.x, point.y, false);
        if (page != null) {
            dragStartPage = null;
            dragStartPoint = null;
            if (host.isEditing()) {
                dragStartPage = page;
                dragStartPoint = page.toPageCoordsLocal(point);
            }
        }
    }

    /**
     * Hit-tests the page under the point and asks it to select with mode 2 there; the keyboard is
     * requested only when editing is allowed.
     */
    public void selectWordAt(float x, float y) {
        if (host instanceof NUIDocViewOther) return;
        Point globalPoint = toGlobalPoint(x, y);
        PageView page = findPageAt(globalPoint.x, globalPoint.y, false);
        if (page == null) {
            return;
        }
        if (page.hitTest(globalPoint.x, globalPoint.y)) {
            Point localPoint = page.toPageCoords(globalPoint.x, globalPoint.y);
            page.page.select(2, localPoint.x, localPoint.y);
            NUIDocView.currentInstance.setKeyboardState(true);
            if (!isEditable()) return;
            requestInputFocus();
            showKeyboard();
        }
    }

    /**
     * Endpoint handles are hidden regardless of editing; corner, move and rotate handles are only
     * touched when editing is allowed.
     */
    public void hideSelectionHandles() {
        if (startHandle != null) startHandle.setActive(false);
        if (endHandle != null) endHandle.setActive(false);
        setHandlesVisible(false);
        if (isEditable()) if (moveHandle != null) moveHandle.setActive(false);
        if (isEditable()) if (rotateHandle != null) rotateHandle.setActive(false);
    }

    public final void setHandlesVisible(boolean visible) {
        if (isEditable()) {
            if (cornerTopLeft != null) cornerTopLeft.setActive(visible);
            if (cornerTopRight != null) cornerTopRight.setActive(visible);
            if (cornerBottomLeft != null) cornerBottomLeft.setActive(visible);
            if (cornerBottomRight != null) cornerBottomRight.setActive(visible);
        }
    }

    /**
     * Moves the preview image to x, y with size w by h in view coordinates, shifted back inside
     * the start page's visible bounds. If the left edge is at 30 on screen and the page starts at
     * 50, x moves right by 20.
     */
    public final void positionSelectionImage(int x, int y, int w, int h) {
        final PageView page = startPage;
        if (page == null) return;
        Rect rPage = page.getVisibleBounds();

        Rect rFloater = new Rect(x, y, x + w, y + h);
        int[] origin = new int[2];
        getLocationOnScreen(origin);
        rFloater.offset(origin[0], origin[1]);
        if (rFloater.left < rPage.left) {
            int intrusion = rPage.left - rFloater.left;
            x += intrusion;
        }
        if (rFloater.right > rPage.right) {
            int intrusion = rFloater.right - rPage.right;
            x -= intrusion;
        }
        if (rFloater.top < rPage.top) {
            int intrusion = rPage.top - rFloater.top;
            y += intrusion;
        }
        if (rFloater.bottom > rPage.bottom) {
            int intrusion = rFloater.bottom - rPage.bottom;
            y -= intrusion;
        }
        dragBounds.set(x, y, x + w, y + h);

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) selectionImage.getLayoutParams();
        // If the image would pass the view's bottom or right edge, that overflow is set as a
        // negative margin; with y 900, h 200 and a 1000-pixel height the bottom margin is -100.
        int intrusion = y + h - getHeight();
        int bottom = 0;
        int right = 0;
        if (intrusion > 0) bottom -= intrusion;
        intrusion = x + w - getWidth();
        if (intrusion > 0) right -= intrusion;
        lp.setMargins(x, y, right, bottom);
        lp.width = w;
        lp.height = h;
        selectionImage.setLayoutParams(lp);
        selectionImage.invalidate();
        selectionImage.setVisibility(VISIBLE);
    }

    /**
     * Marks panning so long-press selection stops, and posts an InertiaRunnable at once with the
     * current time and scale.
     */
    public void startInertia() {
        float currentScale = scale;
        panning = true;
        pendingAnimation = false;
        final long t = System.currentTimeMillis();
        final Handler handler = new Handler();
        handler.postDelayed(new InertiaRunnable(this, t, currentScale, 0.0f, handler, true), 0);
    }

    /**
     * Endpoint handles only set the dragging flag. Other handles capture the selection box, a
     * bitmap of the selection for the preview, the box corners in view coordinates, the start
     * rotation and the handle's position, then hide the handles until the drag ends. Without
     * selection limits on the start page, the drag is cancelled.
     */
    @Override
    public void onStartDrag(DragHandle handle) {
        Log.e("DocView", "onStartDrag: " + handle.getPosition());
        handleDragging = true;
        if (!handle.isEndpointHandle()) {
            if (startPage == null || startPage.getSelectionLimits() == null) {
                handleDragging = false;
                return;
            }
            selectionBounds = startPage.getSelectionLimits().getBox();
            selectionBitmap = getDoc().getSelectionAsBitmap();
            selectionImage.setImageBitmap(selectionBitmap != null ? selectionBitmap.a() : null);
            SOSelectionLimits sel = getSelectionLimits();
            Point startPt = startPage.toLocalPoint((int) (sel.getBox().left), (int) (sel.getBox().top));
            startPt.offset(startPage.getLeft(), startPage.getTop());
            handleStart = startPt;
            handleStart.offset(-getScrollX(), -getScrollY());
            handleEnd = startPage.toLocalPoint((int) (sel.getBox().right), (int) (sel.getBox().bottom));
            handleEnd.offset(startPage.getLeft(), startPage.getTop());
            handleEnd.offset(-getScrollX(), -getScrollY());
            dragOffset = getDoc().M();
            touchDownPoint.set(handle.getPosition().x, handle.getPosition().y);
            selectionRotation = getDoc().getSelectionRotation();
            handleRotation = 0;
            selectionImage.setRotation(0f);
            positionSelectionImage(handleStart.x, handleStart.y, handleEnd.x - handleStart.x, handleEnd.y - handleStart.y);
            dragBoundsOrigin.set(dragBounds);
            hideSelectionHandles();
        }
    }

    /**
     * Converts a page point to view coordinates, centers the handle on it and moves the handle by
     * the change from its last position, which avoids a layout pass.
     */
    public void positionHandle(DragHandle handle, PageView page, int x, int y) {
        if (handle == null) return;
        Point pagePoint = page.toLocalPoint(x, y);
        pagePoint.offset(page.getChildRect().left, page.getChildRect().top);
        pagePoint.offset(-getScrollX(), -getScrollY());
        int dy = 0;
        int dx = 0;
        handle.measure(0, 0);
        pagePoint.offset(-handle.getMeasuredWidth() / 2, -handle.getMeasuredHeight() / 2);
        ImageView handleImage = (ImageView) handle.findViewById(R.id.handle_image);
        if (handleImage != null) {
            double k = handleImage.getDrawable().getIntrinsicHeight();
            double s = handleImage.getScaleY();
            // shift the handle diagonally so its tip sits on the corner
            int offset = (int) (k * s * 0.707 / 2);
            if (handle.handleKind == 1
                    || handle.handleKind == 3
                    || handle.handleKind == 5) {
                dx = -offset;
            } else {
                dx = offset;
            }
            if (handle.handleKind == 1
                    || handle.handleKind == 3
                    || handle.handleKind == 4) {
                dy = -offset;
            } else {
                dy = offset;
            }
        }
        Point delta = new Point(dx, dy);
        pagePoint.offset(delta.x, delta.y);
        int cursorX = pagePoint.x;
        int cursorY = pagePoint.y;
        handle.offsetLeftAndRight(cursorX - handle.lastX);
        handle.offsetTopAndBottom(cursorY - handle.lastY);
        handle.lastX = cursorX;
        handle.lastY = cursorY;
        handle.invalidate();
    }

    /**
     * Rebuilds the selection from the document: finds the start and end pages, merges their
     * selection limits, scrolls to the selection if the popup is not showing, refreshes page
     * sizes, and resets handles and popup.
     */
    public void refreshSelection() {
        if (getDoc() == null) return;
        startPage = null;
        endPage = null;
        selectionLimits = null;
        int startPageIndex = getDoc().P();
        int endPageIndex = getDoc().Q();

        // Pages are only read when the first index from P() is not after the second from Q() and
        // doc.r() is positive; the limits of every page in that range are merged into the first
        // non-null one.
        if (startPageIndex <= endPageIndex && getDoc().r() > 0) {
            startPage = (PageView) getPageView(startPageIndex);
            endPage = (PageView) getPageView(endPageIndex);
            for (int i = startPageIndex; i < endPageIndex + 1; i++) {
                PageView p = (PageView) getPageView(i);
                SOSelectionLimits selectionLimits = p.getSelectionLimits();
                if (selectionLimits != null) {
                    if (this.selectionLimits == null) {
                        this.selectionLimits = selectionLimits;
                    } else {
                        this.selectionLimits.combineWith(selectionLimits);
                    }
                }
            }
        }
        boolean popupShowing = selectionPopup != null && selectionPopup.isVisible();
        if (!popupShowing) {
            showSelectionPopup();
        }
        boolean reflowScaleChanged = false;
        for (int i = 0; i < getPageCount(); i++) {
            PageView page = (PageView) getPageView(i);
            boolean scaleChanged = false;
            // A page whose size at its zoom has changed triggers one full layout after the loop,
            // so the other pages move to match.
            if (page.page != null && page.pageSize != null) {
                int oldWidth = page.pageSize.x;
                int oldHeight = page.pageSize.y;
                page.pageSize = page.page.sizeAtZoom(page.zoom);
                if (page.pageSize != null) {
                    if (page.pageSize.x != oldWidth
                            || page.pageSize.y != oldHeight) {
                        scaleChanged = true;
                    }
                }
            }
            if (scaleChanged) {
                reflowScaleChanged = true;
            }
            page.setNewScale(scale);
        }
        if (reflowScaleChanged) {
            forceLayout();
        }
        resetSelectionBitmap();
        updateSelectionPopup();
    }

    public final InputView getInputView() {
        return ((NUIDocView) host).getInputView();
    }

    public void showKeyboard() {
        if (getInputView() != null) {
            getInputView().keyboardHelper.setActive(true);
        }
    }

    /**
     * Both moving-page hooks report no moving page here, so the moving-page branches in onLayout
     * do not run in this class unless a subclass overrides them.
     */
    public boolean isMovingPageActive() {
        return false;
    }

    public int getMovingPageNumber() {
        return -1;
    }

    /**
     * Turns a page number into a target index from the gap left by the last layout. With a gap
     * above index 3, pages up to 3 map to 2 and later pages to 3; with a gap below index 4, page 6
     * maps to 5 and page 2 to 4. With no gap the result is doc.r() minus one.
     */
    public final int resolveDragPage(int pageNumber) {
        if (movingPageIndex == -1) {
            if (pageBelowMoving == -1) {
                return getDoc().r() - 1;
            } else {
                return pageNumber > pageBelowMoving ? pageBelowMoving + 1 : pageBelowMoving;
            }
        } else {
            return pageNumber <= movingPageIndex ? movingPageIndex - 1 : movingPageIndex;
        }
    }

    public boolean isInMovingPageArea(float x, float y) {
        return false;
    }

    /**
     * Consumes the two one-shot flags first, so each applies to one update only.
     */
    public void updateSelectionPopup() {
        boolean createComplete = pendingPopup;
        pendingPopup = false;
        boolean requestFocus = focusOnFinish;
        focusOnFinish = false;
        // When the selection has a popup or can be reviewed, the popup follows the selection.
        // Right after the popup is created, the view scrolls so the popup fits: a popup bottom at
        // 1100 in a 1000-pixel view gives -100, and the content moves up by 100.
        if (getDoc().getSelectionHasAssociatedPopup()
                || getDoc().selectionIsReviewable()) {
            tapState = 0;
            SOSelectionLimits sel = getSelectionLimits();
            selectionPopup.setTarget(sel, startPage);
            selectionPopup.updatePosition();
            if (createComplete && selectionPopup != null && selectionPopup.isVisible()) {
                Rect globalRect = new Rect();
                getGlobalVisibleRect(globalRect);
                globalRect.offset(-globalRect.left, -globalRect.top);
                SelectionPopup sp = selectionPopup;
                float scrollX = 0;
                float scrollY = 0;
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) sp.contentView.getLayoutParams();
                Rect popupRect = new Rect();
                popupRect.left = (int) params.leftMargin;
                popupRect.top = (int) params.topMargin;
                popupRect.right = (int) params.leftMargin + sp.contentView.getMeasuredWidth();
                popupRect.bottom = (int) params.topMargin + sp.contentView.getMeasuredHeight();
                if (popupRect.top < globalRect.top) {
                    scrollY = globalRect.top - popupRect.top;
                }
                if (popupRect.bottom > globalRect.bottom) {
                    scrollY = globalRect.bottom - popupRect.bottom;
                }
                if (popupRect.left < globalRect.left) {
                    scrollX = globalRect.left - popupRect.left;
                }
                if (popupRect.right > globalRect.right) {
                    scrollX = globalRect.right - popupRect.right;
                }
                smoothScrollBy((int) scrollX, (int) scrollY, 400);
            }
            if (requestFocus) {
                selectionPopup.popupView.requestFocus();
                host.isEditing();
            }
        } else {
            // Otherwise a showing popup is hidden along with the keyboard, and showSelectionPopup
            // runs again if a popup was just being created.
            if (selectionPopup != null && selectionPopup.isVisible()) {
                DialogUtils.hideKeyboard(getContext());
                selectionPopup.hide();
                if (createComplete) showSelectionPopup();
            }
        }
    }

    /**
     * Returns the scroll that would bring the rectangle's top to the view's top in
     * smoothScrollBy's convention: a top at y 700 in the view gives -700, which scrolls down by
     * 700.
     */
    public int computeScrollForRect(int pageNumber, RectF rect) {
        Rect globalRect = new Rect();
        getGlobalVisibleRect(globalRect);
        globalRect.offset(0, -globalRect.top);
        PageView pageView = (PageView) getPageView(pageNumber);
        Point point = pageView.toLocalPoint((int) (rect.left), (int) (rect.top));
        Rect parentRect = pageView.getChildRect();
        point.y += parentRect.top;
        point.y -= getScrollY();
        int delta = globalRect.top - point.y;
        return delta;
    }

    /**
     * Returns a vertical scroll, in smoothScrollBy's convention, that shows the page. A page
     * taller than the view gets its top aligned with the view's top, or, when last is set, its
     * bottom with the view's bottom. A shorter page already fully visible needs no move; otherwise
     * it is centered, except that a page at top 0 scrolls to 0.
     */
    public Point computePageScroll(int position, boolean last) {
        Rect globalRect = new Rect();
        getGlobalVisibleRect(globalRect);
        Point dragScroll = new Point();
        dragScroll.set(getScrollX(), getScrollY());
        globalRect.offsetTo(dragScroll.x, dragScroll.y);

        Rect parentRect = ((PageView) getPageView(position)).getChildRect();
        int scrollY = 0;
        if (parentRect.height() > globalRect.height()) {
            if (last) {
                scrollY = getScrollY() - parentRect.top;
                scrollY -= parentRect.height() - globalRect.height();
            } else {
                scrollY = getScrollY() - parentRect.top;
            }
        } else {
            if (!(parentRect.top >= globalRect.top && parentRect.bottom <= globalRect.bottom)) {
                if (parentRect.top == 0) {
                    scrollY = getScrollY();
                } else {
                    // With a 1000-pixel view at scroll 0 and a page from 2000 to 2600, the result
                    // is 500 - 2300 = -1800, which scrolls down by 1800 and puts the page center
                    // at the view center.
                    scrollY = globalRect.height() / 2 + getScrollY();
                    scrollY -= (parentRect.bottom + parentRect.top) / 2;
                }
            }
        }
        return new Point(0, scrollY);
    }

    public void jumpToPage(int pageNum, boolean allowTop) {
        if (!isValidPage(pageNum)) {
            return;
        }
        scrollToPageIndex(pageNum, pageNum == getPageCount() - 1, allowTop);
    }

    /**
     * A zero result still forces a layout so the current page is reported; allowTop chooses an
     * immediate scrollBy instead of the animated scroll.
     */
    public void scrollToPageIndex(int position, boolean last, boolean allowTop) {
        Point scroll = computePageScroll(position, last);
        int scrollY = scroll.y;
        if (scrollY != 0) {
            if (allowTop) {
                scrollBy(0, scrollY);
            } else {
                smoothScrollBy(0, scrollY, 400);
            }
        } else {
            forceLayout();
        }
    }

    /**
     * Reports the most visible page to the host only during a touch and not while pinching.
     */
    public void restoreMostVisiblePage() {
        if (!touchActive) {
            return;
        }
        if (mostVisiblePage >= 0) {
            if (!scaling) {
                host.setCurrentPage(mostVisiblePage);
            }
        }
    }

    /**
     * Rendering needs a live view, a document and every shared bitmap present and not recycled.
     */
    public final boolean areBitmapsReady() {
        if (destroyed) return false;
        if (doc == null) return false;
        if (pageBitmaps == null) return false;
        for (int i = 0; i < pageBitmaps.length; i++) {
            if (pageBitmaps[i] == null) return false;
            if (pageBitmaps[i].a() == null) return false;
            if (pageBitmaps[i].a().isRecycled()) {
                return false;
            }
        }
        return true;
    }

    public void setConfigOptions(ConfigOptions options) {
        configOptions = options;
    }

    /**
     * Stores the previous mode so the next hasLayoutChanged sees the switch, and clears the
     * captured reflow width for the next pinch.
     */
    public void setReflowMode(boolean reflowMode) {
        lastReflowMode = this.reflowMode;
        this.reflowMode = reflowMode;
        this.reflowWidth = -1;
    }

    public boolean getReflowMode() {
        return reflowMode;
    }

    public int getReflowWidth() {
        PageView v = (PageView) getPageView(0);
        return v.getReflowWidth();
    }

    public void setScrollEvent(NUIDocView.ScrollEventListener listener) {
        scrollListener = listener;
    }

    public interface ShowKeyboardListener {
        void onVisibilityChanged(boolean visible);
    }

    public void onPageRendered(int position) {
    }

    /**
     * Clears the drag position and forces a layout so any gap left for a moving page closes.
     */
    public void resetMovingPage() {
        pageDragY = -1;
        needsLayout = true;
        requestLayout();
    }

    /**
     * Scrolls the selection box on the start page into view. For 500 ms after the last keystroke
     * it scrolls to a one-pixel strip at the caret edge instead: the left edge when the current
     * keyboard language is in the right-to-left list, otherwise the right edge. The language tag
     * comes from getLanguageTag on API 24 and later, and from getLocale before that.
     */
    public void showSelectionPopup() {
        if (selectionLimits == null) {
            return;
        }
        if (startPage == null) {
            return;
        }
        SOSelectionLimits sel = startPage.getSelectionLimits();
        if (sel == null) return;
        RectF box = sel.getBox();
        if (box != null) {
            int pageNum = startPage.getPageNumber();
            NUIDocView nuiDocView = (NUIDocView) host;
            // scroll to the caret edge while the user is typing
            boolean forceTopScroll = System.currentTimeMillis() - nuiDocView.lastTypingTime < 500L;
            if (forceTopScroll) {
                boolean hasRTLKeyboard = false;
                final Set<String> rtlLanguages = DialogUtils.rtlLanguages;
                final InputMethodSubtype inputMethodSubtype = ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).getCurrentInputMethodSubtype();
                if (inputMethodSubtype != null) {
                    String language;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        language = inputMethodSubtype.getLanguageTag();
                    } else {
                        language = inputMethodSubtype.getLocale();
                    }
                    hasRTLKeyboard = rtlLanguages.contains(language);
                }
                float from = hasRTLKeyboard ? box.left : box.right - 1;
                float to = hasRTLKeyboard ? box.left + 1 : box.right;
                scrollToPage(pageNum, new RectF(from, box.top, to, box.bottom), true);
            } else {
                scrollToRect(pageNum, box);
            }
        }
    }

    public boolean isEditableHit(float x, float y, PageView page) {
        return false;
    }

    /**
     * Holds up to capacity fling steps; run() removes the oldest sample before adding when the
     * list is full.
     */
    public class FlingSamples {
        public ArrayList<Integer> samples;
        public int capacity;

        public FlingSamples(int capacity) {
            samples = new ArrayList<Integer>();
            this.capacity = capacity;
        }
    }

    /**
     * Ends a popup edit only if the edit field is enabled, then disables it.
     */
    public void dismissPopup() {
        if (selectionPopup != null) {
            if (selectionPopup.popupView.isEnabled()) {
                selectionPopup.finishEdit();
                selectionPopup.popupView.setEnabled(false);
            }
        }
    }

    public void finishPopupEdit() {
        if (selectionPopup != null) {
            selectionPopup.finishEdit();
        }
    }

    /**
     * Hides every handle, then activates those the selection allows: endpoints for an active
     * non-caret selection while no text is being composed, corners when it can be resized, the
     * move handle when it can be placed freely and the rotate handle when it can be rotated.
     */
    public void updateHandleStates() {
        hideSelectionHandles();
        SOSelectionLimits sel = getSelectionLimits();
        if (sel != null) {
            boolean ah = false;
            boolean ch = false;
            boolean rh = false;
            boolean bh = false;
            ah = sel.getIsActive() && !sel.getIsCaret() && !NUIDocView.currentInstance.getIsComposing();
            ch = sel.getIsActive() && getDoc().getSelectionCanBeResized() && !sel.getIsCaret();
            rh = sel.getIsActive() && getDoc().getSelectionCanBeAbsolutelyPositioned();
            if (sel.getIsActive() && getDoc().getSelectionCanBeRotated()) bh = true;
            if (startHandle != null) startHandle.setActive(ah);
            if (endHandle != null) endHandle.setActive(ah);
            setHandlesVisible(ch);
            if (isEditable()) if (moveHandle != null) moveHandle.setActive(rh);
            if (isEditable()) if (rotateHandle != null) rotateHandle.setActive(bh);
        }
    }

    /**
     * Handles a handle drag: endpoint handles move the selection ends on the page, while box, move
     * and rotate handles only move the preview image until onEndDrag.
     */
    @Override
    public void onDrag(final DragHandle handle) {
        Point dragPoint = handle.getPosition();
        Point globalPoint = new Point(dragPoint);
        Rect globalRect = new Rect();
        getGlobalVisibleRect(globalRect);
        // Handle positions are view-relative, so the view's screen offset is added before looking
        // up the page.
        globalPoint.offset(globalRect.left, globalRect.top);
        PageView hitPage = findPageAt(globalPoint.x, globalPoint.y, false);
        if (hitPage == null) {
            return;
        }
        if (handle.isEndpointHandle()) {
            // In PDF views an endpoint can only move within the page that holds both ends of the
            // selection.
            if (this instanceof DocPdfView) {
                int pdfActivePage = hitPage.getPageNumber();
                if (pdfActivePage != startPage.getPageNumber()) return;
                if (pdfActivePage != endPage.getPageNumber()) return;
            }
            Point pagePoint = new Point(globalPoint);
            if (handle.getKind() == 1) {
                // The start handle's point is shifted by the handle's width and height before it
                // is sent to the page.
                pagePoint.x += handle.getWidth();
                pagePoint.y += handle.getHeight();
                hitPage.setSelectionStart(pagePoint);
            } else {
                if (handle.getKind() == 2) {
                    hitPage.setSelectionEnd(pagePoint);
                }
            }
        } else if (handle.isBoxHandle()) {
            int y0 = handleStart.y;
            int x0 = handleStart.x;
            int y1 = handleEnd.y;
            int x1 = handleEnd.x;
            int kind = handle.getKind();
            // Each corner replaces the two box edges it touches with the handle's center; kind 6
            // at (400, 500) with a 40-pixel measured size sets the right edge to 420 and the
            // bottom to 520.
            switch (kind) {
                case 3:
                    x0 = handle.getPosition().x + handle.getMeasuredWidth() / 2;
                    y0 = handle.getPosition().y + handle.getMeasuredHeight() / 2;
                    break;
                case 4:
                    y0 = handle.getPosition().y + handle.getMeasuredHeight() / 2;
                    x1 = handle.getPosition().x + handle.getMeasuredWidth() / 2;
                    break;
                case 5:
                    x0 = handle.getPosition().x + handle.getMeasuredWidth() / 2;
                    y1 = handle.getPosition().y + handle.getMeasuredHeight() / 2;
                    break;
                case 6:
                    x1 = handle.getPosition().x + handle.getMeasuredWidth() / 2;
                    y1 = handle.getPosition().y + handle.getMeasuredHeight() / 2;
                    break;
            }
            int newWidth = x1 - x0;
            int newHeight = y1 - y0;
            // When proportions are kept, the new size follows the ratio of the new diagonal to the
            // starting diagonal, and a result under 100 pixels on either side drops the update.
            // Otherwise each side is at least 100 pixels.
            if (dragOffset.x > 0 && dragOffset.y > 0) {
                // keep the aspect ratio
                int w = handleEnd.x - handleStart.x;
                int h = handleEnd.y - handleStart.y;
                double d = Math.sqrt(h * h + w * w);
                double d2 = Math.sqrt(newHeight * newHeight + newWidth * newWidth);
                double ratio = d2 / d;
                newWidth = (int) GeometryMath.solve((double) w, (double) w, (double) w, (double) w, (double) w, ratio);
                newHeight = (int) GeometryMath.solve((double) h, (double) h, (double) h, (double) h, (double) h, ratio);
                if (newWidth < 100 || newHeight < 100) {
                    return;
                }
            } else {
                newWidth = Math.max(newWidth, 100);
                newHeight = Math.max(newHeight, 100);
            }
            int x = 0;
            int y = 0;
            // The corner opposite the dragged one stays fixed: top-left anchors at the
            // bottom-right, top-right at the bottom-left, bottom-left at the top-right and
            // bottom-right at the top-left.
            switch (kind) {
                case 3:
                    x = handleEnd.x - newWidth;
                    y = handleEnd.y - newHeight;
                    break;
                case 4:
                    x = handleStart.x;
                    y = handleEnd.y - newHeight;
                    break;
                case 5:
                    x = handleEnd.x - newWidth;
                    y = handleStart.y;
                    break;
                case 6:
                    x = handleStart.x;
                    y = handleStart.y;
                    break;
            }
            positionSelectionImage(x, y, newWidth, newHeight);
        } else if (handle.handleKind == 7) {
            // The move handle shifts the box by how far the handle has moved since the drag
            // started, keeping its size.
            int x = handle.getPosition().x - touchDownPoint.x + handleStart.x;
            int y = handle.getPosition().y - touchDownPoint.y + handleStart.y;
            int w = handleEnd.x - handleStart.x;
            int h = handleEnd.y - handleStart.y;
            positionSelectionImage(x, y, w, h);
        } else if (handle.handleKind == 8) {
            // The angle is measured from the handle to the box center and shifted by 90 degrees,
            // so a handle straight above the center gives 0 and one to the right gives 90;
            // negative angles wrap into 0 to 360. Changes of 2 degrees or less are ignored to
            // avoid jitter.
            int x = (handleStart.x + handleEnd.x) / 2;
            int y = (handleStart.y + handleEnd.y) / 2;
            x -= handle.getPosition().x;
            y -= handle.getPosition().y;
            float angle = (float) Math.toDegrees(Math.atan2(y, x)) - 90;
            if (angle < 0) angle += 360;
            if (Math.abs(angle - handleRotation) > 2) {
                handleRotation = angle;
                selectionImage.setRotation(angle);
                selectionImage.setLayoutParams(selectionImage.getLayoutParams());
            }
        }
    }

    /**
     * Commits the drag: box and move drags turn the preview's change in view pixels into page
     * units and pass the shifted box to getPage().a, a rotate drag adds the dragged angle to the
     * starting rotation, and an endpoint drag repositions the handles and shows the keyboard.
     */
    @Override
    public void onEndDrag(DragHandle handle) {
        if (handle.isBoxHandle() && selectionBounds != null) {
            int dx = dragBounds.left - dragBoundsOrigin.left;
            int dy = dragBounds.top - dragBoundsOrigin.top;
            int dr = dragBounds.right - dragBoundsOrigin.right;
            int db = dragBounds.bottom - dragBoundsOrigin.bottom;
            Point pt = startPage.scaleDelta(dx, dy);
            Point pr = startPage.scaleDelta(dr, db);
            selectionBounds.left += pt.x;
            selectionBounds.top += pt.y;
            selectionBounds.right += pr.x;
            selectionBounds.bottom += pr.y;
            startPage.getPage().a(selectionBounds);
        } else if (handle.handleKind == 7 && selectionBounds != null && handleDragging) {
            int x = dragBounds.left - dragBoundsOrigin.left;
            int y = dragBounds.top - dragBoundsOrigin.top;
            Point pt = startPage.scaleDelta(x, y);
            selectionBounds.offset(pt.x, pt.y);
            startPage.getPage().a(selectionBounds);
        } else if (handle.handleKind == 8) {
            getDoc().setSelectionRotation(selectionRotation + handleRotation);
        } else {
            if (handle.isEndpointHandle()) {
                updateSelectionHandles();
                showKeyboard();
            }
        }
        selectionBounds = null;
        handleDragging = false;
    }

    /**
     * With same set, the new position is skipped when a view-sized rectangle at the current
     * history entry overlaps one at the new position. Otherwise any forward entries are dropped
     * before the new one is added: with five entries and index 2, entries 0 to 2 are kept and the
     * new entry becomes index 3.
     */
    public void recordHistory(int x, int y, float scale, boolean same) {
        boolean differentPosition = true;
        if (same) {
            HistoryStack history = getHistory();
            HistoryStack.Entry curPos = history.currentIndex < 0 ? null : history.entries.get(history.currentIndex);
            if (curPos != null) {
                Rect hr = new Rect();
                getLocalVisibleRect(hr);
                hr.offset(curPos.x, curPos.y);
                Rect cr = new Rect();
                getLocalVisibleRect(cr);
                cr.offset(x, y);
                differentPosition = !new Rect(hr).intersect(cr);
            }
        }
        if (differentPosition) {
            HistoryStack history = getHistory();
            HistoryStack.Entry entry = history.new Entry(x, y, scale);
            // drop any forward history before adding the new entry
            if (history.currentIndex + 1 != history.entries.size()) {
                history.entries = new ArrayList<>(history.entries.subList(0, history.currentIndex + 1));
            }
            history.entries.add(entry);
            history.currentIndex = history.entries.size() - 1;
        }
        ((NUIDocView) host).refreshDocView();
    }

    /**
     * Routes every scrollBy, including the pending scroll applied in onLayout, through the clamp
     * unless clamping has been turned off.
     */
    @Override
    public void scrollBy(int x, int y) {
        Point scroll;
        if (useScrollClamp) {
            scroll = clampScrollOffset(x, y);
        } else {
            scroll = new Point(x, y);
        }
        super.scrollBy(scroll.x, scroll.y);
    }

    /**
     * Limits a scroll step so the content stays in view. On an axis where the content fits, the
     * scroll can't become positive. On an axis where the content is larger, the scroll stays
     * between 0 and the content size minus the view size: with 3000 pixels of content, a
     * 1000-pixel view, scrollY 1500 and a step of 800, the step is cut to 500 so scrollY stops at
     * 2000.
     */
    public Point clampScrollOffset(int x, int y) {
        Rect visibleRect = new Rect();
        getGlobalVisibleRect(visibleRect);
        int viewHeight = visibleRect.height();
        int viewWidth = visibleRect.width();
        int scrollX = getScrollX();
        int scrollY = getScrollY();
        if (contentRect.width() <= viewWidth) {
            if (contentRect.width() - scrollX - x > viewWidth) x = 0;
            if (scrollX + x > 0) x = -scrollX;
        } else {
            // Horizontally, a step that would pass the right end is dropped entirely before the
            // other limits apply.
            if (contentRect.width() < scrollX + viewWidth + x) x = 0;
            if (scrollX + x < 0) x = -scrollX;
            if (contentRect.width() - scrollX + x < viewWidth) {
                int originalX = contentRect.width() - scrollX + x;
                x = -(viewWidth - originalX);
            }
        }
        if (contentRect.height() <= viewHeight) {
            if (contentRect.height() - scrollY - y > viewHeight) y = 0;
            if (scrollY + y > 0) y = -scrollY;
        } else {
            if (scrollY + y < 0) y = -scrollY;
            if (-scrollY - y + contentRect.height() < viewHeight) {
                int effectiveHeight = viewHeight - (-scrollY + contentRect.height());
                y = -effectiveHeight;
            }
        }
        Point scroll = new Point(x, y);
        return scroll;
    }

    /**
     * One animation frame: reads the scroller, adds the step since the last frame to the pending
     * scroll, lays out and posts itself again. When the animation ends it lays out once more,
     * reports the current page and clears the fling flag.
     */
    @Override
    public void run() {
        if (!scroller.isFinished()) {
            scroller.computeScrollOffset();
            int currX = scroller.getCurrX();
            int currY = scroller.getCurrY();
            int dx = currX - scrollOriginX;
            int dy = currY - scrollOriginY;
            int stepY = 0;
            // During a fling the vertical step is the average of the last three raw steps; steps
            // of 30, 24 and 18 give 24. Horizontal steps are not averaged.
            if (flinging) {
                // smooth the fling by averaging the last few vertical steps
                if (flingHistory.samples.size() == flingHistory.capacity) {
                    flingHistory.samples.remove(0);
                }
                Integer sample = new Integer(dy);
                flingHistory.samples.add(sample);
                FlingSamples fs = flingHistory;
                if (fs.samples.size() != 0) {
                    int total = 0;
                    for (int i = 0; i < fs.samples.size(); i++) {
                        Integer value = fs.samples.get(i);
                        total += value;
                    }
                    stepY = total / fs.samples.size();
                }
            } else {
                stepY = dy;
            }
            pendingScrollX += dx;
            pendingScrollY += stepY;
            requestLayout();
            // The origin advances by the raw step, not the averaged one, so the next frame's step
            // is measured from the scroller's true position.
            scrollOriginX += dx;
            scrollOriginY += dy;
            post(this);
        } else {
            requestLayout();
            restoreCurrentPage();
            flinging = false;
        }
    }

    /**
     * Hides the preview, recycles its bitmap and refreshes the handles so they show again at the
     * selection.
     */
    public void resetSelectionBitmap() {
        selectionImage.setImageBitmap(null);
        selectionImage.setVisibility(GONE);
        if (selectionBitmap != null && selectionBitmap.a() != null) {
            selectionBitmap.a().recycle();
            selectionBitmap = null;
        }
        updateHandleStates();
        updateSelectionHandles();
    }

    /**
     * Rounds a view-relative point and adds the view's screen offset, giving the screen
     * coordinates findPageAt compares against.
     */
    public Point toGlobalPoint(float x, float y) {
        int screenX = Math.round(x);
        int screenY = Math.round(y);
        Rect viewRect = new Rect();
        getGlobalVisibleRect(viewRect);
        return new Point(screenX + viewRect.left, screenY + viewRect.top);
    }

    public void requestInputFocus() {
        if (getInputView() != null) {
            getInputView().requestFocus();
        }
    }

    /**
     * Ignores layout requests after destroy, so delayed callbacks can't lay out a released view.
     */
    @Override
    public void requestLayout() {
        if (!destroyed) {
            super.requestLayout();
        }
    }

    /**
     * Checks only attached pages, by their on-screen rectangles; with inset set, the edges are
     * adjusted through ZoomOffsetMath and ZoomMapper using the current scale before the test.
     * Returns null when no page contains the point.
     */
    public PageView findPageAt(int x, int y, boolean inset) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Rect rect = new Rect();
            child.getGlobalVisibleRect(rect);
            if (inset) {
                rect.left = (int) ZoomOffsetMath.apply(scale, 20.0f, 2f, rect.left);
                rect.right = (int) ZoomMapper.map(scale, 20.0f, 2f, rect.right);
                rect.top = (int) ZoomOffsetMath.apply(scale, 20.0f, 2f, rect.top);
                rect.bottom = (int) ZoomMapper.map(scale, 20.0f, 2f, rect.bottom);
            }
            if (rect.contains(x, y)) return (PageView) child;
        }
        return null;
    }

    /**
     * Invalidates the renders of attached, shown pages, holds the current column count for the
     * next layout and tells the host that an orientation change is pending.
     */
    public void refreshPages() {
        for (int i = 0; i < getPageCount(); i++) {
            PageView v = (PageView) getPageView(i);
            if (v.getParent() != null && v.isShown()) {
                v.invalidateRender();
            }
        }
        pageToScroll = columns;
        ((NUIDocView) host).orientationPending = true;
    }

    /**
     * Marks the view destroyed first so guarded methods stop, releases the attached pages, empties
     * the page cache and drops the document.
     */
    public void destroy() {
        destroyed = true;
        for (int i = 0; i < getChildCount(); i++) {
            PageView v = (PageView) getChildAt(i);
            v.release();
        }
        viewCache.clear();
        doc = null;
    }

    /**
     * Runs the task at once when idle; otherwise checks again every 100 ms until no touch, pinch
     * or scroll animation is active.
     */
    public void runWhenIdle(final Runnable r) {
        if (isIdle()) {
            r.run();
        } else {
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    runWhenIdle(r);
                }
            }, 100);
        }
    }

    /**
     * In reflow mode copies page 0's zoom, rotation and size to the other pages up to doc.r() and
     * asks each to lay out again.
     */
    public void syncReflowPages() {
        if (reflowMode) {
            PageView anchor = (PageView) getPageView(0);
            int pageCount = doc.r();
            for (int i = 1; i < pageCount; i++) {
                PageView v = (PageView) getPageView(i);
                v.zoom = anchor.zoom;
                v.rotation = anchor.rotation;
                v.pageSize.x = anchor.pageSize.x;
                v.pageSize.y = anchor.pageSize.y;
                v.requestLayout();
            }
        }
    }
}
