package com.sysafen.officemanager.docword;

import com.privenex.common.helpers.IClipboardHelper;
import com.privenex.office.common.EvEditorObjectProc;
import com.privenex.office.common.UxCoreStatusHelper;
import com.privenex.office.common.UxDocEditorBase;

/**
 * The word processor's status helper: the editors' common status (modified, undo, clipboard, the
 * selected object) that the Word and HWP editors' tool bars and inline pop-ups read.
 */
public class UxWordCoreStatusHelper extends UxCoreStatusHelper {

	public UxWordCoreStatusHelper(UxDocEditorBase activity, IClipboardHelper clipboard, EvEditorObjectProc objectProc) {
		super(activity, clipboard, objectProc);
	}
}
