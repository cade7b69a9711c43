/*
 * Lists PDF files in a RecyclerView and opens a tapped one in UxPdfViewerActivity. initView finds
 * the list, the empty-state layout and the progress bar by resource name. It must run before
 * initData, which copies FileUtilities.getAllFilePdf(null) into mFileArrayList and builds the
 * adapter over it. The adapter's updateAll callback is passed on to the iUpdateUI_PDF owner.
 * updateAdapter later pushes the shared FileUtilities.mAllFilePdfOffice list into that same
 * adapter.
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

import com.sysafen.officemanager.docviewer.UxPdfViewerActivity;
import com.sysafen.sub.document.init.ToolsAll;
import com.sysafen.sub.document.read_all_file.BaseFragment;
import com.sysafen.sub.document.read_all_file.FileAdsFragmentAdapter;
import com.sysafen.sub.document.read_all_file.FileUtilities;
import com.sysafen.sub.document.read_all_file.ItemFileClickListener;

import java.io.File;
import java.util.ArrayList;

public class FileReaderPdfFragment extends BaseFragment {
    /**
     * Callback the owner receives whenever the adapter invokes updateAll.
     */
    public interface iUpdateUI_PDF {
        void updateUI_PDF();
    }

    private FileAdsFragmentAdapter mFileFragmentAdapter;
    /**
     * initData clears and refills this one instance rather than assigning a new list, and this
     * instance is the list handed to the adapter.
     */
    private ArrayList<File> mFileArrayList = new ArrayList<>();
    private LinearLayoutManager mLinearLayoutManager;
    private RecyclerView rcvFragmentFileList;
    private LinearLayout rllFragmentFileNoFile;
    private ProgressBar pgbFragmentFileLoading;
    private iUpdateUI_PDF iUpdateUI_pdf;

    /**
     * Used by the system when it recreates the fragment; no callback is set then.
     */
    public FileReaderPdfFragment() {
    }

    /**
     * The callback can only arrive through this constructor. A fragment recreated by the system
     * has none, and updateAll then skips it. The lint suppression covers the non-default fragment
     * constructor.
     */
    @SuppressLint("ValidFragment")
    public FileReaderPdfFragment(iUpdateUI_PDF iUpdateUI_pdf) {
        this.iUpdateUI_pdf = iUpdateUI_pdf;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout id is looked up by the name "fragment_file" through ToolsAll, the same way
        // every view in initView is resolved.
        return inflater.inflate(ToolsAll.getIdLayout(getActivity(), "fragment_file"), container, false);
    }

    @Override
    protected void initView(View v) {
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        rcvFragmentFileList = (RecyclerView) v.findViewById(ToolsAll.findViewId(getActivity(), "rcv_fragment_file_list"));
        rllFragmentFileNoFile = (LinearLayout) v.findViewById(ToolsAll.findViewId(getActivity(), "rll_fragment_file__no_file"));
        pgbFragmentFileLoading = (ProgressBar) v.findViewById(ToolsAll.findViewId(getActivity(), "pgb_fragment_file__loading"));
        rcvFragmentFileList.setLayoutManager(mLinearLayoutManager);

    }

    @Override
    public void updateData() {
        Log.e("updateView", "pdf");

        // The adapter stays null until initData has run, so an earlier call only logs.
        if (mFileFragmentAdapter != null) {
            mFileFragmentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initData() {
        // Clearing first keeps repeated initData calls from piling up duplicate entries.
        mFileArrayList.clear();
        mFileArrayList.addAll(FileUtilities.getAllFilePdf(null));
        initDataRecent();
    }

    private void initDataRecent() {
        // Each call builds a new adapter and replaces any earlier one. Its click listener opens
        // the PDF viewer, and its updateAll hook relays to the owner's callback.
        mFileFragmentAdapter = new FileAdsFragmentAdapter(mFileArrayList, getContext(), new ItemFileClickListener() {
            @Override
            public void onItemClick(File fileClick) {
                Intent iPF = new Intent(getActivity(), UxPdfViewerActivity.class);
                iPF.putExtra("key_filename", fileClick.getPath());
                iPF.putExtra("Doc_open_mode", 0);
                // The viewer gets a fixed current_path string here, whereas RecentActivity passes
                // the file's own path.
                iPF.putExtra("current_path", "PATH://drive/");
                iPF.putExtra("isFromOuter", true);
                startActivity(iPF);
            }
        }, new FileAdsFragmentAdapter.iUpdateAll() {
            @Override
            public void updateAll() {
                if (iUpdateUI_pdf != null) {
                    iUpdateUI_pdf.updateUI_PDF();
                }
            }
        });
        rcvFragmentFileList.setAdapter(mFileFragmentAdapter);
        mFileFragmentAdapter.notifyDataSetChanged();

        // The loading indicator is hidden once the adapter is attached, whether or not any files
        // were found.
        pgbFragmentFileLoading.setVisibility(View.GONE);

        // The empty state is chosen from the shared FileUtilities.mAllFilePdfOffice count, not
        // from mFileArrayList. With a count of 0 the no-file layout replaces the list; with 1 or
        // more the list is shown.
        if (FileUtilities.mAllFilePdfOffice.size() <= 0) {
            rllFragmentFileNoFile.setVisibility(View.VISIBLE);
            rcvFragmentFileList.setVisibility(View.GONE);
        } else {
            rllFragmentFileNoFile.setVisibility(View.GONE);
            rcvFragmentFileList.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Needs the adapter created by initData; before that, mFileFragmentAdapter is null and this
     * call throws a NullPointerException. It hands the activity and the shared PDF list to the
     * adapter's own updateData.
     */
    public void updateAdapter() {
        Log.d("mAllFileDocOffice: ", "" + FileUtilities.mAllFilePdfOffice.size());
        mFileFragmentAdapter.updateData(getActivity(), FileUtilities.mAllFilePdfOffice);
    }

}
