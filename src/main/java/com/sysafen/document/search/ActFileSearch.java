/*
 * The activity hands its lifecycle, back key, activity results and fragment binding to one
 * UISearchController. A submitted query goes to the result fragment that the controller returns.
 */
package com.sysafen.document.search;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.SearchView;

import com.officedocument.word.docx.document.viewer.R;
import com.privenex.common.base.ActPoAppCompatBase;
import com.privenex.common.base.FmtPOCloudBase;
import com.privenex.common.base.UIControllerChannel;

/**
 * The file search screen: a search field in the tool bar over the result list, the file's details
 * in a right panel. A file that the user opens goes back to the screen that started the search
 * when the search controller hands it back (UISearchController.sendDriveMsg).
 */
public class ActFileSearch extends ActPoAppCompatBase {
    private UISearchController mController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_file_search);
        mController = new UISearchController(this);
        final POSearchView searchView = (POSearchView) findViewById(R.id.searchView);
        mController.setSearchView(searchView);
        // Not iconified means the field opens expanded and ready for typing, with no search icon
        // to tap first.
        searchView.setIconified(false);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // The result fragment can be null before it binds to the controller; a query
                // submitted then is dropped.
                FmtSearchResult result = mController.getSearchResult();
                if (result != null)
                    result.search(query);
                searchView.clearFocus();
                // Returning true marks the submit as handled, so the SearchView takes no default
                // action of its own.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning false here means typing alone starts no search; only a submit does.
                return false;
            }
        });
        // The result fragment is added only on first creation. On a recreate the fragment manager
        // restores it, and adding it again would stack a second copy.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().add(R.id.searchContainer, new FmtSearchResult(), FmtSearchResult.TAG).commit();
    }

    @Override
    public UIControllerChannel onFragmentBinded(String tag, FmtPOCloudBase fragment) {
        return mController.onFragmentBinded(tag, fragment);
    }

    @Override
    public void onFragmentUnbinded(String tag, FmtPOCloudBase fragment) {
        mController.onFragmentUnbinded(tag, fragment);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mController.onResume();
    }

    @Override
    public void onBackPressed() {
        // The controller gets the back key first; the screen closes only when the controller does
        // not use it.
        if (!mController.onBackPressed())
            super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mController.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // onDestroy always reaches the controller. onFinished is called only when the activity is
        // really finishing, not when it is being recreated.
        mController.onDestroy();
        if (isFinishing())
            mController.onFinished();
        super.onDestroy();
    }
}
