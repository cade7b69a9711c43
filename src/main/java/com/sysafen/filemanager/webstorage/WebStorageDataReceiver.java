/*
 * Receives broadcast results of web storage requests and hands them to whichever caller is waiting
 * on the current account's WebStorageData. Each broadcast carries a request code and a response
 * code, and both are logged by name. The receiver then fetches the WebStorageData for
 * FmWebStorageAccount's current service type and id, copies payload extras into it, and gives its
 * wsListener the response code before resuming it. Intermediate list pages, byte progress and some
 * requests do not resume the listener, so the waiting side wakes only on a final answer.
 */
package com.sysafen.filemanager.webstorage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;

import com.privenex.common.CoLog;
import com.sysafen.filemanager.FmFileProgress;
import com.sysafen.filemanager.FmWebStorageAccount;
import com.sysafen.filemanager.operator.FmFileOperatorStatus;
import com.sysafen.filemanager.webstorage.objects.WebStorageData;
import com.sysafen.filemanager.webstorage.parcel.FileInfoParcel;
import com.sysafen.filemanager.webstorage.service.WebStorage;

import java.util.ArrayList;

public class WebStorageDataReceiver extends BroadcastReceiver
{
	/**
	 * The receiver should be registered with this filter; onReceive ignores every other action
	 * anyway.
	 */
	public IntentFilter getIntentFilter()
	{
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.sysafen.filemanager.webstorage.FM_FILE_ACTION");
		return intentFilter;
	}

	@Override
	public void onReceive(final Context context, final Intent intent)
	{
		String actionName = intent.getAction();
		CoLog.d("webstorage debug", "onReceive action : " + actionName);
		
		if (actionName.equalsIgnoreCase("com.sysafen.filemanager.webstorage.FM_FILE_ACTION") == false)
			return;
			
		// Missing request or response extras default to -1, which reaches the default branches
		// below.
		int requestType = intent.getIntExtra("com.sysafen.filemanager.webstorage.REQUEST", -1);
		int responseType = intent.getIntExtra("com.sysafen.filemanager.webstorage.RESPONSE", -1);
		
		// The service type and login id sent with the broadcast are only logged; the lookup
		// further down uses the current account fields instead.
		int serviceTypeFromApk = intent.getIntExtra("com.sysafen.filemanager.webstorage.SERVICE", -1);
		String loginIdFromApk = intent.getStringExtra("com.sysafen.filemanager.webstorage.LOGINID");
		CoLog.d("webstorage debug", "onReceive serviceTypeFromApk : " + serviceTypeFromApk + " loginIdFromApk : " + loginIdFromApk);
		
		int serviceType = FmWebStorageAccount.m_nCurrentServiceType;
		String userId = FmWebStorageAccount.m_strCurrentID;
		CoLog.d("webstorage debug", "onReceive serviceType : " + serviceType + " userId : " + userId);

		// This switch and the response switch below only log; the work happens in the dispatch
		// switch after the data lookup.
		switch (requestType)
		{
			case 1001:
				CoLog.i("webstorage debug", "onReceive LOGOUT");
				break;
			case 1003:
				CoLog.i("webstorage debug", "onReceive CREATE_FOLDER");
				break;
			case 1004:
				CoLog.i("webstorage debug", "onReceive DELETE");
				break;
			case 1007:
				CoLog.i("webstorage debug", "onReceive RENAME");
				break;
			case 1002:
				CoLog.i("webstorage debug", "onReceive GET_FILE_LIST");
				break;
			case 1010:
				CoLog.i("webstorage debug", "onReceive GET_PROPERTY");
				break;
			case 1005:
				CoLog.i("webstorage debug", "onReceive DOWNLOAD");
				break;
			case 1006:
				CoLog.i("webstorage debug", "onReceive UPLOAD");
				break;
			case 1016:
				CoLog.i("webstorage debug", "onReceive UPDATE");
				break;
			case 1009:
				CoLog.i("webstorage debug", "onReceive IS_EMPTY");
				break;
			case 1008:
				CoLog.i("webstorage debug", "onReceive SEARCH");
				break;
			case 1013:
				CoLog.i("webstorage debug", "onReceive GET_FILE_PATH_ID");
				break;
			case 1011:
				CoLog.i("webstorage debug", "onReceive IS_ALIVE");
				break;
			case 1012:
				CoLog.i("webstorage debug", "onReceive CANCEL_ACTION");
				break;
			default:
				CoLog.i("webstorage debug", "onReceive default?");
				break;
		}

		CoLog.d("webstorage debuge", "onReceive responseMsg : " + responseType);

		switch (responseType)
		{
			case 4000:
				CoLog.i("webstorage debug", "onReceive response SUCCESS");
				break;
			case 4001:
				CoLog.i("webstorage debug", "onReceive response FAILURE");
				break;
			case 4002:
				CoLog.i("webstorage debug", "onReceive response UPLOADING");
				break;
			case 4003:
				CoLog.i("webstorage debug", "onReceive response AUTHORIZATION_EXPIRE");
				break;
			case 4004:
				CoLog.i("webstorage debug", "onReceive response TIMEOUT");
				break;
			case 4005:
				CoLog.i("webstorage debug", "onReceive response BAD_REQUEST");
				break;
			case 4006:
				CoLog.i("webstorage debug", "onReceive response UPLOAD_LIMIT");
				break;
			case 4007:
				CoLog.i("webstorage debug", "onReceive response METHOD_NOT_ALLOWED");
				break;
			case 4008:
				CoLog.i("webstorage debug", "onReceive response UNAUTHORIZED");
				break;
			case 4009:
				CoLog.i("webstorage debug", "onReceive response NOT_FOUND");
				break;
			case 4010:
				CoLog.i("webstorage debug", "onReceive response BYTE_PROGRESS");
				break;
			default:
				CoLog.i("webstorage debug", "onReceive response unkonwn");
				break;
		}

		// With no data for the current account the broadcast is dropped and no listener is
		// resumed.
		WebStorageData webData = WebStorage.getInstance().getData(serviceType, userId);
		if (webData == null)
			return;

		try
		{
			// Case order matters here: the list and search case falls through into the shared
			// block that stores the response code and resumes the listener.
			switch (requestType)
			{
				case 1002: // GET_FILE_LIST
				case 1008: // SEARCH
					
					if (responseType == 4000)
					{
						try
						{
							if (webData.fileInfoList == null)
								webData.fileInfoList = new ArrayList<FileInfoParcel>();

							// Pages accumulate in fileInfoList, which this receiver never clears.
							// When hasMore is true the break skips the resume, so for a result
							// split into two pages the first only appends, and the second appends
							// and then falls through, resuming with 4000.
							boolean hasMore = intent.getBooleanExtra("com.sysafen.filemanager.webstorage.HASMORE", false);

							// If the list extra is absent this returns null and the loop throws
							// NullPointerException, which the catch turns into a 4001 result.
							ArrayList<FileInfoParcel> list = intent.getParcelableArrayListExtra("com.sysafen.filemanager.webstorage.FILE_LIST");
							for (FileInfoParcel fileInfo : list)
							{
								webData.fileInfoList.add(fileInfo);
							}

							// More pages follow, so the listener is resumed later
							if (hasMore == true)
								break;
						}
						catch (Exception ex)
						{
							webData.wsListener.result = 4001;
							webData.wsListener.resumeWebStorageData();
							ex.printStackTrace();
							break;
						}
					}

				case 1003: // CREATE_FOLDER
				case 1004: // DELETE
				case 1007: // RENAME
				case 1009: // IS_EMPTY
				// Any request code without its own case, such as 1001 or 1013, lands here and
				// resumes the listener with the raw response code; a non-success list or search
				// result arrives here too.
				default:
					
					webData.wsListener.result = responseType;
					webData.wsListener.resumeWebStorageData();
					break;
				case 1005: // DOWNLOAD
					// Byte progress is passed as a size to onDownloadProgress, and the method
					// returns without resuming the listener; response 4020 is ignored, and any
					// other code ends the wait.
					if (responseType == 4010)
					{
						int totalSize = intent.getIntExtra("com.sysafen.filemanager.webstorage.SIZE", 0);
						webData.onDownloadProgress(totalSize);
						return;
					}
					else if (responseType == 4020)
					{
						break;
					}
					else
					{
						webData.wsListener.result = responseType;
						webData.wsListener.resumeWebStorageData();
					}
					break;
				case 1006: // UPLOAD
				case 1016: // UPDATE
					// Upload and update progress goes instead to the Handler stored in
					// FmFileOperatorStatus, as message 18 with the size in arg1; if no handler is
					// set, the progress is dropped.
					if (responseType == 4010)
					{
						int totalSize = intent.getIntExtra("com.sysafen.filemanager.webstorage.SIZE", 0);
						
						Handler handler = FmFileOperatorStatus.getHandler();
						if (handler != null)
						{
							Message msg = Message.obtain();
							msg.what = 18;
							msg.arg1 = totalSize;
							handler.sendMessage(msg);
						}
						return;
					}
					else
					{
						// Only a successful upload or update stores the returned file info, and
						// the extra key must match the sender's key exactly as spelled.
						if(responseType == 4000)
						{
							if(webData != null)
								webData.uploadFileInfo = intent.getParcelableExtra("com.sysafen.filemanager.webstroage.FILE_INFO");
						}
						
						webData.wsListener.result = responseType;
						webData.wsListener.resumeWebStorageData();
					}
					break;
				// Request 1014 has no log label above; it is handled like an upload result but
				// stores the parcel in copyFileInfo.
				case 1014:
					if(responseType == 4000)
					{
						if(webData != null)
							webData.copyFileInfo = intent.getParcelableExtra("com.sysafen.filemanager.webstroage.FILE_INFO");
					}
					
					webData.wsListener.result = responseType;
					webData.wsListener.resumeWebStorageData();
					break;
				case 1010: // GET_PROPERTY
					
					try
					{
						// Counts and size are written only on success, and only into a property
						// object the caller allocated beforehand; absent extras read as 0.
						if (responseType == 4000 && webData.property != null)
						{
							webData.property.folderCount = intent.getIntExtra("com.sysafen.filemanager.webstorage.FOLDER_COUNT", 0);
							webData.property.fileCount = intent.getIntExtra("com.sysafen.filemanager.webstorage.FILE_COUNT", 0);
							webData.property.size = intent.getLongExtra("com.sysafen.filemanager.webstorage.SIZE", 0);
						}
					}
					catch(Exception ex)
					{
						// A failure while reading the extras is reported as 4001 rather than the
						// broadcast's own response code.
						webData.wsListener.result = 4001;
						webData.wsListener.resumeWebStorageData();
						break;
					}
					
					webData.wsListener.result = responseType;
					webData.wsListener.resumeWebStorageData();
					break;
				case 1012: // CANCEL_ACTION
					// Cancel confirmations act only while the static cancel flag is set. Pending
					// async work, the list iterator and the progress display are cleared first,
					// and then the waiting caller is resumed with 4001 so it sees a failure.
					if (WebStorageData.m_bCancel == true)
					{
						FmFileOperatorStatus.clearAsyncOperation();
						FmFileOperatorStatus.DestroyListIterator();
						
						FmFileProgress.stopProgress();
						
						webData.wsListener.result = 4001;
						webData.wsListener.resumeWebStorageData();
					}
					break;
				// Liveness replies need no action and leave the listener waiting.
				case 1011: // IS_ALIVE
					break;
			}
		}
		catch (Exception e)
		{
			// Logs which object was missing, for example a null wsListener that made assigning its
			// result throw.
			CoLog.e("webstorage debug", "exception serviceType : " + serviceType + " userId : " + userId);
			if (webData == null)
				CoLog.e("webstorage debug", "exception webData is null");
			else if (webData.wsListener == null)
				CoLog.e("webstorage debug", "exception wsListener is null");

			e.printStackTrace();
		}
		CoLog.d("webstorage debug", "onReceive end");
	}
}
