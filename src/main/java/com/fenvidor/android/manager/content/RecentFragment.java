/*
 * Shows the recently used files in a checkable list, with filter, view-mode, selection and delete
 * controls. Loading runs on the AsyncTask thread pool through a load task that hands its list back
 * to onFilesLoaded. Deleting runs through a query task against the recent-files URI, either for
 * chosen items or for the whole list. The mode field is the filter shared by the adapter and the
 * load task, and changing it restarts loading. Selection state decides which toolbar buttons
 * updateMenuVisibility shows. onCreateView must bind the send and upload buttons before
 * updateMenuVisibility runs, because that method uses them without null checks.
 */
package com.fenvidor.android.manager.content;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.fenvidor.android.common.provider.RecentFilesProvider;
import com.fenvidor.android.manager.AccountPrefs;
import com.fenvidor.android.manager.ActivityHelper;
import com.fenvidor.android.manager.HomeActivity;
import com.fenvidor.android.manager.dialog.MessageDialogFragment;
import com.fenvidor.android.manager.file.FileItem;
import com.fenvidor.android.manager.file.LocalFile;
import com.fenvidor.android.manager.local.FileListAdapter;
import com.fenvidor.android.manager.local.LocalFileOpener;
import com.fenvidor.android.manager.observer.StorageObserver;
import com.fenvidor.android.manager.util.ClickThrottle;
import com.fenvidor.android.manager.viewer.R;

import java.util.ArrayList;

public class RecentFragment extends AbsFileListFragment implements FileListObserver {
    /**
     * Bound in onCreateView without a null check and used directly in updateMenuVisibility, so the
     * layout has to contain this button and the upload button.
     */
    private View sendButton;
    private View uploadButton;
    /**
     * Holds the latest reload so that a new reload can cancel it first.
     */
    private FileLoadTask reloadTask;
    /**
     * The delete buttons may be null when the layout lacks them, and every use checks for that.
     */
    public View deleteAllButton;
    public View deleteButton;
    /**
     * Passed to LocalFileOpener.open on every click on a non-directory item; resetState sets it
     * back to false.
     */
    public boolean openInPlace;
    /**
     * Created in registerObservers and unregistered in unregisterObservers, so the two calls have
     * to come in that order.
     */
    private StorageObserver storageObserver;

    private void deleteFiles(FileItem... fileItemArr) {
        // Runs with clearAll false, so only the given items are removed; the callback from
        // createTaskCallback receives the outcome.
        FileLoader task = createQueryTask(false);
        task.setCallback(createTaskCallback());
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, fileItemArr);
    }

    private void reloadRecentList() {
        // Only a task whose status is RUNNING is cancelled before the replacement starts.
        if (this.reloadTask != null && this.reloadTask.getStatus() == AsyncTask.Status.RUNNING) {
            this.reloadTask.cancel(true);
        }
        showEmptyProgress();
        this.reloadTask = createLoadTask();
        // Registers this fragment as listener, so the finished list arrives in onFilesLoaded.
        this.reloadTask.setListener(this);
        this.reloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    private void deleteAllRecent() {
        // Follows the same path as deleteFiles, but passes clearAll true and an empty item array,
        // so the flag alone selects clearing the whole list.
        FileLoader task = createQueryTask(true);
        task.setCallback(createTaskCallback());
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new FileItem[0]);
    }

    @Override
    public final void onCheckedCountChanged(int i) {
        // Repeating the current mode does nothing. A new mode is copied into the adapter and
        // selection mode is left, so no checked positions carry over into the newly filtered list,
        // and then the list reloads.
        if (this.mode != i) {
            this.adapter.mode = i;
            setSelectionMode(false);
            this.mode = i;
            reloadRecentList();
        }
    }

    @Override
    public final void onFilesLoaded(ArrayList<FileItem> arrayList) {
        // A list that arrives after the fragment is detached is dropped.
        if (isAdded()) {
            this.adapter.clear();
            // A null list is handled like an empty one: the adapter stays cleared and the empty
            // message shows.
            if (arrayList != null) {
                this.adapter.addAll(arrayList);
                this.adapter.notifyDataSetChanged();
            }
            if (this.adapter.isEmpty()) {
                showEmptyMessage();
            }
            refreshUi();
        }
    }

    @Override
    public final void refreshFiles(boolean leaveSelection) {
        // The reload always starts; leaveSelection additionally leaves selection mode.
        reloadRecentList();
        if (leaveSelection) {
            setSelectionMode(false);
        }
    }

    @Override
    public void resetState() {
        // super runs first so the assignments below override the base class defaults.
        super.resetState();
        this.layoutId = R.layout.recent;
        this.titleResId = R.string.recent;
        this.viewModePrefKey = "recent_viewmode_pref_key";
        this.checkable = true;
        this.showHidden = true;
        // Its isSelectable check decides in updateMenuVisibility whether send stays visible.
        this.fileOperator = new FileListAdapter(getActivity());
        this.openInPlace = false;
    }

    public FileLoader createQueryTask(boolean clearAll) {
        // Every query task targets the recent-files URI of the current activity; clearAll is forwarded
        // unchanged.
        return new UriFileLoader(this, RecentFilesProvider.getRecentContentUri(getActivity()), clearAll);
    }

    @Override
    public final void registerObservers() {
        super.registerObservers();
        // A storage event reloads the list and leaves selection mode, but only while the fragment
        // is attached.
        this.storageObserver = new StorageObserver(getActivity(), StorageObserver.STORAGE_FILTER, new Runnable() {
            @Override
            public final void run() {
                if (RecentFragment.this.isAdded()) {
                    RecentFragment.this.refreshFiles(true);
                    RecentFragment.this.setSelectionMode(false);
                }
            }
        });
        this.storageObserver.register(getActivity());
    }

    @Override
    public final void unregisterObservers() {
        super.unregisterObservers();
        // Skipped when the fragment has no activity, because unregister needs one.
        if (getActivity() != null) {
            this.storageObserver.unregister(getActivity());
        }
    }

    /**
     * Delete-all shows only outside selection mode, and delete only with at least one checked item. Delete buttons may be absent
     * from the layout; send and upload are assumed present.
     */
    @Override
    public void updateMenuVisibility() {
        super.updateMenuVisibility();
        View view;
        if (this.adapter.selectionMode) {
            if (this.deleteAllButton != null) {
                this.deleteAllButton.setVisibility(View.GONE);
            }
            ArrayList<Integer> checkedPositions = this.adapter.selectedItems;
            int size = checkedPositions.size();
            // Example: with two items checked, one of them not selectable, send and upload are
            // both hidden and the method returns here. With no items checked, delete, upload and
            // send all end up hidden.
            if (size != 0) {
                if (this.deleteButton != null) {
                    this.deleteButton.setVisibility(View.VISIBLE);
                }
                this.sendButton.setVisibility(View.VISIBLE);
                this.uploadButton.setVisibility(View.VISIBLE);
                // Send stays available only if every checked file passes the operator's check
                boolean allSelectable = true;
                for (int i = 0; i < size; i++) {
                    FileItem item = this.adapter.getItem(checkedPositions.get(i).intValue());
                    if (!this.fileOperator.isSelectable(item.file)) {
                        allSelectable = false;
                        break;
                    }
                }
                if (!allSelectable) {
                    this.sendButton.setVisibility(View.GONE);
                    this.uploadButton.setVisibility(View.GONE);
                    return;
                }
                // When every checked item passes, send stays visible and upload is hidden by the
                // shared step at the end, since view points at the upload button.
                this.sendButton.setVisibility(View.VISIBLE);
                view = this.uploadButton;
            } else {
                if (this.deleteButton != null) {
                    this.deleteButton.setVisibility(View.GONE);
                }
                this.uploadButton.setVisibility(View.GONE);
                view = this.sendButton;
            }
        } else {
            if (this.deleteButton != null) {
                this.deleteButton.setVisibility(View.GONE);
            }
            if (this.deleteAllButton != null) {
                this.deleteAllButton.setVisibility(View.VISIBLE);
            }
            this.uploadButton.setVisibility(View.GONE);
            view = this.sendButton;
        }
        // This shared last step hides whichever button its branch left in view.
        view.setVisibility(View.GONE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // An active fragment applies the filter to the adapter and loads. An inactive one only
        // sets the filter menu and shows the empty message.
        if (this.active) {
            this.filterMenuView.setFileFilter(this.mode);
            this.adapter.mode = this.mode;
            reloadRecentList();
        } else {
            this.filterMenuView.setFileFilter(this.mode);
            showEmptyMessage();
        }
        refreshUi();
    }

    @Override
    public void onClick(View view) {
        // Used only as the copy index in the delete branch.
        int i = 0;
        // The throttle check covers every button, but only send and upload record the click with
        // markClick.
        if (!ClickThrottle.isClickTooFast()) {
            if (view == this.deleteAllButton) {
                // Logged-in users confirm in a dialog, and only the positive button deletes. Other
                // users delete at once.
                if (AccountPrefs.getInstance(getActivity()).isLoggedIn()) {
                    MessageDialogFragment.show(getActivity(), getString(R.string.delete), getString(R.string.confirm_recent_file_deletion_des), getString(R.string.yes), getString(R.string.no), new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialogInterface, int which) {
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                deleteAllRecent();
                            }
                        }
                    });
                } else {
                    deleteAllRecent();
                }
            } else if (view == this.listModeButton) {
                // The view mode values are list 0, grid 1 and thumbnail 2.
                setViewMode(0);
                refreshUi();
            } else if (view == this.thumbnailModeButton) {
                setViewMode(2);
                refreshUi();
            } else if (view == this.gridModeButton) {
                setViewMode(1);
                refreshUi();
            } else if (view == this.checkButton) {
                showToast(R.string.enter_selection_mode);
                setSelectionMode(true);
            } else if (view == this.exitButton) {
                showToast(R.string.exit_selection_mode);
                setSelectionMode(false);
            } else if (view == this.sendButton) {
                ClickThrottle.markClick();
                performFileOperation();
            } else if (view == this.uploadButton) {
                ClickThrottle.markClick();
                uploadSelected();
            } else if (view == this.deleteButton) {
                ArrayList<Integer> checkedPositions = this.adapter.selectedItems;
                // The checked items are copied now, so the dialog callback deletes the items that
                // were checked at the moment of the click.
                final FileItem[] fileItemArr = new FileItem[checkedPositions.size()];
                while (i < checkedPositions.size()) {
                    fileItemArr[i] = this.adapter.getItem(checkedPositions.get(i).intValue());
                    i++;
                }
                if (AccountPrefs.getInstance(getActivity()).isLoggedIn()) {
                    MessageDialogFragment.show(getActivity(), getString(R.string.confirm_deletion_title), getString(R.string.confirm_recent_selected_file_deletion_des), getString(R.string.yes), getString(R.string.no), new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialogInterface, int which) {
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                deleteFiles(fileItemArr);
                            }
                        }
                    });
                } else {
                    deleteFiles(fileItemArr);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Delete and delete-all are optional in the layout; send and upload are not.
        this.deleteAllButton = view.findViewById(R.id.file_menu_delete_all);
        if (this.deleteAllButton != null) {
            this.deleteAllButton.setOnClickListener(this);
        }
        this.deleteButton = view.findViewById(R.id.file_menu_delete);
        if (this.deleteButton != null) {
            this.deleteButton.setOnClickListener(this);
        }
        this.sendButton = view.findViewById(R.id.file_menu_send);
        this.sendButton.setOnClickListener(this);
        this.uploadButton = view.findViewById(R.id.file_menu_upload);
        this.uploadButton.setOnClickListener(this);
        refreshUi();
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicks on an empty list are ignored.
        if (isAdded() && this.adapter.getCount() > 0) {
            if (this.adapter.selectionMode) {
                // setChecked with true, not a toggle, so tapping an item that is already checked
                // leaves it checked.
                this.adapter.setChecked(position, true);
                return;
            }
            if (!ClickThrottle.isClickTooFast()) {
                FileItem fileItem = null;
                try {
                    // A stale position is logged and the click is then ignored.
                    fileItem = this.adapter.getItem(position);
                } catch (IndexOutOfBoundsException e) {
                    Log.e("RecentFragment", e.getMessage());
                }
                if (fileItem != null) {
                    // A directory opens in the local browser and, under HomeActivity, selects the
                    // storage drawer item. Any other item is cast to LocalFile and opened.
                    if (fileItem.file.isDirectory()) {
                        ActivityHelper.get().startLocal(getActivity(), fileItem.file.getPath());
                        Activity activity = getActivity();
                        if (activity != null && (activity instanceof HomeActivity)) {
                            ((HomeActivity) activity).selectItem(R.id.home_storage);
                        }
                    } else if (!LocalFileOpener.open(getActivity(), (LocalFile) fileItem.file, this.openInPlace)) {
                        // If opening fails, the file is reported as not found and only that one
                        // item is removed from the recent list.
                        Toast.makeText(getActivity(), getString(R.string.msg_file_not_found, fileItem.file.getName()), Toast.LENGTH_SHORT).show();
                        deleteFiles(fileItem);
                    }
                }
            }
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returning true consumes the long press. Detached, it returns false and is left
        // unhandled.
        if (!isAdded()) {
            return false;
        }
        showToast(R.string.enter_selection_mode);
        setSelectionMode(true);
        this.adapter.toggleChecked(position);
        refreshUi();
        return true;
    }

    public FileLoadTask createLoadTask() {
        RecentLoadTask recentLoadTask = new RecentLoadTask(getActivity());
        // The load task carries the current filter mode.
        recentLoadTask.setMode(this.mode);
        return recentLoadTask;
    }

    @Override
    public final void onFilesCleared() {
        // While attached, shows progress and empties the list; the list shows again on the next
        // onFilesLoaded.
        if (isAdded()) {
            showEmptyProgress();
            this.adapter.clear();
            this.adapter.notifyDataSetChanged();
        }
    }
}
