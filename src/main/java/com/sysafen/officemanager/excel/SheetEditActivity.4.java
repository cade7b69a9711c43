package com.sysafen.officemanager.excel;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;
import com.privenex.office.common.UiCoreEventListener;
import com.privenex.office.common.UxDocEditorBase;
import com.privenex.office.common.UxDocViewerBase;
import com.privenex.office.common.UxSurfaceView;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.EV;
import com.privenex.office.gesture.UxFreeDrawGestureDetector;
import com.privenex.office.gesture.UxSheetGestureDetector;
import com.privenex.office.gesture.UxSheetViewerGestureDetector;
import com.sysafen.filemanager.bookclip.BookClipHelper;
import com.sysafen.officemanager.actioncontrol.customwidget.PreImeEditText;
import com.sysafen.officemanager.actioncontrol.fragment.sheet.UiAutoFilterDialogFragment;
import com.sysafen.officemanager.actioncontrol.fragment.sheet.UiDataValidationDiaogFragment;
import com.sysafen.officemanager.actioncontrol.uicontrol.sheet.UiAutomaticFormulaDlgFragment;
import com.sysafen.officemanager.actioncontrol.uicontrol.sheet.UiFormulaBar;
import com.sysafen.officemanager.actioncontrol.uicontrol.sheet.UiFormulaEditText;
import com.sysafen.officemanager.actioncontrol.uicontrol.sheet.UiSheetBarInterface;
import com.officedocument.word.docx.document.viewer.R;
import com.zaldavan.common.UDM;
import com.zaldavan.common.UxPopupPositionHelper;
import com.zaldavan.common.dialog.DialogListener;
import com.zaldavan.common.dialog.DlgFactory;
import java.util.ArrayList;

/**
 * Spreadsheet editor screen. It ties the engine's sheet callbacks to the formula bar, the inline
 * cell editor, the sheet bar and the auto filter and data validation dialogs.
 */
public class SheetEditActivity extends UxDocEditorBase implements UDM.USER_DEFINE_MESSAGE, UxSurfaceView.OnSurfaceChangedListener, com.privenex.office.evengine.E.EV_AUTOFILTER_START_STATE, com.privenex.office.evengine.E.EV_SHEET_EDITOR_STATUS, com.privenex.office.evengine.E.EV_SHEET_FORMAT, com.privenex.office.evengine.E.EV_SHEET_INPUT_CONFIRM {
    protected ICoSheetEditorCB m_oSheetCB = null;
    protected EV.SHEET_CELL_INFO m_oCellRangeInfo = null;
    EV.SHEET_AUTOFILTER_CONTEXT m_sAutoFilterContext = null;

    protected UxSheetCoreStatusHelper m_oSheetCoreStatusHelper = null;

    protected UiCoreEventListener m_oEventListener = null;

    protected UiSheetBarInterface m_oSheetbar;

    protected UiFormulaBar m_oFormulaBar;
    private int m_nOrientationState = 0;
    private int m_nBeforeOrientationState = 0;

    protected UiFormulaEditText m_etFormula = null;            // inline 수식 입력 에디트텍스트
    protected PreImeEditText m_etCell = null;                // inline 입력 에디트텍스트
    private LinearLayout m_oCellLayout;
    private boolean m_bChangeChartDataRangeProcess = false;
    /**
     * -1 means no active range is recorded. setOldActiveObjectInfo fills these fields and
     * isSelectActiveObject compares the current selection against them.
     */
    private int m_nOldActiveCellRangeRow1 = -1;
    private int m_nOldActiveCellRangeCol1 = -1;
    private int m_nOldActiveCellRangeRow2 = -1;
    private int m_nOldActiveCellRangeCol2 = -1;
    private Rect m_nOldActiveObjectRect = new Rect();

    /**
     * Holds sheet indices in the order partial loading reports them, duplicates included. Both
     * onLoadCompleteLegacyStep and OnSheetPartialLoad create it on demand, so whichever runs first
     * sets it up.
     */
    private ArrayList<Integer> mLoadedSheetNumber = null;

    private UiAutoFilterDialogFragment m_oAutoFilterDlg;
    private UiDataValidationDiaogFragment m_oDataValidationDlg;
    private int mAutoFilterHandleId;

    @Override
    public void setGestureDetector(UxDocViewerBase.GestureStatus gestureStatus)
    {
        // Each mode builds its own detector. The default case hands off to the base class and
        // returns early, so setGestureHandler below is not called a second time.
        switch (gestureStatus) {
            case Viewer:
                m_oGestureDetector = new UxSheetViewerGestureDetector(this, m_oSurfaceView, mEvViewerObjectProc, this);
                break;
            case Editor:
                m_oGestureDetector = new UxSheetGestureDetector(this, m_oSurfaceView, m_oEventListener, m_oCaretHandler, mEvEditorObjectProc, this);
                break;
            case FreeDraw:
                m_oGestureDetector = new UxFreeDrawGestureDetector(this, m_oSurfaceView, mEvViewerObjectProc, this);
                break;
            default:
                super.setGestureDetector(gestureStatus);
                return;
        }
        m_oSurfaceView.setGestureHandler(m_oGestureDetector);
    }

    @Override
    protected void onLoadCompleteFirstStep() {
        super.onLoadCompleteFirstStep();
    }

    @Override
    protected void onLoadCompleteLegacyStep() {
        super.onLoadCompleteLegacyStep();

        initializeSheetEngine();

        // The helper is created only once. The sheet-typed alias is assigned only here, so if
        // m_oCoreStatusHelper was already set, m_oSheetCoreStatusHelper keeps its previous value.
        if (m_oCoreStatusHelper == null) {
            m_oCoreStatusHelper = new UxSheetCoreStatusHelper(this, m_oClipBoard, mEvEditorObjectProc);
            m_oSheetCoreStatusHelper = (UxSheetCoreStatusHelper) m_oCoreStatusHelper;
        }
        // On a load error, everything after engine init and helper creation is skipped.
        if (m_bProcessingError)
            return;

        // A new file and a new template get the same treatment: the file at m_strFilePath is
        // deleted and message -1301 is posted after 500 ms. If both checks are true, both blocks
        // run and the message is posted twice.
        if (isNewFile()) {
            BookClipHelper bookclip = new BookClipHelper();
            bookclip.DeleteFile(m_strFilePath);
            m_oHandler.sendEmptyMessageDelayed(-1301, 500);
        }

        if(isNewTemplateFile()) {
            final BookClipHelper bookclip = new BookClipHelper();

            bookclip.DeleteFile(m_strFilePath);
            m_oHandler.sendEmptyMessageDelayed(-1301, 500);
        }

        // View mode 1 hides the function bar and 0 shows it. Any other mode leaves it as it is.
        if (getViewMode() == 1) {
            showFunctionbar(false);
        } else if (getViewMode() == 0)
            showFunctionbar(true);

        // The sheet bar is built here and rebuilt in onTotalLoadComplete once every sheet is
        // loaded.
        if (m_oSheetbar != null)
            m_oSheetbar.constructSheetbar();

        m_oSurfaceView.setOnSurfaceChangedListener(this);

        m_oCellRangeInfo = m_oCoreInterface.getSheetCellInfo();

        // partial Loading
        if(mLoadedSheetNumber == null)
            mLoadedSheetNumber = new ArrayList<>();
        String[] bitmap = getBitmapPath();
        if(m_oCoreInterface != null) {
            m_oCoreInterface.setAutofilterButtonConfigurationEx(bitmap);
        }
    }



    @Override
    protected void onLoadCompleteFinalStep()
    {
        super.onLoadCompleteFinalStep();
    }

    @Override
    public void onTotalLoadComplete()
    {
        super.onTotalLoadComplete();
        if (m_oSheetbar != null)
            m_oSheetbar.constructSheetbar();

        // The search key passed in at open time runs once, 100 ms later on a new Handler. It
        // starts the find action mode and seeds it with the same text.
        if (m_sOpenSearchKey != null && m_sOpenSearchKey.length() != 0) {
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    m_oCoreInterface.sheetFindText(m_sOpenSearchKey, false, false, true, true);
                    startActionMode(mFindCallback);
                    mFindCallback.setFindText(m_sOpenSearchKey);
                }
            };
            new Handler().postDelayed(r, 100);
        }

        if(IsPivotTableInDoc())
            showToast(getString(R.string.dm_cannot_modified_pivottable_sheet), Toast.LENGTH_SHORT);

    }

    public void OnSheetPartialLoad(int pageIndex)
    {
        if(mLoadedSheetNumber == null)
            mLoadedSheetNumber = new ArrayList<>();
        mLoadedSheetNumber.add(pageIndex);
    }

    /**
     * While the filter dialog is visible, later requests are dropped, so only one is open at a
     * time. The context id is kept for later filter commands.
     */
    public void onAutoFiltered(int nContextId, int nSelectedCategoryID, String[] strCategoryList, int nSelectedItemIDX, boolean[] bCheckList, int[] arrCategoryIDList)
    {
        if(m_oAutoFilterDlg != null && m_oAutoFilterDlg.isVisible()) return;

        mAutoFilterHandleId = nContextId;
        m_oAutoFilterDlg = new UiAutoFilterDialogFragment(this, nContextId, nSelectedItemIDX, strCategoryList, bCheckList);
        Bundle b = new Bundle();
        b.putInt("HANDLE_ID", nContextId);
        b.putInt("SELECTED_POSITION", nSelectedItemIDX);
        b.putStringArray("FILTER_LIST", strCategoryList);
        b.putBooleanArray("CHECKED_ITEM", bCheckList);
        m_oAutoFilterDlg.setArguments(b);
        // The popup anchor must be set before show() so the dialog is placed against the selected
        // object.
        UxPopupPositionHelper.getInstance().setSelectedObjectArea(getObjectHandler().getActuallObjectRect());
        m_oAutoFilterDlg.show();
    }

    public void onDataValidation(String[] strCategoryName, int[] nCategoryList, int nSelectedItemIDX) {
        m_oDataValidationDlg = new UiDataValidationDiaogFragment();
        m_oDataValidationDlg.setFilter(SheetEditActivity.this, strCategoryName, nSelectedItemIDX);
        m_oDataValidationDlg.show(getSupportFragmentManager(), "UiDataValidationDiaogFragment");
    }

    public void OnSheetDataValidationError() {
        // Yes answers 0 and No answers 1 to the engine. In both cases the data-valid flag is then
        // cleared.
        DlgFactory.createDefaultDialog(
                this,
                null,
                0,
                getString(R.string.msg_data_valid_err_enter_default),
                getString(R.string.cm_btn_yes),
                getString(R.string.cm_btn_no),
                null,
                true,
                new DialogListener() {
                    @Override
                    public void onClickDialogItem(boolean positiveButton, boolean bChecked, boolean bBookmark, int iItemIndex) {
                        if (positiveButton)
                            CoCoreFunctionInterface.getInstance().ISheetDataValidationAnswerError((short) 0); // 예
                        else
                            CoCoreFunctionInterface.getInstance().ISheetDataValidationAnswerError((short) 1); // 아니요
                        setDataValid(false);
                    }
                }
        ).show();
    }

    public void OnEnableMenu() {
        int nObjID = mEvEditorObjectProc.getObjectType();
        // This method only ever enables the bar. It does nothing while a cell is being edited, for
        // object types 8 or 5, while find is shown, or while the drawing toolbar is shown.
        if (isEditingCell() || nObjID == 8 || nObjID == 5 || (mFindCallback != null && mFindCallback.isShow()) || isShowingDrawingToolbar())
            return;
        m_oFormulaBar.setEnable(true);
    }

    public void onEnableEditPanel(boolean bEnable)
    {
        if (getViewMode() != 0) return;
    }

    @Override
    public void OnProtectedMenu(boolean bProtect) {

        // Undo and redo are updated only in view mode 0. Protection disables both. Otherwise they
        // follow the engine's canUndo and canRedo, and they are left untouched when there is no
        // core interface.
        if (getViewMode() == 0) {
            if (menuUndo != null) {
                if (bProtect) {
                    menuUndo.setEnabled(false);
                } else {
                    if (m_oCoreInterface != null)
                        menuUndo.setEnabled(!bProtect&&m_oCoreInterface.canUndo());
                }
            }

            if (menuRedo != null) {
                if (bProtect) {
                    menuRedo.setEnabled(false);
                } else {
                    if (m_oCoreInterface != null)
                        menuRedo.setEnabled(!bProtect&&m_oCoreInterface.canRedo());
                }
            }

            // Bar(Function)도 다 보호걸어준다.
        }

        // The formula bar follows protection in every view mode.
        if (m_oFormulaBar != null)
            m_oFormulaBar.setEnable(!bProtect);

        mRibbonProvider.updateRibbonUnitState();
    }

    //Automatic Formula Dialog
    @Override
    public void showAutomaticFormulaDlg() {
        UiAutomaticFormulaDlgFragment dlg = new UiAutomaticFormulaDlgFragment();
        dlg.setListener(new UiAutomaticFormulaDlgFragment.AutomaticFormulaListener() {
            @Override
            public void onAutomaticFormulaItemClick(int nType) {
                // A negative type means nothing was picked and is ignored.
                if(nType >= 0) {
                    m_oCoreInterface.setAutoFormula(nType);
                }
            }
        });
        dlg.show(getFragmentManager(), "file_save");
    }

    //////////////////////////////////////////////////////////////////////////
    //                  FormulaBar Function
    //////////////////////////////////////////////////////////////////////////

    public void CheckFunctionBar() {
        // Does nothing until loading completes. Branches are tested in order and the first match
        // wins, so protection and an in-progress formula edit take priority over object type.
        if (! m_bLoadComplete) return;
        int objectType = mEvEditorObjectProc.getObjectType();
        // A protected sheet with a locked cell, a password document, or a pivot table in the sheet
        // disables the bar whatever is selected.
        if ( (m_oCoreInterface.isCurrentSheetProtected() & m_oCoreInterface.getSheetFormatInfo().bProtectionLocked==1) || m_oCoreInterface.isPasswordDoc() 
          || this.IsPivotTableInSheet() ) {
            m_oFormulaBar.setEnable(false);
        }
        else if (m_etFormula.isFormulaBeingEditted()) {
            m_oFormulaBar.toggleOkBtnCarriageReturnBtn();
        }
        else if ( m_oFormulaBar != null && m_oCoreInterface.getSheetCellInfo().tSelectedRange.nCol1 == -1
            && objectType != 8 && objectType != 5
            && objectType != 9 && objectType != 7
            && objectType != 6 && objectType != 512 && objectType != 0) {
            m_oFormulaBar.setEnable(false);
        }
        else if ( objectType == 8 || objectType == 5
            || objectType == 9 || objectType == 7
            || objectType == 512 || objectType == 6 || objectType == 19 ) {
            m_oFormulaBar.setEnable(false);
            if (objectType != 0)
                m_oFormulaBar.clearFxEdit();
        }
        else if (objectType == 12 || objectType == 11) {
            m_oFormulaBar.setEnable(false);
        }
        else if (objectType == 12
                && Math.abs(m_oCoreInterface.getSheetCellInfo().tSelectedRange.nCol2 - m_oCoreInterface.getSheetCellInfo().tSelectedRange.nCol1)>0)
            m_oFormulaBar.setEnable(false);
        else if ( objectType == 11
                && Math.abs(m_oCoreInterface.getSheetCellInfo().tSelectedRange.nRow2 - m_oCoreInterface.getSheetCellInfo().tSelectedRange.nRow1)>0)
            m_oFormulaBar.setEnable(false);
        else if (m_bChangeChartDataRangeProcess) {
            showChartDataRangeBar(true);
        }
        else {
            m_oFormulaBar.setEnable(true);
            m_oFormulaBar.toggleOkBtnCarriageReturnBtn();
        }

    }


    public void hideCellEditText()
    {
        // Returns early when the layout is already hidden.
        if(m_oCellLayout.getVisibility() == View.GONE)
            return;

        m_oCellLayout.setVisibility(View.GONE);
    }


    ///////////////////////////////////////////////////////
    //  Inline cell editor
    //////////////////////////////////////////////////////
    public void OnSetFormulaFieldText(final String strEnterText, boolean b) {
        if (m_etFormula == null)
            return;

        // Text updates are posted to the UI thread. An empty string clears both the formula editor
        // and the cell editor.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String sEnterText = strEnterText;
                if (sEnterText.equals("")) {
                    m_etFormula.setText("");
                    m_etCell.setText("");
                }
                else {
                    try {
                        if (sEnterText.length() > 0) {
                            // While a cell is being edited, edit mode 16 is used if the text holds
                            // a formula and 4 otherwise.
                            if (isEditingCell()) {
                                if (m_etFormula.hasFormula())
                                    m_oSheetCoreStatusHelper.setEditMode(16);
                                else
                                    m_oSheetCoreStatusHelper.setEditMode(4);
                            }
                            // The input is flagged as coming from the engine before the text is
                            // set.
                            m_etFormula.onInputFromEngine(true);
                            m_etFormula.setText(sEnterText);
                            m_etCell.setText(sEnterText);
                        } else {
                            // The change listener is detached around the clear so clearing does
                            // not trigger change handling.
                            m_etFormula.removeTextChangeListener();
                            m_etFormula.setText("");
                            m_etFormula.resetTextChangeListener();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    public void OnSetFormulaFieldSelection(int nStart, int nEnd)
    {
        if (m_oFormulaBar == null || m_etCell == null || m_oSheetCoreStatusHelper == null ) {
            return;
        }

        // Negative positions from the engine are clamped to 0.
        if ( nStart < 0 )	nStart = 0;
        if ( nEnd < 0 )	nEnd = 0;

        m_etFormula.setSelPosition(new int[]{nStart, nEnd});
        try {
            // The selection is pushed to the editor only when it has focus and is in
            // function-selection mode or holds a formula. If that throws IllegalAccessError, the
            // selection falls back to 0..0.
            if ( m_etFormula.isFocused() && (m_oSheetCoreStatusHelper.isSelectionFunctionMode() || m_etFormula.hasFormula()) ) {
                m_etFormula.onSetEditSelection();
            }
        }
        catch (IllegalAccessError e) {
            m_etFormula.setSelPosition(new int[]{0, 0});
        }
    }

    /**
     * A cell counts as being edited only while the formula edit text has focus. A null editor
     * gives false.
     */
    public boolean isEditingCell()
    {
        if (m_etFormula == null) return false;

        if (m_etFormula.isFocused()) {
            return true;
        }
        return false;
    }

    @Override
    public void setEvListener()
    {
        // The sheet callback object fills two listener slots.
        m_oCoreInterface.setListener(m_oViewerCB, m_oSheetCB, null, null, m_oSheetCB,null);
    }

    @Override
    public void onSurfaceChanged(boolean bGotoRefresh,int orientationState,int nWidth)
    {
        if (!(m_nBeforeOrientationState == m_nOrientationState))	{
            if (m_etCell != null && m_etFormula != null) {
                if (!m_oSheetCoreStatusHelper.isSelectionFunctionMode()  && (m_oCellLayout.getVisibility() ==  View.VISIBLE )  ) {
                }
            }
        }
    }

    /**
     * Returns whether focus was requested. A disabled editor is left alone.
     */
    public boolean toggleInlineCellMode()
    {
        if (m_etFormula.isEnabled()) {
            m_etFormula.requestFocus();
            return true;
        }
        else {
            return false;
        }

    }

    public void sheetFilterCommand(int nCommandID, int nXOffset, boolean bContinueFilterCompute, String[] strFilterList) {
        m_oCoreInterface.setSheetFilterCommand(nCommandID, nXOffset, bContinueFilterCompute, strFilterList);
    }

    /**
     * Each array holds row1, col1, row2, col2 and needs at least four elements. The context is
     * fetched from the engine once and then overwritten in place on later calls.
     */
    public void OnSheetAutoFilterContext(int[] indexRange, int[] filterRange, int[] dataRange, int[] startRange) {
        if(m_sAutoFilterContext == null)
            m_sAutoFilterContext = m_oCoreInterface.getSheetAutoFilterContext();
        m_sAutoFilterContext.tFilterRange.nRow1 = indexRange[0];
        m_sAutoFilterContext.tFilterRange.nCol1 = indexRange[1];
        m_sAutoFilterContext.tFilterRange.nRow2 = indexRange[2];
        m_sAutoFilterContext.tFilterRange.nCol2 = indexRange[3];

        m_sAutoFilterContext.tIndexRange.nRow1 = filterRange[0];
        m_sAutoFilterContext.tIndexRange.nCol1 = filterRange[1];
        m_sAutoFilterContext.tIndexRange.nRow2 = filterRange[2];
        m_sAutoFilterContext.tIndexRange.nCol2 = filterRange[3];

        m_sAutoFilterContext.tDataRange.nRow1 = dataRange[0];
        m_sAutoFilterContext.tDataRange.nCol1 = dataRange[1];
        m_sAutoFilterContext.tDataRange.nRow2 = dataRange[2];
        m_sAutoFilterContext.tDataRange.nCol2 = dataRange[3];

        m_sAutoFilterContext.tStartRange.nRow1 = startRange[0];
        m_sAutoFilterContext.tStartRange.nCol1 = startRange[1];
        m_sAutoFilterContext.tStartRange.nRow2 = startRange[2];
        m_sAutoFilterContext.tStartRange.nCol2 = startRange[3];
    }

    /**
     * Re-reads cell info from the engine first. Returns true only when the selection lies fully
     * inside the filter range, bounds inclusive. Before any filter context has arrived it returns
     * false.
     */
    public boolean isIncludeAutofilterInSelectedCellRange() {
        m_oCellRangeInfo = m_oCoreInterface.getSheetCellInfo();
        return (m_oCellRangeInfo != null && m_sAutoFilterContext != null
                && m_oCellRangeInfo.tSelectedRange.nCol1 >= m_sAutoFilterContext.tFilterRange.nCol1
                && m_oCellRangeInfo.tSelectedRange.nCol2 <= m_sAutoFilterContext.tFilterRange.nCol2
                && m_oCellRangeInfo.tSelectedRange.nRow1 >= m_sAutoFilterContext.tFilterRange.nRow1
                && m_oCellRangeInfo.tSelectedRange.nRow2 <= m_sAutoFilterContext.tFilterRange.nRow2
        );
    }

    /**
     * Takes a snapshot for isSelectActiveObject. Row1, Col1 and the rect are reset first. Type 1
     * stores the active range, types 196, 8, 5, 6 and 9 store the selection rect, and any other
     * type leaves the reset values.
     */
    public void setOldActiveObjectInfo() {
        m_nOldActiveCellRangeRow1 = -1;
        m_nOldActiveCellRangeCol1 = -1;
        m_nOldActiveObjectRect.setEmpty();
        if(mEvEditorObjectProc.getObjectType() == 1) {
            m_nOldActiveCellRangeRow1 = m_oCoreInterface.getSheetCellInfo().tActiveRange.nRow1;
            m_nOldActiveCellRangeCol1 = m_oCoreInterface.getSheetCellInfo().tActiveRange.nCol1;
            m_nOldActiveCellRangeRow2 = m_oCoreInterface.getSheetCellInfo().tActiveRange.nRow2;
            m_nOldActiveCellRangeCol2 = m_oCoreInterface.getSheetCellInfo().tActiveRange.nCol2;
        }else if(mEvEditorObjectProc.getObjectType() == 196
                || mEvEditorObjectProc.getObjectType() == 8
                || mEvEditorObjectProc.getObjectType() == 5
                || mEvEditorObjectProc.getObjectType() == 6
                || mEvEditorObjectProc.getObjectType() == 9) {
            m_nOldActiveObjectRect = mEvEditorObjectProc.getSelectionRect();
        }

    }

    /**
     * Uses the same type groups as the snapshot. Any other type returns false.
     */
    public boolean isSelectActiveObject() {
        boolean ret = false;

        if(mEvEditorObjectProc.getObjectType() == 1) {
            if(m_oCoreInterface.getSheetCellInfo().tActiveRange.nCol2 == m_nOldActiveCellRangeCol2
                    && m_oCoreInterface.getSheetCellInfo().tActiveRange.nRow2 == m_nOldActiveCellRangeRow2
                    && m_oCoreInterface.getSheetCellInfo().tActiveRange.nRow1 == m_nOldActiveCellRangeRow1
                    && m_oCoreInterface.getSheetCellInfo().tActiveRange.nCol1 == m_nOldActiveCellRangeCol1
            )
                ret = true;
        }else if(mEvEditorObjectProc.getObjectType() == 196
                || mEvEditorObjectProc.getObjectType() == 8
                || mEvEditorObjectProc.getObjectType() == 5
                || mEvEditorObjectProc.getObjectType() == 6
                || mEvEditorObjectProc.getObjectType() == 9) {
            if(m_nOldActiveObjectRect.equals(mEvEditorObjectProc.getSelectionRect()))
                ret = true;
        }
        return ret;
    }

    public boolean isSelectedArea() {
        boolean ret = false;

        // Types 1, 11 and 12 count as a selected area.
        if(mEvEditorObjectProc.getObjectType() == 1
                || mEvEditorObjectProc.getObjectType() == 11
                || mEvEditorObjectProc.getObjectType() == 12) {
            ret = true;
        }

        return ret;
    }

    @Override
    public void showMemoInViewerMode() {
        // A memo is shown only when the same type-1 active range is selected again and memo text
        // exists.
        if(isSelectActiveObject() && getbMemoText() == true && mEvEditorObjectProc.getObjectType() == 1) {
            showMemo();
        }
    }

    @Override
    public void showHyperLinkInViewerMode() {

        runHyperlink();
    }

    @Override
    public void openObjectInlinePopup(boolean bIsResized) {
        // No popup while a formula is being edited or the auto filter dialog is shown.
        if(m_etFormula.isFormulaBeingEditted()) return;

        if(m_oAutoFilterDlg != null && m_oAutoFilterDlg.isVisible()) return;

        super.openObjectInlinePopup(bIsResized);
    }

}
