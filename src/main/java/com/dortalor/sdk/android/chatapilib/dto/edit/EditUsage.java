/*
 * Records three token counts for an edit, each stored as a String rather than a number.
 */
package com.dortalor.sdk.android.chatapilib.dto.edit;

public final class EditUsage {

    /**
     * Being Strings, the counts must be parsed before arithmetic, for example adding promptTokens
     * and completionTokens to compare with totalTokens.
     */
    private String completionTokens;

    private String promptTokens;

    private String totalTokens;

    public final String getCompletionTokens() {
        return this.completionTokens;
    }

    public final String getPromptTokens() {
        return this.promptTokens;
    }

    public final String getTotalTokens() {
        return this.totalTokens;
    }

    public final void setCompletionTokens(String completionTokens) {
        this.completionTokens = completionTokens;
    }

    public final void setPromptTokens(String promptTokens) {
        this.promptTokens = promptTokens;
    }

    public final void setTotalTokens(String totalTokens) {
        this.totalTokens = totalTokens;
    }
}
