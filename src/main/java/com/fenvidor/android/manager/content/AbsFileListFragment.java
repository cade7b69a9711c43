/*
 * Base fragment that shows files from one FileListAdapter in a ListView or a GridView, and handles
 * list, grid and thumbnail modes, selection mode, the empty state and actions on selected items.
 * onCreate runs resetState first, so subclass overrides can set the layout, title, preference key
 * and file operator that the new adapter copies. It then restores the saved view mode.
 * onCreateView builds both views into one frame and shows only the one that matches the mode.
 * Observers are registered in onActivityCreated and removed in onDestroyView, which also saves the
 * mode and scroll position. Delete, upload, the file operator and NFC beam all map the positions
 * in adapter.selectedItems back to FileItems.
 */
package com.fenvidor.android.manager.content;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Toast;

import com.fenvidor.android.bridge.app.AppReceiverRegistry;
import com.fenvidor.android.bridge.wrapper.NfcBeamWrapper$1;
import com.fenvidor.android.bridge.wrapper.NfcBeamWrapper$2;
import com.fenvidor.android.bridge.wrapper.UriSupplier;
import com.fenvidor.android.common.nfc.NfcHelper;
import com.fenvidor.android.common.util.DisplayUtil;
import com.fenvidor.android.manager.ActivityHelper;
import com.fenvidor.android.manager.FileFilterMenuView;
import com.fenvidor.android.manager.FileListAdapter;
import com.fenvidor.android.manager.FileListCallback;
import com.fenvidor.android.manager.FileFilterListener;
import com.fenvidor.android.manager.ManagerSession;
import com.fenvidor.android.manager.dialog.MessageDialogFragment;
import com.fenvidor.android.manager.file.FileException;
import com.fenvidor.android.manager.file.FileInfo;
import com.fenvidor.android.manager.file.FileItem;
import com.fenvidor.android.manager.file.FileOperator;
import com.fenvidor.android.manager.local.ChooseDirectoryActivity;
import com.fenvidor.android.manager.local.task.DeleteFilesTask;
import com.fenvidor.android.manager.observer.StorageObserver;
import com.fenvidor.android.manager.online.OnlineServiceFactory;
import com.fenvidor.android.manager.util.ClickThrottle;
import com.fenvidor.android.manager.viewer.R;
import com.fenvidor.android.manager.widget.FileActionIconView;
import com.fenvidor.android.manager.widget.FileActionMenuBar;

import java.io.File;
import java.util.ArrayList;

public abstract class AbsFileListFragment extends Fragment implements View.OnClickListener,
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, FileListCallback, FileFilterListener {
    
    /**
     * Default key for the saved view mode. Subclasses replace viewModePrefKey in resetState so
     * that each list remembers its own mode.
     */
    static final String PREF_KEY_VIEW_MODE = "absfilelist_viewmode_pref_key";
    
    /** view mode.list or grid. */
    public static final int VIEW_MODE_LIST = 0;
    /**
     * LIST and THUMB both render in listView and GRID renders in gridView (see setViewMode);
     * stored values are compared against these.
     */
    public static final int VIEW_MODE_GRID = 1;
    public static final int VIEW_MODE_THUMB = 2;
    
    /** id for title. */
    public int titleResId;
    
    /** layout id. */
    public int layoutId;
    
    /** view mode preference key. */
    public String viewModePrefKey;
    
    /** active flag. */
    public boolean active = true;
    
    /** toast. */
    public Toast toast;
    
    /** checkable flag. */
    public boolean checkable;
    
    /** show hidden files flag. */
    public boolean showHidden;
    
    /** nfc push enabled flag. */
    public boolean nfcPushEnabled;
    
    /** file operator. */
    public FileOperator fileOperator;
    
    /** adapter. */
    public FileListAdapter adapter;
    
    /** list view. */
    public ListView listView;
    
    /** grid view. */
    public GridView gridView;
    
    /** filter menu view. */
    public FileFilterMenuView filterMenuView;
    
    /** empty view. */
    public View emptyView;
    
    /** file action menu bar. */
    public FileActionMenuBar actionMenuBar;
    
    /** check button. */
    public View checkButton;
    
    /** exit button. */
    public FileActionIconView exitButton;
    
    /** list button. */
    public View listModeButton;
    
    /** grid button. */
    public View gridModeButton;
    
    /** thumbnail button. */
    public View thumbnailModeButton;
    
    /** is tablet. */
    public boolean isTablet;
    
    /** current mode. */
    public int mode = 0;
    
    /** last scroll position. */
    private int scrollPosition;
    
    /** adapter listener. */
    private FileActionListener adapterListener;
    
    /** storage observer. */
    private StorageObserver observer;
    
    /** refresh receiver. */
    private BroadcastReceiver receiver;
    
    /** whether the empty message is shown. */
    private static boolean emptyLoading = false;
    
    /**
     * get adapter listener.
     * 
     * @param fragment fragment
     * @return FileActionListener adapter listener
     */
    public static FileActionListener getAdapterListener(final AbsFileListFragment fragment) {
        // Static accessor for the private listener, so RefreshRunnable can read its
        // lastActionTime.
        return fragment.adapterListener;
    }
    
    /**
     * is empty loading flag.
     * 
     * @return boolean empty loading flag
     */
    public static boolean isEmptyLoading() {
        // Read by the delayed runnable in showEmptyProgress. The flag is static, so it is shared
        // by every instance of this class.
        return emptyLoading;
    }
    
    /**
     * handle back key.
     * 
     * @return boolean
     */
    @Override
    public boolean handleBack() {
        // In selection mode the first back press only leaves selection mode, shows a toast and
        // returns false. Outside selection mode nothing is undone and the method returns true.
        if (adapter.selectionMode) {
            showToast(R.string.exit_selection_mode);
            setSelectionMode(false);
            return false;
        } else {
            return true;
        }
    }
    
    /**
     * reset state.
     */
    public void resetState() {
        // Runs from onCreate before the adapter exists. Overrides call super and then set their
        // own values, and onCreate copies them into the adapter. A layoutId left at 0 here would
        // reach inflate in onCreateView.
        layoutId = 0;
        viewModePrefKey = PREF_KEY_VIEW_MODE;
        checkable = false;
        showHidden = false;
        fileOperator = null;
    }
    
    @Override
    public void onCheckedCountChanged(final int count) {
        // nothing to do here.
    }
    
    /**
     * refresh file items in this list.
     * 
     * @param leaveSelection also leave selection mode
     */
    public abstract void refreshFiles(final boolean leaveSelection);
    
    /**
     * set view mode.
     * 
     * @param mode mode
     */
    public final void setViewMode(int mode) {
        // The position is saved only when the mode actually changes. Calling with the current
        // mode, as onCreateView does, keeps a scrollPosition restored earlier. Example: leaving
        // list mode at first visible row 40 stores 40, and the grid then jumps to item 40.
        int currentMode = adapter.viewMode;
        
        if (mode != currentMode) {
            if (currentMode == VIEW_MODE_LIST) {
                scrollPosition = listView.getFirstVisiblePosition();
            } else if (currentMode == VIEW_MODE_GRID) {
                scrollPosition = gridView.getFirstVisiblePosition();
            } else if (currentMode == VIEW_MODE_THUMB) {
                scrollPosition = listView.getFirstVisiblePosition();
            }
        }
        // Only the visible view holds the adapter. The hidden one gets null, so it builds no rows.
        if (mode == VIEW_MODE_LIST || mode == VIEW_MODE_THUMB) {
            listView.setAdapter(adapter);
            listView.setVisibility(View.VISIBLE);
            gridView.setAdapter(null);
            gridView.setVisibility(View.GONE);
        } else if (mode == VIEW_MODE_GRID) {
            listView.setAdapter(null);
            listView.setVisibility(View.GONE);
            gridView.setAdapter(adapter);
            gridView.setVisibility(View.VISIBLE);
        }
        
        // The mode is stored before notifyDataSetChanged so the rows that are rebuilt use the new
        // layout.
        adapter.viewMode = mode;
        adapter.notifyDataSetChanged();
        
        // Both views get the same position. The hidden view has no adapter, so only the visible
        // one moves.
        listView.setSelection(scrollPosition);
        gridView.setSelection(scrollPosition);
    }
    
    /**
     * set selection mode.
     * 
     * @param mode mode flag.( false:list view mode, true:selection mode. )
     */
    public void setSelectionMode(boolean mode) {
        adapter.selectionMode = mode;
        
        // Checkboxes show only outside selection mode and only when the fragment is checkable. For
        // example, entering selection mode with checkable true sets showCheckBox to false.
        adapter.showCheckBox = !mode & checkable;
        
        // The selection is cleared both on entering and on leaving the mode, so positions never
        // carry over.
        adapter.selectedItems.clear();
        adapter.notifyDataSetChanged();
        
        refreshUi();
    }
    
    /**
     * register storage observer and refresh receiver.
     */
    public void registerObservers() {
        final Activity activity = getActivity();
        
        // Storage changes run RefreshRunnable, which reloads the list. The receiver only redraws
        // thumbnails and grid cells.
        observer = new StorageObserver(activity, StorageObserver.DEFAULT_SOURCE, new RefreshRunnable(this));
        observer.register(activity);

        receiver = new AdapterRefreshReceiver(this);
        AppReceiverRegistry.register(activity, receiver);
    }
    
    /**
     * unregister storage observer and refresh receiver.
     */
    public void unregisterObservers() {
        final Activity activity = getActivity();
        
        // Skipped when the fragment is detached, because no activity is left to unregister from.
        if (activity != null) {
            observer.unregister(activity);
            
            activity.unregisterReceiver(receiver);
        }
    }
    
    /**
     * show empty progress.
     */
    public final void showEmptyProgress() {
        // Clears the shared flag and hides the spinner, then shows it 300 ms later only if the
        // fragment is still added and showEmptyMessage has not run in the meantime. A load that
        // finishes within 300 ms therefore never shows the spinner.
        emptyLoading = false;
        
        if (!isAdded()) {
            return;
        }
        
        final View progress = emptyView.findViewById(R.id.manager_empty_progress);
        
        if (progress != null) {
            progress.setVisibility(View.GONE);
            progress.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isAdded() && !AbsFileListFragment.isEmptyLoading()) {
                        progress.setVisibility(View.VISIBLE);
                    }
                }
            }, 300);
        }
        
        final View message = emptyView.findViewById(R.id.manager_empty_message);
        
        if (message != null) {
            message.setVisibility(View.GONE);
        }
    }
    
    /**
     * show empty message.
     */
    public final void showEmptyMessage() {
        // Setting the flag makes any pending spinner runnable from showEmptyProgress do nothing.
        emptyLoading = true;
        
        if (!isAdded()) {
            return;
        }
        
        final View progress = emptyView.findViewById(R.id.manager_empty_progress);
        
        if (progress != null) {
            progress.setVisibility(View.GONE);
        }
        
        final View message = emptyView.findViewById(R.id.manager_empty_message);
        
        if (message != null) {
            message.setVisibility(View.VISIBLE);
            
            // The image and label are switched only when the layout has a message view.
            emptyView.findViewById(R.id.manager_empty_image).setVisibility(View.VISIBLE);
            emptyView.findViewById(R.id.manager_empty_label).setVisibility(View.GONE);
        }
    }
    
    /**
     * refresh ui and menubar.
     */
    public final void refreshUi() {
        // Recomputes button visibility and then lets the menu bar redraw its own state.
        updateMenuVisibility();
        actionMenuBar.refresh();
    }
    
    /**
     * update menu visibility.
     */
    public void updateMenuVisibility() {
        // Action bar hidden while the adapter has no items.
        if (adapter.getCount() == 0) {
            actionMenuBar.setVisibility(View.GONE);
        } else {
            actionMenuBar.setVisibility(View.VISIBLE);
        }
        
        if (adapter.selectionMode) {
            checkButton.setVisibility(View.GONE);
            exitButton.setVisibility(View.VISIBLE);
            
            // Counter capped at three digits. For example, 1200 selected items shows "999".
            int count = adapter.selectedItems.size();
            if (count > 999) {
                count = 999;
            }
            
            exitButton.setText(String.format("%d", count));
            actionMenuBar.setExtMenuVisible(false);
            listModeButton.setVisibility(View.GONE);
            thumbnailModeButton.setVisibility(View.GONE);
            gridModeButton.setVisibility(View.GONE);
        } else {
            actionMenuBar.setExtMenuVisible(true);
            checkButton.setVisibility(View.VISIBLE);
            exitButton.setVisibility(View.GONE);
            int viewMode = adapter.viewMode;
            // Each mode offers exactly one other mode. List mode offers grid on tablets and
            // thumbnail on phones, and thumbnail and grid offer list. A phone therefore toggles
            // between list and thumbnail, and a tablet between list and grid.
            if (viewMode == VIEW_MODE_LIST) {
                if (isTablet) {
                    gridModeButton.setVisibility(View.VISIBLE);
                    thumbnailModeButton.setVisibility(View.GONE);
                } else {
                    gridModeButton.setVisibility(View.GONE);
                    thumbnailModeButton.setVisibility(View.VISIBLE);
                }
                listModeButton.setVisibility(View.GONE);
            } else if (viewMode == VIEW_MODE_THUMB) {
                listModeButton.setVisibility(View.VISIBLE);
                thumbnailModeButton.setVisibility(View.GONE);
                gridModeButton.setVisibility(View.GONE);
            } else if (viewMode == VIEW_MODE_GRID) {
                listModeButton.setVisibility(View.VISIBLE);
                thumbnailModeButton.setVisibility(View.GONE);
                gridModeButton.setVisibility(View.GONE);
            }
        }
    }
    
    /**
     * create adapter listener.
     * 
     * @return FileActionListener adapter listener
     */
    public FileActionListener createAdapterListener() {
        // Hook for subclasses; FavoriteFragment overrides it.
        return new FileActionListener(this);
    }
    
    /** {@inheritDoc} */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // A retained instance survives configuration changes, so this method and the adapter are
        // created once. onCreateView and onDestroyView run again each time the view is rebuilt,
        // which is why scrollPosition can be restored.
        setRetainInstance(true);
        resetState();
        
        active = true;
        isTablet = getResources().getBoolean(R.bool.isTablet);
        
        // One listener object serves item actions, check changes, favorite clicks and thumbnail
        // events.
        adapterListener = createAdapterListener();
        
        adapter = new FileListAdapter(getActivity());
        adapter.fileOperator = fileOperator;
        adapter.selectionMode = false;
        adapter.chooserMode = false;
        adapter.showCheckBox = checkable;
        adapter.showHidden = showHidden;
        
        adapter.actionListener = adapterListener;
        adapter.checkListener = adapterListener;
        adapter.favoriteListener = adapterListener;
        adapter.thumbnailListener = adapterListener;
        
        // Reads the mode stored under this fragment's key. -1 means nothing is stored yet, which
        // gives grid mode on tablets and list mode otherwise.
        int viewMode = getActivity().getSharedPreferences("pref_view_mode_remainder", Context.MODE_PRIVATE).getInt(viewModePrefKey, -1);
        
        if (viewMode == -1) {
            if (isTablet) {
                adapter.viewMode = VIEW_MODE_GRID;
            } else {
                adapter.viewMode = VIEW_MODE_LIST;
                
            }
        } else {
            adapter.viewMode = viewMode;
        }
    }
    
    /** {@inheritDoc} */
    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        
        // update tool-bar title.
        if (titleResId != 0) {
            // The title is set only when a subclass chose a titleResId and the activity has an
            // action bar.
            final ActionBar actionBar = getActivity().getActionBar();
            
            if (actionBar != null) {
                actionBar.setTitle(titleResId);
            }
        }
        
        // Paired with unregisterObservers in onDestroyView.
        registerObservers();
    }
    
    /** {@inheritDoc} */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflated without a parent. Both views are created in code, share the one empty view and
        // are added to the same frame.
        View view = inflater.inflate(layoutId, null);
        
        // for empty item.
        emptyView = view.findViewById(R.id.content_filelist_empty);
        
        // for list/grid.
        listView = new ListView(getActivity());
        listView.setEmptyView(emptyView);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        
        final Context context = getActivity();
        
        final ListView list = listView;
        list.setDivider(new ColorDrawable(context.getResources().getColor(R.color.list_divider)));
        // Divider 1 dp high, converted to pixels for this screen density.
        list.setDividerHeight(DisplayUtil.dpToPx(context, 1));
        list.setSelector(R.drawable.bg_selectable_item);
        list.setDrawSelectorOnTop(true);
        
        gridView = new GridView(getActivity());
        gridView.setEmptyView(emptyView);
        gridView.setOnItemClickListener(this);
        gridView.setOnItemLongClickListener(this);
        
        final Resources resources = getActivity().getResources();
        
        final GridView grid = gridView;
        grid.setHorizontalSpacing(resources.getDimensionPixelSize(R.dimen.filelist_grid_horizontalSpacing));
        grid.setVerticalSpacing(resources.getDimensionPixelSize(R.dimen.filelist_grid_verticalSpacing));
        grid.setColumnWidth(resources.getDimensionPixelSize(R.dimen.filelist_grid_columnWidth));
        grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        // AUTO_FIT with STRETCH_COLUMN_WIDTH fits as many columns of the configured width as the
        // screen allows, then widens them to fill the row.
        grid.setNumColumns(GridView.AUTO_FIT);
        grid.setClipToPadding(false);
        grid.setDrawSelectorOnTop(true);
        grid.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        grid.setSelector(resources.getDrawable(android.R.color.transparent));
        grid.setPadding(resources.getDimensionPixelSize(R.dimen.filelist_grid_paddingLeft), resources
                .getDimensionPixelSize(R.dimen.filelist_grid_paddingTop), resources
                .getDimensionPixelSize(R.dimen.filelist_grid_paddingRight), resources
                .getDimensionPixelSize(R.dimen.filelist_grid_paddingBottom));
        
        // Runs before the views are attached, and picks which view is visible for the mode
        // restored in onCreate.
        setViewMode(adapter.viewMode);
        
        listView.setSelection(scrollPosition);
        gridView.setSelection(scrollPosition);
        
        final FrameLayout content = (FrameLayout) view.findViewById(R.id.content_filelist_list);
        content.setBackgroundResource(R.color.list_background);
        content.addView(listView);
        content.addView(gridView);
        
        final FrameLayout filterMenu = (FrameLayout)view.findViewById(R.id.file_filter_menubar_view);
        // The filter bar, check, exit and mode buttons are optional. Each one is wired only if the
        // inflated layout contains it.
        if (filterMenu != null) {
            filterMenuView = new FileFilterMenuView(getActivity());
            filterMenuView.setFileFilterMenuClickListener(this);
            filterMenu.addView(filterMenuView);
        }
        
        actionMenuBar = (FileActionMenuBar)view.findViewById(R.id.file_action_menubar);
        
        checkButton = view.findViewById(R.id.file_menu_check);
        if (checkButton != null) {
            checkButton.setOnClickListener(this);
        }
        
        exitButton = (FileActionIconView)view.findViewById(R.id.file_menu_exit);
        if (exitButton != null) {
            exitButton.setOnClickListener(this);
        }
        
        listModeButton = view.findViewById(R.id.file_menu_viewmode_list);
        if (listModeButton != null) {
            listModeButton.setOnClickListener(this);
        }

        thumbnailModeButton = view.findViewById(R.id.file_menu_viewmode_thumbnail);
        if (thumbnailModeButton != null) {
            thumbnailModeButton.setOnClickListener(this);
        }

        gridModeButton = view.findViewById(R.id.file_menu_viewmode_grid);
        if (gridModeButton != null) {
            gridModeButton.setOnClickListener(this);
        }

        return view;
    }
    
    /** {@inheritDoc} */
    @Override
    public void onDestroy() {
        super.onDestroy();
        
        // Clears ManagerSession when this fragment is destroyed.
        ManagerSession.clear();
    }
    
    /** {@inheritDoc} */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        
        unregisterObservers();
        
        final Context context = getActivity();
        
        // Saves the mode synchronously with commit under this fragment's key, which onCreate reads
        // back on the next creation.
        final int mode = adapter.viewMode;
        final SharedPreferences pref = context.getSharedPreferences("pref_view_mode_remainder", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = pref.edit();
        
        editor.putInt(viewModePrefKey, mode);
        editor.commit();
        
        // Thumbnail mode also uses listView, so only grid mode reads the position from gridView.
        scrollPosition = ((adapter.viewMode == VIEW_MODE_GRID) ? gridView.getFirstVisiblePosition() : listView
                .getFirstVisiblePosition());
    }

    /** {@inheritDoc} */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        // Cancelled results and result code 127 end here without resetting ClickThrottle.
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }
        
        if (resultCode == 127) {
            return;
        }

        // A result for request 113 forwards onlineTag and filePaths to ChooseDirectoryActivity,
        // started with request 116, whose answer comes back to this method.
        if (requestCode == 113) {
            final String onlineTag = data.getStringExtra("onlineTag");
            
            final Intent intent = new Intent(getActivity(), ChooseDirectoryActivity.class);
            intent.putExtra("onlineTag", onlineTag);
            
            try {
                intent.putExtra("filePaths", data.getStringArrayExtra("filePaths"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            
            intent.putExtra("filePaths", data.getStringArrayExtra("filePaths"));
            
            this.startActivityForResult(intent, 116);
        } else if (requestCode == 116) {
            data.getStringExtra("selected_dir");
            
            data.getStringExtra("selected_id");
            
            data.getStringExtra("onlineTag");
            
            String[] files = null;
            
            try {
                files = data.getStringArrayExtra("filePaths");
            } catch (final Exception e) {
                e.printStackTrace();
            }
            
            if (files != null) {
                OnlineServiceFactory.getServiceManager();
                
                getActivity();
                new Object() {};
            }
        }
        
        // Reached only for results that are neither cancelled nor 127.
        ClickThrottle.reset();
    }
    
    /** {@inheritDoc} */
    @Override
    public void onItemClick(final AdapterView<?> parent, final View v, final int position, final long id) {}
    
    /** {@inheritDoc} */
    @Override
    public boolean onItemLongClick(final AdapterView<?> parent, final View v, final int position, final long id) {
        // Returning true consumes the long click, so no normal click follows it.
        return true;
    }
    
    /** {@inheritDoc} */
    @Override
    public void onPause() {
        super.onPause();
        active = false;
        
        // Setting up the NFC callback uses only the activity, with no file supplier. Any failure
        // is rethrown unchecked.
        if (nfcPushEnabled) {
            final Activity activity = getActivity();
            
            final NfcHelper helper = new NfcHelper();
            final NfcBeamWrapper$2 callback = new NfcBeamWrapper$2(activity);
            try {
                helper.setCallbacks(null, callback, null, activity);
            } catch (final Exception e) {
                throw new RuntimeException(e);
            }
        }
    }
    
    /** {@inheritDoc} */
    @Override
    public void onResume() {
        super.onResume();
        
        if (nfcPushEnabled) {
            final Activity activity = getActivity();
            
            // Uris are built only when a beam is requested, from the positions selected at that
            // moment, and directories are skipped. For example, selected positions [2, 5] where 5
            // is a folder produce one Uri. With nothing selected the method returns null.
            final UriSupplier uriSource = new UriSupplier() {
                @Override
                public Uri[] getUris() {
                    final ArrayList<Integer> positions = adapter.selectedItems;
                    final int count = positions.size();
                    
                    if (count <= 0) {
                        return null;
                    }
                    
                    final ArrayList<Uri> uris = new ArrayList<Uri>();
                    for (int i = 0; i < count; i++) {
                        final FileItem item = adapter.getItem(positions.get(i));
                        
                        if (!item.file.isDirectory()) {
                            uris.add(Uri.fromFile((File) item.file));
                        }
                    }
                    
                    final Uri[] result = new Uri[uris.size()];
                    return uris.toArray(result);
                }
            };
            
            final NfcHelper helper = new NfcHelper();
            // Callbacks are set only on devices where NfcHelper reports support.
            if (helper.isSupported(activity)) {
                final NfcBeamWrapper$1 callback = new NfcBeamWrapper$1(activity, uriSource);
                try {
                    helper.setCallbacks(null, callback, null, activity);
                } catch (final Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }

        ClickThrottle.reset();
    }
    
    public final int getMode() {
        return mode;
    }
    
    /**
     * Returns a list in the order of adapter.selectedItems, that is, the order in which items were
     * selected.
     */
    public final ArrayList<FileInfo> getSelectedFiles() {
        final ArrayList<FileInfo> files = new ArrayList<FileInfo>();
        
        for (final Integer pos : adapter.selectedItems) {
            files.add(((FileItem) adapter.getItem(pos)).fileInfo);
        }
        
        return files;
    }
    
    /**
     * perform file operation.
     */
    public final void performFileOperation() {
        try {
            // A FileException is printed and not passed on, so callers get no signal that the
            // operation failed.
            fileOperator.execute(getSelectedFiles());
        } catch (final FileException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * uploading to online account.
     */
    public final void uploadSelected() {
        final ArrayList<Integer> positions = adapter.selectedItems;
        final String[] paths = new String[positions.size()];
        
        for (int i=0; i<positions.size(); i++) {
            // The paths array matches the selection order one to one.
            paths[i] = ((FileItem)adapter.getItem(positions.get(i))).file.getPath();
        }
        
        ActivityHelper.get().startUploaderActivity(this, paths);
    }
    
    /**
     * create task callback.
     * 
     * @return FileTaskCallback
     */
    public FileTaskCallback createTaskCallback() {
        return new FileTaskCallback(this);
    }
    
    /**
     * execute deleting task without confirmation.
     */
    public void deleteSelected() {
        // check for fragment state.
        if (!isAdded()) {
            // Skipped when the fragment is detached.
            return;
        }
        
        final ArrayList<Integer> positions = adapter.selectedItems;
        final FileItem[] items = new FileItem[positions.size()];
        
        // Items are copied into an array before the task starts, so the background task does not
        // read the adapter's selection.
        for (int i = 0; i < items.length; i++) {
            items[i] = adapter.getItem(positions.get(i));
        }
        
        final DeleteFilesTask task = new DeleteFilesTask(this, fileOperator);
        task.setCallback(createTaskCallback());
        
        // THREAD_POOL_EXECUTOR runs the deletion in parallel, rather than in the serial queue that
        // AsyncTask uses by default.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, items);
    }
    
    /**
     * deleting selected files with confirmation.
     */
    public final void confirmDelete() {
        MessageDialogFragment.show(getActivity(), getString(R.string.confirm_deletion_title),
                getString(R.string.confirm_deletion_des), getString(R.string.yes),
                getString(R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        // Only the positive button deletes. The negative button and dismissing the
                        // dialog leave the selection unchanged.
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            deleteSelected();
                        }
                    }
                });
    }
    
    /**
     * One Toast is reused and its text replaced, so quick successive messages update the toast on
     * screen instead of queuing. Nothing is shown while the fragment is detached.
     */
    public final void showToast(int messageId) {
        if (isAdded()) {
            final String message = getString(messageId);
            if (toast != null) {
                toast.setText(message);
            } else {
                toast = Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT);
            }
            
            toast.show();
        }
    }
}
