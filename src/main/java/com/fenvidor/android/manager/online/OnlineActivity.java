/*
 * Hosts either the online file list or its offline variant in the content container. onCreate
 * picks the cloud tag, then adds the fragment that the account state and the offlineMode extra
 * call for, or starts the login. onActivityResult finishes on result 500, clears the selection or
 * reloads after requests 107 and 108, and then refreshes the current fragment by its tag. Back is
 * offered to the current fragment before the default handling.
 */
package com.fenvidor.android.manager.online;

import android.app.ActionBar;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.fenvidor.android.common.app.LordedorActivity;
import com.fenvidor.android.manager.AccountPrefs;
import com.fenvidor.android.manager.FileFilterListener;
import com.fenvidor.android.manager.MenuHelper;
import com.fenvidor.android.manager.viewer.R;

public class OnlineActivity extends LordedorActivity
{
  /**
   * onStart finishes the activity whenever this flag is true.
   */
  private boolean finishRequested = false;

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // Result code 500 from any request becomes this activity's own result and ends it.
    if (resultCode == 500)
    {
      setResult(resultCode);
      finish();
      return;
    }
    // Requests 99 and 100 go straight to the tag-based refresh at the end.
    if ((requestCode != 99) && (requestCode != 100))
    {
      if (requestCode == 107)
      {
        OnlineFragment onlineFragment = (OnlineFragment)getFragmentManager().findFragmentById(android.R.id.content);
        // Request 107 reloads the list if the returned intent reports a changed hidden-files
        // option; otherwise it only clears selection mode.
        if ((data != null) && (data.getBooleanExtra("showHiddenFilesOptionChanged", false)))
        {
          if ((onlineFragment != null) && (onlineFragment.isAdded()))
            onlineFragment.reload();
        }
        else
          onlineFragment.setSelectionMode(false);
      }
      else if (requestCode != 108)
      {
        // Request 256 and all unknown codes return here without any refresh.
        if (requestCode != 256)
          return;
        OnlineServiceFactory.getServiceManager();
        OnlineActivity localOnlineActivity = this;
        new Object()
        {
        };
        return;
      }
      // Request 108 clears selection mode, then continues to the refresh.
      OnlineFragment onlineFragment = (OnlineFragment)getFragmentManager().findFragmentById(android.R.id.content);
      if ((onlineFragment != null) && (onlineFragment.isAdded()))
        onlineFragment.setSelectionMode(false);
    }
    // The refresh depends on the current fragment's tag. "OnlineFragment" re-checks its service,
    // "OfflineFragment" reloads, and any other tag does nothing.
    Fragment current = getFragmentManager().findFragmentById(android.R.id.content);
    if (current.getTag().equals("OnlineFragment"))
    {
      ((OnlineFragment)current).ensureService();
      return;
    }
    if (current.getTag().equals("OfflineFragment"))
      ((OfflineFragment)current).reload();
  }

  @Override
  public void onBackPressed()
  {
    Fragment current = getFragmentManager().findFragmentById(android.R.id.content);
    // A fragment implementing FileFilterListener can swallow Back by returning false from
    // handleBack().
    if ((current instanceof FileFilterListener) && (!((FileFilterListener)current).handleBack()))
      return;
    // This is reached for fragments that do not implement FileFilterListener, or whose handleBack
    // returned true.
    super.onBackPressed();
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    ActionBar actionBar = getActionBar();
    if (actionBar != null)
      actionBar.setDisplayHomeAsUpEnabled(true);
    Bundle extras = getIntent().getExtras();
    String onlineTag = null;
    OnlineService service = OnlineServiceFactory.getServiceManager();
    // The service type mapped to 1 takes its tag from the "last_accessed_cloud_tag" preference,
    // defaulting to "". Every other type reads the "onlineTag" extra, which stays null when there
    // are no extras.
    if (OnlineActivity$3.ordinalMap[OnlineServiceFactory.getServiceType().ordinal()] != 1)
    {
      if (extras != null)
        onlineTag = extras.getString("onlineTag");
    }
    else
      onlineTag = AccountPrefs.getInstance(this).preferences.getString("last_accessed_cloud_tag", "");
    if (service.getAccount() != null)
    {
      if ((extras != null) && (extras.getBoolean("offlineMode", false)))
      {
        FragmentManager fragmentManager = getFragmentManager();
        Fragment current = fragmentManager.findFragmentById(android.R.id.content);
        // A fragment is added only when the container is empty, so a recreated activity keeps the
        // fragment it restored.
        if (current == null)
        {
          OfflineFragment fragment = new OfflineFragment();
          Bundle args = new Bundle();
          args.putString("onlineTag", onlineTag);
          // The offline list is started without background sync; the online list below starts with
          // it.
          args.putBoolean("onlineSyncInBackground", false);
          fragment.setArguments(args);
          FragmentTransaction transaction = fragmentManager.beginTransaction();
          transaction.replace(android.R.id.content, fragment, "OfflineFragment");
          transaction.commit();
        }
        return;
      }
      FragmentManager fragmentManager = getFragmentManager();
      OnlineFragment current = (OnlineFragment)fragmentManager.findFragmentById(android.R.id.content);
      if (current == null)
      {
        OnlineFragment fragment = new OnlineFragment();
        Bundle args = new Bundle();
        args.putString("onlineTag", onlineTag);
        args.putBoolean("onlineSyncInBackground", true);
        fragment.setArguments(args);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(android.R.id.content, fragment, "OnlineFragment");
        transaction.commit();
      }
      OnlineServiceFactory.getServiceManager();
      new OnlineActivity$2(this);
      return;
    }
    // With no account, login starts only if the service requires it and supplies an intent. Its
    // result comes back as request 256.
    if (service.requiresLogin())
    {
      Intent loginIntent = service.getLoginIntent();
      if (loginIntent != null)
        startActivityForResult(loginIntent, 256);
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu)
  {
    // The default menu is inflated, then adjusted by MenuHelper before the base call.
    getMenuInflater().inflate(R.menu.menu_default, menu);
    MenuHelper.prepareOptionsMenu(this, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public void onDestroy()
  {
    super.onDestroy();
    OnlineServiceFactory.getServiceManager();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    return MenuHelper.handleOptionsItem(this, item);
  }

  @Override
  public void onStart()
  {
    super.onStart();
    if (this.finishRequested)
      finish();
  }
}
