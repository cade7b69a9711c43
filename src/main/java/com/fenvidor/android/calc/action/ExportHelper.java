package com.fenvidor.android.calc.action;

import android.graphics.Bitmap;
import android.net.Uri;

import com.fenvidor.android.calc.CalcViewerActivity;
import com.fenvidor.android.common.util.AppPathUtil;
import com.fenvidor.android.pdf.export.PdfExportSettings;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Exports the viewer's workbook: as PDF through its task, or the active sheet as an image (type 0
 * low quality, 1 high) that is then sent on.
 */
public class ExportHelper {
    /** The image sides of the low and the high quality export, in pixels. */
    private static final int[][] IMAGE_SIZES = { { 1024, 768 }, { 2048, 1536 } };

    public final CalcViewerActivity activity;
    public PdfExportTask task;
    public final PdfExportSettings settings = new PdfExportSettings();

    public ExportHelper(CalcViewerActivity activity) {
        this.activity = activity;
    }

    /** The document's file name, from the last part of the intent's uri. */
    public String getFileName() {
        Uri uri = this.activity.getIntent().getData();
        String name = uri == null ? null : uri.getLastPathSegment();
        return name == null ? "sheet.xlsx" : name.substring(name.lastIndexOf('/') + 1);
    }

    /** Draws the top left of the active sheet into a JPEG of the quality (0-100) and sends it on. */
    public void exportImage(int type, int quality) {
        int[] size = IMAGE_SIZES[type];
        Bitmap bitmap = this.activity.getThumbnail(size[0], size[1]);
        if (bitmap == null) {
            return;
        }
        String fileName = getFileName();
        int dot = fileName.lastIndexOf('.');
        String imageName = (dot > 0 ? fileName.substring(0, dot) : fileName) + ".jpg";
        String path = AppPathUtil.getTempDirectory(this.activity) + imageName;
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            new ExportListener(this, imageName, path, true).onExported(false);
            return;
        }
        new ExportListener(this, imageName, path, true).onExported(true);
    }
}
