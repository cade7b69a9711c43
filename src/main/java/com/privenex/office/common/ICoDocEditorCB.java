/*
 * Turns callbacks from the EV engine into editor actions. Many results go to the editor's
 * m_oHandler as Message codes, and others call editor or object-handler methods directly. The
 * constructor casts the given Context to UxDocEditorBase, so it must be handed that editor
 * activity; the object handler and the clipboard helper serve the selection and copy/cut
 * callbacks. Save results are also recorded in the user pattern helper and reported to
 * SyncErrorReportingManager, and a modified document is reported to the same manager and to the
 * document log. Thumbnail callbacks allocate bitmaps and hand them to StyleThumbnailManager.
 */
package com.privenex.office.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Message;

import com.privenex.common.CoLog;
import com.privenex.common.UDM;
import com.privenex.common.UxUserPatternHelper;
import com.privenex.common.helpers.IClipboardHelper;
import com.privenex.common.util.CMLog;
import com.privenex.errorreporting.SyncErrorReportingManager;
import com.privenex.errorreporting.data.SyncStatusData;
import com.privenex.errorreporting.utils.ErrorReportingUtil;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvListener;
import com.privenex.office.log.DocumentLogManager;
import com.privenex.office.saf.SafHelper;
import com.privenex.util.EditorUtil;
import com.sysafen.filemanager.FmFileItem;
import com.sysafen.filemanager.FmFileUtil;
import com.sysafen.filemanager.FmSettingData;
import com.sysafen.officemanager.docword.WordEditActivity;
import com.officedocument.word.docx.document.viewer.R;

import java.io.File;
import java.nio.ByteBuffer;

/**
 * <pre>
 *  EV Engine에서 올라오는 CallBack들 처리.
 * </pre>
 */
public class ICoDocEditorCB implements UDM.USER_DEFINE_MESSAGE, E, E.EV_ERROR_CODE, E.EV_UNREDO_ACTION, EvListener.EditorListener {
    private static final String LOG_CAT_TAG = "ICoDocEditorCB";

    protected UxDocEditorBase       m_oEditor           = null;
    protected EvObjectProc  m_oObjectHandler    = null;
    protected IClipboardHelper m_oClipBoard = null;

    public ICoDocEditorCB(Context context, EvObjectProc objectProc, IClipboardHelper clipboardHelper)    {
        // The cast throws ClassCastException if the context is not a UxDocEditorBase, and every
        // callback below depends on m_oEditor.
        m_oEditor           = (UxDocEditorBase)context;
        m_oObjectHandler    = objectProc;
        m_oClipBoard        = clipboardHelper;
    }

    @Override
    public void OnSaveDoc(int nError)    {
        CoLog.d(LOG_CAT_TAG, "OnSaveDoc " + nError);

        // The reply starts as what -269, arg1 1 and arg2 equal to the engine code; the cases below
        // may overwrite arg1 and arg2 before the message is sent at the end.
        Message msg = new Message();
        msg.what = -269;
        msg.arg1 = 1;
        msg.arg2 = nError;

        // Starts as true, so any engine code other than 1, and -19 outside an email save, is
        // recorded as a failed save in the user pattern.
        boolean bIsSaveFail = true;
        switch( nError )
        {
            // Even when the engine reports success, the file is checked. If m_strSavePath is set
            // and the file is missing or empty, or the path needs SAF on SD card or USB, the reply
            // becomes arg1 0, arg2 2 and still counts as a failure.
            case 1:
                CoLog.d(LOG_CAT_TAG, "kPoProcessSucess | kPoErrFileNotModified = ");
                msg.arg1 = 0;
                if(m_oEditor.m_strSavePath != null) {

                    File of = new File( m_oEditor.m_strSavePath );
                    if( of.exists() == false || of.length() == 0) {
                        CoLog.d(LOG_CAT_TAG, "kPoProcessSucess | File is not exist = ");
                        bIsSaveFail = true;
                        msg.arg1 = 0;
                        msg.arg2 = 2;
                        break;
                    } else if (SafHelper.isNeedSafOnSd(m_oEditor.m_strSavePath) == true) {
                        // SAF 처리가 필요한 경로는 파일이 없는 경우와 같은 분기(arg2 = 2)로 처리한다.
                        bIsSaveFail = true;
                        msg.arg1 = 0;
                        msg.arg2 = 2;
                        break;
                    } else if (SafHelper.isNeedSafOnUsb(m_oEditor.m_strSavePath) == true) {
                        // SAF 처리가 필요한 경로는 파일이 없는 경우와 같은 분기(arg2 = 2)로 처리한다.
                        bIsSaveFail = true;
                        msg.arg1 = 0;
                        msg.arg2 = 2;
                        break;
                    }
                } else if(m_oEditor.getSaveMode() == 1 || m_oEditor.getSaveMode() == 2) {
                    CoLog.d(LOG_CAT_TAG, "kPoProcessSucess | File is not exist = ");
                    bIsSaveFail = true;
                    msg.arg1 = 1;
                    msg.arg2 = -18;
                    break;
                }
                // Reached only when the checks above passed, or when the path is null and the save
                // mode is neither 1 nor 2. A backup is then made only if the backup setting is on,
                // the save mode is 1 and the file exists.
                bIsSaveFail = false;
                msg.arg1 = 0;

                // 저장시 Back-Up 파일 생성 처리
                if(FmSettingData.getFmSetting_BackupFile(m_oEditor) == true && m_oEditor.getSaveMode() == 1)
                    if(new File(m_oEditor.m_strSavePath).exists())
                        CoCoreFunctionInterface.getInstance().createBackupFile(m_oEditor, m_oEditor.m_strSavePath);
                break;

            // An unmodified document keeps arg1 1 and counts as a failure, except for a
            // SavingThenEmail save, where it is taken as success with arg1 0.
            case -19:
                CoLog.d(LOG_CAT_TAG, "kPoErrFileNotModified = ");
                msg.arg2 = nError;

                if( m_oEditor.getSaveType() == UxOfficeBaseActivity.SAVETYPE.SavingThenEmail ) {
                    bIsSaveFail = false;
                    msg.arg1 = 0;
                }
                break;
        }

        // Save_All is recorded for every save result, and Save_Failed is recorded as well when
        // bIsSaveFail is still true.
        if( m_oEditor.m_oUserPatternHelper != null )
        {
            m_oEditor.m_oUserPatternHelper.setUserPattern(UxUserPatternHelper.UserPatternMode.Save_All, m_oEditor.getDocExtensionType());
            if( bIsSaveFail )
                m_oEditor.m_oUserPatternHelper.setUserPattern(UxUserPatternHelper.UserPatternMode.Save_Failed, m_oEditor.getDocExtensionType());
        }

        // 저장 완료를 오류 리포팅 매니저에 알림.
        String strSavePath = m_oEditor.getSavePath();

        if( strSavePath != null )
        {
            // Only save modes 1 and 2 are reported to the sync error manager, with the raw engine
            // code and a file item built from getSavePath() and the editor's file id.
            if( m_oEditor.getSaveMode() == 1 || m_oEditor.getSaveMode() == 2 )
            {
                String strFile = m_oEditor.getSavePath();
                FmFileItem oSaveFile = FmFileUtil.makeFileItem(new File(strFile), m_oEditor.getFileId(), null);
                SyncStatusData syncStatusData = ErrorReportingUtil.makeSyncStatusDataInEditor(m_oEditor.getEditorId(), nError, oSaveFile);

                SyncErrorReportingManager.getInstance().onDocSaveEnded(syncStatusData);
            }
        }

        // Sent after every field is settled, so the handler receives -269 with the arg1/arg2
        // chosen above. For example, a success on an empty file gives arg1 0, arg2 2.
        m_oEditor.m_oHandler.sendMessage( msg );
    }

    @Override
    public void OnBookMarkEditorMode()    {
        CoLog.d(LOG_CAT_TAG, "OnBookMarkEditorMode");
    }

    @Override
    @Deprecated
    public void OnEditOrViewMode( int nViewMode, int nMode )    {
        CoLog.d(LOG_CAT_TAG, "OnEditOrViewMode");
        // Engine view mode 1 maps to status 0 and any other value to 1. The UI is changed only
        // when that status differs from getViewMode(); for example, nViewMode 1 while the editor
        // is at 1 switches it to 0.
        int nViewStatus = nViewMode == 1 ? 0 : 1;

        // EV Engine에서 모드 변경시 변경된 모드가 현재 모드와 다른경우 변경 모드에 맞게
        // UI 조정.
        if( nViewStatus != m_oEditor.getViewMode() )
        {
            m_oEditor.changeEditViewMode(nViewStatus, nMode );
            m_oEditor.invalidateOptionsMenu();
        }

    }

    @Override
    public void OnNewDoc(final int nResult)    {
        CoLog.d(LOG_CAT_TAG, "OnNewDoc");
        // The load-complete flag is set at once on the calling thread, while onNewDoc runs later,
        // when the handler processes the posted Runnable.
        m_oEditor.m_bLoadComplete = true;
        m_oEditor.m_oHandler.post(new Runnable()
        {
            @Override
            public void run() {
                m_oEditor.onNewDoc(nResult);
            }
        });

    }

    @Override
    public void OnObjectPoints( EV.EDITOR_OBJECT_POINTARRAY stPointArray )    {
        CoLog.d(LOG_CAT_TAG, "OnObjectPoints");
        m_oObjectHandler.setObjectInfo( stPointArray );
    }

    @Override
    public void OnHidAction( int nCommand )    {
        CoLog.d(LOG_CAT_TAG, "OnHidAction");
    }

    @Override
    public void OnInsertTableMode()    {
        CoLog.d(LOG_CAT_TAG, "OnInsertTableMode");

    }

    @Override
    public void OnIMEInsertMode()    {
        CoLog.d(LOG_CAT_TAG, "OnIMEInsertMode");
    }

    @Override
    public void OnUndoOrRedo(boolean nRedo, int nAction, int[] nActionCount)    {
        CoLog.d(LOG_CAT_TAG, "OnUndoOrRedo");

        // Action 0 sends -769 (doc type 3 only) and -2304, then falls through with no break into
        // the shared handling of actions 5 to 13. Any other action skips straight to the final
        // -2048.
        switch(nAction)
        {
            case 0:
                if(m_oEditor.getDocType() == 3)
                    m_oEditor.m_oHandler.sendEmptyMessage(-769);

                m_oEditor.m_oHandler.sendEmptyMessage(-2304);

            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:

                m_oEditor.m_oHandler.sendEmptyMessage(-258);

                if(m_oEditor.getDocType() == 1 || m_oEditor.getDocType() == 3) {
                    m_oEditor.m_oHandler.sendEmptyMessage(-268);
                }
                if(m_oEditor.getDocType() == 1) {
                    m_oEditor.m_oHandler.sendEmptyMessage(-287);
                }
                // Only action 6 also sends -1304 and -775 carrying nIndex, which is
                // nActionCount[0], or 0 when the array is null.
                if(nAction == 6)
                {
                    m_oEditor.m_oHandler.sendEmptyMessage(-1304);
                    int nIndex = 0;
                    if( nActionCount != null )
                        nIndex = nActionCount[0];

                    EditorUtil.sendUserMessage(m_oEditor.m_oHandler, -775, "nIndex", nIndex);
                }

                break;
        }


        m_oEditor.m_oHandler.sendEmptyMessage(-2048);
    }

    public void OnPaperLayoutMode()    {
        CoLog.d(LOG_CAT_TAG, "OnPaperLayoutMode");

    }

    public String getClipBoardData() {
        CoLog.d(LOG_CAT_TAG, "getClipBoardData");
        // Null and empty clipboard text both come back as null, so callers need only a null check.
        String strText = m_oClipBoard.getClipboardText();
        if (strText == null || strText.isEmpty())
            return null;
        return strText;
    }

    @Override
    public void OnEditCopyCut(	int		nContext,	int				nAction		/*ENUM_CLIPBOARD_ACTION_TYPE*/,	int				nFormatType	/*ENUM_CLIPBOARD_DATA_TYPE*/,
                                String	strFileName,	String	strHtmlBody,
                                String	strTextBody,		int				nItemCount,				String strSaveInfo	)
    {
        CoLog.d( LOG_CAT_TAG, "OnEditCopyCut" );

        // Uses the shared IClipboardHelper instance rather than m_oClipBoard, and does nothing
        // when that instance is null.
        IClipboardHelper oClipboardHelper = IClipboardHelper.getInstance();
        if( oClipboardHelper == null ){
            return;
        } else {
            // For doc type 3, a copy/cut with exactly two items is ignored: nothing is copied and
            // no message is sent.
            if( m_oEditor!=null && m_oEditor.getDocType()==3 && nItemCount==2){
                return;
            }

            // Format type -1 is reported through onCopyFailed without touching the clipboard and
            // without the -2048 message.
            if( nFormatType==-1){
                m_oEditor.onCopyFailed( nFormatType );
                return;
            }
            else{
                // The current object type from the object handler goes along with the clipboard
                // data; -2048 follows only after a successful hand-off.
                oClipboardHelper.OnEditCopyCut( nContext, nAction, nFormatType, strFileName, strHtmlBody, strTextBody, nItemCount, strSaveInfo, m_oObjectHandler.getObjectType() );
                m_oEditor.m_oHandler.sendEmptyMessage( -2048 );
            }
        }
    }

    @Override
    public void OnCoreNotify( int nValue )    {
        CoLog.d( LOG_CAT_TAG, "OnCoreNotify" );
        // 6 and 5 turn multi-selection on and off, first in the object handler and then in the
        // editor. 1 reports the selection limit, 7 sends -1319 unless crop mode is on, and 11 and
        // 12 map to toast kinds 2 and 1. Cases 10 and 9 cast the editor to WordEditActivity and
        // throw ClassCastException for any other editor. Unknown values are ignored.
        switch( nValue )
        {
            case 6:
                m_oObjectHandler.setMultiSelectionMode( true );
                m_oEditor.onMultiSelectionModeStarted();
                break;

            case 5:
                m_oObjectHandler.setMultiSelectionMode( false );
                m_oEditor.onMultiSelectionModeFinished();
                break;

            case 1:
                m_oEditor.onMultiSelectionModeLimitNumber();
                break;

            case 7:
                if( CoCoreFunctionInterface.getInstance().getIsCropMode()== false ){
                    m_oEditor.m_oHandler.sendEmptyMessage( -1319 );
                }
                break;

            case 11:
                m_oEditor.OnCoreNotifyToast(2);
                break;

            case 12:
                m_oEditor.OnCoreNotifyToast(1);
                break;

            case 13:
                EditorUtil.showToast(m_oEditor, R.string.string_word_headerfooter_textover_message, false);
                break;


            /** WORD */
            case 10:
                ((WordEditActivity)m_oEditor).onHeaderFooterMode(true);
                break;
            case 9:
                ((WordEditActivity)m_oEditor).onHeaderFooterMode(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void OnCoreNotify2( int nValue1, int nValue2 )    {
        CoLog.d( LOG_CAT_TAG, "OnCoreNotify2" );
    }

    @Override
    public void OnInsertFreeformShapes()    {
        m_oEditor.setInsertShapeMode( 0 );
    }

    @Override
    public void OnChangeScreenEnd()    {
        m_oEditor.m_oHandler.sendEmptyMessage( -297 );
    }

    @Override
    public void OnGetThumbnailPreview() {

        CMLog.e("StyleThumbnailManager", "OnGetThumbnailPreview");
        //썸네일 생성 완료했으니 Layout 반영.
        StyleThumbnailManager.getInstance().OnBitmapCreateCompleted();
    }

    @Override
    public Bitmap OnGetThumbnailPreviewBitmap(int nEventType, int nThumbnailIdx,
                                               int nWidth, int nHeight, Bitmap.Config bitmapConfig, int nReqType) {

        // 비트맵 생성에 실패하면(OOM) 썸네일을 갱신하지 않는다.
        Bitmap bmpThumbnail = null;
        // A zero width or height leaves the bitmap null, and that null is still passed to
        // updateThumbnail and returned.
        if( 0 != nWidth && 0 != nHeight )
        {
            try {
                bmpThumbnail = Bitmap.createBitmap(nWidth, nHeight, bitmapConfig);
            } catch (OutOfMemoryError e) {
                return null;
            }
        }
        CMLog.e("StyleThumbnailManager", "nThumbnailIdx " + nThumbnailIdx + "  nEventType " + nEventType);
        StyleThumbnailManager.getInstance().updateThumbnail(nEventType, nThumbnailIdx, bmpThumbnail);
        return bmpThumbnail;
    }

    @Override
    public void OnDrawPreviewThumbnail(int nEventType, int nThumbnailIdx,
                                        int nWidth, int nHeight, Bitmap.Config bitmapConfig, int nReqType, byte[] bytes) {

        Bitmap bmpThumbnail = null;
        // Unlike the method above, a missing bitmap or missing bytes ends here without updating
        // the thumbnail.
        if(  0 != nWidth && 0 != nHeight  )
        {
            try {
                bmpThumbnail = Bitmap.createBitmap(nWidth, nHeight, bitmapConfig);
            } catch (OutOfMemoryError e) {
                return;
            }
        }

        if( bytes == null || bmpThumbnail == null )
            return;

        // The byte array must hold at least width × height × bytes per pixel; for example, 100×50
        // in ARGB_8888 needs 20000 bytes, or Android throws a RuntimeException.
        bmpThumbnail.copyPixelsFromBuffer( ByteBuffer.wrap( bytes ) );
        CMLog.e("StyleThumbnailManager", "nThumbnailIdx " + nThumbnailIdx + "  nEventType " + nEventType);
        StyleThumbnailManager.getInstance().updateThumbnail(nEventType, nThumbnailIdx, bmpThumbnail);

    }



    @Override
    public void OnFlickingEnd()    {
    }

    public void OnTrackReviewModeInfo(int nMode)    {

    }

    @Override
    public void OnModifiedDoc()    {
        // 문서 수정을 오류 리포팅 매니저에 알리고 편집 시작 로그를 기록한다.
        FmFileItem oSaveFile = FmFileUtil.makeFileItem(new File(m_oEditor.getFilePath()), m_oEditor.getFileId(), null);
        SyncStatusData syncStatusData = ErrorReportingUtil.makeSyncStatusDataInEditor(m_oEditor.getEditorId(), oSaveFile);
        // The status data is flagged as modified before being handed to onDocModified. The
        // edit-start log is recorded after the report.
        syncStatusData.isModified = true;
        SyncErrorReportingManager.getInstance().onDocModified(syncStatusData);
        DocumentLogManager.getInstance().recordStartEditLog();
    }
} // class ICoDocEditorCB
