/*
 * Shows one storage folder as a checkable list and runs the bar's actions on the checked rows.
 * loadDirectory is the one path that lists a folder, records it in fileHelper.location, and
 * updates the label and UI. Row taps on folders, Back, reload and finished moves all go back
 * through it. Copy and move go out to ChooseDirectoryActivity and return in onActivityResult,
 * which starts CopyFilesTask. That task's callback ends selection mode and, after a move, reloads
 * the list if it shows the source or target folder.
 */
package com.fenvidor.android.manager.local;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.fenvidor.android.manager.AccountPrefs;
import com.fenvidor.android.manager.content.AbsFileListFragment;
import com.fenvidor.android.manager.content.ContentWatcher;
import com.fenvidor.android.manager.file.FileCallback;
import com.fenvidor.android.manager.file.FileInfo;
import com.fenvidor.android.manager.file.FileItem;
import com.fenvidor.android.manager.file.FileOperator;
import com.fenvidor.android.manager.file.LocalFile;
import com.fenvidor.android.manager.local.task.CopyFilesTask;
import com.fenvidor.android.manager.util.ClickThrottle;
import com.fenvidor.android.manager.viewer.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

/**
 * The folder list that the online lists build on: one folder's files, folders first, a tapped
 * folder opens in place and Back goes up; a tapped file opens in the viewers. The bar's buttons act
 * on the checked files: send, open, copy and move to a folder the user picks, delete.
 */
public class LocalFragment extends AbsFileListFragment {
    /**
     * Request codes for the folder picker. onActivityResult tells copy from move by them, and
     * CopyFilesTask's move flag is true only for REQUEST_MOVE.
     */
    private static final int REQUEST_COPY = 118;
    private static final int REQUEST_MOVE = 119;

    /** Where the list is, and what reloads it. */
    public final class FileHelper {
        /**
         * Null until the first load, when getCurrentDir falls back to the path argument or the
         * home folder. loadDirectory sets it on every load.
         */
        public FileInfo location;
        public final Refresher refresher = new Refresher();
    }

    public final class Refresher {
        public void refreshAll() {
            LocalFragment.this.refresh();
        }

        /** Reloads the list when it shows one of the folders. */
        public void refresh(String... paths) {
            // Returns after the first match, so the list reloads once even when both paths name
            // the folder shown.
            for (String path : paths) {
                if (fileHelper.location != null && fileHelper.location.getPath().equals(path)) {
                    LocalFragment.this.refresh();
                    return;
                }
            }
        }
    }

    /** After a button did its work: the tap counts for the throttle and the bar follows. */
    public final class ClickHelper {
        /**
         * Records the tap with ClickThrottle. onClick and onItemClick consult ClickThrottle
         * through isClickTooFast before they act.
         */
        public void onViewClicked(View v) {
            ClickThrottle.markClick();
            // Skipped once the fragment is no longer added, since updateButtons works on the bar's
            // views and the adapter.
            if (isAdded()) {
                updateButtons();
            }
        }
    }

    public final FileHelper fileHelper = new FileHelper();
    public final ClickHelper clickHelper = new ClickHelper();
    /**
     * True for the storage list, set by initSettings. It hides syncIndicator and makes a tapped
     * file go into the recent files.
     */
    public boolean localMode;
    public TextView pathLabel;
    public View syncIndicator;
    public View reloadButton;
    public View chooseFileButton;
    public View downloadButton;
    public View accountButton;
    public View deleteButton;
    public View renameButton;
    public View sendButton;
    public View copyButton;
    public View moveButton;
    public View detailsButton;
    public View openButton;
    public View newFolderButton;
    public View searchButton;
    private ContentWatcher contentWatcher;

    /**
     * The values that set the storage list apart: the preference key for its view mode, its title,
     * and localMode.
     */
    public void initSettings() {
        viewModePrefKey = "local_viewmode_pref_key";
        titleResId = R.string.storage;
        localMode = true;
    }

    @Override
    public void resetState() {
        // These values are set after super.resetState, so they hold even if the base sets its own
        // defaults there.
        super.resetState();
        layoutId = R.layout.local;
        checkable = true;
        // FileListAdapter sends and deletes the checked files. getFileOperator hands this same
        // object out.
        fileOperator = new FileListAdapter(getActivity());
        initSettings();
    }

    public FileOperator getFileOperator() {
        return fileOperator;
    }

    public FileInfo getHomeDir() {
        // A new LocalFile on each call, built from the external storage root.
        return new LocalFile(Environment.getExternalStorageDirectory().getPath());
    }

    public FileInfo getRootDir() {
        // Back stops at the root, which for this list is the home folder.
        return getHomeDir();
    }

    /** At first the folder of the "path" argument, if it has one. */
    public FileInfo getCurrentDir() {
        // The path argument is read only while location is null, so once a folder is loaded the
        // argument no longer counts.
        if (fileHelper.location == null && getArguments() != null && getArguments().getString("path") != null) {
            fileHelper.location = new LocalFile(getArguments().getString("path"));
        }
        return fileHelper.location != null ? fileHelper.location : getHomeDir();
    }

    /** Lists the folder's entries (hidden ones as showHidden says), folders first, each by name. */
    public void loadDirectory(FileInfo dir) {
        // location is set before listing, so getCurrentDir and refresh name this folder even when
        // it can't be read.
        fileHelper.location = dir;
        ArrayList<FileItem> items = new ArrayList<FileItem>();
        // listFiles gives null for a folder that is missing or can't be read, and the list then
        // comes out empty.
        File[] files = new File(dir.getPath()).listFiles();
        if (files != null) {
            for (File f : files) {
                items.add(new FileItem(new LocalFile(f.getPath())));
            }
        }
        // Folders sort before files, then by name ignoring case. For example, folder "b", "c.txt"
        // and "A.txt" come out as b, A.txt, c.txt.
        Collections.sort(items, new Comparator<FileItem>() {
            @Override
            public int compare(FileItem a, FileItem b) {
                boolean folderA = a.fileInfo.isDirectory();
                if (folderA != b.fileInfo.isDirectory()) {
                    return folderA ? -1 : 1;
                }
                return a.name.compareToIgnoreCase(b.name);
            }
        });
        // The adapter is filled even when the view is gone. The label, empty message and UI steps
        // below need the view.
        adapter.setItems(items);
        if (!isAdded() || getView() == null) {
            return;
        }
        updatePathLabel();
        if (adapter.isEmpty()) {
            showEmptyMessage();
        }
        refreshUi();
    }

    public void refresh() {
        loadDirectory(getCurrentDir());
    }

    @Override
    public void refreshFiles(boolean leaveSelection) {
        refresh();
        if (leaveSelection) {
            setSelectionMode(false);
        }
    }

    public void resetFilter() {
        refresh();
    }

    public void updatePathLabel() {
        if (pathLabel != null) {
            pathLabel.setText(getCurrentDir().getPath());
        }
    }

    /** The names in the folder shown, in lower case; null when it shows none. */
    public ArrayList<String> getFileNames() {
        // Returns null, not an empty list, when no rows show.
        if (adapter.getCount() == 0) {
            return null;
        }
        ArrayList<String> names = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Locale.US keeps the lower-casing the same whatever the device locale; a Turkish
            // locale would turn "I" into a dotless i.
            names.add(adapter.getItem(i).name.toLowerCase(Locale.US));
        }
        return names;
    }

    /** Opens the row's file in the viewers. */
    public Intent createIntent(int position) {
        // Builds a new LocalFile from the row's path, since the row may hold any FileInfo.
        return LocalFileOpener.createIntent(getActivity(), new LocalFile(adapter.getItem(position).fileInfo.getPath()));
    }

    public ContentWatcher createContentWatcher() {
        return new ContentWatcher(this);
    }

    public FileCallback createFileCallback() {
        return new FileCallback(this);
    }

    /**
     * A copy only ends selection mode. Unlike a move, it does not reload the list here.
     */
    public void onFilesCopied(FileItem[] items, String from, String to) {
        setSelectionMode(false);
    }

    public void onFilesMoved(FileItem[] items, String from, String to) {
        setSelectionMode(false);
        // Reloads the list if it shows the source folder, where the moved files are gone, or the
        // target folder.
        fileHelper.refresher.refresh(from, to);
    }

    public void closeOnline() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /** The bar's buttons for the checked rows: none checked leaves reload; one file can be opened. */
    public void updateButtons() {
        // selectedItems holds row positions, which getItem turns back into rows.
        int count = adapter.selectedItems.size();
        int shown = count > 0 ? View.VISIBLE : View.GONE;
        sendButton.setVisibility(shown);
        deleteButton.setVisibility(shown);
        copyButton.setVisibility(shown);
        moveButton.setVisibility(shown);
        // Open needs exactly one checked row, and that row must be a file. For example, one
        // checked folder shows send, delete, copy and move, but not open.
        boolean oneFile = count == 1 && !adapter.getItem(adapter.selectedItems.get(0)).fileInfo.isDirectory();
        openButton.setVisibility(oneFile ? View.VISIBLE : View.GONE);
        reloadButton.setVisibility(count > 0 ? View.GONE : View.VISIBLE);
        // The online lists' buttons are all hidden in this list, whatever the selection.
        for (View local : new View[] {chooseFileButton, downloadButton, accountButton, renameButton, detailsButton,
                newFolderButton, searchButton}) {
            local.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateMenuVisibility() {
        super.updateMenuVisibility();
        // online lists show that they sync
        syncIndicator.setVisibility(localMode ? View.GONE : View.VISIBLE);
        updateButtons();
    }

    @Override
    public boolean handleBack() {
        if (!super.handleBack()) {
            return false;
        }
        // At the root folder, or where there is no parent, it returns true and stays put.
        // Otherwise it loads the parent and returns false.
        FileInfo parent = new LocalFile(getCurrentDir().getPath()).getParentNode();
        // Paths are compared because the FileInfo objects are built anew on each call.
        if (getCurrentDir().getPath().equals(getRootDir().getPath()) || parent == null) {
            return true;
        }
        loadDirectory(parent);
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        pathLabel = (TextView) view.findViewById(R.id.local_path_label);
        syncIndicator = view.findViewById(R.id.local_sync_indicator);
        reloadButton = button(view, R.id.file_menu_reload);
        chooseFileButton = button(view, R.id.file_menu_choose_file);
        downloadButton = button(view, R.id.file_menu_download);
        accountButton = button(view, R.id.file_menu_account);
        deleteButton = button(view, R.id.file_menu_delete);
        renameButton = button(view, R.id.file_menu_rename);
        sendButton = button(view, R.id.file_menu_send);
        copyButton = button(view, R.id.file_menu_copy);
        moveButton = button(view, R.id.file_menu_move);
        detailsButton = button(view, R.id.file_menu_details);
        openButton = button(view, R.id.file_menu_open);
        newFolderButton = button(view, R.id.file_menu_new_folder);
        searchButton = button(view, R.id.file_menu_search);
        return view;
    }

    private View button(View root, int id) {
        View button = root.findViewById(id);
        // Every bar button reports to onClick, which tells them apart by identity.
        button.setOnClickListener(this);
        return button;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load, from the path argument or the home folder.
        loadDirectory(getCurrentDir());
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new watcher is made on each resume and registered for the external media store URI and
        // its descendants (true). onPause unregisters it, so it only listens while the fragment is
        // resumed.
        contentWatcher = createContentWatcher();
        getActivity().getContentResolver().registerContentObserver(MediaStore.Files.getContentUri("external"), true, contentWatcher);
    }

    @Override
    public void onPause() {
        super.onPause();
        getActivity().getContentResolver().unregisterContentObserver(contentWatcher);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!isAdded()) {
            return;
        }
        // In selection mode a tap checks or unchecks the row. It skips the throttle and opens
        // nothing.
        if (adapter.selectionMode) {
            adapter.toggleItem(position, true);
            return;
        }
        if (ClickThrottle.isClickTooFast()) {
            return;
        }
        FileItem item = adapter.getItem(position);
        // Folders open in place without marking the throttle. Files mark it before the viewer
        // starts.
        if (item.fileInfo.isDirectory()) {
            loadDirectory(item.fileInfo);
        } else {
            ClickThrottle.markClick();
            // Only the storage list writes the recent files here.
            if (localMode) {
                LocalFileOpener.addRecent(getActivity(), new File(item.fileInfo.getPath()));
            }
            startActivity(createIntent(position));
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // A long press enters selection mode if needed, then checks the row. Returning true
        // consumes the press, so it does not also fire as a click.
        if (!adapter.selectionMode) {
            showToast(R.string.enter_selection_mode);
            setSelectionMode(true);
        }
        adapter.checkItem(position);
        return true;
    }

    @Override
    public void onClick(View v) {
        if (ClickThrottle.isClickTooFast()) {
            return;
        }
        // The selection and view-mode buttons return early, so they skip clickHelper: no throttle
        // mark and no bar update.
        if (v == checkButton) {
            showToast(R.string.enter_selection_mode);
            setSelectionMode(true);
            return;
        } else if (v == exitButton) {
            showToast(R.string.exit_selection_mode);
            setSelectionMode(false);
            return;
        } else if (v == listModeButton || v == gridModeButton || v == thumbnailModeButton) {
            // Maps the tapped button to its mode: list, grid, or thumbnails for the third.
            setViewMode(v == listModeButton ? VIEW_MODE_LIST : v == gridModeButton ? VIEW_MODE_GRID : VIEW_MODE_THUMB);
            refreshUi();
            return;
        } else if (v == reloadButton) {
            refresh();
        } else if (v == sendButton) {
            performFileOperation();
        } else if (v == openButton) {
            // openButton only shows when exactly one file is checked, so entry 0 is that file.
            startActivity(createIntent(adapter.selectedItems.get(0)));
        } else if (v == deleteButton) {
            // With the preference on, the user confirms first. Otherwise the checked rows are
            // deleted at once.
            if (AccountPrefs.getInstance(getActivity()).isDeleteConfirmEnabled()) {
                confirmDelete();
            } else {
                deleteSelected();
            }
        } else if (v == copyButton || v == moveButton) {
            Intent intent = new Intent(getActivity(), ChooseDirectoryActivity.class);
            // The title goes as a string resource id, which ChooseDirectoryActivity reads as an
            // Integer. The picker starts at the folder shown.
            intent.putExtra("title", v == copyButton ? R.string.copy : R.string.move);
            intent.putExtra("init_dir", getCurrentDir().getPath());
            startActivityForResult(intent, v == copyButton ? REQUEST_COPY : REQUEST_MOVE);
        }
        // Reached after reload, send, open, delete, copy, move, and taps on any other view.
        clickHelper.onViewClicked(v);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or any other request, does nothing here.
        if ((requestCode == REQUEST_COPY || requestCode == REQUEST_MOVE) && resultCode == Activity.RESULT_OK) {
            FileItem[] items = new FileItem[adapter.selectedItems.size()];
            for (int i = 0; i < items.length; i++) {
                items[i] = adapter.getItem(adapter.selectedItems.get(i));
            }
            // from is the folder shown and the target is the picker's selected_dir. The checked
            // rows are read at the moment the picker returns.
            CopyFilesTask task = new CopyFilesTask(createFileCallback(), getCurrentDir().getPath(),
                    data.getStringExtra("selected_dir"), requestCode == REQUEST_MOVE);
            // THREAD_POOL_EXECUTOR lets the copy run alongside other AsyncTasks instead of waiting
            // on the default serial executor.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, items);
        }
    }
}
