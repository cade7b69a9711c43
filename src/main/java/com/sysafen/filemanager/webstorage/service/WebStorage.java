/*
 * Keeps one process-wide cache of WebStorageData sessions. Each key is the storage name at a given
 * index of WebStorageAPI's WSNameList, joined to the account name with "<!!>". login and logOut
 * fetch or create the entry and then hand the call to it, createData fills an entry from a saved
 * token, and getData, removeData and clearData read or drop entries.
 */
package com.sysafen.filemanager.webstorage.service;

import android.content.Context;

import com.sysafen.filemanager.webstorage.WebStorageAPI;
import com.sysafen.filemanager.webstorage.WebStorageException;
import com.sysafen.filemanager.webstorage.objects.WebStorageData;

import java.io.File;
import java.util.HashMap;

import org.apache.http.auth.AuthenticationException;

public class WebStorage {
	
	/**
	 * Created eagerly when the class loads, so the constructor's directory step runs at that
	 * point.
	 */
	private static final WebStorage instance = new WebStorage(); 
	
	private HashMap<String, WebStorageData> wsDataMap = new HashMap<String, WebStorageData>();
	
	private WebStorage() {	
		// for directory
		File temp = new File("/sdcard/.temp/");
		if(!temp.exists()) {
			temp.mkdirs();
		}
	}
	
	public static WebStorage getInstance() {
		return instance;
	}
	
	public WebStorageData login(Context context, String name, String pwd,
			int wsIndex) throws AuthenticationException, WebStorageException {
		
		String wsName = WebStorageAPI.getInstance().WSNameList.get(wsIndex);
		// For example, name "user1" at an index whose list entry is "S1" gives the key
		// "S1<!!>user1"; the same name on another storage gets a separate entry.
		String key = wsName + "<!!>" + name;
		
		WebStorageData storageData = wsDataMap.get(key);
		if (storageData == null) {
			storageData = new WebStorageData();
		}
		// The entry is stored before login runs, so it stays cached even when login throws.
		wsDataMap.put(key, storageData);
	
		// login
		storageData.login(context, name, pwd, wsIndex);

		return storageData;
	}
	
	public WebStorageData logOut(Context context, String name, String pwd,
			int wsIndex) throws AuthenticationException, WebStorageException {
		
		String wsName = WebStorageAPI.getInstance().WSNameList.get(wsIndex);
		String key = wsName + "<!!>" + name;
		
		WebStorageData storageData = wsDataMap.get(key);
		if (storageData == null){
			storageData = new WebStorageData();
		}
			
		wsDataMap.put(key, storageData);
		
		// logout
		storageData.logout(context, name, pwd, wsIndex);
		
		return storageData;
	}

	public WebStorageData createData(String name, String key, String token, int wsIndex) {
		
		// Unlike login and logOut, this method returns null for an empty list or an out-of-range
		// index instead of calling get.
		if(WebStorageAPI.getInstance().WSNameList == null || WebStorageAPI.getInstance().WSNameList.size() == 0) {
			return null;
		} else if(wsIndex >= WebStorageAPI.getInstance().WSNameList.size() || wsIndex < 0) {
			return null;
		}
		
		String wsName = WebStorageAPI.getInstance().WSNameList.get(wsIndex);
		String wsKey = wsName + "<!!>" + name;
		
		WebStorageData storageData = wsDataMap.get(wsKey);
		if (storageData == null) {
			storageData = new WebStorageData();
		}
		
		storageData.setUserInfo(wsIndex, name);
		storageData.setAuthToken(key, token);
		// WSActionList is read at the same index as WSNameList, so the two lists have to stay
		// aligned.
		storageData.setAction(WebStorageAPI.getInstance().WSActionList.get(wsIndex));
		
		wsDataMap.put(wsKey, storageData);
		
		return storageData;
	}

	public WebStorageData getData(int wsIndex, String name) {
		
		if(WebStorageAPI.getInstance().WSNameList == null || WebStorageAPI.getInstance().WSNameList.size() == 0) {
			return null;
		} else if(wsIndex >= WebStorageAPI.getInstance().WSNameList.size() || wsIndex < 0) {
			return null;
		} else if(name == null) {
			return null;
		}
		
		String wsName = WebStorageAPI.getInstance().WSNameList.get(wsIndex);
		String wsKey = wsName + "<!!>" + name;
		
		// Null means an invalid index, a null name or no entry yet, and callers cannot tell which
		// of these happened.
		return wsDataMap.get(wsKey);
	}

	public void removeData(int wsIndex, String name) {
		
		if(WebStorageAPI.getInstance().WSNameList == null || WebStorageAPI.getInstance().WSNameList.size() == 0) {
			return;
		} else if(wsIndex >= WebStorageAPI.getInstance().WSNameList.size() || wsIndex < 0) {
			return;
		}
		
		String wsName = WebStorageAPI.getInstance().WSNameList.get(wsIndex);
		String wsKey = wsName + "<!!>" + name;
		
		wsDataMap.remove(wsKey);
	}

	public void clearData() {
		wsDataMap.clear();
	}
}
