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
  private boolean finishRequested = false;

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // Result 500 is passed up to the caller and this activity closes, whatever the request was.
    if (resultCode == 500)
    {
      setResult(resultCode);
      finish();
      return;
    }
    // Requests 99 and 100 skip straight to reloading the current fragment below.
    if ((requestCode != 99) && (requestCode != 100))
    {
      if (requestCode == 107)
      {
        OnlineFragment localOnlineFragment = (OnlineFragment)getFragmentManager().findFragmentById(android.R.id.content);
        if ((data != null) && (data.getBooleanExtra("showHiddenFilesOptionChanged", false)))
        {
          if ((localOnlineFragment != null) && (localOnlineFragment.isAdded()))
            localOnlineFragment.reload();
        }
        else
          localOnlineFragment.setSelectionMode(false);
      }
      else if (requestCode != 108)
      {
        // Request 256 returns here without reaching the reload below. Request 108 goes on to it
        // after leaving selection mode.
        if (requestCode != 256)
          return;
        OnlineServiceFactory.getServiceManager();
        OnlineActivity localOnlineActivity = this;
        new Object()
        {
        };
        return;
      }
      OnlineFragment localOnlineFragment = (OnlineFragment)getFragmentManager().findFragmentById(android.R.id.content);
      if ((localOnlineFragment != null) && (localOnlineFragment.isAdded()))
        localOnlineFragment.setSelectionMode(false);
    }
    Fragment localFragment = getFragmentManager().findFragmentById(android.R.id.content);
    // The tag given when the fragment was added decides how it reloads.
    if (localFragment.getTag().equals("OnlineFragment"))
    {
      ((OnlineFragment)localFragment).ensureService();
      return;
    }
    if (localFragment.getTag().equals("OfflineFragment"))
      ((OfflineFragment)localFragment).reload();
  }

  @Override
  public void onBackPressed()
  {
    Fragment localFragment = getFragmentManager().findFragmentById(android.R.id.content);
    // A fragment implementing FileFilterListener can swallow Back by returning false from
    // handleBack().
    if ((localFragment instanceof FileFilterListener) && (!((FileFilterListener)localFragment).handleBack()))
      return;
    super.onBackPressed();
  }

  @Override
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    ActionBar localActionBar = getActionBar();
    if (localActionBar != null)
      localActionBar.setDisplayHomeAsUpEnabled(true);
    Bundle localBundle = getIntent().getExtras();
    String str = null;
    OnlineService localOnlineService1 = OnlineServiceFactory.getServiceManager();
    // One service type reads the last used cloud tag from preferences, defaulting to "". Every
    // other type takes it from the intent and gets null without extras.
    if (OnlineActivity$3.ordinalMap[OnlineServiceFactory.getServiceType().ordinal()] != 1)
    {
      if (localBundle != null)
        str = localBundle.getString("onlineTag");
    }
    else
      str = AccountPrefs.getInstance(this).preferences.getString("last_accessed_cloud_tag", "");
    if (localOnlineService1.getAccount() != null)
    {
      if ((localBundle != null) && (localBundle.getBoolean("offlineMode", false)))
      {
        FragmentManager localFragmentManager2 = getFragmentManager();
        Fragment localOfflineFragment2 = localFragmentManager2.findFragmentById(android.R.id.content);
        // After the activity is recreated the restored fragment is kept, not replaced by a second
        // copy.
        if (localOfflineFragment2 == null)
        {
          OfflineFragment localOfflineFragment = new OfflineFragment();
          Bundle localBundle3 = new Bundle();
          localBundle3.putString("onlineTag", str);
          // Offline mode does not sync in the background. The online fragment below does.
          localBundle3.putBoolean("onlineSyncInBackground", false);
          localOfflineFragment.setArguments(localBundle3);
          FragmentTransaction localFragmentTransaction2 = localFragmentManager2.beginTransaction();
          localFragmentTransaction2.replace(android.R.id.content, localOfflineFragment, "OfflineFragment");
          localFragmentTransaction2.commit();
        }
        return;
      }
      FragmentManager localFragmentManager1 = getFragmentManager();
      OnlineFragment localOnlineFragment2 = (OnlineFragment)localFragmentManager1.findFragmentById(android.R.id.content);
      if (localOnlineFragment2 == null)
      {
        OnlineFragment localOnlineFragment1 = new OnlineFragment();
        Bundle localBundle2 = new Bundle();
        localBundle2.putString("onlineTag", str);
        localBundle2.putBoolean("onlineSyncInBackground", true);
        localOnlineFragment1.setArguments(localBundle2);
        FragmentTransaction localFragmentTransaction1 = localFragmentManager1.beginTransaction();
        localFragmentTransaction1.replace(android.R.id.content, localOnlineFragment1, "OnlineFragment");
        localFragmentTransaction1.commit();
      }
      OnlineServiceFactory.getServiceManager();
      new OnlineActivity$2(this);
      return;
    }
    // Without an account the login screen opens only if the service needs one and supplies an
    // intent. The result returns as request 256.
    if (localOnlineService1.requiresLogin())
    {
      Intent localIntent1 = localOnlineService1.getLoginIntent();
      if (localIntent1 != null)
        startActivityForResult(localIntent1, 256);
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu paramMenu)
  {
    getMenuInflater().inflate(R.menu.menu_default, paramMenu);
    MenuHelper.prepareOptionsMenu(this, paramMenu);
    return super.onCreateOptionsMenu(paramMenu);
  }

  @Override
  public void onDestroy()
  {
    super.onDestroy();
    OnlineServiceFactory.getServiceManager();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem paramMenuItem)
  {
    return MenuHelper.handleOptionsItem(this, paramMenuItem);
  }

  @Override
  public void onStart()
  {
    super.onStart();
    // A finish requested while the activity was stopped takes effect once it starts again.
    if (this.finishRequested)
      finish();
  }
}
