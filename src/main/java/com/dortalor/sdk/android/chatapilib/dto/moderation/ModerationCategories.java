/*
 * Per-category boolean flags of one moderation verdict, seven categories in all. The single-word
 * keys hate, sexual and violence match their field names. The four compound keys contain a slash
 * or hyphen, which a Java identifier cannot hold, so @SerializedName maps them to camelCase
 * fields.
 */
package com.dortalor.sdk.android.chatapilib.dto.moderation;

import com.google.gson.annotations.SerializedName;

public final class ModerationCategories {
    /**
     * Primitive booleans default to false, so a category missing from the JSON reads the same as
     * one explicitly not flagged.
     */
    private boolean hate;
    /**
     * hate and hate/threatening are separate fields, and nothing here derives one from the other,
     * so each must be read on its own.
     */
    @SerializedName("hate/threatening")
    private boolean hateThreatening;
    @SerializedName("self-harm")
    private boolean selfHarm;
    private boolean sexual;
    @SerializedName("sexual/minors")
    private boolean sexualMinors;
    private boolean violence;
    @SerializedName("violence/graphic")
    private boolean violenceGraphic;

    public final boolean getHate() {
        return this.hate;
    }

    public final boolean getHateThreatening() {
        return this.hateThreatening;
    }

    public final boolean getSelfHarm() {
        return this.selfHarm;
    }

    public final boolean getSexual() {
        return this.sexual;
    }

    public final boolean getSexualMinors() {
        return this.sexualMinors;
    }

    public final boolean getViolence() {
        return this.violence;
    }

    public final boolean getViolenceGraphic() {
        return this.violenceGraphic;
    }

    public final void setHate(boolean hate) {
        this.hate = hate;
    }

    public final void setHateThreatening(boolean hateThreatening) {
        this.hateThreatening = hateThreatening;
    }

    public final void setSelfHarm(boolean selfHarm) {
        this.selfHarm = selfHarm;
    }

    public final void setSexual(boolean sexual) {
        this.sexual = sexual;
    }

    public final void setSexualMinors(boolean sexualMinors) {
        this.sexualMinors = sexualMinors;
    }

    public final void setViolence(boolean violence) {
        this.violence = violence;
    }

    public final void setViolenceGraphic(boolean violenceGraphic) {
        this.violenceGraphic = violenceGraphic;
    }
}
