/*
 * Holds the parameters of an image-art call: message id, prompt, image position and model, all
 * Strings that start null. @SerializedName fixes each JSON key, so messageId and imagePosition
 * travel as message_id and image_position. No setter checks its argument, so null or empty values
 * pass through unchanged.
 */
package com.dortalor.sdk.android.chatapilib.dto.image_art;

import com.google.gson.annotations.SerializedName;

public final class ImageArtRequest {
    @SerializedName("message_id")
    private String messageId;
    @SerializedName("prompt")
    private String prompt;
    @SerializedName("image_position")
    private String imagePosition;
    @SerializedName("model")
    private String model;

    public final String getMessageId() {
        return this.messageId;
    }

    public final String getPrompt() {
        return this.prompt;
    }

    public final String getImagePosition() {
        return this.imagePosition;
    }

    public final String getModel() {
        return this.model;
    }

    public final void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public final void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public final void setImagePosition(String imagePosition) {
        this.imagePosition = imagePosition;
    }

    public final void setModel(String model) {
        this.model = model;
    }
}
