package com.sysafen.officemanager.docviewer;

import android.os.Bundle;

import com.officedocument.word.docx.document.viewer.R;
import com.privenex.office.common.UxDocViewerBase;
import com.sysafen.officemanager.actioncontrol.uicontrol.UiPDFFindCallback;
import com.sysafen.officemanager.actioncontrol.uicontrol.common.UiFileSaveDialogFragment;

/**
 * The PDF viewer.
 */
public class UxPdfViewerActivity extends UxDocViewerBase {

	private UiFileSaveDialogFragment mFileSaveDialog;

	/** A PDF is doc type 5; it opens once the surface has its size. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setDocType(5);
		super.onCreate(savedInstanceState);
		m_oSurfaceView.setOpenDocumentListener(() -> openDocument(false));
	}

	/** The save dialog shown again after the screen was rebuilt. */
	@Override
	public void notifyRestoreSaveDialog(UiFileSaveDialogFragment fragment) {
		mFileSaveDialog = fragment;
		super.notifyRestoreSaveDialog(fragment);
	}

	/** A storage grant came back: the open save dialog lists the folders again. */
	public void refreshPODriveFolderList() {
		if (mFileSaveDialog != null)
			mFileSaveDialog.refreshFolderList();
	}

	/** The find bar; a PDF has no replace. */
	@Override
	public void startFindMode(boolean replace) {
		startActionMode(new UiPDFFindCallback(this));
	}

	/** The find bar's search, run by the engine. */
	public void pdfFindText(String text, boolean matchCase, boolean wholeWord, boolean forward, boolean hideIme) {
		m_oCoreInterface.findText(text, matchCase, wholeWord, forward);
	}

	@Override
	public void setEvListener() {
		m_oCoreInterface.setListener(m_oViewerCB, null, null, null, null, null);
	}

	/** The navigation bar of the viewer: the find button. */
	@Override
	protected void initRibbonTabNavigationBarEvent() {
		mRibbonProvider.setOneButton(R.drawable.p7_pn_ico_find, v -> startFindMode(false), null, true);
	}
}
