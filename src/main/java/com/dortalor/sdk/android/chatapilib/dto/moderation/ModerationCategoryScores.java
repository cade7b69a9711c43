/*
 * Per-category numeric scores of one moderation verdict. They use the same seven JSON keys as
 * ModerationCategories, so each score lines up with the flag of the same name. The four keys with
 * a slash or hyphen are mapped by @SerializedName, while hate, sexual and violence match their
 * field names.
 */
package com.dortalor.sdk.android.chatapilib.dto.moderation;

import com.google.gson.annotations.SerializedName;

public final class ModerationCategoryScores {
    /**
     * Primitive doubles default to 0.0, so a score absent from the JSON cannot be told apart from
     * a real score of 0.0; no setter checks the range of the value it stores.
     */
    private double hate;
    @SerializedName("hate/threatening")
    private double hateThreatening;
    @SerializedName("self-harm")
    private double selfHarm;
    private double sexual;
    @SerializedName("sexual/minors")
    private double sexualMinors;
    private double violence;
    @SerializedName("violence/graphic")
    private double violenceGraphic;

    public final double getHate() {
        return this.hate;
    }

    public final double getHateThreatening() {
        return this.hateThreatening;
    }

    public final double getSelfHarm() {
        return this.selfHarm;
    }

    public final double getSexual() {
        return this.sexual;
    }

    public final double getSexualMinors() {
        return this.sexualMinors;
    }

    public final double getViolence() {
        return this.violence;
    }

    public final double getViolenceGraphic() {
        return this.violenceGraphic;
    }

    public final void setHate(double hate) {
        this.hate = hate;
    }

    public final void setHateThreatening(double hateThreatening) {
        this.hateThreatening = hateThreatening;
    }

    public final void setSelfHarm(double selfHarm) {
        this.selfHarm = selfHarm;
    }

    public final void setSexual(double sexual) {
        this.sexual = sexual;
    }

    public final void setSexualMinors(double sexualMinors) {
        this.sexualMinors = sexualMinors;
    }

    public final void setViolence(double violence) {
        this.violence = violence;
    }

    public final void setViolenceGraphic(double violenceGraphic) {
        this.violenceGraphic = violenceGraphic;
    }
}
