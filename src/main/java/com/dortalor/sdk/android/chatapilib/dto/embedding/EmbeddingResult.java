/*
 * Carries an embedding reply: the list of Embedding entries, a String named list, a model String
 * and a Usage object, all null until set.
 */
package com.dortalor.sdk.android.chatapilib.dto.embedding;

import com.dortalor.sdk.android.chatapilib.dto.Usage;

import java.util.List;

public final class EmbeddingResult {

    /**
     * Entries are held in the order given; each Embedding keeps its own index field, which nothing
     * here checks against list position.
     */
    private List<Embedding> data;

    private String list;

    private String model;

    private Usage usage;

    public final List<Embedding> getData() {
        return this.data;
    }

    public final String getList() {
        return this.list;
    }

    public final String getModel() {
        return this.model;
    }

    public final Usage getUsage() {
        return this.usage;
    }

    public final void setData(List<Embedding> data) {
        this.data = data;
    }

    public final void setList(String list) {
        this.list = list;
    }

    public final void setModel(String model) {
        this.model = model;
    }

    public final void setUsage(Usage usage) {
        this.usage = usage;
    }
}
