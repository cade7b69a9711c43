package com.sysafen.officemanager.hwp;

import android.os.Bundle;

import com.officedocument.word.docx.document.viewer.R;
import com.privenex.office.common.ICoDocEditorCB;
import com.privenex.office.gesture.UxRensaNorGestureDetector;
import com.privenex.office.gesture.UxWordGestureDetector;
import com.sysafen.officemanager.actioncontrol.inlinepopup.UiInlinePopup;
import com.sysafen.officemanager.actioncontrol.uicontrol.UiWordFindCallback;
import com.sysafen.officemanager.docword.UxWordEditBaseActivity;

/**
 * The HWP document editor: the word-processor editor for HWP files (the file list sends .csv and .rtf here
 * too). An HWP document is doc type 6; it opens once the document surface has its size, as a Word
 * document does, with the Word editor's callback, find bar and gestures.
 */
public class UxHwpEditorActivity extends UxWordEditBaseActivity {

	private ICoDocEditorCB m_oHwpCB;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setDocType(6);
		super.onCreate(savedInstanceState);
		mInlinePopup = new UiInlinePopup(this, mEvEditorObjectProc);
		m_oHwpCB = new ICoDocEditorCB(this, mEvEditorObjectProc, m_oClipBoard);
		m_oEditorCB = m_oHwpCB;
		mFindCallback = new UiWordFindCallback(this);
		m_oSurfaceView.setOpenDocumentListener(() -> openDocument(false));
	}

	@Override
	protected void onLoadCompleteFirstStep() {
		super.onLoadCompleteFirstStep();
		if (m_oCoreStatusHelper == null)
			m_oCoreStatusHelper = new UxHwpCoreStatusHelper(this, m_oClipBoard, mEvEditorObjectProc);
		m_oCoreStatusHelper.update();
	}

	@Override
	public void setEvListener() {
		m_oCoreInterface.setListener(m_oViewerCB, m_oHwpCB, m_oHwpCB, null, null, null);
	}

	@Override
	public void setGestureDetector(GestureStatus status) {
		switch (status) {
		case Viewer:
			m_oGestureDetector = new UxRensaNorGestureDetector(this, m_oSurfaceView, mEvViewerObjectProc, this);
			break;
		case Editor:
			m_oGestureDetector = new UxWordGestureDetector(this, m_oSurfaceView, m_oCaretHandler, mEvEditorObjectProc, this);
			break;
		default:
			super.setGestureDetector(status);
			return;
		}
		m_oSurfaceView.setGestureHandler(m_oGestureDetector);
	}

	/** The navigation bar: undo while editing, find while viewing. */
	@Override
	protected void initRibbonTabNavigationBarEvent() {
		if (getViewMode() == 0)
			mRibbonProvider.setSecondButton(R.drawable.p7_pn_ico_undo, v -> actionUndo(), view -> view.setEnabled(m_oCoreInterface.canUndo()), false);
		else
			mRibbonProvider.setThirdButton(R.drawable.p7_pn_ico_find, v -> startFindMode(false), null, true);
	}
}
