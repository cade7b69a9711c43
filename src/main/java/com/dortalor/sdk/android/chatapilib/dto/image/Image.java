/*
 * One image entry of an ImageResult, with a url field and a b64Json field, either of which may be
 * null.
 */
package com.dortalor.sdk.android.chatapilib.dto.image;

import com.google.gson.annotations.SerializedName;

public final class Image {
    private String url;
    /**
     * The Java name differs from the key b64_json, so this annotation is what lets Gson fill the
     * field.
     */
    @SerializedName("b64_json")
    private String b64Json;

    public final String getUrl() {
        return this.url;
    }

    public final String getB64Json() {
        return this.b64Json;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final void setB64Json(String b64Json) {
        this.b64Json = b64Json;
    }
}
