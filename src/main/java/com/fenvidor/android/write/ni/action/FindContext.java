/*
 * Holds the state of one document's find-and-replace session and hands out the listeners that
 * drive it. The find-bar listeners and the action-bar menu listeners read the shared keyword and
 * option fields, then call WriteInterface.find or replace with the activity's document id. The
 * mInProgress flag gates each search and replace action: onStarted sets it, onFinished clears it
 * and stores the hit count in mTotal, and the actions do nothing while it is set. Listener objects
 * are created on first request and then reused, so each known id yields one instance per
 * FindContext.
 */
package com.fenvidor.android.write.ni.action;

import android.view.Menu;
import android.view.MenuItem;
import android.widget.SearchView;
import android.widget.Toast;

import com.fenvidor.android.common.util.MenuItemUtils;
import com.fenvidor.android.common.widget.OnKeywordChangeListener;
import com.fenvidor.android.common.widget.OnNextListener;
import com.fenvidor.android.common.widget.OnOptionChangeListener;
import com.fenvidor.android.common.widget.OnPreviousListener;
import com.fenvidor.android.common.widget.OnReplaceListener;
import com.fenvidor.android.write.ni.Caret;
import com.fenvidor.android.write.ni.R;
import com.fenvidor.android.write.ni.WriteInterface;
import com.fenvidor.android.write.ni.util.WriteAsyncTaskUtils;
import com.fenvidor.android.write.ni.viewer.AbstractWriteActivity;

public class FindContext
{
    AbstractWriteActivity         mWriteActivity;

    private Toast                 mToast;

    WriteInterface                mNi;

    boolean                       mIsWholeWordsOnly;

    boolean                       mIsCaseSensitive;

    String                        mFindWhat;

    String                        mReplaceWith;

    /**
     * Keyword of the last search started by FindNext, FindPrevious or Replace. Replace compares it
     * with mFindWhat before it replaces anything.
     */
    String                        mLastFindWhat;

    /**
     * Case option in effect before the last toggle, or at the last Replace. Replace compares it
     * with mIsCaseSensitive.
     */
    boolean                       mIsLastCaseSensitive;

    private SearchView.OnQueryTextListener   mQueryListener;

    private MenuItem.OnMenuItemClickListener mNextListener;

    private MenuItem.OnMenuItemClickListener mPreviousListener;

    private FindNext              mFindNext;

    private FindPrevious          mFindPrevious;

    private Option                mOption;

    private KeywordChange         mKeywordChange;

    private Replace               mReplace;

    /**
     * True between onStarted and onFinished. Search and replace actions skip their work while it
     * is set.
     */
    boolean                       mInProgress          = false;

    /**
     * Hit count from the last onFinished. -1 means no result is held, so clearResult has nothing
     * to clear. 0 means a search finished with no hits, which isEnabled treats as disabled.
     */
    int                           mTotal               = -1;

    public FindContext(AbstractWriteActivity activity, WriteInterface ni)
    {
        mWriteActivity = activity;
        mNi = ni;
    }

    /**
     * Maps a find-bar action id to its listener, creating it on first use and returning the cached
     * one afterwards. 9999058 gives Option, 9999005 FindNext, 9999006 FindPrevious, 9999054
     * KeywordChange and 9999055 Replace. Any other id prints a message and returns null, so
     * callers must check the result.
     */
    private Object getDefaultFinderAction(int actionId)
    {
        switch (actionId)
        {
            case 9999058:
            {
                if (mOption == null)
                {
                    mOption = new Option(this);
                }
                return this.mOption;
            }

            case 9999005:
            {
                if (this.mFindNext == null)
                {
                    this.mFindNext = new FindNext(this);
                }
                return mFindNext;
            }
            case 9999006:
            {
                if (this.mFindPrevious == null)
                {
                    this.mFindPrevious = new FindPrevious(this);
                }
                return mFindPrevious;
            }

            case 9999054:
            {
                if (this.mKeywordChange == null)
                {
                    this.mKeywordChange = new KeywordChange(this);
                }
                return mKeywordChange;
            }
            case 9999055:
            {
                if (this.mReplace == null)
                {
                    this.mReplace = new Replace(this);
                }
                return this.mReplace;
            }
            default:
            {
                final String msg = "***** Wrong FinderView ID *****";
                System.out.println(msg);
                return null;
            }
        }
    }

    /**
     * Returns action-bar listeners for the same ids: 9999005 and 9999006 give menu-click
     * listeners, and 9999054 gives a SearchView query listener. Any other id prints a message and
     * returns null. Each listener is created once and cached in its own field.
     */
    private Object getViewerFinderAction(int actionId)
    {
        switch (actionId)
        {
            case 9999005:
            {
                if (mNextListener == null)
                {
                    this.mNextListener = new MenuItem.OnMenuItemClickListener() {
                        final FindContext context = FindContext.this;

                        @Override
                        public boolean onMenuItemClick(MenuItem item)
                        {
                            // The search runs on a background thread through WriteAsyncTaskUtils.
                            // A click is ignored while another search is in progress.
                            if (!context.mInProgress)
                            {
                                Runnable task = new Runnable() {
                                    @Override
                                    public void run()
                                    {
                                        // FindNext.onNext passes 0 as the last argument, but this
                                        // listener passes 3. The keyword and options are read when
                                        // the task runs, not when the item was clicked.
                                        context.mNi.find(context.mWriteActivity.getDocId(), context.mFindWhat, context.mIsCaseSensitive, context.mIsWholeWordsOnly, 3);
                                    }
                                };

                                WriteAsyncTaskUtils.doAsyncTaskJobWithBackgroundThread(context.mWriteActivity, "", task, null);
                            }
                            // Returning false leaves the click unconsumed, so the menu's normal
                            // handling for the item still runs.
                            return false;
                        }
                    };
                }
                return mNextListener;
            }
            case 9999006:
            {
                if (this.mPreviousListener == null)
                {
                    this.mPreviousListener = new MenuItem.OnMenuItemClickListener() {
                        final FindContext context = FindContext.this;

                        @Override
                        public boolean onMenuItemClick(MenuItem item)
                        {
                            if (!context.mInProgress)
                            {
                                Runnable task = new Runnable() {
                                    @Override
                                    public void run()
                                    {
                                        // Passes the same last argument, 1, as
                                        // FindPrevious.onPrevious.
                                        context.mNi.find(context.mWriteActivity.getDocId(), context.mFindWhat, context.mIsCaseSensitive, context.mIsWholeWordsOnly, 1);
                                    }
                                };
                                WriteAsyncTaskUtils.doAsyncTaskJobWithBackgroundThread(context.mWriteActivity, "", task, null);
                            }
                            return false;
                        }
                    };
                }
                return mPreviousListener;

            }

            case 9999054:
            {
                if (mQueryListener == null)
                {
                    this.mQueryListener = new SearchView.OnQueryTextListener() {
                        final FindContext context = FindContext.this;

                        @Override
                        public boolean onQueryTextChange(String newText)
                        {
                            // Every keystroke overwrites the keyword, including with an empty
                            // string, so the next search uses exactly what the field shows.
                            mFindWhat = newText.toString();

                            Menu menu = context.mWriteActivity.getActionbarMenu();
                            // When the action-bar menu or either arrow item is absent, the keyword
                            // is still stored and true is returned, so the change counts as
                            // handled.
                            if (menu == null)
                                return true;

                            MenuItem prevItem = menu.findItem(R.id.menu_find_prev);
                            MenuItem nextItem = menu.findItem(R.id.menu_find_next);
                            if (prevItem == null || nextItem == null)
                                return true;

                            // Both arrows switch together: they are disabled for an empty field
                            // and enabled for any non-empty text. For example, typing "a" into a
                            // cleared field turns both back on.
                            if ("".equals(newText))
                            {
                                MenuItemUtils.setItemEnabled(prevItem, false);
                                MenuItemUtils.setItemEnabled(nextItem, false);
                            }
                            else
                            {
                                MenuItemUtils.setItemEnabled(prevItem, true);
                                MenuItemUtils.setItemEnabled(nextItem, true);
                            }

                            return true;
                        }

                        @Override
                        public boolean onQueryTextSubmit(String query)
                        {
                            Menu menu = context.mWriteActivity.getActionbarMenu();
                            MenuItem findMenuItem = menu.findItem(R.id.menu_find);

                            SearchView searchView = (SearchView) findMenuItem.getActionView();

                            // Focus is cleared only when the find item actually has a SearchView
                            // as its action view.
                            if (searchView != null)
                            {
                                searchView.clearFocus();
                            }

                            // Unlike the menu listeners, a submit calls find directly on the
                            // calling thread and passes 3, as the next-listener does. A submit
                            // during a running search is ignored but still reported as handled.
                            if (!mInProgress)
                            {
                                mNi.find(context.mWriteActivity.getDocId(), mFindWhat, mIsCaseSensitive, mIsWholeWordsOnly, 3);
                            }

                            return true;
                        }
                    };
                }
                return mQueryListener;
            }
        }

        final String msg = "***** Wrong FinderView ID *****";
        System.out.println(msg);

        return null;
    }

    /**
     * Drops the current search result. While a search runs, or when mTotal is already negative, it
     * returns false and changes nothing. Otherwise it sets mTotal back to -1, turns off find-area
     * drawing in the write view, resets the engine's find context for the document and returns
     * true.
     */
    public boolean clearResult()
    {
        if (mInProgress || mTotal < 0)
        {
            return false;
        }

        mTotal = -1;
        mWriteActivity.getWriteView().setDrawFindArea(false);
        mNi.resetFindContext(this.mWriteActivity.getDocId());
        return true;
    }

    /** The find bar's listeners, by the find commands' numbers. */
    public Object getFinderViewAction(int actionId)
    {
        return getDefaultFinderAction(actionId);
    }

    /**
     * True only after a finished search reported at least one hit. A count of 0, or the reset
     * value -1, gives false.
     */
    public boolean isEnabled()
    {
        return mTotal > 0;
    }

    /**
     * Ends the find session. Clearing mInProgress first lets clearResult run even while a search
     * is marked as running. Then, if the document has a caret, its handles are shown again and the
     * caret is restarted when it is not active.
     */
    public void onClose()
    {
        AbstractWriteActivity activity = mWriteActivity;
        mInProgress = false;
        this.clearResult();

        if (mNi.hasCaret(activity.getDocId()))
        {
            Caret caret = activity.getWriteView().getCaret();
            if (caret != null)
            {
                activity.getWriteView().setCaretHandlerVisible(true);
                if (!caret.isActive())
                {
                    caret.start();
                }
            }
        }
    }

    /**
     * The what argument is ignored; total becomes the new mTotal. A negative total therefore
     * leaves nothing for clearResult to clear.
     */
    public void onFinished(int what, int total)
    {
        mInProgress = false;
        mTotal = total;
    }

    /**
     * Marks a search as running. Until onFinished is called, the search and replace actions in
     * this class do nothing.
     */
    public void onStarted()
    {
        mInProgress = true;
    }

    /**
     * Find-bar "next" action. The keyword and options are read on the background thread when the
     * task runs.
     */
    public static class FindNext implements OnNextListener {

        final FindContext context;

        public FindNext(FindContext context)
        {
            super();
            this.context = context;
        }

        @Override
        public void onNext()
        {
            if (!context.mInProgress)
            {
                Runnable task = new Runnable() {
                    @Override
                    public void run()
                    {
                        // Copying the keyword first makes mLastFindWhat record the exact string
                        // searched, even if typing replaces mFindWhat while find runs. Replace
                        // relies on this record.
                        final String findWhat = context.mFindWhat;
                        context.mNi.find(context.mWriteActivity.getDocId(), findWhat, context.mIsCaseSensitive, context.mIsWholeWordsOnly, 0);
                        context.mLastFindWhat = findWhat;
                    }
                };

                WriteAsyncTaskUtils.doAsyncTaskJobWithBackgroundThread(context.mWriteActivity, "", task, null);
            }
        }

    }

    /**
     * Find-bar "previous" action. It matches FindNext except that it passes 1 as the last argument
     * of find.
     */
    public static class FindPrevious implements OnPreviousListener {

        final FindContext context;

        public FindPrevious(FindContext context)
        {
            super();
            this.context = context;
        }

        @Override
        public void onPrevious()
        {
            if (!context.mInProgress)
            {
                Runnable task = new Runnable() {
                    @Override
                    public void run()
                    {
                        final String findWhat = context.mFindWhat;
                        context.mNi.find(context.mWriteActivity.getDocId(), findWhat, context.mIsCaseSensitive, context.mIsWholeWordsOnly, 1);
                        context.mLastFindWhat = findWhat;
                    }
                };

                WriteAsyncTaskUtils.doAsyncTaskJobWithBackgroundThread(context.mWriteActivity, "", task, null);
            }
        }
    }

    /**
     * Copies the find bar's two text fields, as strings, into mFindWhat and mReplaceWith on each
     * change.
     */
    public static class KeywordChange implements OnKeywordChangeListener
    {
        final FindContext context;

        public KeywordChange(FindContext context)
        {
            super();
            this.context = context;
        }

        @Override
        public void onKeywordChange(CharSequence keyword)
        {
            context.mFindWhat = keyword.toString();
        }

        @Override
        public void onReplaceKeywordChange(CharSequence keyword)
        {
            context.mReplaceWith = keyword.toString();
        }
    }

    public static class Option implements OnOptionChangeListener
    {
        final FindContext context;

        public Option(FindContext context)
        {
            super();
            this.context = context;
        }

        // which: 0 = case sensitive, 1 = whole words only
        @Override
        public void onChangeChecked(int which, boolean isChecked)
        {
            if (which == 0)
            {
                // Keeping the old case setting lets Replace notice a toggle. After switching from
                // false to true, mIsLastCaseSensitive is false and mIsCaseSensitive is true, so
                // the next Replace searches again instead of replacing.
                context.mIsLastCaseSensitive = context.mIsCaseSensitive;
                context.mIsCaseSensitive = isChecked;
            }
            else if (which == 1)
            {
                // A which value other than 0 or 1 changes nothing.
                context.mIsWholeWordsOnly = isChecked;
            }
        }
    }

    /**
     * Find-bar replace action. It runs on the calling thread with no background task.
     */
    public static class Replace implements OnReplaceListener {

        final FindContext context;

        public Replace(FindContext context)
        {
            super();
            this.context = context;
        }

        @Override
        public void onReplace()
        {
            if (!context.mInProgress)
            {
                // Replaces only when the last search found hits, the keyword is non-empty and both
                // last-search fields still match the current ones; it then searches again with 3
                // and records the keyword and case option. Otherwise it only runs that search and
                // records the same fields. So the first press after typing a keyword just
                // searches, and a following press can replace.
                if (context.mTotal > 0 && !context.mFindWhat.equals("") && context.mLastFindWhat == context.mFindWhat && context.mIsLastCaseSensitive == context.mIsCaseSensitive)
                {
                    context.mNi.replace(context.mWriteActivity.getDocId(), context.mReplaceWith, 0);
                    context.mNi.find(context.mWriteActivity.getDocId(), context.mFindWhat, context.mIsCaseSensitive, context.mIsWholeWordsOnly, 3);
                    context.mLastFindWhat = context.mFindWhat;
                    context.mIsLastCaseSensitive = context.mIsCaseSensitive;
                }
                else
                {
                    context.mNi.find(context.mWriteActivity.getDocId(), context.mFindWhat, context.mIsCaseSensitive, context.mIsWholeWordsOnly, 3);
                    context.mLastFindWhat = context.mFindWhat;
                    context.mIsLastCaseSensitive = context.mIsCaseSensitive;
                }
            }
        }
    }
}
