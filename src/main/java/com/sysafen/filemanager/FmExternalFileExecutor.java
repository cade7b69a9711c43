/*
 * Downloads a document from an external URL into the app cache directory and opens it through
 * FmLauncherActivity when the download finishes. start() checks the extension, builds the cache
 * path and hands the transfer to the PoLinkHttpInterface singleton, along with a Handler for size
 * and progress messages. It also shows a TransferProgressDialog whose cancel sends IHttpCancel.
 * The instance registers itself as the result listener, so OnExternalDownloadResult or OnHttpFail
 * ends the downloading state and dismisses the dialog. Only the filename, progress size and
 * downloading flag are parceled; onCreate attaches a new Activity and shows the dialog again while
 * a download is running.
 */
package com.sysafen.filemanager;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;

import com.privenex.common.dialog.DlgFactory;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.resultdata.drive.PoDriveResultData;
import com.sysafen.officemanager.actioncontrol.uicontrol.TransferProgressDialog;
import com.officedocument.word.docx.document.viewer.R;

import java.io.File;

public class FmExternalFileExecutor implements Parcelable, PoLinkHttpInterface.OnHttpExternalDownloadResultListener {
	private static final String DM_EXT_PDF = ".pdf";	
	private static final String DM_EXT_HWP = ".hwp";
	private static final String DM_EXT_RTF = ".rtf";	
	private static final String DM_EXT_DOTX = ".dotx";
	private static final String DM_EXT_DOT = ".dot";
	private static final String DM_EXT_TXT = ".txt";

	private static final String DM_EXT_SLIDE = ".ppt";
	private static final String DM_EXT_SLIDE_X = ".pptx";	
	private static final String DM_EXT_SLIDE_SHOW = ".pps";
	private static final String DM_EXT_SLIDE_SHOW_X = ".ppsx";		
	private static final String DM_EXT_POT = ".pot";	
	private static final String DM_EXT_POTX = ".potx";	
	private static final String DM_EXT_SHEET = ".xls";	
	private static final String DM_EXT_SHEET_X = ".xlsx";	
	private static final String DM_EXT_CSV = ".csv";	
	private static final String DM_EXT_XLT = ".xlt";	
	private static final String DM_EXT_XLTX = ".xltx";
	private static final String DM_EXT_WORD = ".doc";
	private static final String DM_EXT_WORD_X = ".docx";

	private Activity mActivity;
	private String mExternalDocUrl;
	private String mExternalDocDownloadedPath;
	/**
	 * Set true in start() and cleared by either result callback. It is written to the parcel, so
	 * onCreate knows whether to show the dialog again.
	 */
	public boolean mIsDownloading;
	private TransferProgressDialog mProgressDialog;
	private String mFilename;
	private Handler mProgressHandler;
	/**
	 * The total size is kept as the String that message 10 delivers. The initial "0" keeps
	 * Long.parseLong in onCreate valid when no size has arrived yet.
	 */
	private String mProgressSize = "0";

	/**
	 * Constructor for a fresh download; start() must be called next.
	 */
	public FmExternalFileExecutor(Activity a_Activity, String a_strExternalUrl) {
		mActivity = a_Activity;
		mExternalDocUrl = a_strExternalUrl;
	}

	/**
	 * Restoring constructor that reads values in the same order writeToParcel writes them.
	 * mActivity and mExternalDocUrl stay null, so onCreate must supply the activity, and start()
	 * cannot run because it needs the URL.
	 */
	public FmExternalFileExecutor(Parcel in) {
		mFilename = in.readString();
		mProgressSize = in.readString();
		mIsDownloading = (in.readInt() != 0);
	}

	public void start() {
		// extract filename
		String strFilename =  mExternalDocUrl.substring(mExternalDocUrl.lastIndexOf("/") + 1);
		int nDotIndex = strFilename.lastIndexOf(".");
		// With no dot there is no extension, so the method returns without downloading or showing
		// anything.
		if(nDotIndex < 0) {
			return;
		}
		// The extension keeps its dot, e.g. ".docx", so it matches the DM_EXT constants.
		String strExtension = strFilename.substring(nDotIndex);

		// Unsupported types are dropped silently; ".rtf", for example, stops here.
		if(isSupportFileTypeEv(strExtension) == false) {
			return;
		}

		// Target dir
		File cacheDir = mActivity.getCacheDir();
		if(!cacheDir.exists()) {
			cacheDir.mkdir();
		}
		// The second argument, false, grants read and traverse permission to all users, not only
		// the owner.
		cacheDir.setReadable(true, false);
		cacheDir.setExecutable(true, false);

		// Destination path
		mExternalDocDownloadedPath = mActivity.getCacheDir().getAbsolutePath() + "/" + strFilename;
		// mFilename must be set before setProgressDialog, which uses it as the dialog's file name.
		mFilename = strFilename;
		mIsDownloading = true;

		setProgressDialog();
	}

	private void setProgressDialog() {
		// new Handler() binds to the calling thread's Looper, so start() must run on a thread that
		// has one; message handling and dialog updates then run on that thread.
		mProgressHandler = new Handler(){
			public void handleMessage(Message msg) {
				switch(msg.what) {
					// total file size
					case 10:
					{
						// Message 10 carries the total length as a decimal String in obj. It is
						// shown in the dialog and saved in mProgressSize for parceling.
						String fileLength = (String)msg.obj;
						mProgressDialog.setProgressSize(Long.parseLong(fileLength));
						mProgressSize = fileLength;
						break;
					}
					// download progress
					case 18:
					{
						// Message 18 carries the progress value in arg1, which is passed unchanged
						// to the dialog.
						Integer nProgress = msg.arg1;
						mProgressDialog.setPrgress(nProgress);
						break;
					}
				}
			}
		};

		// The listener is registered before the download is requested, so the result callback
		// reaches this instance.
		PoLinkHttpInterface.getInstance().setOnExternalDownloadResultListener(this);
		PoLinkHttpInterface.getInstance().IHttpExternalFileDownload(mExternalDocUrl, mExternalDocDownloadedPath, mProgressHandler);

		// Messages posted to mProgressHandler are handled on this thread's Looper after the
		// current call returns, so mProgressDialog is assigned before handleMessage uses it.
		mProgressDialog = TransferProgressDialog.newInstance(mActivity.getString(R.string.string_filemanager_web_downloading_files), mFilename != null ? mFilename : "");
		FragmentTransaction ft = mActivity.getFragmentManager().beginTransaction();
		ft.add(mProgressDialog, "transfer progress");
		// commitAllowingStateLoss adds the dialog even after the activity has saved its state,
		// where commit() would throw.
		ft.commitAllowingStateLoss();

		mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				// Send cancel request
				PoLinkHttpInterface.getInstance().IHttpCancel();
			}
		});
	}

	/**
	 * Called with a new Activity after restore. A new dialog is built with the saved size, but it
	 * is shown, and the listener registered again, only when mIsDownloading is true.
	 */
	public void onCreate(Activity a_Activity) {
		mActivity = a_Activity;
		mProgressDialog = TransferProgressDialog.newInstance(a_Activity.getString(R.string.string_filemanager_web_downloading_files), mFilename != null ? mFilename : "", Long.parseLong(mProgressSize) );

		if(mIsDownloading) {
			if(mExternalDocDownloadedPath == null && mFilename != null) {
				// The path is not parceled, so it is rebuilt from mFilename in the same way
				// start() builds it.
				mExternalDocDownloadedPath = a_Activity.getCacheDir().getAbsolutePath() + "/" + mFilename;
			}
			PoLinkHttpInterface.getInstance().setOnExternalDownloadResultListener(this);
			FragmentTransaction ft = a_Activity.getFragmentManager().beginTransaction();
			ft.add(mProgressDialog, "transfer progress");
			ft.commitAllowingStateLoss();

			mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					// Send cancel request
					PoLinkHttpInterface.getInstance().IHttpCancel();
				}
			});
		}
	}

	@Override
	public void OnExternalDownloadResult(PoDriveResultData a_oResultData) {
		// Cleared first, so any parceling after this point records no running download.
		mIsDownloading = false;
		// progress dialog dismiss
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
		}

		File oFile = new File(mExternalDocDownloadedPath);
		// If no file exists at the path, the method ends here after the dialog has been dismissed,
		// and nothing is opened.
		if(oFile.exists() == false) {
			return;
		}
		Uri fileUri = Uri.fromFile(oFile);
		Intent CallHalfViewerIntent = new Intent(mActivity, FmLauncherActivity.class);
		CallHalfViewerIntent.setData(fileUri);

		// Specific file handling
		if(mExternalDocDownloadedPath.contains("Send+Anywhere+Guide")) {
			// Paths that contain this marker also carry a prebuilt intent under "runIntent", built
			// with type 17 and the by_external_download flag.
			Intent intentA = FmFileUtil.getIntentForExcuteFile(mActivity, mExternalDocDownloadedPath, 17, false);
			intentA.putExtra("key_filename", mExternalDocDownloadedPath);
			intentA.putExtra("by_external_download", true);

			CallHalfViewerIntent.putExtra("runIntent", intentA);
		}

		mActivity.startActivity(CallHalfViewerIntent);
	}

	@Override
	public void OnHttpFail(PoHttpRequestData a_oRequestData, int a_HttpErrCode) {
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
		}

		mIsDownloading = false;
		// Only error codes 1024 and 408 show the offline dialog. Any other failure just dismisses
		// the progress dialog and clears the flag.
		if(a_HttpErrCode == 1024 || a_HttpErrCode == 408 ) {
			DlgFactory.createDefaultDialog(mActivity, 
					mActivity.getResources().getString(R.string.string_filemanager_network_not_available),
					0, 
					mActivity.getResources().getString(R.string.string_info_Offline), 
					mActivity.getResources().getString(R.string.confirm), null, null, true,
					(isPositive, isNegative, isNeutral, index) -> {}).show();
		}
	}

	/**
	 * Case-insensitive match against eleven extensions: pdf, hwp, txt, doc, docx, xls, xlsx, ppt,
	 * pptx, pps and ppsx. It is narrower than FmFileExtension.isSupportFileTypeEv, which also
	 * accepts csv, odt, .word, .sheet and .slide.
	 */
	private boolean isSupportFileTypeEv(String a_strExtension) {
		if( a_strExtension.equalsIgnoreCase(DM_EXT_PDF)
				|| a_strExtension.equalsIgnoreCase(DM_EXT_HWP) ||  a_strExtension.equalsIgnoreCase(DM_EXT_TXT)
				|| a_strExtension.equalsIgnoreCase(DM_EXT_WORD) || a_strExtension.equalsIgnoreCase(DM_EXT_WORD_X)
				|| a_strExtension.equalsIgnoreCase(DM_EXT_SHEET) || a_strExtension.equalsIgnoreCase(DM_EXT_SHEET_X)
				|| a_strExtension.equalsIgnoreCase(DM_EXT_SLIDE) || a_strExtension.equalsIgnoreCase(DM_EXT_SLIDE_X)
				|| a_strExtension.equalsIgnoreCase(DM_EXT_SLIDE_SHOW) || a_strExtension.equalsIgnoreCase(DM_EXT_SLIDE_SHOW_X))
		{
			return true;
		}
		return false;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order must match the Parcel constructor: filename, size string, then the flag
		// as 1 or 0.
		dest.writeString(mFilename);
		dest.writeString(mProgressSize);
		dest.writeInt(mIsDownloading ? 1 : 0);
	}

	/**
	 * The Parcelable factory; createFromParcel delegates to the Parcel constructor.
	 */
	public static final Parcelable.Creator<FmExternalFileExecutor> CREATOR = new Parcelable.Creator<FmExternalFileExecutor>() {
		public FmExternalFileExecutor createFromParcel(Parcel in) {
			return new FmExternalFileExecutor(in);
		}

		@Override
		public FmExternalFileExecutor[] newArray(int size) {
			return new FmExternalFileExecutor[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}
}
