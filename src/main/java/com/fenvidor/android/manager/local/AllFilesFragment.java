/*
 * Builds its whole view tree in code: a progress bar over a column holding an empty view of zero
 * height, a list and a grid that share one adapter, an empty-folder text and a two-button bar.
 * onActivityCreated loads the starting folder; loadDirectory then fills the adapter, re-applies
 * the selection rule and switches which views show, and a tapped folder goes back through
 * loadDirectory. The view mode is read from private preferences in onCreate and written back under
 * the same key in onDestroyView.
 */
package com.fenvidor.android.manager.local;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenvidor.android.manager.FileListAdapter;
import com.fenvidor.android.manager.R;
import com.fenvidor.android.manager.file.FileItem;
import com.fenvidor.android.manager.file.LocalFile;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * The local files: lists the folders and files of one folder of the storage, starting at the
 * storage's top; a tapped folder opens in its place, a tapped file is selected while the list is
 * selectable. View mode 0 shows a grid, modes 1 and 2 a list; the mode is kept under prefKey.
 */
public class AllFilesFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    public int titleRes;
    public String prefKey;
    public FileListAdapter adapter;
    public ListView listView;
    public GridView gridView;
    public View myViewPager;
    public View placeholderView;
    public View progressView;
    public View contentView;
    public boolean isFolder;
    /**
     * Kept across view re-creation, so the list comes back on the folder last opened.
     */
    public LocalFile currentDir;
    private boolean selectable;
    private Button uploadButton;
    private Button exitButton;

    public void initResources() {
        titleRes = R.string.storage;
        prefKey = "all_files_pref_key";
    }

    public void setSelectable(boolean flag) {
        selectable = flag;
        // Leaving selection mode drops every selected position; entering it keeps them.
        if (!flag) {
            adapter.selectedItems.clear();
        }
        refreshSelection();
        adapter.notifyDataSetChanged();
    }

    /** The chooser's buttons follow the selection: upload takes at least one selected row. */
    public void refreshSelection() {
        if (uploadButton != null) {
            uploadButton.setEnabled(!adapter.selectedItems.isEmpty());
        }
    }

    public void updateLayoutVisibility() {
        progressView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
        myViewPager.setVisibility(View.GONE);
        // Only view mode 0 is a grid; any other value shows the list.
        boolean grid = adapter.viewMode == 0;
        gridView.setVisibility(grid ? View.VISIBLE : View.GONE);
        listView.setVisibility(grid ? View.GONE : View.VISIBLE);
        // The empty text, added last to the lists' frame, shows over them whenever the adapter has
        // no rows.
        placeholderView.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
        int bar = adapter.chooserMode ? View.VISIBLE : View.GONE;
        uploadButton.setVisibility(bar);
        exitButton.setVisibility(bar);
    }

    /** Lists the folder's entries, hidden ones left out, folders first, each group by name. */
    public void loadDirectory(LocalFile dir) {
        currentDir = dir;
        isFolder = dir.isDirectory();
        ArrayList<FileItem> items = new ArrayList<FileItem>();
        // listFiles gives null when the path is not a readable folder; that case lists nothing
        // instead of failing.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (!f.isHidden()) {
                    items.add(new FileItem(new LocalFile(f.getPath())));
                }
            }
        }
        // Folders sort before files, then names compare ignoring case: folder "docs", file "B.txt"
        // and file "a.txt" come out as docs, a.txt, B.txt.
        Collections.sort(items, new Comparator<FileItem>() {
            @Override
            public int compare(FileItem a, FileItem b) {
                boolean da = a.file.isDirectory();
                if (da != b.file.isDirectory()) {
                    return da ? -1 : 1;
                }
                return a.name.compareToIgnoreCase(b.name);
            }
        });
        adapter.setItems(items);
        // Re-applies the current flag, so a list that is not selectable drops the old folder's
        // positions, and the buttons and rows redraw.
        setSelectable(selectable);
        updateLayoutVisibility();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the preference read, which uses prefKey.
        initResources();
        adapter = new FileListAdapter(getActivity());
        // A key with no stored mode starts in list mode 1.
        adapter.viewMode = getActivity().getSharedPreferences("pref_view_mode_remainder", Context.MODE_PRIVATE).getInt(prefKey, 1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        android.content.Context context = getActivity();
        FrameLayout root = new FrameLayout(context);
        progressView = new ProgressBar(context);
        root.addView(progressView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        contentView = content;
        myViewPager = new View(context);
        content.addView(myViewPager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        FrameLayout lists = new FrameLayout(context);
        listView = new ListView(context);
        gridView = new GridView(context);
        gridView.setNumColumns(GridView.AUTO_FIT);
        // Columns a third of the screen wide, so AUTO_FIT lays out about three per row.
        gridView.setColumnWidth(context.getResources().getDisplayMetrics().widthPixels / 3);
        TextView placeholder = new TextView(context);
        placeholder.setText(R.string.no_files);
        placeholder.setGravity(android.view.Gravity.CENTER);
        placeholderView = placeholder;
        lists.addView(listView);
        lists.addView(gridView);
        lists.addView(placeholderView);
        content.addView(lists, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout bar = new LinearLayout(context);
        uploadButton = new Button(context);
        uploadButton.setId(R.id.file_menu_upload);
        uploadButton.setText(R.string.choose);
        exitButton = new Button(context);
        exitButton.setId(R.id.file_menu_exit);
        exitButton.setText(R.string.cancel);
        // -2 is WRAP_CONTENT height; width 0 with weight 1 splits the bar evenly between the two
        // buttons.
        bar.addView(uploadButton, new LinearLayout.LayoutParams(0, -2, 1f));
        bar.addView(exitButton, new LinearLayout.LayoutParams(0, -2, 1f));
        content.addView(bar);
        root.addView(content);
        // The content stays hidden behind the progress bar until the first load calls
        // updateLayoutVisibility.
        contentView.setVisibility(View.GONE);

        listView.setAdapter(adapter);
        gridView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        gridView.setOnItemClickListener(this);
        uploadButton.setOnClickListener(this);
        exitButton.setOnClickListener(this);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().setTitle(titleRes);
        // Without a folder from an earlier view, the list starts at the external storage's top.
        loadDirectory(currentDir != null ? currentDir : new LocalFile(Environment.getExternalStorageDirectory().getPath()));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FileItem item = adapter.getItem(position);
        // Rows are built from LocalFile entries, so item.file is set; folder taps open even when
        // the list is not selectable.
        if (item.file.isDirectory()) {
            loadDirectory(item.file);
        } else if (selectable) {
            // Boxing picks remove(Object), which reports whether the position was there: a
            // selected row is unselected, any other is added.
            Integer pos = position;
            if (!adapter.selectedItems.remove(pos)) {
                adapter.selectedItems.add(pos);
            }
            // A data change listener, when set, takes over the redraw; otherwise the buttons and
            // rows refresh here.
            if (adapter.dataChangeListener != null) {
                adapter.dataChangeListener.onDataChanged();
            } else {
                refreshSelection();
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Writes to the same preferences file and key that onCreate reads, so the next view of
        // this kind opens in the mode last used.
        getActivity().getSharedPreferences("pref_view_mode_remainder", Context.MODE_PRIVATE).edit().putInt(prefKey, adapter.viewMode).apply();
    }
}
