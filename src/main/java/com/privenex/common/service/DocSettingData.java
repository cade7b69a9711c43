package com.privenex.common.service;

/**
 * A document's view settings, kept under its file id: its zoom mode and rate.
 */
public class DocSettingData {
    private int mZoomMode;
    private int mZoomRate;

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
}
