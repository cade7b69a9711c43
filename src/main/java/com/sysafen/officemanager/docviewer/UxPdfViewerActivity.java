package com.sysafen.officemanager.docviewer;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import com.officedocument.word.docx.document.viewer.R;
import com.privenex.common.CoLog;
import com.privenex.common.objects.Annotation;
import com.privenex.office.common.EvPDFObjectProc;
import com.privenex.office.pdf.EvAnnotationManager;
import com.privenex.office.common.UxDocViewerBase;
import com.privenex.office.evengine.EV;
import com.sysafen.officemanager.actioncontrol.inlinepopup.UiInlinePopup;
import com.sysafen.officemanager.actioncontrol.uicontrol.UiPDFFindCallback;
import com.sysafen.officemanager.actioncontrol.uicontrol.common.UiFileSaveDialogFragment;
import com.sysafen.officemanager.actioncontrol.uicontrol.pdf.form.PDFWidgetInputDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The PDF viewer.
 */
public class UxPdfViewerActivity extends UxDocViewerBase {

	private UiFileSaveDialogFragment mFileSaveDialog;

	/** The annotations that the engine reported, and the one selected. */
	private final List<Annotation> mAnnotations = new ArrayList<>();
	private Annotation mSelectedAnnotation;

	/**
	 * A PDF is doc type 5; it opens once the surface has its size. Its objects are annotations: the
	 * engine's PDF callback, the gestures and the PDF inline pop-up share one object proc.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setDocType(5);
		super.onCreate(savedInstanceState);
		EvPDFObjectProc objectProc = new EvPDFObjectProc(this, m_oSurfaceView, getDocType());
		mEvViewerObjectProc = objectProc;
		m_oSurfaceView.setObjectHandler(objectProc);
		setGestureDetector(GestureStatus.Viewer);
		mInlinePopup = new UiInlinePopup(this, objectProc);
		m_oViewerCB = new ICoPdfViewerCB(m_oSurfaceView, this, objectProc);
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

	/** The engine's PDF callback hears of the open and of the annotations, links and form fields. */
	@Override
	public void setEvListener() {
		m_oCoreInterface.setListener(m_oViewerCB, null, null, null, null, m_oViewerCB);
	}

	/** The navigation bar of the viewer: the find button. */
	@Override
	protected void initRibbonTabNavigationBarEvent() {
		mRibbonProvider.setOneButton(R.drawable.p7_pn_ico_find, v -> startFindMode(false), null, true);
	}

	public Handler getHandler() {
		return m_oHandler;
	}

	/** The annotation that the engine selected (none once it is deselected), which the annotation panels edit. */
	public void onSelectAnnotation(Annotation annotation, int style, boolean selected) {
		mSelectedAnnotation = selected ? annotation : null;
		if (!selected)
			dismissInlinePopup();
	}

	public Annotation getSelectedAnnotation() {
		return mSelectedAnnotation;
	}

	/** The annotations that the engine reported, in its order. */
	public List<Annotation> getAnnotations() {
		return new ArrayList<>(mAnnotations);
	}

	private EvAnnotationManager mAnnotationManager;

	/** Hands an annotation's changes (its colour, its note) to the engine. */
	public EvAnnotationManager getAnnotationManager() {
		if (mAnnotationManager == null)
			mAnnotationManager = new EvAnnotationManager();
		return mAnnotationManager;
	}

	public EvPDFObjectProc getPDFObjectProc() {
		return (EvPDFObjectProc) mEvViewerObjectProc;
	}

	/** The engine selected annotations: the PDF inline pop-up shows over them. */
	public void OnSelectAnnots(int nPageNo, int nId, int nType, int nStatus, int nPrevPage, float rotateAngle, int l, int t, int w, int h, int uid, float strokeWidth) {
		openObjectInlinePopup(false);
	}

	/** An annotation of the document, reported as the engine reads or makes it. */
	public void onCreateAnnotation(Annotation annotation, int destUID) {
		mAnnotations.add(annotation);
	}

	/** How many of the reported annotations are on the page. */
	public int onPDFAnnotationCount(int pageNo) {
		int count = 0;
		for (Annotation annotation : mAnnotations)
			if (annotation.getPageNo() == pageNo)
				count++;
		return count;
	}

	/** The selected annotation moved: a showing inline pop-up goes with it. */
	public void onMoveAnnotation(long annotItem, float x, float y, float width, float height) {
		if (isInlinePopupShowing())
			openObjectInlinePopup(false);
	}

	/** A pen stroke became an annotation: the ribbon follows the changed document. */
	public void onPDFPenComplete() {
		if (getRibbonProvider() != null)
			getRibbonProvider().updateRibbonUnitState();
	}

	/** The selected text of the page is copied to the clipboard. */
	public void OnEditCopyCut(int nPageNo, int nStart, int nEnd, String sLeft, String sSelected, String sRight, int nEditMode) {
		m_oClipBoard.OnEditCopyCut(0, 0, 0, null, null, sSelected, 1, null, 0);
	}

	/** A single tap on the page, away from links and annotations, shows or hides the bars. */
	public void setSingleTapInPDF(boolean tapped) {
		if (tapped)
			actionbarShowHide();
	}

	/** A tapped link of the page opens in the app that views it. */
	public void onClickHyperlink(String link) {
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
		} catch (Exception e) {
			CoLog.d("UxPdfViewerActivity", e.getMessage());
		}
	}

	/** A tapped text field of a form: its text is typed in a dialog and goes back to the engine. */
	public void OnPDFWidgetTxtAnnotation(EV.PDF_ANNOT_ITEM info) {
		PDFWidgetInputDialog dialog = new PDFWidgetInputDialog(this, m_oCoreInterface, info);
		dialog.createDialog();
		dialog.show();
	}

	/** A choice field of a form: the engine names no count of its entries here, so no list is shown. */
	public void OnPDFWidgetChoiceAnnotation(int nPageNo, EV.PDF_ANNOT_ITEM info, int nWidgetID, boolean bSelect) {
	}

	/** A form field took the selection: the inline pop-up of the previous one closes. */
	public void onPDFWidgetSelect() {
		dismissInlinePopup();
	}
}
