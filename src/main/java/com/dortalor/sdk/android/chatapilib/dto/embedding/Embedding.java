/*
 * Describes one embedding by its position, a String field and a list of Double values.
 */
package com.dortalor.sdk.android.chatapilib.dto.embedding;

import java.util.List;

public final class Embedding {

    private String embedding;

    /**
     * Null until set; the list passed to setEmbeddingVector is stored as is, so the caller and
     * this object share it.
     */
    private List<Double> embeddingVector;

    private Integer index;

    public final String getEmbedding() {
        return this.embedding;
    }

    public final List<Double> getEmbeddingVector() {
        return this.embeddingVector;
    }

    public final Integer getIndex() {
        return this.index;
    }

    public final void setEmbedding(String embedding) {
        this.embedding = embedding;
    }

    public final void setEmbeddingVector(List<Double> embeddingVector) {
        this.embeddingVector = embeddingVector;
    }

    public final void setIndex(Integer index) {
        this.index = index;
    }
}
