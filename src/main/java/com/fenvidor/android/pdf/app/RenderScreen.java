/*
 * Builds its whole layout in code in onCreate, then opens the file named by the launching intent
 * and asks for a password when needed. Once a document is open, the options menu toggles the
 * search field, the outline pane and the annotation tools; until then every menu item is refused.
 * Search goes through the shared SearchManager, which is reset before each new search and before
 * the document is closed in onDestroy.
 */
package com.fenvidor.android.pdf.app;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvidor.android.common.dialog.PasswordDialog;
import com.fenvidor.android.common.util.IntentPathUtil;
import com.fenvidor.android.pdf.lib.R;
import com.fenvidor.android.pdf.pdf.EncryptedException;
import com.fenvidor.android.pdf.pdf.PDFException;
import com.fenvidor.android.pdf.pdf.PdfDocument2;

import java.io.File;

/**
 * The PDF viewer's screen: it opens the intent's PDF file and shows it in its page view, with a
 * search field over the page, the outline beside it and the annotation toolbar on it.
 */
public class RenderScreen extends Activity {
    /**
     * Item ids of the options menu, matched in onOptionsItemSelected.
     */
    private static final int MENU_SEARCH = 1;
    private static final int MENU_BOOKMARKS = 2;
    private static final int MENU_ANNOTATE = 3;

    private RenderView renderView;
    private AnnotTools annotTools;
    private AutoCompleteTextView searchField;
    private ProgressBar loadingIndicator;
    private FrameLayout bookmarksPane;
    /**
     * Null until open succeeds; the menu and onDestroy check it.
     */
    private PdfDocument2 document;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout screen = new LinearLayout(this);
        screen.setOrientation(LinearLayout.VERTICAL);
        searchField = new AutoCompleteTextView(this);
        searchField.setSingleLine();
        searchField.setHint(R.string.search);
        searchField.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchField.setVisibility(View.GONE);
        searchField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                search(view.getText().toString());
                return true;
            }
        });
        // The search field sits above the pages and stays hidden until the search item or
        // expandSearch shows it.
        screen.addView(searchField, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        FrameLayout pages = new FrameLayout(this);
        renderView = new RenderView(this);
        pages.addView(renderView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        bookmarksPane = new FrameLayout(this);
        // The generated id lets the fragment transaction in onOptionsItemSelected place the
        // outline in this pane.
        bookmarksPane.setId(View.generateViewId());
        bookmarksPane.setBackgroundColor(0xFFFFFFFF);
        bookmarksPane.setVisibility(View.GONE);
        pages.addView(bookmarksPane, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // A frame draws its children in the order they were added, so the annotation tools lie
        // over the outline pane and the loading indicator over everything.
        annotTools = new AnnotTools(this, null);
        annotTools.renderView = renderView;
        annotTools.setVisibility(View.GONE);
        pages.addView(annotTools, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        loadingIndicator = new ProgressBar(this);
        loadingIndicator.setVisibility(View.GONE);
        pages.addView(loadingIndicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // A height of zero with weight 1 gives the pages all the room below the search field.
        screen.addView(pages, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(screen);

        // A null path from the intent is handled inside open, which shows the open error and
        // closes the screen.
        open(IntentPathUtil.getFilePath(getContentResolver(), getIntent()), null);
    }

    /** Opens the PDF with the password; a password PDF asks for it (again after a wrong one), cancel closes the screen. */
    private void open(final String path, String password) {
        try {
            if (path == null) {
                // A missing path takes the same error branch as a file that can't be opened.
                throw new PDFException("no file");
            }
            document = PdfDocument2.open(this, new File(path), password);
        } catch (EncryptedException e) {
            PasswordDialog prompt = new PasswordDialog(this);
            prompt.setMessage(getString(R.string.tfp_err_encrypted));
            prompt.setPasswordMode(true);
            // The retry runs all of open again, so on success the title and the page view are set
            // from there.
            prompt.setApprovalListener((dialog, typed) -> open(path, typed));
            prompt.setOnCancelListener(dialog -> finish());
            prompt.show();
            return;
        } catch (PDFException e) {
            // true closes the screen after OK and false stops back from dismissing the message, so
            // the screen does not stay up without a document.
            MessageUtil.show(this, R.string.tfp_err_open_file, true, false);
            return;
        }
        // Reached only after a successful open; for /sdcard/docs/report.pdf the title is
        // report.pdf.
        setTitle(new File(path).getName());
        renderView.setDocument(document);
        renderView.setSearchField(searchField);
        renderView.requestFocus();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, MENU_SEARCH, 0, R.string.search).setIcon(android.R.drawable.ic_menu_search).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        menu.add(0, MENU_BOOKMARKS, 0, R.string.tfp_menu_bookmarks);
        menu.add(0, MENU_ANNOTATE, 0, R.string.annotate);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Until a document is open every item is refused, including those the superclass would
        // handle.
        if (document == null) {
            return false;
        }
        switch (item.getItemId()) {
            case MENU_SEARCH:
                if (searchField.getVisibility() == View.VISIBLE) {
                    searchField.setVisibility(View.GONE);
                    // Hiding the field also ends the search manager's find mode.
                    SearchManager.getInstance().leaveFindMode(false);
                } else {
                    searchField.setVisibility(View.VISIBLE);
                    searchField.requestFocus();
                }
                return true;
            case MENU_BOOKMARKS:
                if (bookmarksPane.getVisibility() == View.VISIBLE) {
                    bookmarksPane.setVisibility(View.GONE);
                } else {
                    // Each time the pane opens, a new outline fragment for the page view replaces
                    // its content.
                    getFragmentManager().beginTransaction().replace(bookmarksPane.getId(), new BookmarksFragment(renderView)).commit();
                    bookmarksPane.setVisibility(View.VISIBLE);
                }
                return true;
            case MENU_ANNOTATE:
                // A document that forbids comments only gets the security message, which leaves
                // the screen open.
                if (!document.canComment()) {
                    MessageUtil.show(this, R.string.tfp_security_comments, false, false);
                } else if (annotTools.ready) {
                    annotTools.setToolsVisible(true);
                } else {
                    annotTools.setToolsVisible(false);
                    AnnotTools.markReady(annotTools, true);
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open outline pane first and leaves the screen only when the pane is
        // hidden.
        if (bookmarksPane.getVisibility() == View.VISIBLE) {
            bookmarksPane.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    /** Searches the document for the text from its first page; the first match is shown. */
    private void search(String query) {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(searchField.getWindowToken(), 0);
        SearchManager search = SearchManager.getInstance();
        // The previous search is reset even for a blank query, so a blank query only resets it.
        search.resetSearch(true);
        if (!query.trim().isEmpty()) {
            // The trimmed text is searched, so "  cat " looks for "cat".
            search.startSearch(query.trim(), 1, true);
        }
    }

    /** Opens the search field with the text and searches for it. */
    public void expandSearch(String text) {
        searchField.setVisibility(View.VISIBLE);
        // setText does not fire the editor action, so search is called directly.
        searchField.setText(text);
        search(text);
    }

    public int getActionBarHeight() {
        ActionBar actionBar = getActionBar();
        // 0 when the screen has no action bar.
        return actionBar == null ? 0 : actionBar.getHeight();
    }

    public void onPageChanged(int page, int pageCount) {
        if (getActionBar() != null) {
            // Page 3 of 10 gives the subtitle "3 / 10"; without an action bar nothing is shown.
            getActionBar().setSubtitle(page + " / " + pageCount);
        }
    }

    public void showToastMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showLoadingIndicator() {
        loadingIndicator.setVisibility(View.VISIBLE);
    }

    public void hideLoadingIndicator() {
        loadingIndicator.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Only an opened document is closed, and the search is reset before the close.
        if (document != null) {
            SearchManager.getInstance().resetSearch(true);
            document.close();
        }
        super.onDestroy();
    }
}
