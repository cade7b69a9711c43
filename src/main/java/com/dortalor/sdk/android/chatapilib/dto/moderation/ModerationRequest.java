/*
 * Holds the text to moderate and an optional model. input starts as an empty string and its setter
 * calls sy2.f, while model stays null until set.
 */
package com.dortalor.sdk.android.chatapilib.dto.moderation;

import com.dortalor.ikmAiSdk.sy2;

public final class ModerationRequest {
    private String input = "";
    private String model;

    public final String getInput() {
        return this.input;
    }

    public final String getModel() {
        return this.model;
    }

    public final void setInput(String input) {
        sy2.f(input,  "<set-?>");
        this.input = input;
    }

    public final void setModel(String model) {
        this.model = model;
    }
}
