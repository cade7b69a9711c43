package com.fenvidor.android.show.comment;

import android.content.res.Resources;

/**
 * The show viewer's resources, for the comment marks drawn outside an activity's reach.
 */
public final class CommentResources {
    public static Resources resources;

    private CommentResources() {
    }
}
