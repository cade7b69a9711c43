package com.fenvidor.android.show;

import com.tf.show.extra.simple.SimpleSearch;
import com.fenvidor.android.show.doc.DocumentSession;

/**
 * Makes the search over the viewer's open presentation for the word the viewer was opened with
 * (its search key), if any.
 */
public class SimpleSearchFactory {

    public SimpleSearch create(ShowActivity activity) {
        DocumentSession session = activity.getSlideState().getDocumentHolder().session;
        return new SimpleSearch(session != null ? session.doc : null, activity.searchKey);
    }
}
