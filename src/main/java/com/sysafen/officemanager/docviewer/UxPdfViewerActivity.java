package com.sysafen.officemanager.docviewer;

import com.privenex.office.common.UxDocViewerBase;
import com.sysafen.officemanager.actioncontrol.uicontrol.common.UiFileSaveDialogFragment;

/**
 * The PDF viewer.
 */
public abstract class UxPdfViewerActivity extends UxDocViewerBase {

	private UiFileSaveDialogFragment mFileSaveDialog;

	/** The save dialog shown again after the screen was rebuilt. */
	@Override
	public void notifyRestoreSaveDialog(UiFileSaveDialogFragment fragment) {
		mFileSaveDialog = fragment;
	}

	/** A storage grant came back: the open save dialog lists the folders again. */
	public void refreshPODriveFolderList() {
		if (mFileSaveDialog != null)
			mFileSaveDialog.refreshFolderList();
	}
}
