package com.privenex.office.spellchecker;

/**
 * The words of one page that the engine hands to the spell checker, grouped by page.
 */
public class Words {
    public int pageNumber;
    public int groupId;
}
