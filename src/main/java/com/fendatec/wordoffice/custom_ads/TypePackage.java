/*
 * Two subscription periods, WEEK and YEAR, each with a lowercase text label. getEntries returns
 * one list of both, built once from values().
 */
package com.fendatec.wordoffice.custom_ads;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum TypePackage {

    WEEK("week"), YEAR("year");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String text;

    TypePackage(String text) {
        this.text = text;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getText() {
        return text;
    }
}
