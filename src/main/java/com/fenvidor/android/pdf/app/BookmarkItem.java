package com.fenvidor.android.pdf.app;

import com.fenvidor.android.pdf.pdf.PdfBookmark;

/** A row of the outline list: its entry, its path of sibling indexes ("0|2|1"), its depth and whether its children are shown. */
final class BookmarkItem {
    final PdfBookmark bookmark;
    final String path;
    final int depth;
    boolean expanded;

    BookmarkItem(BookmarksFragment fragment, PdfBookmark bookmark, String path, int depth) {
        this.bookmark = bookmark;
        this.path = path;
        this.depth = depth;
    }
}
