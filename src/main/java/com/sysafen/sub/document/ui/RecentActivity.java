/*
 * Lists the files that StorageUtils returns from getRecent in a RecyclerView, or shows a
 * placeholder when there are none. A tapped file opens in the Word, sheet, slide or PDF screen
 * that matches its type code. onCreate requests a full-screen ad, inflates the layout by name and
 * binds the views. It builds the adapter only for a non-empty list, sets visibility, then adds a
 * banner. The adapter is given a callback that reruns updateView. The back button and the back key
 * both call Action.registerReceiver and then finish.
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

public class RecentActivity extends Activity {
    private ImageView btnBackRecent;
    private RecyclerView rcvListRecent;
    private FileAdsFragmentAdapter mAdapterRecent;
    private LinearLayoutManager mLinearLayoutManager;
    private LinearLayout rllFileNoFileRecent;
    private LinearLayout lnlBannerAds;
    /**
     * Constructed with the activity as context before onCreate runs; it is only used through
     * getRecent.
     */
    private StorageUtils mStorageUtils = new StorageUtils(this);



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ad request precedes setContentView and is tagged with this screen's name.
        Data.showFullAds(this, "recent_activity");
        setContentView(ToolsAll.getIdLayout(this, "activity_recent"));
        // initView binds the views that action and updateView use, so it must come first.
        initView();
        action();
        setBannerAds();
    }



    private void setBannerAds(){
        AdsUtilV3.setBanner(this);
    }

    private void initView() {
        rcvListRecent = findViewById(ToolsAll.findViewId(this,"rcv_recent"));
        rllFileNoFileRecent = findViewById(ToolsAll.findViewId(this,"rll_file__no_file"));
        btnBackRecent = findViewById(ToolsAll.findViewId(this,"btn_back_recent"));
        lnlBannerAds = findViewById(ToolsAll.findViewId(this,"ads_banner"));

        mLinearLayoutManager = new LinearLayoutManager(this);
        rcvListRecent.setLayoutManager(mLinearLayoutManager);
    }

    private void action() {
        if(mStorageUtils != null){
            // getRecent is called once for each check. With a null or empty list no adapter is
            // built, mAdapterRecent stays null and the RecyclerView stays without an adapter.
            if(mStorageUtils.getRecent(this) != null && !mStorageUtils.getRecent(this).isEmpty()){
                initDataRecent();
            }
        }
        // Runs in both cases, so the placeholder shows when there is nothing to list.
        updateView();
        btnBackRecent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Registers the receiver before finishing, like onBackPressed.
                Action.registerReceiver(RecentActivity.this);
                RecentActivity.this.finish();
            }
        });
    }

    /**
     * Placeholder visible and list gone when getRecent gives null or size 0; otherwise the list
     * shows. For example, a list of 3 files hides the placeholder. getRecent is called each time
     * this runs.
     */
    public void updateView() {
        if(mStorageUtils.getRecent(this) != null ){
            if(mStorageUtils.getRecent(this).size() <= 0){
                rllFileNoFileRecent.setVisibility(View.VISIBLE);
                rcvListRecent.setVisibility(View.GONE);
            }else {
                rllFileNoFileRecent.setVisibility(View.GONE);
                rcvListRecent.setVisibility(View.VISIBLE);
            }
        }else {
            rllFileNoFileRecent.setVisibility(View.VISIBLE);
            rcvListRecent.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called; finishing is done directly after registering the receiver.
        Action.registerReceiver(this);
        finish();
    }



    private void initDataRecent(){
        // The adapter receives the recent list, this activity, a click handler, the flag true and
        // a callback that reruns updateView.
        mAdapterRecent = new FileAdsFragmentAdapter(mStorageUtils.getRecent(this), this, new ItemFileClickListener() {
            @Override
            public void onItemClick(File file) {
                // file type codes: 11 word, 5 excel, 8 powerpoint, 7 pdf
                switch (FileUtilities.fileType(file)){
                    // A type code matching none of the cases opens nothing.
                    case 11:
                        // The path goes in both key_filename and current_path, with Doc_open_mode
                        // 0. This activity is not finished, so back returns to the list.
                        Intent iW = new Intent(RecentActivity.this, WordEditActivity.class);
                        iW.putExtra("key_filename", file.getPath());
                        iW.putExtra("Doc_open_mode", 0);
                        iW.putExtra("current_path", file.getPath());
                        startActivity(iW);
                        break;
                    case 5:
                        Intent iEx = new Intent(RecentActivity.this, SheetEditActivity.class);
                        iEx.putExtra("key_filename", file.getPath());
                        iEx.putExtra("Doc_open_mode", 0);
                        iEx.putExtra("current_path", file.getPath());
                        startActivity(iEx);
                        break;
                    case 8:
                        Intent iPP = new Intent(RecentActivity.this, SlideEditActivity.class);
                        iPP.putExtra("key_filename", file.getPath());
                        iPP.putExtra("Doc_open_mode", 0);
                        iPP.putExtra("current_path", file.getPath());
                        startActivity(iPP);
                        break;
                    case 7:
                        Intent iPF = new Intent(RecentActivity.this, UxPdfViewerActivity.class);
                        iPF.putExtra("key_filename", file.getPath());
                        iPF.putExtra("Doc_open_mode", 0);
                        iPF.putExtra("current_path", file.getPath());
                        // isFromOuter true is passed to the PDF viewer only.
                        iPF.putExtra("isFromOuter", true);
                        startActivity(iPF);
                        break;
                }
            }
        }, true, new FileAdsFragmentAdapter.iUpdateViewRecent() {
            @Override
            public void updateViewRecent() {
                updateView();
            }
        });
        // The adapter is attached only here, at most once per onCreate.
        rcvListRecent.setAdapter(mAdapterRecent);
    }

}
