/*
 * Lists spreadsheet files in a scrolling list. initData refills the fragment's own list from
 * FileUtilities.getAllFileExcel(null), then initDataRecent builds the adapter, hides the progress
 * bar, and shows either the list or the empty view. Tapping a row opens SheetEditActivity with
 * that file's path. The adapter's update-all signal is passed on to the host through
 * iUpdateUI_Excel. initDataRecent uses the views bound in initView, so those views must be bound
 * first.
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

import com.sysafen.officemanager.excel.SheetEditActivity;
import com.sysafen.sub.document.init.ToolsAll;
import com.sysafen.sub.document.read_all_file.BaseFragment;
import com.sysafen.sub.document.read_all_file.FileAdsFragmentAdapter;
import com.sysafen.sub.document.read_all_file.FileUtilities;
import com.sysafen.sub.document.read_all_file.ItemFileClickListener;

import java.io.File;
import java.util.ArrayList;

public class FileReaderExcelFragment extends BaseFragment {
    /**
     * initData clears and refills this same list object, which is the one given to the adapter.
     */
    private ArrayList<File> mFileArrayList = new ArrayList<>();
    private LinearLayoutManager mLinearLayoutManager;
    private RecyclerView rcvFragmentFileList;
    private LinearLayout rllFragmentFileNoFile;
    private ProgressBar pgbFragmentFileLoading;
    private FileAdsFragmentAdapter mFileFragmentAdapter;
    private iUpdateUI_Excel iUpdateUI_excel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout id is looked up by name at runtime through ToolsAll, not through a generated
        // resource constant.
        return inflater.inflate(ToolsAll.getIdLayout(mContext, "fragment_file"), container, false);
    }

    /**
     * The host passes the callback here; with the no-argument constructor it stays null, and
     * updateAll checks for that.
     */
    public FileReaderExcelFragment(iUpdateUI_Excel iUpdateUI_excel) {
        this.iUpdateUI_excel = iUpdateUI_excel;
    }

    /**
     * Used by the system when it recreates the fragment; no callback is set then.
     */
    public FileReaderExcelFragment() {
    }

    @Override
    protected void initData() {
        mFileArrayList.clear();
        mFileArrayList.addAll(FileUtilities.getAllFileExcel(null));
        initDataRecent();
    }

    @Override
    protected void initView(View view) {
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        rcvFragmentFileList = (RecyclerView) view.findViewById(ToolsAll.findViewId(mContext, "rcv_fragment_file_list"));
        rllFragmentFileNoFile = (LinearLayout) view.findViewById(ToolsAll.findViewId(mContext, "rll_fragment_file__no_file"));
        pgbFragmentFileLoading = (ProgressBar) view.findViewById(ToolsAll.findViewId(mContext, "pgb_fragment_file__loading"));
        rcvFragmentFileList.setLayoutManager(mLinearLayoutManager);
    }

    @Override
    public void updateData() {
        Log.e("updateView", "excel");
        // The null guard covers calls that arrive before initDataRecent has created the adapter.
        if (mFileFragmentAdapter != null) mFileFragmentAdapter.notifyDataSetChanged();
    }

    private void initDataRecent() {
        // Each call creates a new adapter and replaces the one on the RecyclerView.
        mFileFragmentAdapter = new FileAdsFragmentAdapter(mFileArrayList, getContext(), new ItemFileClickListener() {
            @Override
            public void onItemClick(File file) {
                Intent i = new Intent(getActivity(), SheetEditActivity.class);
                i.putExtra("key_filename", file.getPath());
                i.putExtra("Doc_open_mode", 0);
                startActivity(i);
            }
        }, new FileAdsFragmentAdapter.iUpdateAll() {
            @Override
            public void updateAll() {
                if (iUpdateUI_excel != null) iUpdateUI_excel.updateUI_Excel();
            }
        });
        rcvFragmentFileList.setAdapter(mFileFragmentAdapter);
        mFileFragmentAdapter.notifyDataSetChanged();
        pgbFragmentFileLoading.setVisibility(View.GONE);
        // Whether the list looks empty depends on the shared FileUtilities.mAllFileExcelOffice,
        // not on mFileArrayList. A size of 0 shows the placeholder and hides the list; any other
        // size does the reverse.
        if (FileUtilities.mAllFileExcelOffice.size() <= 0) {
            rllFragmentFileNoFile.setVisibility(View.VISIBLE);
            rcvFragmentFileList.setVisibility(View.GONE);
        } else {
            rllFragmentFileNoFile.setVisibility(View.GONE);
            rcvFragmentFileList.setVisibility(View.VISIBLE);

        }
    }

    /**
     * This must only be called after initDataRecent has set mFileFragmentAdapter, because the
     * field is not null-checked here.
     */
    public void updateAdapter() {
        Log.d("mAllFileDocOffice: ", FileUtilities.mAllFileExcelOffice.size() + "");
        mFileFragmentAdapter.updateData(getActivity(), FileUtilities.mAllFileExcelOffice);
    }

    public interface iUpdateUI_Excel {
        void updateUI_Excel();
    }
}
