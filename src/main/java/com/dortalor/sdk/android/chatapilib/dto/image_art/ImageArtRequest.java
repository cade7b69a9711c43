package com.dortalor.sdk.android.chatapilib.dto.image_art;

import com.dortalor.ikmAiSdk.sm5;

/**
 * Art request tied to a message through messageId. All four fields are Strings with no default,
 * and each stays null until set.
 */
public final class ImageArtRequest {
    @sm5("message_id")
    private String messageId;
    @sm5("prompt")
    private String prompt;
    /**
     * imagePosition is held as a String, not a number, and its format is not checked here.
     */
    @sm5("image_position")
    private String imagePosition;
    @sm5("model")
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
