/*
 * Keeps a static list of Google Drive entries, one CloudListItem per Google account name, each
 * tagged with the service type looked up from the Google Drive service name. manageAccount
 * rebuilds the list from the device's accounts of type "com.google". addGoogleDrive appends a
 * single name unless that type-and-name pair is already present, and getAccount hands the list
 * out. The list is shared static state, so a later manageAccount call discards names that were
 * added earlier.
 */
package com.sysafen.filemanager.porting;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import com.privenex.common.util.CMLog;
import com.privenex.util.DeviceUtil;
import com.sysafen.filemanager.FmWebStorageAccount;
import com.sysafen.filemanager.FmWebStorageAccount.CloudListItem;
import com.sysafen.filemanager.webstorage.WebPackageManager;

import java.util.ArrayList;

public interface DeviceConfig
{
	public static class GoogleDrive
	{
		/**
		 * Null until manageAccount or addGoogleDrive first runs.
		 */
		static ArrayList<CloudListItem> googleDriveList;
		public static String getServiceName()
		{
			return WebPackageManager.SERVICE_NAME_GOOGLE;
		}
		
		public static void manageAccount(Context context)
		{
			// When this DeviceUtil check is true the method returns before touching the list, so
			// any earlier contents stay.
			if(DeviceUtil.isExistMegaStudyApp(context))
				return;
			
			if(context == null)
				return;
			
			Account[] accountArray = null;
			try
			{
				AccountManager accountManager = (AccountManager)context.getSystemService(Context.ACCOUNT_SERVICE);
				accountArray = accountManager.getAccountsByType("com.google");
			}
			catch(SecurityException e)
			{
				// Reading accounts may throw SecurityException without the needed permission; it
				// is logged and treated as having no accounts, which leaves an empty list.
				CMLog.e("DeviceConfig",e.getMessage());
				accountArray = null;
			}
	
			int serviceType = FmWebStorageAccount.getServiceTypeByWebStorageName(getServiceName());
	
			googleDriveList = new ArrayList<CloudListItem>();
			
			// Without permission to read accounts the list stays empty
			int nLen = (accountArray != null) ? accountArray.length : 0;
			for (int i=0 ;i<nLen; i++)
			{
				CloudListItem cloudListItem = new CloudListItem();
				cloudListItem.m_nServiceType = serviceType;
				cloudListItem.m_strName = accountArray[i].name;
				
				googleDriveList.add(cloudListItem);
			}
		}
		
		/**
		 * A name already present with the Google Drive service type is skipped; for example, after
		 * manageAccount found an account, adding that same name leaves the list unchanged.
		 */
		public static void addGoogleDrive(String email)
		{
			if (googleDriveList == null)
				googleDriveList = new ArrayList<CloudListItem>();
	
			int serviceType = FmWebStorageAccount.getServiceTypeByWebStorageName(getServiceName());
			for (CloudListItem cItem : googleDriveList)
			{
				if (cItem.m_nServiceType == serviceType && cItem.m_strName.equals(email))
				{
					return;
				}
			}
			CloudListItem cloudListItem = new CloudListItem();
			cloudListItem.m_nServiceType = serviceType;
			cloudListItem.m_strName = email;
	
			googleDriveList.add(cloudListItem);
		}
		
		public static ArrayList<CloudListItem> getAccount()
		{
			// A list that was never built and an empty list both come back as null, so callers see
			// either null or a list with at least one entry; the returned list is the shared one
			// itself.
			if(googleDriveList != null && googleDriveList.size() == 0)
				return null;
			else
				return googleDriveList;
		}
	}

}
