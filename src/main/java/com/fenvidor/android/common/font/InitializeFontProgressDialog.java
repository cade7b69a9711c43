/*
 * A dialog fragment that cannot be dismissed by keys, showing a progress layout while the
 * FontInitTask it starts in onCreate runs. The host assigns the activity and listener fields after
 * show(), and static accessors expose them to other classes.
 */
package com.fenvidor.android.common.font;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.fenvidor.android.common.R;

public class InitializeFontProgressDialog extends DialogFragment {
	private FontInitTask initTask;
	public Activity activity;
	public InitializeFontCallback listener;

	/**
	 * The font storagePath
	 */
	private String storagePath = null;

	/**
	 * Empty Constructor
	 */
	public InitializeFontProgressDialog() {
		super();
	}

	/**
	 * Constructor with font storage path
	 * 
	 * @param path
	 *            String font storage path
	 */
	public InitializeFontProgressDialog(final String path) {
		super();
		// Only this constructor sets storagePath. The empty constructor, which Android uses when
		// it recreates the fragment, leaves it null.
		this.storagePath = path;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The task is created and executed in onCreate, so it starts once per fragment instance
		// and before any view exists.
		this.initTask = new FontInitTask(this, (byte) 0);
		this.initTask.execute(new Void[0]);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = inflater.inflate(R.layout.progress_dialog, null, true);

		// consume every key so the dialog cannot be dismissed
		getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				event.getAction();
				// Returning true marks each key, Back included, as handled.
				return true;
			}
		});



		return view;
	}

	public static InitializeFontCallback getListenerOf(InitializeFontProgressDialog progress) {
		return progress.listener;
	}

	public static Activity getActivityOf(InitializeFontProgressDialog progress) {
		return progress.activity;
	}
}
