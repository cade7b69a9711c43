/*
 * Stand-in for the native document engine's callback interfaces (the engine is a renderer and is
 * not rebuilt): the calls that the app's callback classes take, as they implement them.
 */
package com.privenex.office.evengine;

import android.graphics.Bitmap;

/**
 * Three callback interfaces, one each for the document viewer, the editor and the PDF viewer, with
 * no default methods, so an implementing class must supply every call listed. EditorListener and
 * PdfViewerListener declare OnSaveDoc(int), OnObjectPoints and OnModifiedDoc with the same
 * signatures, so a class implementing both supplies one method for each of these. Their two
 * OnEditCopyCut calls differ in parameters and stay separate overloads.
 */
public interface EvListener {

    /** The open document's viewer: it is told when the document has loaded (or failed to) and when the page image changed. */
    public interface ViewerListener {
        void OnLoadComplete(int nResult);
        void OnLoadFail(int nErrorCode);
        void OnTotalLoadComplete();
        void OnDrawBitmap();
        Bitmap GetThumbnailBitmap(int nWidth, int nHeight, int nPageNo, Bitmap.Config nBitmapType);
        /** The text to read aloud, as the engine answers a start of text to speech. */
        void OnTextToSpeachString(String str);
    }

    public interface EditorListener {
        void OnSaveDoc(int nError);
        void OnBookMarkEditorMode();
        void OnEditOrViewMode(int nViewMode, int nMode);
        void OnNewDoc(int nResult);
        void OnObjectPoints(EV.EDITOR_OBJECT_POINTARRAY stPointArray);
        void OnHidAction(int nCommand);
        void OnInsertTableMode();
        void OnIMEInsertMode();
        void OnUndoOrRedo(boolean nRedo, int nAction, int[] nActionCount);
        void OnEditCopyCut(int nContext, int nAction, int nFormatType, String strFileName, String strHtmlBody, String strTextBody, int nItemCount, String strSaveInfo);
        void OnCoreNotify(int nValue);
        void OnCoreNotify2(int nValue1, int nValue2);
        void OnInsertFreeformShapes();
        void OnChangeScreenEnd();
        void OnGetThumbnailPreview();
        Bitmap OnGetThumbnailPreviewBitmap(int nEventType, int nThumbnailIdx, int nWidth, int nHeight, Bitmap.Config bitmapConfig, int nReqType);
        void OnDrawPreviewThumbnail(int nEventType, int nThumbnailIdx, int nWidth, int nHeight, Bitmap.Config bitmapConfig, int nReqType, byte[] bytes);
        void OnFlickingEnd();
        void OnModifiedDoc();
    }

    public interface PdfViewerListener {
        void printAnnot();
        void OnSetCurrAnnot(int annotid, int pageno, int type, int status, float x, float y, float width, float height, String thumbnail, long lastmodified, int color, float opacity, int thickness, float rotate_angle, boolean bSelected);
        void OnReceiveAnnot();
        void OnReceiveNextAnnot(int annotid, int pageno, int type, int status, String thumbnail, float x, float y, float width, float height, long lastmodified, int color, int thickness);
        void OnReceivePrevAnnot(int annotid, int pageno, int type, int status, String thumbnail, float x, float y, float width, float height, long lastmodified, int color, int thickness);
        int OnPDFAnnotationCount(int pageno);
        void OnCreateAnnot(long dwProp, int pageno, int type, int uid, int annotid, int destUID, String text, String contents, String mdate, String cdate, int status, int color, int thickness, int opacity, float rotate_angle, int fieldtype, int fieldflag, float x, float y, float width, float height);
        void OnMoveAnnot(long dwProp, float x, float y, float width, float height);
        void OnPDFPenComplete();
        void OnModifiedDoc();
        void OnSelectAnnots(int nPageNo, int nId, int nType, int nStatus, int nPrevPage, float rotate_angle, int l, int t, int w, int h, int uid, float strokeWidth);
        void OnEditCopyCut(int nPageNo, int nStart, int nEnd, String sLeft, String sSelected, String sRight, int nEditMode);
        void OnCommonError(int phContainer, int nErrorCode);
        void OnSingleTap(int x, int y);
        void OnSaveDoc(int nResult);
        void OnObjectPoints(EV.EDITOR_OBJECT_POINTARRAY array);
        void OnPDFHyperLink(String text, int type, int action, int docid, int pageno);
        void OnPDFWidgetTxtAnnotation(EV.PDF_ANNOT_ITEM info);
        void OnPDFWidgetChoiceAnnotation(int nPageNo, EV.PDF_ANNOT_ITEM info, int nWidgetID, boolean bSelect);
        void OnPDFWidgetSelect();
    }
}
