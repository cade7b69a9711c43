/*
 * Lets the user choose an online service and returns its tag to the activity that started it.
 * onCreate reads the factory's service list. With none it shows a toast and finishes; with exactly
 * one it logs in or answers at once; in mode 3 it shows a list dialog with an add-account entry;
 * in other modes it shows a column of service icons, limited to writable services in mode 2.
 * Logging in or adding an account runs as a child activity under request 100 or 101, guarded by
 * started, which is saved across recreation so a restored screen does not launch it twice. Answers
 * carry "onlineTag", "offlineMode", "onlineSyncInBackground" and the caller's "filePaths".
 */
package com.fenvidor.android.manager.online;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvidor.android.common.app.LordedorActivity;
import com.fenvidor.android.manager.viewer.R;

import java.util.List;

public class SelectOnlineActivity
  extends LordedorActivity
  implements View.OnClickListener
{
  public boolean started;
  
  /**
   * A null tag finishes without setting a result, so the caller sees RESULT_CANCELED. The
   * launching intent must carry extras because "filePaths" is copied from them; an absent array is
   * copied as null.
   */
  private void returnResult(String onlineTag, boolean onlineSyncInBackground, boolean offlineMode)
  {
    if (onlineTag != null)
    {
      Intent intent = new Intent();
      intent.putExtra("onlineTag", onlineTag);
      intent.putExtra("offlineMode", offlineMode);
      intent.putExtra("onlineSyncInBackground", onlineSyncInBackground);
      intent.putExtra("filePaths", getIntent().getExtras()
        .getStringArray("filePaths"));
      
      setResult(RESULT_OK, intent);
    }
    finish();
  }
  
  private void startService(OnlineLoginInfo info)
  {
    // At most one child activity is started while started is set; a cancelled login clears the
    // flag again when the picker stays open.
    if (started) {
      return;
    }
    Intent intent = null;
    int requestCode = 0;
    if (info != null)
    {
      intent = info.getLoginIntent();
      intent.putExtra("mode", getIntent().getIntExtra("mode", 0));
      requestCode = 100;
      startActivityForResult(intent, requestCode);
    }
    else
    {
      // With no login info the manager's add-account intent is used. When the manager has none,
      // the picker closes with no result, and started is still set.
      intent = OnlineServiceFactory.getServiceManager().getAddAccountIntent();
      if (intent == null)
      {
        finish();
      }
      else
      {
        requestCode = 101;
        startActivityForResult(intent, requestCode);
      }
    }
    started = true;
  }
  
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode)
    {
    case 101: 
      OnlineServiceFactory.getServiceManager();
      new Object() {};
      break;
    case 100: 
      OnlineService service = OnlineServiceFactory.getServiceManager();
      // With more than one service, a cancelled login keeps the picker open. Otherwise the
      // result goes back with "filePaths". Cancelled results may carry null data; putExtra then
      // throws, is printed, and null is passed on.
      if ((service.getServices().size() != 1) && (resultCode == RESULT_CANCELED)) {
        started = false;
        return;
      }
      try
      {
        data.putExtra("filePaths", getIntent().getExtras()
          .getStringArray("filePaths"));
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      setResult(resultCode, data);
      finish();
    }
  }
  
  @Override
  public void onClick(View v)
  {
    // The tag comes from the clicked view, and login state is checked on the service it names.
    String onlineTag = (String)v.getTag();
    OnlineLoginInfo info = null;
    // The last service whose tag matches the clicked view's tag is used.
    for (OnlineLoginInfo service : OnlineServiceFactory.getServiceManager().getServices()) {
      if (service.getTag().equals(onlineTag)) {
        info = service;
      }
    }
    if (!info.isLoggedIn())
    {
      startService(info);
    }
    else
    {
      // A logged-in service answers at once, always with onlineSyncInBackground true and its own
      // offline flag.
      returnResult(onlineTag, true, info.isOfflineMode());
    }
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    if (savedInstanceState != null) {
      // Restoring started keeps a recreated picker from starting the login screen again.
      started = savedInstanceState.getBoolean("startActivityStateKey", false);
    }
    int mode = getIntent().getIntExtra("mode", 0);
    
    List<OnlineLoginInfo> services = null;
    
    OnlineService manager = OnlineServiceFactory.getServiceManager();
    if (manager != null) {
      services = manager.getServices();
    }
    if ((services == null) || (services.size() == 0))
    {
      Toast.makeText(this, "no online services", Toast.LENGTH_SHORT).show();
      finish();
    }
    else if (services.size() == 1)
    {
      // A single service needs no choice: it logs in if needed, otherwise it is returned straight
      // away.
      OnlineLoginInfo info = (OnlineLoginInfo)services.get(0);
      if (!info.isLoggedIn())
      {
        startService(info);
      }
      else
      {
        returnResult(info.getTag(), true, info.isOfflineMode());
      }
    }
    else if (mode == 3)
    {
      // The dialog theme is set before setContentView so the layout is inflated with it.
      setTheme(android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
      setContentView(R.layout.select_online_dialog);
      
      findViewById(R.id.add_account).setOnClickListener(
        new View.OnClickListener()
        {
          @Override
          public final void onClick(View v)
          {
            startService((OnlineLoginInfo) null);
          }
        });
      ListView list = (ListView)findViewById(R.id.list);
      
      ArrayAdapter<OnlineLoginInfo> adapter = new ArrayAdapter<OnlineLoginInfo>(this, android.R.layout.simple_list_item_1, services)
      {
        @Override
        public final View getView(int position, View v, ViewGroup parent)
        {
          View view = v;
          if (view == null) {
            // Recycled rows are reused; a new row uses the platform's dialog item layout.
            view = LayoutInflater.from(getContext()).inflate(android.R.layout.select_dialog_item, null);
          }
          OnlineLoginInfo info = (OnlineLoginInfo)getItem(position);
          TextView text = (TextView)view.findViewById(android.R.id.text1);
          text.setTextColor(getResources().getColor(R.color.default_filelist_text));
          text.setGravity(Gravity.CENTER_VERTICAL);
          // The icon is drawn left of the title. Without one, the row uses the service's
          // background resource, and the drawables are cleared so a recycled row does not keep an
          // old icon.
          if (info.getIcon() != null) {
            text.setCompoundDrawablesWithIntrinsicBounds(info.getIcon(), null, null, null);
          } else {
            text.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            text.setBackgroundResource(info.getBackgroundResId());
          }
          text.setCompoundDrawablePadding(30);
          text.setText(info.getTitle());
          return view;
        }
      };
      list.setAdapter(adapter);
      list.setOnItemClickListener(new AdapterView.OnItemClickListener()
      {
        @Override
        public final void onItemClick(AdapterView<?> adapterView, View v, int position, long id)
        {
          // A choice from the list always answers with offlineMode false, without checking login
          // state.
          returnResult(adapter.getItem(position).getTag(), true, false);
        }
      });
    }
    else
    {
      LinearLayout layout = new LinearLayout(this);
      layout.setOrientation(LinearLayout.VERTICAL);
      layout.setGravity(Gravity.CENTER);
      for (int i = 0; i < services.size(); i++)
      {
        OnlineLoginInfo info = (OnlineLoginInfo)services.get(i);
        
        View view = null;
        LinearLayout.LayoutParams layoutParams = null;
        if (mode == 2)
        {
          // Mode 2 lists only writable services.
          if (!info.isWritable()) {
            continue;
          }
          view = createServiceView(info);
          layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        else
        {
          view = createServiceView(info);
          layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        view.setLayoutParams(layoutParams);
        
        layout.addView(view);
      }
      setContentView(layout);
    }
  }
  
  @Override
  public void onSaveInstanceState(Bundle outState)
  {
    super.onSaveInstanceState(outState);
    outState.putBoolean("startActivityStateKey", started);
  }
  
  private View createServiceView(OnlineLoginInfo service)
  {
    ImageView serviceView = new ImageView(this);
    // The view's tag lets onClick find the service again.
    serviceView.setTag(service.getTag());
    if (service.getIcon() != null) {
      serviceView.setImageDrawable(service.getIcon());
    } else {
      serviceView.setBackgroundResource(service.getBackgroundResId());
    }
    serviceView.setOnClickListener(this);
    return serviceView;
  }
  
  /**
   * savedInstance is not read; the answer always has onlineSyncInBackground true.
   */
  public static void finishWithTag(SelectOnlineActivity caller, String settingsTag, boolean savedInstance, boolean offlineMode)
  {
    caller.returnResult(settingsTag, true, offlineMode);
  }
  
  /**
   * The service argument is not read; this always starts the add-account flow.
   */
  public static void startDefaultService(SelectOnlineActivity caller, OnlineLoginInfo service)
  {
    caller.startService((OnlineLoginInfo) null);
  }
}
