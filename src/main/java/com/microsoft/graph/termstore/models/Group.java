/*
 * Models a term-store group as a Graph entity. Gson fills the scalar fields from JSON keys in
 * either lowercase or capitalized form. The sets collection page is filled from raw JSON in
 * setRawObject.
 */
package com.microsoft.graph.termstore.models;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.microsoft.graph.models.Entity;
import com.microsoft.graph.serializer.IJsonBackedObject;
import com.microsoft.graph.serializer.ISerializer;
import com.microsoft.graph.termstore.requests.SetCollectionPage;

import java.time.OffsetDateTime;

public class Group extends Entity implements IJsonBackedObject {

    /**
     * The group scope
     */
    @SerializedName(value = "scope", alternate = {"Scope"})
    @Expose
    public TermGroupScope scope;

    /**
     * The group description
     */
    @SerializedName(value = "description", alternate = {"Description"})
    @Expose
    public String description;

    /**
     * The display name
     */
    @SerializedName(value = "displayName", alternate = {"DisplayName"})
    @Expose
    public String displayName;

    /**
     * The created datetime
     */
    @SerializedName(value = "createdDateTime", alternate = {"CreatedDateTime"})
    @Expose
    public OffsetDateTime createdDateTime;

    /**
     * The Site id that is associated with this Group.
     */
    @SerializedName(value = "parentSiteId", alternate = {"ParentSiteId"})
    @Expose
    public String parentSiteId;

    /**
     * The Sets property
     */
    @SerializedName(value = "sets", alternate = {"Sets"})
    @Expose
    public SetCollectionPage sets;


    @Override
    public void setRawObject(final ISerializer serializer, final JsonObject json) {

        // When the key is absent, sets keeps its current value, which is null on a new object;
        // only the lowercase key is checked here.
        if (json.has("sets")) {
            final JsonElement rawObjectsets = json.get("sets");
            // The serializer turns the whole element into a SetCollectionPage, so paging data is
            // kept along with the items.
            sets = serializer.deserializeObject(rawObjectsets, SetCollectionPage.class);
        }
    }

}
