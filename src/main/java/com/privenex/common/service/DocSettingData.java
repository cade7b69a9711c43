package com.privenex.common.service;

/**
 * A document's view settings, kept under its file id: its zoom mode and rate, and the page it was
 * read at.
 */
public class DocSettingData {
    private int mZoomMode;
    private int mZoomRate;
    private int mReadPosition;

    public int getZoomMode() {
        return mZoomMode;
    }

    public void setZoomMode(int zoomMode) {
        mZoomMode = zoomMode;
    }

    public int getZoomRate() {
        return mZoomRate;
    }

    public void setZoomRate(int zoomRate) {
        mZoomRate = zoomRate;
    }

    public void setReadPosition(int readPosition) {
        mReadPosition = readPosition;
    }
}
