/*
 * Shows one PDF page scaled to fit the view and draws annotations, the search match, the text
 * selection and any shape being drawn on top of it. When no draw mode is set, touches go to a
 * gesture detector: a tap ends the current work, a horizontal fling turns the page, and a long
 * press hit-tests annotations first and then words. When a draw mode is set, touches build pencil
 * strokes or drag out a rectangle, which becomes an annotation when the finger lifts. View and
 * page coordinates are converted through the scale and offsets that layoutPage sets, and both
 * toPage and onDraw call it before using them. Popup bars and dialogs act on the selection or on
 * the object held in annotationManager, and resetState clears both.
 */
package com.fenvidor.android.pdf.app;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.PopupWindow;

import com.fenvidor.android.pdf.cpdf.Annotation;
import com.fenvidor.android.pdf.cpdf.TextBoxAnnotation;
import com.fenvidor.android.pdf.lib.R;
import com.fenvidor.android.pdf.pdf.PdfDocument2;
import com.fenvidor.android.pdf.render.InkPath;
import com.fenvidor.android.pdf.render.PageTextProvider;

import java.lang.ref.WeakReference;
import java.text.NumberFormat;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The PDF viewer's page view: it shows one page of the document fitted to the view, pages on a
 * fling, selects text on a long press, shows the search's match, and makes and edits annotations
 * with the annotation toolbar's draw modes (0 none, 2 pencil, 3 rectangle, 4 oval, 5 line,
 * 6 arrow, 7 text box). Its host is a RenderScreen.
 */
public class RenderView extends View {

    /** The document and the page (from 1) in view; whether that page holds a note. */
    public static final class RenderState {
        public PdfDocument2 document;
        /**
         * Pages count from 1. gotoPage rejects any page outside 1 to the page count, so this stays
         * in range once a document is set.
         */
        public int pageIndex = 1;
        public boolean hasPageComment;
    }

    /**
     * An index picked from the colour-name string array in setAnnotationColor is used directly as
     * an index here, so both must keep the same order and length.
     */
    private static final int[] COLORS = {0xFF000000, 0xFFE53935, 0xFFFB8C00, 0xFFFFEB3B, 0xFF43A047, 0xFF1565C0, 0xFF8E24AA, 0xFFFFFFFF};
    /**
     * Suggestions in showFontSizeDialog's drop-down, formatted with the locale's number format.
     */
    private static final float[] FONT_SIZES = {8, 9, 10, 12, 14, 18, 24, 36, 48, 72, 96};

    /**
     * Holds an AnnotationManager for a long-pressed annotation, or a PencilState that collects
     * strokes, and is null when idle. setSelecting(false) clears it, which is how resetState also
     * throws away unfinished pencil strokes.
     */
    public AnnotationManager annotationManager;
    private final RenderState renderState = new RenderState();
    private PopupBar popupBar;
    private int drawMode;
    private boolean selecting;
    /**
     * Selection offsets into the page text, with the end exclusive. The same offsets index the
     * character boxes in boundsOf.
     */
    private int selectionStart;
    private int selectionEnd;
    private PageTextProvider pageText;
    /**
     * Kept in page points and drawn translucent. It survives gotoPage only when keepFind is true.
     */
    private RectF findRange;
    private int findColor = 0xFF00C000;
    /**
     * Rendered at the current scale. It is dropped on a page change and re-rendered in onDraw when
     * its width drifts from the fitted width.
     */
    private Bitmap pageBitmap;
    /**
     * Pixels per point, with offsets in view pixels. layoutPage sets all three.
     */
    private float scale;
    private float offsetX;
    private float offsetY;
    /** The rectangle being dragged out for a shape, in points. */
    private RectF dragRect;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Used only while drawMode is 0; in a draw mode, onTouchEvent handles touches itself.
     */
    private final GestureDetector gestures;

    public RenderView(Context context) {
        super(context);
        // Lets key events reach onKeyDown, so page up/down and the left/right d-pad keys turn
        // pages.
        setFocusable(true);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true claims the down event, so the detector goes on to get the rest of
                // the gesture and can report a fling or a long press.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (annotationManager != null || selecting) {
                    resetState();
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Pages only when the fling is more horizontal than vertical. A leftward fling
                // (negative velocity) goes forward; for example, velocityX -1200 with velocityY
                // 300 moves to the next page. Past either end, gotoPage ignores the request.
                if (Math.abs(velocityX) > Math.abs(velocityY)) {
                    gotoPage(renderState.pageIndex + (velocityX < 0 ? 1 : -1), null, false, true);
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (renderState.document != null) {
                    pressAt(toPage(e.getX(), e.getY()));
                }
            }
        });
    }

    public static RenderState getRenderState(RenderView view) {
        return view.renderState;
    }

    public RenderState getRenderState() {
        return renderState;
    }

    public static RenderScreen getRenderScreen(RenderView view) {
        // The view must be created with a RenderScreen as its context, or this cast throws.
        return (RenderScreen) view.getContext();
    }

    public static Resources getResources(RenderView view) {
        return view.getResources();
    }

    /** Shows the document from its first page; the search runs over it. */
    public void setDocument(PdfDocument2 document) {
        renderState.document = document;
        SearchManager search = SearchManager.getInstance();
        // The search manager gets only weak references, so it does not keep the view or the
        // document alive.
        search.renderView = new WeakReference<>(this);
        search.pdfDocument = new WeakReference<>(document);
        // Clearing the text cache makes gotoPage(1) do a full reset even when pageIndex is already
        // 1.
        pageText = null;
        gotoPage(1, null, false, true);
    }

    /** Joins the search field: its list is the search's results, a picked result is shown. */
    public void setSearchField(AutoCompleteTextView searchField) {
        searchField.setAdapter(SearchManager.getAdapter(SearchManager.getInstance()));
        searchField.setOnTouchListener(new RenderView$27(this, searchField));
        searchField.setOnItemClickListener(new RenderView$28(this, searchField));
        searchField.setOnClickListener(new RenderView$29(this, searchField));
    }

    // ---- pages

    /** Shows the page (from 1); a page that is not in the document is ignored. */
    public void gotoPage(int page, PointF position, boolean keepFind, boolean notify) {
        // An out-of-range page or a missing document leaves everything as it is.
        if (renderState.document == null || page < 1 || page > renderState.document.getPageCount()) {
            return;
        }
        // Only a real page change, or the first showing, drops the cached text, the bitmap and the
        // selection. Going to the current page again just refreshes the note flag and tells the
        // host.
        if (page != renderState.pageIndex || pageText == null) {
            resetState();
            renderState.pageIndex = page;
            pageText = null;
            pageBitmap = null;
            // gotoLocation passes true so it can set the new match itself after the page change.
            if (!keepFind) {
                findRange = null;
            }
        }
        updatePageComment();
        if (notify) {
            syncVisiblePage();
        }
        invalidate();
    }

    /**
     * Goes to the page and marks a place on it. Kind 2 is a search's match, named as
     * "index:query": the index-th match of the query on the page.
     */
    public void gotoLocation(int page, int kind, String target, int offset, boolean keepZoom) {
        // Keeps the old highlight here; it is replaced below only if the match is found.
        gotoPage(page, null, true, true);
        if (kind == 2) {
            // For example, "2:cat" gives index 2 and query "cat", which highlights the third match
            // of "cat" on the page.
            int colon = target.indexOf(':');
            int index = Integer.parseInt(target.substring(0, colon));
            PageTextProvider text = getPageText();
            // The query is compiled with the flags given here and run over the page text. A page
            // without text is searched as an empty string.
            Matcher matcher = Pattern.compile(target.substring(colon + 1), 18).matcher(text.text == null ? "" : text.text);
            // Matches are counted from 0. If there are fewer than index+1 matches, findRange keeps
            // its previous value.
            for (int i = 0; matcher.find(); i++) {
                if (i == index) {
                    setFindRange(boundsOf(matcher.start(), matcher.end()));
                    break;
                }
            }
        }
        invalidate();
    }

    /** Tells the host the page in view: the action bar shows it of the page count. */
    public void syncVisiblePage() {
        // Does nothing when the view is not hosted by a RenderScreen or has no document.
        if (getContext() instanceof RenderScreen && renderState.document != null) {
            ((RenderScreen) getContext()).onPageChanged(renderState.pageIndex, renderState.document.getPageCount());
        }
    }

    public void gotoURI(String uri) {
        // If no installed app handles the URI, it is shown as a toast instead.
        try {
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
        } catch (ActivityNotFoundException e) {
            getRenderScreen(this).showToastMessage(uri);
        }
    }

    private PageTextProvider getPageText() {
        // Loaded lazily, once per page. An empty text and an empty box array stand in when the
        // document gives no text, so callers can use the length and the boxes without null checks.
        if (pageText == null) {
            pageText = new PageTextProvider();
            renderState.document.getPageText(renderState.pageIndex, pageText);
            if (pageText.text == null) {
                pageText.text = "";
                pageText.boxes = new RectF[0];
            }
        }
        return pageText;
    }

    private void updatePageComment() {
        // True when any annotation on the page is a NOTE, and false for a page with none.
        renderState.hasPageComment = false;
        for (Annotation annotation : renderState.document.getAnnotations(renderState.pageIndex)) {
            renderState.hasPageComment |= annotation.getType() == Annotation.NOTE;
        }
    }

    // ---- find

    public RectF getFindRange() {
        return findRange;
    }

    public void setFindRange(RectF findRange) {
        this.findRange = findRange;
    }

    public void setFindColor(int color) {
        this.findColor = color;
    }

    public static void selectSearchItem(RenderView view, int position) {
        SearchManager.getInstance().gotoResult(position);
    }

    public static int getSearchIndex(RenderView view) {
        return SearchManager.getInstance().currentResult;
    }

    // ---- text selection

    public void setSelecting(boolean selecting) {
        // Turning selection off also empties the range and drops annotationManager, ending
        // whatever annotation or pencil work was in progress.
        this.selecting = selecting;
        if (!selecting) {
            selectionStart = selectionEnd = 0;
            annotationManager = null;
        }
        invalidate();
    }

    /** Selects the page's whole text and offers what can be done with it. */
    public void selectAll() {
        selectionStart = 0;
        selectionEnd = getPageText().text.length();
        // On a page with no text nothing is selected and no bar appears.
        selecting = selectionEnd > 0;
        if (selecting) {
            showTextPopupBar();
        }
        invalidate();
    }

    public static String getSearchText(RenderView view) {
        // Gives the trimmed selection, or an empty string when start and end are both 0.
        return view.getPageText().text.substring(view.selectionStart, view.selectionEnd).trim();
    }

    /** A long press: on an annotation it offers the annotation's actions, on text it selects the word. */
    private void pressAt(PointF point) {
        // Does nothing in a draw mode, where touches never reach the gesture detector anyway.
        if (renderState.document == null || drawMode != 0) {
            return;
        }
        resetState();
        Vector<Annotation> annotations = renderState.document.getAnnotations(renderState.pageIndex);
        // Walks from last to first. onDraw paints in list order, so this picks the topmost
        // annotation under the finger.
        for (int i = annotations.size() - 1; i >= 0; i--) {
            Annotation annotation = annotations.elementAt(i);
            // Works on a copy, so the annotation keeps its bounds. sort is needed because line and
            // arrow bounds keep their drag direction, and the inset grows the box by 4 points on
            // each side so thin shapes can be hit. For example, (100,50,20,10) becomes
            // (16,6,104,54).
            RectF bounds = new RectF(annotation.bounds);
            bounds.sort();
            bounds.inset(-4, -4);
            if (bounds.contains(point.x, point.y)) {
                showAnnotationPopupBar(annotation);
                return;
            }
        }
        PageTextProvider text = getPageText();
        for (int i = 0; i < text.boxes.length; i++) {
            // Assumes box i belongs to character i of the text. A press on a space or punctuation
            // mark selects nothing.
            if (text.boxes[i].contains(point.x, point.y) && Character.isLetterOrDigit(text.text.charAt(i))) {
                int start = i;
                int end = i;
                // Grows outward to the whole run of letters and digits. For example, in "foo bar"
                // a press on 'a' (offset 5) gives start 4 and end 7, which is "bar".
                while (start > 0 && Character.isLetterOrDigit(text.text.charAt(start - 1))) {
                    start--;
                }
                while (end < text.text.length() && Character.isLetterOrDigit(text.text.charAt(end))) {
                    end++;
                }
                selectionStart = start;
                selectionEnd = end;
                selecting = true;
                showTextPopupBar();
                invalidate();
                return;
            }
        }
    }

    /** The box around the characters from start to end, in points; null when there are none. */
    private RectF boundsOf(int start, int end) {
        RectF bounds = null;
        RectF[] boxes = getPageText().boxes;
        // Stops at the box count as well as at end. An empty range returns null, and callers treat
        // that as "nowhere".
        for (int i = start; i < end && i < boxes.length; i++) {
            if (bounds == null) {
                bounds = new RectF(boxes[i]);
            } else {
                bounds.union(boxes[i]);
            }
        }
        return bounds;
    }

    // ---- popup bars

    public void hidePopupBar() {
        if (popupBar != null) {
            popupBar.dismiss();
        }
    }

    public static void setPopupBar(RenderView view, PopupBar popupBar) {
        view.popupBar = popupBar;
    }

    private void showPopupBar(PopupBar bar, PopupWindow.OnDismissListener dismiss, RectF near) {
        // Dismisses any earlier bar first, so at most one bar is up at a time.
        hidePopupBar();
        popupBar = bar;
        bar.setOnDismissListener(dismiss);
        // Anchors the bar at the bottom-left of near in view pixels, or at 0,0 without it. For
        // example, left 72 pt and bottom 100 pt at scale 2 with offsets 10 and 20 give x 154 and y
        // 220.
        int x = near == null ? 0 : (int) (near.left * scale + offsetX);
        int y = near == null ? 0 : (int) (near.bottom * scale + offsetY);
        bar.show(this, x, y);
    }

    private void showAnnotationPopupBar(Annotation annotation) {
        // Set before the bar so that the bar's actions and later taps know which annotation they
        // act on.
        annotationManager = new AnnotationManager(annotation);
        PopupBar bar = new PopupBar(getContext(), new RenderView$16(this, annotation));
        int type = annotation.getType();
        bar.addItem(R.string.tfp_misc_note, "note");
        // Text boxes get a text colour and a font size. Notes, pencil marks, lines and arrows get
        // a single colour. The other shapes get separate line and fill colours.
        if (type == Annotation.TEXT_BOX) {
            bar.addItem(R.string.tfp_misc_color, "color");
            bar.addItem(R.string.tfp_misc_font_size, "fontsize");
        } else if (type == Annotation.NOTE || type == Annotation.PENCIL || type == Annotation.LINE || type == Annotation.ARROW) {
            bar.addItem(R.string.tfp_misc_color, "bordercolor");
        } else {
            bar.addItem(R.string.tfp_misc_line_color, "bordercolor");
            bar.addItem(R.string.tfp_misc_fill_color, "fillcolor");
        }
        if (type != Annotation.NOTE) {
            bar.addItem(R.string.tfp_misc_thickness, "thickness");
        }
        bar.addItem(R.string.delete, "delete");
        showPopupBar(bar, new RenderView$17(this), annotation.bounds);
    }

    private void showPencilPopupBar() {
        // Returns early whenever a bar is already up, so lifting the finger after later strokes
        // does not stack bars.
        if (popupBar != null) {
            return;
        }
        PopupBar bar = new PopupBar(getContext(), new RenderView$18(this));
        bar.addItem(R.string.done, "done");
        bar.addItem(R.string.tfp_misc_undo, "undo");
        bar.addItem(R.string.cancel, "cancel");
        showPopupBar(bar, new RenderView$19(this), null);
    }

    private void showTextPopupBar() {
        PopupBar bar = new PopupBar(getContext(), new RenderView$20(this));
        bar.addItem(R.string.search, "search");
        bar.addItem(R.string.tfp_misc_select_all, "selectall");
        bar.addItem(R.string.tfp_misc_sticky_note, "note");
        // Anchored under the selected text.
        showPopupBar(bar, new RenderView$21(this), boundsOf(selectionStart, selectionEnd));
    }

    /** Ends what the view was doing: its bar, its selection and the annotation it worked on. */
    public void resetState() {
        hidePopupBar();
        setSelecting(false);
    }

    // ---- annotations

    public void setDrawMode(int drawMode) {
        // Switching mode drops the selection, the bar and any unfinished pencil strokes.
        resetState();
        this.drawMode = drawMode;
    }

    public void redrawAnnotations() {
        updatePageComment();
        invalidate();
    }

    /**
     * Adds an annotation of the kind to the page in view: the pencil's strokes, the dragged-out
     * shape, or a note at the selection.
     */
    public static void addAnnotation(RenderView view, int type, String title, String contents, int color) {
        Context context = view.getContext();
        RectF bounds;
        Annotation annotation;
        if (type == Annotation.PENCIL) {
            // Copies the outer list of strokes. The loop then takes the bounds over every ink
            // point; for example, points (10,20) and (30,5) give (10,5,30,20).
            Vector<Vector<InkPath>> strokes = new Vector<>(((PencilState) view.annotationManager).strokes);
            bounds = null;
            for (Vector<InkPath> stroke : strokes) {
                for (InkPath point : stroke) {
                    if (bounds == null) {
                        bounds = new RectF(point.x, point.y, point.x, point.y);
                    } else {
                        bounds.union(point.x, point.y);
                    }
                }
            }
            annotation = new Annotation(type, view.renderState.pageIndex, bounds, title);
            annotation.strokes = strokes;
        } else if (type == Annotation.NOTE) {
            bounds = view.boundsOf(view.selectionStart, view.selectionEnd);
            // Placed over the selected text, or as a 16-point square at the page's top left when
            // nothing is selected.
            annotation = new Annotation(type, view.renderState.pageIndex, bounds == null ? new RectF(0, 0, 16, 16) : bounds, title);
        } else if (type == Annotation.TEXT_BOX) {
            // Built from the dragged rectangle, with the fill colour from the preferences and the
            // font size from the preferences (12 by default).
            annotation = new TextBoxAnnotation(view.renderState.pageIndex, view.dragRect, title);
            annotation.setFillColor(AnnotationPrefs.getTextBoxFillColor(context));
            ((TextBoxAnnotation) annotation).setFontSize(PreferenceManager.getDefaultSharedPreferences(context).getFloat("tfp_text_box_font_size", 12));
        } else {
            annotation = new Annotation(type, view.renderState.pageIndex, view.dragRect, title);
            // Other shapes start with no fill; their line colour is the color argument.
            annotation.setFillColor(Color.TRANSPARENT);
        }
        annotation.setContents(contents);
        annotation.setBorderColor(color);
        // The thickness comes from the preferences for this annotation type.
        annotation.setThickness(AnnotationPrefs.getThickness(context, type));
        view.renderState.document.addAnnotation(annotation);
        view.redrawAnnotations();
    }

    public static void updateAnnotationColor(RenderView view, int type, int color) {
        AnnotationPrefs.setColor(view.getContext(), type, color);
    }

    /** Offers the colours; the one picked becomes the annotation's line (mode 1) or fill (mode 2) colour. */
    public static void setAnnotationColor(final RenderView view, Annotation annotation, int mode) {
        final ValueListener listener = new RenderView$25(view, mode, annotation);
        // A fill-colour title is used for mode 2, and the plain colour title otherwise.
        new AlertDialog.Builder(view.getContext()).setTitle(mode == 2 ? R.string.tfp_misc_fill_color : R.string.tfp_misc_color)
                .setItems(view.getResources().getStringArray(R.array.tfp_color_names), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The picked row's position selects the ARGB value from COLORS.
                        listener.onValueChanged(COLORS[which]);
                    }
                }).setOnCancelListener(new RenderView$37(view)).show();
    }

    /** Asks for a text box's font size, from 8 to 96 points. */
    public static void showFontSizeDialog(RenderView view, Annotation annotation) {
        Context context = view.getContext();
        // The same locale format is used for the suggestions and the current value, so the text
        // the user sees matches what the OK action reads.
        NumberFormat format = NumberFormat.getInstance();
        AutoCompleteTextView field = new AutoCompleteTextView(context);
        field.setSingleLine();
        // Suggestions appear after one typed character.
        field.setThreshold(1);
        String[] sizes = new String[FONT_SIZES.length];
        for (int i = 0; i < sizes.length; i++) {
            sizes[i] = format.format(FONT_SIZES[i]);
        }
        field.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_dropdown_item_1line, sizes));
        field.setText(format.format(((TextBoxAnnotation) annotation).fontSize));
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle(R.string.tfp_misc_font_size).setView(field)
                .setPositiveButton(android.R.string.ok, new RenderView$30(view, format, field, annotation))
                .setNegativeButton(R.string.cancel, new RenderView$31(view)).create();
        dialog.setOnDismissListener(new RenderView$32(view));
        field.setOnKeyListener(new RenderView$33(view, dialog));
        dialog.show();
    }

    /** Offers the line thicknesses; a text box may have none. */
    public static void showThicknessDialog(RenderView view, Annotation annotation) {
        // Only text boxes are offered 0, and drawAnnotation draws a text box's border only when
        // its thickness is above 0.
        float[] thicknesses = annotation.getType() == Annotation.TEXT_BOX ? new float[] {0, 0.5f, 1, 2, 3, 5, 9} : new float[] {0.5f, 1, 2, 3, 5, 9};
        NumberFormat format = NumberFormat.getInstance();
        String[] labels = new String[thicknesses.length];
        for (int i = 0; i < labels.length; i++) {
            // For example, 0.5 becomes "0.5 pt" in an English locale.
            labels[i] = format.format(thicknesses[i]) + " pt";
        }
        new AlertDialog.Builder(view.getContext()).setTitle(R.string.tfp_misc_thickness)
                .setItems(labels, new RenderView$36(view, annotation)).setOnCancelListener(new RenderView$37(view)).show();
    }

    public void showAnnotDeleteDialog(final Annotation annotation) {
        AlertDialog dialog = new AlertDialog.Builder(getContext()).setMessage(R.string.tfp_msg_delete_annotation)
                .setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        renderState.document.removeAnnotation(annotation);
                        redrawAnnotations();
                    }
                }).setNegativeButton(R.string.cancel, null).create();
        dialog.setOnDismissListener(new RenderView$26(this));
        dialog.show();
    }

    /** Asks for a note's text; a note with text is put at the selection. */
    public static void showNoteDialog(final RenderView view, String text) {
        // A one-element array lets the listener below update the text the dismiss handler reads.
        final String[] note = {text};
        NoteEditDialog dialog = new NoteEditDialog(view.getContext(), text, false, new NoteEditListener() {
            @Override
            public void onNoteChanged(String changed) {
                note[0] = changed;
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // A null or blank note adds nothing. The view is reset either way.
                if (note[0] != null && !note[0].trim().isEmpty()) {
                    addAnnotation(view, Annotation.NOTE, view.getResources().getString(R.string.tfp_misc_sticky_note), note[0],
                            AnnotationPrefs.getColor(view.getContext(), Annotation.NOTE));
                }
                view.resetState();
            }
        });
        dialog.show();
    }

    // ---- touch and keys

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a draw mode or a document, the gesture detector takes the touch.
        if (drawMode == 0 || renderState.document == null) {
            return gestures.onTouchEvent(event);
        }
        PointF point = toPage(event.getX(), event.getY());
        if (drawMode == 2) {
            // A pencil session starts with the first touch in pencil mode.
            if (!(annotationManager instanceof PencilState)) {
                annotationManager = new PencilState();
            }
            Vector<Vector<InkPath>> strokes = ((PencilState) annotationManager).strokes;
            // Each down starts a new stroke, and every event, including the down and the up, adds
            // a point. The isEmpty check skips events that arrive before any down.
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                strokes.add(new Vector<InkPath>());
            }
            if (!strokes.isEmpty()) {
                strokes.lastElement().add(new InkPath(point.x, point.y));
            }
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                showPencilPopupBar();
            }
        } else {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // The drag starts as a zero-size rectangle, and its right and bottom then
                    // follow the finger.
                    dragRect = new RectF(point.x, point.y, point.x, point.y);
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (dragRect != null) {
                        dragRect.right = point.x;
                        dragRect.bottom = point.y;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // If the document does not allow comments, a message is shown and the drag is
                    // dropped.
                    if (dragRect != null && !renderState.document.canComment()) {
                        MessageUtil.show(getRenderScreen(this), R.string.tfp_security_comments, false, false);
                    } else if (dragRect != null && (Math.abs(dragRect.width()) > 2 || Math.abs(dragRect.height()) > 2)) {
                        // Lines and arrows keep their direction from start to end, because
                        // drawAnnotation draws from left/top to right/bottom and puts the
                        // arrowhead at the end. Other shapes are normalised.
                        if (drawMode != Annotation.LINE && drawMode != Annotation.ARROW) {
                            dragRect.sort();
                        }
                        // The draw mode is passed on as the annotation type.
                        addAnnotation(this, drawMode, null, null, AnnotationPrefs.getColor(getContext(), drawMode));
                    }
                    dragRect = null;
                    break;
                default:
                    break;
            }
        }
        invalidate();
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_PAGE_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            gotoPage(renderState.pageIndex + 1, null, false, true);
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_PAGE_UP || keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            gotoPage(renderState.pageIndex - 1, null, false, true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /** The view's point on the page, in points from the page's top left. */
    private PointF toPage(float x, float y) {
        // Lays the page out first, so the scale is current even before the first draw.
        layoutPage();
        // For example, view x 154 with offsetX 10 at scale 2 gives 72 points.
        return new PointF((x - offsetX) / scale, (y - offsetY) / scale);
    }

    // ---- drawing

    /** Fits the page in view: the scale (pixels a point) and where the page starts. */
    private void layoutPage() {
        RectF page = renderState.document.getPageBounds(renderState.pageIndex);
        // Never less than 1, so an unmeasured view still gives a positive scale.
        int width = Math.max(1, getWidth());
        int height = Math.max(1, getHeight());
        // Fits the whole page and centres it. A 612 by 792 page in a 1080 by 1920 view gives scale
        // about 1.765, offsetX 0 and offsetY about 261.
        scale = Math.min(width / page.width(), height / page.height());
        offsetX = (width - page.width() * scale) / 2;
        offsetY = (height - page.height() * scale) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Grey fills the area around the page.
        canvas.drawColor(Color.GRAY);
        if (renderState.document == null) {
            return;
        }
        layoutPage();
        // Re-renders only when there is no bitmap, or when its width differs from the fitted width
        // by more than a pixel, as after a resize.
        if (pageBitmap == null || Math.abs(pageBitmap.getWidth() - renderState.document.getPageBounds(renderState.pageIndex).width() * scale) > 1) {
            pageBitmap = renderState.document.renderPage(renderState.pageIndex, scale);
        }
        canvas.drawBitmap(pageBitmap, offsetX, offsetY, null);
        canvas.save();
        // From here on, the canvas works in page points, so overlays use the same coordinates as
        // annotations and boxes. restore undoes this.
        canvas.translate(offsetX, offsetY);
        canvas.scale(scale, scale);
        // Painted in list order, so later annotations cover earlier ones. pressAt relies on this
        // when it searches in reverse.
        for (Annotation annotation : renderState.document.getAnnotations(renderState.pageIndex)) {
            drawAnnotation(canvas, annotation);
        }
        paint.setStyle(Paint.Style.FILL);
        if (findRange != null) {
            // The mask keeps the colour and lowers the alpha; for example, 0xFF00C000 becomes
            // 0x6000C000.
            paint.setColor(findColor & 0x60FFFFFF);
            canvas.drawRect(findRange, paint);
        }
        RectF selection = selecting ? boundsOf(selectionStart, selectionEnd) : null;
        if (selection != null) {
            paint.setColor(0x603F51B5);
            canvas.drawRect(selection, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        // In-progress strokes and drag rectangles use the saved colour for the current mode.
        paint.setColor(AnnotationPrefs.getColor(getContext(), drawMode == 2 ? Annotation.PENCIL : drawMode));
        if (annotationManager instanceof PencilState) {
            drawStrokes(canvas, ((PencilState) annotationManager).strokes);
        }
        if (dragRect != null) {
            canvas.drawRect(dragRect, paint);
        }
        canvas.restore();
    }

    private void drawAnnotation(Canvas canvas, Annotation annotation) {
        RectF bounds = annotation.bounds;
        // The paint is shared, so style, width and colour are set again for each annotation. The
        // stroke width is at least 0.5 so a thickness of 0 still draws a hairline.
        paint.setStrokeWidth(Math.max(annotation.thickness, 0.5f));
        paint.setStyle(Paint.Style.FILL);
        // A note is filled with its border colour. Other shapes use their fill colour.
        paint.setColor(annotation.getType() == Annotation.NOTE ? annotation.borderColor : annotation.fillColor);
        switch (annotation.getType()) {
            case Annotation.OVAL:
                canvas.drawOval(bounds, paint);
                break;
            // Lines, arrows and pencil marks have no fill.
            case Annotation.LINE:
            case Annotation.ARROW:
            case Annotation.PENCIL:
                break;
            default:
                canvas.drawRect(bounds, paint);
                break;
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(annotation.borderColor);
        switch (annotation.getType()) {
            case Annotation.OVAL:
                canvas.drawOval(bounds, paint);
                break;
            case Annotation.LINE:
            case Annotation.ARROW:
                canvas.drawLine(bounds.left, bounds.top, bounds.right, bounds.bottom, paint);
                if (annotation.getType() == Annotation.ARROW) {
                    // The arrowhead is two 10-point lines set 0.5 radians either side of the
                    // line's direction, drawn back from the end. For a horizontal line they end
                    // about 8.8 points back and 4.8 points above and below.
                    double angle = Math.atan2(bounds.bottom - bounds.top, bounds.right - bounds.left);
                    for (double side : new double[] {-0.5, 0.5}) {
                        canvas.drawLine(bounds.right, bounds.bottom, (float) (bounds.right - 10 * Math.cos(angle + side)),
                                (float) (bounds.bottom - 10 * Math.sin(angle + side)), paint);
                    }
                }
                break;
            case Annotation.PENCIL:
                drawStrokes(canvas, annotation.strokes);
                break;
            case Annotation.TEXT_BOX:
                // A border is drawn only for a thickness above 0, so a thickness of 0 means no
                // frame.
                if (annotation.thickness > 0) {
                    canvas.drawRect(bounds, paint);
                }
                // Draws one line of text, 2 points in from the left edge, with its baseline one
                // font size below the top.
                if (annotation.contents != null) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setTextSize(((TextBoxAnnotation) annotation).fontSize);
                    canvas.drawText(annotation.contents, bounds.left + 2, bounds.top + ((TextBoxAnnotation) annotation).fontSize, paint);
                }
                break;
            case Annotation.NOTE:
                break;
            default:
                canvas.drawRect(bounds, paint);
                break;
        }
    }

    private void drawStrokes(Canvas canvas, Vector<Vector<InkPath>> strokes) {
        // Each stroke gets its own path starting with moveTo, so strokes are not joined. A
        // one-point stroke has no segments.
        for (Vector<InkPath> stroke : strokes) {
            Path path = new Path();
            for (int i = 0; i < stroke.size(); i++) {
                if (i == 0) {
                    path.moveTo(stroke.elementAt(i).x, stroke.elementAt(i).y);
                } else {
                    path.lineTo(stroke.elementAt(i).x, stroke.elementAt(i).y);
                }
            }
            canvas.drawPath(path, paint);
        }
    }
}
