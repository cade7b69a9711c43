/*
 * Shows a spreadsheet one sheet at a time through a single reused PageView, with a text field that
 * edits the selected cell. Taps, arrow keys and the editor action first write the field's text
 * into the document through commitEditText. If that changed the document, a tap is held in
 * pendingSelectionAction until onDocumentUpdated runs it, so the edit lands in the old cell before
 * the selection moves. setCurrentSheet saves the outgoing sheet's scroll and zoom under its title
 * and restores or computes them for the incoming sheet. onLayout and refreshSelection keep the
 * rulers, the edit field and the scroll position in step with the current sheet and selection.
 */
package office.file.ui.editor;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.Editable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import common.ui.util.EditorActionListener;
import common.ui.util.ScaleMath;

import com.artifex.solib.SODoc;
import com.artifex.solib.SOPage;
import com.artifex.solib.SOSelectionLimits;
import com.artifex.solib.SOSelectionTableRange;

import java.util.HashMap;
import java.util.Map;

/**
 * Listens to its own cell editor so that the keyboard's action key commits the text and moves the
 * selection down one cell.
 */
public class DocExcelView extends DocView implements EditorActionListener
{
    // Horizontal ruler
    public HorizontalRuler horizontalRuler = null;

    // Vertical ruler
    public VerticalRuler verticalRuler = null;

    // Hosting activity
    public Context context;

    // Text editor
    public SOEditText editText;

    // Text view
    public SOTextView textView;

    // Set by a tap; the next selection refresh then gives the editor input focus
    public boolean pendingTouch = false;

    // Index of current sheet
    public int currentSheet = 0;

    // Scroll positions per sheet
    public Map<String, Integer> scrollXBySheet = new HashMap<String, Integer>();
    /**
     * Keyed by the title from getSheetTitle, as the other per-sheet maps are. When a sheet has no
     * entry, it is shown at scroll 0.
     */
    public Map<String, Integer> scrollYBySheet = new HashMap<String, Integer>();

    // Zoom levels per sheet
    public Map<String, Float> zoomBySheet = new HashMap<String, Float>();

    // Has sheet been set up yet?
    public boolean sheetInitialized = false;

    // Whether a sheet change restores the saved scroll position
    public boolean makeRequest = true;

    // Sheet view
    public PageView sheetView = null;

    // Deferred selection action
    public Runnable pendingSelectionAction = null;

    // Constructors

    public DocExcelView(Context context)
    {
        super(context);
    }

    public DocExcelView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    // EditorActionListener callbacks (for text editor actions)

    @Override
    public boolean onEditorAction(SOEditText view, int actionId, KeyEvent event) {
        // Acts on a null event or a key-down, so one key press commits only once. The matching
        // key-up still returns true without acting.
        if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
            String txt = editText.getText().toString();
            // Writes the field into the selected cell before moving down, so the move does not
            // lose the typed text.
            getDoc().setSelectionText(txt);
            getDoc().moveTableSelectionDown();
        }
        return true;
    }

    public int getCurrentSheet()
    {
        return currentSheet;
    }

    // Public interface

    public String getEditText()
    {
        return this.editText.getText().toString();
    }

    public String getSheetTitle(int pageNumber) {
        // Uses the base class's createPageView rather than this class's override, so the shared
        // sheetView is not re-set up to another sheet just to read a title. Returns "" when no
        // view or page is available.
        PageView pageView = (PageView) super.createPageView(pageNumber);
        if (pageView != null) {
            SOPage page = pageView.getPage();
            if (page != null) {
                return page.getPageTitle();
            }
        }

        return "";
    }

    @Override
    public View createPageView(int pageNumber)
    {
        // Every page number maps to the one sheetView, which is always set up for currentSheet at
        // the view's width. The pageNumber argument is ignored.
        if (this.sheetView == null) {
            this.sheetView = new PageView((Activity)this.context, this.getDoc());
        }

        this.sheetView.setupPage(this.currentSheet, this.getWidth(), 1);

        return sheetView;
    }

    @Override
    public int getPageCount()
    {
        int superCount = super.getPageCount();
        // Reports 1 for any non-empty document because only the current sheet is laid out. The
        // real sheet count is still read through super.getPageCount, as setCurrentSheet does.
        return (superCount == 0 ? 0 : 1);
    }

    @Override
    public void handleStartPage()
    {
        // The start page is one-based, with 0 meaning none. For example, start page 3 selects
        // sheet index 2 and is then cleared so it is not applied again.
        if (getStartPage() > 0) {
            setCurrentSheet(getStartPage() - 1);
            setStartPage(0);
        }
    }

    @Override
    public void initialize(Context context)
    {
        // Runs the base setup first. The views below are looked up in the context, so it must be
        // an Activity whose layout holds these ids.
        super.initialize(context);

        this.context = context;

        // Text editor
        this.editText = (SOEditText)((Activity) context).findViewById(R.id.H2);
        this.editText.setImeActionLabel(this.context.getString(R.string.W), KeyEvent.KEYCODE_ENTER);
        this.editText.setOnEditorActionListener(this);
        // Arrow keys act on key-up: each commits the field and then moves the table selection one
        // cell in that direction.
        this.editText.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                SODoc doc = getDoc();
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    switch (event.getKeyCode())
                    {
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                            commitEditText();
                            doc.moveTableSelectionRight();
                            break;

                        case KeyEvent.KEYCODE_DPAD_LEFT:
                            commitEditText();
                            doc.moveTableSelectionLeft();
                            break;

                        case KeyEvent.KEYCODE_DPAD_UP:
                            commitEditText();
                            doc.moveTableSelectionUp();
                            break;

                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            commitEditText();
                            doc.moveTableSelectionDown();
                            break;
                    }
                }
                // Returns false so the field still handles the key itself after the selection has
                // moved.
                return false;
            }
        });

        this.textView = (SOTextView)((Activity) context).findViewById(R.id.Q0);
        editText.setCustomSelectionActionModeCallback( DialogUtils.selectionActionCallback );
    }

    @Override
    public void onDocumentUpdated() {
        // Run a tap that was deferred until the edited text was committed
        if (pendingSelectionAction != null) {
            pendingSelectionAction.run();
            // Cleared after running so a later document update does not replay the same tap.
            pendingSelectionAction = null;
        }
    }

    @Override
    public void handleTap(final float x, final float y)
    {
        // Tells the next refreshSelection that a tap caused it, so the editor may take focus and
        // show the keyboard.
        this.pendingTouch = true;

        // If the commit changed the document, the base tap handling waits until onDocumentUpdated.
        // Moving the selection first would send the edit to the wrong cell.
        if( commitEditText() ) {
            pendingSelectionAction = new Runnable() {
                @Override
                public void run() {
                    // Qualified super is needed to reach the base handleTap from inside the
                    // anonymous Runnable.
                    DocExcelView.super.handleTap(x, y);
                    setEditText(getDoc().getSelectionAsText());
                }
            };
        } else {
            super.handleTap(x, y);
            setEditText(getDoc().getSelectionAsText());
        }

    }

    public void setEditText(String value)
    {
        editText.setText(value);
        // Selecting all means typing replaces the cell's whole content.
        editText.selectAll();
    }

    public void insertTextAtCursor(String text) {

        int selStart = this.editText.getSelectionStart();
        int selEnd = this.editText.getSelectionEnd();

        // A negative selection index, meaning no cursor, is treated as position 0.
        if (selStart < 0)
            selStart = 0;
        if (selEnd < 0)
            selEnd = 0;

        // Start can exceed end after a backward selection. For example, start 5 and end 2 replace
        // the range 2..5.
        int start = Math.min(selStart, selEnd);
        int end = Math.max(selStart, selEnd);

        Editable editable = this.editText.getText();
        // Replaces the selected range, or inserts at the cursor when the range is empty.
        editable.replace(start, end, text, 0, text.length());

    }

    /**
     * Left empty, so the base input-focus request does nothing here. refreshSelection handles
     * focus instead.
     */
    @Override
    public void requestInputFocus()
    {
    }

    public void scrollSelectionIntoView()
    {
        PageView currentPageView = (PageView)getPageView(getCurrentSheet());
        SOSelectionLimits selectionHandles = currentPageView.getSelectionLimits();
        RectF selectionBox = selectionHandles.getBox();
        double factor = currentPageView.getFactor();

        Rect cBox = new Rect();
        double left = selectionBox.left;
        // Each edge of the selection box is converted with ScaleMath.scale using the page view's
        // factor.
        cBox.left = (int) ScaleMath.scale(left, left, left, left, left, factor);
        double top = selectionBox.top;
        cBox.top = (int) ScaleMath.scale(top, top, top, top, top, factor);
        double right = selectionBox.right;
        cBox.right = (int) ScaleMath.scale(right, right, right, right, right, factor);
        double bottom = selectionBox.bottom;
        cBox.bottom = (int) ScaleMath.scale(bottom, bottom, bottom, bottom, bottom, factor);

        int[] location = new int[2];
        currentPageView.getLocationOnScreen(location);
        // Shifts the box into screen coordinates, the same space as getGlobalVisibleRect.
        cBox.offset(location[0], location[1]);

        Rect visibleRect = new Rect();
        this.getGlobalVisibleRect(visibleRect);
        DisplayMetrics metrics = this.getResources().getDisplayMetrics();
        int screenHeight = metrics.heightPixels;
        int keyboardHeight = host.getKeyboardHeight();
        // Cuts the visible area at the top of the keyboard, so cells hidden under the keyboard
        // count as out of view.
        visibleRect.bottom = screenHeight - keyboardHeight;

        // Check if cursor is outside the current view minus keyboard
        if (cBox.top < visibleRect.top || cBox.bottom > visibleRect.bottom) {
            int currentViewCenter = (visibleRect.top + visibleRect.bottom) / 2;
            int cursorCenter = (cBox.top + cBox.bottom) / 2;

            // Example: visible 0..1000 gives a center of 500. A cursor box 1200..1240 has height
            // 40 and center 1220, so deltaY = 500 - 20 - 1220 = -740.
            int deltaY = currentViewCenter - cBox.height() / 2 - cursorCenter;
            smoothScrollBy(0, deltaY, 400);
        }

        return;
    }

    @Override
    public void startInertia() {}

    @Override
    public void handleLongPressMove(MotionEvent e) {}

    public void setCurrentSheet(int sheet)
    {
        // Guards with the real sheet count, so a currentSheet left over from a larger document is
        // not queried.
        if (this.currentSheet < super.getPageCount()) {
            String currentSheetTitle = this.getSheetTitle(this.currentSheet);
            // State is saved only for a sheet that already has a zoom entry, that is, one that has
            // been shown before (see the put below).
            if (this.zoomBySheet.containsKey(currentSheetTitle)) {
                this.scrollXBySheet.put(currentSheetTitle, getScrollX());
                this.scrollYBySheet.put(currentSheetTitle, getScrollY());
                // scale is the base view's current zoom.
                this.zoomBySheet.put(currentSheetTitle, scale);
            }
        }

        // Switches when the sheet differs, or on the very first call. A repeat call for the same
        // sheet only saves its state.
        if (sheet != this.currentSheet || !sheetInitialized) {
            sheetInitialized = true;

            PageView sheetHandle = (PageView)getPageView(0);
            if (sheetHandle != null) {
                // The single page view is cleared before it is reused for the new sheet.
                sheetHandle.clearPage();
            }

            this.currentSheet = sheet;

            String newSheetTitle = this.getSheetTitle(sheet);
            Integer newXPosition = this.scrollXBySheet.get(newSheetTitle);
            if (newXPosition == null) {
                newXPosition = 0;
            }

            Integer newYPosition = this.scrollYBySheet.get(newSheetTitle);
            if (newYPosition == null) {
                newYPosition = 0;
            }

            Float newZoom = this.zoomBySheet.get(newSheetTitle);
            if (newZoom == null) {
                float result;
                // No zoom is saved yet for this sheet, so one is derived from its row ruler. If
                // the ruler is unusable, the sheet's width is used instead.
                sheetHandle = (PageView)getPageView(sheet);

                float[] vRulerData = sheetHandle.getVerticalRuler();
                if (vRulerData != null && vRulerData.length >= 2) {

                    // Average cell height over at most the first 100 rows
                    int rulerIntervalsNum = Math.min(vRulerData.length, 101);
                    float totalSpacing = 0;
                    for (int i = 1; i < rulerIntervalsNum; ++i)
                        totalSpacing += vRulerData[i] - vRulerData[i - 1];
                    int cellVertSize = (int)(totalSpacing / (rulerIntervalsNum - 1));

                    // Zoom so that a cell is 0.15 inch high on screen
                    float bestZoom = 0.15f;

                    int cellSizeAt100 = sheetHandle.pageToScreenSize(cellVertSize);
                    DisplayMetrics metrics = new DisplayMetrics();
                    ((Activity)this.getContext()).getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
                    float cellInchSizeAt100 = (float)cellSizeAt100 / (float)metrics.densityDpi;
                    // Example: a 20-unit row that is 60 px at zoom 1 on a 480 dpi display is 0.125
                    // inch high, so the zoom becomes 0.15 / 0.125 = 1.2.
                    result = bestZoom / cellInchSizeAt100;
                } else {
                    // The page width at zoom 1 is divided by 786, with 1 as the floor, and tablets
                    // double the result. For example, a width of 1572 gives 2.0, or 4.0 on a
                    // tablet.
                    float widthZoom = Math.max(sheetHandle.getPage().sizeAtZoom(1.0).x / 786.0f, 1.0f);
                    result = DialogUtils.isTablet(this.getContext()) ? widthZoom * 2.0f : widthZoom;
                }

                newZoom = result;
            }

            // Stored so that leaving this sheet later will pass the containsKey check and save its
            // scroll and zoom.
            this.zoomBySheet.put(newSheetTitle, newZoom);

            // Drops cached and laid-out children, so the next layout rebuilds them for the new
            // sheet.
            this.viewCache.clear();
            this.removeAllViewsInLayout();

            // Toggle ruler based on data

            PageView pageView = (PageView)this.getPageView(0);
            if (pageView != null)
            {
                LinearLayout hRuler = ((LinearLayout)((Activity)this.getContext()).findViewById(R.id.X0));
                float[] horizontalRuler = pageView.getHorizontalRuler();
                // A ruler is hidden when the sheet has no graduations for it.
                int visibility = (horizontalRuler == null || horizontalRuler.length <= 0) ? View.GONE : View.VISIBLE;
                hRuler.setVisibility(visibility);

                VerticalRuler vRuler = (VerticalRuler)((Activity)this.getContext()).findViewById(R.id.Q2);
                float[] verticalRuler = pageView.getVerticalRuler();
                visibility = (verticalRuler == null || verticalRuler.length <= 0) ? View.GONE : View.VISIBLE;
                vRuler.setVisibility(visibility);
            }

            this.resetSelectionBitmap();

            this.scale = newZoom;
            this.applyScaleToPages();

            // Captured now because the posted runnable runs later. By then scrollToPageRect will
            // already have set makeRequest back to true.
            final boolean restoreScroll = this.makeRequest;
            final Integer scrollX = newXPosition;
            final Integer scrollY = newYPosition;
            // Posted so that the scroll is applied on a later pass of the message queue, after the
            // rebuild above has been queued.
            this.post(new Runnable(){
                @Override
                public void run() {

                    if (restoreScroll)
                    {
                        setScrollX((scrollX).intValue());
                        setScrollY((scrollY).intValue());
                    }
                    requestLayout();
                }
            });
        }
    }

    public boolean commitEditText()
    {
        // Returns true only when the field is enabled and its text differed from the selection's
        // text, after writing it. A null on either side counts as "". Callers use true to defer
        // tap handling.
        if( editText.isEnabled() )
        {
            // compare editText content with selection content
            String docContent = getDoc().getSelectionAsText();
            docContent = (docContent != null ? docContent : "");
            String editContent = getEditText();
            editContent = (editContent != null ? editContent : "");

            if( !editContent.equals(docContent) ) {
                getDoc().setSelectionText(editContent);
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean clearSelectionIfNeeded()
    {
        // Always false, so the base never clears the selection through this check.
        return false;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Nothing further is done once the view has been torn down.
        if (this.destroyed)
            return;

        if(getStartPage() > 0) {
            setCurrentSheet(getStartPage() - 1);
            setStartPage(0);
        }

        // The hot zone is shown only in editable mode while the toolbar is visible.
        if (this.isEditable() && !NUIDocView.currentInstance.toolbarHidden) {
            LinearLayout hotzone = (LinearLayout)((Activity)this.context).findViewById(R.id.P0);
            hotzone.setVisibility(View.VISIBLE);
        }

        // If there are no sheets, then nothing to show
        int pageCount = getPageCount();
        if (pageCount == 0)
            return;

        // The rulers are looked up lazily on the first layout that has a sheet, then reused.
        if (this.horizontalRuler == null)
            this.horizontalRuler = (HorizontalRuler) ((Activity)this.context).findViewById(R.id.W0);

        if (this.verticalRuler == null)
            this.verticalRuler = (VerticalRuler) ((Activity)this.context).findViewById(R.id.Q2);

        View view = this.getPageView(0);
        if (view != null) {
            // There is only one PageView instance, reused for every sheet.

            PageView pageView = (PageView)view;
            // Both rulers take the page zoom and the current scroll offset, so their graduations
            // line up with the cells as the sheet zooms and scrolls.
            float pageWidth = (float) pageView.getZoomScale();

            this.horizontalRuler.setScale(pageWidth);
            this.horizontalRuler.setOffsetX(this.getScrollX());
            this.horizontalRuler.setGraduations(pageView.getHorizontalRuler());
            this.horizontalRuler.refresh();

            this.verticalRuler.setScale(pageWidth);
            this.verticalRuler.setOffsetY(this.getScrollY());
            this.verticalRuler.setGraduations(pageView.getVerticalRuler());
            this.verticalRuler.refresh();
        }
    }

    @Override
    public boolean hasLayoutChanged() {
        return true;
    }

    @Override
    public float getMaxScale() {
        return 50.0f;
    }

    @Override
    public void scrollToPage(int pageNumber, RectF r, boolean now) {
        // Passes 0 as the last argument to scrollPageRectIntoView.
        scrollPageRectIntoView(pageNumber, r, now, 0);
    }

    @Override
    public void scrollToRect(int pageNumber, RectF r) {
        Rect viewRect = new Rect();
        this.getGlobalVisibleRect(viewRect);
        // Moves the rect to a top of 0 so it can be compared with view-relative y values.
        viewRect.offset(0, -viewRect.top);

        PageView pageView = (PageView)getPageView(pageNumber);
        Point selectionCoords = pageView.pageToViewPoint((int)r.left, (int)r.bottom);
        // The rect's bottom-left point, converted to view coordinates and then adjusted by the
        // vertical scroll.
        selectionCoords.y -= this.getScrollY();

        if (selectionCoords.y < viewRect.top || selectionCoords.y > viewRect.bottom) {
            int currentViewCenter = (viewRect.top + viewRect.bottom) / 2;

            // Example: a view 0..800 has center 400. A point at y = 950 gives deltaY = 400 - 950 =
            // -550.
            int deltaY = currentViewCenter - selectionCoords.y;
            smoothScrollBy(0, deltaY, 400);
        }
    }

    @Override
    public void scrollToPageRect(int pageNumber, RectF r) {

        // Turned off while the host changes page, so setCurrentSheet does not restore the saved
        // scroll. The rect scroll that follows sets the position instead.
        this.makeRequest = false;
        host.setCurrentPage(pageNumber, true);
        this.makeRequest = true;
        scrollPageRectIntoView(pageNumber, r, true, 0);
    }

    @Override
    public void updateSelectionPopup()
    {
    }

    @Override
    public void startPopupAt(Point point)
    {
    }

    @Override
    public void showKeyboard() {
    }

    @Override
    public void createSelectionPopup()
    {
    }

    @Override
    public void onLongPress(MotionEvent e)
    {
    }

    @Override
    public void refreshSelection() {
        super.refreshSelection();

        // A read-only view disables both the field and the text view, whatever is selected.
        if (!this.isEditable()) {
            editText.setEnabled(false);
            textView.setEnabled(false);
        } else {

            boolean selectionCanHaveTextAltered = this.getDoc().getSelectionCanHaveTextAltered();

            editText.setEnabled(selectionCanHaveTextAltered);
            textView.setEnabled(selectionCanHaveTextAltered);

            if (selectionCanHaveTextAltered) {
                editText.setFocusableInTouchMode(true);

                // Focus and the keyboard come only after a tap, and not in full screen.
                if (!NUIDocView.currentInstance.isFullScreen() && this.pendingTouch) {
                    editText.requestFocus();
                    DialogUtils.showKeyboard(this.getContext());
                }

                SODoc doc = this.getDoc();
                // The field is filled from the document only when the selection is a table range.
                if( doc.selectionTableRange() != null ) {
                    String docText = doc.getSelectionAsText();
                    setEditText( docText );
                }
            } else {
                // If the cell cannot be edited, focus and the keyboard are dropped and the field
                // is emptied, so no stale text can be committed.
                editText.clearFocus();
                DialogUtils.hideKeyboard(this.getContext());
                editText.setText("");
            }
        }

        // Reset on every refresh, so only the refresh that follows a tap can claim focus.
        this.pendingTouch = false;

        SOSelectionLimits selectionHandles = getSelectionLimits();
        if (selectionHandles != null) {

            RectF rect = selectionHandles.getBox();
            if (rect != null) {

                Rect viewRect = new Rect();
                this.getGlobalVisibleRect(viewRect);
                // Gives the view's own bounds, with 0,0 at its top-left.
                viewRect.offset(-viewRect.left, -viewRect.top);

                PageView pageView = (PageView)getPageView(0);
                Rect pageRect = pageView.getChildRect();

                Rect selectionRect = pageView.pageToViewRect(rect);
                // Converts the selection into the view's own coordinates by adding the page offset
                // and removing the scroll.
                selectionRect.offset(pageRect.left - this.getScrollX(), pageRect.top - this.getScrollY());

                int scrollDeltaY = 0;
                int scrollDeltaX = 0;

                // Center on the first selection edge found outside the view
                if (selectionRect.top < viewRect.top || selectionRect.top > viewRect.bottom) {
                    scrollDeltaY = ((viewRect.top + viewRect.bottom) / 2) - selectionRect.top;
                } else if (selectionRect.bottom < viewRect.top || selectionRect.bottom > viewRect.bottom) {
                    scrollDeltaY = ((viewRect.top + viewRect.bottom) / 2) - selectionRect.bottom;
                }

                if (selectionRect.left < viewRect.left || selectionRect.left > viewRect.right) {
                    scrollDeltaX = ((viewRect.left + viewRect.right) / 2) - selectionRect.left;
                } else if (selectionRect.right < viewRect.left || selectionRect.right > viewRect.right) {
                    scrollDeltaX = ((viewRect.left + viewRect.right) / 2) - selectionRect.right;
                }

                // Called even when both deltas are 0, which happens when the selection is already
                // fully visible.
                this.smoothScrollBy(scrollDeltaX, scrollDeltaY, 400);
            }
        }
    }

    @Override
    public void setSelectionActive(boolean active) {
        // When the selection is deactivated and covers exactly one cell, the field is committed
        // first. Multi-cell ranges are left unwritten.
        if (!active) {
            SODoc doc = getDoc();
            SOSelectionTableRange range = (doc != null ? doc.selectionTableRange() : null);
            if (range != null && range.rowCount() == 1 && range.columnCount() == 1) {
                commitEditText();
            }
        }
        super.setSelectionActive(active);
    }
}
