/*
 * Shows the files that match one keyword in a selectable list and lets the user send, upload or
 * delete the selected results. Each new query replaces the fragment in the content container with
 * a fresh instance that carries the keyword as its "keyword" argument. onCreate reads that
 * argument, onCreateView binds the search bar and the three action views, and onActivityCreated
 * starts the search when the fragment is active. The search runs as a SearchTask that fills the
 * shared adapter. refreshFiles, and any item that fails to open, restart the search after
 * cancelling a task that is still running.
 */
package com.fenvidor.android.manager.local;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvidor.android.manager.AccountPrefs;
import com.fenvidor.android.manager.content.AbsFileListFragment;
import com.fenvidor.android.manager.dialog.SearchDialogFragment;
import com.fenvidor.android.manager.dialog.SearchListener;
import com.fenvidor.android.manager.file.FileInfo;
import com.fenvidor.android.manager.file.FileItem;
import com.fenvidor.android.manager.file.FileStatusChecker;
import com.fenvidor.android.manager.file.LocalFile;
import com.fenvidor.android.manager.util.ClickThrottle;
import com.fenvidor.android.manager.viewer.R;
import com.fenvidor.android.manager.widget.FileActionMenuBar;

import java.util.ArrayList;

public class SearchFragment extends AbsFileListFragment
  implements SearchListener
{
  /**
   * Content URI of the media store's external files table, returned by getFilesUri.
   */
  private static final Uri filesUri = MediaStore.Files.getContentUri("external");
  /**
   * Columns to read from that table: the row id, the title and the file path.
   */
  private static final String[] projection = { "_id", "title", "_data" };
  /**
   * Read from the arguments in onCreate; quoted in the search bar and empty label, and passed to
   * every search task.
   */
  private String keyword;
  private TextView foundText;
  private TextView queryText;
  /**
   * The most recently started task, kept so it can be cancelled before a new search starts.
   */
  private SearchTask searchTask;

  /**
   * Send, upload and delete are shown only while something is selected; updateMenuVisibility sets
   * their visibility.
   */
  public View deleteView;

  public View sendView;

  private View uploadView;

  /**
   * Shows the progress state first. cancel(true) also interrupts a previous task that is still
   * running. The new task runs on the thread-pool executor rather than the default serial one, so
   * it does not wait behind other AsyncTasks.
   */
  private void startSearchTask()
  {
    showEmptyProgress();
    if ((this.searchTask != null) && (this.searchTask.getStatus() == AsyncTask.Status.RUNNING))
      this.searchTask.cancel(true);
    this.searchTask = new SearchTask(this, getActivity(), this.adapter);
    this.searchTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[] { this.keyword });
  }

  /**
   * Null queries are ignored. A query is also dropped while the fragment in the content container
   * is not resumed, for example while the screen is paused, so no transaction is committed then.
   */
  @Override
  public final void search(String query)
  {
    if (query != null)
    {
      FragmentManager fragmentManager = getFragmentManager();
      Fragment current = fragmentManager.findFragmentById(android.R.id.content);
      if ((current != null) && (!current.isResumed()))
        return;
      SearchFragment fragment = new SearchFragment();
      Bundle args = new Bundle();
      args.putString("keyword", query);
      fragment.setArguments(args);
      FragmentTransaction transaction = fragmentManager.beginTransaction();
      transaction.replace(android.R.id.content, fragment);
      transaction.commit();
    }
  }

  /**
   * The search restarts in every case; leaveSelection=true also turns selection mode off.
   */
  @Override
  public final void refreshFiles(boolean leaveSelection)
  {
    startSearchTask();
    if (leaveSelection)
      setSelectionMode(false);
  }

  /**
   * Configures the base list: the search layout, no title, its own view-mode preference key,
   * checkable items, hidden files shown, and a new FileListAdapter as the file operator.
   */
  @Override
  public final void resetState()
  {
    super.resetState();
    this.layoutId = R.layout.search;
    this.titleResId = 0;
    this.viewModePrefKey = "search_viewmode_pref_key";
    this.checkable = true;
    this.showHidden = true;
    this.fileOperator = new FileListAdapter(getActivity());
  }

  /**
   * Bit 0x2 of the selection's status flags decides whether delete is allowed. When delete was
   * visible and the new selection lacks that bit, a delete-failed toast appears once before the
   * view is hidden. Later calls see GONE and stay silent.
   */
  @Override
  public final void updateMenuVisibility()
  {
    super.updateMenuVisibility();
    ArrayList<FileInfo> selected = getSelectedFiles();
    if (selected.size() == 0)
    {
      this.uploadView.setVisibility(View.GONE);
      this.sendView.setVisibility(View.GONE);
      this.deleteView.setVisibility(View.GONE);
    }
    else
    {
      this.sendView.setVisibility(View.VISIBLE);
      this.uploadView.setVisibility(View.VISIBLE);
      if ((0x2 & FileStatusChecker.getStatusFlags(this.fileOperator, selected)) != 0)
      {
        this.deleteView.setVisibility(View.VISIBLE);
      }
      else
      {
        if (this.deleteView.getVisibility() == View.VISIBLE)
          showToast(R.string.msg_delete_failed);
        this.deleteView.setVisibility(View.GONE);
      }
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState)
  {
    super.onActivityCreated(savedInstanceState);
    // An inactive fragment does not search. It only shows the empty message, and only when the
    // adapter has no items.
    if (this.active)
      startSearchTask();
    else if (this.adapter.isEmpty())
      showEmptyMessage();
    refreshUi();
    // The count reflects the adapter at this moment. It can be 0 while a search that just started
    // is still running.
    this.foundText.setText(String.format(getString(R.string.msg_found), new Object[] { Integer.valueOf(this.adapter.getCount()) }));
  }

  /**
   * Clicks rejected by the throttle do nothing. View modes map thumbnail to 2, list to 0 and grid
   * to 1. Only send and upload record the click time.
   */
  @Override
  public void onClick(View view)
  {
    if (ClickThrottle.isClickTooFast())
      return;
    if (view == this.thumbnailModeButton)
    {
      setViewMode(2);
      refreshUi();
      return;
    }
    if (view == this.listModeButton)
    {
      setViewMode(0);
      refreshUi();
      return;
    }
    if (view == this.gridModeButton)
    {
      setViewMode(1);
      refreshUi();
      return;
    }
    if (view == this.checkButton)
    {
      showToast(R.string.enter_selection_mode);
      setSelectionMode(true);
      return;
    }
    if (view == this.exitButton)
    {
      showToast(R.string.exit_selection_mode);
      setSelectionMode(false);
      return;
    }
    if (view == this.sendView)
    {
      ClickThrottle.markClick();
      performFileOperation();
      return;
    }
    if (view == this.uploadView)
    {
      ClickThrottle.markClick();
      uploadSelected();
      return;
    }
    if (view == this.deleteView)
    {
      // When the account preference asks for confirmation, a dialog is shown instead of deleting
      // at once.
      if (AccountPrefs.getInstance(getActivity()).isDeleteConfirmEnabled())
      {
        confirmDelete();
        return;
      }
      deleteSelected();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(true);
    // The arguments must have been set, as search() does, before the fragment is created.
    this.keyword = getArguments().getString("keyword");
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    this.sendView = view.findViewById(R.id.file_menu_send);
    this.sendView.setOnClickListener(this);
    this.uploadView = view.findViewById(R.id.file_menu_upload);
    this.uploadView.setOnClickListener(this);
    this.deleteView = view.findViewById(R.id.file_menu_delete);
    this.deleteView.setOnClickListener(this);
    this.queryText = ((TextView)view.findViewById(R.id.search_bar_query));
    // The keyword is wrapped in single quotes, so "abc" appears as 'abc'.
    this.queryText.setText('\'' + this.keyword + '\'');
    this.foundText = ((TextView)view.findViewById(R.id.search_bar_found));
    TextView emptyLabel = (TextView)view.findViewById(R.id.manager_empty_label);
    // The empty label is optional in the layout, so it is set only when it is present.
    if (emptyLabel != null)
      emptyLabel.setText(getResources().getString(R.string.msg_search_no_files, new Object[] { '\'' + this.keyword + '\'' }));
    return view;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // Taps on a detached fragment are ignored.
    if (!isAdded())
      return;
    // In selection mode a tap toggles the item and skips the click throttle.
    if (this.adapter.selectionMode)
    {
      this.adapter.toggleItem(position, true);
      return;
    }
    if (ClickThrottle.isClickTooFast())
      return;
    FileItem item = this.adapter.getItem(position);
    if (!LocalFileOpener.open(getActivity(), (LocalFile)item.file))
    {
      // The file could not be opened, so the results are searched again
      startSearchTask();
      Toast.makeText(getActivity(), getActivity().getString(R.string.msg_file_not_found, new Object[] { item.file.getName() }), Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
  {
    // A long press enters selection mode and checks the item. The toast appears only when
    // selection mode was off, and returning true consumes the press.
    if (!isAdded())
      return false;
    if (!this.adapter.selectionMode)
      showToast(R.string.enter_selection_mode);
    setSelectionMode(true);
    this.adapter.checkItem(position);
    refreshUi();
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    // Home passes android.R.id.home as the activity result and finishes the activity. Find opens
    // the search dialog with this fragment as the listener, so a query comes back through
    // search(). Every item is reported as handled, including unrecognised ones.
    if (item.getItemId() == android.R.id.home)
    {
      if (ClickThrottle.isClickTooFast())
        return true;
      getActivity().setResult(android.R.id.home);
      getActivity().finish();
      return true;
    }
    if (item.getItemId() == R.id.menu_find)
    {
      if (ClickThrottle.isClickTooFast())
        return true;
      SearchDialogFragment.showSearchDialogFragment(getActivity(), this);
    }
    return true;
  }

  /**
   * These static wrappers let other classes reach the fragment's progress and empty states, its
   * found-count view and its action menu bar. The ...Of and ...For pairs behave identically.
   */
  public static void showEmptyProgressOf(SearchFragment fragment)
  {
    fragment.showEmptyProgress();
  }

  public static TextView getFoundText(SearchFragment fragment)
  {
    return fragment.foundText;
  }

  public static void showEmptyMessageOf(SearchFragment fragment)
  {
    fragment.showEmptyMessage();
  }

  public static FileActionMenuBar getActionMenuBarOf(SearchFragment fragment)
  {
    return fragment.actionMenuBar;
  }

  public static FileActionMenuBar getActionMenuBarFor(SearchFragment fragment)
  {
    return fragment.actionMenuBar;
  }

  public static void showEmptyMessageFor(SearchFragment fragment)
  {
    fragment.showEmptyMessage();
  }

  public static Uri getFilesUri()
  {
    return filesUri;
  }

  public static String[] getProjection()
  {
    return projection;
  }
}
