/*
 * Hands out one shared IFmFileOperationAPI per FmOperationApiType. Each instance is built lazily
 * from the given Context on first request and cached in a static map until releaseAPIMap clears
 * it. The built APIs report back through IOperationEventListener. Only PoLink, Recent, Share,
 * CoWorkShare and Favorite have a case; any other constant yields null.
 */
package com.sysafen.filemanager.driveapi;

import android.content.Context;

import com.privenex.httpmodule.resultdata.IPoResultData;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkDelete;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkHide;
import com.sysafen.filemanager.FmFileItem;
import com.sysafen.filemanager.driveapi.cowork.PoCoworkShareFileOperatorAPI;
import com.sysafen.filemanager.driveapi.favorite.PoFavoriteFileOperatorAPI;
import com.sysafen.filemanager.driveapi.recent.PoRecentFileOperatorAPI;
import com.sysafen.filemanager.driveapi.sync.PoDriveSyncAPI;
import com.sysafen.filemanager.operator.FmFolderStatusData;
import com.sysafen.filemanager.operator.FmNewShareFileOperatorAPI;
import com.sysafen.filemanager.operator.FmOperationApiType;

import java.util.HashMap;

public class FmOperationAPIFactory {

	/**
	 * Keeps the first instance built for each type, so a Context passed on later calls for that
	 * type is ignored until the map is cleared.
	 */
	private static HashMap<FmOperationApiType, IFmFileOperationAPI> sAPIMap = new HashMap<FmOperationApiType, IFmFileOperationAPI>();
	
	/**
	 * Callbacks the APIs send to their registered listeners. In PoCoworkShareFileOperatorAPI,
	 * onResult gets result_code 1 on its success paths and 2 on a failed get, plus a request code
	 * telling which call finished.
	 */
	public interface IOperationEventListener {
		public void onResult(FmOperationApiType type, int result_code, int request_code, int value);
		public void onInitState(FmOperationApiType type);
		public void onUpdate(FmOperationApiType type);
		public void onDownload(FmOperationApiType type, String strFileId, IPoResultData result);
		public void onFolderStatusChanged(FmFolderStatusData folderStatusData, FmFileItem item);
		public void onCoworkDeleteResult(PoResultCoworkDelete result);
		public void onCoworkHideResult(PoResultCoworkHide result);
		public void onDriveCapacityChanged();
		public void onExceedCapacityStatusChanged(boolean bExceedCapacity);
		public void onDownloadProgress(FmOperationApiType type, String strFileId, long progress);
		public void onContentUsageChanged();
		public void onContentUsageExceedStatusChanged(boolean isExceed);
	}
	
	/**
	 * Builds and stores an instance only when the map has none for the type, so repeated calls
	 * return the same object; e.g. two calls with Recent yield one PoRecentFileOperatorAPI.
	 */
	public static IFmFileOperationAPI getOperationAPI(Context context, FmOperationApiType eOperationType) {
		
		IFmFileOperationAPI api = null;
		
		switch (eOperationType) {
		
			case PoLink:
				api = sAPIMap.get(eOperationType);
				
				if(api == null) {
					api = new PoDriveSyncAPI(context);
					sAPIMap.put(eOperationType, api);
				}
				
				return api;
				
			case Recent:
				api = sAPIMap.get(eOperationType);
				
				if(api == null) {
					api = new PoRecentFileOperatorAPI(context);
					sAPIMap.put(eOperationType, api);
				}
				
				return api;
				
			case Share:
				api = sAPIMap.get(eOperationType);
				
				if(api == null) {
					api = new FmNewShareFileOperatorAPI(context);
					sAPIMap.put(eOperationType, api);
				}
				
				return api;
				
			case CoWorkShare:
				api = sAPIMap.get(eOperationType);
				
				if(api == null) {
					api = new PoCoworkShareFileOperatorAPI(context);
					sAPIMap.put(eOperationType, api);
				}
				
				return api;
				
			case Favorite:
				api = sAPIMap.get(eOperationType);
				
				if(api == null) {
					api = new PoFavoriteFileOperatorAPI(context);
					sAPIMap.put(eOperationType, api);
				}
				
				return api;
		}

		// Reached for every enum constant without a case above, so callers must handle null.
		return null;
		
	}
	
	/**
	 * After this, the next getOperationAPI call for each type builds a new instance with the
	 * Context then given.
	 */
	public static void releaseAPIMap() {
		sAPIMap.clear();
	}
}
