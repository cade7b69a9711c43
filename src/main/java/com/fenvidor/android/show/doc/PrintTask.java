/*
 * Loads every slide of the viewer's open session on a background thread, reporting percent done,
 * and hands the settings bundle through as its result. Once done, it builds a print action whose
 * orientation, page count and drawing all read that same session, then starts it with the
 * settings.
 */
package com.fenvidor.android.show.doc;

import android.graphics.Canvas;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintAttributes.MediaSize;

import com.lordedor.office.AbstractPrintAction;
import com.tf.show.doc.Slide;
import com.fenvidor.android.common.concurrent.ListenableAsyncTask;
import com.fenvidor.android.show.ShowActivity;
import com.fenvidor.android.show.SlideUtils;

import common.image.size.ImageSize;

import java.util.TreeSet;

/**
 * Prints the open presentation, a slide a page: executed with the viewer and its print settings,
 * it loads every slide in the background (progress in percent), then, once its listeners are told
 * (they name the job in the settings), hands the slides to the platform's print framework, each
 * drawn to fit the paper.
 */
public class PrintTask extends ListenableAsyncTask<Object, Integer, Object> {

    public ShowActivity activity;
    public DocumentSession session;

    @Override
    protected Object doInBackground(Object... params) {
        // The params must hold the viewer first and a Bundle of print settings second, or a cast
        // fails.
        this.activity = (ShowActivity) params[0];
        Bundle settings = (Bundle) params[1];
        this.session = this.activity.getSlideState().getDocumentHolder().session;
        int count = this.session.getSlideCount();
        // A cancel stops the loop early, and with no slides the loop never runs, so the percentage
        // below never divides by zero.
        for (int i = 0; i < count && !isCancelled(); i++) {
            Slide slide = this.session.getSlide(i);
            if (slide.empty) {
                slide.load();
            }
            // Example: with 4 slides the reported progress is 25, 50, 75 and 100.
            publishProgress((i + 1) * 100 / count);
        }
        return settings;
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        final DocumentSession printed = this.session;
        new AbstractPrintAction(this.activity) {
            // The page is ignored: every slide is judged by the one size the session reports at
            // scale 1, so all pages share one orientation.
            private boolean isPortrait(int page) {
                ImageSize size = printed.getPageSize(1.0f);
                return size.width <= size.height;
            }

            @Override
            public boolean isPortrait() {
                return isPortrait(0);
            }

            @Override
            public boolean isSameDirectionWithMedia(int page, boolean isPrintAttributePortrait) {
                return isPortrait(page) == isPrintAttributePortrait;
            }

            @Override
            public int getTotalPage(MediaSize mediaSize) {
                return printed.getSlideCount();
            }

            @Override
            public void draw(int page, Canvas canvas, PrintAttributes printAttributes) {
                ImageSize size = printed.getPageSize(1.0f);
                // Fits the slide inside the canvas and keeps its shape: a 960 x 720 slide on a 595
                // x 842 canvas gets scale 0.62 and is drawn 595 x 446 from the top left.
                float scale = Math.min((float) canvas.getWidth() / size.width, (float) canvas.getHeight() / size.height);
                int width = Math.max(1, (int) (size.width * scale));
                int height = Math.max(1, (int) (size.height * scale));
                canvas.save();
                // The clip holds the drawing to the fitted area, and restore lifts it before the
                // next page.
                canvas.clipRect(0, 0, width, height);
                SlideUtils.drawSlide(canvas, printed.getSlide(page), width, height);
                canvas.restore();
            }

            /** Not used: canExportPdf is false, so the slides are drawn. */
            @Override
            public void exportPdfFile(TreeSet<Integer> pageRangeSet, String destPath) {
            }

            @Override
            public MediaSize getPreparedMediaSize() {
                // A4, turned to match the slides' orientation.
                return isPortrait() ? MediaSize.ISO_A4 : MediaSize.ISO_A4.asLandscape();
            }

            @Override
            public boolean canExportPdf() {
                return false;
            }
        }.doIt((Bundle) result);
    }
}
