/*
 * Lists the files held in the shared static FileReaderFragment.sFileArrayList and opens a tapped
 * entry in the activity matched to its FileUtilities.fileType code. BaseFragment drives setup
 * through two steps: initView finds the RecyclerView, empty-state layout and progress bar by
 * resource name, and initData builds a FileAdsFragmentAdapter over that shared list. Refreshes
 * flow two ways: the host calls updateData or updateAdapter, and the adapter's updateAll event is
 * relayed upward through iUpdateUI_AllFile.
 */
package com.sysafen.sub.read_all_file.fragments;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.sysafen.officemanager.docviewer.UxPdfViewerActivity;
import com.sysafen.officemanager.docword.WordEditActivity;
import com.sysafen.officemanager.excel.SheetEditActivity;
import com.sysafen.officemanager.powerpoint.SlideEditActivity;
import com.sysafen.sub.action.LeoAction;
import com.sysafen.sub.document.init.ToolsAll;
import com.sysafen.sub.document.read_all_file.BaseFragment;
import com.sysafen.sub.document.read_all_file.FileAdsFragmentAdapter;
import com.sysafen.sub.document.read_all_file.FileUtilities;
import com.sysafen.sub.document.read_all_file.ItemFileClickListener;

import java.io.File;
import java.util.ArrayList;

public class FileReaderAllFragment extends BaseFragment {
    private FileAdsFragmentAdapter mFileFragmentAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private ArrayList<File> mFileArrayList = new ArrayList<>();
    private RecyclerView rcvFragmentFileList;
    private LinearLayout rllFragmentFileNoFile;
    private ProgressBar pgbFragmentFileLoading;
    /**
     * Null when the no-argument constructor is used, which is why the relay in updateAll checks it
     * first.
     */
    private FileReaderAllFragment.iUpdateUI_AllFile iUpdateUI_allFile;

    public FileReaderAllFragment() {
        LeoAction.LeoLog("constructor + FileReaderAllFragment");
    }

    public FileReaderAllFragment(FileReaderAllFragment.iUpdateUI_AllFile iUpdateUI_allFile) {
        LeoAction.LeoLog("constructor + FileReaderAllFragment");
        this.iUpdateUI_allFile = iUpdateUI_allFile;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LeoAction.LeoLog("onCreateView + FileReaderAllFragment");
        // Layout id is looked up by name at runtime through ToolsAll rather than through a
        // compiled resource constant.
        return inflater.inflate(ToolsAll.getIdLayout(mContext, "fragment_file"), container, false);
    }

    @Override
    protected void initData() {
        // Relies on initView having already run, because initDataRecent uses the views it assigns.
        initDataRecent();
    }

    @Override
    protected void initView(View view) {
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        rcvFragmentFileList = (RecyclerView) view.findViewById(ToolsAll.findViewId(mContext,"rcv_fragment_file_list"));
        rllFragmentFileNoFile = (LinearLayout) view.findViewById(ToolsAll.findViewId(mContext,"rll_fragment_file__no_file"));
        pgbFragmentFileLoading = (ProgressBar) view.findViewById(ToolsAll.findViewId(mContext,"pgb_fragment_file__loading"));
        rcvFragmentFileList.setLayoutManager(mLinearLayoutManager);
    }

    @Override
    public void updateData() {
        Log.e("updateView","all");
        if (mFileFragmentAdapter != null) {
            mFileFragmentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Requires initDataRecent to have run first, since the adapter is dereferenced without a null
     * check.
     */
    public void updateAdapter() {
        Log.d("mAllFileOffice: ", ""+FileReaderFragment.sFileArrayList);
        mFileFragmentAdapter.updateData(getActivity(), FileReaderFragment.sFileArrayList);
    }

    private void initDataRecent() {
        // This passes the static list object itself; no copy is made here.
        mFileFragmentAdapter = new FileAdsFragmentAdapter(FileReaderFragment.sFileArrayList, mContext, new ItemFileClickListener() {
            @Override
            public void onItemClick(File file) {
                // File type codes as returned by FileUtilities.fileType
                switch (FileUtilities.fileType(file)) {
                    // Each handled code starts its activity with the file path under both
                    // key_filename and current_path, and with Doc_open_mode 0. Codes other than 5,
                    // 7, 8 and 11 match no case, so such a tap does nothing.
                    case 5:
                        Intent iEx = new Intent(getActivity(), SheetEditActivity.class);
                        iEx.putExtra("key_filename", file.getPath());
                        iEx.putExtra("Doc_open_mode", 0);
                        iEx.putExtra("current_path", file.getPath());
                        startActivity(iEx);
                        break;
                    case 7:
                        Intent iPF = new Intent(getActivity(), UxPdfViewerActivity.class);
                        iPF.putExtra("key_filename", file.getPath());
                        iPF.putExtra("Doc_open_mode", 0);
                        iPF.putExtra("current_path", file.getPath());
                        // Only the code 7 branch also sets isFromOuter to true.
                        iPF.putExtra("isFromOuter", true);
                        startActivity(iPF);
                        break;
                    case 8:
                        Intent iPP = new Intent(getActivity(), SlideEditActivity.class);
                        iPP.putExtra("key_filename", file.getPath());
                        iPP.putExtra("Doc_open_mode", 0);
                        iPP.putExtra("current_path", file.getPath());
                        startActivity(iPP);
                        break;
                    case 11:
                        Intent iW = new Intent(getActivity(), WordEditActivity.class);
                        iW.putExtra("key_filename", file.getPath());
                        iW.putExtra("Doc_open_mode", 0);
                        iW.putExtra("current_path", file.getPath());
                        startActivity(iW);
                        break;
                }
            }
        }, new FileAdsFragmentAdapter.iUpdateAll() {
            @Override
            public void updateAll() {
                // When the fragment is built by FileReaderPagerAdapter, this reaches that
                // adapter's iUpdateUI.updateUI.
                if (iUpdateUI_allFile != null) {
                    iUpdateUI_allFile.updateUI_AllFile();
                }
            }
        });
        rcvFragmentFileList.setAdapter(mFileFragmentAdapter);
        mFileFragmentAdapter.notifyDataSetChanged();

        // The spinner is hidden unconditionally because no scan happens in this fragment; the data
        // is read straight from the static list.
        pgbFragmentFileLoading.setVisibility(View.GONE);
        // An empty shared list swaps the RecyclerView for the no-file layout; any entries reverse
        // that.
        if (FileReaderFragment.sFileArrayList.size() <= 0) {
            rllFragmentFileNoFile.setVisibility(View.VISIBLE);
            rcvFragmentFileList.setVisibility(View.GONE);
        } else {
            rllFragmentFileNoFile.setVisibility(View.GONE);
            rcvFragmentFileList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Callback the host supplies through the one-argument constructor to hear about adapter-driven
     * refreshes.
     */
    public interface iUpdateUI_AllFile {
        void updateUI_AllFile();
    }

}
