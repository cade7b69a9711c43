/*
 * Gives the HWP editor its own status helper type, which adds nothing to the word processor's, so
 * HWP documents report the same status as Word ones.
 */
package com.sysafen.officemanager.hwp;

import com.privenex.common.helpers.IClipboardHelper;
import com.privenex.office.common.EvEditorObjectProc;
import com.privenex.office.common.UxDocEditorBase;
import com.sysafen.officemanager.docword.UxWordCoreStatusHelper;

/**
 * The HWP editor's status helper: the word processor's.
 */
public class UxHwpCoreStatusHelper extends UxWordCoreStatusHelper {

	public UxHwpCoreStatusHelper(UxDocEditorBase activity, IClipboardHelper clipboard, EvEditorObjectProc objectProc) {
		super(activity, clipboard, objectProc);
	}
}
