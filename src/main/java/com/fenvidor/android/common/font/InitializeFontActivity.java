/*
 * Runs font initialization behind a progress dialog and then hands control to an activity chosen
 * by the caller. onCreate reads the callback class, file path and storage path from the intent and
 * stops early if the space check fails. Otherwise it shows the progress dialog, or reuses one
 * already added, and registers itself as that dialog's callback. On completion, returnResult sets
 * RESULT_OK, starts the callback activity with the file's URI and MIME type when both were given,
 * and finishes. On failure, an alert lets the user close with RESULT_CANCELED.
 */
package com.fenvidor.android.common.font;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import com.fenvidor.android.common.R;
import com.fenvidor.android.common.app.LordedorActivity;
import com.fenvidor.android.common.app.TFLauncherActivity;
import com.fenvidor.android.common.util.MimeTypeUtils;

import java.io.File;

public class InitializeFontActivity extends LordedorActivity implements InitializeFontCallback {
	private Class callbackClass;
	private String filePath;
	private boolean initNeeded = true;
	private String storagePath;
	private InitializeFontProgressDialog progressDialog;

	/**
	 * If hasEnoughSpace returns false, the method returns without finishing. Any throwable instead
	 * schedules finish() 100 ms later on a new Handler.
	 */
	public static void returnResult(final InitializeFontActivity activity) {
		try {
			if (!TFLauncherActivity.hasEnoughSpace(activity, 20971520)) {
				return;
			}

			// The intent stays null unless both the callback class and the file path were
			// supplied. In that case setResult carries no data and no activity is started.
			Intent intent = null;
			if ((activity.callbackClass != null) && (activity.filePath != null)) {
				intent = new Intent();
				intent.setClass(activity, activity.callbackClass);

				Uri uri = Uri.fromFile(new File(activity.filePath));
				intent.setDataAndType(uri, MimeTypeUtils.getMimeType(uri.toString()));
			}

			activity.setResult(RESULT_OK, intent);

			if (intent != null) {
				activity.startActivity(intent);
			}

			activity.finish();
			return;
		} catch (Throwable e) {
			new Handler().postDelayed(new Runnable() {
				@Override
				public final void run() {
					activity.finish();
				}
			}, 100L);
		}
	}

	@Override
	public final void onInitComplete() {
		// initNeeded is false only when the space check in onCreate failed, so completion is
		// ignored in that case.
		if (this.initNeeded) {
			final InitializeFontActivity activity = this;
			new Handler().postDelayed(new Runnable() {
				@Override
				public final void run() {
					InitializeFontActivity.returnResult(activity);
				}
			}, 100L);
		}
	}

	@Override
	public final void onInitFailed() {
		if (this.progressDialog != null) {
			this.progressDialog.dismiss();
		}

		final InitializeFontActivity activity = this;

		new AlertDialog.Builder(this).setTitle(getString(R.string.msg_failed_to_initialize)).setCancelable(false).setPositiveButton(getString(R.string.close), new DialogInterface.OnClickListener() {
			@Override
			public final void onClick(DialogInterface dialog, int which) {
				activity.setResult(RESULT_CANCELED);
				activity.finish();
			}
		}).show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);



		Intent intent = getIntent();

		this.callbackClass = ((Class) intent.getSerializableExtra("callback_package_name"));
		this.filePath = intent.getStringExtra("callback_filePath");
		
		this.storagePath = intent.getStringExtra("storage_path");

		Bundle bundle = new Bundle();

		// A requestcode of 120 selects the 11534336 threshold. Any other value, including a
		// missing extra that reads as 0, selects 15728640.
		if (!TFLauncherActivity.hasEnoughSpace(this, getIntent().getIntExtra("requestcode", 0) == 120 ? 11534336 : 15728640)) {
			this.initNeeded = false;
			return;
		}

		// Looking the dialog up by tag reuses an instance that is already added instead of showing
		// a second one, whose onCreate would start another init task.
		this.progressDialog = (InitializeFontProgressDialog) getFragmentManager().findFragmentByTag("InitializeFontProgressDialog");

		if ((this.progressDialog == null) || (!this.progressDialog.isAdded())) {

			// pass the font storage path to the dialog
			this.progressDialog = new InitializeFontProgressDialog(this.storagePath);

			this.progressDialog.setArguments(bundle);
			this.progressDialog.show(getFragmentManager(), "InitializeFontProgressDialog");

			// show() only commits a fragment transaction, so activity and listener are set here
			// before the fragment's onCreate starts the task.
			this.progressDialog.activity = InitializeFontActivity.this;
			this.progressDialog.listener = InitializeFontActivity.this;
		}
	}
}
