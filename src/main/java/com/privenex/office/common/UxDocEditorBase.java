package com.privenex.office.common;

import android.net.Uri;
import android.view.View;
import android.widget.ImageButton;

import com.officedocument.word.docx.document.viewer.R;
import com.privenex.common.UserClasses;
import com.privenex.common.helpers.IClipboardHelper;
import com.privenex.common.service.PoServiceInterface;
import com.privenex.office.gesture.UxGestureDetector;
import com.sysafen.officemanager.actioncontrol.uicontrol.UiFindCallback;
import com.sysafen.officemanager.actioncontrol.uicontrol.common.pendrawing.UiBaseDrawingToolbar;
import com.sysafen.officemanager.actioncontrol.uicontrol.common.UiFileSaveDialogFragment;

/**
 * Base of the editors (word, sheet, slide): a document viewer that edits.
 */
public abstract class UxDocEditorBase extends UxDocViewerBase {

    /** A character from the symbol panel, which each editor puts where its cursor is. */
    public void insertSymbol(int character) {
    }

    /** The engine's report that the sheet's protection changed: the editors with protected sheets update their menus. */
    public void OnProtectedMenu(boolean bProtect) {
    }

    /** The automatic formulas (sum, average, ...): only an editor with cells offers them. */
    public void showAutomaticFormulaDlg() {
    }

    /** Picking a chart's data range on the document: only an editor with cells has one. */
    public void changeChartDataRangeActionMode() {
    }

    /** The chart data range bar of the range picking above. */
    public void showChartDataRangeBar(boolean bShow) {
    }

    /** The engine could not copy the selection (its error code): each editor tells the user of its own cases. */
    public void onCopyFailed(int nErrorCode) {
    }

    /** The find and replace bar of the editor, made by each editor. */
    protected UiFindCallback mFindCallback;

    /** The status that the tool bars and inline pop-ups read, made by each editor once its document is open. */
    public UxCoreStatusHelper getToolBarUpdater() {
        return m_oCoreStatusHelper;
    }

    public IClipboardHelper getClipboardManager() {
        return m_oClipBoard;
    }

    /** The replace option bar's buttons: find the next match, replace it, or replace all, with the find bar's texts. */
    public void replace(UserClasses.REPLACE_MODE mode) {
        if (mFindCallback == null)
            return;
        String textToFind = mFindCallback.getFindEditText().getText().toString();
        if (mode == UserClasses.REPLACE_MODE.FIND_ONLY)
            mFindCallback.find(textToFind, true);
        else
            mFindCallback.replace(textToFind, mFindCallback.getReplaceEditText().getText().toString(), mode);
    }

    public void showReplaceOptionMenu() {
        if (mFindCallback != null)
            mFindCallback.showOptionMenu();
    }

    /** The find bar (false) or the find and replace bar (true). */
    @Override
    public void startFindMode(boolean replace) {
        if (mFindCallback == null)
            return;
        mFindCallback.setFindMode(!replace);
        startActionMode(mFindCallback);
    }

    /** The modes that an editor has no detector of its own for (panning): the plain scroll and zoom gestures. */
    @Override
    protected void setGestureDetector(GestureStatus status) {
        m_oGestureDetector = new UxGestureDetector(this, m_oSurfaceView, mEvViewerObjectProc, this);
        m_oSurfaceView.setGestureHandler(m_oGestureDetector);
    }

    /** The file menu's items. */
    @Override
    public boolean onNavigationItemSelected(View view, int position) {
        switch (mCurrentItemArray.get(position).getType()) {
            case SAVE:
                if (isNewFile() || isNewTemplateFile()) {
                    showSaveDialog(UiFileSaveDialogFragment.SaveMode.SAVE);
                } else {
                    m_strSavePath = m_strFilePath;
                    saveDocument(this, m_strSavePath);
                }
                return true;
            case SAVE_AS:
                showSaveDialog(UiFileSaveDialogFragment.SaveMode.SAVE_AS);
                return true;
            case EXPORT_PDF:
                showPdfExportDialog();
                return true;
            case SHARE:
                if (isConstraintTeamFile())
                    requestTeamFileProperties(2);
                else
                    showShareDialog();
                return true;
            case SEND_DOC:
                if (isConstraintTeamFile())
                    requestTeamFileProperties(4);
                else
                    sendFile();
                return true;
            case SEND_LINK:
                if (isConstraintTeamFile())
                    requestTeamFileProperties(3);
                else
                    sendShareLink();
                return true;
            case SEND_FILE:
                sendEmailIntent();
                return true;
            case PRINT:
                cloudPrintProc();
                return true;
            case DOC_INFO:
                showDocInfo();
                return true;
            case COMMENT:
                showComment();
                return true;
            case ADD_TO_SHORTCUT:
                addToShortcut();
                return true;
            case REMOVE_ADVER:
                showRewardAdFreeDialog(false);
                return true;
            case INTRODUCE_ADVENCED_FEATURE:
                showPurchaseDialog(0);
                return true;
            default:
                return false;
        }
    }

    /** The save dialog: a save or save-as writes the document to the chosen path, an export its PDF. */
    @Override
    protected void showSaveDialog(final UiFileSaveDialogFragment.SaveMode saveMode) {
        UiFileSaveDialogFragment dialog = UiFileSaveDialogFragment.newInstance(saveMode);
        dialog.setFileName(m_strFilePath);
        notifyRestoreSaveDialog(dialog);
        dialog.show(getSupportFragmentManager(), "file_save");
    }

    @Override
    public void notifyRestoreSaveDialog(UiFileSaveDialogFragment dialog) {
        dialog.setOnSaveListener(this, new UiFileSaveDialogFragment.OnSavePathDialogListener() {
            @Override
            public void OnFilePathSelected(UiFileSaveDialogFragment.SaveMode saveMode, String szUploadPath, String szLocalPath,
                                           PoServiceInterface.PoServiceStorageData storageData, int nPageMode) {
                m_strSavePath = szLocalPath;
                if (saveMode == UiFileSaveDialogFragment.SaveMode.EXPORT_PDF)
                    m_oCoreInterface.exportPDF(szLocalPath, 0, new int[0], 1);
                else
                    saveDocumentAs(UxDocEditorBase.this, szLocalPath);
            }

            @Override
            public void OnSaveDialogCancelDismiss() {
                m_eSavingType = SAVETYPE.None;
            }

            @Override
            public void OnTeamPropertiesResult(boolean needPermission, boolean needShare, int action) {
            }
        });
    }

    /** The account's drive is not rebuilt (no one is signed in), so there is no inbox: the user picks a place. */
    @Override
    protected void requestSaveToPoDriveInbox() {
        showSaveDialog(UiFileSaveDialogFragment.SaveMode.SAVE);
    }

    /** The shape that the shape panel is inserting; the engine sets it back to 0 once the shape is placed. */
    protected int m_nInsertShapeMode;

    public void setInsertShapeMode(int nShape) {
        m_nInsertShapeMode = nShape;
    }

    /** The engine selected several objects at once: the ribbon shows what applies to them. */
    public void onMultiSelectionModeStarted() {
        if (getRibbonProvider() != null)
            getRibbonProvider().updateRibbonUnitState();
    }

    /** The engine went back to one selected object. */
    public void onMultiSelectionModeFinished() {
        if (getRibbonProvider() != null)
            getRibbonProvider().updateRibbonUnitState();
    }

    /** The engine refused one more object in the selection: the editors that select several tell the user. */
    public void onMultiSelectionModeLimitNumber() {
    }

    /** The engine's notices 1 and 2 (its notify codes 12 and 11): each editor tells the user of its own. */
    public void OnCoreNotifyToast(int nType) {
    }

    /** The editor's action bar buttons: undo, redo and the switch between edit and view mode. */
    protected ImageButton menuUndo, menuRedo, mViewModeChange;

    @Override
    public void setViewModeActionBarIcon() {
        super.setViewModeActionBarIcon();
        if (mActionBarView == null)
            return;
        menuUndo = (ImageButton) mActionBarView.findViewById(R.id.undo);
        menuRedo = (ImageButton) mActionBarView.findViewById(R.id.redo);
        mViewModeChange = (ImageButton) mActionBarView.findViewById(R.id.change_edit_mode);
        for (View button : new View[] { menuUndo, menuRedo, mViewModeChange })
            if (button != null)
                button.setOnClickListener(mActionBarMenuClickListener);
    }

    @Override
    protected void onActionBarMenuSelected(View view) {
        if (view != null && view == menuUndo)
            actionUndo();
        else if (view != null && view == menuRedo)
            actionRedo();
        else
            super.onActionBarMenuSelected(view);
    }

    public UiBaseDrawingToolbar getDrawingToolbar() {
        return mDrawingToolbar;
    }

    /** The pen drawings over the document show (true) or hide. */
    public void showPenDrawUndo(boolean bShow, boolean bUndo) {
        m_oCoreInterface.setViewerDrawingShow(bShow);
    }

    /** The pen stops once its toolbar is hidden: the gestures of the view mode come back. */
    public void onStopDrawingMode() {
        onDrawingToolbarDismiss();
        onStopDrawing();
        updateGestureDetectorByViewMode();
    }

    /** The automatic save: a changed document is saved to its restore copy when automatic save applies to it. */
    protected void autoSaveProc(boolean Request) {
        if (!Request || !isEnabledAutoSave() || !isDocModified())
            return;
        m_szAutoSavePath = getAutoSavePath();
        m_oCoreInterface.saveDocument(this, m_szAutoSavePath);
    }

    protected boolean isEnabledAutoSave() {
        return !isReadOnly();
    }

    /** A picked picture or video for the document: the editors that insert media take it. */
    public void insertMedia(Uri uri) {
    }
}
