/*
 * Shows Word files in a RecyclerView. initData fills a fragment-owned list by calling
 * FileUtilities.getAllFileWord(null) synchronously, then builds a FileAdsFragmentAdapter over it
 * whose taps open WordEditActivity. The empty-state check and updateAdapter both read the static
 * FileUtilities.mAllFileDocOffice instead of that owned list, so the static list decides what they
 * show. Adapter refresh events are passed up through iUpdateUI_Doc.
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

import com.sysafen.officemanager.docword.WordEditActivity;
import com.sysafen.sub.document.init.ToolsAll;
import com.sysafen.sub.document.read_all_file.BaseFragment;
import com.sysafen.sub.document.read_all_file.FileAdsFragmentAdapter;
import com.sysafen.sub.document.read_all_file.FileUtilities;
import com.sysafen.sub.document.read_all_file.ItemFileClickListener;

import java.io.File;
import java.util.ArrayList;

public class FileReaderDocFragment extends BaseFragment {
    private FileAdsFragmentAdapter mFileFragmentAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Owned by this fragment and refilled on every initData call; the adapter built in
     * initDataRecent wraps this instance.
     */
    private ArrayList<File> mFileArrayList = new ArrayList<>();
    private RecyclerView rcvFragmentFileList;
    private LinearLayout rllFragmentFileNoFile;
    private ProgressBar pgbFragmentFileLoading;
    private static final String TAG = FileReaderDocFragment.class.getSimpleName();
    private iUpdateUI_Doc iUpdateUI_doc;

    public FileReaderDocFragment() {
    }

    public FileReaderDocFragment(FileReaderDocFragment.iUpdateUI_Doc iUpdateUI_doc) {
        this.iUpdateUI_doc = iUpdateUI_doc;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(ToolsAll.getIdLayout(mContext, "fragment_file"), container, false);
    }

    @Override
    protected void initData() {
        Log.d("getAllFileWord", "getAllFileWord 6: ");
        // Clearing first keeps repeated initData calls from stacking duplicate entries.
        mFileArrayList.clear();
        // The scan runs on the caller's thread here, whereas LoadDocFileTask does the same call in
        // the background.
        mFileArrayList.addAll(FileUtilities.getAllFileWord(null));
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
        Log.e("updateView","doc");
        if (mFileFragmentAdapter != null) {
            mFileFragmentAdapter.notifyDataSetChanged();
        }
    }

    private void initDataRecent() {
        mFileFragmentAdapter = new FileAdsFragmentAdapter(mFileArrayList, mContext, new ItemFileClickListener() {
            @Override
            public void onItemClick(File file) {
                // Unlike the all-files fragment, only key_filename and Doc_open_mode 0 are passed,
                // with no current_path extra.
                Intent i = new Intent(getActivity(), WordEditActivity.class);
                i.putExtra("key_filename", file.getPath());
                i.putExtra("Doc_open_mode", 0);
                startActivity(i);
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
        // Empty state is decided by the static mAllFileDocOffice size rather than by the list just
        // scanned into mFileArrayList.
        if (FileUtilities.mAllFileDocOffice.size() <= 0) {
            rllFragmentFileNoFile.setVisibility(View.VISIBLE);
            rcvFragmentFileList.setVisibility(View.GONE);
        } else {
            rllFragmentFileNoFile.setVisibility(View.GONE);
            rcvFragmentFileList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Points the adapter at the static mAllFileDocOffice list; needs initDataRecent to have
     * created the adapter first.
     */
    public void updateAdapter() {
        Log.d("mAllFileDocOffice: ", ""+FileUtilities.mAllFileOffice.size());
        mFileFragmentAdapter.updateData(getActivity(), FileUtilities.mAllFileDocOffice);
    }

    /**
     * Supplied through the one-argument constructor; the no-argument one leaves it null, hence the
     * check in updateAll.
     */
    public interface iUpdateUI_Doc {
        void updateUI_Doc();
    }

}
