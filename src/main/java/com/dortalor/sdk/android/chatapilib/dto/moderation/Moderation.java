/*
 * One moderation verdict: an overall flagged boolean plus per-category flags in
 * ModerationCategories and per-category scores in ModerationCategoryScores.
 */
package com.dortalor.sdk.android.chatapilib.dto.moderation;

public final class Moderation {
    /**
     * Primitive boolean, so an unset value reads as false, while categories and categoryScores
     * read as null when unset.
     */
    private boolean flagged;
    private ModerationCategories categories;
    private ModerationCategoryScores categoryScores;

    public final boolean getFlagged() {
        return this.flagged;
    }

    public final ModerationCategories getCategories() {
        return this.categories;
    }

    public final ModerationCategoryScores getCategoryScores() {
        return this.categoryScores;
    }

    public final void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public final void setCategories(ModerationCategories categories) {
        this.categories = categories;
    }

    public final void setCategoryScores(ModerationCategoryScores categoryScores) {
        this.categoryScores = categoryScores;
    }
}
