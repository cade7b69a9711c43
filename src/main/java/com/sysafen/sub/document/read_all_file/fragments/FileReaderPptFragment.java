/*
 * Lists the files returned by FileUtilities.getAllFilePpt(null) in a vertical RecyclerView and
 * switches between that list and an empty-state panel once loading finishes. Views and the layout
 * are resolved by resource name through ToolsAll using the inherited mContext. initView must run
 * before initData, since initDataRecent uses the views it binds. Row taps open SlideEditActivity
 * with the file path. The adapter's update-all event goes to the optional iUpdateUI_PPT callback.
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

import com.sysafen.officemanager.powerpoint.SlideEditActivity;
import com.sysafen.sub.document.init.ToolsAll;
import com.sysafen.sub.document.read_all_file.BaseFragment;
import com.sysafen.sub.document.read_all_file.FileAdsFragmentAdapter;
import com.sysafen.sub.document.read_all_file.FileUtilities;
import com.sysafen.sub.document.read_all_file.ItemFileClickListener;

import java.io.File;
import java.util.ArrayList;

public class FileReaderPptFragment extends BaseFragment {
    private RecyclerView rcvFragmentFileList;
    private FileAdsFragmentAdapter mFileFragmentAdapter;
    private ArrayList<File> mFileArrayList = new ArrayList<>();
    private LinearLayout rllFragmentFileNoFile;
    private ProgressBar pgbFragmentFileLoading;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Null after the no-argument constructor; the update-all handler checks it before each call.
     */
    private iUpdateUI_PPT iUpdateUI_PPT;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout id is resolved with the inherited mContext field, where the PDF fragment uses
        // getActivity().
        return inflater.inflate(ToolsAll.getIdLayout(mContext,"fragment_file"), container, false);
    }

    public interface iUpdateUI_PPT{
        void updateUI_PPT();
    }
    public FileReaderPptFragment(){
    }

    public FileReaderPptFragment(iUpdateUI_PPT iUpdateUI_PPT){
        this.iUpdateUI_PPT = iUpdateUI_PPT;
    }

    protected void initData() {
        // Clearing before addAll keeps a repeated initData from doubling the list.
        mFileArrayList.clear();
        mFileArrayList.addAll(FileUtilities.getAllFilePpt(null));
        initDataRecent();
    }

    protected void initView(View view) {
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        rcvFragmentFileList = (RecyclerView) view.findViewById(ToolsAll.findViewId(mContext,"rcv_fragment_file_list"));
        rllFragmentFileNoFile = (LinearLayout) view.findViewById(ToolsAll.findViewId(mContext,"rll_fragment_file__no_file"));
        pgbFragmentFileLoading = (ProgressBar) view.findViewById(ToolsAll.findViewId(mContext,"pgb_fragment_file__loading"));
        rcvFragmentFileList.setLayoutManager(mLinearLayoutManager);
    }

    @Override
    public void updateData() {
        Log.e("updateView","ppt");
        // Does nothing until initDataRecent has built the adapter.
        if(mFileFragmentAdapter!=null){
            mFileFragmentAdapter.notifyDataSetChanged();
        }
    }

    private void initDataRecent() {
        // Each call builds a fresh adapter over mFileArrayList and installs it, replacing any
        // earlier one.
        mFileFragmentAdapter = new FileAdsFragmentAdapter(mFileArrayList, getContext(), new ItemFileClickListener() {
            @Override
            public void onItemClick(File file) {
                Intent i = new Intent(FileReaderPptFragment.this.getActivity(), SlideEditActivity.class);
                i.putExtra("key_filename", file.getPath());
                // Unlike the PDF row handler, only the path and open mode 0 are passed; no
                // current-path or outer-launch extras are set.
                i.putExtra("Doc_open_mode", 0);
                FileReaderPptFragment.this.startActivity(i);
            }
        }, new FileAdsFragmentAdapter.iUpdateAll() {
            @Override
            public void updateAll() {
                if (FileReaderPptFragment.this.iUpdateUI_PPT != null) {
                    FileReaderPptFragment.this.iUpdateUI_PPT.updateUI_PPT();
                }
            }
        });
        rcvFragmentFileList.setAdapter(mFileFragmentAdapter);
        mFileFragmentAdapter.notifyDataSetChanged();
        pgbFragmentFileLoading.setVisibility(View.GONE);
        // The panel depends on the size of the shared FileUtilities.mAllFilePptOffice list, not on
        // mFileArrayList. A size of 0 shows the panel and hides the list, and anything above 0
        // shows the list.
        if (FileUtilities.mAllFilePptOffice.size() <= 0) {
            rllFragmentFileNoFile.setVisibility(View.VISIBLE);
            rcvFragmentFileList.setVisibility(View.GONE);
        } else {
            rllFragmentFileNoFile.setVisibility(View.GONE);
            rcvFragmentFileList.setVisibility(View.VISIBLE);
        }
    }

    public void updateAdapter() {
        Log.d("mAllFilePdfOffice: ", "" + FileUtilities.mAllFileOffice.size());
        // The adapter is used without a check, so initData must have run first. The shared
        // mAllFilePptOffice list is what gets handed over, while the log line before it reports
        // the size of mAllFileOffice.
        mFileFragmentAdapter.updateData(getActivity(), FileUtilities.mAllFilePptOffice);
    }
}
