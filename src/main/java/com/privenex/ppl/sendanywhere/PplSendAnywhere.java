/*
 * Static entry points that forward init, send, receive and shutdown to the shared
 * PoSendAnywhereInterface.INSTANCE and log each call. init also clears the files left in the
 * app-private SendAnywhere folder. uploadToInbox sends that folder's files to the drive Inbox.
 */
package com.privenex.ppl.sendanywhere;

import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

import com.privenex.common.util.CMLog;
import com.sysafen.filemanager.FmFileItem;
import com.sysafen.filemanager.FmFileUtil;
import com.sysafen.filemanager.driveapi.utils.PoLinkDriveUtil;
import com.officedocument.word.docx.document.viewer.R;

import java.io.File;

/*
 *  SendAnywhere 를 사용하기 위한 클래스
 *  Facade 패턴을 사용해서, 실제 사용은 PoSendAnywhere 에서 한다.
 */
public class PplSendAnywhere {
	
	/**
	 * One shared instance serves every static call; package-private so the other classes in this
	 * package can reach it.
	 */
	static final PoSendAnywhereInterface mPoSendAnywhereInterface = PoSendAnywhereInterface.INSTANCE;
	private static ReceiveResultListener mReceiveResultListener;
	
	/**
	 * Throws so the class cannot be instantiated, not even through reflection.
	 */
	private PplSendAnywhere() { throw new AssertionError(); }
	
	public static void init(final Context context){
		mPoSendAnywhereInterface.init(context);
		CMLog.i("SEND_ANYWHERE", "init");
		// Runs after the instance is initialised and removes leftovers from earlier sessions.
		deleteTempDownloadedFiles(context);
	}
	
	public static void shutdown(){
		mPoSendAnywhereInterface.shutdown();
		CMLog.i("SEND_ANYWHERE", "shutdown");
	}
	
	public static void send(Context context, Uri[] uris, int serverType, boolean summonTask){
		mPoSendAnywhereInterface.send(context, uris, serverType, summonTask);
		CMLog.i("SEND_ANYWHERE", "send, uris : [" + uris + "]");
	}
	
	/**
	 * SA 수신 메쏘드.
	 */
	public static void receive(final Context context, final int receiveType, boolean summonTask){
		mPoSendAnywhereInterface.receive(context ,receiveType, summonTask);
		CMLog.i("SEND_ANYWHERE", "receive");
	}
	
	public static void uploadToInbox(Context context){
		File sendDir = new File(context.getFilesDir(), "SendAnywhere");
		// No folder means nothing was received; return without showing the toast.
		if(!sendDir.isDirectory())
			return;
		
		File[] files = sendDir.listFiles();
		for(File f : files){
			FmFileItem fileItem = FmFileUtil.makeFileItem(f);
			//같은 MD5 파일이 Inbox에 없을 때만 업로드
			if(fileItem != null && PoLinkDriveUtil.getSameMD5FileInPath(context, fileItem, "PATH://drive/Inbox/") == null){
				PoLinkDriveUtil.poLinkupload(context, fileItem, "PATH://drive/Inbox/", null);
				CMLog.d("SEND_ANYWHERE", "uploadToInbox, fileItem : ["+ fileItem.getAbsolutePath() +"]");
			}
		}
		// Shown even when every file was skipped as a duplicate or the folder was empty.
		Toast.makeText(context, context.getString(R.string.string_save_path, "My Polaris Drive/Inbox"), Toast.LENGTH_SHORT).show();
	}
	
	private static void deleteTempDownloadedFiles(Context context){
		File sendDir = new File(context.getFilesDir(), "SendAnywhere");
		if(!sendDir.isDirectory())
			return;
		
		File[] files = sendDir.listFiles();
		// An empty folder is logged as an error and left in place.
		if(files.length == 0) { CMLog.e("SEND_ANYWHERE", "deleteTempDownloadedFiles - EMPTY FILE"); return;};
		
		for(File f : files){
			// Only existing, writable entries are deleted, and the result of delete() is ignored.
			// File.delete removes a directory only when it is empty, so a non-empty subfolder
			// stays.
			if(f != null && f.exists() && f.canWrite()){
				try{
					CMLog.d("SEND_ANYWHERE", "deleteTempDownloadedFiles - f : [" + f.getAbsolutePath() + "]");
					f.delete();
				}catch(SecurityException e){
					CMLog.e("SEND_ANYWHERE", "deleteTempDownloadedFiles" + e.getMessage());
				}				
			}
		}
	}
}
