/*
 * Decides whether a path needs Storage Access Framework write access, and shows a dialog that
 * cannot be cancelled and asks the user to grant it. Confirming starts the SAF folder request with
 * request code 300 for the SD card or 400 for USB, then shows a toast. Help opens an external
 * browser page, and cancel shows a toast. Both of those refresh the drive folder list of the host
 * activity, if it is one of the known types. isNeedSafOnUsb returns false unconditionally, so only
 * the SD-card check can report that SAF is needed.
 */
package com.privenex.office.saf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.WindowManager;
import android.widget.Toast;

import com.zaldavan.common.SaveAndCloseActivity;
import com.privenex.common.dialog.DialogListener;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.office.common.UxDocEditorBase;
import com.privenex.util.DeviceUtil;
import com.privenex.util.PoLinkServiceUtil;
import com.sysafen.filemanager.ExtStorageUtils;
import com.sysafen.filemanager.FmFileDefine;
import com.sysafen.officemanager.actioncontrol.uicontrol.common.UiFileSaveActivity;
import com.sysafen.officemanager.customtext.UxTextEditorActivity;
import com.sysafen.officemanager.docviewer.UxPdfViewerActivity;
import com.officedocument.word.docx.document.viewer.R;

public class SafHelper {
	
	/**
	 * The SD and USB prompts use different request codes (300 and 400), so the activity result can
	 * be matched to the prompt that asked for it.
	 */
	public static final int REQ_WRITE_URI_PERMISSION = 300;
	public static final int REQ_WRITE_URI_PERMISSION_USB = 400;
	
	private SafHelper(){}
	
	/**
	 * True only on Lollipop or later, when the SD card path is known and occurs anywhere in path
	 * (a substring match, not a prefix check). A null path or a null SD root gives false.
	 */
	public static boolean isNeedSafOnSd(String path){
		if(path == null)
			return false;
		
		//Lollipop 이상에서 SD카드 경로일 때만 SAF 필요
		if(DeviceUtil.isOverLollipop() && FmFileDefine.SD_CARD_PATH() != null && path.contains(FmFileDefine.SD_CARD_PATH())){
			return true;
		}else{
			return false;
		}
	}
	
	public static boolean isNeedSafOnUsb(String path){
		
		return false;
	}
		
	public static void showNeedToExtSDCardWritePermission(final Activity activity, boolean isReSelect){
		if(activity == null || activity.isFinishing()) return;
		
		String msg;
		// isReSelect picks the message for choosing the folder again instead of the one for a
		// first grant.
		if(isReSelect == false){
			msg = activity.getString(R.string.saf_permission_get_dialog_msg);
		}else{
			msg = activity.getString(R.string.saf_permission_reselect_dialog_msg);
		}
		// In the listener, a set bDontAsk leads to the request branch and a set bCheck to the help
		// branch. Any other click is handled as cancel.
		Dialog oDlg = DlgFactory.createCustomDialog(activity, null, R.drawable.popup_ico_warning, msg, activity.getString(R.string.confirm_write_permission), activity.getString(android.R.string.cancel), activity.getString(R.string.string_localfilelist_mainmenu_help), false,new DialogListener() {
			public void onClickDialogItem(boolean bDontAsk, boolean bPush, boolean bCheck, int nHelpId) {
				
				if(bDontAsk) {
					ExtStorageUtils.requestExtSDcardUriWithSAF(activity, REQ_WRITE_URI_PERMISSION);
					Toast.makeText(activity, activity.getString(R.string.saf_permission_ok_toast_msg), Toast.LENGTH_LONG).show();
					//Ok
				}else if(bCheck){
					//external browser help for Granting ExtSdcard
					PoLinkServiceUtil.openUrlInExternalBrowser(PoLinkServiceUtil.getHelpGrantExtSdcardUrl(), true);
					refreshPODriveFolderList(activity);
				}else{
					//Cancel
					Toast.makeText(activity, activity.getString(R.string.saf_permission_cancel_toast_msg), Toast.LENGTH_LONG).show();
					refreshPODriveFolderList(activity);
				}
			}});
		
		// Back and outside touches cannot dismiss the dialog, so the user must pick one of its
		// buttons.
		oDlg.setCancelable(false);
		
		// show() throws BadTokenException when the activity window is no longer valid. It is
		// caught so the caller carries on without the dialog, but the dismiss listener is still
		// attached.
		try{
			oDlg.show();
		}catch(WindowManager.BadTokenException e){
			
		}
		oDlg.setOnDismissListener( new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				
			}
		});
	}
	
	/**
	 * Same flow as the SD-card dialog, except that confirming requests with
	 * REQ_WRITE_URI_PERMISSION_USB (400).
	 */
	public static void showNeedToUSBWritePermission(final Activity activity, boolean isReSelect){
		if(activity == null || activity.isFinishing()) return;
		
		String msg;
		if(isReSelect == false){
			msg = activity.getString(R.string.saf_permission_get_dialog_msg);
		}else{
			msg = activity.getString(R.string.saf_permission_reselect_dialog_msg);
		}
		Dialog oDlg = DlgFactory.createCustomDialog(activity, null, R.drawable.popup_ico_warning, msg, activity.getString(R.string.confirm_write_permission), activity.getString(android.R.string.cancel), activity.getString(R.string.string_localfilelist_mainmenu_help), false,new DialogListener() {
			public void onClickDialogItem(boolean bDontAsk, boolean bPush, boolean bCheck, int nHelpId) {
				
				if(bDontAsk){
					ExtStorageUtils.requestExtSDcardUriWithSAF(activity, REQ_WRITE_URI_PERMISSION_USB);
					Toast.makeText(activity, activity.getString(R.string.saf_permission_ok_toast_msg), Toast.LENGTH_LONG).show();
				} else if(bCheck) {
					//external browser help for Granting ExtSdcard
					PoLinkServiceUtil.openUrlInExternalBrowser(PoLinkServiceUtil.getHelpGrantExtSdcardUrl(), true);
					refreshPODriveFolderList(activity);
				}else{
					Toast.makeText(activity, activity.getString(R.string.saf_permission_cancel_toast_msg), Toast.LENGTH_LONG).show();
					refreshPODriveFolderList(activity);
				}
			}});

		oDlg.setCancelable(false);

		try {
			oDlg.show();
		} catch (WindowManager.BadTokenException e) {

		}

		oDlg.setOnDismissListener( new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {

			}
		});
	}
	
	/**
	 * Tries the activity types in order and calls the first match. An activity of any other type
	 * is left untouched.
	 */
	public static void refreshPODriveFolderList(Activity activity) {
		if ( activity instanceof UxDocEditorBase ) {
			((UxDocEditorBase)activity).refreshPODriveFolderList();
		} else if ( activity instanceof SaveAndCloseActivity ) {
			((SaveAndCloseActivity)activity).refreshPODriveFolderList();
		} else if ( activity instanceof UiFileSaveActivity ) {
			((UiFileSaveActivity)activity).refreshPODriveFolderList();
		} else if ( activity instanceof UxTextEditorActivity ) {
			((UxTextEditorActivity)activity).refreshPODriveFolderList();
		} else if ( activity instanceof UxPdfViewerActivity ) {
			((UxPdfViewerActivity)activity).refreshPODriveFolderList();
		}
	}
}
