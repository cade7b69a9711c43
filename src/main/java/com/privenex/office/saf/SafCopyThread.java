/*
 * Copies one file to a target path on a background thread through ExtStorageUtils.copyFileSaf,
 * then reports the outcome to a Handler on the UI thread. Both paths come from the constructor,
 * and any arguments passed to execute() are ignored.
 */
package com.privenex.office.saf;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.sysafen.filemanager.ExtStorageUtils;

import java.io.File;

public class SafCopyThread extends AsyncTask<String, Void, Boolean> {
	
	String srcFilePath;
	String targetSavePath;//예를 들어.. 내부SD/Download
	String toastPath;//Toast 메세지를 보여줄 path 명.. 예를들어 ... Download
	Handler oHandler;
	
	public SafCopyThread(String path, String targetSavePath, String toastPath, Handler handler) {
		this.targetSavePath = targetSavePath;
		this.srcFilePath = path;
		this.toastPath = toastPath;
		this.oHandler = handler;
	}

	@Override
	protected Boolean doInBackground(String... params) {
		
		// An empty or null source skips the copy and is reported as a failure (arg1 = 1).
		if(TextUtils.isEmpty(srcFilePath)){
			return false;
		}
		
		return ExtStorageUtils.copyFileSaf(new File(srcFilePath), new File(targetSavePath), null);
	}

	@Override
	protected void onPostExecute(Boolean result){
		//복사 결과는 핸들러로 넘겨서 Toast를 보여준다.
		if(oHandler != null){
			Message msg = new Message();
			
			if(toastPath != null){
				msg.obj = toastPath;
				msg.what = -1555;
			}else{
				// Without a toast path, two messages go out: an empty -258 first, then -269
				// carrying the result in arg1.
				oHandler.sendEmptyMessage(-258);
				msg.what = -269;
			}
			
			//성공이면 0, 실패면 1
			if(result){
				msg.arg1 = 0;
			}else{
				msg.arg1 = 1;
			}
			oHandler.sendMessage(msg);
		}
	}
}
