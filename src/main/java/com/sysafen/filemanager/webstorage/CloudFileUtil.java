/*
 * Bridges the service layer's PoServiceStorageType values and the web storage module's integer
 * service types, and starts uploads, updates and cancels on the shared web storage file operator.
 * The upload and update paths convert the storage type, select the matching account as current,
 * register the caller's Handler with FmFileOperatorStatus, and then hand a one-item list to the
 * operator. An unsupported storage type makes them return before any of that.
 */
package com.sysafen.filemanager.webstorage;

import android.content.Context;
import android.os.Handler;

import com.privenex.common.service.PoServiceInterface;
import com.privenex.common.service.PoServiceStorageType;
import com.sysafen.filemanager.FmFileDomain;
import com.sysafen.filemanager.FmFileItem;
import com.sysafen.filemanager.FmOperationMode;
import com.sysafen.filemanager.FmWebStorageAccount;
import com.sysafen.filemanager.operator.FmFileOperator;
import com.sysafen.filemanager.operator.FmFileOperatorStatus;
import com.sysafen.filemanager.webstorage.define.WSDefine;

import java.util.ArrayList;

public class CloudFileUtil
{
	public static int convertWSStorageType(PoServiceStorageType type)
	{
		// Any constant not listed, such as None, falls out of the switch and yields -1; the type
		// must not be null, because switching on a null enum throws NullPointerException.
		switch (type)
		{
		case DropBox: return WSDefine.ServiceType.WS_DROPBOX;
		case Google : return WSDefine.ServiceType.WS_GOOGLE;
		case BoxNet : return WSDefine.ServiceType.WS_BOXNET;
		case OneDrive : return WSDefine.ServiceType.WS_ONEDRIVE;
		case SugarSync : return WSDefine.ServiceType.WS_SUGARSYNC;
		case WebDav : return WSDefine.ServiceType.WS_WEBDAV;
		case UCloud : return WSDefine.ServiceType.WS_UCLOUD;
		case Frontia : return WSDefine.ServiceType.WS_FRONTIA;
		case Vdisk : return WSDefine.ServiceType.WS_VDISK;
		case Amazon_Cloud : return WSDefine.ServiceType.WS_AMAZON_CLOUD;
		}
		
		return -1;
	}
	
	public static PoServiceStorageType convertPoServiceStorageType(int WSType)
	{
		// Inverse of convertWSStorageType: for example, WS_GOOGLE maps back to Google, and any
		// integer without a match gives None.
		if (WSType == WSDefine.ServiceType.WS_DROPBOX)
			return PoServiceStorageType.DropBox;
		else if (WSType == WSDefine.ServiceType.WS_GOOGLE)
			return PoServiceStorageType.Google;
		else if (WSType == WSDefine.ServiceType.WS_BOXNET)
			return PoServiceStorageType.BoxNet;
		else if (WSType == WSDefine.ServiceType.WS_ONEDRIVE)
			return PoServiceStorageType.OneDrive;
		else if (WSType == WSDefine.ServiceType.WS_SUGARSYNC)
			return PoServiceStorageType.SugarSync;
		else if (WSType == WSDefine.ServiceType.WS_WEBDAV)
			return PoServiceStorageType.WebDav;
		else if (WSType == WSDefine.ServiceType.WS_UCLOUD)
			return PoServiceStorageType.UCloud;
		else if (WSType == WSDefine.ServiceType.WS_FRONTIA)
			return PoServiceStorageType.Frontia;
		else if (WSType == WSDefine.ServiceType.WS_VDISK)
			return PoServiceStorageType.Vdisk;
		else if (WSType == WSDefine.ServiceType.WS_AMAZON_CLOUD)
			return PoServiceStorageType.Amazon_Cloud;
		else
			return PoServiceStorageType.None;
	}
	
	public static void cloudFileUpload(Context context, FmFileItem item, String path, PoServiceInterface.PoServiceStorageData serviceData, Handler handler)
	{
		int webStorageType = convertWSStorageType(serviceData.getServiceStorageType());
		if (webStorageType == -1)
			return;
		
		// The account must be made current before the operator runs, since the operator call is
		// not given the account directly.
		int accountIndex = FmWebStorageAccount.findAccountIndex(context, serviceData.getStorageAccountId(), webStorageType);
		FmWebStorageAccount.setCurrentAccount(context, accountIndex);
		
		// A null or empty target path is replaced with the root "/"; cloudFileUpdate has no such
		// default and passes its path unchanged.
		if(path == null || path.length() < 1 )
			path = "/";
		
		ArrayList<FmFileItem> arrayMaker = new ArrayList<FmFileItem>();
		arrayMaker.add(item);
		
		FmFileDomain domain = FmFileDomain.instance();
		FmFileOperator operator = domain.getOperator(FmOperationMode.WebStorage);
		// Reuses the domain's existing WebStorage operator and creates one only when none exists
		// yet.
		operator = (operator == null) ? domain.createOperator(context, FmOperationMode.WebStorage) : operator;
		// The handler is stored before the upload starts, so progress messages sent during it,
		// such as those WebStorageDataReceiver posts, reach this caller.
		FmFileOperatorStatus.setHandler(handler);
		operator.upload(arrayMaker, path);
	}
	
	public static void cloudFileUpdate(Context context, FmFileItem item, String path, PoServiceInterface.PoServiceStorageData serviceData, Handler handler)
	{
		int webStorageType = convertWSStorageType(serviceData.getServiceStorageType());
		if (webStorageType == -1)
			return;
		
		int accountIndex = FmWebStorageAccount.findAccountIndex(context, serviceData.getStorageAccountId(), webStorageType);
		FmWebStorageAccount.setCurrentAccount(context, accountIndex);
		
		ArrayList<FmFileItem> arrayMaker = new ArrayList<FmFileItem>();
		arrayMaker.add(item);
		
		FmFileDomain domain = FmFileDomain.instance();
		FmFileOperator operator = domain.getOperator(FmOperationMode.WebStorage);
		operator = (operator == null) ? domain.createOperator(context, FmOperationMode.WebStorage) : operator;
		FmFileOperatorStatus.setHandler(handler);
		operator.update(arrayMaker, path);
	}
	
	public static void cloudFileCancel (Context context)
	{
		FmFileDomain domain = FmFileDomain.instance();
		FmFileOperator operator = domain.getOperator(FmOperationMode.WebStorage);
		
		// Only an existing operator is cancelled; when none has been created yet, the call does
		// nothing.
		if(operator != null)
			operator.cancelAction();
	}
}
