/*
 * Adds a dynamic launcher shortcut for a document file through the system ShortcutManager and
 * shows a toast once it is added. addToShortcut makes a file URI and starts an AsyncTask that, off
 * the main thread, builds the ShortcutInfo with createShortcutForUrl and calls addDynamicShortcuts
 * inside callShortcutManager, which turns a false return or an exception into false. The icon
 * depends only on the document type given to the constructor.
 */
package com.privenex.shortcut;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.widget.Toast;

import com.privenex.common.util.CMLog;
import com.sysafen.filemanager.FmFileUtil;
import com.sysafen.filemanager.FmLauncherActivity;
import com.officedocument.word.docx.document.viewer.R;

import java.io.File;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

@TargetApi(Build.VERSION_CODES.N_MR1)
public class ShortcutHelper {
	private static final String TAG = "ShortcutHelper";
	Context mContext;
	ShortcutManager mShortcutManager;
	private String mFilePath;
	/**
	 * Type code fixed at construction; getFormatIconRes maps it to the icon of every shortcut this
	 * helper builds.
	 */
	private int mDocType;

	public ShortcutHelper(Context context, int type)
	{
		mContext = context;
		mDocType = type;
		// ShortcutManager exists only from API level 25, the level in the TargetApi annotation, so
		// this constructor expects the caller to have checked the device version.
		mShortcutManager = mContext.getSystemService(ShortcutManager.class);
	}

	public void addToShortcut(String filePath) {

		// createShortcutForUrl reads its labels from the URI argument, so each task keeps its own
		// file even if this method is called again before the task runs.
		mFilePath = filePath;
		Uri uri = Uri.fromFile(new File(mFilePath));
		new AsyncTask<Void, Void, Boolean>() {

			@Override
			protected Boolean doInBackground(Void... params) {
				return callShortcutManager(() -> {
					ShortcutInfo info = createShortcutForUrl(uri);
					return mShortcutManager.addDynamicShortcuts(Arrays.asList(info));
				});
			}

			@Override
			protected void onPostExecute(Boolean result) {
				if (result) {
					Toast.makeText(mContext, mContext.getString(R.string.editor_shortcut_created),
							Toast.LENGTH_SHORT).show();
				}
			}
		}.execute();

	}

	/**
	 * False from the supplier is taken as rate limiting. Exceptions are logged and never rethrown;
	 * the result is true only when the supplier returned true.
	 */
	final boolean callShortcutManager(BooleanSupplier block) {
		try {
			if (block.getAsBoolean() == false) {
				CMLog.e(TAG, "Call to ShortcutManager is rate-limited");
				return false;
			}
			return true;
		} catch (Exception e) {
			CMLog.e(TAG, "Error while calling ShortcutManager : " + e.getMessage());
			return false;
		}
	}

	final ShortcutInfo createShortcutForUrl(Uri uri) {
		// With the URI string as ID, adding the same file again reuses one ID rather than making a
		// second one.
		ShortcutInfo.Builder builder = new ShortcutInfo.Builder(mContext, uri.toString());
		// The explicit class name sends a tap to FmLauncherActivity in this package, with the file
		// URI as intent data.
		Intent intent = new Intent(Intent.ACTION_CREATE_SHORTCUT);
		intent.setClassName(mContext.getPackageName(), FmLauncherActivity.class.getName());
		intent.setData(uri);
		builder.setIntent(intent);
		builder.setShortLabel(FmFileUtil.getFileName(uri.getPath()));
		builder.setLongLabel(FmFileUtil.getFileName(uri.getPath()));
		builder.setIcon(Icon.createWithResource(mContext, getFormatIconRes()));

		return builder.build();
	}

	/**
	 * Codes with no case, such as 4, 7 or 0, fall to the generic etc icon; code 5, for instance,
	 * gives the pdf icon.
	 */
	private int getFormatIconRes() {
		int resId;
		switch (mDocType) {
			case 1:	resId = R.drawable.cmd_list_ico_file_docx; break;
			case 2:	resId = R.drawable.cmd_list_ico_file_xlsx; break;
			case 3:	resId = R.drawable.cmd_list_ico_file_pptx; break;
			case 5:	resId = R.drawable.cmd_list_ico_file_pdf; break;
			case 6:	resId = R.drawable.cmd_list_ico_file_hwp; break;
			case 8:	resId = R.drawable.cmd_list_ico_file_txt; break;
			case 9:	resId = R.drawable.cmd_list_ico_file_odt; break;
			default : resId = R.drawable.cmd_list_ico_file_etc;
		}

		return resId;
	}
}
