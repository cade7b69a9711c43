/*
 * Sends each item of sourceList to web storage through WebStorageAPI.update, one item at a time,
 * on a worker thread. Progress goes to the file operation handler from FmFileOperatorStatus, and a
 * success, cancel or failure runnable is posted at the end. The constructor sets only the type,
 * service and user, so sourceList, targetItem, context, handler and the callbacks must be filled
 * into AbstractThread's fields before the thread starts. After each successful update, the item
 * left in WebStorageAPI.uploadFileItem is written to WebFileManager under the current account ID.
 */
package com.sysafen.filemanager.webstorage.thread;

import android.os.Handler;
import android.os.Message;

import com.privenex.common.CoLog;
import com.sysafen.filemanager.FmFileItem;
import com.sysafen.filemanager.FmWebStorageAccount;
import com.sysafen.filemanager.operator.FmFileOperatorStatus;
import com.sysafen.filemanager.webstorage.WebStorageAPI;
import com.sysafen.filemanager.webstorage.database.WebFileManager;
import com.sysafen.filemanager.webstorage.define.WSDefine;
import com.sysafen.filemanager.webstorage.objects.WebStorageData;
import com.sysafen.officemanager.actioncontrol.uiunit.UiEnum;

public class UpdateThread extends AbstractThread
{
	public UpdateThread(int serviceType, String userId) {
		super( "UPDATE" );

		threadType = "UPDATE";
		this.serviceType = serviceType;
		this.userId = userId;
	}

	@Override
	public void run() {
		CoLog.d("webstorage debug", "update thread start");
		// A null or empty list posts failure and ends without setting an error code.
		if(sourceList == null || sourceList.size() <= 0){
			if(postFailure != null)
				handler.post(postFailure);
			super.done();
			CoLog.e("webstorage debug", "update thread end no item");
			return;
		}
		
		WebStorageAPI apiWeb = WebStorageAPI.getInstance();
		
		int bResult = 1;
		
		Handler fileMgrHandler = null;
		// When no handler is registered, no progress messages are sent and the success count and
		// iterator are left untouched.
		fileMgrHandler = FmFileOperatorStatus.getHandler();
		
		CoLog.i("webstorage debug", "update thread update file count : " + sourceList.size());
		for(int i = 0;i< sourceList.size();i++){
			FmFileItem sourceItem= sourceList.get(i);
			// Message 19, carrying the item's path, is sent before the update starts.
			if (fileMgrHandler != null) {
				Message message = Message.obtain();
				message.what = 19;
				message.obj = sourceItem.getAbsolutePath();
				CoLog.i("webstorage debug", "uplaod thread update complete file  : " + sourceItem.getAbsolutePath());
				fileMgrHandler.sendMessage(message);
			}
			
			CoLog.i("webstorage debug", "uplaod thread update file  : " + sourceItem.getAbsolutePath());
			bResult = apiWeb.update(this.context, this.serviceType, this.userId, this.targetItem, sourceItem, this);
			CoLog.d("webstorage debug", "uplaod thread update bResult  : " + bResult);
			// The loop stops at the first non-1 result, so the progress block below runs only
			// after successful updates.
			if (bResult != 1){
				break;
			} else {
				if (WebStorageAPI.uploadFileItem != null) {
					// A size of 0 in the returned item is replaced with the local item's size
					// before the item is stored.
					if (WebStorageAPI.uploadFileItem.m_nSize == 0) {
						WebStorageAPI.uploadFileItem.m_nSize = sourceItem.getSize();
					}

					// For services other than WS_UCLOUD, the row with the same ID is deleted
					// first, so the insert replaces it rather than adding a second row.
					if (sourceItem.serviceType != WSDefine.ServiceType.WS_UCLOUD) {
						WebFileManager.getInstance(context).deleteFileById(sourceItem, FmWebStorageAccount.m_strCurrentID);
					}
					WebFileManager.getInstance(context).insertWebFile(WebStorageAPI.uploadFileItem, FmWebStorageAccount.m_strCurrentID);
				}
			}
			if(fileMgrHandler != null){
				FmFileOperatorStatus.increaseSuccessCount();
				// The iterator is not advanced for eUC_FileCloudCopy commands or when no next
				// entry exists. The success count is increased in every case.
				if (FmFileOperatorStatus.getAsyncOperationCommand() != UiEnum.EUnitCommand.eUC_FileCloudCopy
						&& FmFileOperatorStatus.hasListIteratorNext()) {
					FmFileOperatorStatus.advanceIterator();
				}
				Message message = Message.obtain();
				message.what = 18;
				message.arg1 = -3;
				fileMgrHandler.sendMessage(message);
			}
			
			try {
				// There is a 100 ms pause between items. An interrupt is only printed and the loop
				// carries on.
				sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		
		// This holds the result of the last item attempted, which is 1 only if every item
		// succeeded.
		FmFileOperatorStatus.setErrorCode(bResult);
		
		if (bResult == 1) {
			if(postSuccess != null)
				this.handler.post(postSuccess);
		} else if( isCancel() ) {
			if(postCancel != null)
				this.handler.post(postCancel);
			
			WebStorageData.m_bCancel = false;
		} else{
			if(postFailure != null)
				this.handler.post(postFailure);
		}
			
		super.done();
		CoLog.d("webstorage debug", "uplaod thread");
	}
}
