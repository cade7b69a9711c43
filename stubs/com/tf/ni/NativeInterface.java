package com.tf.ni;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * STAND-IN for the native Word engine (com.tf.ni, a JNI library that is not rebuilt). It opens the
 * file that it is given (a .docx through its word/document.xml, a text file as its lines), keeps the
 * text as paragraphs and lays them out in lines of a fixed width, one page after another on the page
 * size of the document (its w:pgSz, else Letter), breaking a page where the document asks for one
 * and where a page is full. It reports the pages, the text, the page in view, the zoom and the scroll
 * position; it draws a page as white paper with its lines in black; save writes the text that it
 * holds and PDF export draws the pages through the platform's PdfDocument. A search selects the
 * next or previous match, shows its page and marks it there; save and a notified PDF export report
 * their end (onFilterEnded), a search its count (onFindEnded), as the engine calls back the viewer's
 * interface. It has no caret, comment or shape. Sizes are in the engine's model unit, twips
 * (1/1440 inch); screen positions are in pixels.
 */
public abstract class NativeInterface {

    /** Results of open and save. */
    public static final int RESULT_OK = 10;
    public static final int RESULT_FAILED = 11;
    public static final int ERROR_FILE_NOT_FOUND = -1;
    public static final int ERROR_UNSUPPORTED = -2;

    private static final int LETTER_WIDTH = 12240;
    private static final int LETTER_HEIGHT = 15840;
    private static final int DEFAULT_MARGIN = 1440;
    /** An 11 point line: 1.2 times the font size; a character takes half of it. */
    private static final int LINE_HEIGHT = 264;
    private static final int CHAR_WIDTH = 110;
    /** The gap between two pages on the screen, in pixels. */
    public static final int PAGE_GAP = 16;

    private static NativeInterface instance;
    private static int nextDocId = 1;

    private final Map<Integer, Doc> docs = new HashMap<>();

    /** One open document: its text, its pages of lines and its view. */
    static final class Doc {
        String path;
        String text = "";
        int pageWidth = LETTER_WIDTH;
        int pageHeight = LETTER_HEIGHT;
        int margin = DEFAULT_MARGIN;
        final List<List<String>> pages = new ArrayList<>();
        /** Where each line of each page starts in the text. */
        final List<List<Integer>> lineStarts = new ArrayList<>();
        /** The selected match, from selStart to selEnd; -1 while none is. */
        int selStart = -1;
        int selEnd = -1;
        float zoom = 1.0f;
        float x;
        float y;
        int viewWidth;
        int viewHeight;
        int background = Color.LTGRAY;
        boolean modified;
        final Map<Integer, String> info = new HashMap<>();
    }

    protected NativeInterface() {
        instance = this;
    }

    /** The interface that the viewer made last. */
    public static NativeInterface getInstance() {
        return instance;
    }

    /**
     * Opens the file at the path: the id of the document (above 0), or ERROR_FILE_NOT_FOUND when the
     * file is not there or not readable, ERROR_UNSUPPORTED when it is neither a .docx nor text.
     */
    public synchronized int openDocument(int docType, String path) {
        File file = new File(path);
        if (!file.isFile() || !file.canRead()) {
            return ERROR_FILE_NOT_FOUND;
        }
        Doc doc = new Doc();
        doc.path = path;
        try {
            byte[] bytes = Files.readAllBytes(file.toPath());
            if (bytes.length >= 2 && bytes[0] == 'P' && bytes[1] == 'K') {
                if (!readDocx(doc, bytes)) {
                    return ERROR_UNSUPPORTED;
                }
            } else if (isText(bytes)) {
                doc.text = new String(bytes, StandardCharsets.UTF_8);
                layout(doc, doc.text.split("\r?\n", -1), new boolean[0]);
            } else {
                return ERROR_UNSUPPORTED;
            }
        } catch (IOException e) {
            return ERROR_FILE_NOT_FOUND;
        }
        int docId = nextDocId++;
        docs.put(docId, doc);
        return docId;
    }

    public synchronized void closeDocument(int docType, int docId) {
        docs.remove(docId);
    }

    private static boolean isText(byte[] bytes) {
        for (int i = 0; i < Math.min(bytes.length, 4096); i++) {
            if (bytes[i] == 0) {
                return false;
            }
        }
        return true;
    }

    private static final Pattern PARAGRAPH = Pattern.compile("<w:p[ >].*?</w:p>|<w:p/>", Pattern.DOTALL);
    private static final Pattern TEXT = Pattern.compile("<w:t(?: [^>]*)?>([^<]*)</w:t>|<w:tab/>");
    private static final Pattern PAGE_SIZE = Pattern.compile("<w:pgSz[^>]*w:w=\"(\\d+)\"[^>]*w:h=\"(\\d+)\"");
    private static final Pattern MARGIN = Pattern.compile("<w:pgMar[^>]*w:left=\"(\\d+)\"");

    /** Reads the paragraphs of word/document.xml; a page break in a paragraph starts a page after it. */
    private static boolean readDocx(Doc doc, byte[] bytes) throws IOException {
        String xml = null;
        try (ZipInputStream zip = new ZipInputStream(new java.io.ByteArrayInputStream(bytes))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                if (entry.getName().equals("word/document.xml")) {
                    xml = new String(readAll(zip), StandardCharsets.UTF_8);
                    break;
                }
            }
        }
        if (xml == null) {
            return false;
        }
        Matcher size = PAGE_SIZE.matcher(xml);
        if (size.find()) {
            doc.pageWidth = Integer.parseInt(size.group(1));
            doc.pageHeight = Integer.parseInt(size.group(2));
        }
        Matcher margin = MARGIN.matcher(xml);
        if (margin.find()) {
            doc.margin = Integer.parseInt(margin.group(1));
        }
        List<String> paragraphs = new ArrayList<>();
        List<Boolean> breaks = new ArrayList<>();
        Matcher p = PARAGRAPH.matcher(xml);
        while (p.find()) {
            String para = p.group();
            StringBuilder text = new StringBuilder();
            Matcher t = TEXT.matcher(para);
            while (t.find()) {
                text.append(t.group(1) != null ? unescape(t.group(1)) : "\t");
            }
            paragraphs.add(text.toString());
            breaks.add(para.contains("w:type=\"page\"") || para.contains("<w:sectPr"));
        }
        boolean[] pageBreaks = new boolean[breaks.size()];
        for (int i = 0; i < pageBreaks.length; i++) {
            pageBreaks[i] = breaks.get(i);
        }
        doc.text = String.join("\n", paragraphs);
        layout(doc, paragraphs.toArray(new String[0]), pageBreaks);
        return true;
    }

    private static String unescape(String s) {
        return s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'").replace("&amp;", "&");
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Wraps the paragraphs in lines and the lines in pages. */
    private static void layout(Doc doc, String[] paragraphs, boolean[] pageBreakAfter) {
        int charsPerLine = Math.max(1, (doc.pageWidth - 2 * doc.margin) / CHAR_WIDTH);
        int linesPerPage = Math.max(1, (doc.pageHeight - 2 * doc.margin) / LINE_HEIGHT);
        List<String> page = new ArrayList<>();
        List<Integer> starts = new ArrayList<>();
        doc.pages.clear();
        doc.pages.add(page);
        doc.lineStarts.clear();
        doc.lineStarts.add(starts);
        int offset = 0;
        for (int i = 0; i < paragraphs.length; i++) {
            String rest = paragraphs[i];
            offset = doc.text.indexOf(rest, offset);
            do {
                int cut = Math.min(rest.length(), charsPerLine);
                if (cut < rest.length()) {
                    int space = rest.lastIndexOf(' ', cut);
                    if (space > 0) {
                        cut = space + 1;
                    }
                }
                if (page.size() == linesPerPage) {
                    page = new ArrayList<>();
                    doc.pages.add(page);
                    doc.lineStarts.add(starts = new ArrayList<>());
                }
                page.add(rest.substring(0, cut));
                starts.add(offset);
                offset += cut;
                rest = rest.substring(cut);
            } while (!rest.isEmpty());
            if (i < pageBreakAfter.length && pageBreakAfter[i] && i < paragraphs.length - 1) {
                page = new ArrayList<>();
                doc.pages.add(page);
                doc.lineStarts.add(starts = new ArrayList<>());
            }
        }
    }

    private synchronized Doc doc(int docId) {
        return docs.get(docId);
    }

    /** Pixels of a twip at the zoom, at 160 dots an inch (the platform's density unit). */
    private static float scale(Doc doc) {
        return doc.zoom * 160f / 1440f;
    }

    public int getTotalPageCount(int docId) {
        Doc doc = doc(docId);
        return doc == null ? 0 : doc.pages.size();
    }

    /** The page at the top of the view. */
    public int getCurrentPage(int docId) {
        Doc doc = doc(docId);
        if (doc == null) {
            return 0;
        }
        float pageStep = doc.pageHeight * scale(doc) + PAGE_GAP;
        return Math.max(0, Math.min(doc.pages.size() - 1, (int) ((doc.y + doc.viewHeight / 3f) / pageStep)));
    }

    /** Scrolls so that the page (from 0) is at the top of the view; a page outside the document is refused. */
    public void changePage(int docId, int page) {
        Doc doc = doc(docId);
        if (doc == null || page < 0 || page >= doc.pages.size()) {
            throw new IllegalArgumentException("no page " + page);
        }
        doc.y = page * (doc.pageHeight * scale(doc) + PAGE_GAP);
    }

    /** The page's size in twips. */
    public void getPageBounds(int docId, int page, Bounds bounds) {
        Doc doc = doc(docId);
        if (doc != null) {
            bounds.set(0, 0, doc.pageWidth, doc.pageHeight);
        }
    }

    /** The page's place on the screen at the zoom and scroll position, in pixels. */
    public void getPageScreenBounds(int docId, int page, Bounds bounds) {
        Doc doc = doc(docId);
        if (doc != null) {
            float s = scale(doc);
            int top = (int) (page * (doc.pageHeight * s + PAGE_GAP) - doc.y);
            int left = (int) (-doc.x);
            bounds.set(left, top, left + (int) (doc.pageWidth * s), top + (int) (doc.pageHeight * s));
        }
    }

    /** Draws the page into the bitmap, scaled to w by h pixels. */
    public boolean drawPage(int docId, Bitmap bitmap, int page, int w, int h) {
        Doc doc = doc(docId);
        if (doc == null || page < 0 || page >= doc.pages.size()) {
            return false;
        }
        drawPage(doc, new Canvas(bitmap), page, w / (float) doc.pageWidth);
        return true;
    }

    private static void drawPage(Doc doc, Canvas canvas, int page, float s) {
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(220 * s);
        float y = doc.margin * s;
        for (String line : doc.pages.get(page)) {
            y += LINE_HEIGHT * s;
            canvas.drawText(line, doc.margin * s, y, paint);
        }
    }

    /** Marks the selected match on the page in a light yellow over its text. */
    private static void markSelection(Doc doc, Canvas canvas, int page, float s) {
        Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        text.setTextSize(220 * s);
        Paint mark = new Paint();
        mark.setColor(0x66FFD800);
        List<String> lines = doc.pages.get(page);
        for (int i = 0; i < lines.size(); i++) {
            int start = doc.lineStarts.get(page).get(i);
            int from = Math.max(doc.selStart, start) - start;
            int to = Math.min(doc.selEnd, start + lines.get(i).length()) - start;
            if (from < to) {
                float x = doc.margin * s;
                float bottom = (doc.margin + (i + 1) * LINE_HEIGHT) * s;
                canvas.drawRect(x + text.measureText(lines.get(i), 0, from), bottom - LINE_HEIGHT * s,
                        x + text.measureText(lines.get(i), 0, to), bottom + LINE_HEIGHT * s / 4, mark);
            }
        }
    }

    /** Draws the pages that the view shows, as the view is scrolled and zoomed. */
    public void drawView(int docId, Canvas canvas) {
        Doc doc = doc(docId);
        if (doc == null) {
            return;
        }
        canvas.drawColor(doc.background);
        Bounds bounds = new Bounds();
        for (int page = 0; page < doc.pages.size(); page++) {
            getPageScreenBounds(docId, page, bounds);
            if (bounds.bottom < 0 || bounds.top > canvas.getHeight()) {
                continue;
            }
            canvas.save();
            canvas.translate(bounds.left, bounds.top);
            canvas.clipRect(0, 0, bounds.getWidth(), bounds.getHeight());
            drawPage(doc, canvas, page, scale(doc));
            markSelection(doc, canvas, page, scale(doc));
            canvas.restore();
        }
    }

    /** The size of the view that shows the document, in pixels. */
    public void setViewSize(int docId, int width, int height) {
        Doc doc = doc(docId);
        if (doc != null) {
            doc.viewWidth = width;
            doc.viewHeight = height;
        }
    }

    /** Zoom as a factor of the page's real size; -1 fits the page's width to the view. */
    public void changeZoom(int docId, int docType, float zoom) {
        Doc doc = doc(docId);
        if (doc == null) {
            return;
        }
        if (zoom == -1.0f) {
            zoom = doc.viewWidth > 0 ? doc.viewWidth / (doc.pageWidth * 160f / 1440f) : 1.0f;
        }
        if (zoom <= 0) {
            throw new IllegalArgumentException("zoom " + zoom);
        }
        doc.zoom = zoom;
    }

    public float getZoom(int docId) {
        Doc doc = doc(docId);
        return doc == null ? 1.0f : doc.zoom;
    }

    public void getPosition(int docId, Position position) {
        Doc doc = doc(docId);
        if (doc != null) {
            position.x = doc.x;
            position.y = doc.y;
        }
    }

    /** Scrolls to the position, kept within the document. */
    public void moveTo(int docId, Position position) {
        Doc doc = doc(docId);
        if (doc == null) {
            return;
        }
        float s = scale(doc);
        float maxX = Math.max(0, doc.pageWidth * s - doc.viewWidth);
        float maxY = Math.max(0, doc.pages.size() * (doc.pageHeight * s + PAGE_GAP) - doc.viewHeight);
        doc.x = Math.max(0, Math.min(maxX, position.x));
        doc.y = Math.max(0, Math.min(maxY, position.y));
    }

    public void moveBy(int docId, float dx, float dy) {
        Doc doc = doc(docId);
        if (doc != null) {
            Position position = new Position();
            position.x = doc.x + dx;
            position.y = doc.y + dy;
            moveTo(docId, position);
        }
    }

    public int getStoryLength(int docId) {
        Doc doc = doc(docId);
        return doc == null ? 0 : doc.text.length();
    }

    /** Up to count characters of the text from start. */
    public String getText(int docId, int start, int count) {
        Doc doc = doc(docId);
        if (doc == null || start < 0 || start > doc.text.length()) {
            return null;
        }
        return doc.text.substring(start, Math.min(doc.text.length(), start + Math.max(0, count)));
    }

    /** The selected text: the match that a search selected, else none. */
    public String getSelectedText(int docId) {
        Doc doc = doc(docId);
        return doc == null || doc.selStart < 0 ? "" : doc.text.substring(doc.selStart, doc.selEnd);
    }

    public void getRange(int docId, Range range) {
        Doc doc = doc(docId);
        range.mValid = doc != null && doc.selStart >= 0;
        range.mStart = range.mValid ? doc.selStart : 0;
        range.mEnd = range.mValid ? doc.selEnd : 0;
    }

    public boolean hasSelection(int docId) {
        Doc doc = doc(docId);
        return doc != null && doc.selStart >= 0;
    }

    public void selectAll(int docType, int docId) {
    }

    public int getSelectionType(int docId) {
        return 0;
    }

    public boolean isCaretVisible(int docType, int docId) {
        return false;
    }

    public void getCaretBounds(int docType, int docId, Bounds bounds) {
        bounds.set(0, 0, 0, 0);
    }

    public void setCaretBlink(int docType, int docId, boolean blink) {
    }

    /** The screen bounds of the selection's start or end: none, as nothing is selected. */
    public boolean modelToScreen(int docId, boolean start, Bounds bounds) {
        return false;
    }

    public float getLineContentWidth(int docId, int position) {
        Doc doc = doc(docId);
        return doc == null ? 0 : doc.pageWidth - 2 * doc.margin;
    }

    /**
     * Selects a match of the text and scrolls to its page when another page is in view: mode 0 the
     * next after the selection, 1 the one before it, 3 the first from the selection's start, going
     * round the document. The count of matches is returned and reported to onFindEnded.
     */
    public int find(int docId, String what, boolean caseSensitive, boolean wholeWord, int mode) {
        Doc doc = doc(docId);
        if (doc == null || what == null || what.isEmpty()) {
            return 0;
        }
        String quoted = Pattern.quote(what);
        Pattern pattern = Pattern.compile(wholeWord ? "\\b" + quoted + "\\b" : quoted,
                caseSensitive ? 0 : Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
        List<int[]> hits = new ArrayList<>();
        for (Matcher m = pattern.matcher(doc.text); m.find(); ) {
            hits.add(new int[] {m.start(), m.end()});
        }
        if (!hits.isEmpty()) {
            int[] hit = mode == 1 ? hits.get(hits.size() - 1) : hits.get(0);
            for (int i = 0; i < hits.size(); i++) {
                int[] h = hits.get(mode == 1 ? hits.size() - 1 - i : i);
                if (mode == 1 ? h[0] < doc.selStart : h[0] >= doc.selStart + (mode == 3 ? 0 : 1)) {
                    hit = h;
                    break;
                }
            }
            doc.selStart = hit[0];
            doc.selEnd = hit[1];
            int page = 0;
            while (page + 1 < doc.lineStarts.size() && !doc.lineStarts.get(page + 1).isEmpty() && doc.lineStarts.get(page + 1).get(0) <= hit[0]) {
                page++;
            }
            if (page != getCurrentPage(docId)) {
                changePage(docId, page);
            }
        }
        onFindEnded(docId, mode, hits.size());
        return hits.size();
    }

    /** Replacing is not done by this stand-in. */
    public void replace(int docId, String with, int mode) {
    }

    /** Drops the selected match. */
    public void resetFindContext(int docId) {
        Doc doc = doc(docId);
        if (doc != null) {
            doc.selStart = -1;
            doc.selEnd = -1;
        }
    }

    /** The engine's report that a search ended: its mode and the count of matches; the viewer's interface takes it. */
    protected void onFindEnded(int docId, int mode, int total) {
    }

    /** The engine's report that a save, or a PDF export asked to notify, ended with its result (RESULT_OK, RESULT_FAILED). */
    protected void onFilterEnded(int docType, int docId, int result, int filterType) {
    }

    public boolean hasCaret(int docId) {
        return false;
    }

    /** Goes to the number'th item of a kind (pages and comments); this stand-in holds pages only. */
    public void goToWhatNumber(int docType, int docId, int what, int number, int relative) {
    }

    public boolean isComment(int docId) {
        return false;
    }

    public int getCommentIndex(int docId) {
        return -1;
    }

    public void deleteComment(int docId, int index) {
    }

    public void modifyComment(int docId, int index, String text) {
    }

    public void insertComment(int docId, String author, String initial, String text, boolean reply) {
    }

    public String getDocInfo(int docId, int key) {
        Doc doc = doc(docId);
        return doc == null ? null : doc.info.get(key);
    }

    public void setDocInfo(int docId, int key, String value) {
        Doc doc = doc(docId);
        if (doc != null) {
            doc.info.put(key, value);
        }
    }

    public void setDocumentViewBackgroundColor(int docType, int docId, int color) {
        Doc doc = doc(docId);
        if (doc != null) {
            doc.background = color;
        }
    }

    /** Writes the text that the document holds, one paragraph a line, and reports the end. */
    public int save(int docType, int docId, String path, int filterType) {
        Doc doc = doc(docId);
        int result = RESULT_FAILED;
        if (doc != null) {
            try (OutputStream out = new FileOutputStream(path)) {
                out.write(doc.text.getBytes(StandardCharsets.UTF_8));
                doc.modified = false;
                result = RESULT_OK;
            } catch (IOException e) {
                // the result stays RESULT_FAILED
            }
        }
        onFilterEnded(docType, docId, result, filterType);
        return result;
    }

    /** Writes the pages from start to end (excluded) as a PDF: RESULT_OK, or RESULT_FAILED. */
    public int saveAsPDF(int docType, int docId, String path, int start, int end, boolean notify) {
        Doc doc = doc(docId);
        int[] pages = new int[Math.max(0, Math.min(end, doc == null ? 0 : doc.pages.size()) - Math.max(0, start))];
        for (int i = 0; i < pages.length; i++) {
            pages[i] = Math.max(0, start) + i;
        }
        int result = savePages(docId, path, pages);
        if (notify) {
            onFilterEnded(docType, docId, result, 0);
        }
        return result;
    }

    /** Writes the given pages (from 0) as a PDF, drawn through the platform's PdfDocument. */
    public int savePages(int docId, String path, int[] pages) {
        Doc doc = doc(docId);
        if (doc == null) {
            return RESULT_FAILED;
        }
        PdfDocument pdf = new PdfDocument();
        float s = 72f / 1440f;
        for (int page : pages) {
            if (page < 0 || page >= doc.pages.size()) {
                continue;
            }
            PdfDocument.Page out = pdf.startPage(new PdfDocument.PageInfo.Builder(
                    (int) (doc.pageWidth * s), (int) (doc.pageHeight * s), page + 1).create());
            drawPage(doc, out.getCanvas(), page, s);
            pdf.finishPage(out);
        }
        try (OutputStream out = new FileOutputStream(path)) {
            pdf.writeTo(out);
            return RESULT_OK;
        } catch (IOException e) {
            return RESULT_FAILED;
        } finally {
            pdf.close();
        }
    }

    /** Writes the page as a PNG of w by h pixels. */
    public boolean savePicturePage(int docId, String path, int page, int w, int h) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, w), Math.max(1, h), Bitmap.Config.ARGB_8888);
        try (OutputStream out = new FileOutputStream(path)) {
            return drawPage(docId, bitmap, page, w, h) && bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return false;
        } finally {
            bitmap.recycle();
        }
    }

    /** Nothing runs in the background here, so there is nothing to stop. */
    public void requestStopFiltering(int docType, int docId) {
    }

    /** Whether the document changed since it was opened or saved. */
    public boolean isModified(int docId) {
        Doc doc = doc(docId);
        return doc != null && doc.modified;
    }
}
