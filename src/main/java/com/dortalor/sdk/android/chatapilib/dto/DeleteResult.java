/*
 * Reports the outcome of a delete: the id and model it concerns and whether deletion happened.
 */
package com.dortalor.sdk.android.chatapilib.dto;

public final class DeleteResult {

    /**
     * A primitive, so it reads false when never set.
     */
    private boolean deleted;

    private String id;

    private String model;

    public final boolean getDeleted() {
        return this.deleted;
    }

    public final String getId() {
        return this.id;
    }

    public final String getModel() {
        return this.model;
    }

    public final void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setModel(String model) {
        this.model = model;
    }
}
