/*
 * Mutable holder for the settings of one completion request, read and written only through plain
 * getters and setters; the String fields start empty instead of null.
 */
package com.dortalor.sdk.android.chatapilib.dto;

import com.dortalor.ikmAiSdk.sy2;

public final class BmCompletionRequest {

    private boolean echo;

    /**
     * An int, so a fractional temperature cannot be held; it starts at 0.
     */
    private int temperature;

    private String time = "";

    private String model = "";

    private String prompt = "";

    /**
     * Starts at 200 if setMax_token is never called; the setter stores any int, zero or negative
     * included.
     */
    private int max_token = 200;

    public final boolean getEcho() {
        return echo;
    }

    public final int getMax_token() {
        return max_token;
    }

    public final String getModel() {
        return model;
    }

    public final String getPrompt() {
        return prompt;
    }

    public final int getTemperature() {
        return temperature;
    }

    public final String getTime() {
        return time;
    }

    public final void setEcho(boolean echo) {
        this.echo = echo;
    }

    public final void setMax_token(int max_token) {
        this.max_token = max_token;
    }

    public final void setModel(String model) {
        sy2.f(model, "<set-?>");
        this.model = model;
    }

    public final void setPrompt(String prompt) {
        sy2.f(prompt, "<set-?>");
        this.prompt = prompt;
    }

    public final void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    public final void setTime(String time) {
        sy2.f(time, "<set-?>");
        this.time = time;
    }
}
