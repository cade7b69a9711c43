/*
 * Describes one engine by id, owner, an engine string and a ready flag, with plain accessors.
 */
package com.dortalor.sdk.android.chatapilib.dto.engine;

public final class Engine {

    private String engine;

    private String id;

    private String owner;

    /**
     * Primitive boolean, so an engine object whose flag was never set reports false, not unknown.
     */
    private boolean ready;

    public final String getEngine() {
        return this.engine;
    }

    public final String getId() {
        return this.id;
    }

    public final String getOwner() {
        return this.owner;
    }

    public final boolean getReady() {
        return this.ready;
    }

    public final void setEngine(String engine) {
        this.engine = engine;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setOwner(String owner) {
        this.owner = owner;
    }

    public final void setReady(boolean ready) {
        this.ready = ready;
    }
}
