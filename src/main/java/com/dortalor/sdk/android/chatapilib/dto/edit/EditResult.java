/*
 * Carries the reply to an edit: a list of EditChoice entries, a creation value, an edit string and
 * a Usage object.
 */
package com.dortalor.sdk.android.chatapilib.dto.edit;

import com.dortalor.sdk.android.chatapilib.dto.Usage;

import java.util.List;

public final class EditResult {

    /**
     * Null until setChoices runs; the given list is kept by reference, not copied.
     */
    private List<EditChoice> choices;

    /**
     * A primitive long, so an unset value reads 0 rather than null.
     */
    private long created;

    private String edit;

    private Usage usage;

    public final List<EditChoice> getChoices() {
        return this.choices;
    }

    public final long getCreated() {
        return this.created;
    }

    public final String getEdit() {
        return this.edit;
    }

    public final Usage getUsage() {
        return this.usage;
    }

    public final void setChoices(List<EditChoice> choices) {
        this.choices = choices;
    }

    public final void setCreated(long created) {
        this.created = created;
    }

    public final void setEdit(String edit) {
        this.edit = edit;
    }

    public final void setUsage(Usage usage) {
        this.usage = usage;
    }
}
