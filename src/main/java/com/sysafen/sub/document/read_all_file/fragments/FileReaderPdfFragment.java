/*
 * Shows the files returned by FileUtilities.getAllFilePdf(null) in a vertical RecyclerView, with a
 * progress bar and an empty-state panel in the same inflated layout. initView binds the views by
 * resource name through ToolsAll. initData then fills mFileArrayList and builds the adapter, so
 * initView has to run first, because initDataRecent uses the list, panel and progress views.
 * Tapping a row opens UxPdfViewerActivity for that file's path. The adapter's update-all event is
 * forwarded to the optional iUpdateUI_PDF callback given at construction. updateData and
 * updateAdapter only refresh an adapter that already exists.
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

import com.sysafen.officemanager.docviewer.UxPdfViewerActivity;
import com.sysafen.sub.document.init.ToolsAll;
import com.sysafen.sub.document.read_all_file.BaseFragment;
import com.sysafen.sub.document.read_all_file.FileAdsFragmentAdapter;
import com.sysafen.sub.document.read_all_file.FileUtilities;
import com.sysafen.sub.document.read_all_file.ItemFileClickListener;

import java.io.File;
import java.util.ArrayList;

public class FileReaderPdfFragment extends BaseFragment {
    private RecyclerView rcvFragmentFileList;
    private FileAdsFragmentAdapter mFileFragmentAdapter;
    /**
     * initData clears and refills this same instance, so the field itself is never reassigned.
     */
    private ArrayList<File> mFileArrayList = new ArrayList<>();
    private LinearLayout rllFragmentFileNoFile;
    private ProgressBar pgbFragmentFileLoading;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Stays null when the no-argument constructor is used, which is why the update-all handler
     * checks it before each call.
     */
    private iUpdateUI_PDF iUpdateUI_pdf;

    public interface  iUpdateUI_PDF {
        void updateUI_PDF();
    }

    public FileReaderPdfFragment() {
    }

    public FileReaderPdfFragment(iUpdateUI_PDF iUpdateUI_pdf) {
        this.iUpdateUI_pdf = iUpdateUI_pdf;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout id is resolved by name at run time through ToolsAll with the host activity.
        return inflater.inflate(ToolsAll.getIdLayout(getActivity(),"fragment_file"), container, false);
    }



    protected void initView(View view) {
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        rcvFragmentFileList = (RecyclerView) view.findViewById(ToolsAll.findViewId(getActivity(),"rcv_fragment_file_list"));
        rllFragmentFileNoFile = (LinearLayout) view.findViewById(ToolsAll.findViewId(getActivity(),"rll_fragment_file__no_file"));
        pgbFragmentFileLoading = (ProgressBar) view.findViewById(ToolsAll.findViewId(getActivity(),"pgb_fragment_file__loading"));
        rcvFragmentFileList.setLayoutManager(mLinearLayoutManager);
    }


    @Override
    public void updateData() {
        Log.e("updateView","pdf");
        // The adapter is only created inside initDataRecent, so a call before initData does
        // nothing.
        if(mFileFragmentAdapter!=null){
            mFileFragmentAdapter.notifyDataSetChanged();
        }
    }

    protected void initData() {
        // Clearing first means a second initData call replaces the entries instead of appending
        // duplicates.
        mFileArrayList.clear();
        mFileArrayList.addAll(FileUtilities.getAllFilePdf(null));
        initDataRecent();
    }
    private void initDataRecent(){

        // Each initData call builds a new adapter over mFileArrayList and installs it in place of
        // any earlier one.
        mFileFragmentAdapter = new FileAdsFragmentAdapter(mFileArrayList, getContext(), new ItemFileClickListener() {
            @Override
            public void onItemClick(File file) {
                Intent i = new Intent(FileReaderPdfFragment.this.getActivity(), UxPdfViewerActivity.class);
                i.putExtra("key_filename", file.getPath());
                // Besides the path, the viewer gets fixed values: open mode 0, a current-path
                // string and an outer-launch flag set to true.
                i.putExtra("Doc_open_mode", 0);
                i.putExtra("current_path", "PATH://drive/");
                i.putExtra("isFromOuter", true);
                startActivity(i);


            }
        }, new FileAdsFragmentAdapter.iUpdateAll() {
            @Override
            public void updateAll() {
                if (FileReaderPdfFragment.this.iUpdateUI_pdf != null) {
                    FileReaderPdfFragment.this.iUpdateUI_pdf.updateUI_PDF();
                }
            }
        });
        rcvFragmentFileList.setAdapter(mFileFragmentAdapter);
        mFileFragmentAdapter.notifyDataSetChanged();
        // Loading is over at this point whatever the result, so the progress bar is hidden before
        // the empty check.
        pgbFragmentFileLoading.setVisibility(View.GONE);
        // The empty-or-list choice reads the shared FileUtilities.mAllFilePdfOffice list, not
        // mFileArrayList. A size of 0 shows the panel and hides the RecyclerView, and any larger
        // size does the reverse.
        if (FileUtilities.mAllFilePdfOffice.size() <= 0) {
            rllFragmentFileNoFile.setVisibility(View.VISIBLE);
            rcvFragmentFileList.setVisibility(View.GONE);
        } else {
            rllFragmentFileNoFile.setVisibility(View.GONE);
            rcvFragmentFileList.setVisibility(View.VISIBLE);
        }
    }

    public void updateAdapter() {
        Log.d("mAllFileDocOffice: ", "" + FileUtilities.mAllFilePdfOffice.size());
        // mFileFragmentAdapter is dereferenced without a null check, so initData must have run
        // first. The adapter is handed the shared mAllFilePdfOffice list.
        mFileFragmentAdapter.updateData(getActivity(), FileUtilities.mAllFilePdfOffice);
    }
}
