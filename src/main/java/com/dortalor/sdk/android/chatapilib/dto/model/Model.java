/*
 * Describes one model entry: its id, model name, owner, permission list, root and parent. Unlike
 * the annotated request classes, no field here carries @SerializedName, so each field's JSON key
 * depends on how the serializer is configured.
 */
package com.dortalor.sdk.android.chatapilib.dto.model;

import java.util.List;

public final class Model {
    private String id;
    private String model;
    private String ownedBy;
    /**
     * setPermission stores the reference it is given, so later changes to that list show through
     * getPermission; the field is null until set.
     */
    private List<Permission> permission;
    private String root;
    private String parent;

    public final String getId() {
        return this.id;
    }

    public final String getModel() {
        return this.model;
    }

    public final String getOwnedBy() {
        return this.ownedBy;
    }

    public final List<Permission> getPermission() {
        return this.permission;
    }

    public final String getRoot() {
        return this.root;
    }

    public final String getParent() {
        return this.parent;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setModel(String model) {
        this.model = model;
    }

    public final void setOwnedBy(String ownedBy) {
        this.ownedBy = ownedBy;
    }

    public final void setPermission(List<Permission> permission) {
        this.permission = permission;
    }

    public final void setRoot(String root) {
        this.root = root;
    }

    public final void setParent(String parent) {
        this.parent = parent;
    }
}
