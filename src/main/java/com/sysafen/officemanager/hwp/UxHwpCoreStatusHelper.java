package com.sysafen.officemanager.hwp;

import com.privenex.common.helpers.IClipboardHelper;
import com.privenex.office.common.EvEditorObjectProc;
import com.privenex.office.common.UxCoreStatusHelper;
import com.privenex.office.common.UxDocEditorBase;

/**
 * The HWP editor's status, as its inline pop-up reads it: the editors' common status.
 */
public class UxHwpCoreStatusHelper extends UxCoreStatusHelper {

    public UxHwpCoreStatusHelper(UxDocEditorBase activity, IClipboardHelper clipboard, EvEditorObjectProc objectProc) {
        super(activity, clipboard, objectProc);
    }
}
