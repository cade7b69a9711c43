/*
 * Builds cache and temporary file paths under the local PoLink folder, stores files into that
 * cache by copy or move, and wipes account data on a full reset or a swap to guest mode. Each path
 * builder creates the missing folders one level at a time with mkdir before returning the path.
 * The store methods then copy or move the file and post a result Message to the handler from
 * FmFileOperatorStatus. The reset methods chain database deletion, preference clearing, in-memory
 * resets and cache deletion. The weblink methods join the server URL, an action segment and an
 * encoded id.
 */
package com.sysafen.filemanager.driveapi.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;

import com.privenex.common.constants.EStorageType;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.polink.team.PoLinkTeamOperator;
import com.privenex.errorreporting.SyncErrorReportingManager;
import com.privenex.httpmodule.encryption.PORSA;
import com.privenex.httpmodule.encryption.PoEncoder;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.util.POSInducePreferencesUtil;
import com.privenex.util.PreferencesUtil;
import com.sysafen.document.drive.PODriveHelper;
import com.sysafen.document.search.db.PoLinkSearchManager;
import com.sysafen.filemanager.FmFileDefine;
import com.sysafen.filemanager.FmFileDomain;
import com.sysafen.filemanager.FmFileItem;
import com.sysafen.filemanager.FmFileUtil;
import com.sysafen.filemanager.FmOperationMode;
import com.sysafen.filemanager.FmWebStorageAccount;
import com.sysafen.filemanager.database.FmAutoRestoreDataBase;
import com.sysafen.filemanager.driveapi.FmOperationAPIFactory;
import com.sysafen.filemanager.driveapi.recent.database.PoExternalRecentManager;
import com.sysafen.filemanager.driveapi.sync.PoDriveSyncAPI;
import com.sysafen.filemanager.driveapi.sync.database.PoLinkDBManager;
import com.sysafen.filemanager.driveapi.sync.database.PoLinkSyncEventDBManger;
import com.sysafen.filemanager.driveapi.sync.log.PoSyncLogUtils;
import com.sysafen.filemanager.driveapi.vmemo.PoVMemoDriveAPI;
import com.sysafen.filemanager.operator.FmFileOperator;
import com.sysafen.filemanager.operator.FmFileOperatorStatus;
import com.sysafen.filemanager.polink.announce.AnnouncePrefUtil;
import com.sysafen.filemanager.polink.apppasscode.POAppPassPreferenceUtil;
import com.sysafen.filemanager.polink.database.PoLinkContactDBManager;
import com.sysafen.filemanager.polink.database.PoLinkTaskLogDBManager;
import com.sysafen.filemanager.polink.friend.PoFriendOperator;
import com.sysafen.filemanager.polink.friend.PoMessagingAddressLoader;
import com.sysafen.filemanager.polink.pref.POCloudPreferencesUtil;
import com.sysafen.filemanager.webstorage.Account;
import com.sysafen.filemanager.webstorage.database.WebFileManager;
import com.sysafen.officemanager.actioncontrol.uicontrol.UiCloudAccountListDialogFragment;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;

/**
 * Holds no instance state; every member is a static helper that works on the shared PoLink
 * folders, databases and preference files.
 */
public class PoLinkFileUtil 
{
	/**
	 * Tag for the PoSyncLogUtils debug lines written by the cache store methods.
	 */
	private static final String TAG = PoSyncLogUtils.makeLogTag(PoLinkFileUtil.class);


	/**
	 * mkdir creates only this one level, so the parent of PO_LINK_LOCAL_PATH must already exist;
	 * the boolean result is not checked.
	 */
	public static void initializePoLinkFileCachePath() {
		File oFolderPoLink = new File( FmFileDefine.PO_LINK_LOCAL_PATH );
		if ( ! oFolderPoLink.exists() )
			oFolderPoLink.mkdir();
	}

	/**
	 * Result is PO_LINK_LOCAL_PATH + strFileId + "/" + the name FmFileUtil.getFileName takes from
	 * strOriginPath; e.g. id "123" with name "report.docx" gives <root>123/report.docx. Only the
	 * folders are created, not the file.
	 */
	public static String makePoLinkTempPath(String strFileId, String strOriginPath) {

		String strCachePath = FmFileDefine.PO_LINK_LOCAL_PATH + strFileId + "/";

		// The root is created before its id subfolder because mkdir cannot create a missing
		// parent.
		File oFolderPoLink = new File( FmFileDefine.PO_LINK_LOCAL_PATH );
		if ( ! oFolderPoLink.exists() )
			oFolderPoLink.mkdir();

		File oFolderCache = new File( strCachePath );
		if ( ! oFolderCache.exists() )
			oFolderCache.mkdir();

		strCachePath += FmFileUtil.getFileName(strOriginPath);

		return strCachePath;
	}

	public static String makeCloudTempPath(int nCouldFolderNumber, String strOriginPath) {
		String strCloudRootPath = FmFileDefine.PO_LINK_LOCAL_PATH + "temp_downloadweb/";

		File oFolderPoLink = new File( FmFileDefine.PO_LINK_LOCAL_PATH );
		if ( ! oFolderPoLink.exists() )
			oFolderPoLink.mkdir();

		File oFolderCloudCache = new File( strCloudRootPath );
		if ( ! oFolderCloudCache.exists() )
			oFolderCloudCache.mkdir();

		String strCachePath = strCloudRootPath + nCouldFolderNumber + "/";

		File oFolderCache = new File( strCachePath );
		if ( ! oFolderCache.exists() )
			oFolderCache.mkdir();

		strCachePath += FmFileUtil.getFileName(strOriginPath);

		return strCachePath;
	}

	/**
	 * template 다운로드를 위한 임시 path 만들기
	 */
	public static String makePoLinkTemplateThumbPath(long nCouldTemplateNumber, String strOriginPath) {
		// Unlike the other builders, strOriginPath is appended as given rather than reduced to its
		// file name, so only a bare name lands directly in the template/<number>/ folder created
		// here.
		String strTemplatePath = FmFileDefine.PO_LINK_LOCAL_PATH + "template/" + nCouldTemplateNumber + "/";

		File oFolderPoLink = new File( FmFileDefine.PO_LINK_LOCAL_PATH );
		if ( ! oFolderPoLink.exists() )
			oFolderPoLink.mkdir();

		File strRootPath = new File( FmFileDefine.PO_LINK_LOCAL_PATH + "template/" );
		if ( ! strRootPath.exists() )
			strRootPath.mkdir();

		File oFolderCache = new File( strTemplatePath );
		if ( ! oFolderCache.exists() )
			oFolderCache.mkdir();

		return strTemplatePath + strOriginPath;
	}

	/**
	 * The file name is appended straight to POLINK_ENGINE_SAVE_TEMP_PATH, so the result lies
	 * inside that folder only when the constant ends with a separator.
	 */
	public static String makeEngineSaveTempPath(String strOriginPath){
		String strCachePath = FmFileDefine.POLINK_ENGINE_SAVE_TEMP_PATH;

		File oFolder = new File( FmFileDefine.POLINK_ENGINE_SAVE_TEMP_PATH );
		if ( ! oFolder.exists() )
			oFolder.mkdir();

		File oFolderCache = new File( strCachePath );
		if ( ! oFolderCache.exists() )
			oFolderCache.mkdir();

        strCachePath += FmFileUtil.getFileName(strOriginPath);

		return strCachePath;
	}

	/**
	 * Empties the folder that makeEngineSaveTempPath hands out paths in.
	 */
	public static void deleteEngineSaveTempPath(){
		FmFileUtil.deleteFileInFolder( FmFileDefine.POLINK_ENGINE_SAVE_TEMP_PATH );
	}

	//==========================================================================/
    // File Cache Store Method
    //==========================================================================/
    /*
     * po-link file cache 용 파일 비동기 작업
     */
    public static String storePoLinkFileCacheByAsyncTask( final String strFileId,
    													  final int nVersion,
    												 	  final String strSrcPath,
    												 	  final String strFileName)
    {
    	// The destination comes from PoLinkFileCacheUtil keyed by id and version. Equal source and
    	// destination return the path with no copy and no message; a missing source returns null,
    	// also with no message.
    	final String strFilePath = PoLinkFileCacheUtil.getCacheFilePath(strFileId, nVersion, strFileName);
    	if( strSrcPath.equals( strFilePath ) == true )
    		return strFilePath;

    	final File oSrcFile = new File( strSrcPath );
    	final File oDstFile = new File(strFilePath);
    	if( oSrcFile.exists() == false )
    		return null;

    	// The caller gets strFilePath back before this thread has copied anything, so the file
    	// there may be absent or partial until the handler message arrives; concurrent calls for
    	// the same file are not ordered.
    	new Thread(new Runnable() {
			@Override
			public void run() {

				PoSyncLogUtils.LOGD(TAG, "storePoLinkFileCache() start srcFile : "
						+ oSrcFile.getAbsolutePath() + " destFile : " + oDstFile.getAbsolutePath());

				// A result of 0 is treated as success by makeCacheCallbackMsg; any other value
				// produces the failure message.
				int nRet = FmFileUtil.copyFile(oSrcFile, oDstFile, null);

				PoSyncLogUtils.LOGD(TAG, "storePoLinkFileCache() end result : "
						+ nRet + " srcFile : " + oSrcFile.getAbsolutePath() + " destFile : " + oDstFile.getAbsolutePath());

				Message msg = makeCacheCallbackMsg(nRet, strFileId, nVersion, oSrcFile, oDstFile);
				// The handler is read when the copy finishes, not when the call was made, so the
				// message goes to whichever handler is registered then, and is dropped if none is.
				Handler oActBaseFileHandler = FmFileOperatorStatus.getHandler();
				if( oActBaseFileHandler != null )
					oActBaseFileHandler.sendMessage(msg);
			}
		}).start();

		return strFilePath;
    }
    
    /**
     * po-link file cache 용 파일 이동 or 복사
     */
    public static int storePoLinkCacheFile(final String strFileId,
    								 	   final String strSrcPath,
    								 	   final String strFileName,
    								 	   final boolean bKeepOriginFile)
    {
    	// This overload keys the destination by file id only, through makePoLinkTempPath, and
    	// reports revision 0. Equal paths return 0 and a missing source returns -22, in both cases
    	// without posting any message.
    	String strFilePath = makePoLinkTempPath(strFileId, strFileName );
    	if( strSrcPath.equals( strFilePath ) == true )
    		return 0;
    	
    	final File oSrcFile = new File( strSrcPath );
    	final File oDstFile = new File(strFilePath);
    	if( oSrcFile.exists() == false )
    		return -22;

    	PoSyncLogUtils.LOGD(TAG, "storePoLinkCacheFileBySyncTask() start srcFile : "
				+ oSrcFile.getAbsolutePath() + " destFile : " + oDstFile.getAbsolutePath() + " keep : " + bKeepOriginFile);
    	
    	int nResult = 0;
    	// With bKeepOriginFile true the source stays in place; otherwise moveFile takes it away,
    	// so the caller must not use strSrcPath afterwards.
    	if( bKeepOriginFile == true )
    		nResult = FmFileUtil.copyFile(oSrcFile, oDstFile, null);
    	else
    		nResult = FmFileUtil.moveFile(oSrcFile, oDstFile);

		PoSyncLogUtils.LOGD(TAG, "storePoLinkCacheFileBySyncTask() end result : "
				+ nResult + " srcFile : " + oSrcFile.getAbsolutePath() + " destFile : " + oDstFile.getAbsolutePath() + " keep : " + bKeepOriginFile);

    	// Unlike the async variant, the message is posted on the calling thread before the result
    	// is returned.
    	Message msg = makeCacheCallbackMsg(nResult, strFileId, 0, oSrcFile, oDstFile);
		Handler oActBaseFileHandler = FmFileOperatorStatus.getHandler();
		if( oActBaseFileHandler != null )
			oActBaseFileHandler.sendMessage(msg);

        return nResult;
    }
    
    public static int storePoLinkCacheFile(final String strFileId,
    								final int nVersion,
    								final String strSrcPath,
    								final String strFileName,
    								final boolean bKeepOriginFile)
    {
    	// Same flow as the overload above, but the destination comes from PoLinkFileCacheUtil with
    	// nVersion, and that version goes into the message as "revision".
    	String strFilePath = PoLinkFileCacheUtil.getCacheFilePath(strFileId, nVersion, strFileName);
    	if( strSrcPath.equals( strFilePath ) == true )
    		return 0;
    	
    	final File oSrcFile = new File( strSrcPath );
    	final File oDstFile = new File(strFilePath);
    	if( oSrcFile.exists() == false )
    		return -22;

    	PoSyncLogUtils.LOGD(TAG, "storePoLinkCacheFileBySyncTask() start srcFile : "
				+ oSrcFile.getAbsolutePath() + " destFile : " + oDstFile.getAbsolutePath() + " keep : " + bKeepOriginFile);
    	
    	int nResult = 0;
    	if( bKeepOriginFile == true )
    		nResult = FmFileUtil.copyFile(oSrcFile, oDstFile, null);
    	else
    		nResult = FmFileUtil.moveFile(oSrcFile, oDstFile);

		PoSyncLogUtils.LOGD(TAG, "storePoLinkCacheFileBySyncTask() end result : "
				+ nResult + " srcFile : " + oSrcFile.getAbsolutePath() + " destFile : " + oDstFile.getAbsolutePath() + " keep : " + bKeepOriginFile);

    	Message msg = makeCacheCallbackMsg(nResult, strFileId, nVersion, oSrcFile, oDstFile);
		Handler oActBaseFileHandler = FmFileOperatorStatus.getHandler();
		if( oActBaseFileHandler != null )
			oActBaseFileHandler.sendMessage(msg);

        return nResult;
    }

	/**
	 * po 포맷 파일을 캐시로 저장하는 메소드
	 * @param fileId 화일 아이디
	 * @param version 화일 버전
	 * @param cacheName 저장할 캐시 파일 이름
	 * @param fileContents 저장할 캐시 파일 내용
	 * @return 저장 성공 여부. 성공하면 0, 실패하면 -22
	 */
	public static int storePoFormatCacheFile ( final String fileId,
											   final  int version,
											   final  String cacheName,
											   final  String fileContents )
	{
		// Any existing cache file at the id/version/name path is deleted first. No handler message
		// is sent here, unlike in the copy and move methods.
		String cacheFilePath = PoLinkFileCacheUtil.getCacheFilePath( fileId, version, cacheName );

		if( FmFileUtil.isExist( cacheFilePath ) == true )
		{
			FmFileUtil.deleteFile( cacheFilePath );
		}

		try {
			FmFileUtil.writeStringToFile( cacheFilePath, fileContents );
		} catch ( IOException e) {
			// A write failure maps to -22, the same code the store methods return for a missing
			// source.
			return -22;
		}

		return 0;
	}
	
	public static int storeVMemoVoiceFile(PoVMemoDriveAPI oVMemoDriveAPI, String strMemoId, String strTempPath )
	{
		// The temp recording is moved, not copied, to the path supplied by the memo API; -22 means
		// the temp file is missing, otherwise moveFile's result is returned. No handler message is
		// posted.
		String strFilePath = oVMemoDriveAPI.getVMemoTextVoicePath(strMemoId);
		
		File oSrcFile = new File( strTempPath );
		File oDstFile = new File( strFilePath );
		if( oSrcFile.exists() == false )
			return -22;
		
		return FmFileUtil.moveFile(oSrcFile, oDstFile);
	}
	//==========================================================================/
    // File Cache Store Method
    //==========================================================================/
	private static Message makeCacheCallbackMsg(int nResult, String strFileId, int nVersion, File oOriginFile, File oCacheFile)
	{
		// what is 43 only for result 0 and 44 for any other value; e.g. a move returning 0 yields
		// 43 with cachePath set to the cache file.
		Message msg = Message.obtain();
		msg.what = (nResult == 0) ? 43 : 44;
		
		Bundle bundle = new Bundle();
		bundle.putString("fileId", strFileId);
		// Read after the operation, so on failure this is the length of whatever is at the
		// destination, 0 if nothing is there.
		bundle.putLong("filesize", oCacheFile.length());
		bundle.putLong("revision", nVersion);
		bundle.putString("fileName",
				FmFileUtil.getFileName(oCacheFile.getAbsolutePath()));
		// On failure cachePath carries the original file's path instead of the cache path, while
		// fileName is still taken from the cache file.
		bundle.putString("cachePath",
				(nResult == 0) ? oCacheFile.getAbsolutePath() : oOriginFile.getAbsolutePath());
		msg.setData(bundle);
		
		return msg;
	}

	/**
	 * PoLinkFileCache 삭제
	 */
	public static void deleteAllPoLinkFileCache(){
		// Removes the contents of the PoLink root, which holds the id folders, temp_downloadweb
		// and template trees built by the helpers above.
		FmFileUtil.deleteFileInFolder( FmFileDefine.PO_LINK_LOCAL_PATH );
	}

	/**
	 * Empties each store through its singleton; callers need only a Context, and the last two
	 * stores take none.
	 */
	public static void deleteAllDataBase(Context context){
		//Delete DataBase (The following)
		PoLinkDBManager.getInstance(context).deleteAll();
		PoLinkTaskLogDBManager.getInstance(context).deleteAll();
		PoLinkContactDBManager.getInstance(context).deleteAll();
		PoExternalRecentManager.getInstance(context).deleteAll();
		PoLinkSyncEventDBManger.getInstance(context).deleteAll();
		FmAutoRestoreDataBase.getInstance().deleteAll();
		SyncErrorReportingManager.getInstance().deleteAllReportingData();
	}

	/**
	 * Most files are cleared whole, but PoLink_COMMON_pref and the package's default preference
	 * file lose only the keys named here; their other keys survive this method.
	 */
	public static void deleteAllSharedPreference(Context context){
		//Delete SharedPreferences
		PoMessagingAddressLoader.saveContactInDb( context, false );
		PoMessagingAddressLoader.clearAddressSyncTime( context );

		POCloudPreferencesUtil.removeAllPreferences(context);

		// 비밀번호 초기화
		POAppPassPreferenceUtil.removeAllPreference( context );

		//userInfo
		SharedPreferences oPoUserInfoPrefs = context.getSharedPreferences("pouserinfo_pref", Context.MODE_PRIVATE);
		// commit writes synchronously, so the cleared user info is already on disk when the later
		// steps run.
		oPoUserInfoPrefs.edit().clear().commit();

		SharedPreferences.Editor oPOLinkEditor = context.getSharedPreferences( "Pref_save_polink", Context.MODE_PRIVATE ).edit();
		oPOLinkEditor.clear();
		oPOLinkEditor.commit();

		//자동 이메일 전송 유도 팝업
		PreferencesUtil.removeAllPreferences( context, "PO_SYNC_AUTO_SEND_MAIL_PREF" );

		PreferencesUtil.removeAllPreferences( context, "PO_COUPON_EXPIRED_DATE_pref" );

		//지금 Premium 으로 변경하고 혜택받아보세요. 배너 제거
		PreferencesUtil.removePreferences( context, "PoLink_COMMON_pref", "SAVE_AS_PREMIUM_BANNER_SHOW" );
		PreferencesUtil.removePreferences( context, "PoLink_COMMON_pref", "COMMON_LOCAL_UPLOAD_OPEN_NUMBER");
		// 오피스 문서 불러오기 배너
		PreferencesUtil.removePreferences( context, "PoLink_COMMON_pref", "COMMON_DOC_IMPORT_CARD_SHOW_TIME" );

		//클라우드 메인 토스트 : off
		PreferencesUtil.removeAllPreferences( context, "PO_HOME_CARD_REMOVE_PREF" );
		// ppt 설치 유도 팝업
		PreferencesUtil.removeAllPreferences(context, "sync_install_popup_preference" );
        // tab 편집 오픈 배너 : off
        PreferencesUtil.removeAllPreferences(context, "_edit_oss_banner" );

        // <package>_preferences is the file PreferenceManager uses by default; only these two keys
        // go here, while resetDefaultSharedPreferences clears the whole file.
        PreferencesUtil.removePreferences( context, context.getPackageName() + "_preferences", "warnningBanner" );
        PreferencesUtil.removePreferences( context, context.getPackageName() + "_preferences", "FavoriteIconClicCount" );
        // 문자 기반 자동 인증 ID
        PreferencesUtil.removeAllPreferences(context, "DIRECT_LOGIN_SMS_ID_PREF");

        // Airbridge preference 삭제
        PreferencesUtil.removeAllPreferences(context, "AIR_BRIDGE_PREF");

		// PO 서비스 유도 팝업 preference 삭제
		POSInducePreferencesUtil.removePOSInducePreference(context);

        AnnouncePrefUtil.removeAllPreferences(context);

        // polink cloud home 실행 유무 삭제
        PreferencesUtil.removePreferences(context, "PoLink_COMMON_pref", "COMMON_HOME_USED");
        // 새로운 알림 유무 첫진입시 발생하게 삭제
		PreferencesUtil.removeAllPreferences(context, "POLink_NEW_NOTICE_PREF" );
        PreferencesUtil.removeAllPreferences(context, "VOICE_MEMO_PREF" );

        //광고 노출건 삭제
		PreferencesUtil.removeAllPreferences(context, "AD_FREE_EDITOR_PREF");
	}
	
	/**
	 * The PoLink operator's running action is cancelled before drive ids, revisions, team, search
	 * and user data are cleared, so it does not keep working on state that is being reset. A null
	 * operator is skipped.
	 */
	public static void resetMemoryData(Context context){		
		//Cancel All
		FmFileOperator oFileOperator = FmFileDomain.instance().getOperator( FmOperationMode.PoLink );
		if( oFileOperator != null ){
			oFileOperator.cancelAction();
		}
		
		//Clear Data
		PoFriendOperator.getInstance().accountLogout();
		PoLinkTeamOperator.getInstance().resetTeamInfo();
		PoDriveSyncAPI.clearDriveId( context ); 
		PoDriveSyncAPI.clearDriveLastRevision( context );
		PODriveHelper.clearDrive();
		PoLinkDriveUtil.setInitailizedDriveData( false );
		PoLinkSearchManager.getInstance().resetSearchData();
		PoLinkUserInfo.getInstance().resetUserInfoData();
	}

	/**
	 * Runs the full teardown in a fixed order: databases, named preferences, default preferences,
	 * memory state, the file caches, then web storage.
	 */
	public static void resetAllPOData(Context context){
		
		//1. Delete DataBase
		deleteAllDataBase( context );
		
		//2. Delete SharedPreference
		deleteAllSharedPreference( context );
		
		//3. Reset Default SharedPreference
		resetDefaultSharedPreferences( context );
		
		//4. Reset Memory Data
		resetMemoryData( context );
		
		//5. Delete All FileCache and WebFile
		deleteAllPoLinkFileCache();
		clearApplicationCacheData(context);

		WebFileManager oWebFileDB = WebFileManager.getInstance(context);
		oWebFileDB.deleteAll();
		FmWebStorageAccount.clearData();

		// Releasing every operator and the API map after the memory reset means later use builds
		// new instances instead of reusing ones tied to the old account.
		FmFileDomain.instance().releaseAllOperator();
		FmOperationAPIFactory.releaseAPIMap();

		UiCloudAccountListDialogFragment.WebStorageAccountDatabaseAdapter database = 
				UiCloudAccountListDialogFragment.WebStorageAccountDatabaseAdapter.getInstance(context);
		
		// account 를 다시 생성해서 account DB에 target account type을 모두 DB에 저장한다.
		database.regenerateAccounts();
		
		// local 용 account 를 제외하고 모두 DB에서 삭제한다.
		List<Account> accountListFromDB = database.getAccounts();
		// Accounts are deleted through the database adapter rather than iterator.remove, so the
		// list being iterated is not changed; only accounts of type -2 stay in the table.
		Iterator<Account> accounts = accountListFromDB.iterator();
		while(accounts.hasNext())
		{
			Account accountTemp = accounts.next();
			if(accountTemp.getType() != -2) // LocalAccount 의 type은 -2 임.
			{
				database.deleteAccount(accountTemp);
			}
		}
	}

	/**
	 * Lighter than resetAllPOData: it keeps the external recent list, auto-restore data, default
	 * preferences, the web file database and the account table.
	 */
	public static void resetPODataBySwapGuestMode(Context context){

		//Delete DataBase
		PoLinkDBManager.getInstance(context).deleteAll();
		PoLinkTaskLogDBManager.getInstance(context).deleteAll();
		PoLinkContactDBManager.getInstance(context).deleteAll();
		PoLinkSyncEventDBManger.getInstance(context).deleteAll();

        SyncErrorReportingManager.getInstance().deleteAllReportingData();

		//Delete SharedPreference
		deleteAllSharedPreference( context );

		//Reset Memory Data
		resetMemoryData( context );

		//Delete All FileCache
		deleteAllPoLinkFileCache();
		clearApplicationCacheData(context);
	}

	public static void deleteTempData(){
		EStorageType oCurrStorageType = EStorageType.getLastAccessStorage();
		// The single & makes isExistUSB run whenever a storage type is set, even when it is not
		// USB. The net effect is that a last storage of USB with no USB present falls back to
		// Home.
		if( oCurrStorageType != null && oCurrStorageType.equals(EStorageType.USB) & ! FmFileUtil.isExistUSB() )
			EStorageType.setLastAccessStorage(EStorageType.Home);

		//Clear data
		PODriveHelper.clearDrive();
		FmFileDomain.instance().releaseAllOperator();
		PoLinkDriveUtil.setInitailizedDriveData( false );
	}
	
	public static void resetDefaultSharedPreferences(Context context){
		// Clears the entire default preference file, including the keys deleteAllSharedPreference
		// removes one by one.
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor oEditor = prefs.edit();
		oEditor.clear();
		oEditor.commit();
	}
	
	public static String getFileWeblinkUrl(FmFileItem oFile, boolean bShowComment){		
		String strFileId 	= "";
		String strBaseUrl	= "";

		strBaseUrl	= PoLinkHttpInterface.getInstance().getServerUrl();

		try {
			// The file id must parse as a long; a non-numeric or null id is caught and "" is
			// returned. Line breaks are stripped from the Base62 text before it goes into the URL.
			strFileId	= PoEncoder.getBase62Encode( Long.parseLong(oFile.m_strFileId) ).replaceAll("\\n|\\r", "");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}

		String strPermalink = "";
		if( bShowComment == true) {
			// e.g. encoded id "abc" gives <server>/d/abc?cmt=on, or <server>/d/abc without
			// comments.
			strPermalink = String.format("%s/%s/%s?%s", strBaseUrl, "d", strFileId, "cmt=on");
		}else{
			strPermalink = String.format("%s/%s/%s", strBaseUrl, "d", strFileId);
		}

		return strPermalink;
	}

	public static String getFileWeblinkUrlForChromeCast(boolean isMemo, String weblinkID, boolean bShowComment){
		String strFileId 	= "";

		String strBaseUrl	= "";

		strBaseUrl	= PoLinkHttpInterface.getInstance().getServerUrl();

		// Memo links use the textview segment and all others use fileview.
		String action = "fileview";
		if(isMemo){
			action = "textview";
		}
		try {
			// The weblink id is encrypted by PORSA instead of Base62-encoded; any exception,
			// including a null id, yields "".
			strFileId	= PORSA.getEncryptWeblinkId(weblinkID).replaceAll("\\n|\\r", "");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}

		String strPermalink = "";
		if( bShowComment == true) {
			strPermalink = String.format("%s/%s/%s?%s", strBaseUrl, action, strFileId, "cmt=on");
		}else{
			strPermalink = String.format("%s/%s/%s", strBaseUrl, action, strFileId);
		}
		return strPermalink;
	}

	public static void clearApplicationCacheData(Context context)
	{
		// Only the entries inside the cache directory are removed, and any top-level entry named
		// "lib" is kept along with the directory itself.
		File root = context.getCacheDir();

		if(root.exists())
		{
			String[] subPaths = root.list();
			for(String sub : subPaths)
			{
				if (!sub.equals("lib")) {
					deleteDir(new File(root, sub));
				}
			}
		}
	}

	/**
	 * Deletes depth first because File.delete removes a directory only when it is empty. The first
	 * child that fails stops the walk and returns false, leaving the remaining entries in place; a
	 * plain file is deleted directly.
	 */
	public static boolean deleteDir(File dir) {
		if (dir != null && dir.isDirectory()) {
			String[] children = dir.list();
			for (int i = 0; i < children.length; i++) {
				boolean success = deleteDir(new File(dir, children[i]));
				if (!success) {
					return false;
				}
			}
		}
		return dir.delete();
	}
}
