package com.fenvidor.android.common.text;

import android.app.Activity;

import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

/**
 * The words that a viewer was opened to find: the intent's "search-key", split at white space.
 */
public final class SearchTextUtils {

    private SearchTextUtils() {
    }

    /** The lower-case words of the search key; empty when the intent brings none. */
    public static Set<String> getSearchKeywords(Activity activity) {
        Set<String> keywords = new LinkedHashSet<>();
        String key = activity.getIntent().getStringExtra("search-key");
        if (key != null) {
            for (String word : key.trim().split("\\s+")) {
                if (!word.isEmpty()) {
                    keywords.add(word.toLowerCase(Locale.ROOT));
                }
            }
        }
        return keywords;
    }
}
