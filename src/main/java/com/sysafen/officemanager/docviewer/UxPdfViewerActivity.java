package com.sysafen.officemanager.docviewer;

import com.privenex.office.common.UxDocViewerBase;

/**
 * The PDF viewer.
 */
public abstract class UxPdfViewerActivity extends UxDocViewerBase {
}
