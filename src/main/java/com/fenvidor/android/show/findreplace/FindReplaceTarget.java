package com.fenvidor.android.show.findreplace;

import com.tf.show.doc.ShowDoc;
import com.tf.show.extra.simple.SimpleSearch;

/**
 * What find looks through: the open document and the search over its slides' text.
 */
public class FindReplaceTarget {
    public final SimpleSearch search;
    public final ShowDoc doc;

    public FindReplaceTarget(SimpleSearch search, ShowDoc doc) {
        this.search = search;
        this.doc = doc;
    }
}
