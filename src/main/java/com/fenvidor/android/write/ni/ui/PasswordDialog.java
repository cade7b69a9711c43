package com.fenvidor.android.write.ni.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.fenvidor.android.write.ni.view.WriteView;
import com.fenvidor.android.write.ni.viewer.AbstractWriteActivity;

/**
 * Dialog that asks for a document password and blocks the caller until it is dismissed.
 */
public class PasswordDialog extends com.fenvidor.android.common.dialog.PasswordDialog implements DialogInterface.OnDismissListener, IDocPassword{

	private AbstractWriteActivity mWriteActivity;
	/**
	 * Set true by getPassword before each show and cleared in onDismiss, so every call waits for
	 * its own dismissal.
	 */
	private boolean mLocked = true;
	private Object lock = new Object(); 

	public PasswordDialog(Context c) {
		super(c);
		mWriteActivity = (AbstractWriteActivity)c;
		
		this.setOnDismissListener(this);
		this.setPasswordMode(true);
		this.setCancelable(true);
	}


	/**
	 * {@inheritDoc}
	 */
	public String getPassword(String name, boolean modifyMode) {
		final PasswordDialog dlg = this;
		synchronized(this.lock){
			this.mLocked = true;
		}
		// show() is posted to the UI thread because this method blocks its caller. Calling
		// getPassword on the UI thread would show the dialog and then block the thread that must
		// dismiss it.
		mWriteActivity.runOnUiThread(new Runnable() {
			public void run() {
				dlg.show();
			}
		});
		
		synchronized(this.lock){
			try {
				// The loop guards against spurious wakeups. Only onDismiss clears mLocked.
				while (this.mLocked) {
					lock.wait();
				}
			} catch (InterruptedException e) {
				Log.d("PasswordDialog", e.getMessage(), e);
			}
		}
		
		return this.getLastInput();
	}	

	/**
	 * {@inheritDoc}
	 */
	public void onDismiss(DialogInterface dialog) {
		// The waiting thread is released first, so getPassword can return even if the redraw below
		// is skipped.
		synchronized(this.lock){
			this.mLocked = false;
			lock.notifyAll();
		}
		
		// The view is not redrawn while filtering or layout is in progress.
		boolean isFiltering = mWriteActivity.isFiltering() || mWriteActivity.isLayouting();
		if( !isFiltering){
			final WriteView writeView = mWriteActivity.getWriteView(); 
			if (writeView != null) {
				mWriteActivity.getHandler().post(new Runnable() {
					public void run() {
						writeView.invalidate();
					}
				});
			}
		}
	}
}
