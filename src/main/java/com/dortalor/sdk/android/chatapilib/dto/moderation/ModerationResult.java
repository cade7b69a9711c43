/*
 * Response of a moderation call: an id, the model used and a list of Moderation verdicts. All
 * three are reference types, so each getter returns null when its field was never set.
 */
package com.dortalor.sdk.android.chatapilib.dto.moderation;

import java.util.List;

public final class ModerationResult {
    private String id;
    private String model;
    private List<Moderation> results;

    public final String getId() {
        return this.id;
    }

    public final String getModel() {
        return this.model;
    }

    public final List<Moderation> getResults() {
        return this.results;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setModel(String model) {
        this.model = model;
    }

    public final void setResults(List<Moderation> results) {
        this.results = results;
    }
}
