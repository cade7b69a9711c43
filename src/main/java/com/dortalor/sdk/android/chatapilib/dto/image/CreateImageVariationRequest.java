/*
 * Holds the options of an image-variation call and has no prompt field. Its defaults match
 * CreateImageEditRequest: n of 1, size 256x256, responseFormat b64_json and user "user". Each
 * String setter calls sy2.f before assigning.
 */
package com.dortalor.sdk.android.chatapilib.dto.image;

import com.dortalor.ikmAiSdk.sy2;

public final class CreateImageVariationRequest {
    /**
     * Primitive int, so n can never be null; nothing here bounds it, so 0 or a negative count is
     * stored as given.
     */
    private int n = 1;
    private String size = "256x256";
    private String responseFormat = "b64_json";
    private String user = "user";

    public final int getN() {
        return this.n;
    }

    public final String getSize() {
        return this.size;
    }

    public final String getResponseFormat() {
        return this.responseFormat;
    }

    public final String getUser() {
        return this.user;
    }

    public final void setN(int n) {
        this.n = n;
    }

    public final void setSize(String size) {
        sy2.f(size,  "<set-?>");
        this.size = size;
    }

    public final void setResponseFormat(String responseFormat) {
        sy2.f(responseFormat,  "<set-?>");
        this.responseFormat = responseFormat;
    }

    public final void setUser(String user) {
        sy2.f(user,  "<set-?>");
        this.user = user;
    }
}
