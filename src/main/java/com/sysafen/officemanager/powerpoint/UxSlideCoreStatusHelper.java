package com.sysafen.officemanager.powerpoint;

import com.privenex.common.helpers.IClipboardHelper;
import com.privenex.office.common.EvEditorObjectProc;
import com.privenex.office.common.UxCoreStatusHelper;
import com.privenex.office.common.UxDocEditorBase;

/**
 * The slide editor's status helper: the editors' common status (modified, undo, clipboard, the
 * selected object) that the slide editor's tool bar and inline pop-up read.
 */
public class UxSlideCoreStatusHelper extends UxCoreStatusHelper {

	public UxSlideCoreStatusHelper(UxDocEditorBase activity, IClipboardHelper clipboard, EvEditorObjectProc objectProc) {
		super(activity, clipboard, objectProc);
	}
}
