package com.sysafen.officemanager.excel;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.privenex.office.common.EvObjectProc;
import com.privenex.office.common.UxDocEditorBase;
import com.privenex.office.common.UxOfficeBaseActivity;
import com.privenex.office.common.UxSurfaceView;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.EV;
import com.sysafen.officemanager.actioncontrol.customwidget.PreImeEditText;
import com.sysafen.officemanager.actioncontrol.uicontrol.sheet.UiFormulaBar;
import com.sysafen.officemanager.actioncontrol.uicontrol.sheet.UiFormulaEditText;
import com.sysafen.officemanager.actioncontrol.uicontrol.sheet.UiSheetBarInterface;
import com.officedocument.word.docx.document.viewer.R;
import com.zaldavan.common.CoLog;
import com.zaldavan.common.CoNotification;
import com.zaldavan.common.UDM;
import com.zaldavan.common.util.CMLog;
import com.zaldavan.tutorial.target.TargetInfo;
import java.util.ArrayList;

/**
 * Spreadsheet editor screen that links the engine's sheet callbacks to the formula bar, the inline
 * cell editor and the sheetbar.
 */
public class SheetEditActivity extends UxDocEditorBase implements UDM.USER_DEFINE_MESSAGE, UxSurfaceView.OnSurfaceChangedListener, com.privenex.office.evengine.E.EV_AUTOFILTER_START_STATE, com.privenex.office.evengine.E.EV_SHEET_EDITOR_STATUS, com.privenex.office.evengine.E.EV_SHEET_FORMAT, com.privenex.office.evengine.E.EV_SHEET_INPUT_CONFIRM
{
    protected UxSheetCoreStatusHelper   m_oSheetCoreStatusHelper = null;
    protected ICoSheetEditorCB          m_oSheetCB = null;
    private LinearLayout                m_oCellLayout;
    protected EV.SHEET_FORMAT_INFO      m_oCellFormatInfo = null;
    
    private int                         m_nBeforeOrientationState = 0;

    protected UiFormulaEditText         m_etFormula = null;
    protected PreImeEditText            m_etCell = null;

    protected UiSheetBarInterface       m_oSheetbar;

    /**
     * -1 means there is no sheet waiting to be reselected after a formula commit.
     */
    private int                         m_nFormulaSheetIndex = -1;

    protected UiFormulaBar              m_oFormulaBar;
    
    private boolean                     m_bChartLogYAxis = false;
    
    private boolean                     m_bExistPivotTableInDocument;
    private boolean                     m_bExistPivotTableInCurrentSheet;
    /**
     * Stays -1 until the engine first reports pivot tables.
     */
    private int                         m_nPivotSheetIndex = -1;
    private int                         m_nAutoFilterStart = 0;
    
    /**
     * Final and shared; see setOnRangeInputFieldTextListener.
     */
    private final OnRangeInputFieldTextListener.RangeInputFieldData   m_oRangeInputFieldData = new OnRangeInputFieldTextListener.RangeInputFieldData( null, null );
    private boolean                     mFocusActiveObject = false;
    private ArrayList<Integer>          mLoadedSheetNumber = null;

    private boolean                     mbTextboxSelectionActionMode = false;
    protected EditText                  mTextboxEditText;

    // Flicking 중 인지 여부
    private boolean                     m_bProgressFlicking = false;

    private SheetFormulaErrInfoPopupWindow mFEPopup = null;

    public void commitCellEditing( int type, boolean hideKeypad )
    {
        // A non-negative index is a sheet to reselect once the formula is committed. It is reset
        // to -1 right away, while the sheetbar update runs later on the UI thread.
        if( m_nFormulaSheetIndex >= 0 ){
            runOnUiThread( new Runnable(){
                @Override
                public void run()
                {
                    m_oSheetbar.setSelectedSheet( m_nFormulaSheetIndex );
                    if( m_oSheetbar.getNativeView() != null ){
                        m_oSheetbar.getNativeView().invalidate();
                    }
                }
            } );
            m_nFormulaSheetIndex = -1;
        }
        // Only text ended by the keypad's Enter is trimmed. If the text is nothing but the
        // separator it is cleared. Otherwise the last separator-length characters are cut, e.g.
        // length 5 with a one-char separator keeps the first 4.
        if ( getFormulaEditText().isLineFeedByKeypad() ) {
            String strResult = getFormulaEditText().getText().toString();
            if ( System.getProperty( "line.separator" ).equals( strResult ) ) {
                getFormulaEditText().setText( "" );
            } else {
                // 마지막 엔터 개행 문자 제거.
                int strLen = strResult.length();
                int splrLen = System.getProperty( "line.separator" ).length();

                if ( strLen >= splrLen ) {
                    strResult = strResult.substring( 0, strLen - splrLen );
                    getFormulaEditText().setText( strResult );
                }
            }
            getFormulaEditText().resetLineFeedFlag();
        }
        getFormulaEditText().resetLineFeedFlag();

        // Runs after the trimming above and before the edit UI is torn down.
        m_oCoreInterface.sendSheetInputField( type );

        m_oFormulaBar.toggleOkBtnCarriageReturnBtn();
        m_etFormula.setFormulaBeingEditted( false );
        if ( m_oSheetCoreStatusHelper != null ) {
            m_oSheetCoreStatusHelper.setEditMode( 1 );
        }
        m_oCellLayout.setVisibility( View.GONE );
        m_oSurfaceView.requestFocus();

        if ( hideKeypad ) {
            hideSheetKeypad();
        } else {
            // When the keypad is kept up and no cell is being edited, a handler message is queued
            // with a 200 ms delay.
            if ( isEditingCell() == false ) {
                m_oHandler.sendEmptyMessageDelayed( -1313, 200 );
            }
        }
    }

    public void onStartCellEditing()
    {
        CoLog.d("UxSheetEditorActivity", "onStartCellEditing()");
        // The single & is not short-circuiting, so getSheetFormatInfo() is called even when the
        // sheet is not protected. Editing is refused here only when the sheet is protected and the
        // current cell is also locked.
        if(m_oCoreInterface.isCurrentSheetProtected() & m_oCoreInterface.getSheetFormatInfo().bProtectionLocked == 1){
            showIme( false );
            showToast(getString(R.string.string_errmsg_cannot_modified_protect_sheet), Toast.LENGTH_SHORT );
            return;
        }else if(IsPivotTableInSheet() ){
            showIme(false );
            showToast(getString(R.string.dm_cannot_modified_pivottable_sheet), Toast.LENGTH_SHORT);
            return;
        }
        
        EvObjectProc.OBJECT_INFO objInfo = getObjectHandler().getObjectInfo();

        if( objInfo==null ){
            return;
        }
        
        if( objInfo.mObjectType != 1 )
        {
            return;
        }
        
        // Check it is full screen object
        if( objInfo.startRangePoint.x < getSurfaceView().getLeft() 
                && objInfo.startRangePoint.y < getSurfaceView().getTop()
                && objInfo.endRangePoint.x > getSurfaceView().getRight() 
                && objInfo.endRangePoint.y > getSurfaceView().getBottom() )
        {
            return;
        }

        setFocusActiveObject();
        if ( canEditCell() == false ) {
            // This check also refuses a protected sheet without looking at the lock, so an
            // unlocked cell on a protected sheet gets edit mode 16 here and still goes on to
            // makeCellEdit below.
            m_oSheetCoreStatusHelper.setEditMode( 16 );
        }
        makeCellEdit(true);
        moveCellInlineEdit();
        m_oCoreInterface.sendSheetFocusEvent();
    }

    protected boolean canEditCell()
    {
        if ( m_oSheetCoreStatusHelper.isSelectionFunctionMode() ) {
            return false;
        }
        if ( mFindeStatus ) {
            return false;
        }
        if ( m_oSheetbar.isRenameMode() ) {
            return false;
        }
        if ( m_oCoreInterface.isCurrentSheetProtected() ) {
            return false;
        }
        if ( IsPivotTableInSheet() ) {
            return false;
        }
        return true;
    }

    public void setFocusActiveObject()
    {
        mFocusActiveObject = true;
    }
    
    public void releaseFocusActiveObject()
    {
        mFocusActiveObject = false;
    }
    @Override
    public void changeScreen( int width, int height, int zoom )
    {
        // The focus flag is consumed by one screen change: it is passed to the engine and then
        // cleared, so it must be set again before each change that needs it.
        int fFocusActiveObject = mFocusActiveObject ? 1 : 0;
        
        CoCoreFunctionInterface.getInstance().changeScreen( width, height, zoom, fFocusActiveObject, 1, 0 );
        releaseFocusActiveObject();
    }
    @Override
    public void OnClosedMessageFragment()
    {
        super.OnClosedMessageFragment();
    }
    @Override
    protected void onChangeZoomMode( boolean isChange )
    {
        // setZoom is posted to the handler, so it runs after the current message instead of
        // inline. Phones pick the level by whether the file is new.
        if( mIsPhone ){
          new Handler().postDelayed( new Runnable(){
              public void run()
              {
                  if( isNewFile() ) {
                      m_oCoreInterface.setZoom( 8000 );
                  }
                  else {
                      m_oCoreInterface.setZoom( 3000 );
                  }                  
              }
          }, 1 );
        }else {
            // && binds tighter than ||, so a new template file takes this branch even when the
            // zoom mode changed or it is a guide file.
            if( !isGuideFile() && !isChange || isNewTemplateFile()) {
                new Handler().postDelayed( new Runnable(){
                    public void run()
                    {   
                        m_oCoreInterface.setZoom( 5000 );
                    }
                }, 1 );
            }
            else {
                new Handler().postDelayed( new Runnable(){
                    public void run()
                    {                
                        m_oCoreInterface.setZoom( 10000 );
                    }
                }, 1 );
            }
        }      
    }

    @Override
    public boolean dispatchTouchEvent( MotionEvent ev )
    {
        CoLog.d("UxSheetEditorActivity", "dispatchTouchEvent");
        // Only a single-finger press, while a base-type-2 object's text field has focus, is
        // checked. The event is always passed on to super either way.
        if ( ev.getAction() == MotionEvent.ACTION_DOWN && ev.getPointerCount() == 1 && mEvEditorObjectProc != null && mEvEditorObjectProc.getObjectBaseType() == 2 ) {
            if( mTextboxEditText.isFocused()) {
                Rect focusRect = mEvEditorObjectProc.getSelectionRect();
                CoLog.d("UxSheetEditorActivity", "dispatchTouchEvent::Rect:"+focusRect.toShortString());
                setFocusActiveObject();

                int[] loc=new int[2];
                m_oSurfaceView.getLocationInWindow(loc);
                CoLog.d("UxSheetEditorActivity", "dispatchTouchEvent::getLocationInWindow::X="+loc[0]+",Y="+loc[1]);
                // Raw touch coordinates are shifted by the surface's position in the window so
                // they can be compared with the selection rect, e.g. raw (500, 800) with the
                // surface at (0, 200) gives (500, 600).
                int touch_x = (int) ( ev.getRawX() - loc[0] );
                int touch_y = (int) ( ev.getRawY() - loc[1] );

                CoLog.d("UxSheetEditorActivity", "dispatchTouchEvent::touchX:"+touch_x);
                CoLog.d("UxSheetEditorActivity", "dispatchTouchEvent::touchY:"+touch_y);

                if ( !focusRect.contains( touch_x, touch_y ) ) {
                    CoLog.d("UxSheetEditorActivity", "dispatchTouchEvent::SheetTextboxHide");
                    
                    // A press outside the selection does not hide the text box while its selection
                    // action mode is active.
                    if( mbTextboxSelectionActionMode == false ){                        
                        SheetTextboxHide();
                    }
                }
            }
        }

        return super.dispatchTouchEvent( ev );
   }

    public int getPrevOrientationStatus()
    {
        return m_nBeforeOrientationState;
    }

    /*
     * Columns|Cell 삽입/삭제가 불가능 상태를 알려주는 Dialog를 생성한다.
     */
    public void CreateCellEventDialog( int resId )
    {
        // Only these two string ids open a dialog; any other id is ignored.
        if( resId == R.string.string_sheet_subtoolbar_cell_insert_cell ) {
            CoNotification.Error( this, resId, R.string.string_sheet_error_msg_insert_cell_including_filter );
        } else if ( resId == R.string.string_contextmenu_object_delete_cell ) {
            CoNotification.Error( this, resId, R.string.string_sheet_error_msg_delete_cell_including_filter );
        }
    }

    public void setOnFlickingStatus( boolean bStatus )
    {
        m_bProgressFlicking = bStatus;
    }

    public boolean getFlickingStatus()
    {
        return m_bProgressFlicking;
    }

    public void callOnFlickingEnd()
    {
        m_oSheetCB.OnFlickingEnd();
    }

    public void checkRestoreEditStatus()
    {
        // Brings the keypad back only if the formula field still has focus.
        if (m_etFormula.isFocused()) {
            showSheetKeypad();
        }
    }

    public EV.SHEET_FORMAT_INFO updateCellFormatInfo()
    {
        m_oCellFormatInfo = m_oCoreInterface.getSheetFormatInfo();
        return m_oCellFormatInfo;
    }

    @Override
    public void insertMedia( Uri uri )
    {
        if ( isImageMaskMode() ) {
            m_oCoreInterface.setApplyCrop();
            doneImageMaskMode();
        }
        super.insertMedia( uri );
    }

    @Override
    public void setInsertShapeMode( int nShape )
    {
        if ( isImageMaskMode() ) {
            m_oCoreInterface.setApplyCrop();
            doneImageMaskMode();
        }
        super.setInsertShapeMode( nShape );
    };

    public boolean IsSingleCell()
    {
        EV.SHEET_CELL_INFO info = m_oCoreInterface.getSheetCellInfo();

        // A column of -1 means nothing is selected.
        if ( info.tSelectedRange.nCol1 == -1 ) {
            return false;
        }
        // The selection is one cell if it spans one row and one column, e.g. rows 3..3 and columns
        // 2..2. It also counts as one cell when it matches the active range exactly.
        if ( info.tSelectedRange.nRow2 - info.tSelectedRange.nRow1 == 0 && info.tSelectedRange.nCol2 - info.tSelectedRange.nCol1 == 0 ) {
            return true;
        } else if ( info.tActiveRange.nRow1 == info.tSelectedRange.nRow1 && info.tActiveRange.nRow2 == info.tSelectedRange.nRow2 && info.tActiveRange.nCol1 == info.tSelectedRange.nCol1
                && info.tActiveRange.nCol2 == info.tSelectedRange.nCol2 ) {
            return true;
        }
        return false;
    }
    
    public boolean isFindActionMode()
    {
        if ( mFindCallback != null ) {
            return mFindCallback.isShow();
        } else {
            return false;
        }
    }
    
    public boolean isFindReplaceActionMode()
    {
        return mFindCallback.isShow();
    };

    @Override
    public void onImageMaskMode()
    {
        super.onImageMaskMode();
    }
    
    @Override
    public boolean onNavigationItemSelected( View view, int position )
    {
        // On a protected sheet no cell commit is attempted before navigating.
        if ( m_oCoreInterface.isCurrentSheetProtected() == false ) {
            commitCellEditing( 6 );
        }
        return super.onNavigationItemSelected( view, position );
    }

    public void OnSheetSort(int nErrorCode)
    {
        // Only error -6 is reported to the user.
        if( nErrorCode == -6 ){
            showToast(getResources().getString(R.string.string_common_msg_dialog_message_error), Toast.LENGTH_SHORT );
        }
    }
    
    public void OnDrawBitmap(int nType, int left, int top, int tabIndex, int[] rangeInfo)
    {
        m_oViewerCB.OnDrawBitmap(nType, left, top, tabIndex, rangeInfo);
    }


    public void showFormulaErrInfoPopup( Activity activity, int left, int top )
    {
       // The popup is created once and then only moved. A call while it is showing dismisses it
       // instead, so repeated calls toggle it.
       if( mFEPopup == null )
           mFEPopup = new SheetFormulaErrInfoPopupWindow( activity, left, top );
       else
           mFEPopup.setLocationXY( left, top );
       
       if( mFEPopup.isShowing() ){
           mFEPopup.dismiss();
           return;
       }
       mFEPopup.show();
    }

    @Override
    public void savingCloseAfterCreateThumbnail()
    {
        // Closes only when the save was started as save-then-close.
        if( m_eSavingType  != UxOfficeBaseActivity.SAVETYPE.SavingThenClose )
            return;
        finish();
    }

    public void OnChartModifyInfo(int hCharts, int result, boolean bPresent)
    {
        // Result -2 shows a toast only if a log Y axis was requested through setChartLogYAxis.
        // Codes other than -1, -2 and -5 are silent.
        if( result == -1 )
            showToast(getResources().getString(R.string.toastpopup_fail_insert_chart_surface), Toast.LENGTH_SHORT );
        else if( result == -2 && m_bChartLogYAxis )
            showToast(getResources().getString(R.string.toastpopup_chart_logY_axis), Toast.LENGTH_SHORT );
        else if( result == -5 )
            showToast(getResources().getString(R.string.unable_inser_chart_area_type), Toast.LENGTH_SHORT );
    }
    
    public void setChartLogYAxis( boolean logYAxis )
    {
        m_bChartLogYAxis = logYAxis;
    }
    
    public boolean isShowProgress()
    {
        return mProgressDialog.isShowing();
    }

    public void OnSheetPivotTableInDocument( boolean bInDoc, boolean bInSheet )
    {
        this.m_bExistPivotTableInDocument = bInDoc;
        this.m_bExistPivotTableInCurrentSheet = bInSheet;
        // The pivot sheet index is the sheet current when the engine reported, not a sheet looked
        // up later.
        this.m_nPivotSheetIndex = m_oCoreInterface.getCurrentSheetIndex();
        
        // A pivot table on the current sheet blocks cell editing, so the keypad is closed at once.
        if( m_bExistPivotTableInCurrentSheet == true ){
            hideSheetKeypad();
        }
        
        // The sheetbar is rebuilt through the handler and only if it already exists.
        m_oHandler.post( new Runnable(){
            public void run()
            {
                if( m_oSheetbar != null )
                    m_oSheetbar.constructSheetbar();
            }
        });
    }
    
    public boolean IsPivotTableInDoc()
    {
        return this.m_bExistPivotTableInDocument;
    }
    
    public boolean IsPivotTableInSheet()
    {
        return this.m_bExistPivotTableInCurrentSheet;
    }
    
    public int getPivotTableSheetIndex()
    {
        return this.m_nPivotSheetIndex;
    }
    
    public int getAutoFilterStartState()
    {
        return this.m_nAutoFilterStart;
    }
    
    @Override
    protected boolean isEnableFunctionItem( UxOfficeBaseActivity.FUNCTION function )
    {
        switch ( function ) {
        case SAVE:
            // Save and Save As are turned off for any document containing a pivot table. Print
            // follows the engine's screen-capture setting. All other items, and these two without
            // a pivot table, fall through to super.
            if( IsPivotTableInDoc() == true ){
                return false;
            }
            break;
        case SAVE_AS:
            if( IsPivotTableInDoc() == true ){
                return false;
            }
            break;
        case PRINT:
            return m_oCoreInterface.isEnableScreenCapture();
        default:
            break;
        }
        return super.isEnableFunctionItem( function );
    }
    
    @Override
    public void onWindowFocusChanged( boolean hasFocus )
    {
        super.onWindowFocusChanged( hasFocus );
    }
    
    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data )
    {
        // Only request 110 is handled here. On RESULT_OK the formula field's IME is shown after
        // 500 ms, and other result codes do nothing.
        if ( requestCode != 110 ) {
            super.onActivityResult( requestCode, resultCode, data );
            return;
        }
        
        if ( resultCode == RESULT_OK ) {
            getHandler().postDelayed( new Runnable(){

                @Override
                public void run()
                {
                    showIme( true, m_etFormula );
                }
            }, 500 );
        }
    }

    public void onSheetGoToCell( int errorCode )
    {
        int nStringId = 0;
        // Only error code 0 shows a toast; every other code stays silent.
        switch ( errorCode ) {
        case 0:
            nStringId = R.string.string_common_msg_dialog_message_error;
            break;
        default:
            break;
        }

        if ( nStringId != 0 ) {
            Toast.makeText( this, getText( nStringId ), Toast.LENGTH_SHORT ).show();
        }
    }
    
    OnSetDataRangeListener mOnSetDataRangeListener;

    public void onSetDataRange( String dataRange )
    {
        if ( mOnSetDataRangeListener != null ) {
            mOnSetDataRangeListener.onSetDataRange( dataRange );
        }
    }
    public void setDataRangeListener( OnSetDataRangeListener onSetDataRangeListener )
    {
        mOnSetDataRangeListener = onSetDataRangeListener;
    }

    public interface OnSetDataRangeListener
    {
       public void onSetDataRange( String dataRange );
    }
    public interface OnRangeInputFieldTextListener
    {
        public static class RangeInputFieldData{
            public Object oViewTag;
            public Object oData;

            public RangeInputFieldData( Object viewTag, Object data )
            {
                oViewTag = viewTag;
                oData = data;
            }
        };

        public void OnSetRangeInputFieldText( RangeInputFieldData rifData );
    }

    private OnRangeInputFieldTextListener mRangeInputFieldTextListener;
    /**
     * One data object is reused for every callback. Registering clears its data, and each
     * OnSetRangeInputFieldText overwrites oData in place, so a listener that keeps the object will
     * see later values.
     */
    public void setOnRangeInputFieldTextListener( OnRangeInputFieldTextListener listener, Object viewTag )
    {
        mRangeInputFieldTextListener = listener;
        m_oRangeInputFieldData.oViewTag = viewTag;
        m_oRangeInputFieldData.oData = null;
    }
    public void OnSetRangeInputFieldText( String data )
    {
        if( mRangeInputFieldTextListener != null  ){
            m_oRangeInputFieldData.oData = data;
            mRangeInputFieldTextListener.OnSetRangeInputFieldText( m_oRangeInputFieldData );
        }
    }
    public UiSheetBarInterface getSheetBar(){ return m_oSheetbar; }

    @Override
    public void openMessageFragment()
    {
        super.openMessageFragment();
    }

    @Override
    protected void actionUndo()
    {
        if ( isActionModeEnabled() ) {
            return;
        }
        if( isEngineInProgress() )
            return;

        // An open cell or formula edit is released before the engine's undo runs. Undo is skipped
        // entirely while an action mode is up or the engine is busy.
        if ( m_etCell != null && m_etFormula != null && m_oSheetCoreStatusHelper != null
                && ((m_etFormula.isFocused()) || m_oSheetCoreStatusHelper.isSelectionFunctionMode()) ) {
            releaseCellEditing();
        }

        super.actionUndo();
    }

    @Override
    protected void actionRedo()
    {
        if ( isActionModeEnabled() ) {
            return;
        }
        if( isEngineInProgress() )
            return;

        // Same release step as in actionUndo, before the engine's redo.
        if ( m_etCell != null && m_etFormula != null && m_oSheetCoreStatusHelper != null
                && ((m_etFormula.isFocused()) || m_oSheetCoreStatusHelper.isSelectionFunctionMode()) ) {
            releaseCellEditing();
        }
        super.actionRedo();
    }

    @Override
    public int getReadPosition() {
        return m_oCoreInterface.getCurrentSheetIndex() + 1;// sheet position 시작은 0 이다.
    }

    @Override
    protected int getTutorialLineColor() {
        return TargetInfo.TEXT_LINE_COLOR_GREEN;
    }

    @Override
    protected int getTutorialBGColor() {
        return TargetInfo.TARGET_BG_GREEN;
    }
    
    @Override
    public boolean isModeChangeAvailable(){
        if (m_bTotalLoadCompleted) {
            return true;
        }
        
        // Before the whole file is loaded, a mode change is allowed only for sheets already
        // loaded. The list holds 1-based numbers, so sheet index 2 is matched against 3.
        for (int sheetIdx : mLoadedSheetNumber){
            if (m_oCoreInterface.getCurrentSheetIndex() + 1 == sheetIdx){
                return true;
            }
        }
        CMLog.e("sheetdev", "isModeChangeAvailable() FALSE sheetList : [" + mLoadedSheetNumber + "]");
        CMLog.e("sheetdev", "isModeChangeAvailable() FALSE  current : [" + (m_oCoreInterface.getCurrentSheetIndex() + 1) + "]");
        return false;
    }

    @Override
    public void hideMenuInterface() {
        super.hideMenuInterface();

        if( m_oSheetbar != null ){
            m_oSheetbar.show( false );
        }
    }

    @Override
    public void showMenuInterface() {
        super.showMenuInterface();
        if( m_oSheetbar != null ){
            m_oSheetbar.show( true );
        }
    }
    @Override
    protected void moveBookmarkPage(int nBookmarkPage) {
        super.moveBookmarkPage(nBookmarkPage);
        // The sheetbar scroll index is 0-based while bookmark pages start at 1.
        if (m_oSheetbar != null )
            m_oSheetbar.moveSheetbarScroll(nBookmarkPage - 1);

        // The zoom rate is shown 300 ms after the move.
        new Handler().postDelayed( new Runnable(){
            @Override
            public void run()
            {
                openZoomRate();
            }
        }, 300 );
    }
    @Override
    public void showBookMarkPosition( int page ) {
        final int current_page = m_oCoreInterface.getCurrentPageNumber();

        // Page 0 or the page already shown only shows the zoom rate, with no move.
        if( page == 0 || current_page == page ) {
            openZoomRate();
        }else{
            super.showBookMarkPosition( page );
        }
    }
    
    @Override
    protected void hideFragment() {
        super.hideFragment();
    }
}
