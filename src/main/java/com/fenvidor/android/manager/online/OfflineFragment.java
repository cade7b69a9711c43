package com.fenvidor.android.manager.online;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.fenvidor.android.manager.ActivityHelper;
import com.fenvidor.android.manager.MenuHelper;
import com.fenvidor.android.manager.viewer.R;

public class OfflineFragment extends OnlineFragment
{
  @Override
  public final void resetState()
  {
    super.resetState();
    this.titleResId = R.string.offline;
    this.viewModePrefKey = "offline_viewmode_pref_key";
    // Offline lists allow no item selection.
    this.checkable = false;
    this.showHidden = true;
  }

  @Override
  public final void updateMenuVisibility()
  {
    super.updateMenuVisibility();
    // The sync indicator stays hidden offline, whatever the superclass set.
    this.syncIndicator.setVisibility(View.GONE);
  }

  @Override
  public void onActivityCreated(Bundle paramBundle)
  {
    super.onActivityCreated(paramBundle);
    switchTag(getOnlineTag());
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    if (requestCode == 100)
    {
      // A cancelled login returns silently with no message.
      if (resultCode == Activity.RESULT_CANCELED)
        return;
      Bundle localBundle = data.getExtras();
      // Anything but RESULT_OK, or a result still flagged offline, counts as a failed login.
      if ((resultCode != Activity.RESULT_OK) || (localBundle.getBoolean("offlineMode", false)))
      {
        Toast.makeText(getActivity(), R.string.msg_login_failed, Toast.LENGTH_SHORT).show();
        return;
      }
      // With a home content view present, online mode starts through the activity helper.
      // Otherwise this fragment is replaced in place.
      if (getActivity().findViewById(R.id.home_content) != null)
      {
        ActivityHelper.get().startOnline(getActivity(), this.service.getTag(), false);
        return;
      }
      FragmentManager localFragmentManager = getFragmentManager();
      OnlineFragment localOnlineFragment = new OnlineFragment();
      Bundle localBundle1 = new Bundle();
      localOnlineFragment.setArguments(localBundle1);
      FragmentTransaction localFragmentTransaction = localFragmentManager.beginTransaction();
      localFragmentTransaction.replace(android.R.id.content, localOnlineFragment, "OnlineFragment");
      localFragmentTransaction.commit();
    }
  }

  @Override
  public void onCreateOptionsMenu(Menu paramMenu, MenuInflater paramMenuInflater)
  {
    super.onCreateOptionsMenu(paramMenu, paramMenuInflater);
    paramMenu.findItem(R.id.menu_login).setVisible(true);
    paramMenu.findItem(R.id.menu_logout).setVisible(false);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem paramMenuItem)
  {
    // The shared handler runs first. Login then overrides its result and waits for request 100.
    boolean bool = MenuHelper.handleOptionsItem(getActivity(), paramMenuItem);
    if (paramMenuItem.getItemId() == R.id.menu_login)
    {
      getActivity();
      Intent localIntent = this.service.getLoginIntent();
      localIntent.putExtra("mode", 1);
      startActivityForResult(localIntent, 100);
      bool = true;
    }
    return bool;
  }
}
