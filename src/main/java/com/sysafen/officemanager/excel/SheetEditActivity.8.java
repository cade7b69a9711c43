package com.sysafen.officemanager.excel;

import android.app.Activity;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import com.privenex.office.common.UxDocEditorBase;
import com.privenex.office.common.UxSurfaceView;
import com.privenex.office.evengine.EV;
import com.privenex.office.gesture.UxGestureDetector;
import com.privenex.office.gesture.UxSheetGestureDetector;
import com.privenex.office.log.DocumentLogManager;
import com.privenex.office.ribbon.RibbonProvider;
import com.sysafen.officemanager.actioncontrol.fragment.sheet.UiAutoFilterDialogFragment;
import com.sysafen.officemanager.actioncontrol.uicontrol.UiMessageDialog;
import com.sysafen.officemanager.actioncontrol.uicontrol.sheet.UiFormulaEditText;
import com.sysafen.officemanager.actioncontrol.uicontrol.sheet.UiRibbonSheetBarList;
import com.sysafen.officemanager.actioncontrol.uicontrol.sheet.UiSheetBarInterface;
import com.sysafen.officemanager.actioncontrol.uicontrol.sheet.UiSheetFxBar;
import com.sysafen.officemanager.actioncontrol.uicontrol.sheet.UiSheetbar;
import com.sysafen.officemanager.actioncontrol.uiunit.UiEnum;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnitView;
import com.officedocument.word.docx.document.viewer.R;
import com.zaldavan.common.UDM;
import com.zaldavan.common.util.CMLog;
import com.zaldavan.util.DeviceUtil;
import com.zaldavan.util.EditorUtil;
import java.util.Locale;

public class SheetEditActivity extends UxDocEditorBase implements UDM.USER_DEFINE_MESSAGE, UxSurfaceView.OnSurfaceChangedListener, com.privenex.office.evengine.E.EV_AUTOFILTER_START_STATE, com.privenex.office.evengine.E.EV_SHEET_EDITOR_STATUS, com.privenex.office.evengine.E.EV_SHEET_FORMAT, com.privenex.office.evengine.E.EV_SHEET_INPUT_CONFIRM
{
    public boolean 					misShownAutoFilter;

    protected UiFormulaEditText 	m_etFormula = null;			// Formula Input
    protected UiSheetBarInterface	m_oSheetbar;

    // -------------------------------------------------------------------------//
    // SheetBar Main Class Interface
    // -------------------------------------------------------------------------//
    private UiSheetbar				m_oViewModeSheetBar;
    private UiRibbonSheetBarList	m_oEditModeSheetBarList; 	// Edit Mode일때 사용할 UiRibbonSheetBarList 객체

    private UiAutoFilterDialogFragment m_oAutoFilterDlg;

    private UiSheetFxBar mSheetFxBar;    // fxBar
    protected EditText 	mTextboxEditText;

    @Override protected int getContexResID() { return 0; }
    @Override public int getScaleForNewDoc() { return 8300; }

    /****************************************************************************************
     * BaseActivity Menu Handler
     ****************************************************************************************/
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        return true;
    }
    /****************************************************************************************
     * BaseActivity Overriding Methods
     ****************************************************************************************/
    @Override protected void initRibbonTabNavigationBarEvent() {
        // View mode 0 gets the edit buttons. Any other mode clears all three.
        if ( getViewMode() == 0 ) {
            phoneTabNavEventEditMode();
        } else {
            phoneTabNavEventViewMode();
        }
    }

    //---------------------------------------------------------------------------------
    // TAB NAV BAR
    //---------------------------------------------------------------------------------
    private void phoneTabNavEventEditMode() {
        mRibbonProvider.setOneButton(R.drawable.p7_pn_ico_undo, new View.OnClickListener() {
            @Override public void onClick(View v) {
                actionUndo();
            }
        }, new RibbonProvider.OnUpdateNavigationBarStatusListener() {
            @Override public void onUpdateNavigationBarStatus(View oItem) {
                // Undo stays in its current state until the core interface exists.
                if ( m_oCoreInterface != null ) {
                    oItem.setEnabled( m_oCoreInterface.canUndo() );
                }
            }
        }, false);

        mRibbonProvider.setSecondButton(R.drawable.p7_pn_ico_pen, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 시트바가 열려있으면 닫은 후 펜 전환
                if ( m_oSheetbar.isShow() ) {
                    m_oSheetbar.showRibbon( false );
                }
                toggleDrawingOnOff();
            }
        }, new RibbonProvider.OnUpdateNavigationBarStatusListener() {
            @Override
            public void onUpdateNavigationBarStatus(View v) {
                // The pen button is disabled while the current sheet is protected. Unlike the undo
                // listener, this one does not check m_oCoreInterface for null.
                v.setEnabled(!m_oCoreInterface.isSheetProtected(m_oCoreInterface.getCurrentSheetIndex()) ? true : false);
            }
        });

        mRibbonProvider.setThirdButton(R.drawable.p7_pn_ico_sheettab, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On phones an open ribbon content panel is closed before the sheet bar opens, so
                // the two are never open together.
                if ( mIsPhone ) {
                    if (mRibbonProvider.getRibbonTabGroupManager().isRibbonContentShow() &&
                        !m_oSheetbar.isShow()) {
                        mRibbonProvider.getRibbonTabGroupManager().setRibbonContentShow(false);
                    }
                }
                m_oSheetbar.showRibbon( !m_oSheetbar.isShow() );
                DocumentLogManager.getInstance().recordClickEvent("SheetManager");
            }
        });
    }

    private void phoneTabNavEventViewMode() {
        mRibbonProvider.setOneButton(0, null);
        mRibbonProvider.setSecondButton(0, null);
        mRibbonProvider.setThirdButton(0, null);
    }


    /****************************************************************************************
     * Methods - Ui Object
     ****************************************************************************************/
    private void updateSheetBarInterface() {
        // On tablets m_oSheetbar is left as it is.
        if ( mIsTablet ) {
            return;
        }

        // View mode 1 uses the view-mode sheet bar and hides the edit list. Every other mode uses
        // the edit list and hides the view bar. constructSheetbar always runs before the bar is
        // shown.
        if ( getViewMode() == 1 ) {
            m_oSheetbar = m_oViewModeSheetBar;
            m_oSheetbar.constructSheetbar();
            m_oEditModeSheetBarList.showRibbon(false);
            m_oSheetbar.show(true);

            if ( getRibbonProvider() != null )
                getRibbonProvider().getRibbonTabGroupManager().setTopLineVisible( View.VISIBLE );
        } else {
            m_oSheetbar = m_oEditModeSheetBarList;
            m_oSheetbar.constructSheetbar();
            m_oViewModeSheetBar.show(false);

            if ( getRibbonProvider() != null )
                getRibbonProvider().getRibbonTabGroupManager().setTopLineVisible( View.GONE );
        }
    }

    public void initSheetFxBar() {
        mSheetFxBar = new UiSheetFxBar(this, m_oCoreInterface);
        mSheetFxBar.createView();
    }

    public void showSheetFxBarBtn(boolean isShow) {
        if (mSheetFxBar != null) {
            mSheetFxBar.show(isShow);
        }
    }

    /**
     * Inserts str at the caret end of the formula text, or uses str as the whole text when the
     * field is empty.
     */
    public void inputFxChar(String str) {
        String oOldStr = m_etFormula.getText().toString();
        int nlength	= str.length();

        if ( oOldStr != null && oOldStr.length() > 0 ) {
            oOldStr = m_etFormula.getText().toString().substring(0, m_etFormula.getSelectionEnd() ) + str + m_etFormula.getText().toString().substring(m_etFormula.getSelectionEnd());
        } else {
            oOldStr = str;
        }

        m_etFormula.setText(oOldStr);
        m_etFormula.requestFocus();

        // With earlier text present the caret goes to the end of the whole text. For example,
        // "=A1" with the caret at 1 plus "SUM(" gives "=SUM(A1" with the caret at 7. Without
        // earlier text the caret lands right after str.
        if ( m_etFormula.length() > nlength ) {
            m_etFormula.setSelection( m_etFormula.length() );
        } else {
            m_etFormula.setSelPosition( new int[]{nlength, nlength} );
            m_etFormula.setSelection( nlength );
        }

        // Runs after the text and caret are set, so the sheet focus event sees the updated
        // formula.
        m_oCoreInterface.sendSheetFocusEvent();
    }

    /****************************************************************************************
     * Methods - Ribbon Interface
     ****************************************************************************************/
    @Override
    public void onActionModeStarted(ActionMode mode) {
        super.onActionModeStarted(mode);

        // In view mode 0 a find action mode hides the function bar. onActionModeFinished shows it
        // again unless a cell is being edited.
        if ( getViewMode() == 0 ) {
            if (isFindActionMode())
                showFunctionbar(false);
        }

        // The ribbon is told about action mode only when neither a cell nor a sheet text box is
        // being edited.
        if ( mRibbonProvider != null &&
             !isEditingCell() &&
             !isEditingSheetTextBox() &&
             isActionModeSendRibbon() ) {
            mRibbonProvider.onActionModeStart();
        }
    }

    @Override
    public void onActionModeFinished(ActionMode mode) {
        super.onActionModeFinished(mode);

        if ( getViewMode() == 0 ) {
            if ( !isEditingCell() )
                showFunctionbar(true);
        }

        if ( mRibbonProvider != null  &&
             !isEditingCell() &&
             !isEditingSheetTextBox() &&
             isActionModeSendRibbon()) {
            mRibbonProvider.onActionModeFinish();
        }

        // In view mode 1 the view-mode sheet bar is shown again if the action mode hid it.
        if ( getViewMode() == 1 &&
             m_oViewModeSheetBar != null && !m_oViewModeSheetBar.isShow() )
            m_oViewModeSheetBar.show(true);
    }

    @Override
    protected boolean isActionModeSendRibbon() {
        // On a handset, action mode is not forwarded to the ribbon while the memo is showing.
        if(DeviceUtil.isHandSet(this))
        {
            if(isMemoShowing())
            {
                return false;
            }
        }

        return true;
    }

    @Override
    public void onRibbonContentShowHideChange(boolean isHide) {
        super.onRibbonContentShowHideChange(isHide);
        // On a phone in view mode 0, any change to ribbon content visibility closes an open
        // edit-mode sheet bar list.
        if ( mIsPhone &&
             getViewMode() == 0 &&
             m_oEditModeSheetBarList != null && m_oEditModeSheetBarList.isShow() ) {
            m_oEditModeSheetBarList.showRibbon(false);
        }
    }

    /****************************************************************************************
     * Methods - Comment Search
     ****************************************************************************************/
    private UiMessageDialog mCommentSearchFinishDialog;
    public void onCommentSearchFinish(boolean b_backward) {
        // The dialog is created once and reused. Its commands and listener are set again on each
        // call.
        if ( mCommentSearchFinishDialog == null )
            mCommentSearchFinishDialog = new UiMessageDialog(this, getResources().getString(R.string.string_review_memo), getResources().getString(R.string.string_editor_finish_review), UiEnum.EUnitStyle.eUS_Dialog2Button);

        // A backward search offers a jump to the first comment, and a forward search offers a jump
        // to the last one.
        if ( b_backward ) {
            mCommentSearchFinishDialog.setPositiveDismissCommand(UiEnum.EUnitCommand.eUC_Sheet_Memo_Search_First, 0);
        } else {
            mCommentSearchFinishDialog.setPositiveDismissCommand(UiEnum.EUnitCommand.eUC_Sheet_Memo_Search_Last, 0);
        }
        mCommentSearchFinishDialog.setNegativeDismissCommand(UiEnum.EUnitCommand.eUC_Sheet_Memo_Search_Finish, 0);
        mCommentSearchFinishDialog.registerCommandListener(this);
        mCommentSearchFinishDialog.show(true);
    }

    public boolean isCommentSearchFinishDialogShowing() {
        if ( mCommentSearchFinishDialog != null )
            return mCommentSearchFinishDialog.isVisiable();
        else
            return false;
    }

    @Override
    public void onCommand(UiUnitView oView, UiEnum.EUnitCommand eCMD, Object... params) {
        switch ( eCMD ) {
            case eUC_Sheet_Memo_Search_First : {
                // When the memo is already showing it moves within itself. Otherwise the core
                // fetches the comment first and the memo is shown afterwards.
                if ( isMemoShowing() ) {
                    m_oMemo.moveSheetMoveFirst();
                } else {
                    m_oCoreInterface.getFirstCommentText();
                    showMemo();
                }
                break;
            }
            case eUC_Sheet_Memo_Search_Last : {
                if ( isMemoShowing() ) {
                    m_oMemo.moveSheetMoveLast();
                } else {
                    m_oCoreInterface.getLastCommentText();
                    showMemo();
                }
                break;
            }
            // Finishing the search needs no action, but it is consumed here so it does not reach
            // the base handler.
            case eUC_Sheet_Memo_Search_Finish : {
                break;
            }
            default : {
                super.onCommand(oView, eCMD, params);
                break;
            }
        }
    }

    public void OnSheetSetHyperLinkResult(int nErrorCode) { }

    @Override
    public void onCopyFailed(int nErrorCode)
    {
        switch( nErrorCode )
        {
            case -45:
                Toast.makeText(this, getResources().getString(R.string.string_err_copy_failed), Toast.LENGTH_SHORT).show();
                break;

            // These three codes share the merged-cell message.
            case -36:
            case -37:
            case -32:
                Toast.makeText(this, getResources().getString(R.string.string_text_can_not_merged_cell), Toast.LENGTH_SHORT).show();
                break;

            case -33:
                Toast.makeText(this, getResources().getString(R.string.string_text_can_not_merged_different_shape_cell), Toast.LENGTH_SHORT).show();
                break;

            case -16:
                Toast.makeText(this, "UNSUPPORT_ERROR - 문구 추가 필요", Toast.LENGTH_SHORT).show();
                break;

            case -39:
                Toast.makeText(this, "EDIT_PIVOT_TABLE_ERROR - 문구 추가 필요", Toast.LENGTH_SHORT).show();
                break;

            case -35:
                Toast.makeText(this, "MULTI_CUT_ERROR - 문구 추가 필요", Toast.LENGTH_SHORT).show();
                break;

            case -34:
                Toast.makeText(this, "MAX_CELL_RANGE_ERROR - 문구 추가 필요", Toast.LENGTH_SHORT).show();
                break;

            // Unlisted codes show the raw number in brackets.
            default:
                Toast.makeText(this, "[" + nErrorCode + "] error - 문구 추가 필요", Toast.LENGTH_SHORT).show();

        }
    }

    public void onSheetOperationHandler(int nOperation, int nIntArg) {
        // 0: 확대/축소 잠금 처리
        if ( 0 ==  nOperation ) {
            UxGestureDetector oGestureDector = getSurfaceView().getGestureDetector();

            // Only 0 and 1 change the scaling lock. Other values are ignored.
            if ( 0 ==  nIntArg) {
                oGestureDector.lockScaling();
            } else if ( 1 ==  nIntArg) {
                oGestureDector.unLockScaling();
            }
        }
    }

    public void notifySheetProtectedChanged() {
        int nSheetIndex = m_oCoreInterface.getCurrentSheetIndex();
        // On protection the inline popup is dismissed even when there is no sheet bar to name the
        // sheet in the toast.
        if ( m_oCoreInterface.isCurrentSheetProtected() ) {
            dismissInlinePopup();
            if ( m_oSheetbar != null ) {
                showToast("\"" + m_oSheetbar.getSheetItemString(nSheetIndex) + "\" " + getResources().getString(R.string.string_sheet_protect_toast), 1);
            }
        } else if ( m_oSheetbar != null ) {
            showToast("\"" + m_oSheetbar.getSheetItemString(nSheetIndex) + "\" " + getResources().getString(R.string.string_sheet_unprotect_toast), 1);
        }
    }

    @Override
    protected boolean isEnabledAutoSave() {
        // 피벗 테이블이 있는 문서는 자동 저장하지 않음
        if ( IsPivotTableInDoc() ) {
            CMLog.d("EvAutoSavePro", "isEnabledAutoSave() - IsPivotTableInDoc() == true");
            return false;
        }
        return super.isEnabledAutoSave();
    }

    @Override
    public void updatePanelShadowVisible() {
        if ( !RibbonProvider.isUiTypePhone() ) {
            return;
        }

        View oShadow = findViewById(R.id.panel_shadow_bottom);
        if ( oShadow != null ) {
            // The memo takes priority. The shadow is hidden only when the view-mode sheet bar is
            // shown and the memo is not.
            if ( isMemoShowing() ) {
                oShadow.setVisibility(View.VISIBLE);
            } else if ( m_oViewModeSheetBar != null && m_oViewModeSheetBar.isShow() ) {
                oShadow.setVisibility(View.GONE);
            } else {
                oShadow.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void OnChangedMessageScreen() {
    }

    public void OnDisableAllMenu()	{ }

    public boolean isEditingSheetTextBox() {
        if (mTextboxEditText == null)
            return false;
        if (getCurrentFocusedEditText() == mTextboxEditText)
            return true;
        return false;
    }

    public void OnSetFormulaSelectionEnabled(int nSelected) {
    }

    public EV.SHEET_CELL_MULTIFORMAT[] OnGetTextFontList() {
        return null;
    }

    @Override
    public void doneImageMaskMode() {
    }

    /**
     * Locale.toString() gives a form such as "ko_KR", which is lowercased to "ko_kr" before
     * comparison. The first match wins, and an unmatched locale returns null.
     */
    public String OnGetShortDateFormatString()	{
        Locale locale = Locale.getDefault();
        String strLocale = locale.toString();
        for(EditorUtil.CELL_LOCALE_FORMAT_TYPE m : EditorUtil.CELL_LOCALE_FORMAT_TYPE.values()) {
            if(m.getFormatLocale().equals(strLocale.toLowerCase())){
                return m.getFormatShortDate();
            }
        }
        return null;	 }

    public String OnGetLongDateFormatString()	{
        Locale locale = Locale.getDefault();
        String strLocale = locale.toString();
        for(EditorUtil.CELL_LOCALE_FORMAT_TYPE m : EditorUtil.CELL_LOCALE_FORMAT_TYPE.values()) {
            if(m.getFormatLocale().equals(strLocale.toLowerCase())){
                return m.getFormatLongDate();
            }
        }
        return null;
    }

    public String OnGetTimeFormatString()	{
        Locale locale = Locale.getDefault();
        String strLocale = locale.toString();
        for(EditorUtil.CELL_LOCALE_FORMAT_TYPE m : EditorUtil.CELL_LOCALE_FORMAT_TYPE.values()) {
            if(m.getFormatLocale().equals(strLocale.toLowerCase())){
                return m.getFormatLongTime();
            }
        }
        return null;
    }

    public EV.LOCALE OnGetLocaleInfo()
    {
        // An unmatched locale keeps the separators from the default EV locale.
        EV.LOCALE oLocale = new EV().getLocale();
        Locale locale = Locale.getDefault();
        String strLocale = locale.toString();
        for(EditorUtil.CELL_LOCALE_FORMAT_TYPE m : EditorUtil.CELL_LOCALE_FORMAT_TYPE.values()) {
            if(m.getFormatLocale().equals(strLocale.toLowerCase())){
                oLocale.szDecimal = m.getFormatDecimal();
                oLocale.szThousand = m.getFormatThousand();
                break;
            }
        }
        return oLocale;
    }

    public void setChartDataRangeBar(int nSheetIndex, int nSheetStartRow, int nSheetEndRow, int nEndCol) {
    }

    @Override protected void onActionBarMenuSelected(View oMenuView)
    {
        // Committing an edit from the icon returns early and skips the base handler.
        if ( mActionBarIconlay == oMenuView ) {
            if ( isEditingCell() ) {
                commitCellEditing(6);
                return;
            }
        } else if(mViewModeChange == oMenuView) {
            // On a view mode change, a non-empty formula is committed with (2, false) and an empty
            // one with 6. The edit-mode sheet bar list is told about the change before the base
            // handler runs.
            if ( getFormulaEditText().getText().toString().length() > 0 ) {
                commitCellEditing( 2, false );
            } else {
                commitCellEditing(6);
            }

            if ( m_oEditModeSheetBarList != null ) {
                m_oEditModeSheetBarList.onChangeViewMode();
            }
        }

        super.onActionBarMenuSelected(oMenuView);
    }

    public boolean isFilterTapped() {
        // Returns false until the auto filter dialog exists, whatever misShownAutoFilter holds.
        if ( m_oAutoFilterDlg == null ) return false;
        return misShownAutoFilter;
    }

    /****************************************************************************************
     * UiPhoneRibbonContents Phone Shortcut Handler
     ****************************************************************************************/
    @Override
    public boolean processCommonShortcutKey(View view, int event, int keyCode, int metaState, boolean isSysShift) {
        // The base handler gets first chance at every key, so a combination it consumes never
        // reaches the sheet handling below.
        if (super.processCommonShortcutKey(view, event, keyCode, metaState, isSysShift)) return true;

        // Ctrl + Shift + Space : 전체 선택
        if (keyCode == KeyEvent.KEYCODE_SPACE &&
                (metaState & KeyEvent.META_SHIFT_ON) != 0 && (metaState & KeyEvent.META_CTRL_ON) != 0) {

            // Select-all by shortcut only works in view mode 0. In other modes the key falls
            // through as unhandled.
            if(getViewMode() == 0 )
            {
                // This cast throws if the gesture detector is not a UxSheetGestureDetector.
                UxSheetGestureDetector oGestureDetector = (UxSheetGestureDetector)m_oGestureDetector;

                // The empty press event is sent before selectAll, and the first-select-all flag is
                // cleared after it.
                m_oCoreInterface.sendSheetEmptyPressEvent();

                m_oCoreInterface.selectAll();

                oGestureDetector.setFirstSelectAll(false);
                return true;
            }
        }

        return false;
    }

    //---------------------------------------------------------------------------------------------
    //
    // 각종 유틸 함수들
    //
    //---------------------------------------------------------------------------------------------
    /**
     * Delay 값 반환
     */
    private int getDelayTime() {
        return 500;
    }

    /**
     * Codes 5, 1 and 7 map to TOP, CENTER_VERTICAL and BOTTOM. Any other code gives 0.
     */
    private int horizontalAlignToGravity(int align) {
        int gravity = 0;
        switch (align) {
            case 5:
                gravity = Gravity.TOP;
                break;
            case 1:
                gravity = Gravity.CENTER_VERTICAL;
                break;
            case 7:
                gravity = Gravity.BOTTOM;
                break;
        }

        return gravity;
    }

    /**
     * Codes 0, 6 and 2 map to LEFT, CENTER_VERTICAL and RIGHT. Any other code gives
     * CENTER_HORIZONTAL.
     */
    private int verticalAlignToGravity(int align) {
        int gravity = 0;
        switch (align) {
            case 0:
                gravity = Gravity.LEFT;
                break;
            case 6:
                gravity = Gravity.CENTER_VERTICAL;
                break;
            case 2:
                gravity = Gravity.RIGHT;
                break;
            default:
                gravity = Gravity.CENTER_HORIZONTAL;
                break;
        }

        return gravity;
    }

    /**
     * Returns true only when the text between the first "=" and the first "(" is "hyperlink" in
     * any case. For example, "=HYPERLINK(..." gives indices 0 and 10, and substring(1, 10) is
     * "HYPERLINK".
     */
    public boolean isHeyperLinkFunction() {

        String str = getCellInlineEditText().getText().toString();
        int i1 = str.indexOf("=");
        int i2 = str.indexOf("(");
        String strFunc;
        // A sum of zero or less rejects the text when both characters are missing (-1 + -1), when
        // "=" is at 0 with no "(" (0 + -1), or when there is no "=" and "(" is at 1 (-1 + 1).
        if ((i1+i2) <= 0) {
            return false;
        }

        str = str.trim();
        // A "(" placed before the "=" makes substring throw, and that case is reported as false.
        try{
            strFunc = str.substring(i1+1, i2);
        }catch( StringIndexOutOfBoundsException e){
            return false;
        }

        if (strFunc.equalsIgnoreCase("hyperlink")) {
            return true;
        }

        return false;
    }

    /**
     * A popup shown at a fixed position over the sheet surface.
     */
    public class SheetFormulaErrInfoPopupWindow extends PopupWindow implements com.privenex.office.evengine.E.EV_SHEET_FORMULA_ERR_TYPE
    {
        private SheetEditActivity mSheetActivity = null;

        TextView errPopup;

        private int nX = 0;
        private int nY = 0;

        public SheetFormulaErrInfoPopupWindow(Activity act, int xloc, int yloc)
        {
            // The activity passed in must be a SheetEditActivity, or this cast throws.
            mSheetActivity = (SheetEditActivity)act;
            nX = xloc;
            nY = yloc;

            // onCreate must run before onCreateView, which sets the content.
            onCreate();
            onCreateView();
        }

        private void onCreate()
        {
            setWindowLayoutMode(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            // A background drawable is set so that the outside touches enabled below can dismiss
            // the popup.
            setBackgroundDrawable(mSheetActivity.getResources().getDrawable(R.drawable.transform_bg));

            setFocusable(true);
            setTouchable(true);
            setOutsideTouchable(true);
        }

        private void onCreateView()
        {
            /**
             *	xml에서 view를 가져오는 코드
             */
            LayoutInflater inflater = (LayoutInflater)mSheetActivity.getSystemService( LAYOUT_INFLATER_SERVICE );
            View view = inflater.inflate(R.layout.sheet_formula_errinfo_popup, null);
            errPopup = (TextView)view.findViewById(R.id.formulaerrinfopopup);
            setContentView(view);
        }

        public void preShow()
        {
            errPopup.setSelected(false);
            setErrMsg();
        }

        public void setErrMsg()
        {
            switch( m_oCoreInterface.getSheetCellInfo().oFormulaErrInfo.nErrorType )
            {
                default:
                    return;
            }
        }

        /**
         * preShow resets the text view before the popup appears at nX, nY relative to the surface
         * view.
         */
        public void show()
        {
            //pre-show the popup
            preShow();
            //show the popup at the given location
            showAtLocation(mSheetActivity.getSurfaceView(), Gravity.NO_GRAVITY, nX, nY);
            update();
        }

        /**
         * The new position takes effect only on the next show().
         */
        public void setLocationXY(int x, int y)
        {
            nX = x;
            nY = y;
        }
    }

    public interface OnRangeInputFieldTextListener
    {
        public void OnSetRangeInputFieldText(RangeInputFieldData Key);
        /**
         * Pairs a view tag with its data for OnSetRangeInputFieldText.
         */
        public static class RangeInputFieldData
        {
            public Object oViewTag;
            public Object oData;

            public RangeInputFieldData(Object oViewTag, Object oData)
            {
                this.oViewTag = oViewTag;
                this.oData = oData;
            }
        }
    }

    public interface OnSetDataRangeListener
    {
        public void onSetDataRange(String oDataRage);
    }
}
