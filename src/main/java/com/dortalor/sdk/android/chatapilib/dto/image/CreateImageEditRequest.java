/*
 * Holds the options of an image-edit call, starting from non-null defaults: n of 1, size 256x256,
 * responseFormat b64_json and user "user". Because every field starts filled, a fresh request is
 * complete apart from its empty prompt, unlike CreateImageRequest, where most fields start null.
 */
package com.dortalor.sdk.android.chatapilib.dto.image;

import com.dortalor.ikmAiSdk.sy2;

public final class CreateImageEditRequest {
    private String prompt = "";
    private int n = 1;
    private String size = "256x256";
    private String responseFormat = "b64_json";
    private String user = "user";

    public final int getN() {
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

    public final void setN(int n) {
        this.n = n;
    }

    public final void setPrompt(String prompt) {
        // Each String setter calls sy2.f with the new value before assigning it; setN, taking a
        // primitive, has no such call.
        sy2.f(prompt,  "<set-?>");
        this.prompt = prompt;
    }

    public final void setResponseFormat(String responseFormat) {
        sy2.f(responseFormat,  "<set-?>");
        this.responseFormat = responseFormat;
    }

    public final void setSize(String size) {
        sy2.f(size,  "<set-?>");
        this.size = size;
    }

    public final void setUser(String user) {
        sy2.f(user,  "<set-?>");
        this.user = user;
    }
}
