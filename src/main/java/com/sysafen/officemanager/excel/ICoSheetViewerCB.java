package com.sysafen.officemanager.excel;

import com.privenex.office.common.EvObjectProc;
import com.privenex.office.common.ICoDocViewerCB;
import com.privenex.office.common.UxDocViewerBase;
import com.privenex.office.common.UxSurfaceView;

/**
 * The engine's calls to the sheet's viewer: the document's, the sheet's tab being its page.
 */
public class ICoSheetViewerCB extends ICoDocViewerCB {

    public ICoSheetViewerCB(UxSurfaceView view, EvObjectProc objectProc, UxDocViewerBase viewer) {
        super(view, objectProc, viewer);
    }
}
