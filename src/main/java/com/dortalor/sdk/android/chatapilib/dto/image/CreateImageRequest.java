/*
 * Holds the options of an image-creation call. Only prompt starts non-null, as an empty string,
 * and only its setter calls sy2.f. n, responseFormat, size and user stay null until set, so
 * callers must handle null from their getters.
 */
package com.dortalor.sdk.android.chatapilib.dto.image;

import com.dortalor.ikmAiSdk.sy2;

public final class CreateImageRequest {
    private String prompt = "";
    /**
     * Boxed Integer rather than int, so an unset count reads as null instead of 0.
     */
    private Integer n;
    private String responseFormat;
    private String size;
    private String user;

    public final Integer getN() {
        return this.n;
    }

    public final String getPrompt() {
        return this.prompt;
    }

    public final String getResponseFormat() {
        return this.responseFormat;
    }

    public final String getSize() {
        return this.size;
    }

    public final String getUser() {
        return this.user;
    }

    public final void setN(Integer n) {
        this.n = n;
    }

    public final void setPrompt(String prompt) {
        sy2.f(prompt, "<set-?>");
        this.prompt = prompt;
    }

    public final void setResponseFormat(String responseFormat) {
        this.responseFormat = responseFormat;
    }

    public final void setSize(String size) {
        this.size = size;
    }

    public final void setUser(String user) {
        this.user = user;
    }
}
