/*
 * Edits one PDF form text field in an overlay that sits on the page. Each change to the SOEditText
 * is written to fieldConfig and the page is refreshed; until that refresh comes back,
 * pendingTextUpdate stops drawing and stops use of charRects. onDocumentUpdated then queues a
 * worker task that selects all of the text (on the first update after loadInitialText) or copies
 * the edit text's selection, scrolls it into view and clears the flag. The selection is kept in
 * selectionStart/selectionEnd and drawn as a caret or as shaded character rectangles, with two
 * drag handles placed through toScreenRect. commit writes the final value and detaches the
 * listeners, and a popup offers select all, cut, copy and paste.
 */
package office.file.ui.editor;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.PopupWindow;

import app.shared.core.BaseEditor;
import app.shared.core.EditorActionListener;
import app.shared.core.EditorParams;
import app.shared.core.EndHandleListener;
import app.shared.core.FormCommitTask;
import app.shared.core.RunnableTask;
import app.shared.core.StartHandleListener;
import app.shared.core.TextChangeListener;
import app.shared.core.ZoomHelper;
import app.shared.core.ZoomHelperAlt;

import com.artifex.solib.ConfigOptions;

public class PDFFormTextEditor extends BaseEditor {

    /**
     * The cut/copy/paste popup now showing, or null; dismissPopup and the popup's own dismiss
     * listener both reset it.
     */
    public PopupWindow popupWindow;

    /**
     * Per-character rectangles in page coordinates, indexed like the edit text's characters;
     * toScreenRect maps them into this view. When null or empty, charIndexAt returns -1 and
     * getCaretRect falls back to a bar at the left edge.
     */
    public Rect[] charRects;

    /**
     * Copy of the edit text's selection as character indices; equal values mean a caret, and both
     * are -1 until the first updateSelection.
     */
    public int selectionStart;

    public int selectionEnd;

    /**
     * Found in the activity during setup; refreshDrawState, updateSelection and dispatchTouchEvent
     * use the handles without a null check, so setup must run first.
     */
    public SelectionHandle startHandle;

    public SelectionHandle endHandle;

    /**
     * When true, updateSelection leaves the handles where they are instead of moving or hiding
     * them; in this class only the constructor assigns it.
     */
    public boolean handlesLocked;

    /**
     * Set by loadInitialText so that the first worker task after the refresh selects the whole
     * initial text; that task then clears it.
     */
    public boolean selectAllPending;

    /**
     * True from a widget text change until the task queued by onDocumentUpdated runs; meanwhile
     * onDraw draws nothing, since charRects may still describe the old text.
     */
    public boolean pendingTextUpdate;

    public EditorActionListener editorActionListener;

    public static final int ZERO = 0;

    public PDFFormTextEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        charRects = null;
        selectionStart = -1;
        selectionEnd = -1;
        startHandle = null;
        endHandle = null;
        handlesLocked = false;
        selectAllPending = false;
        pendingTextUpdate = false;
    }

    @Override
    public SOEditText getEditText() {
        return (SOEditText) findViewById(R.id.M1);
    }

    @Override
    public void showEditor() {
        // requestFocus fails on a view that is not shown, so when the editor was hidden it is the
        // second call, after setVisibility, that takes effect.
        this.editText.requestFocus();
        setVisibility(VISIBLE);
        this.editText.requestFocus();
        showKeyboard();
    }

    @Override
    public void setupInputOptions() {
        // Set up input options
        int it = fieldConfig.getFormat();
        int inputType;
        // Format 1 maps to a numeric keyboard, 3 and 4 to a date/time keyboard, and every other
        // value to plain text.
        switch (it) {
            case 1:
                inputType = InputType.TYPE_CLASS_NUMBER;
                break;
            case 3:
            case 4:
                inputType = InputType.TYPE_CLASS_DATETIME;
                break;
            default:
                inputType = InputType.TYPE_CLASS_TEXT;
                break;
        }
        // Suggestions are switched off whatever the format.
        this.editText.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS|inputType);

        boolean multiline = fieldConfig.isMultiline();
        this.editText.setSingleLine(!multiline);

        // Multiline fields get no IME action; single-line fields get Done, which the editor action
        // listener set in setup turns into a commit.
        int actionType = (multiline ? EditorInfo.IME_ACTION_NONE : EditorInfo.IME_ACTION_DONE);
        this.editText.setImeOptions(EditorInfo.IME_FLAG_NO_FULLSCREEN|EditorInfo.IME_FLAG_NO_EXTRACT_UI|actionType);

        int maxLength = fieldConfig.getMaxLength();
        // A max length of 0 or less means no limit, and the empty array also removes any length
        // filter set earlier; for example 10 allows at most 10 characters.
        InputFilter[] filters = (maxLength > 0 ?
                new InputFilter[]{new InputFilter.LengthFilter(maxLength)}
                : new InputFilter[0]);
        this.editText.setFilters(filters);
    }

    @Override
    public boolean commit() {
        // A closed editor reports success and does nothing, so a second commit has no effect.
        if (this.closed) {
            return true;
        }
        dismissPopup();
        // The field is made inactive and FormCommitTask is queued before setValue runs.
        this.fieldConfig.setActive(false);
        FormCommitTask commitTask = new FormCommitTask(this);
        queue.add(commitTask);

        String text = this.editText.getText().toString();
        // setValue reports whether the field took the text. On failure the field is made active
        // again and commit returns false, leaving the handles and listeners in place so editing
        // can go on.
        boolean ok = fieldConfig.setValue(text);
        if (!ok) {
            this.fieldConfig.setActive(true);
        }
        else {
            this.queue.refreshPage(pageIndex);
        }
        if (!ok) {
            return false;
        }
        // do stuff after parent's commit tasks if things are ok
        super.commit();

        // Hiding the handles and detaching the listeners stops later typing, keys or Done from
        // reaching the field after it has been committed.
        if (this.startHandle != null) {
            this.startHandle.setVisibility(GONE);
        }
        if (this.endHandle != null) {
            this.endHandle.setVisibility(GONE);
        }
        if (this.editText != null) {
            this.editText.setOnTextChangeListener(null);
            this.editText.setOnEditorActionListener((EditorActionListener) null);
            this.editText.setOnKeyListener(null);
        }
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (this.closed) {
            return;
        }

        // The base draw runs before the mayDraw check, so only the caret and selection overlay
        // depend on the document view being idle.
        super.onDraw(canvas);

        if (!this.mayDraw) {
            return;
        }

        // Don't draw anything while there's an outstanding text update
        if (this.pendingTextUpdate) {
            return;
        }

        // Equal ends mean a caret: a red bar 4dp wide from getCaretRect, drawn only when it
        // overlaps this view's bounds.
        if (this.selectionStart == this.selectionEnd) {
            Paint caretPaint = new Paint();
            caretPaint.setColor(0xffff0000);
            DialogUtils.dpToPx(4.0F);
            Rect sr = getCaretRect();
            Rect caretRect = new Rect(sr);
            Rect vr = new Rect(0, 0, getWidth(), getHeight());
            if (vr.intersect(caretRect)) {
                canvas.drawRect(caretRect, caretPaint);
            }
        }
        else {
            // Otherwise every selected character rectangle is shaded in translucent grey. The end
            // is capped at charRects.length, so a selection of 3..12 with 10 rectangles shades
            // rectangles 3 to 9.
            Paint selectionPaint = new Paint();
            selectionPaint.setColor(0xff444444);
            selectionPaint.setAlpha(50);
            if (this.charRects != null && this.charRects.length > 0) {
                int end = Math.min(this.selectionEnd, this.charRects.length);
                for (int i = this.selectionStart; i < end; i++) {
                    Rect r = toScreenRect(this.charRects[i]);
                    canvas.drawRect(r, selectionPaint);
                }
            }
        }
    }

    /**
     * Stores the selection and, when rectangles exist, moves the start handle to the top-left of
     * the first selected character and the end handle to the bottom-right of the last one
     * (selectionEnd-1, capped at the last rectangle); for example 2..5 puts the end handle on
     * rectangle 4. Without rectangles it only stores the indices and does not invalidate.
     */
    public final void updateSelection(int currentSelectionStart, int currentSelectionEnd) {
        this.selectionStart = currentSelectionStart;
        this.selectionEnd = currentSelectionEnd;
        if (this.charRects != null && this.charRects.length > 0) {
            if (!this.handlesLocked) {
                if (currentSelectionStart == currentSelectionEnd) {
                    // hide the handles if there is now no selection
                    this.startHandle.setVisibility(GONE);
                    this.endHandle.setVisibility(GONE);
                }
                else {
                    // Here currentSelectionStart must be a valid index into charRects.
                    Rect r = toScreenRect(this.charRects[currentSelectionStart]);
                    this.startHandle.moveTo(r.left, r.top);
                    int end = Math.min(this.selectionEnd - 1, this.charRects.length - 1);
                    r = toScreenRect(this.charRects[end]);
                    this.endHandle.moveTo(r.right, r.bottom);
                    this.startHandle.setVisibility(VISIBLE);
                    this.endHandle.setVisibility(VISIBLE);
                }
            }
            invalidate();
        }
    }

    @Override
    public void refreshDrawState() {
        // only draw while the document view is idle
        this.mayDraw = this.view.isIdle();
        invalidate();
        // The handles share the same draw permission, and updateSelection places them again from
        // the current zoom and viewport.
        this.startHandle.setMayDraw(this.mayDraw);
        this.endHandle.setMayDraw(this.mayDraw);
        updateSelection(this.selectionStart, this.selectionEnd);
    }

    @Override
    public void onDocumentUpdated() {
        // Called after the document refreshes; the selection sync is scheduled only while a widget
        // text change is outstanding.
        showKeyboard();
        invalidate();
        if (!this.pendingTextUpdate) {
            return;
        }

        // This task is what clears pendingTextUpdate, so drawing and use of the rectangles resume
        // only once it has run on the queue's worker.
        Runnable runnable = new Runnable() {
            public void run() {
                // select all text on the first update after the initial text was set
                if (PDFFormTextEditor.this.selectAllPending) {
                    int length = PDFFormTextEditor.this.editText.getText().length();
                    selectRange(PDFFormTextEditor.this, 0, length);
                    PDFFormTextEditor.this.selectAllPending = false;
                }
                else {
                    PDFFormTextEditor.this.updateSelection(
                            PDFFormTextEditor.this.editText.getSelectionStart(),
                            PDFFormTextEditor.this.editText.getSelectionEnd());
                }
                if (PDFFormTextEditor.this.pendingTextUpdate) {
                    scrollCaretIntoView();
                }
                PDFFormTextEditor.this.pendingTextUpdate = false;
                invalidate();
            }
        };

        this.queue.getWorker().add(new RunnableTask(this, runnable));
    }

    @Override
    public void scrollCaretIntoView() {
        // Make sure the caret or selection is in view
        if (this.selectionStart == this.selectionEnd) {
            if (this.selectionStart == this.selectionEnd) {
                Rect sr = getCaretRect();
                Rect caretRect = new Rect(sr);
                double scale = this.zoomState.getFactor();
                caretRect.left = (int) ZoomHelper.scale(caretRect.left, caretRect.left, caretRect.left, caretRect.left, caretRect.left, scale);
                caretRect.top = (int) ZoomHelper.scale(caretRect.top, caretRect.top, caretRect.top, caretRect.top, caretRect.top, scale);
                caretRect.right = (int) ZoomHelper.scale(caretRect.right, caretRect.right, caretRect.right, caretRect.right, caretRect.right, scale);
                caretRect.bottom = (int) ZoomHelper.scale(caretRect.bottom, caretRect.bottom, caretRect.bottom, caretRect.bottom, caretRect.bottom, scale);
                caretRect.offset(this.viewportRect.left, this.viewportRect.top);
                RectF caretRectF = new RectF(caretRect);
                this.view.scrollPageRectIntoView(this.pageIndex, caretRectF, true, DialogUtils.dpToPx(50.0F));
            }
        }
        else {
            // charRects must not be empty here. last is capped at the final rectangle, so a
            // selection of 4..20 with 10 rectangles spans rectangles 4 to 9.
            final int lastCharRect = this.charRects.length - 1;
            final int last = Math.min(selectionEnd - 1, lastCharRect);
            Rect r = new Rect(this.charRects[this.selectionStart].left, this.charRects[this.selectionStart].top, this.charRects[last].right, this.charRects[last].bottom);
            RectF caretRectF = new RectF(r);
            this.view.scrollPageRectIntoView(this.pageIndex, caretRectF, true, DialogUtils.dpToPx(50.0F));
        }
    }

    /**
     * Initialize the editor
     */
    @Override
    public void setup(
            EditorParams params, int pageIndex, com.artifex.solib.c charRects,
            DocView view, com.artifex.solib.h viewDonor, Rect normalizedRect, Callback listener) {

        // The handles belong to the activity's layout rather than to this view, so the context
        // must be an Activity.
        this.startHandle = (SelectionHandle) ((Activity) getContext()).findViewById(R.id.K1);
        this.endHandle = (SelectionHandle) ((Activity) getContext()).findViewById(R.id.J1);

        // call base to set everything up
        super.setup(
                params,
                pageIndex,
                charRects,
                view,
                viewDonor,
                normalizedRect,
                listener
        );

        DialogUtils.prepare(getContext());

        // Prepare to capture text in the editor
        TextChangeListener textChangeListener = new TextChangeListener() {
            public void onTextChanged(String text) {
                updateWidgetText(PDFFormTextEditor.this, text);
            }
        };
        this.editText.setOnTextChangeListener(textChangeListener);
        this.editorActionListener = new EditorActionListener() {
            public boolean onEditorAction(SOEditText v, int actionId, KeyEvent event) {
                // IME_ACTION_DONE is the action single-line fields get. Returning true after a
                // failed commit consumes the action, so the keyboard stays up.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (commit()) {
                        docListener.onStopped();
                    }
                    else {
                        return true; // Keep keyboard focus
                    }
                }
                return false;
            }
        };
        this.editText.setOnEditorActionListener(this.editorActionListener);

        View.OnKeyListener keyListener = (v1, keyCode, event) -> {
            // Only key-down is handled, so each press commits once. Tab always finishes
            // editing, and Enter does so only for single-line fields. If the commit fails, false
            // lets the key reach the edit text.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                boolean done = (keyCode == KeyEvent.KEYCODE_TAB);
                if (!fieldConfig.isMultiline() && keyCode == KeyEvent.KEYCODE_ENTER) {
                    done = true;
                }
                if (done) {
                    if (commit()) {
                        docListener.onStopped();
                        return true;
                    }
                }
            }
            return false;
        };
        this.editText.setOnKeyListener(keyListener);

        // Get selection listening going
        this.startHandle.setSelectionHandleListener(new StartHandleListener(this));
        this.endHandle.setSelectionHandleListener(new EndHandleListener(this));

        invalidate();
    }

    @Override
    public void loadInitialText() {
        // set text to being with
        this.fieldConfig.setActive(true);
        String initialText = this.fieldConfig.getValue().trim();
        this.editText.setText(initialText);
        setWidgetText(initialText);
        this.pendingTextUpdate = true;
        this.selectAllPending = true;
    }


    /**
     * The value written to the field gets one trailing space, while the edit text keeps the text
     * without it; commit writes the edit text's value, without the space.
     */
    private void setWidgetText(String newText) {
        // effect a change in the widget
        newText += " ";
        this.fieldConfig.setValue(newText);
        this.queue.refreshPage(pageIndex);

        // prevent the drawing or use of text rectangles
        // until the text change is reflected in the view
        this.pendingTextUpdate = true;
    }

    /**
     * Static entry points onto private members, used from the anonymous listeners and the popup
     * actions.
     */
    public static void updateWidgetText(PDFFormTextEditor editor, String newText) {
        editor.setWidgetText(newText);
    }

    public static String readSelectedText(PDFFormTextEditor editor) {
        return editor.getSelectedText();
    }

    /**
     * Returns the text between the edit text's two selection ends; it is empty for a caret.
     */
    private String getSelectedText() {
        int start = this.editText.getSelectionStart();
        int end = this.editText.getSelectionEnd();
        String text = this.editText.getText().subSequence(start, end).toString();
        return text;
    }

    /**
     * Sets the edit text's selection and the stored indices together, as setSelectionAndRefresh
     * does.
     */
    public static void selectRange(PDFFormTextEditor editor, int start, int end) {
        editor.editText.setSelection(start, end);
        editor.updateSelection(start, end);
    }

    /**
     * 主要用来扩展手势光标位置
     * @param editor
     * @param handleCode
     * @param point
     */
    public static void extendSelectionByDrag(PDFFormTextEditor editor, int handleCode, Point point) {
        // Handle 1 moves the start: it is capped at end-1, and forced to 0 when the point lies
        // above the view, so the selection never collapses. Handle 2 moves the end: at least
        // start+1 and at most the text length. For example, with start 2 and end 6, dragging the
        // start onto character 8 gives 5..6. Other codes, and points with no character index,
        // change nothing.
        int start = editor.editText.getSelectionStart();
        int end = editor.editText.getSelectionEnd();
        int len = editor.editText.getText().toString().length();

        int index = editor.charIndexAt(point.x, point.y);
        if (index < 0) {
            return;
        }

        switch (handleCode) {
            case 1:
                if (point.y < 0) {
                    index = 0;
                }
                index = Math.min(index, end - 1);
                editor.setSelectionAndRefresh(index, end);
                break;
            case 2:
                index = Math.max(index, start + 1);
                index = Math.min(index, len);
                editor.setSelectionAndRefresh(start, index);
                break;
            default:
                return;
        }

        editor.invalidate();
    }

    /**
     * 删除光标重新选择光标
     * @param editor
     */
    public static void deleteSelection(PDFFormTextEditor editor) {
        // Rebuilds the string without the selected range and leaves a caret at the old start; for
        // example, deleting 1..3 of "abcdef" gives "adef" with the caret at 1. setText fires the
        // text change listener, which pushes the shorter text to the widget.
        int start = editor.editText.getSelectionStart();
        int end = editor.editText.getSelectionEnd();
        if (start == end) {
            return;
        }
        String text = editor.editText.getText().toString();
        String newText = text.substring(0, start) + text.substring(end);
        editor.editText.setText(newText);
        editor.setSelectionAndRefresh(start, start);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Each touch goes to both handles first, and if either one consumes it the editor never
        // sees it.
        if (this.startHandle.dispatchTouchEvent(event) == true) {
            return true;
        }
        if (this.endHandle.dispatchTouchEvent(event) == true) {
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    private Rect getCaretRect() {
        // With no rectangles the caret is a full-height bar at x=2. Otherwise it uses the
        // rectangle at selectionStart, or the last rectangle when the caret lies past them, keeps
        // only its left edge, maps it to the screen and widens it to 4dp; for example, a caret at
        // 5 with 5 rectangles sits on the left edge of rectangle 4.
        int w = DialogUtils.dpToPx(4.0F);
        Rect sr = new Rect();
        if (this.charRects == null || this.charRects.length == 0) {
            sr.set(2, 0, 2 + w, getHeight());
            return sr;
        }
        Rect r = (this.selectionStart < this.charRects.length ? this.charRects[this.selectionStart] : this.charRects[this.charRects.length - 1]);
        sr.set(r.left, r.top, r.left, r.bottom);
        sr = toScreenRect(sr);
        sr.right = sr.left + w;
        return sr;
    }

    /**
     * 坐标系算法
     * @param r
     * @return
     */
    public final Rect toScreenRect(Rect r) {
        // Works on a copy of r, so the caller's rect is unchanged. The copy is shifted by minus
        // the viewport origin, then each edge goes through ZoomHelperAlt.scale with the zoom
        // factor.
        Rect sr = new Rect(r);
        double scale = this.zoomState.getFactor();
        sr.offset(-this.viewportRect.left, -this.viewportRect.top);
        sr.left = (int) ZoomHelperAlt.scale(sr.left, sr.left, sr.left, sr.left, sr.left, scale);
        sr.top = (int) ZoomHelperAlt.scale(sr.top, sr.top, sr.top, sr.top, sr.top, scale);
        sr.right = (int) ZoomHelperAlt.scale(sr.right, sr.right, sr.right, sr.right, sr.right, scale);
        sr.bottom = (int) ZoomHelperAlt.scale(sr.bottom, sr.bottom, sr.bottom, sr.bottom, sr.bottom, scale);
        return sr;
    }

    @Override
    public void selectWordAt(float x, float y) {
        // find word boundaries (typically whitespace) and select containing word
        // If there is already a selection, clear it and start again.
        if ( charRects != null && charRects.length > 0) {
            // find the character
            for (int i = 0; i < charRects.length; i++) {
                Rect r = toScreenRect(new Rect(charRects[i].left, charRects[i].top, charRects[i].right, charRects[i].bottom));
                if (r.contains((int) x, (int) y)) {
                    String text = this.editText.getText().toString();
                    if (text.length() > 0) {
                        // found the index of 1st character of word
                        int word1 = Math.min(i, text.length() - 1);
                        while(word1 > 0) {
                            if (text.charAt(word1) == ' ' || text.charAt(word1) == '\n') break;
                            word1--;
                        }
                        if (text.charAt(word1) == ' ' || text.charAt(word1) == '\n') {
                            word1++; // don't want to include the space
                        }

                        int word2 = Math.min(i, text.length() - 1);
                        while(word2 < text.length() - 1) {
                            if (text.charAt(word2) == ' ' || text.charAt(word2) == '\n') break;
                            word2++;
                        }
                        if (text.charAt(word2) == ' ' || text.charAt(word2) == '\n') {
                            word2--; // don't want to include the space
                        }

                        // select it
                        setSelectionAndRefresh(word1, Math.max(word1, word2 + 1));
                        invalidate();
                        showPopupMenu();
                        return;
                    }
                }
            }

            // didn't hit a char rect - current behaviour is to just select a caret position
            placeCaret(x, y);
        }
    }

    @Override
    public void placeCaret(float x, float y) {
        // put the caret where it's touched
        int index = charIndexAt(x, y);
        // An index equal to the text length is allowed, so the caret can go after the last
        // character.
        if (index >= 0 && index <= editText.getText().length()) {
            setSelectionAndRefresh(index, index);
            showPopupMenu();
            invalidate();
        }
    }

    public final int charIndexAt(float x, float y) {
        // Returns the first character whose screen rect contains the point; failing that, the last
        // character whose rect spans the point's y, which is the end of the touched line; failing
        // that, the last character. It returns -1 only when there are no rectangles.
        if (charRects != null && charRects.length > 0) {
            // try the string itself first
            for (int i = 0; i < charRects.length; i++) {
                Rect r = toScreenRect(new Rect(charRects[i].left, charRects[i].top, charRects[i].right, charRects[i].bottom));
                if (r.contains((int) x, (int) y)) {
                    return i;
                }
            }

            // otherwise check nearby y positions
            int yy = -1;
            if (charRects.length > 0) {
                for (int i = 0; i < charRects.length; i++) {
                    Rect r = toScreenRect(new Rect(charRects[i].left, charRects[i].top, charRects[i].right, charRects[i].bottom));
                    if (y >= r.top && y <= r.bottom) yy = i;
                }
            }
            if (yy != -1) return yy;

            return charRects.length - 1; // couldn't find a match
        }
        return -1;
    }

    /**
     * 更新 start handle and end handle
     * @param start
     * @param end
     */
    public final void setSelectionAndRefresh(int start, int end) {
        // The edit text's selection is set before updateSelection reads the indices and moves the
        // handles.
        this.editText.setSelection(start, end);
        updateSelection(start, end);
    }


    public final void dismissPopup() {
        // With no popup open, this only clears the field.
        if (this.popupWindow != null) {
            this.popupWindow.dismiss();
        }
        this.popupWindow = null;
    }

    /**
     * 弹出菜单
     */
    public void showPopupMenu() {
        if (this.popupWindow != null) {
            dismissPopup();
        }

        ConfigOptions opt = com.artifex.solib.k.c();
        // A null config allows every action. Below, opt.h() gates paste and opt.i() gates copy.
        if (opt != null && !opt.h() && !opt.i()) {
            return; // neither paste nor copy is allowed
        }

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.i, null);
        // The popup is created focusable and then switched off, so the edit text keeps keyboard
        // focus while it is open.
        this.popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.popupWindow.setOutsideTouchable(true);
        this.popupWindow.setFocusable(false); // don't take up the focus
        // The popup drops below this view, lowered by the end handle's height when that handle is
        // showing.
        int yOff = (endHandle.getVisibility() == VISIBLE ? endHandle.getHeight() : 0);
        popupWindow.showAsDropDown(this, 0, yOff);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Clears the field however the popup closes, so the next showPopupMenu starts
                // fresh.
                popupWindow = null;
            }
        });

        View selectAll = contentView.findViewById(R.id.p2);
        View cut = contentView.findViewById(R.id.L);
        View copy = contentView.findViewById(R.id.E);
        View paste = contentView.findViewById(R.id.F1);

        int selectionStart = this.editText.getSelectionStart();
        int selectionEnd = this.editText.getSelectionEnd();
        int length = this.editText.getText().toString().length();

        // hide cut and copy if there's no selection
        if (selectionStart == selectionEnd) {
            cut.setVisibility(GONE);
            copy.setVisibility(GONE);
        }

        // hide select all if everything is selected
        if (selectionStart == 0 && selectionEnd == length) {
            selectAll.setVisibility(GONE);
        }

        // hide the actions that the configuration does not allow
        if (opt != null) {
            if (!opt.h()) {
                paste.setVisibility(GONE);
            }
            if (!opt.i()) {
                copy.setVisibility(GONE);
            }
        }

        // Select all stores the new range and reopens the menu, which then hides Select all and
        // shows cut and copy.
        selectAll.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                dismissPopup();
                editText.selectAll();
                int s = editText.getSelectionStart();
                int e = editText.getSelectionEnd();
                editText.setSelection(s, e);
                updateSelection(s, e);
                invalidate();
                showPopupMenu();
            }
        });

        cut.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                dismissPopup();
                String text = readSelectedText(PDFFormTextEditor.this);
                // Cut stays visible when copy is hidden; in that case the text goes to k.a only
                // when opt.i() holds, but it is deleted either way.
                if (opt == null || opt.i()) {
                    com.artifex.solib.k.a(text);
                }
                deleteSelection(PDFFormTextEditor.this);
            }
        });

        copy.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                dismissPopup();
                String text = readSelectedText(PDFFormTextEditor.this);
                com.artifex.solib.k.a(text);
            }
        });

        paste.setOnClickListener(new OnClickListener() {
            // Paste first deletes any selection, then inserts the text returned by k.b at the
            // resulting caret. The insert fires the text change listener, so the widget is
            // updated.
            public void onClick(View v) {
                dismissPopup();
                deleteSelection(PDFFormTextEditor.this);
                String text = com.artifex.solib.k.b(getContext());
                int index = editText.getSelectionStart();
                editText.getText().insert(index, text);
            }
        });
    }
}
