/*
 * Receives PDF engine callbacks for the PDF viewer and forwards most of them to
 * UxPdfViewerActivity. Annotation events become Annotation objects that are handed to the
 * activity. Document changes and finished saves are reported to SyncErrorReportingManager, and the
 * save result is also turned into a handler message for the activity. Object point arrays go to
 * the EvPDFObjectProc and schedule one handler message. Several callbacks have empty bodies or
 * return null.
 */
package com.sysafen.officemanager.docviewer;

import android.graphics.Bitmap;
import android.os.Message;

import com.privenex.common.CoLog;
import com.privenex.common.objects.Annotation;
import com.privenex.errorreporting.SyncErrorReportingManager;
import com.privenex.errorreporting.data.SyncStatusData;
import com.privenex.errorreporting.utils.ErrorReportingUtil;
import com.privenex.office.common.EvPDFObjectProc;
import com.privenex.office.common.ICoDocViewerCB;
import com.privenex.office.common.UxSurfaceView;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvListener;
import com.privenex.office.saf.SafHelper;
import com.sysafen.filemanager.FmFileItem;
import com.sysafen.filemanager.FmFileUtil;

import java.io.File;

public class ICoPdfViewerCB extends ICoDocViewerCB implements EvListener.PdfViewerListener {
	/* Log Cat */
	public static final String LOG_CAT = "ICoPdfViewerCB";
	
	/**
	 * Every forwarding callback dereferences this activity, so it must be non-null from
	 * construction on.
	 */
	UxPdfViewerActivity m_oActivity = null;

	/**
	 * Holds only the annotation from the latest OnSetCurrAnnot; each call replaces it.
	 */
	private Annotation m_oAnnotation;
	/**
	 * Starts at -1, the status value for which OnSetCurrAnnot does not notify the activity.
	 */
	private int m_nCurrentAnnotationStyle = -1;
	private EvPDFObjectProc m_oPDFObjectHandler = null;
	
	public ICoPdfViewerCB( UxSurfaceView view, UxPdfViewerActivity activity, EvPDFObjectProc oProc)
    {
        super( view, null, activity );
		this.m_oActivity = activity;
		this.m_oPDFObjectHandler = oProc;
    }
	
	@Override
	public void OnSetCurrAnnot(int annotid, int pageno, int type,
			int status, float x, float y, float width, float height,
			String thumbnail, long lastmodified, int color, float opacity, int thickness, float rotate_angle, boolean bSelected) {
		m_oAnnotation = new Annotation(annotid, pageno, type, status, x, y, width, height, thumbnail, lastmodified, color, thickness, opacity, 0, 0, rotate_angle);
		m_nCurrentAnnotationStyle = status;
		
		// A status of -1 still replaces the stored annotation, but the activity is not told about
		// it.
		if(m_nCurrentAnnotationStyle!=-1)
		{
			m_oActivity.onSelectAnnotation(m_oAnnotation, m_nCurrentAnnotationStyle, bSelected);
		}
	} // OnSetCurrAnnot

	@Override
	public void printAnnot() {
	}

	@Override
	public void OnReceiveAnnot() {
	}

	@Override
	public void OnReceiveNextAnnot(int annotid, int pageno, int type,
			int status, String thumbnail, float x, float y, float width,
			float height, long lastmodified, int color, int thickness) {
	}

	@Override
	public void OnReceivePrevAnnot(int annotid, int pageno, int type,
			int status, String thumbnail, float x, float y, float width,
			float height, long lastmodified, int color, int thickness) {
	}

	@Override
	public int OnPDFAnnotationCount(int pageno) {
		return m_oActivity.onPDFAnnotationCount(pageno);
	}

	@Override
	public void OnCreateAnnot(long dwProp, int pageno, int type, int uid, int annotid, int destUID,
			String text, String contents, String mdate, String cdate,
			int status, int color, int thickness, int opacity, float rotate_angle,
			int fieldtype, int fieldflag, float x, float y, float width, float height) {
		// The annotation carries uid, while destUID is passed to the activity as a separate
		// argument.
		Annotation annot = new Annotation(annotid, pageno, type, status, x, y, width, height, text, dwProp, color, thickness, opacity, uid, 0, rotate_angle);
		m_oActivity.onCreateAnnotation(annot, destUID);
		
	}

	@Override
	public void OnMoveAnnot(long dwProp, float x, float y, float width,
			float height) {
		m_oActivity.onMoveAnnotation(dwProp, x, y, width, height);
		
	}

	@Override
	public void OnPDFPenComplete() {
		m_oActivity.onPDFPenComplete();
	}

	@Override
	public void OnModifiedDoc() {
		// Builds a file item from the activity's current path and file id, marks the sync status
		// as modified and reports it; nothing is sent to the handler here.
		FmFileItem item = FmFileUtil.makeFileItem(new File(m_oActivity.getFilePath()), m_oActivity.getFileId(), null);
		SyncStatusData syncStatus = ErrorReportingUtil.makeSyncStatusDataInEditor(m_oActivity.getEditorId(), item);
		syncStatus.isModified = true;
		SyncErrorReportingManager.getInstance().onDocModified(syncStatus);
	}

	@Override
	public void OnSelectAnnots(int nPageNo, int nId, int nType, int nStatus, int nPrevPage, float rotate_angle, int l, int t, int w, int h, int uid, float strokeWidth) {
		m_oActivity.OnSelectAnnots(nPageNo, nId, nType, nStatus, nPrevPage, rotate_angle,l,t,w,h,uid,strokeWidth);
	}

	@Override
	public void OnEditCopyCut(int nPageNo, int nStart, int nEnd, String sLeft,
			String sSelected, String sRight, int nEditMode) {
		m_oActivity.OnEditCopyCut(nPageNo, nStart, nEnd, sLeft, sSelected, sRight, nEditMode);		
	}

	@Override
	public void OnCommonError(int phContainer, int nErrorCode) {
		
	}

	@Override
	public void OnSingleTap(int x, int y) {
		// A single tap only sets a flag on the activity; the x and y coordinates are not used.
		m_oActivity.setSingleTapInPDF(true);
		
	}

	@Override
	public void OnSaveDoc(int nResult) {
		CoLog.d(LOG_CAT, "OnSaveDoc");		
		// The message defaults to arg1 1 with the raw result in arg2; only result 1 changes arg1
		// to 0.
		Message msg = new Message();
		msg.what = -269;
		msg.arg1 = 1;
		msg.arg2 = nResult;
		
		switch (nResult)
		{
		// On result 1 the message gets arg1 0. If the save path needs SAF access on SD or USB,
		// arg2 becomes 2 instead of the result, so the activity can tell that case apart. Any
		// other result, such as -17, leaves arg1 1 and arg2 -17 and is only logged.
		case 1:
			CoLog.d(LOG_CAT, "kPoProcessSucess | kPoErrFileNotModified = ");
			msg.arg1 = 0;
			// If the file is exists on SDCard, and document saving has finished successfully,
			// show SAF popup for expanded access control. 
			if(SafHelper.isNeedSafOnSd(m_oViewer.getSavePath())) {
				msg.arg1 = 0;
				msg.arg2 = 2;
			} else if(SafHelper.isNeedSafOnUsb(m_oViewer.getSavePath())) {
				msg.arg1 = 0;
				msg.arg2 = 2;
			}
			break;
		case 32:
			CoLog.d(LOG_CAT, "kPoDocumentTruncated = ");
			break;
		case 48:
			CoLog.d(LOG_CAT, "kPoRepairedPage = ");
			break;
		case -1:
			CoLog.d(LOG_CAT, "kPoErrMemory = ");
			break;
		case -80:
			CoLog.d(LOG_CAT, "kPoErrSystemMemory = ");
			break;
		case -16:
			CoLog.d(LOG_CAT, "kPoErrFileCreate = ");
			break;
		case -17:
			CoLog.d(LOG_CAT, "kPoErrFileWrite = ");
			break;
		case -18:
			CoLog.d(LOG_CAT, "kPoErrFileStorage = ");
			break;
		case -19:
			CoLog.d(LOG_CAT, "kPoErrFileNotModified = ");
			break;
		default:
			CoLog.d(LOG_CAT, "kPoErrInternal = ");
			break;
		}
		
		// Only save modes 1 and 2 with a non-null save path are reported to sync error reporting;
		// the handler message below is sent in every case.
		if ( m_oViewer.getSaveMode() == 1 || m_oViewer.getSaveMode() == 2 ) {
			if (m_oViewer.getSavePath() != null) {
				FmFileItem file = FmFileUtil.makeFileItem(new File(m_oViewer.getSavePath()), m_oViewer.getFileId(), null);
				SyncStatusData syncStatus = ErrorReportingUtil.makeSyncStatusDataInEditor(m_oViewer.getEditorId(), nResult, file);
				SyncErrorReportingManager.getInstance().onDocSaveEnded(syncStatus);
			}
		}
		// The activity's handler receives message -269 for every save result.
		m_oActivity.m_oHandler.sendMessage(msg);
	}

	@Override
	public Bitmap GetThumbnailBitmap(int nWidth, int nHeight, int nPageNo,
			Bitmap.Config nBitmapType) {
		return null;
	}

    @Override
    public void OnObjectPoints(EV.EDITOR_OBJECT_POINTARRAY array) {
        // Point data is stored only when an object handler was supplied to the constructor.
        if(m_oPDFObjectHandler!= null) {
            m_oPDFObjectHandler.setObjectInfo(array);
        }
        // While a drag is in progress no message is sent. Otherwise any pending -1304 message is
        // removed before a new one is sent, so at most one is queued at a time.
        if(m_oActivity.getGestureDetector() != null && !m_oActivity.getGestureDetector().isStatusDrag()) {
            if(m_oActivity.getHandler().hasMessages(-1304))
                m_oActivity.getHandler().removeMessages(-1304);
            m_oActivity.getHandler().sendEmptyMessage(-1304);
        }
    }

	@Override
	public void OnPDFHyperLink(String text, int type, int action, int docid, int pageno) {
		m_oActivity.onClickHyperlink(text);
	}


	@Override
	public void OnPDFWidgetTxtAnnotation(EV.PDF_ANNOT_ITEM info) {
		m_oActivity.OnPDFWidgetTxtAnnotation(info);
	}

	@Override
	public void OnPDFWidgetChoiceAnnotation(int nPageNo, EV.PDF_ANNOT_ITEM info, int nWidgetID, boolean bSelect) {
		m_oActivity.OnPDFWidgetChoiceAnnotation(nPageNo, info, nWidgetID, bSelect);
	}

	@Override
	public void OnPDFWidgetSelect() {
		m_oActivity.onPDFWidgetSelect();
	}
}
