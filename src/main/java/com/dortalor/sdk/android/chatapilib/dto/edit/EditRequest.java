/*
 * Collects the parameters of an edit request in mutable fields; only instruction starts non-null
 * (empty), and the numeric options are boxed so each can be left null, meaning unset.
 */
package com.dortalor.sdk.android.chatapilib.dto.edit;

import com.google.gson.annotations.SerializedName;
import com.dortalor.ikmAiSdk.sy2;

public final class EditRequest {

    /**
     * input and model start null; setInput and setModel store whatever they are given, null
     * included.
     */
    private String input;

    private String model;

    /**
     * Boxed Integer, null when unset; no bound is checked here.
     */
    private Integer n;

    private Double temperature;

    /**
     * The snake_case key top_p is attached to this field through SerializedName, while the field itself is
     * named topP.
     */
    @SerializedName("top_p")
    private Double topP;

    /**
     * Starts as an empty string so the field is non-null even before setInstruction runs.
     */
    private String instruction = "";

    public final String getInput() {
        return this.input;
    }

    public final String getInstruction() {
        return this.instruction;
    }

    public final String getModel() {
        return this.model;
    }

    public final Integer getN() {
        return this.n;
    }

    public final Double getTemperature() {
        return this.temperature;
    }

    public final Double getTopP() {
        return this.topP;
    }

    public final void setInput(String input) {
        this.input = input;
    }

    public final void setInstruction(String instruction) {
        sy2.f(instruction, "<set-?>");
        this.instruction = instruction;
    }

    public final void setModel(String model) {
        this.model = model;
    }

    public final void setN(Integer n) {
        this.n = n;
    }

    public final void setTemperature(Double temperature) {
        this.temperature = temperature;
    }

    public final void setTopP(Double topP) {
        this.topP = topP;
    }
}
