/*
 * A process-wide registry that caches one FmFileOperator per FmOperationMode and tracks the last
 * non-folder operator as the current one. getOperator checks the cache and falls back to
 * createOperator with the application context; both set the current operator unless the mode is a
 * folder mode. releaseAllOperator releases and drops every cached operator, and operators are then
 * rebuilt on demand. initializeAllOperator only resets the path of each cached operator.
 */
package com.sysafen.filemanager;

import android.content.Context;

import com.privenex.CommonContext;
import com.sysafen.filemanager.operator.FmCoworkShareFileOperator;
import com.sysafen.filemanager.operator.FmFavoriteFileOperator;
import com.sysafen.filemanager.operator.FmFileOperator;
import com.sysafen.filemanager.operator.FmLocalFileOperator;
import com.sysafen.filemanager.operator.FmLocalRecentFileOperator;
import com.sysafen.filemanager.operator.FmNewShareFileOperator;
import com.sysafen.filemanager.operator.FmPoDriveFileOperator;
import com.sysafen.filemanager.operator.FmPoSearchFileOperator;
import com.sysafen.filemanager.operator.FmWebFileOperator;
import com.sysafen.filemanager.operator.FmZipFileOperator;

import java.util.HashMap;
import java.util.Iterator;

public class FmFileDomain
{
	/**
	 * The single shared instance, created on the first call to instance().
	 */
	private static FmFileDomain g_oFmFileDomain = null;
	/**
	 * Each mode gets its own entry, so LocalStorage and LocalUSB, for example, each hold a
	 * separate FmLocalFileOperator(ctx, false).
	 */
	private HashMap<FmOperationMode, FmFileOperator> mOperatorMap = new HashMap<FmOperationMode, FmFileOperator>();
	/**
	 * The last operator requested for a non-folder mode; null before any request and after
	 * releaseAllOperator.
	 */
	private FmFileOperator m_oCurrentOperator;

	private FmFileDomain()
	{
	}

	public static FmFileDomain instance()
	{
		if(g_oFmFileDomain==null)
		{
			g_oFmFileDomain = new FmFileDomain();
		}
		return g_oFmFileDomain;
	}

	public FmFileOperator getOperator(FmOperationMode a_nOperationMode)
	{
		FmFileOperator oOperator = mOperatorMap.get(a_nOperationMode);
		if(oOperator == null) {
			// createOperator also stores the new operator in the map.
			oOperator = createOperator(CommonContext.getApplicationContext(), a_nOperationMode);
		}

		// Folder modes are returned but never become current, so requesting a folder operator
		// leaves the browsing operator in place.
		if(oOperator != null && !a_nOperationMode.isFolderMode()) {
		    m_oCurrentOperator = oOperator;
		}
		return oOperator;
	}

	/**
	 * Returns a cached operator unchanged, without touching m_oCurrentOperator. Otherwise it
	 * builds one by mode, passing false for the plain local, web and drive modes and true for
	 * their folder modes. A mode not in the switch leaves oOperator null, and that null is stored
	 * and returned.
	 */
	public FmFileOperator createOperator(Context a_oCtx, FmOperationMode a_nOperationMode)
	{
		FmFileOperator oOperator = mOperatorMap.get(a_nOperationMode);
		if(oOperator != null) {
			return oOperator;
		}

		switch(a_nOperationMode)
		{
		case LocalStorage:
		case LocalExtSDcard:
		case LocalUSB:
			oOperator = new FmLocalFileOperator(a_oCtx, false);
			break;

		case LocalStorageFolder:
			oOperator = new FmLocalFileOperator(a_oCtx, true);
			break;

		case Recent:
			oOperator = new FmLocalRecentFileOperator(a_oCtx);
			break;

		case NewShare:
			oOperator = new FmNewShareFileOperator(a_oCtx);
			break;

		case CoworkShare:
			oOperator = new FmCoworkShareFileOperator( a_oCtx );
			break;

		case Favorite:
			oOperator = new FmFavoriteFileOperator(a_oCtx);
			break;

		case Zip:
			oOperator = new FmZipFileOperator(a_oCtx);
			break;

		case WebStorage:
			oOperator = new FmWebFileOperator(a_oCtx, false);
			break;

		case WebStorageFolder:
			oOperator = new FmWebFileOperator(a_oCtx, true);
			break;

		case PoLink:
			oOperator = new FmPoDriveFileOperator(a_oCtx, false);
			break;

		case PoLinkFolder:
			oOperator = new FmPoDriveFileOperator(a_oCtx, true);
			break;

		case Search:
            oOperator = new FmPoSearchFileOperator( a_oCtx );
			break;

		case LocalExtSDCardFolder:
			oOperator = new FmLocalFileOperator( a_oCtx, true );
			break;

		case LocalUSBFolder:
			oOperator = new FmLocalFileOperator( a_oCtx, true );
			break;
		}

		mOperatorMap.put(a_nOperationMode, oOperator);

		if(!a_nOperationMode.isFolderMode()) {
            m_oCurrentOperator = oOperator;
        }
		return oOperator;
	}

	/**
	 * Calls release on each cached operator, then empties the map and clears the current operator.
	 */
	public void releaseAllOperator(){
		Iterator<FmOperationMode> iterator=mOperatorMap.keySet().iterator();
		while(iterator.hasNext())
		{
			FmOperationMode oKey = iterator.next();
			FmFileOperator oOperator = mOperatorMap.get(oKey);
			oOperator.release();
		}
		mOperatorMap.clear();
		m_oCurrentOperator = null;
	}

	public FmFileOperator getCurrentOperator() {
	    return m_oCurrentOperator;
	}

	/**
	 * Resets each cached operator's path without removing it; modes that have no operator yet are
	 * unaffected.
	 */
	public void initializeAllOperator() {
		Iterator<FmOperationMode> iterator=mOperatorMap.keySet().iterator();
		while(iterator.hasNext())
		{
			FmOperationMode oKey = iterator.next();
			FmFileOperator oOperator = mOperatorMap.get(oKey);
			oOperator.initializePath();
		}
	}
}
