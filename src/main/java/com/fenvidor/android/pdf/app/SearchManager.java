/*
 * Runs a text search over a PDF document on a background thread and feeds results to a list
 * adapter and the render view. startSearch scans pages in order with findMatchesOnPage, which
 * turns each case-insensitive literal match into a SearchResult carrying a sentence-level snippet.
 * The worker posts numbered messages to a Handler, and handleMessage acts on them on the thread
 * that built the manager. There it appends results, shows the first one and drives the loading
 * indicator and the no-match toast. stopSearchThread and resetSearch stop a running search by
 * flag, interrupt and join.
 */
package com.fenvidor.android.pdf.app;

import android.annotation.TargetApi;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Handler;
import android.os.Message;

import com.fenvidor.android.pdf.lib.R;
import com.fenvidor.android.pdf.pdf.PdfDocument2;

import java.lang.ref.WeakReference;
import java.text.BreakIterator;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SearchManager implements Handler.Callback
{
    /**
     * A multiply-mode color filter with a fixed color, built once and shared by every instance.
     */
    private static final ColorFilter highlightFilter;
    /**
     * The shared manager; getInstance creates it, and peekInstance only reads it.
     */
    private static SearchManager instance;
    /**
     * Null until the first startSearch sets it to false. The worker sets it to TRUE once any page
     * has matches.
     */
    private Boolean hasResults;
    public String query;
    /**
     * Non-null only while a search runs; isRunning reports this.
     */
    public Thread searchThread;
    /**
     * The page the worker is scanning, written and read by the worker through the static
     * accessors.
     */
    public int pageIndex;
    /**
     * Raised by stopSearchThread while it waits for the worker. The worker checks it after each
     * page and stops.
     */
    public boolean cancelled;
    private ResultAdapter adapter;
    /**
     * Weak, so a discarded view can still be collected, and get() may then return null.
     */
    public WeakReference<RenderView> renderView;
    /**
     * Appended only in handleMessage, and cleared by resetSearch(true).
     */
    public Vector<SearchResult> results;
    public WeakReference<PdfDocument2> pdfDocument;
    /**
     * Index into results of the shown result, or -1 after a reset.
     */
    public int currentResult;
    public Handler handler;
    
    static {
        highlightFilter = new PorterDuffColorFilter(-3355444, PorterDuff.Mode.MULTIPLY);
    }
    
    public SearchManager() {
        this.adapter = new ResultAdapter(this);
        this.results = new Vector<SearchResult>();
        // The Handler is bound to the constructing thread's Looper, so that thread must have one,
        // and every message is handled there.
        this.handler = new Handler((Handler.Callback)this);
    }
    
    /**
     * Static accessors used from the worker thread; each setter returns the value it stored.
     */
    public static int setPageIndex(final SearchManager manager, final int pageIndex) {
        manager.pageIndex = pageIndex;
        return pageIndex;
    }
    
    /**
     * Creates the instance on the first call and returns that same one afterwards.
     */
    public static SearchManager getInstance() {
        if (SearchManager.instance == null) {
            SearchManager.instance = new SearchManager();
        }
        return SearchManager.instance;
    }
    
    public static Boolean setHasResults(final SearchManager manager, final Boolean hasResults) {
        manager.hasResults = hasResults;
        return hasResults;
    }
    
    public static String getQuery(final SearchManager manager) {
        return manager.query;
    }
    
    /**
     * Sets the field to null whatever thread is passed, and returns null.
     */
    public static Thread clearSearchThread(final SearchManager manager, final Thread thread) {
        manager.searchThread = null;
        return null;
    }
    
    /**
     * Returns an empty vector when query is null or the page has no text. The document must still
     * be reachable through the weak reference.
     */
    public static Vector findMatchesOnPage(final SearchManager manager, final String query, final int page) {
        final Vector<SearchResult> matches = new Vector<>();
        if (query != null) {
            final String pageText = manager.pdfDocument.get().getPageText(page, null);
            if (pageText != null) {
                // Sentence boundaries follow the default locale's rules.
                final BreakIterator sentenceInstance = BreakIterator.getSentenceInstance();
                sentenceInstance.setText(pageText);
                // The query is compiled with flags 2 | 16 (case-insensitive and literal), so regex
                // characters in it are matched as they are.
                final Matcher matcher = Pattern.compile(query, 18).matcher(pageText);
                int matchIndex = 0;
                while (matcher.find()) {
                    int start;
                    int end;
                    // for queries of three or more characters the match is narrowed by one character on each side
                    if (query.length() >= 3) {
                        // Example: "cat" matched at 10..13 gives start 11 and end 12. These
                        // narrowed values only pick the sentence boundaries; the offset below
                        // still uses the full match start.
                        start = matcher.start() + 1;
                        end = matcher.end() - 1;
                    }
                    else {
                        start = matcher.start();
                        end = matcher.end();
                    }
                    // the snippet spans the sentences around the match
                    int preceding = sentenceInstance.preceding(start);
                    // preceding returns -1 when no boundary lies before start, so the snippet then
                    // begins at the page start.
                    if (preceding == -1) {
                        preceding = 0;
                    }
                    int following = sentenceInstance.following(end);
                    // Likewise, no boundary after end stretches the snippet to the end of the page
                    // text.
                    if (following == -1) {
                        following = pageText.length();
                    }
                    // Example: a snippet starting at 40 with the match at 52 gives offset 12, the
                    // match position inside the snippet.
                    int offset = matcher.start() - preceding;
                    final String snippet = pageText.substring(preceding, following);
                    final String trimmed = snippet.trim();
                    if (trimmed.length() < snippet.length()) {
                        // shift the offset by the leading whitespace removed by trim()
                        final char firstChar = trimmed.charAt(0);
                        // Counts the leading characters before the first kept one: two leading
                        // spaces take offset from 12 to 10. When only trailing whitespace was
                        // trimmed, the loop runs zero times.
                        for (int i = 0; firstChar != snippet.charAt(i); i++) {
                            offset--;
                        }
                    }
                    // matchIndex counts this page's matches from 0. gotoResult sends it back to
                    // the view together with the query.
                    matches.add(new SearchResult(manager, query, page, matchIndex, trimmed, offset, (byte)0));
                    matchIndex++;
                }
            }
        }
        return matches;
    }
    
    public static int getPageIndex(final SearchManager manager) {
        return manager.pageIndex;
    }
    
    /**
     * Always reports false.
     */
    public static boolean isSupported() {
        return false;
    }
    
    public static boolean isCancelled(final SearchManager manager) {
        return manager.cancelled;
    }
    
    public static Handler getHandler(final SearchManager manager) {
        return manager.handler;
    }
    
    public static Boolean hasResults(final SearchManager manager) {
        return manager.hasResults;
    }
    
    /**
     * Post-increment: returns the page index from before the increase.
     */
    public static int incrementPageIndex(final SearchManager manager) {
        return manager.pageIndex++;
    }
    
    /**
     * Returns null until getInstance has run once.
     */
    public static SearchManager peekInstance() {
        return SearchManager.instance;
    }
    
    public static Vector getResults(final SearchManager manager) {
        return manager.results;
    }
    
    public static ResultAdapter getAdapter(final SearchManager manager) {
        return manager.adapter;
    }
    
    /**
     * b chooses how results flow. When true, each page requests the loading indicator (message 4)
     * and posts its matches as message 1. When false, matches only set hasResults, and message 4
     * is sent only while results is empty.
     */
    public final void startSearch(final String query, final int startPage, final boolean b) {
        this.query = query;
        // Reset so a TRUE left from a previous search cannot suppress this search's no-match
        // message.
        this.hasResults = false;
        final SearchManager searchManager = this;
        (this.searchThread = new Thread() {
            @Override
            public final void run() {
                // Read on the worker thread; the document must still be reachable.
                final int pageCount = searchManager.pdfDocument.get().getPageCount();
                SearchManager.setPageIndex(searchManager, startPage);
                int matchCount = 0;
                // Pages startPage through pageCount inclusive are scanned: startPage 3 and
                // pageCount 5 scan pages 3, 4 and 5. The do-while scans startPage once even when
                // it is past pageCount.
                do {
                    final Vector findMatchesOnPage = SearchManager.findMatchesOnPage(searchManager, SearchManager.getQuery(searchManager), SearchManager.getPageIndex(searchManager));
                    // Checked after the page is scanned, so a cancel discards that page's matches
                    // and takes effect between pages.
                    if (SearchManager.isCancelled(searchManager)) {
                        break;
                    }
                    if (b || searchManager.results.size() <= 0) {
                        searchManager.handler.sendEmptyMessage(4);
                    }
                    matchCount += findMatchesOnPage.size();
                    if (findMatchesOnPage.size() > 0 && b) {
                        // The vector is handed over in the message and not touched again by the
                        // worker.
                        final Message obtain = Message.obtain();
                        obtain.what = 1;
                        obtain.obj = findMatchesOnPage;
                        SearchManager.getHandler(searchManager).sendMessage(obtain);
                        SearchManager.setHasResults(searchManager, Boolean.TRUE);
                    }
                    else if (findMatchesOnPage.size() > 0 && !b) {
                        SearchManager.setHasResults(searchManager, Boolean.TRUE);
                    }
                    // On page pageCount, the loading indicator is hidden. Message 3 (no matches)
                    // is sent when neither hasResults nor the running count shows a match.
                    if (SearchManager.getPageIndex(searchManager) == pageCount) {
                        searchManager.postHideLoading();
                        if (!SearchManager.hasResults(searchManager) && matchCount == 0) {
                            searchManager.handler.sendEmptyMessage(3);
                        }
                    }
                    SearchManager.incrementPageIndex(searchManager);
                } while (SearchManager.getPageIndex(searchManager) <= pageCount);
                // Runs both after a normal end and after a cancel break, so isRunning turns false
                // either way.
                SearchManager.clearSearchThread(searchManager, null);
            }
        }).setPriority(Thread.MIN_PRIORITY);
        this.searchThread.start();
    }
    
    /**
     * Always stops the worker and drops queued messages 1 and 2. Only when b is true are the
     * query, results, current index and the view's find range also cleared.
     */
    public final void resetSearch(final boolean b) {
        this.stopSearchThread();
        // Removed after the join, so a batch posted by the stopped worker is never appended later.
        this.handler.removeMessages(1);
        this.handler.removeMessages(2);
        if (b) {
            this.currentResult = -1;
            this.query = "";
        }
        if (this.results != null && b) {
            this.results.removeAllElements();
        }
        this.adapter.notifyDataSetChanged();
        // The renderView field itself must be set; only the view it refers to may be null.
        final RenderView renderView = this.renderView.get();
        // Invalidated only when a find range exists, even when b is false.
        if (renderView != null && renderView.getFindRange() != null) {
            if (b) {
                renderView.setFindRange(null);
            }
            renderView.invalidate();
        }
    }
    
    public final boolean isDifferentPage(final int n) {
        // False when any link from the weak reference to the render state is null, so an unknown
        // page does not count as different.
        return this.renderView != null && this.renderView.get() != null && this.renderView.get().getRenderState() != null && this.renderView.get().getRenderState().pageIndex != n;
    }
    
    @TargetApi(11)
    public final void gotoResult(final int currentResult) {
        // Indexes outside results are ignored, as is a call made after the view is gone;
        // currentResult then keeps its old value.
        if (currentResult >= 0 && currentResult < this.results.size()) {
            final RenderView renderView = this.renderView.get();
            if (renderView == null) {
                return;
            }
            renderView.getContext();
            final SearchResult searchResult = this.results.elementAt(currentResult);
            // The location key joins matchIndex and the query with a colon: the third match of
            // "cat" on its page gives "2:cat".
            final String string = Integer.toString(searchResult.matchIndex) + ":" + searchResult.query;
            renderView.setFindColor(-16728064);
            renderView.gotoLocation(searchResult.page, 2, string, 0, false);
            // Stored only after the view has been sent to the result.
            this.currentResult = currentResult;
        }
    }
    
    @TargetApi(11)
    public final void leaveFindMode(final boolean b) {
        // With b true nothing is done. With b false, the view must still be alive, because it is
        // used without a null check.
        final RenderView renderView = this.renderView.get();
        if (!b) {
            renderView.syncVisiblePage();
            this.stopSearchThread();
        }
        if (!b) {
            if (renderView.getFindRange() != null) {
                renderView.setFindRange(null);
                renderView.invalidate();
            }
            // -1 marks no current result, and the adapter is notified so its rows match.
            this.currentResult = -1;
            this.adapter.notifyDataSetChanged();
        }
    }
    
    public final boolean isRunning() {
        return this.searchThread != null;
    }
    
    /**
     * Blocks the caller until the worker finishes its current page, and any exception from join is
     * ignored.
     */
    public final void stopSearchThread() {
        final Thread thread = this.searchThread;
        if (thread != null) {
            this.cancelled = true;
            thread.interrupt();
            try {
                thread.join();
            }
            catch (Throwable t) {}
            // Lowered after the join so the next search is not stopped at its first page.
            this.cancelled = false;
            this.searchThread = null;
        }
        // The hide request is posted even when no worker was running.
        this.postHideLoading();
    }
    
    public final void postHideLoading() {
        this.handler.sendEmptyMessage(5);
    }
    
    /**
     * Returns true for every message; codes without a case, such as 2, do nothing.
     */
    @Override
    public final boolean handleMessage(final Message message) {
        switch (message.what) {
            case 1: {
                if (this.renderView != null) {
                    this.renderView.get();
                    // Captured before adding, so only the first batch after an empty list moves
                    // the view to result 0.
                    final boolean b = this.results.size() == 0;
                    this.results.addAll((Vector<SearchResult>)message.obj);
                    this.adapter.notifyDataSetChanged();
                    if (b) {
                        this.gotoResult(0);
                    }
                    break;
                }
                break;
            }
            case 3: {
                if (this.renderView != null) {
                    final RenderView renderView2 = this.renderView.get();
                    if (renderView2 != null) {
                        // The view's context is cast to RenderScreen, so the view must be hosted
                        // by that screen.
                        final RenderScreen renderScreen = (RenderScreen)renderView2.getContext();
                        if (renderScreen != null) {
                            renderScreen.showToastMessage(renderScreen.getResources().getString(R.string.msg_no_matches));
                            break;
                        }
                    }
                    break;
                }
                break;
            }
            case 5: {
                if (this.renderView != null) {
                    final RenderView renderView3 = this.renderView.get();
                    if (renderView3 != null) {
                        final RenderScreen renderScreen2 = (RenderScreen)renderView3.getContext();
                        if (renderScreen2 != null) {
                            renderScreen2.hideLoadingIndicator();
                            break;
                        }
                    }
                    break;
                }
                break;
            }
            case 4: {
                if (this.renderView != null) {
                    final RenderView renderView4 = this.renderView.get();
                    if (renderView4 != null) {
                        final RenderScreen renderScreen3 = (RenderScreen)renderView4.getContext();
                        if (renderScreen3 != null) {
                            renderScreen3.showLoadingIndicator();
                            break;
                        }
                    }
                    break;
                }
                break;
            }
        }
        return true;
    }
}
