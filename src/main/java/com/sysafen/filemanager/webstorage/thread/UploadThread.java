/*
 * Uploads each local file in sourceList to web storage through WebStorageAPI.upload, one at a
 * time, on a worker thread. Progress messages go to the FmFileOperatorStatus handler, and a
 * success, cancel or failure runnable is posted at the end. sourceList, targetItem, context,
 * handler and the callbacks are AbstractThread fields that must be set before the thread starts.
 * Each uploaded item returned in WebStorageAPI.uploadFileItem is inserted into WebFileManager
 * under the current account ID, and the loop stops at the first non-1 result.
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
import com.sysafen.filemanager.webstorage.objects.WebStorageData;

public class UploadThread extends AbstractThread
{
	public UploadThread(int serviceType, String userId) {
		super( "UPLOAD" );

		threadType = "UPLOAD";
		this.serviceType = serviceType;
		this.userId = userId;
	}

	@Override
	public void run() {
		CoLog.d("webstorage debug", "uplaod thread start");
		// A null or empty list posts failure and returns without setting an error code.
		if(sourceList == null ||sourceList.size() <= 0){
			if(postFailure != null)
				handler.post(postFailure);
			super.done();
			CoLog.e("webstorage debug", "uplaod thread end no item");
			return;
		}
		
		WebStorageAPI apiWeb = WebStorageAPI.getInstance();
		
		int bResult = 1;
		
		Handler fileMgrHandler = null;
		fileMgrHandler = FmFileOperatorStatus.getHandler();
		
		CoLog.i("webstorage debug", "uplaod thread upload file count : " + sourceList.size());
		for(int i = 0;i< sourceList.size();i++){
			FmFileItem sourceItem= sourceList.get(i);
			if (fileMgrHandler != null) {
				Message message = Message.obtain();
				message.what = 19;
				message.obj = sourceItem.getAbsolutePath();
				CoLog.i("webstorage debug", "uplaod thread upload complete file  : " + sourceItem.getAbsolutePath());
				fileMgrHandler.sendMessage(message);
			}
			
			CoLog.i("webstorage debug", "uplaod thread upload file  : " + sourceItem.getAbsolutePath());
			// Only the source's absolute path is passed, and the uploaded item is read back from
			// the static WebStorageAPI.uploadFileItem.
			bResult = apiWeb.upload(this.context, this.serviceType, this.userId, this.targetItem, sourceItem.getAbsolutePath(), this);
			CoLog.d("webstorage debug", "uplaod thread upload bResult  : " + bResult);
			if (bResult != 1){
				break;
			} else {
				if (WebStorageAPI.uploadFileItem != null) {
					// A size of 0 in the returned item is replaced with the local file's size
					// before the insert.
					if (WebStorageAPI.uploadFileItem.m_nSize == 0) {
						WebStorageAPI.uploadFileItem.m_nSize = sourceItem.getSize();
					}
					WebFileManager.getInstance(context).insertWebFile(WebStorageAPI.uploadFileItem, FmWebStorageAccount.m_strCurrentID);
				}
			}
			if(fileMgrHandler != null){
				// The iterator is advanced before arg2 is computed, so arg2 is 0 while more
				// entries remain and 3 after the last one.
				FmFileOperatorStatus.advanceIterator();
				FmFileOperatorStatus.increaseSuccessCount();
				Message message = Message.obtain();
				message.what = 51;
				message.arg1 = -3;
				message.arg2 = FmFileOperatorStatus.hasListIteratorNext() ? 0 : 3;
				fileMgrHandler.sendMessage(message);
			}
			
			// There is a 100 ms pause between uploads. An interrupt is only printed and the loop
			// continues.
			try {
				sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		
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
