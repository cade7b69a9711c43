/*
 * Wraps a single String payload, which stays null until setData is called.
 */
package com.dortalor.sdk.android.chatapilib.dto;

public final class BmOpenAiResponse {

    private String data;

    public final String getData() {
        return data;
    }

    public final void setData(String data) {
        this.data = data;
    }
}
