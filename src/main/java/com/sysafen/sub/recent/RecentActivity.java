/*
 * Shows the recently opened documents returned by StorageUtils and opens each one in the editor or
 * viewer that matches its file type. onCreate inflates the layout and finds the views, then calls
 * action. action builds the adapter only when getRecent returns a non-empty list, and always runs
 * updateView to choose between the list and the no-file layout. The adapter calls back into
 * updateView through iUpdateViewRecent. Both the back button and the system back key call
 * ActionTotal.registerReceiver before finishing.
 */
package com.sysafen.sub.recent;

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

public class RecentActivity extends Activity {
    private RecyclerView rcvListRecent;
    private LinearLayout rllFileNoFileRecent;
    private ImageView btnBackRecent;
    private FileAdsFragmentAdapter mAdapterRecent;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Created during field initialization, before onCreate runs, with this activity as its
     * argument. Every later getRecent call goes through it.
     */
    private StorageUtils mStorageUtils = new StorageUtils(this);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ToolsAll.getIdLayout(this, "activity_recent"));
        initView();
        action();
    }

    private void initView() {
        rcvListRecent = (RecyclerView) findViewById(ToolsAll.findViewId(this, "rcv_recent"));
        rllFileNoFileRecent = (LinearLayout) findViewById(ToolsAll.findViewId(this, "rll_file__no_file"));
        btnBackRecent = (ImageView) findViewById(ToolsAll.findViewId(this, "btn_back_recent"));
        mLinearLayoutManager = new LinearLayoutManager(this);
        rcvListRecent.setLayoutManager(mLinearLayoutManager);
    }

    private void action() {
        // getRecent is called again for each check rather than cached. With a null or empty result
        // no adapter is created, and the RecyclerView is left without one.
        if (mStorageUtils != null && mStorageUtils.getRecent(this) != null && !mStorageUtils.getRecent(this).isEmpty()) {
            initDataRecent();
        }
        // Runs even when no adapter was built, so an empty history still shows the no-file layout.
        updateView();

        btnBackRecent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same exit path as onBackPressed: register the receiver, then finish.
                ActionTotal.registerReceiver(RecentActivity.this);
                finish();
            }
        });
    }

    public void updateView() {
        // Null or a size of 0 shows the no-file layout and hides the list; any entries, for
        // example a size of 3, do the reverse.
        if (mStorageUtils.getRecent(RecentActivity.this) != null) {
            if (mStorageUtils.getRecent(RecentActivity.this).size() <= 0) {
                rllFileNoFileRecent.setVisibility(View.VISIBLE);
                rcvListRecent.setVisibility(View.GONE);
            } else {
                rllFileNoFileRecent.setVisibility(View.GONE);
                rcvListRecent.setVisibility(View.VISIBLE);
            }
        } else {
            rllFileNoFileRecent.setVisibility(View.VISIBLE);
            rcvListRecent.setVisibility(View.GONE);
        }
    }

    private void initDataRecent() {
        // This constructor form takes a boolean flag and an iUpdateViewRecent hook. The hook
        // re-runs updateView whenever the adapter invokes it, so the visibility of the list and
        // the no-file layout follows the adapter's state.
        mAdapterRecent = new FileAdsFragmentAdapter(mStorageUtils.getRecent(RecentActivity.this), RecentActivity.this, new ItemFileClickListener() {
            @Override
            public void onItemClick(File fileClick) {
                // file type codes from FileUtilities: 5 excel, 7 pdf, 8 powerpoint, 11 word
                switch (FileUtilities.fileType(fileClick)) {
                    // Every branch passes the file's path both as key_filename and as
                    // current_path. For example, a file for which fileType returns 7 starts
                    // UxPdfViewerActivity with both extras set to fileClick.getPath(), plus
                    // isFromOuter true. A code outside the four cases matches nothing, and the tap
                    // is ignored.
                    case 5:
                        Intent iEx = new Intent(RecentActivity.this, SheetEditActivity.class);
                        iEx.putExtra("key_filename", fileClick.getPath());
                        iEx.putExtra("Doc_open_mode", 0);
                        iEx.putExtra("current_path", fileClick.getPath());
                        startActivity(iEx);
                        break;
                    case 7:
                        Intent iPF = new Intent(RecentActivity.this, UxPdfViewerActivity.class);
                        iPF.putExtra("key_filename", fileClick.getPath());
                        iPF.putExtra("Doc_open_mode", 0);
                        iPF.putExtra("current_path", fileClick.getPath());
                        iPF.putExtra("isFromOuter", true);
                        startActivity(iPF);
                        break;
                    case 8:
                        Intent iPP = new Intent(RecentActivity.this, SlideEditActivity.class);
                        iPP.putExtra("key_filename", fileClick.getPath());
                        iPP.putExtra("Doc_open_mode", 0);
                        iPP.putExtra("current_path", fileClick.getPath());
                        startActivity(iPP);
                        break;
                    case 11:
                        Intent iW = new Intent(RecentActivity.this, WordEditActivity.class);
                        iW.putExtra("key_filename", fileClick.getPath());
                        iW.putExtra("Doc_open_mode", 0);
                        iW.putExtra("current_path", fileClick.getPath());
                        startActivity(iW);
                        break;
                }
            }
        }, true, new FileAdsFragmentAdapter.iUpdateViewRecent() {
            @Override
            public void updateViewRecent() {
                updateView();
            }
        });
        rcvListRecent.setAdapter(mAdapterRecent);
    }

    @Override
    public void onBackPressed() {
        // Registers the receiver just as the back button does, so leaving either way runs the same
        // code.
        ActionTotal.registerReceiver(this);
        finish();
    }

}
