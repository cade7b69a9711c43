package com.fenvidor.android.pdf.app;

/** One match of a search: its page, its number on that page, and the sentences around it with the match's offset in them. */
final class SearchResult {
    final String query;
    final int page;
    final int matchIndex;
    final String snippet;
    final int offset;

    SearchResult(SearchManager manager, String query, int page, int matchIndex, String snippet, int offset, byte unused) {
        this.query = query;
        this.page = page;
        this.matchIndex = matchIndex;
        this.snippet = snippet;
        this.offset = offset;
    }
}
