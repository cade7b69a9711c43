package com.fenvidor.android.show.findreplace;

/**
 * The find bar's options: option 0 matches case, option 1 finds whole words only.
 */
public class FindReplaceOptions {
    public boolean matchCase;
    public boolean wholeWord;
}
