/*
 * Shows and manages the files of an online service inside the local file browser it extends.
 * onCreate registers with OnlineServiceFactory, takes the factory's current service through
 * switchService and wires that service's file operator into the adapter. onActivityCreated then
 * runs applyService to set the action bar and path label, reloading the listing only when the
 * service changed. The account, download and file-chooser buttons start other activities, whose
 * answers come back in onActivityResult under requests 112, 117 and 124. updateButtons sets the
 * action buttons from the selection count and the service's capabilities, and onDestroy releases
 * the factory registration taken in onCreate.
 */
package com.fenvidor.android.manager.online;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import com.fenvidor.android.common.util.AppPathUtil;
import com.fenvidor.android.manager.ActivityHelper;
import com.fenvidor.android.manager.HomeActivity;
import com.fenvidor.android.manager.content.ContentWatcher;
import com.fenvidor.android.manager.file.FileCallback;
import com.fenvidor.android.manager.file.FileException;
import com.fenvidor.android.manager.file.FileInfo;
import com.fenvidor.android.manager.file.FileItem;
import com.fenvidor.android.manager.file.FileOperator;
import com.fenvidor.android.manager.local.ChooseDirectoryActivity;
import com.fenvidor.android.manager.local.FileChooserActivity;
import com.fenvidor.android.manager.local.LocalFragment;
import com.fenvidor.android.manager.AccountPrefs;
import com.fenvidor.android.manager.MenuHelper;
import com.fenvidor.android.manager.viewer.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public class OnlineFragment
  extends LocalFragment
  implements OnlineCallback, OnlineServiceListener
{
  public OnlineLoginInfo service;
  private boolean optionsHandled;
  private boolean loading = false;
  
  /**
   * Maps the adapter's selected positions to their FileInfo objects, in the order of
   * adapter.selectedItems; with nothing selected the array is empty. Each selected entry is cast
   * to FileItem, so the adapter must hold only FileItem items.
   */
  private FileInfo[] getSelectedFileArray()
  {
    ArrayList<Integer> selectedItems = adapter.selectedItems;
    FileInfo[] files = new FileInfo[selectedItems.size()];
    
    for (int i = 0; i < selectedItems.size(); i++)
    {
      int selecetedItem = selectedItems.get(i).intValue();
      FileItem file = (FileItem)adapter.getItem(selecetedItem);
      files[i] = file.fileInfo;
    }
    
    return files;
  }
  
  /**
   * Picks the screen by layout. An activity without a home_content view gets its content replaced
   * by an OfflineFragment under the tag "OfflineFragment". One that has that view asks
   * ActivityHelper to start the online screen for the current service's tag.
   */
  private void showServiceOrOffline()
  {
    if (getActivity().findViewById(R.id.home_content) == null)
    {
      FragmentManager fragmentManager = getFragmentManager();
      Fragment fragment = new OfflineFragment();
      Bundle args = new Bundle();
      fragment.setArguments(args);
      
      FragmentTransaction transaction = fragmentManager.beginTransaction();
      transaction.replace(android.R.id.content, fragment, "OfflineFragment");
      transaction.commit();
      return;
    }
    ActivityHelper.get().startOnline(getActivity(), service.getTag(), true);
  }
  
  /**
   * Returns false, changing nothing, only when a service and a file operator are already set and
   * the service's tag equals tag. Otherwise the factory's current service is taken whatever tag
   * says, and when its tag differs the "onlineTag" argument is overwritten so getOnlineTag reports
   * the service actually shown. The result tells applyService whether the listing must be
   * reloaded.
   */
  private boolean switchService(String tag, boolean offlineMode)
  {
    FileOperator fileOperator = getFileOperator();
    if ((service != null) && (fileOperator != null) && (service.getTag().equals(tag)))
    {
      return false;
    }
    service = OnlineServiceFactory.getServiceManager().getCurrentService();
    String realTag = service.getTag();
    if (!realTag.equals(tag)) {
      getArguments().putString("onlineTag", realTag);
    }
    return true;
  }
  
  private void applyService(String tag, boolean offlineMode)
  {
    boolean serviceChanged = switchService(tag, offlineMode);
    
    // The requested tag, not the tag of the service switchService chose, is stored as the last
    // accessed cloud.
    AccountPrefs.getInstance(getActivity()).preferences.edit().putString("last_accessed_cloud_tag", tag).commit();
    if (service.getTitle() != null)
    {
      ActionBar actionBar = getActivity().getActionBar();
      if (actionBar != null)
      {
        // With DISPLAY_SHOW_HOME as the mask only that flag changes.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME, ActionBar.DISPLAY_SHOW_HOME);
        actionBar.setIcon(service.getIcon());
        actionBar.setTitle(service.getDisplayName());
      }
    }
    if (service.isPathVisible())
    {
      pathLabel.setVisibility(View.VISIBLE);
      updatePathLabel();
    }
    else
    {
      pathLabel.setVisibility(View.GONE);
    }
    // A new service brings a new file operator, and the old selection positions refer to the
    // previous listing, so the selection is cleared before the current directory is reloaded
    // through the new operator.
    if (serviceChanged)
    {
      fileOperator = service.getFileOperator();
      adapter.fileOperator = fileOperator;
      adapter.selectedItems.clear();
      loadDirectory(getCurrentDir());
    }
  }
  
  public final void ensureService()
  {
    if (service.isOfflineMode())
    {
      showServiceOrOffline();
    }
    else if (service.getLoginManager() != null)
    {
      new Object() {};
    }
  }
  
  public final String getOnlineTag()
  {
    return getArguments().getString("onlineTag");
  }

  /** Shows the service of the tag, as the account picker does. */
  public final void switchTag(String tag)
  {
    applyService(tag, true);
  }

  public final void reload()
  {
    loadDirectory(getCurrentDir());
    fileHelper.refresher.refreshAll();
  }
  
  @Override
  public final void updatePathLabel()
  {
    // The display name is joined to the path with exactly one slash: name "Cloud" with path
    // "/docs" or with "docs" gives "Cloud/docs" either way.
    String typeName = service.getDisplayName();
    if (pathLabel != null) {
      if (getCurrentDir().getPath().startsWith("/")) {
        pathLabel.setText(typeName + getCurrentDir().getPath());
      } else {
        pathLabel.setText(typeName + "/" + getCurrentDir().getPath());
      }
    }
  }
  
  public static void openService(OnlineFragment service)
  {
    service.showServiceOrOffline();
  }
  
  public static View getListView(OnlineFragment listener)
  {
    return listener.listView;
  }
  
  public static boolean isLoading(OnlineFragment listener)
  {
    return listener.loading;
  }
  
  /**
   * Always sets the flag to false and returns false; the loading argument is not read.
   */
  public static boolean clearLoading(OnlineFragment listener, boolean loading)
  {
    listener.loading = false;
    
    return false;
  }
  
  @Override
  public final void onServiceClosed(boolean isFolder)
  {
    if (!isAdded()) {
      return;
    }
    Activity activity = getActivity();
    if (activity != null) {
      // An OnlineActivity host is finished; any other host is cast to HomeActivity, so this
      // fragment has to live in one of those two.
      if ((activity instanceof OnlineActivity)) {
        activity.finish();
      } else {
        ((HomeActivity)activity).showLocalFiles();
      }
    }
  }
  
  @Override
  public final void onFilesCopied(FileItem[] paste, String from, String to)
  {
    super.onFilesCopied(paste, from, to);
    // Both the destination and the folder being shown are refreshed.
    fileHelper.refresher.refresh(new String[] { to, fileHelper.location.getPath() });
  }
  
  @Override
  public void initSettings()
  {
    super.initSettings();
    // A separate view-mode key keeps the online view mode apart from the one the base class sets
    // up.
    viewModePrefKey = "online_viewmode_pref_key";
    titleResId = R.string.online;
    localMode = false;
  }
  
  @Override
  public final void onFilesMoved(FileItem[] paste, String from, String to)
  {
    super.onFilesMoved(paste, from, to);
    fileHelper.refresher.refresh(new String[] { to, fileHelper.location.getPath() });
  }
  
  @Override
  public final Intent createIntent(int position)
  {
    Intent intent = super.createIntent(position);
    intent.putExtra("onlineTag", service.getTag());
    return intent;
  }
  
  @Override
  public final void refresh()
  {
    super.refresh();
    fileHelper.refresher.refresh(fileHelper.location.getPath());
  }
  
  @Override
  public final ContentWatcher createContentWatcher()
  {
    return new ContentWatcher(this)
    {
      @Override
      public final void onChange()
      {
        super.onChange();
        OnlineFragment.this.loadDirectory(OnlineFragment.this.getCurrentDir());
      }
    };
  }
  
  @Override
  public void onActivityCreated(Bundle state)
  {
    super.onActivityCreated(state);
    
    // When onCreate has already set the service and getFileOperator() returns an operator,
    // switchService returns false for this same tag. Only the action bar and path label are then
    // updated, with no reload.
    applyService(service.getTag(), true);
  }
  
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    if ((getActivity() == null) || (!isAdded())) {
      return;
    }
    // 127 shows the offline or online screen before the request-specific handling.
    if (resultCode == 127) {
      showServiceOrOffline();
    }
    switch (requestCode)
    {
    // Answer from the account picker started with request 112; its "onlineSyncInBackground" extra
    // is what gets passed as offlineMode.
    case 112: 
      if (resultCode == Activity.RESULT_OK)
      {
        String tag = data.getStringExtra("onlineTag");
        boolean offlineMode = data.getBooleanExtra("onlineSyncInBackground", false);
        applyService(tag, offlineMode);
      }
      break;
    case 117: 
      if (resultCode == Activity.RESULT_OK)
      {
        getSelectedFileArray();
        String selectedDirPath = data.getStringExtra("selected_dir");
        getActivity();
        new File(selectedDirPath);
      }
      break;
    case 124: 
      // Files picked in the chooser started with request 124 come back as "filePaths"; nothing
      // happens when that array is absent.
      if ((resultCode == Activity.RESULT_OK) && (data.getStringArrayExtra("filePaths") != null))
      {
        FileInfo up = getCurrentDir();
        getActivity();
        up.getPath();
        new Object() {};
      }
      break;
    }
  }
  
  @Override
  public void onClick(View v)
  {
    if (v == reloadButton) {
      reload();
    } else if (v == chooseFileButton) {
      Intent intent = new Intent(getActivity(), FileChooserActivity.class);
      intent.putExtra("initFileType", 0);
      startActivityForResult(intent, 124);
    } else if (v == downloadButton) {
      AccountPrefs prefs = AccountPrefs.getInstance(getActivity());
      // Any stored value other than "specified" or "ask" is treated as "specified", so by default
      // files go to the stored directory without asking.
      String downloadDirOption = prefs.preferences.getString("download_dir_option", "specified");
      if ((!downloadDirOption.equals("specified")) && (!downloadDirOption.equals("ask"))) {
        downloadDirOption = "specified";
      }
      if (downloadDirOption.equals("ask"))
      {
        Intent intent = new Intent(getActivity(), ChooseDirectoryActivity.class);
        intent.putExtra("title", R.string.download);
        startActivityForResult(intent, 117);
      }
      else if (downloadDirOption.equals("specified"))
      {
        // The stored "download_dir" falls back to AppPathUtil's download directory.
        String downloadDir =
            AccountPrefs.getInstance(getActivity()).preferences.getString("download_dir", AppPathUtil.getDownloadDir());
        
        getActivity();
        getSelectedFileArray();
        new File(downloadDir);
      }
    }
    else if (v == accountButton) {
      // In mode 3, SelectOnlineActivity shows its list dialog when there is more than one service;
      // the choice returns under request 112.
      Intent intent = new Intent(getActivity(), SelectOnlineActivity.class);
      intent.putExtra("mode", 3);
      startActivityForResult(intent, 112);
    } else if (v == deleteButton) {
      ArrayList<FileInfo> files = new ArrayList<FileInfo>();
      FileInfo[] files0 = getSelectedFileArray();
      int i = 0;
      for (int selectedFilesLength = files0.length; i < selectedFilesLength; i++)
      {
        FileInfo file = files0[i];
        files.add(file);
      }
      // A failed delete is only printed, and the click is still reported to clickHelper below.
      try
      {
        getFileOperator().delete(files);
      }
      catch (FileException e)
      {
        e.printStackTrace();
      }
    }
    else if (v == renameButton) {
      if (getSelectedFileArray().length == 1)
      {
        getSelectedFileArray();
      }
    } else {
      // Views not handled here go to the base class and return early, so clickHelper is told only
      // about the buttons above.
      super.onClick(v);
      return;
    }
    clickHelper.onViewClicked(v);
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    
    Bundle args = getArguments();
    String tag = args.getString("onlineTag");
    boolean offlineMode = args.getBoolean("onlineSyncInBackground");
    
    // A retained fragment is not created again on configuration changes, so this register call
    // stays matched by the single release in onDestroy.
    setRetainInstance(true);
    setHasOptionsMenu(true);
    
    // Registering must come first: switchService asks the factory for its service manager, and
    // creating the manager throws while no context is registered.
    OnlineServiceFactory.register(getActivity(), this);
    
    switchService(tag, offlineMode);
    
    fileOperator = service.getFileOperator();
    adapter.fileOperator = fileOperator;
    adapter.showCheckBox = false;
    // ensureService is only called for online services here, so its offline branch is not taken
    // from onCreate.
    if (!service.isOfflineMode()) {
      ensureService();
    }
    // 2 is passed straight to the adapter's view mode.
    adapter.viewMode = 2;
  }
  
  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater)
  {
    super.onCreateOptionsMenu(menu, menuInflater);
    
    // The find item is hidden, and the online menu is added only when the service provides one.
    MenuItem menuFind = menu.findItem(R.id.menu_find);
    if (menuFind != null) {
      menuFind.setVisible(false);
    }
    if (service.hasOnlineMenu()) {
      menuInflater.inflate(R.menu.menu_online, menu);
    }
  }
  
  @Override
  public void onDestroy()
  {
    super.onDestroy();
    // Balances the register call in onCreate; the factory drops its application context when its
    // count reaches zero.
    OnlineServiceFactory.release();
  }
  
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    super.onItemClick(parent, view, position, id);
  }
  
  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    optionsHandled = MenuHelper.handleOptionsItem(getActivity(), item);
    item.getItemId();
    return optionsHandled;
  }
  
  @Override
  public void onResume()
  {
    super.onResume();
    // A title resource id above zero wins over a title string; with neither, the activity title is
    // left as it is.
    if (service.getTitleResId() > 0) {
      getActivity().setTitle(service.getTitleResId());
    } else if (service.getTitle() != null) {
      getActivity().setTitle(service.getTitle());
    }
    // For the service type tested here, an OnlineActivity host whose manager has no service list
    // is closed.
    if ((OnlineServiceFactory.getServiceType() == OnlineServiceFactory$ServiceType.LGCLOUD_SERVICE) && (OnlineServiceFactory.getServiceManager().getServices() == null) && ((getActivity() instanceof OnlineActivity))) {
      closeOnline();
    }
  }
  
  @Override
  public final void resetFilter() {}
  
  @Override
  public final FileInfo getRootDir()
  {
    return super.getHomeDir();
  }
  
  @Override
  public final ArrayList<String> getFileNames()
  {
    ArrayList<String> fileNames = null;
    // Returns null, not an empty list, when there is no adapter, no item, or the current entry is
    // not a directory.
    if ((adapter != null) && (adapter.getCount() > 0) && (getCurrentDir().isDirectory()))
    {
      fileNames = new ArrayList<String>();
      for (int i = 0; i < adapter.getCount(); i++)
      {
        FileItem file = (FileItem)adapter.getItem(i);
        // Lower-casing with Locale.US keeps the result independent of the device locale; a Turkish
        // default, for example, would turn "I" into a dotless i.
        fileNames.add(file.name.toLowerCase(Locale.US));
      }
    }
    return fileNames;
  }
  
  @Override
  public final FileCallback createFileCallback()
  {
    return new OnlineFileCallback(this);
  }
  
  @Override
  public void updateButtons()
  {
    super.updateButtons();
    ArrayList<Integer> selectedItems = adapter.selectedItems;
    int selectedCount = selectedItems.size();
    boolean downloadable = true;
    boolean sendable = true;
    // With a selection, send and download first follow the service's enabled flags and are then
    // narrowed by canDownload and canSend in the loop below.
    if (selectedCount > 0)
    {
      if (service.isSendEnabled()) {
        sendButton.setVisibility(View.VISIBLE);
      } else {
        sendButton.setVisibility(View.GONE);
      }
      if (service.isDownloadEnabled()) {
        downloadButton.setVisibility(View.VISIBLE);
      } else {
        downloadButton.setVisibility(View.GONE);
      }
      deleteButton.setVisibility(View.VISIBLE);
      renameButton.setVisibility(View.GONE);
      copyButton.setVisibility(View.VISIBLE);
      moveButton.setVisibility(View.VISIBLE);
      detailsButton.setVisibility(View.VISIBLE);
      // A visible open button stays visible; an invisible one ends as GONE.
      if (openButton.getVisibility() == View.VISIBLE) {
        openButton.setVisibility(View.VISIBLE);
      } else {
        openButton.setVisibility(View.GONE);
      }
      // every selected item has to allow the action for its button to stay visible
      for (int i = 0; i < selectedCount; i++)
      {
        int selecetedItem = selectedItems.get(i).intValue();
        adapter.getItem(selecetedItem);
        
        if (!service.canDownload()) {
          downloadable = false;
        }
        if (!service.isSendEnabled() || !service.canSend()) {
          sendable = false;
        }
      }
      if (downloadable) {
        downloadButton.setVisibility(View.VISIBLE);
      } else {
        downloadButton.setVisibility(View.GONE);
      }
      if (sendable) {
        sendButton.setVisibility(View.VISIBLE);
      } else {
        sendButton.setVisibility(View.GONE);
      }
    }
    else
    {
      sendButton.setVisibility(View.GONE);
      chooseFileButton.setVisibility(View.VISIBLE);
      downloadButton.setVisibility(View.GONE);
      deleteButton.setVisibility(View.GONE);
      renameButton.setVisibility(View.GONE);
    }
    // Selection mode hides the chooser even when nothing is selected.
    if (adapter.selectionMode) {
      chooseFileButton.setVisibility(View.GONE);
    }
    newFolderButton.setVisibility(View.GONE);
    searchButton.setVisibility(View.GONE);
    // Only the service type named in the case gets the account switcher button.
    switch (OnlineServiceFactory.getServiceType())
    {
    case LGCLOUD_SERVICE: 
      accountButton.setVisibility(View.VISIBLE);
      break;
    default: 
      accountButton.setVisibility(View.GONE);
    }
  }
}
