/*
 * Holds the parameters of an art-generation call: prompt, model, message id and optional width and
 * height. Gson's @SerializedName pins each field to its JSON key, so renaming a Java field leaves
 * the wire format unchanged.
 */
package com.dortalor.sdk.android.chatapilib.dto.generate;

import com.google.gson.annotations.SerializedName;

public final class GenerateArtRequest {
    /**
     * Boxed Integer, so null means unset; by default Gson leaves null fields out of its output
     * instead of writing 0.
     */
    @SerializedName("height")
    private Integer height;
    @SerializedName("message_id")
    private String messageId;
    @SerializedName("model")
    private String model;
    @SerializedName("prompt")
    private String prompt;
    @SerializedName("width")
    private Integer width;

    public final Integer getHeight() {
        return this.height;
    }

    public final String getMessageId() {
        return this.messageId;
    }

    public final String getModel() {
        return this.model;
    }

    public final String getPrompt() {
        return this.prompt;
    }

    public final Integer getWidth() {
        return this.width;
    }

    public final void setHeight(Integer height) {
        this.height = height;
    }

    public final void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public final void setModel(String model) {
        this.model = model;
    }

    public final void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public final void setWidth(Integer width) {
        this.width = width;
    }
}
