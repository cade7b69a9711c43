/*
 * Shows the bookmarked files from StorageUtils.getBookmark in a vertical RecyclerView, or an
 * empty-state layout when there are none. onCreate inflates the layout by name, initView finds the
 * views, and action builds the adapter only if bookmarks exist, then sets visibility and wires the
 * back button. Tapping a row opens an editor or viewer chosen by FileUtilities.fileType, and the
 * adapter calls updateView back so the empty state follows changes to the list.
 */
package com.sysafen.sub.favorites;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sysafen.officemanager.docviewer.UxPdfViewerActivity;
import com.sysafen.officemanager.docword.WordEditActivity;
import com.sysafen.officemanager.excel.SheetEditActivity;
import com.sysafen.officemanager.powerpoint.SlideEditActivity;
import com.sysafen.sub.action.ActionTotal;
import com.sysafen.sub.document.init.ToolsAll;
import com.sysafen.sub.document.read_all_file.FileAdsFragmentAdapter;
import com.sysafen.sub.document.read_all_file.FileUtilities;
import com.sysafen.sub.document.read_all_file.ItemFileClickListener;
import com.sysafen.sub.document.utils.StorageUtils;

import java.io.File;

public class FavoriteActivity extends Activity {
    private RecyclerView rcvListFavorite;
    private LinearLayout rllFileNoFileFavorite;
    private ImageView btnBackFavorite;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Created during field initialisation with this activity. Every check and the adapter's data
     * call getBookmark again each time, so the list is not cached here.
     */
    private StorageUtils mStorageUtils = new StorageUtils(this);
    private FileAdsFragmentAdapter mAdapterFavorite;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout and view ids are looked up from resource names at run time, so these strings must
        // match the resource names exactly.
        setContentView(ToolsAll.getIdLayout(this, "activity_favorite"));
        initView();
        action();
    }

    private void initView() {
        rcvListFavorite = findViewById(ToolsAll.findViewId(this, "rcv_favorite"));
        rllFileNoFileFavorite = findViewById(ToolsAll.findViewId(this, "rll_file__no_file"));
        btnBackFavorite = findViewById(ToolsAll.findViewId(this, "btn_back_favorite"));

        mLinearLayoutManager = new LinearLayoutManager(this);
        rcvListFavorite.setLayoutManager(mLinearLayoutManager);

    }

    private void action() {
        if (mStorageUtils != null) {
            // The adapter is created only when at least one bookmark exists. With a null or empty
            // list the RecyclerView gets no adapter, and updateView hides it.
            if (mStorageUtils.getBookmark(this) != null && !mStorageUtils.getBookmark(this).isEmpty()) {
                initDataFavorite();
            }
        }
        // Runs whether or not the adapter was built, so a null or empty bookmark list still shows
        // the empty-state layout.
        updateView();
        btnBackFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same exit steps as onBackPressed, so both ways out call
                // ActionTotal.registerReceiver before finish.
                ActionTotal.registerReceiver(FavoriteActivity.this);
                finish();
            }
        });
    }

    /**
     * Public because the adapter's iUpdateView callback calls it. It re-reads the bookmarks and
     * shows exactly one of the two views: a size of 0 or a null list shows the empty layout, and a
     * size of 3 shows the list.
     */
    public void updateView() {
        if (mStorageUtils.getBookmark(this) != null) {
            if (mStorageUtils.getBookmark(this).size() <= 0) {
                rllFileNoFileFavorite.setVisibility(View.VISIBLE);
                rcvListFavorite.setVisibility(View.GONE);
            } else {
                rllFileNoFileFavorite.setVisibility(View.GONE);
                rcvListFavorite.setVisibility(View.VISIBLE);
            }
        } else {
            rllFileNoFileFavorite.setVisibility(View.VISIBLE);
            rcvListFavorite.setVisibility(View.GONE);
        }

    }

    @Override
    public void onBackPressed() {
        ActionTotal.registerReceiver(this);
        finish();
    }

    private void initDataFavorite() {

        // The adapter receives the bookmark list, this context, the click handler, a true flag and
        // the callback that refreshes visibility.
        mAdapterFavorite = new FileAdsFragmentAdapter(mStorageUtils.getBookmark(this), this, new ItemFileClickListener() {
            @Override
            public void onItemClick(File file) {
                // file types: 11 word, 8 powerpoint, 7 pdf, 5 excel
                switch (FileUtilities.fileType(file)) {
                    // Each branch sends the path twice, as key_filename and as current_path, with
                    // Doc_open_mode 0. A type matching no case leaves the switch and opens
                    // nothing.
                    case 11:
                        Intent mIntentW = new Intent(FavoriteActivity.this, WordEditActivity.class);

                        mIntentW.putExtra("key_filename", file.getPath());
                        mIntentW.putExtra("Doc_open_mode", 0);
                        mIntentW.putExtra("current_path", file.getPath());
                        startActivity(mIntentW);
                        break;
                    case 8:
                        Intent mIntentP = new Intent(FavoriteActivity.this, SlideEditActivity.class);
                        mIntentP.putExtra("key_filename", file.getPath());
                        mIntentP.putExtra("Doc_open_mode", 0);
                        mIntentP.putExtra("current_path", file.getPath());
                        startActivity(mIntentP);
                        break;
                    case 7:
                        Intent mIntentPdf = new Intent(FavoriteActivity.this, UxPdfViewerActivity.class);
                        mIntentPdf.putExtra("key_filename", file.getPath());
                        mIntentPdf.putExtra("Doc_open_mode", 0);
                        mIntentPdf.putExtra("current_path", file.getPath());
                        // Only the PDF branch adds isFromOuter.
                        mIntentPdf.putExtra("isFromOuter", true);
                        startActivity(mIntentPdf);
                        break;
                    case 5:
                        Intent mIntentEx = new Intent(FavoriteActivity.this, SheetEditActivity.class);

                        mIntentEx.putExtra("key_filename", file.getPath());
                        mIntentEx.putExtra("Doc_open_mode", 0);
                        mIntentEx.putExtra("current_path", file.getPath());
                        startActivity(mIntentEx);
                        break;
                }
            }
        }, true, new FileAdsFragmentAdapter.iUpdateView() {
            @Override
            public void updateViewFavorite() {
                updateView();
            }
        });
        rcvListFavorite.setAdapter(mAdapterFavorite);
    }
}
