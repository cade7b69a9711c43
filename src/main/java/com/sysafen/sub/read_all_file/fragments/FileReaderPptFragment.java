/*
 * Shows the PowerPoint files found by FileUtilities in a list and opens a tapped one in
 * SlideEditActivity. initView finds the RecyclerView, the empty-state layout and the progress bar
 * through ToolsAll using the inherited mContext. initData then refills mFileArrayList from
 * getAllFilePpt(null) and hands it to a new FileAdsFragmentAdapter, so initView has to come first.
 * updateAll from the adapter is relayed to the iUpdateUI_PPT owner, and updateAdapter later swaps
 * in the shared FileUtilities.mAllFilePptOffice list.
 */
package com.sysafen.sub.read_all_file.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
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
    private FileAdsFragmentAdapter mFileFragmentAdapter;
    private ArrayList<File> mFileArrayList = new ArrayList<>();
    private LinearLayoutManager mLinearLayoutManager;
    private RecyclerView rcvFragmentFileList;
    private LinearLayout rllFragmentFileNoFile;
    private ProgressBar pgbFragmentFileLoading;
    /**
     * The field has the same name as the interface type. Inside expressions in this class, the
     * bare name refers to the field.
     */
    private iUpdateUI_PPT iUpdateUI_PPT;

    public interface iUpdateUI_PPT {
        void updateUI_PPT();
    }

    public FileReaderPptFragment() {
    }

    /**
     * The callback is set only here; when the system recreates the fragment through the no-argument
     * constructor it stays null and updateAll skips it. The lint suppression covers the non-default
     * fragment constructor.
     */
    @SuppressLint("ValidFragment")
    public FileReaderPptFragment(iUpdateUI_PPT iUpdateUI_PPT) {
        this.iUpdateUI_PPT = iUpdateUI_PPT;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Resource lookup here uses the inherited mContext, while the PDF fragment passes
        // getActivity().
        return inflater.inflate(ToolsAll.getIdLayout(mContext, "fragment_file"), container, false);
    }

    @Override
    protected void initData() {
        // Cleared before the refill, so calling initData again does not stack duplicate entries.
        mFileArrayList.clear();
        mFileArrayList.addAll(FileUtilities.getAllFilePpt(null));
        initDataRecent();
    }


    @Override
    protected void initView(View v) {
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        rcvFragmentFileList = (RecyclerView) v.findViewById(ToolsAll.findViewId(mContext, "rcv_fragment_file_list"));
        rllFragmentFileNoFile = (LinearLayout) v.findViewById(ToolsAll.findViewId(mContext, "rll_fragment_file__no_file"));
        pgbFragmentFileLoading = (ProgressBar) v.findViewById(ToolsAll.findViewId(mContext, "pgb_fragment_file__loading"));
        rcvFragmentFileList.setLayoutManager(mLinearLayoutManager);
    }

    @Override
    public void updateData() {
        Log.e("updateView", "ppt");

        // No adapter exists before initData, so this call does nothing then.
        if (mFileFragmentAdapter != null) {
            mFileFragmentAdapter.notifyDataSetChanged();
        }
    }

    private void initDataRecent() {
        // A fresh adapter is created on every call and replaces the previous one on the
        // RecyclerView.
        mFileFragmentAdapter = new FileAdsFragmentAdapter(mFileArrayList, getContext(), new ItemFileClickListener() {
            @Override
            public void onItemClick(File fileClick) {
                // Only key_filename and Doc_open_mode are sent. Unlike the PDF viewer launch,
                // there is no current_path or isFromOuter extra.
                Intent iPP = new Intent(getActivity(), SlideEditActivity.class);
                iPP.putExtra("key_filename", fileClick.getPath());
                iPP.putExtra("Doc_open_mode", 0);
                startActivity(iPP);
            }
        }, new FileAdsFragmentAdapter.iUpdateAll() {
            @Override
            public void updateAll() {
                if (iUpdateUI_PPT != null) {
                    iUpdateUI_PPT.updateUI_PPT();
                }
            }
        });
        rcvFragmentFileList.setAdapter(mFileFragmentAdapter);
        mFileFragmentAdapter.notifyDataSetChanged();
        // The progress bar is hidden as soon as the list is attached, regardless of the result.
        pgbFragmentFileLoading.setVisibility(View.GONE);
        // The empty check reads the shared FileUtilities.mAllFilePptOffice rather than
        // mFileArrayList. A size of 0 shows the no-file layout and hides the list.
        if (FileUtilities.mAllFilePptOffice.size() <= 0) {
            rllFragmentFileNoFile.setVisibility(View.VISIBLE);
            rcvFragmentFileList.setVisibility(View.GONE);
        } else {
            rllFragmentFileNoFile.setVisibility(View.GONE);
            rcvFragmentFileList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Must follow initData, because mFileFragmentAdapter is null until then and this call would
     * throw a NullPointerException.
     */
    public void updateAdapter() {
        Log.d("mAllFilePptOffice: ", "" + FileUtilities.mAllFilePptOffice.size());
        mFileFragmentAdapter.updateData(getActivity(), FileUtilities.mAllFilePptOffice);
    }
}
