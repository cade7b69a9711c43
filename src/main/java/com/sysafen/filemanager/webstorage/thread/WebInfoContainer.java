/*
 * Bundles the success, failure and cancel runnables with the handler to post them on, plus a
 * second handler, mUiUpdateHandler, which the constructor leaves null.
 */
package com.sysafen.filemanager.webstorage.thread;

import android.os.Handler;

public class WebInfoContainer {
	public Runnable mRunnableSuccess;
	public Runnable mRunnableFail;
	public Runnable mRunnableCancel;
	public Handler mHandler;
	public Handler mUiUpdateHandler;

	
	public WebInfoContainer(Runnable runnableSuccess, Runnable runnableFail, Runnable runnableCancel, Handler handler) {
		this.mRunnableSuccess = runnableSuccess;
		this.mRunnableFail = runnableFail;
		this.mRunnableCancel = runnableCancel;
		this.mHandler = handler;
	}
}
