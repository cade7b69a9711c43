package com.fenvidor.android.show.findreplace;

import com.tf.show.extra.simple.SearchResult;

import java.util.List;

/**
 * Finds a word in the slides' text, match by match: the target's search runs again when the word
 * or an option changes, then each call steps to the next or the previous match, round the
 * document.
 */
public class FindReplaceManager {
    public final FindReplaceTarget target;
    public final FindReplaceOptions options;
    private String keyword;
    private boolean matchCase;
    private boolean wholeWord;
    /** The index of the current match in the search's results; -1 before the first step. */
    private int position = -1;

    public FindReplaceManager(FindReplaceTarget target, FindReplaceOptions options) {
        this.target = target;
        this.options = options;
    }

    /**
     * Steps to the next (forward) or the previous match of keyword. The first step after a new
     * search takes the first match on or after fromSlide (forward), or the last on or before it.
     *
     * @return the index of the slide that holds the match, or -1 when there is none
     */
    public int find(String keyword, int fromSlide, boolean forward) {
        if (keyword == null || keyword.length() == 0) {
            return -1;
        }
        if (!keyword.equals(this.keyword) || this.options.matchCase != this.matchCase
                || this.options.wholeWord != this.wholeWord) {
            this.keyword = keyword;
            this.matchCase = this.options.matchCase;
            this.wholeWord = this.options.wholeWord;
            this.target.search.search(keyword, this.matchCase, this.wholeWord);
            this.position = -1;
        }
        List<SearchResult> results = this.target.search.results;
        int count = results.size();
        if (count == 0) {
            return -1;
        }
        if (this.position < 0) {
            this.position = forward ? 0 : count - 1;
            for (int i = 0; i < count; i++) {
                int index = forward ? i : count - 1 - i;
                int slide = results.get(index).slideIndex;
                if (forward ? slide >= fromSlide : slide <= fromSlide) {
                    this.position = index;
                    break;
                }
            }
        } else {
            this.position = (this.position + (forward ? 1 : count - 1)) % count;
        }
        return results.get(this.position).slideIndex;
    }
}
