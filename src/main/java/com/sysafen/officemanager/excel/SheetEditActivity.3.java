package com.sysafen.officemanager.excel;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.privenex.office.common.UxDocEditorBase;
import com.privenex.office.common.UxDocViewerBase;
import com.privenex.office.common.UxSurfaceView;
import com.privenex.office.evengine.EV;
import com.sysafen.filemanager.FmFileDefine;
import com.sysafen.filemanager.FmFileUtil;
import com.sysafen.officemanager.actioncontrol.customwidget.PreImeEditText;
import com.sysafen.officemanager.actioncontrol.uicontrol.sheet.UiFormulaBar;
import com.sysafen.officemanager.actioncontrol.uicontrol.sheet.UiFormulaEditText;
import com.sysafen.officemanager.actioncontrol.uicontrol.sheet.UiFunctionAutoCompleteList;
import com.sysafen.officemanager.actioncontrol.uicontrol.sheet.UiSheetBarInterface;
import com.zaldavan.common.UDM;
import com.zaldavan.util.EditorUtil;
import java.util.Locale;

public class SheetEditActivity extends UxDocEditorBase
		implements UDM.USER_DEFINE_MESSAGE, UxSurfaceView.OnSurfaceChangedListener,
		com.privenex.office.evengine.E.EV_AUTOFILTER_START_STATE, com.privenex.office.evengine.E.EV_SHEET_EDITOR_STATUS,
		com.privenex.office.evengine.E.EV_SHEET_FORMAT, com.privenex.office.evengine.E.EV_SHEET_INPUT_CONFIRM {

    private int mAutoFilterHandleId;
    protected UiSheetBarInterface m_oSheetbar;
    protected UiFormulaBar m_oFormulaBar;
    protected UxSheetCoreStatusHelper m_oSheetCoreStatusHelper = null;
    protected EV.SHEET_CELL_INFO m_oCellRangeInfo = null;
    protected EV.SHEET_FORMAT_INFO m_oCellFormatInfo = null;

    private int m_nOrientationState = 0;
    private int m_nBeforeOrientationState = 0;

    private LinearLayout m_oCellLayout;

    protected UiFormulaEditText m_etFormula = null;
    protected PreImeEditText m_etCell = null;

    private UiFunctionAutoCompleteList m_oFunctionAutoCompletePopup;
    private boolean m_bMakeCellInit = true;
    private int m_nFormulaSheetIndex = -1;

    protected LinearLayout mSheetTextbox;
    protected ImageView m_oSheetbarIndicator;

    ///////////////////////////////////////////////////////
    // Cell Edit
    ///////////////////////////////////////////////////////
    public boolean checkCommitRule(){
        // Empty formula text never commits, which also keeps the charAt(length - 1) check below in
        // range.
        if(m_etFormula.getText().length() == 0) return false;

        // When the cursor is a collapsed caret anywhere but the end, check the character just
        // before it, or the first character when the caret sits at 0.
        if(m_etFormula.getSelectionStart() == m_etFormula.getSelectionEnd()
                && m_etFormula.getSelectionStart() < m_etFormula.length())
        {
            Integer integer;
            if(m_etFormula.getSelectionStart() > 0)
                integer = (int)m_etFormula.getText().toString().charAt(m_etFormula.getSelectionStart() - 1);
            else
                integer = (int)m_etFormula.getText().toString().charAt(0);

            // Code 40 is '(', so a caret right after an opening parenthesis blocks the commit and
            // leaves room for an argument or cell reference.
            if(integer == 40) return  false;
        }
        //수식을 완성한경우-마지막글자가 숫자, 문자, 닫는 소괄호인 경우에 확정한다.
        Integer integer = (int)m_etFormula.getText().toString().charAt(m_etFormula.length() - 1);

        // Only a finished-looking formula commits: its last character must be an ASCII digit, an
        // ASCII letter or ')'. A trailing '+', ',' or space returns false.
        if(integer >= '0' && integer <= '9') return true; //0~9
        if(integer >= 'A' && integer <= 'Z') return true; //A~Z
        if(integer >= 'a' && integer <= 'z') return true; //a~z
        if(integer == ')') return true;

        return false;
    }

    private boolean isInsideCellRefIndicator(float x, float y) {
    	// The range array is flat, four ints per rectangle in the order left, top, right, bottom.
    	// Any trailing ints short of a full group of four are ignored.
    	int[] region = mEvEditorObjectProc.getSheetFormulaCursorRange();

    	if(region == null)
    		return false;

        for(int idx = 0; idx < region.length / 4; idx++ ){
            int postion = idx * 4;
            // Bounds are inclusive, so a touch exactly on an edge counts as inside.
            if( region[postion + 0] <= x &&
                region[postion + 2] >= x &&
                region[postion + 1] <= y &&
                region[postion + 3] >= y )
                    return true;
        }

        return false;
    }

    @Override
    public void onSheetViewTouched(MotionEvent event) {
        if (m_oSheetCoreStatusHelper != null) {
            // Outside function-selection mode with no formula being edited, a touch returns the
            // view to edit mode 1 and moves focus to the surface.
            if (!m_oSheetCoreStatusHelper.isSelectionFunctionMode() && !m_etFormula.isFormulaBeingEditted()) {
                m_oSheetCoreStatusHelper.setEditMode(1);
                if (!m_oSurfaceView.isFocusable()) {
                    m_oSurfaceView.setFocusable(true);
                    m_oSurfaceView.setFocusableInTouchMode(true);
                }
                // Focus is taken from the find bar only when that bar is hidden or its text field
                // lacks focus.
                if (mFindCallback == null || (mFindCallback != null && (!mFindCallback.isShow() || !mFindCallback.isEditTextFocused()) )) {
                    m_oSurfaceView.requestFocus();
                }

            }
            else if(m_etFormula != null && m_etFormula.isFocused()){
                // A touch commits the formula only when the caret is collapsed. That means at the
                // end of the text, or anywhere while a formula is being edited, and only if
                // checkCommitRule passes.
                if(m_etFormula.length() == m_etFormula.getSelectionStart()
                        && m_etFormula.length() == m_etFormula.getSelectionEnd())
                {// 입력 스트링 가장 마지막에서 수식을 확정할수 있다.
                    if(checkCommitRule()) {
                         // A null event skips the hit test and always commits. Otherwise a touch
                         // on a cell-reference range leaves the edit open so the reference can be
                         // picked.
                         if (event == null || !isInsideCellRefIndicator(event.getX(), event.getY())) {
                             commitCellEditing(6);
                        }
                    }
                }
                else if(m_etFormula.isFormulaBeingEditted() && m_etFormula.getSelectionStart() == m_etFormula.getSelectionEnd()){
                    // 수식의 커서가 이동되있는 상태이면 수식을 확정한다.
                    if(checkCommitRule()) {
                        if (event == null || !isInsideCellRefIndicator(event.getX(), event.getY())) {
                            commitCellEditing(6);
                        }
                    }
                }
            }
        }

        // Every touch hides the inline cell editor and any visible function autocomplete list,
        // whether or not a commit happened.
        m_oCellLayout.setVisibility(View.GONE);

        if(m_oFunctionAutoCompletePopup != null && m_oFunctionAutoCompletePopup.isVisible()){
            m_oFunctionAutoCompletePopup.show(false);
        }
    }

    private void releaseCellEditing() {
        // An open formula is committed. A plain cell edit is closed with field code 6 and then
        // goes through the same touch cleanup.
        boolean commit = m_etFormula.isFormulaBeingEditted();

        if (commit)
            commitCellEditing(6);
        else if (isEditingCell()) {
            m_oCoreInterface.sendSheetInputField(6);
            onSheetViewTouched(null);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The options menu is not prepared until the document has finished loading.
        if(m_bLoadComplete == false) return false;
        return super.onPrepareOptionsMenu(menu);
    }

    protected void showFunctionbar(boolean bShow){
        m_oFormulaBar.showFormulaBar(bShow);
        //수식바 보여줄때 셀이 정상인데 ok표시가 안되어있거나 셀이 비정상일때 ok표시가 되어있는경우 보정
        if(bShow) {
            // The OK and carriage-return buttons are resynced every time the bar is shown. A
            // selection whose nCol1 is -1 disables the bar.
            m_oFormulaBar.toggleOkBtnCarriageReturnBtn();
            if(m_oCoreInterface.getSheetCellInfo().tSelectedRange.nCol1 == -1) {
                m_oFormulaBar.setEnable(false);
            }
        }
    }

    public int getAutoFilterHandleId() {
        return mAutoFilterHandleId;
    }

    public int getSelectedObjectType() {
        if(mEvEditorObjectProc != null) {
            return mEvEditorObjectProc.getObjectType();
        }
        return 0;
    }

    private boolean isFreezeAvailable() {
        if(m_oCoreInterface.isFreezeSheet()){
            return true;
        } else if(mEvEditorObjectProc.getObjectType() == 11 || mEvEditorObjectProc.getObjectType() == 12) {
            return true;
        } else if(mEvEditorObjectProc.getObjectType() == 1) {
            return m_oCoreInterface.getSheetCellInfo() != null;
        }
        return false;
    }

    @Override
    public void onMenuVisibilityChanged(boolean isOpened) {
        if(isOpened) {
            showIme(false);
        }
        super.onMenuVisibilityChanged(isOpened);
    }

    @Override
    public void changeEditViewMode(int viewMode, int nChangeMode) {
        // The formula bar is shown only in view mode 0, and it is set before the base class
        // changes the mode.
        showFunctionbar(viewMode == 0);
        super.changeEditViewMode(viewMode, nChangeMode);
        updateSheetBarInterface();
        m_oSheetbar.checkSheetItemsScreenOver();
    }

    // 특수 문자 입력
    @Override
    public void insertSymbol( int character ) {
        char[] alphabet = Character.toChars( character );
        String strSymbol = new String( alphabet );

        if( "".equals( strSymbol ) ){
            return;
        }

        // Type 1 sends the character straight to the core. Types 6, 7 and 512 append it to the
        // sheet text box text, starting fresh when that text is null. All other types fall back to
        // charInsert.
        if( mEvEditorObjectProc.getObjectType() == 1 ) {
            m_oCoreInterface.inputChar( character );
        } else if( mEvEditorObjectProc.getObjectType() == 6
                || mEvEditorObjectProc.getObjectType() == 7
                || mEvEditorObjectProc.getObjectType() == 512 ) {
            if( m_oCoreInterface.isSheetTextBox() ) {
                String strText = m_oCoreInterface.getTextBoxTextInSheet();
                if( strText == null ){
                    m_oCoreInterface.setTextBoxTextInSheet( strSymbol );
                } else {
                    strText = strText + strSymbol;
                    m_oCoreInterface.setTextBoxTextInSheet( strText );
                }
            }
        } else {
            m_oCoreInterface.charInsert( 0, character, 0 );
        }
    }


    private void setPenDrawMode(){
        if(isShowPenDraw()) showPenDrawUndo(false,true);
        else showPenDrawUndo(true, true);
    }

    public void cancelCellInputEdit() {
        m_etFormula.setFormulaBeingEditted(false);
        m_oSheetCoreStatusHelper.setEditMode(1);
        m_oCoreInterface.sendSheetInputField(1);
        m_oSheetbar.show(true);
        m_oHandler.sendEmptyMessage(-1030);
        onSheetViewTouched(null);
    }

    @Override
    public void onBackPressed() {
        if (closeDocumentDrawer())  return;

        // The keypad is hidden before any other check, so even a back press that is swallowed
        // below closes it.
        hideSheetKeypad();
        // A failed open skips the load-complete check so the user can still leave.
        if(mOpenFailed) {
            super.onBackPressed();
            return;
        }

        if (this.m_bLoadComplete == false)
            return;

        // In text box or chart edit mode, back only clears the text box focus.
        if (m_oSheetCoreStatusHelper !=null && m_oSheetCoreStatusHelper.IsEditInTextboxMode()) {
            //textbox or chart객체 편집모드에서의 백버튼 눌러졌을때 대처기능
            mSheetTextbox.clearFocus();
            return;
        } else {

            if (m_bBackpressLock)
                return;


            // Each block below handles one layer and consumes the press, so the order sets which
            // layer closes first. The activity itself is closed only when nothing else is open.
            if (isInlinePopupShowing())      {
                dismissInlinePopup();
                return;
            }

            if (getDrawingToolbar()!=null && getDrawingToolbar().isShowing()) {
                toggleDrawingOnOff();
                return;
            }

            // An active formula or cell edit is cancelled rather than committed.
            if (m_oSheetCoreStatusHelper.isEditFormulaBarMode() || m_etFormula.isFormulaBeingEditted()
                    || m_oSheetCoreStatusHelper.getEditMode() == 8) {
                cancelCellInputEdit();
                return;
            }


            if(getFragmentManager().getBackStackEntryCount() > 0 ) {
                getFragmentManager().popBackStack();
                getSurfaceView().requestFocus();
                m_oCoreInterface.recalculate();
                return;
            }

            // 메세지 팝업창 떠 있을때 백버튼 처리
            if(mMessage != null && mMessage.isVisible()) {
                super.onBackPressed();
                return;
            }


            // 메모 팝업창이 뜬 상태라면 백버튼 눌렀을때 메모 팝업창을 닫는다.
            if(isMemoShowing()) {
                if(mIsPhone) {
                    onMemoBackpressedForPhone();
                } else {
                    hideMemo();
                }
                return;
            }

            if (mIsPhone && getViewMode() == 0 && m_oSheetbar != null && m_oSheetbar.isShow()) {
                m_oSheetbar.showRibbon(false);
                return;
            }

            if(mRibbonProvider != null && mRibbonProvider.onBackPressCheck())
                return;

            if (!getSupportActionBar().isShowing()) {
                showMenuInterface();
                return;
            }

            if (m_oCoreInterface.getIsCropMode()) {
                finishImageMaskMode();
                return;
            }

            if (showCloseConfirm())
                return;

            // New and template files are reset to OPTION_NONE. A web file is also reset, and its
            // downloaded copy is deleted unless its path contains the local link path.
            switch (m_nFileOption) {
                case OPTION_NEW_FILE:
                case OPTION_NEW_TEMPLATE_FILE:
                    m_nFileOption = UxDocViewerBase.FILE_OPTION.OPTION_NONE;
                    break;

                case OPTION_WEB_FILE:
                    m_nFileOption = UxDocViewerBase.FILE_OPTION.OPTION_NONE;
                    if (!m_strFilePath.contains(FmFileDefine.PO_LINK_LOCAL_PATH)) {
                        //output에 다운받은 파일 삭제
                        FmFileUtil.deleteFile(m_strFilePath);
                    }
                    break;
            }

            super.onBackPressed();
        }
    }

    @Override
    public void onPause() {
        // A formula still in focus is committed before pausing, so the typed input is not lost.
        if(m_etFormula.isFocused()){
            commitCellEditing(6);
            showIme(false);
        }
        if(m_oMenu != null) m_oMenu.close();
        // 메모 편집되어있던 텍스트 저장
        if(isMemoShowing()) {
            saveAndhideMemo();
        }

        super.onPause();
    }

    @Override
    public void onResume(){
        updateSheetbar();
        super.onResume();
    }

    public void syncPageIndex(int newIndex) {
        m_oViewerCB.changeCurrentPageIndex(newIndex);
    }

    public void setInitText(CharSequence text) {
        setInitText(text, text);
    }

    public void setInitText(CharSequence strCell, CharSequence strFormula)
    {
        String s1 = strCell.toString();

        m_etCell.setText(s1);

        String s2 = strFormula.toString();

        m_etFormula.setText(s2);
        // The caret goes to the end of the formula text.
        m_etFormula.setSelection(s2.length());
    }

    public void makeCellEdit(Boolean bGetFocus)
    {
        getSurfaceView().cancelPerformLongClick();

        // When the style cannot be applied, the formula field does not take focus.
        if(cellInlineEditStyle() == false)
        {
            return;
        }

        if( m_etFormula.isFocused() == false ) {
            m_etFormula.requestFocus();
        }
    }

    protected boolean cellInlineEditStyle()
    {
        m_oCellFormatInfo = m_oCoreInterface.getSheetFormatInfo();

        // If both the font color and the fill color are 0, the format info is treated as not
        // ready. The cell gets a white background and no inline style is applied.
        if(m_oCellFormatInfo.dwFontColor == 0 && m_oCellFormatInfo.dwFillColor == 0) { //규격화된 값이 있어야 한다.
            if (m_etCell != null)
                m_etCell.setBackgroundColor(Color.WHITE);
            return false;
        }

        // Initialize the style of m_etCell
        m_etCell.setPaintFlags(0);

        // Paint flags were cleared first, so bold, underline and strikeout from a previous cell do
        // not carry over.
        m_etCell.setPaintFlags(Paint.DEV_KERN_TEXT_FLAG);

        // Cell text is capped at 3000 characters. Text longer than that is cut when copied in from
        // the formula field.
        m_etCell.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3000)});

        if (m_oCellFormatInfo.bBold != 0)// if Bold is set
            m_etCell.setPaintFlags(m_etCell.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);

        // Set the Underline Line.
        if (m_oCellFormatInfo.bUnderLine != 0) {
            m_etCell.setPaintFlags(m_etCell.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }

        // Set the Line as a Strikeout Line.
        if (m_oCellFormatInfo.bStrikeout != 0)// if Strikeout is set
        {
            m_etCell.setPaintFlags(m_etCell.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        if (m_oCellFormatInfo.bItalic != 0)
        {
            m_etCell.setTypeface(m_etCell.getTypeface(), Typeface.ITALIC);
        }

        m_etCell.setPaintFlags(m_etCell.getPaintFlags() | Paint.ANTI_ALIAS_FLAG);

        m_etCell.setTextColor((int)m_oCellFormatInfo.dwFontColor); // FONT Color
        // The fill color can still be 0 here when the font color is non-zero, and then white is
        // used.
        if (m_oCellFormatInfo.dwFillColor == 0) {
            m_etCell.setBackgroundColor(Color.WHITE);
        }
        else {
            m_etCell.setBackgroundColor((int)m_oCellFormatInfo.dwFillColor); // fill Color
        }

        // Set Cell rect after set style;
        makeCellRect(false);

        // Set Padding of the Cell;
        m_etCell.setPadding(0, 0, 0, 0);

        return true;
    }

    protected void makeCellRect(boolean ischangedOrientation) {

        int nwidthMargin = EditorUtil.dipToPixel(this,2);
        int nheightMargin = EditorUtil.dipToPixel(this,5);

        m_oCellFormatInfo = m_oCoreInterface.getSheetFormatInfo();

        m_oCellRangeInfo = m_oCoreInterface.getSheetCellInfo();
        // 셀 높이가 없으면 다음 표시 때 셀 편집창을 한 번 숨긴다.
        if(m_oCellRangeInfo.tActiveRange.nBottom <= m_oCellRangeInfo.tActiveRange.nTop)
        {
            m_bMakeCellInit = false;
        }
        // Integer division truncates. For example, a zoom ratio of 15000 gives scale 150, a factor
        // of (150 / 100) * 2 = 3, and font size 10 becomes (10 + 1) * 3 = 33 dip. Any ratio below
        // 100 gives a size of 0.
        int scale = m_oCoreInterface.getCurrentZoomRatio()/100;
        float fontsize = (m_oCellFormatInfo.nFontSize + 1) * ((scale/100f)*2);
        m_etCell.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontsize);

        int width = m_oCellRangeInfo.tEditTextRange.nRight - m_oCellRangeInfo.tEditTextRange.nLeft + nwidthMargin;
        int height = m_oCellRangeInfo.tEditTextRange.nBottom - m_oCellRangeInfo.tEditTextRange.nTop + nheightMargin;

        Point point = new Point();
        WindowManager windowManager = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getSize(point);

        if(width > 0 && height > 0) {
            int nWrap = m_oCellFormatInfo.bWrap;

            m_etCell.setMaxWidth(width);
            m_etCell.setMinimumWidth(width);
            m_etCell.setMinimumHeight(height);

            // After an orientation change, a non-empty cell keeps its state if the orientation did
            // not really change. That return also skips recording the orientation.
            if(ischangedOrientation && m_etCell.length() != 0 && m_nBeforeOrientationState == m_nOrientationState){
                return;
            }
            m_nBeforeOrientationState = m_nOrientationState;

        } else {
            // An edit range with no width or height collapses the editor to 0 x 0.
            m_etCell.setMinimumWidth(0);
            m_etCell.setMinimumHeight(0);
            m_etCell.setWidth(0);
            m_etCell.setHeight(0);
        }
    }

    /**
     * 셀 편집창의 위치와 높이를 현재 셀에 맞추고 수식 텍스트를 반영한다.
     */
    public void moveCellInlineEdit() {
        int InlineeditMarginPixel = EditorUtil.dipToPixel(this, 4);

        // This does nothing unless both fields exist and the formula field has focus.
        if(m_etCell == null || m_etFormula == null) return;
        if(m_etFormula.isFocused() == false) return;

        if (m_etFormula.isFocused()){
            //커서 좌표, 크기 계산

            m_oCellRangeInfo = m_oCoreInterface.getSheetCellInfo();
            // The editor height is the active cell height plus 5dp.
            int tempi = m_oCellRangeInfo.tActiveRange.nBottom-m_oCellRangeInfo.tActiveRange.nTop + EditorUtil.dipToPixel(this, 5);

            makeCellRect(true);

            int nHorizontalAlign = m_oCellFormatInfo.wHorizontalAlignment;
            int nleft = 0, ntop = 0;
            // For alignments 266 and 267, the editor moves to the edit-text range only when that
            // range is wider than the active cell. Otherwise it stays at 0,0.
            if( nHorizontalAlign == 266 || nHorizontalAlign == 267)
            {
                int tempw = m_oCellRangeInfo.tActiveRange.nRight - m_oCellRangeInfo.tActiveRange.nLeft;
                int tempr = m_oCellRangeInfo.tEditTextRange.nRight - m_oCellRangeInfo.tEditTextRange.nLeft;
                if(tempr > tempw)
                {
                    nleft = m_oCellRangeInfo.tEditTextRange.nLeft;
                    ntop = m_oCellRangeInfo.tEditTextRange.nTop;
                }
            }
            else if (m_oCellRangeInfo.tActiveRange.nLeft > 1 && m_oCellRangeInfo.tActiveRange.nTop > 1)
            {
                nleft = m_oCellRangeInfo.tActiveRange.nLeft;
                ntop = m_oCellRangeInfo.tActiveRange.nTop;
            }
            else
            {
                nleft = m_oCellRangeInfo.tSelectedRange.nLeft;
                ntop = m_oCellRangeInfo.tSelectedRange.nTop;
            }
            // The 4dp margin is subtracted only when the coordinate is larger than it, so a margin
            // never goes negative.
            nleft = (nleft > InlineeditMarginPixel) ? nleft - InlineeditMarginPixel:nleft;
            ntop = (ntop > InlineeditMarginPixel) ? ntop - InlineeditMarginPixel:ntop;

            //get new Margin
            ViewGroup.MarginLayoutParams affaireParms = (ViewGroup.MarginLayoutParams)m_oCellLayout.getLayoutParams();
            //리사이즈시에도 ALIGN에 따라 텍스트 위치 변경될 수 잇다
            affaireParms.setMargins(nleft, ntop, 0,0);
            m_oCellLayout.setLayoutParams(affaireParms);

            // 다른 시트의 수식을 편집 중이면 셀 편집창을 숨긴다.
            if(m_nFormulaSheetIndex != -1 && m_oCoreInterface.getCurrentSheetIndex() != m_nFormulaSheetIndex &&
                    m_etFormula.isFocused() && (m_oSheetCoreStatusHelper.isSelectionFunctionMode() || m_etFormula.hasFormula())) {
                m_oCellLayout.setVisibility(View.GONE);

            } else if(m_bMakeCellInit == false){
                m_oCellLayout.setVisibility(View.GONE);
                m_bMakeCellInit = true;
            } else {
                m_oCellLayout.setVisibility(View.VISIBLE);
            }
            m_etCell.setText(m_etFormula.getText());
            // If the 3000-character cap made the cell text shorter than the formula caret
            // position, the formula is cut to the same length so the setSelection below stays in
            // range.
            if(m_etCell.getText().length() < m_etFormula.getSelectionStart() ){
                m_etFormula.setText(m_etFormula.getText().subSequence(0, m_etCell.getText().length()));
            }
            m_etCell.setSelection(m_etFormula.getSelectionStart());

            m_etCell.setHeight(tempi);
            if (EditorUtil.isRtolLocaleType(Locale.getDefault().getLanguage())) {
                m_etCell.setGravity(Gravity.RIGHT);
            }
        }
        m_oCellLayout.requestLayout();
    }

    public void setIndicatorX(float topStart) {
        // The indicator sits 4dp left of the given x and 6dp above the surface bottom.
        m_oSheetbarIndicator.setX(topStart - EditorUtil.dipToPixel(this, 4));
        m_oSheetbarIndicator.setY(m_oSurfaceView.getBottom() - EditorUtil.dipToPixel(this, 6));
    }

    public void showSheetbarIndicator(boolean bShow) {
        if (bShow) {
            m_oSheetbarIndicator.setVisibility(View.VISIBLE);
        } else {
            m_oSheetbarIndicator.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean processShortcutKey(View view, int action, int keyCode, int metaState) {
        boolean bConsumed = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_F11:// SHIFT + F11
                // Shift+F11 adds a sheet at the current sheet index. F11 without Shift goes to the
                // base class.
                if((metaState & KeyEvent.META_SHIFT_ON) != 0) {
                    int nSheetIdx = m_oCoreInterface.getCurrentSheetIndex();
                    if(m_oSheetbar != null){
                        m_oSheetbar.addSheet(nSheetIdx);
                        m_oSheetbar.initializeSheetCellInfo();
                    }
                    bConsumed = true;
                } else {
                    bConsumed = super.processShortcutKey(view, action, keyCode, metaState);
                }
                break;
            default:
                bConsumed = super.processShortcutKey(view, action, keyCode, metaState);
                break;
        }
        return bConsumed;
    }

    @Override
    public void sendDummyEvent(){
        toolbarDefocus();
        super.sendDummyEvent();
    }

    @Override
    public void toolbarDefocus() {
        // Let surface be focusable
        m_oSurfaceView.setFocusable(true);
    }
}
