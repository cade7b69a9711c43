/*
 * Lists the files StorageUtils holds as bookmarks in a RecyclerView, or shows a placeholder when
 * there are none. A tapped file opens in the Word, sheet, slide or PDF screen that matches its
 * type code. onCreate requests a full-screen ad, inflates the layout by name, binds the views and
 * builds the adapter only when bookmarks exist. It then sets which of list and placeholder is
 * visible and adds a banner. The adapter is handed a callback that reruns updateView. Leaving by
 * the back button or the back key calls Action.registerReceiver before finishing.
 */
package com.sysafen.sub.document.ui;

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
import com.sysafen.sub.document.action.Action;
import com.sysafen.sub.init.AdsUtilV3;
import com.sysafen.sub.document.init.Data;
import com.sysafen.sub.document.init.ToolsAll;
import com.sysafen.sub.document.read_all_file.FileAdsFragmentAdapter;
import com.sysafen.sub.document.read_all_file.FileUtilities;
import com.sysafen.sub.document.read_all_file.ItemFileClickListener;
import com.sysafen.sub.document.utils.StorageUtils;

import java.io.File;

public class FavoriteActivity extends Activity{
    private ImageView btnBackFavorite;
    private RecyclerView rcvListFavorite;
    private FileAdsFragmentAdapter mAdapterFavorite;
    private LinearLayoutManager mLinearLayoutManager;
    private LinearLayout rllFileNoFileFavorite;
    /**
     * Built while the activity object is constructed, before onCreate, with the activity as its
     * context. It is only used through getBookmark.
     */
    private StorageUtils mStorageUtils = new StorageUtils(this);
    private LinearLayout lnlBannerAds;




    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen ad is requested before setContentView and is tagged with this screen's
        // name.
        Data.showFullAds(this, "favorite_activity");
        setContentView(ToolsAll.getIdLayout(this, "activity_favorite"));
        // initView must run before action, because action and updateView use the views it binds.
        initView();
        action();
        setBannerAds();
    }



    private void setBannerAds(){
        AdsUtilV3.setBanner(this);
    }

    private void initView() {
        rcvListFavorite = findViewById(ToolsAll.findViewId(this,"rcv_favorite"));
        rllFileNoFileFavorite = findViewById(ToolsAll.findViewId(this,"rll_file__no_file"));
        btnBackFavorite = findViewById(ToolsAll.findViewId(this,"btn_back_favorite"));
        lnlBannerAds = findViewById(ToolsAll.findViewId(this,"ads_banner"));

        mLinearLayoutManager = new LinearLayoutManager(this);
        rcvListFavorite.setLayoutManager(mLinearLayoutManager);
    }

    private void action() {
        if(mStorageUtils != null){
            // getBookmark is called again for each check. The adapter is made only for a non-null,
            // non-empty list, so with no bookmarks mAdapterFavorite stays null and the
            // RecyclerView gets no adapter.
            if(mStorageUtils.getBookmark(this) != null && !mStorageUtils.getBookmark(this).isEmpty()){
                initDataFavorite();
            }
        }
        // Runs whether or not the adapter was built, so a null or empty bookmark list still shows
        // the placeholder.
        updateView();
        btnBackFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same exit steps as onBackPressed: register the receiver, then finish.
                Action.registerReceiver(FavoriteActivity.this);
                FavoriteActivity.this.finish();
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back handling without calling super: the receiver is registered
        // first, then the screen finishes.
        Action.registerReceiver(this);
        finish();
    }


    /**
     * Shows the placeholder and hides the list when getBookmark returns null or a list of size 0,
     * and does the reverse otherwise. getBookmark is called on every run, so the result follows
     * whatever it returns at that moment.
     */
    public void updateView() {
        if(mStorageUtils.getBookmark(this) != null ){
            if(mStorageUtils.getBookmark(this).size() <= 0){
                rllFileNoFileFavorite.setVisibility(View.VISIBLE);
                rcvListFavorite.setVisibility(View.GONE);
            }else {
                rllFileNoFileFavorite.setVisibility(View.GONE);
                rcvListFavorite.setVisibility(View.VISIBLE);
            }
        }else {
            rllFileNoFileFavorite.setVisibility(View.VISIBLE);
            rcvListFavorite.setVisibility(View.GONE);
        }
    }

    private void initDataFavorite(){
        // The adapter gets the bookmark list, this activity, a click handler, the flag true and a
        // callback that reruns updateView.
        mAdapterFavorite = new FileAdsFragmentAdapter(mStorageUtils.getBookmark(this), this, new ItemFileClickListener() {
            @Override
            public void onItemClick(File file) {
                // file type codes: 11 word, 5 excel, 8 powerpoint, 7 pdf
                switch (FileUtilities.fileType(file)){
                    // A type code that matches none of the cases falls through the switch and
                    // opens nothing.
                    case 11:
                        // Each screen gets the path twice, as key_filename and current_path, with
                        // Doc_open_mode 0. finish is not called, so this list stays underneath the
                        // opened file.
                        Intent iW = new Intent(FavoriteActivity.this, WordEditActivity.class);
                        iW.putExtra("key_filename", file.getPath());
                        iW.putExtra("Doc_open_mode", 0);
                        iW.putExtra("current_path", file.getPath());
                        startActivity(iW);

                        break;
                    case 5:
                        Intent iEx = new Intent(FavoriteActivity.this, SheetEditActivity.class);
                        iEx.putExtra("key_filename", file.getPath());
                        iEx.putExtra("Doc_open_mode", 0);
                        iEx.putExtra("current_path", file.getPath());
                        startActivity(iEx);
                        break;
                    case 8:
                        Intent iPP = new Intent(FavoriteActivity.this, SlideEditActivity.class);
                        iPP.putExtra("key_filename", file.getPath());
                        iPP.putExtra("Doc_open_mode", 0);
                        iPP.putExtra("current_path", file.getPath());
                        startActivity(iPP);
                        break;
                    case 7:
                        Intent iPF = new Intent(FavoriteActivity.this, UxPdfViewerActivity.class);
                        iPF.putExtra("key_filename", file.getPath());
                        iPF.putExtra("Doc_open_mode", 0);
                        iPF.putExtra("current_path", file.getPath());
                        // Only the PDF viewer also receives isFromOuter set to true.
                        iPF.putExtra("isFromOuter", true);
                        startActivity(iPF);
                        break;
                }
            }
        }, true, new FileAdsFragmentAdapter.iUpdateView() {
            @Override
            public void updateViewFavorite() {
                updateView();
            }
        });
        // This is the only place the adapter is attached, so it is set at most once per onCreate.
        rcvListFavorite.setAdapter(mAdapterFavorite);
    }

}
