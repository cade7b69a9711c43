package com.fenvidor.android.show.findreplace;

import com.tf.show.extra.simple.SearchResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds a word in the slides' texts (the target's search holds them slide by slide), match by
 * match: the matches are gathered again when the word or an option changes, then each call steps
 * to the next or the previous one, round the document.
 */
public class FindReplaceManager {
    public final FindReplaceTarget target;
    public final FindReplaceOptions options;
    private String keyword;
    private boolean matchCase;
    private boolean wholeWord;
    /** The slide index of each match, in document order. */
    private final List<Integer> matches = new ArrayList<>();
    /** The index of the current match; -1 before the first step. */
    private int position = -1;

    public FindReplaceManager(FindReplaceTarget target, FindReplaceOptions options) {
        this.target = target;
        this.options = options;
    }

    /**
     * Steps to the next (forward) or the previous match of keyword. The first step after the word
     * or an option changed takes the first match on or after fromSlide (forward), or the last on
     * or before it.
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
            this.collectMatches();
            this.position = -1;
        }
        int count = this.matches.size();
        if (count == 0) {
            return -1;
        }
        if (this.position < 0) {
            this.position = forward ? 0 : count - 1;
            for (int i = 0; i < count; i++) {
                int index = forward ? i : count - 1 - i;
                int slide = this.matches.get(index);
                if (forward ? slide >= fromSlide : slide <= fromSlide) {
                    this.position = index;
                    break;
                }
            }
        } else {
            this.position = (this.position + (forward ? 1 : count - 1)) % count;
        }
        return this.matches.get(this.position);
    }

    private void collectMatches() {
        this.matches.clear();
        int length = this.keyword.length();
        for (SearchResult result : this.target.search.results) {
            String text = result.text;
            for (int i = 0; i + length <= text.length(); i++) {
                if (text.regionMatches(!this.matchCase, i, this.keyword, 0, length)
                        && (!this.wholeWord || isWordBoundary(text, i - 1) && isWordBoundary(text, i + length))) {
                    this.matches.add(result.slideIndex);
                    i += length - 1;
                }
            }
        }
    }

    private static boolean isWordBoundary(String text, int index) {
        return index < 0 || index >= text.length() || !Character.isLetterOrDigit(text.charAt(index));
    }
}
