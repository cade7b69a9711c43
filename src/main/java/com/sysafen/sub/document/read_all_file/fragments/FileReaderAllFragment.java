/*
 * Shows the all-files tab: a RecyclerView over the static list FileReaderFragment.sFileArrayList,
 * with a loading spinner and an empty-state layout taken from the same layout the Word tab
 * inflates. initView must run before initData, because initDataRecent builds the adapter and sets
 * visibility on the views that initView looks up. Tapping a row picks an editor activity from the
 * code FileUtilities.fileType returns, and the adapter's update requests are passed on to the
 * callback given at construction. The fragment never fills the list itself; updateData and
 * updateAdapter only redraw or rebind whatever the static list holds.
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
import com.sysafen.officemanager.docword.WordEditActivity;
import com.sysafen.officemanager.excel.SheetEditActivity;
import com.sysafen.officemanager.powerpoint.SlideEditActivity;
import com.sysafen.sub.document.init.ToolsAll;
import com.sysafen.sub.document.read_all_file.BaseFragment;
import com.sysafen.sub.document.read_all_file.FileAdsFragmentAdapter;
import com.sysafen.sub.document.read_all_file.FileUtilities;
import com.sysafen.sub.document.read_all_file.ItemFileClickListener;

import java.io.File;
import java.util.ArrayList;

public class FileReaderAllFragment extends BaseFragment {
    private LinearLayout rllFragmentFileNoFile;
    private RecyclerView rcvFragmentFileList;
    private ProgressBar pgbFragmentFileLoading;
    private FileAdsFragmentAdapter mFileFragmentAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private ArrayList<File> mFileArrayList = new ArrayList<>();
    /**
     * Null when the fragment is created with the no-arg constructor, which is why updateAll checks
     * it.
     */
    private iUpdateUI_AllFile iUpdateUI_allFile;

    public FileReaderAllFragment(iUpdateUI_AllFile iUpdateUI_allFile) {
        this.iUpdateUI_allFile = iUpdateUI_allFile;
    }

    /**
     * Leaves the callback null, so update requests coming from the adapter are dropped.
     */
    public FileReaderAllFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The layout id is looked up from its resource name through ToolsAll rather than taken
        // from a compiled constant.
        return inflater.inflate(ToolsAll.getIdLayout(mContext, "fragment_file"), container, false);
    }

    @Override
    protected void initData() {
        initDataRecent();
    }

    @Override
    protected void initView(View view) {
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        // View ids are resolved from name strings through ToolsAll in the same way.
        rcvFragmentFileList = view.findViewById(ToolsAll.findViewId(mContext, "rcv_fragment_file_list"));
        rllFragmentFileNoFile = view.findViewById(ToolsAll.findViewId(mContext, "rll_fragment_file__no_file"));
        pgbFragmentFileLoading = view.findViewById(ToolsAll.findViewId(mContext, "pgb_fragment_file__loading"));
        rcvFragmentFileList.setLayoutManager(mLinearLayoutManager);
    }

    @Override
    public void updateData() {
        Log.e("updateView", "all");
        // The adapter exists only after initData, so a call before that does nothing.
        if (mFileFragmentAdapter != null) {
            mFileFragmentAdapter.notifyDataSetChanged();
        }
    }

    public void updateAdapter() {
        Log.d("mAllFileOffice: ", "" + FileReaderFragment.sFileArrayList);
        // There is no null check, so calling this before initData throws because the adapter has
        // not been built.
        mFileFragmentAdapter.updateData(getActivity(), FileReaderFragment.sFileArrayList);
    }

    private void initDataRecent() {
        // The adapter is given the static list reference, not mFileArrayList.
        mFileFragmentAdapter = new FileAdsFragmentAdapter(FileReaderFragment.sFileArrayList, mContext, new ItemFileClickListener() {
            @Override
            public void onItemClick(File fileModel) {
                Intent intent;
                // Opens the matching editor for the type code from FileUtilities.fileType
                switch (FileUtilities.fileType(fileModel)) {
                    case 5:

                        intent = new Intent(getActivity(), SheetEditActivity.class);
                        // Every branch passes the file path under key_filename and open mode 0;
                        // only the target activity differs.
                        intent.putExtra("key_filename", fileModel.getPath());
                        intent.putExtra("Doc_open_mode", 0);
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        startActivity(intent);
                        break;
                    case 7:

                        intent = new Intent(getActivity(), UxPdfViewerActivity.class);
                        intent.putExtra("key_filename", fileModel.getPath());
                        intent.putExtra("Doc_open_mode", 0);
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        startActivity(intent);
                        break;
                    case 8:

                        intent = new Intent(getActivity(), SlideEditActivity.class);
                        intent.putExtra("key_filename", fileModel.getPath());
                        intent.putExtra("Doc_open_mode", 0);
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        startActivity(intent);
                        break;

                    case 11:

                        intent = new Intent(getActivity(), WordEditActivity.class);
                        intent.putExtra("key_filename", fileModel.getPath());
                        intent.putExtra("Doc_open_mode", 0);
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        startActivity(intent);
                        break;

                    // Type codes other than 5, 7, 8 and 11 land here, and the tap opens nothing.
                    default:
                        break;
                }

            }
        }, new FileAdsFragmentAdapter.iUpdateAll() {
            @Override
            public void updateAll() {
                // The guard is needed because the no-arg constructor leaves this callback null.
                if (iUpdateUI_allFile != null) {
                    iUpdateUI_allFile.updateUI_AllFile();
                }
            }
        });
        rcvFragmentFileList.setAdapter(mFileFragmentAdapter);
        mFileFragmentAdapter.notifyDataSetChanged();
        // The spinner is hidden as soon as the adapter is attached, whether or not there are any
        // files.
        pgbFragmentFileLoading.setVisibility(View.GONE);
        // The empty state is judged once, from the static list's size at this moment: with 0
        // entries the no-file layout shows and the list is hidden, and with 3 entries it is the
        // reverse. Neither updateData nor updateAdapter changes these visibilities again.
        if (FileReaderFragment.sFileArrayList.size() <= 0) {
            rllFragmentFileNoFile.setVisibility(View.VISIBLE);
            rcvFragmentFileList.setVisibility(View.GONE);
        } else {
            rllFragmentFileNoFile.setVisibility(View.GONE);
            rcvFragmentFileList.setVisibility(View.VISIBLE);
        }

    }

    public interface iUpdateUI_AllFile {
        void updateUI_AllFile();
    }

}
