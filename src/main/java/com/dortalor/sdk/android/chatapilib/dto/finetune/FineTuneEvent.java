/*
 * Records one event of a fine-tune run: when it was created, its level, its message and a String
 * named fineTuneEvent.
 */
package com.dortalor.sdk.android.chatapilib.dto.finetune;

public final class FineTuneEvent {

    /**
     * Boxed, so it stays null when unset.
     */
    private Long createdAt;

    private String fineTuneEvent;

    /**
     * Kept as a free String; no set of allowed levels is enforced.
     */
    private String level;

    private String message;

    public final Long getCreatedAt() {
        return this.createdAt;
    }

    public final String getFineTuneEvent() {
        return this.fineTuneEvent;
    }

    public final String getLevel() {
        return this.level;
    }

    public final String getMessage() {
        return this.message;
    }

    public final void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }

    public final void setFineTuneEvent(String fineTuneEvent) {
        this.fineTuneEvent = fineTuneEvent;
    }

    public final void setLevel(String level) {
        this.level = level;
    }

    public final void setMessage(String message) {
        this.message = message;
    }
}
