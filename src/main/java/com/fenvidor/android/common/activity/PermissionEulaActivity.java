/*
 * Shows the permission notice: a title formatted with the app name, then storage and contacts rows
 * and an agreement text chosen by the store name from AppInfoUtils. Confirming is handled by
 * PermissionEulaActivity$1, which records acceptance and finishes.
 */
package com.fenvidor.android.common.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenvidor.android.common.R;
import com.fenvidor.android.common.util.AppInfoUtils;

public class PermissionEulaActivity
  extends Activity
{
  private Button confirmButton;
  private TextView titleView;
  private TextView agreeDescription;
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.permission_eula);
    agreeDescription = ((TextView)findViewById(R.id.txtv_permission_eula_agree_description));
    titleView = ((TextView)findViewById(R.id.txtv_permission_eula_title));
    String titleFormat = getString(R.string.permission_eula_title);
    String appName = getString(R.string.app_name);
    // The title string is a format that receives the app name as its only argument.
    String title = String.format(titleFormat, new Object[] { appName });
    titleView.setText(title);
    String storeName = AppInfoUtils.getStoreName(this);
    // The four viewer store names get the under-marshmallow text with only the storage row shown.
    // "netffice" shows both rows with the over-marshmallow text naming the app. Any other store
    // keeps the layout's own visibility and text.
    if ((!storeName.equals("playstore_viewer")) && (!storeName.equals("playstore_viewer_global")) && (!storeName.equals("onestore_viewer")) && (!storeName.equals("lge_viewplus")))
    {
      if (storeName.equals("netffice"))
      {
        findViewById(R.id.ll_permission_eula_storage).setVisibility(View.VISIBLE);
        findViewById(R.id.ll_permission_eula_contacts).setVisibility(View.VISIBLE);
        String description = String.format(getString(R.string.permission_eula_agree_description_over_marshmallow), new Object[] { getString(R.string.app_name) });
        agreeDescription.setText(description);
      }
    }
    else
    {
      agreeDescription.setText(getResources().getString(R.string.permission_eula_agree_description_under_marshmallow));
      findViewById(R.id.ll_permission_eula_storage).setVisibility(View.VISIBLE);
      findViewById(R.id.ll_permission_eula_contacts).setVisibility(View.GONE);
    }
    confirmButton = ((Button)findViewById(R.id.btn_permission_eula_confirm));
    confirmButton.setOnClickListener(new PermissionEulaActivity$1(this));
  }
}
