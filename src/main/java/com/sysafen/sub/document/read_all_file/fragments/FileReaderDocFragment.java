/*
 * Shows the Word tab: initData refills mFileArrayList from FileUtilities.getAllFileWord(null) on
 * the calling thread, then builds a FileAdsFragmentAdapter over that list, and every tap opens
 * WordEditActivity with the file's path. The empty-state choice and updateAdapter read the static
 * FileUtilities.mAllFileDocOffice instead of mFileArrayList, so both lists feed what this tab
 * shows. As in the all-files tab, initView must run before initData because the adapter setup uses
 * its views.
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

import com.sysafen.officemanager.docword.WordEditActivity;
import com.sysafen.sub.document.init.ToolsAll;
import com.sysafen.sub.document.read_all_file.BaseFragment;
import com.sysafen.sub.document.read_all_file.FileAdsFragmentAdapter;
import com.sysafen.sub.document.read_all_file.FileUtilities;
import com.sysafen.sub.document.read_all_file.ItemFileClickListener;

import java.io.File;
import java.util.ArrayList;

public class FileReaderDocFragment extends BaseFragment {
    private static final String TAG = FileReaderDocFragment.class.getSimpleName();
    private LinearLayout rllFragmentFileNoFile;
    private RecyclerView rcvFragmentFileList;
    private ProgressBar pgbFragmentFileLoading;
    private FileAdsFragmentAdapter mFileFragmentAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private ArrayList<File> mFileArrayList = new ArrayList<>();
    /**
     * Null under the no-arg constructor, so updateAll checks it before forwarding.
     */
    private iUpdateUI_Doc iUpdateUI_doc;

    public FileReaderDocFragment() {
    }

    public FileReaderDocFragment(iUpdateUI_Doc iUpdateUI_doc) {
        this.iUpdateUI_doc = iUpdateUI_doc;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(ToolsAll.getIdLayout(mContext,"fragment_file"), container, false);
    }

    @Override
    protected void initData() {
        Log.d("getAllFileWord", "getAllFileWord 6: ");
        // Clearing first keeps a repeated initData from appending the same files twice.
        mFileArrayList.clear();
        // This is a direct call, so the scan blocks the thread running initData until it returns,
        // whereas LoadDocFileTask calls the same method with the storage root on a background
        // thread.
        mFileArrayList.addAll(FileUtilities.getAllFileWord(null));
        initDataRecent();
    }

    @Override
    protected void initView(View view) {
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        rcvFragmentFileList = view.findViewById(ToolsAll.findViewId(mContext,"rcv_fragment_file_list"));
        rllFragmentFileNoFile = view.findViewById(ToolsAll.findViewId(mContext,"rll_fragment_file__no_file"));
        pgbFragmentFileLoading = view.findViewById(ToolsAll.findViewId(mContext,"pgb_fragment_file__loading"));
        rcvFragmentFileList.setLayoutManager(mLinearLayoutManager);
    }

    @Override
    public void updateData() {
        Log.e("updateView", "doc");
        // The adapter is null before initData, which makes an early call a no-op.
        if (mFileFragmentAdapter != null) {
            mFileFragmentAdapter.notifyDataSetChanged();
        }
    }

    private void initDataRecent() {
        // The adapter is bound to mFileArrayList, the list initData has just refilled.
        mFileFragmentAdapter = new FileAdsFragmentAdapter(mFileArrayList, mContext, new ItemFileClickListener() {
            @Override
            public void onItemClick(File fileModel) {

                // Always the Word editor, whatever the file type, and without the URI grant flags
                // that the all-files tab sets.
                Intent it = new Intent(getActivity(), WordEditActivity.class);
                it.putExtra("key_filename", fileModel.getPath());
                it.putExtra("Doc_open_mode", 0);
                startActivity(it);
            }
        }, new FileAdsFragmentAdapter.iUpdateAll() {
            @Override
            public void updateAll() {
                if (iUpdateUI_doc != null) {
                    iUpdateUI_doc.updateUI_Doc();
                }
            }
        });
        rcvFragmentFileList.setAdapter(mFileFragmentAdapter);
        mFileFragmentAdapter.notifyDataSetChanged();
        pgbFragmentFileLoading.setVisibility(View.GONE);
        // Visibility follows the size of the static FileUtilities.mAllFileDocOffice: a size of 0
        // shows the no-file layout and hides the list, and any larger size shows the list.
        if (FileUtilities.mAllFileDocOffice.size() <= 0) {
            rllFragmentFileNoFile.setVisibility(View.VISIBLE);
            rcvFragmentFileList.setVisibility(View.GONE);
        } else {
            rllFragmentFileNoFile.setVisibility(View.GONE);
            rcvFragmentFileList.setVisibility(View.VISIBLE);
        }
    }

    public void updateAdapter() {
        Log.d("mAllFileDocOffice: ", "" + FileUtilities.mAllFileOffice.size());
        // initData must have built the adapter first; the log line above prints the size of
        // mAllFileOffice, not of the list passed here.
        mFileFragmentAdapter.updateData(getActivity(), FileUtilities.mAllFileDocOffice);
    }

    public interface iUpdateUI_Doc {
        void updateUI_Doc();
    }

}
