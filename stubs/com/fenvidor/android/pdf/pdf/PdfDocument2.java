package com.fenvidor.android.pdf.pdf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;

import com.fenvidor.android.pdf.cpdf.Annotation;
import com.fenvidor.android.pdf.render.PageTextProvider;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.outline.PDDocumentOutline;
import com.tom_roush.pdfbox.rendering.PDFRenderer;
import com.tom_roush.pdfbox.text.PDFTextStripper;
import com.tom_roush.pdfbox.text.TextPosition;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Vector;

/**
 * STAND-IN for the PDF engine's document (the native cpdf engine and its object model are not in
 * the tree): it hands on to pdfbox-android for the pages, their size, text, drawing and the
 * outline. Pages are numbered from 1. Annotations made in the viewer are kept with the document
 * in memory; the stand-in writes none into the file.
 */
public class PdfDocument2 {
    private final PDDocument document;
    private final Vector<Annotation> annotations = new Vector<>();

    private PdfDocument2(PDDocument document) {
        this.document = document;
    }

    /** Opens the file; a missing or wrong password gives EncryptedException, an unreadable file DamagedException. */
    public static PdfDocument2 open(Context context, File file, String password) throws PDFException {
        PDFBoxResourceLoader.init(context);
        try {
            return new PdfDocument2(PDDocument.load(file, password == null ? "" : password));
        } catch (InvalidPasswordException e) {
            throw new EncryptedException();
        } catch (IOException e) {
            if (!file.canRead()) {
                throw new OpenFileException(file.getPath());
            }
            throw new DamagedException();
        }
    }

    public synchronized int getPageCount() {
        return document.getNumberOfPages();
    }

    /** The page's width and height in points. */
    public synchronized RectF getPageBounds(int page) {
        PDRectangle box = document.getPage(page - 1).getMediaBox();
        return new RectF(0, 0, box.getWidth(), box.getHeight());
    }

    /** The page drawn at the scale (pixels a point); a page that cannot be drawn is white paper. */
    public synchronized Bitmap renderPage(int page, float scale) {
        try {
            return new PDFRenderer(document).renderImage(page - 1, scale);
        } catch (IOException | RuntimeException e) {
            RectF bounds = getPageBounds(page);
            Bitmap paper = Bitmap.createBitmap(Math.max(1, (int) (bounds.width() * scale)), Math.max(1, (int) (bounds.height() * scale)), Bitmap.Config.ARGB_8888);
            paper.eraseColor(Color.WHITE);
            return paper;
        }
    }

    /**
     * The page's text, null for a page that is not there. A provider given is filled with the
     * text and each character's box in points from the page's top left.
     */
    public synchronized String getPageText(int page, PageTextProvider provider) {
        if (page < 1 || page > getPageCount()) {
            return null;
        }
        final StringBuilder text = new StringBuilder();
        final Vector<RectF> boxes = new Vector<>();
        try {
            PDFTextStripper stripper = new PDFTextStripper() {
                @Override
                protected void writeString(String string, List<TextPosition> positions) throws IOException {
                    for (TextPosition position : positions) {
                        String unicode = position.getUnicode();
                        for (int i = 0; i < unicode.length(); i++) {
                            text.append(unicode.charAt(i));
                            boxes.add(new RectF(position.getXDirAdj(), position.getYDirAdj() - position.getHeightDir(),
                                    position.getXDirAdj() + position.getWidthDirAdj(), position.getYDirAdj()));
                        }
                    }
                }

                @Override
                protected void writeWordSeparator() {
                    add(' ');
                }

                @Override
                protected void writeLineSeparator() {
                    add('\n');
                }

                private void add(char separator) {
                    text.append(separator);
                    boxes.add(boxes.isEmpty() ? new RectF() : new RectF(boxes.lastElement().right, boxes.lastElement().top, boxes.lastElement().right, boxes.lastElement().bottom));
                }
            };
            stripper.setStartPage(page);
            stripper.setEndPage(page);
            stripper.getText(document);
        } catch (IOException e) {
            return null;
        }
        if (provider != null) {
            provider.text = text.toString();
            provider.boxes = boxes.toArray(new RectF[0]);
        }
        return text.toString();
    }

    /** The outline's top level; null when the document has none. */
    public Vector<PdfBookmark> getBookmarks() {
        PDDocumentOutline outline = document.getDocumentCatalog().getDocumentOutline();
        return outline == null ? null : PdfBookmark.list(this, outline.getFirstChild());
    }

    /** Whether the document's permissions let the reader add and change comments. */
    public boolean canComment() {
        return document.getCurrentAccessPermission().canModifyAnnotations();
    }

    /** The annotations of the page. */
    public Vector<Annotation> getAnnotations(int page) {
        Vector<Annotation> onPage = new Vector<>();
        for (Annotation annotation : annotations) {
            if (annotation.page == page) {
                onPage.add(annotation);
            }
        }
        return onPage;
    }

    public void addAnnotation(Annotation annotation) {
        annotations.add(annotation);
    }

    public void removeAnnotation(Annotation annotation) {
        annotations.remove(annotation);
    }

    PDDocument getDocument() {
        return document;
    }

    public void close() {
        try {
            document.close();
        } catch (IOException ignored) {
        }
    }
}
