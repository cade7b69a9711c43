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
 * holds and PDF export draws the pages through the platform's PdfDocument. It has no selection,
 * caret, comment or shape; a search finds nothing. Sizes are in the engine's model unit, twips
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
        doc.pages.clear();
        doc.pages.add(page);
        for (int i = 0; i < paragraphs.length; i++) {
            String rest = paragraphs[i];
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
                }
                page.add(rest.substring(0, cut));
                rest = rest.substring(cut);
            } while (!rest.isEmpty());
            if (i < pageBreakAfter.length && pageBreakAfter[i] && i < paragraphs.length - 1) {
                page = new ArrayList<>();
                doc.pages.add(page);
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

    /** No text is selected in this stand-in. */
    public String getSelectedText(int docId) {
        return "";
    }

    public void getRange(int docId, Range range) {
        range.mValid = false;
        range.mStart = 0;
        range.mEnd = 0;
    }

    public boolean hasSelection(int docId) {
        return false;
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

    /** Counts the matches of the text; mode (next, previous, from the start) moves nothing here. */
    public int find(int docId, String what, boolean caseSensitive, boolean wholeWord, int mode) {
        Doc doc = doc(docId);
        if (doc == null || what == null || what.isEmpty()) {
            return 0;
        }
        String quoted = Pattern.quote(what);
        Pattern pattern = Pattern.compile(wholeWord ? "\\b" + quoted + "\\b" : quoted,
                caseSensitive ? 0 : Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
        int count = 0;
        for (Matcher m = pattern.matcher(doc.text); m.find(); ) {
            count++;
        }
        return count;
    }

    /** Replacing needs a found match, which this stand-in does not select. */
    public void replace(int docId, String with, int mode) {
    }

    public void resetFindContext(int docId) {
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

    /** Writes the text that the document holds, one paragraph a line. */
    public int save(int docType, int docId, String path, int filterType) {
        Doc doc = doc(docId);
        if (doc == null) {
            return RESULT_FAILED;
        }
        try (OutputStream out = new FileOutputStream(path)) {
            out.write(doc.text.getBytes(StandardCharsets.UTF_8));
            doc.modified = false;
            return RESULT_OK;
        } catch (IOException e) {
            return RESULT_FAILED;
        }
    }

    /** Writes the pages from start to end (excluded) as a PDF: RESULT_OK, or RESULT_FAILED. */
    public int saveAsPDF(int docType, int docId, String path, int start, int end, boolean notify) {
        Doc doc = doc(docId);
        int[] pages = new int[Math.max(0, Math.min(end, doc == null ? 0 : doc.pages.size()) - Math.max(0, start))];
        for (int i = 0; i < pages.length; i++) {
            pages[i] = Math.max(0, start) + i;
        }
        return savePages(docId, path, pages);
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
