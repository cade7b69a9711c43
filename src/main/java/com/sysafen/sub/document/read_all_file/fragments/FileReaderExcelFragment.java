/*
 * Lists Excel files in a fragment and opens a tapped file in SheetEditActivity. initData refills
 * mFileArrayList from FileUtilities.getAllFileExcel(null) and then builds the adapter, so it
 * relies on initView having already found the views. The adapter's update-all callback is
 * forwarded to the iUpdateUI_Excel listener passed to the constructor, if there is one. updateData
 * and updateAdapter refresh the list after it is built, the latter from the shared
 * FileUtilities.mAllFileExcelOffice list.
 */
package com.sysafen.sub.document.read_all_file.fragments;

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

public class FileReaderExcelFragment extends BaseFragment{
    private ArrayList<File> mFileArrayList = new ArrayList<>();
    private FileAdsFragmentAdapter mFileFragmentAdapter;
    private RecyclerView rcvFragmentFileList;
    private LinearLayout rllFragmentFileNoFile;
    private LinearLayoutManager mLinearLayoutManager;
    private iUpdateUI_Excel iUpdateUI_excel;
    private ProgressBar pgbFragmentFileLoading;

    /**
     * With this constructor the listener stays null, so update-all callbacks from the adapter are
     * ignored.
     */
    public FileReaderExcelFragment() {
    }

    public FileReaderExcelFragment(iUpdateUI_Excel iUpdateUI_excel) {
        this.iUpdateUI_excel = iUpdateUI_excel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(ToolsAll.getIdLayout(mContext,"fragment_file"), container, false);
    }

    @Override
    protected void initData() {
        // Clearing first keeps repeated initData calls from duplicating entries.
        mFileArrayList.clear();
        mFileArrayList.addAll(FileUtilities.getAllFileExcel(null));
        initDataRecent();
    }

    @Override
    protected void initView(View view) {
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        rcvFragmentFileList = (RecyclerView) view.findViewById(ToolsAll.findViewId(mContext, "rcv_fragment_file_list"));
        rllFragmentFileNoFile = (LinearLayout) view.findViewById(ToolsAll.findViewId(mContext,"rll_fragment_file__no_file"));
        pgbFragmentFileLoading = (ProgressBar) view.findViewById(ToolsAll.findViewId(mContext,"pgb_fragment_file__loading"));
        rcvFragmentFileList.setLayoutManager(mLinearLayoutManager);
    }


    @Override
    public void updateData() {
        Log.e("updateView", "excel");
        // The adapter exists only after initDataRecent has run, so an earlier call does nothing
        // instead of throwing.
        if (mFileFragmentAdapter != null) {
            mFileFragmentAdapter.notifyDataSetChanged();
        }
    }
    private void initDataRecent(){
        mFileFragmentAdapter = new FileAdsFragmentAdapter(mFileArrayList, getContext(), new ItemFileClickListener() {
            @Override
            public void onItemClick(File file) {
                // The file's path is passed under "key_filename" for SheetEditActivity to read.
                Intent i = new Intent(getActivity(), SheetEditActivity.class);
                i.putExtra("key_filename", file.getPath());
                i.putExtra("Doc_open_mode", 0);
                startActivity(i);
            }
        },new FileAdsFragmentAdapter.iUpdateAll() {
            @Override
            public void updateAll() {
                if (iUpdateUI_excel != null) {
                    iUpdateUI_excel.updateUI_Excel();
                }
            }
        });
        rcvFragmentFileList.setAdapter(mFileFragmentAdapter);
        mFileFragmentAdapter.notifyDataSetChanged();

        // The loading bar is hidden once the adapter is attached, whether or not any files were
        // found.
        pgbFragmentFileLoading.setVisibility(View.GONE);
        // The empty state is decided by the shared FileUtilities.mAllFileExcelOffice list, not by
        // mFileArrayList; zero entries shows the no-file layout and hides the list.
        if (FileUtilities.mAllFileExcelOffice.size()<=0){
            rllFragmentFileNoFile.setVisibility(View.VISIBLE);
            rcvFragmentFileList.setVisibility(View.GONE);
        }else {
            rllFragmentFileNoFile.setVisibility(View.GONE);
            rcvFragmentFileList.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Implemented by the host to refresh its own UI when the adapter reports an update-all.
     */
    public interface iUpdateUI_Excel{
        void updateUI_Excel();
    }

    /**
     * Must be called after initData has built the adapter, or mFileFragmentAdapter is null and
     * this throws.
     */
    public void updateAdapter() {
        Log.d("mAllFileDocOffice: ", "" + FileUtilities.mAllFileExcelOffice.size());
        mFileFragmentAdapter.updateData(getActivity(), FileUtilities.mAllFileExcelOffice);

    }
}
