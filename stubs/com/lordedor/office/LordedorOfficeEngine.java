/*
 * Opens a file only if it exists, can be read and starts with one of the two signatures, then lays
 * it out as a single A4 page sized by the given DPI. Drawing fills the bitmap light grey and, once
 * opened, paints a white page rectangle offset by the scroll and scaled by the zoom. Scroll limits
 * compare the page size times the scale with the view size last given to setGeometry. Search,
 * pagination and options do nothing and report false or 0.
 */
package com.lordedor.office;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/**
 * STAND-IN for the native HWP rendering engine (a JNI library that is not rebuilt). It checks that
 * the file is there, readable and an HWP file, lays it out as one blank A4 page and draws that page
 * white; it finds no text. Page sizes are in HWP units (1/7200 inch), the view in pixels. Result codes are those HWPBaseViewerActivity.updateOpenResult knows.
 */
public class LordedorOfficeEngine {

    private static final byte[] OLE_SIGNATURE = {(byte) 0xD0, (byte) 0xCF, 0x11, (byte) 0xE0};
    private static final String HWP_SIGNATURE = "HWP Document File";

    /** A4 in HWP units (1/7200 inch). */
    private static final int A4_WIDTH = 59528;
    private static final int A4_HEIGHT = 84188;

    private int pageWidth;
    private int pageHeight;
    private int viewWidth;
    private int viewHeight;
    private int scrollX;
    private int scrollY;
    private float scale = 1.0f;
    private int pageCount;
    private boolean opened;

    public static void loadJni() {
    }

    public static boolean needAppDataUpdate(InputStream timestamp, File filesDir) {
        return false;
    }

    public static void installAppData(Context context, Object listener, InputStream timestamp, File filesDir) {
    }

    public static void start(File filesDir) {
    }

    public static void finish() {
    }

    /** 0 opened, 2 not found, 3 read error, 4 not an HWP file, 12 HWPML. */
    public int open(String path, String password, float dpiX, float dpiY) {
        File file = new File(path);
        if (!file.isFile()) {
            return 2;
        }
        byte[] head = new byte[32];
        int read;
        try (FileInputStream in = new FileInputStream(file)) {
            read = in.read(head);
        } catch (IOException e) {
            return 3;
        }
        if (read < 4) {
            return 4;
        }
        String text = new String(head, 0, read, java.nio.charset.StandardCharsets.ISO_8859_1);
        if (!Arrays.equals(Arrays.copyOf(head, 4), OLE_SIGNATURE) && !text.startsWith(HWP_SIGNATURE)) {
            return text.contains("<?xml") ? 12 : 4;
        }
        pageWidth = Math.round(A4_WIDTH * dpiX / 7200);
        pageHeight = Math.round(A4_HEIGHT * dpiY / 7200);
        pageCount = 1;
        opened = true;
        return 0;
    }

    public void close() {
        opened = false;
    }

    public void destroy() {
        close();
    }

    public boolean paginateTo(int page) {
        return false;
    }

    public int getPaginatedCount() {
        return pageCount;
    }

    public int getCurrentPage() {
        return 0;
    }

    public int setCurrentPage(int page) {
        scrollY = 0;
        return 0;
    }

    /** In HWP units. */
    public int getPageWidth(int page) {
        return A4_WIDTH;
    }

    public int getPageHeight(int page) {
        return A4_HEIGHT;
    }

    public void setGeometry(int left, int top, int width, int height) {
        viewWidth = width;
        viewHeight = height;
    }

    public int getScrollX() {
        return scrollX;
    }

    public int getScrollY() {
        return scrollY;
    }

    public int getScrollWidth() {
        return Math.max(0, Math.round(pageWidth * scale) - viewWidth);
    }

    public int getScrollHeight() {
        return Math.max(0, Math.round(pageHeight * scale * pageCount) - viewHeight);
    }

    public void scroll(int deltaX, int deltaY) {
        scrollX = Math.max(0, Math.min(getScrollWidth(), scrollX + deltaX));
        scrollY = Math.max(0, Math.min(getScrollHeight(), scrollY + deltaY));
    }

    public float getPosition() {
        int height = getScrollHeight();
        return height == 0 ? 0 : (float) scrollY / height;
    }

    public void setPosition(float position) {
        scrollY = Math.round(position * getScrollHeight());
    }

    public float getScale() {
        return scale;
    }

    public void zoom(float factor, int pivotX, int pivotY) {
        scale *= factor;
        scroll(0, 0);
    }

    public void setOption(int option, int value) {
    }

    public boolean find(String query, boolean caseSensitive, boolean forward) {
        return false;
    }

    public boolean findCancel() {
        return false;
    }

    /** Draws the visible part of the page, white on grey, into the view's bitmap. */
    public void drawBitmap(Bitmap bitmap, int x, int y, int width, int height) {
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.LTGRAY);
        if (opened) {
            Paint paint = new Paint();
            paint.setColor(Color.WHITE);
            canvas.drawRect(x - scrollX, y - scrollY, x - scrollX + pageWidth * scale,
                    y - scrollY + pageHeight * scale, paint);
        }
    }

    public void drawPreviewPageBitmap(Bitmap bitmap, int page, int x, int y, int width, int height) {
        new Canvas(bitmap).drawColor(Color.WHITE);
    }
}
