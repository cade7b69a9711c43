/*
 * Maps numeric document extension types, and a few other features, to Activity classes by building
 * a fully qualified class name and loading it with Class.forName. Each resolver returns null when
 * there is no name for the input or the class cannot be loaded, except the Chrome Cast resolver,
 * which throws. Editors that are compiled in are named through their class literals, while the
 * file tree, launcher, Chrome Cast and voice memo screens are named only by string. Those
 * string-named classes load only if they are present at run time.
 */
package com.zaldavan.external;

import com.privenex.office.evengine.E;
import com.sysafen.officemanager.customtext.TextEditActivity;
import com.sysafen.officemanager.docviewer.UxPdfViewerActivity;
import com.sysafen.officemanager.docword.WordEditActivity;
import com.sysafen.officemanager.excel.SheetEditActivity;
import com.sysafen.officemanager.hwp.UxHwpEditorActivity;
import com.sysafen.officemanager.powerpoint.SlideEditActivity;
import com.sysafen.officemanager.powerpoint.SlideShowActivity;
import com.privenex.CommonContext;
import com.privenex.util.DeviceUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class External implements E.EV_DOCEXTENSION_TYPE {
	
	public static final String UX_SAVE_AND_CLOSE_ACTIVITY = "com.zaldavan.common.SaveAndCloseActivity";
	private static final String mClassNamePrefix = "com.zaldavan.";
	
	
	/**
	 * <pre>
	 * get Activity by extension type.
	 * </pre>
	 * 
	 * @param extensionType 확장자 타입
	 * 
	 * @return Class<?> 각 OfficeManager Activity
	 */
	public static Class<?> getActivityClassByExtensionType(int extensionType) {
		
    	// sPath stays null for any extension type not listed below, and in that case the method
    	// returns null.
    	String sPath = null;

		switch (extensionType) {
		// Word, 한글 Edit
		case 4 :
		case 24 :
		case 37 :
		case 38 :
		case 45 :
		case 49 :
			// getCanonicalName returns null only for local, anonymous or array classes, so the
			// literal fallback name is used only in that case.
			sPath = WordEditActivity.class.getCanonicalName() != null ? WordEditActivity.class.getCanonicalName() : "com.sysafen.officemanager.docword.WordEditActivity";
	    	break;	
		case 11:
		case 30:
		case 31:
			sPath = UxHwpEditorActivity.class.getCanonicalName() != null ? UxHwpEditorActivity.class.getCanonicalName() : "com.sysafen.officemanager.hwp.HwpEditActivity";
			break;
		// PDF
		case 17:
			sPath = UxPdfViewerActivity.class.getCanonicalName() != null ? UxPdfViewerActivity.class.getCanonicalName() : "com.sysafen.officemanager.docviewer.PdfViewActivity";
			break;
		// PowerPoint Edit
		case 26:
		case 36:
			sPath = SlideShowActivity.class.getCanonicalName() != null ? SlideShowActivity.class.getCanonicalName() : "com.sysafen.officemanager.powerpoint.SlideShowActivity";
			break;
		case 18:
		case 19:
		case 39:
		case 40:
		case 47:
			sPath = SlideEditActivity.class.getCanonicalName() != null ? SlideEditActivity.class.getCanonicalName() :  "com.sysafen.officemanager.powerpoint.SlideEditActivity";
			break;

		// Excel Edit
		case 20 :
		case 25:
		case 41:
		case 42:
		case 46:
			sPath = SheetEditActivity.class.getCanonicalName() != null ? SheetEditActivity.class.getCanonicalName() : "com.sysafen.officemanager.excel.SheetEditActivity";
			break;
			
		// Text Edit
		case 21:
		case 43:
			sPath = TextEditActivity.class.getCanonicalName() != null ? TextEditActivity.class.getCanonicalName() : "com.sysafen.officemanager.customtext.TextEditActivity";
			break;

		// File tree
		case 23:
			// Named only by string, so it resolves only if the class exists at run time; otherwise
			// the lookup below fails and null is returned.
			sPath = "com.sysafen.filemanager.FmFileTreeListActivity";
			break;

		// Voice memo
		case 50:
		case 51:
			sPath = "com.privenex.office.voicememo.UxVMemoEditorActivity";
			break;
					
		default:
			break;
		}

		try {
			// Any exception from loading the class, including ClassNotFoundException, is
			// swallowed, and null is returned instead.
			return sPath != null ? Class.forName(sPath) : null;
		} catch (Exception ex) {
		}
		
		return null;
	}
	
	
	/**
	 * <pre>
	 * Launcher에서 사용하는 Activity Return.
	 * </pre>
	 * 
	 * @return Arraylist<String> Avaliable Activity
	 */
	public static ArrayList<String> getAvailableLauncherActivity() {
		// Holds the seven editor and viewer canonical names in a fixed order. Wrapping them in a
		// new ArrayList gives the caller a resizable list instead of the fixed-size one from
		// Arrays.asList.
		ArrayList<String> listActivity = new ArrayList<String>(Arrays.asList(WordEditActivity.class.getCanonicalName(),
				UxHwpEditorActivity.class.getCanonicalName(),
				TextEditActivity.class.getCanonicalName(),
				UxPdfViewerActivity.class.getCanonicalName(),
				SlideEditActivity.class.getCanonicalName(),
				SlideShowActivity.class.getCanonicalName(),
				SheetEditActivity.class.getCanonicalName()));
		return listActivity;
	}
	
	/**
	 * <pre>
	 * FileManager Launcher 정의.
	 * </pre>
	 * 
	 * @return com.sysafen.filemanager.OfficeLauncherActivity
	 */
	public static Class<?> getFmLauncherClass() {
		try {
			// Returns null when the launcher class is not present.
			return Class.forName("com.sysafen.filemanager.OfficeLauncherActivity");
		} catch (Exception e) {
			return null;
		}
	}
	
	/* Google Service Module */
	/* Chrome Cast */
	public static Class<?> getChromeCastActivtyClass() throws ClassNotFoundException {		
		// Tablets get the dialog-style activity and other devices get the full-screen one.
		// ClassNotFoundException is passed on to the caller instead of being turned into null.
		if(DeviceUtil.isTablet(CommonContext.getApplicationContext())){
			return Class.forName("com.zaldavan.googleservice.chromecast.uicontroller.ChromeCastDialogActivity");
		}else{
			return Class.forName("com.zaldavan.googleservice.chromecast.uicontroller.ChromeCastActivity");
		}
	}
	
	/* Voice Memo - S */
	public static Class<?> getVoiceMemoActivtyClass(int type , boolean record, boolean playingAnswer){
		Class activity = null;
		String sPath = null;
		
		// The record flag overrides the type: when recording, the recorder is chosen whatever the
		// type is.
		if(record)
			sPath = "office.voicememo.UxVoiceRecorderActivity"; 
		else {
			switch(type){
			case 50:
				sPath = "office.voicememo.UxVMemoPlayerActivity"; 
				break;
			case 51:
				// For type 51, playingAnswer selects the editor; otherwise the player is used, the
				// same as for type 50.
				sPath = playingAnswer ? "office.voicememo.UxVMemoEditorActivity" : "office.voicememo.UxVMemoPlayerActivity"; 
				break;
			default:
				break;
			}
		}
		// For example, the recorder resolves to
		// "com.zaldavan.office.voicememo.UxVoiceRecorderActivity".
		sPath = mClassNamePrefix + sPath;
		
		try {
			// Returns null when the class cannot be loaded.
			activity = sPath != null ? Class.forName(sPath) : null;
		} catch (Exception ex) {}  
		
		return activity;						
	}
	/* Voice Memo - E */
}
