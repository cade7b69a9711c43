/*
 * Reports page count and orientation from the engine view, and renders each requested page through
 * a temporary off-screen bitmap. Because canExportPdf returns false and exportPdfFile does
 * nothing, all printed output comes from draw. Orientation is read from the page sizes on each
 * call rather than stored.
 */
package com.lordedor.office;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.print.PrintAttributes;
import android.print.PrintAttributes.MediaSize;

import java.util.TreeSet;

/**
 * Prints the pages of the HWP document that the engine view shows, each page scaled to fit the
 * paper.
 */
public class HwpPrintAction extends AbstractPrintAction {
    private final LordedorOfficeEngineView view;

    public HwpPrintAction(Context context, LordedorOfficeEngineView view) {
        super(context);
        this.view = view;
    }

    @Override
    public boolean isPortrait() {
        // The document's orientation, and so its default paper, follows its first page.
        return isPortrait(0);
    }

    private boolean isPortrait(int page) {
        LordedorOfficeEngine engine = view.getEngine();
        // A square page counts as portrait because the test is <=.
        return engine.getPageWidth(page) <= engine.getPageHeight(page);
    }

    @Override
    public boolean isSameDirectionWithMedia(int page, boolean isPrintAttributePortrait) {
        return isPortrait(page) == isPrintAttributePortrait;
    }

    @Override
    public int getTotalPage(MediaSize mediaSize) {
        return view.getTotalPage();
    }

    @Override
    public void draw(int page, Canvas canvas, PrintAttributes printAttributes) {
        LordedorOfficeEngine engine = view.getEngine();
        int width = engine.getPageWidth(page);
        int height = engine.getPageHeight(page);
        // A uniform scale fits the whole page in the canvas. For example, a 600x800 page on a
        // 1200x1200 canvas gives min(2.0, 1.5) = 1.5, so the bitmap is 900x1200.
        float scale = Math.min((float) canvas.getWidth() / width, (float) canvas.getHeight() / height);
        // Math.max keeps each side at least 1 pixel, since Bitmap.createBitmap rejects a zero size
        // and a tiny scale could round down to zero.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, (int) (width * scale)), Math.max(1, (int) (height * scale)),
                Bitmap.Config.ARGB_8888);
        engine.drawPreviewPageBitmap(bitmap, page, 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // The bitmap is drawn at the canvas's top-left corner, so any spare width or height stays
        // blank at the right or bottom.
        canvas.drawBitmap(bitmap, null, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), null);
        // The bitmap is recycled at once because each call makes a new one for its page.
        bitmap.recycle();
    }

    /** Not used: canExportPdf is false, so pages are drawn. */
    @Override
    public void exportPdfFile(TreeSet<Integer> pageRangeSet, String destPath) {
    }

    @Override
    public MediaSize getPreparedMediaSize() {
        // A4 paper, turned to match the first page's orientation.
        return isPortrait() ? MediaSize.ISO_A4 : MediaSize.ISO_A4.asLandscape();
    }

    @Override
    public boolean canExportPdf() {
        return false;
    }
}
