/*
 * Shows an online file list in offline form. Items cannot be checked, the sync indicator is
 * hidden, the login item is visible and the logout item is not. Choosing login starts the
 * service's login activity with request code 100 and mode 1. A successful result either hands off
 * to ActivityHelper, when the activity's layout has home_content, or replaces this fragment with
 * an OnlineFragment tagged "OnlineFragment". Failure shows a toast.
 */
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
    this.checkable = false;
    this.showHidden = true;
  }

  @Override
  public final void updateMenuVisibility()
  {
    super.updateMenuVisibility();
    this.syncIndicator.setVisibility(View.GONE);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState)
  {
    super.onActivityCreated(savedInstanceState);
    // Switches to the tag that getOnlineTag returns, once the base setup is done.
    switchTag(getOnlineTag());
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // Only the login request (100) is handled here; other request codes are ignored.
    if (requestCode == 100)
    {
      // A cancelled login returns silently with no message.
      if (resultCode == Activity.RESULT_CANCELED)
        return;
      Bundle extras = data.getExtras();
      // A result other than OK counts as failure, and so does an OK result whose extras report
      // offlineMode=true.
      if ((resultCode != Activity.RESULT_OK) || (extras.getBoolean("offlineMode", false)))
      {
        Toast.makeText(getActivity(), R.string.msg_login_failed, Toast.LENGTH_SHORT).show();
        return;
      }
      // When the activity contains the home_content view, ActivityHelper starts the online view
      // for this service's tag and no fragment is swapped.
      if (getActivity().findViewById(R.id.home_content) != null)
      {
        ActivityHelper.get().startOnline(getActivity(), this.service.getTag(), false);
        return;
      }
      FragmentManager fragmentManager = getFragmentManager();
      OnlineFragment fragment = new OnlineFragment();
      // The replacement gets an empty argument bundle, so no onlineTag is passed to it.
      Bundle args = new Bundle();
      fragment.setArguments(args);
      FragmentTransaction transaction = fragmentManager.beginTransaction();
      transaction.replace(android.R.id.content, fragment, "OnlineFragment");
      transaction.commit();
    }
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
  {
    super.onCreateOptionsMenu(menu, inflater);
    menu.findItem(R.id.menu_login).setVisible(true);
    menu.findItem(R.id.menu_logout).setVisible(false);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    // The shared menu handler runs first. Login is always reported as handled, whatever that
    // handler returned.
    boolean handled = MenuHelper.handleOptionsItem(getActivity(), item);
    if (item.getItemId() == R.id.menu_login)
    {
      getActivity();
      Intent intent = this.service.getLoginIntent();
      intent.putExtra("mode", 1);
      startActivityForResult(intent, 100);
      handled = true;
    }
    return handled;
  }
}
