/*
 * Holds the inputs, model and user of an embedding request; model and user start null, while input
 * starts from fs1.a.
 */
package com.dortalor.sdk.android.chatapilib.dto.embedding;

import com.dortalor.ikmAiSdk.fs1;
import com.dortalor.ikmAiSdk.sy2;

import java.util.List;

public final class EmbeddingRequest {

    private String model;

    private String user;

    private List<String> input = fs1.a;

    public final List<String> getInput() {
        return this.input;
    }

    public final String getModel() {
        return this.model;
    }

    public final String getUser() {
        return this.user;
    }

    /**
     * Replaces the whole input list; the list is kept by reference, not copied.
     */
    public final void setInput(List<String> input) {
        sy2.f(input, "<set-?>");
        this.input = input;
    }

    public final void setModel(String model) {
        this.model = model;
    }

    public final void setUser(String user) {
        this.user = user;
    }
}
