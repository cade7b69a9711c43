package com.sysafen.officemanager.excel;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.ContextMenu;
import android.view.DragEvent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.privenex.office.common.EvObjectProc;
import com.privenex.office.common.UiCoreEventListener;
import com.privenex.office.common.UxDocEditorBase;
import com.privenex.office.common.UxSurfaceView;
import com.privenex.office.define.POSFeatureWrapper;
import com.privenex.office.evengine.EV;
import com.sysafen.filemanager.FmFileDefine;
import com.sysafen.filemanager.OfficeLauncherActivity;
import com.sysafen.officemanager.actioncontrol.accessory.ALog;
import com.sysafen.officemanager.actioncontrol.accessory.KeyboardHandler;
import com.sysafen.officemanager.actioncontrol.customwidget.OnKeyPreImeListener;
import com.sysafen.officemanager.actioncontrol.customwidget.PreImeEditText;
import com.sysafen.officemanager.actioncontrol.fragment.sheet.UiAutoFilterDialogFragment;
import com.sysafen.officemanager.actioncontrol.fragment.sheet.UiDataValidationDiaogFragment;
import com.sysafen.officemanager.actioncontrol.inlinepopup.UiInlinePopup;
import com.sysafen.officemanager.actioncontrol.uicontrol.UiMessageDialog;
import com.sysafen.officemanager.actioncontrol.uicontrol.UiSheetFindCallback;
import com.sysafen.officemanager.actioncontrol.uicontrol.sheet.UiFormulaBar;
import com.sysafen.officemanager.actioncontrol.uicontrol.sheet.UiFormulaEditText;
import com.sysafen.officemanager.actioncontrol.uicontrol.sheet.UiFunctionAutoCompleteList;
import com.sysafen.officemanager.actioncontrol.uicontrol.sheet.UiRibbonSheetBarList;
import com.sysafen.officemanager.actioncontrol.uicontrol.sheet.UiSheetBarInterface;
import com.sysafen.officemanager.actioncontrol.uicontrol.sheet.UiSheetFxBar;
import com.sysafen.officemanager.actioncontrol.uicontrol.sheet.UiSheetbar;
import com.sysafen.officemanager.actioncontrol.uicontrol.sheet.chart.ChangeChartDataRangeCallback;
import com.sysafen.officemanager.actioncontrol.uicontrol.sheet.chart.UiChartDataRangeBar;
import com.sysafen.sub.document.action.LSA;
import com.officedocument.word.docx.document.viewer.R;
import com.zaldavan.common.CoLog;
import com.zaldavan.common.UDM;
import com.zaldavan.util.EditorUtil;

import java.io.FileOutputStream;
import java.util.ArrayList;

public class SheetEditActivity extends UxDocEditorBase implements UDM.USER_DEFINE_MESSAGE, UxSurfaceView.OnSurfaceChangedListener,
                                                                    com.privenex.office.evengine.E.EV_AUTOFILTER_START_STATE,
                                                                    com.privenex.office.evengine.E.EV_SHEET_EDITOR_STATUS,
                                                                    com.privenex.office.evengine.E.EV_SHEET_FORMAT,
                                                                    com.privenex.office.evengine.E.EV_SHEET_INPUT_CONFIRM {
    private final static String LOG_CAT_TAG = "UxSheetEditorActivity";

    private boolean m_oIsDataValid;

    protected UxSheetCoreStatusHelper m_oSheetCoreStatusHelper = null;
    protected UiCoreEventListener m_oEventListener = null;
    protected ICoSheetEditorCB m_oSheetCB = null;    // Editor 이벤트 콜백 객체
      
    protected EV.SHEET_CELL_INFO m_oCellRangeInfo = null;
    protected EV.SHEET_FORMAT_INFO m_oCellFormatInfo = null;
    
    // AutoFilter
    EV.SHEET_AUTOFILTER_CONTEXT m_sAutoFilterContext = null;
    
    private int m_nOrientationState = Configuration.ORIENTATION_UNDEFINED;
    private int m_nBeforeOrientationState = Configuration.ORIENTATION_UNDEFINED;
    
    // chart
    private ChangeChartDataRangeCallback mChangeChartDataRangeCallback = null;

    private static final int SHEET_HEADER_X = 39;
    private static final int SHEET_HEADER_Y = 32;
    
    private LinearLayout m_oCellLayout;
    protected UiFormulaBar m_oFormulaBar = null;
    private UiSheetbar m_oViewModeSheetBar;
    private UiRibbonSheetBarList m_oEditModeSheetBarList;
    protected UiChartDataRangeBar m_oChartDataRangeBar;
    private UiFunctionAutoCompleteList m_oFunctionAutoCompletePopup;
    private UiSheetFxBar mSheetFxBar;

    protected UiSheetBarInterface m_oSheetbar;
    protected ImageView m_oSheetbarIndicator;

    protected UiFormulaEditText m_etFormula = null;
    protected PreImeEditText m_etCell = null;
    private boolean m_bMakeCellInit = true;

    // textbox
    protected LinearLayout mSheetTextbox;
    protected LinearLayout mSheetSubTextbox;
    protected EditText mTextboxEditText;
    protected EvObjectProc.OBJECT_RECT_INFO m_sTextboxInfo;
    private boolean mbTextboxSelectionActionMode = false;
    
    // etc
    private int m_nFormulaSheetIndex = -1;
    private boolean m_bExistPivotTableInDocument;
    private boolean m_bExistPivotTableInCurrentSheet;
    private boolean m_bChangeChartDataRangeProcess = false;
    private boolean m_bChartLogYAxis = false;
    public boolean misShownAutoFilter;
    private boolean m_bDeleteBackSpace = false;    // 인라인 판정에 필요한 정보
    private int m_nOldActiveCellRangeRow1 = -1;
    private int m_nOldActiveCellRangeCol1 = -1;
    private int m_nOldActiveCellRangeRow2 = -1;
    private int m_nOldActiveCellRangeCol2 = -1;
    private Rect m_nOldActiveObjectRect = new Rect();
    private boolean m_bRenameSheetTab = false;
    private boolean m_bEditCellReady = true;

    private int m_nPivotSheetIndex = -1;
    private int m_nAutoFilterStart = 0;
    private UiAutoFilterDialogFragment m_oAutoFilterDlg;
    private UiDataValidationDiaogFragment m_oDataValidationDlg;

    private final OnRangeInputFieldTextListener.RangeInputFieldData m_oRangeInputFieldData = new OnRangeInputFieldTextListener.RangeInputFieldData(null, null);
    private UiMessageDialog mCommentSearchFinishDialog;
    private boolean mFocusActiveObject = false;
    private int mAutoFilterHandleId;

    private OnRangeInputFieldTextListener mRangeInputFieldTextListener;

    //loadsheetnumbers
    private ArrayList<Integer> mLoadedSheetNumber = null;
    private String m_strLastFuncName = null;
    private String m_strLastFuncFormat = null;

    private boolean m_bProgressFlicking = false;
    private SheetFormulaErrInfoPopupWindow mFEPopup = null;

    // Bits of the meta state: 1 = Ctrl, 2 = Alt, 4 = Shift
    protected OnKeyPreImeListener m_oOnKeyPreImeListener = new OnKeyPreImeListener() {
        @Override
        public boolean onKeyPreIme(int keyCode, KeyEvent event) {
            // Alt sets bit 2, then Ctrl and Shift are ORed in, so Ctrl+Shift gives 5 and
            // Alt+Ctrl+Shift gives 7.
            int metaState;
            if (event.isAltPressed()) {
                metaState = 2;
            } else {
                metaState = 0;
            }
            if (event.isCtrlPressed()) {
                metaState |= 1;
            }
            if (event.isShiftPressed()) {
                metaState |= 4;
            }
            // Shortcuts are tried first, on both key down and key up; when one is consumed, the
            // Home and Back handling below never runs.
            if (processCommonShortcutKey(null, event.getAction(), metaState, keyCode, true)) {
                return true;
            }
            // Home and Back are handled only on key up, so the matching key down falls through and
            // returns false.
            if (event.getAction() == KeyEvent.ACTION_UP) {
                ALog.e("+++ m_oOnKeyPreImeListener+++++++++++++++++++");
                switch (keyCode) {
                    case KeyEvent.KEYCODE_HOME:
                        showIme(false);
                        m_etFormula.clearFocus();
                        break;
                    case KeyEvent.KEYCODE_BACK:
                        // The Back result is returned as is, so it decides whether the editor
                        // consumes Back before the IME sees it.
                        return onPreImeBackKeyPressed();
                    default:
                        break;
                }
            }
            return false;
        }
    };

    protected View.OnFocusChangeListener mTextBoxOnFoucsChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            CoLog.d(LOG_CAT_TAG, "mTextBoxOnFoucsChangeListener.onFocusChange: hasFocus = " + hasFocus);
            if (hasFocus) {
                if (!EditorUtil.isAccessoryKeyboardState(SheetEditActivity.this)) {
                    // The keyboard is shown after getDelayTime() rather than at once, and not at
                    // all while EditorUtil reports the accessory keyboard state.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Focus is checked again because it may have left the textbox during
                            // the delay; if so, no keyboard is shown.
                            if (mTextboxEditText.isFocused()) {
                                if (mIsPhone) {
                                    // On phones, an open ribbon panel that does not allow the next
                                    // IME blocks the keyboard. This is the same rule
                                    // showIme(boolean) applies.
                                    if (getRibbonProvider() != null
                                            && getRibbonProvider().getRibbonTabGroupManager().isRibbonContentShow()
                                            && !getRibbonProvider().isNextImeAllow()) {
                                        return;
                                    }
                                    if (getViewMode() == 0 && m_oSheetbar.isShow()) {
                                        m_oSheetbar.showRibbon(false);
                                    }
                                }
                                showIme(true, mTextboxEditText);
                            }
                        }
                    }, getDelayTime());
                }
            } else {
                // The textbox text is passed on before the textbox is hidden, and the redraw comes
                // last so the committed text is drawn.
                SheetInputTextboxText();
                SheetTextboxHide();
                showIme(false);
                m_oCoreInterface.reDraw();
            }
        }
    };

    public boolean isDataValid() {
        return m_oIsDataValid;
    }

    public void setDataValid(boolean dataValid) {
        this.m_oIsDataValid = dataValid;
    }

    public UiFunctionAutoCompleteList getFunctionAutoCompletePopup() {
        return m_oFunctionAutoCompletePopup;
    }

    public UiFormulaBar getFormulaBar() {
        return m_oFormulaBar;
    }

    /**
     * @return the EditText of the formula bar, or null if there is no formula bar.
     */
    public UiFormulaEditText getFormulaEditText() {
        if(m_oFormulaBar != null) {
            return m_oFormulaBar.getFormulaEditText();
        }

        return null;
    }
    public EditText getCellInlineEditText() {
        return m_etCell;
    }

    public interface OnRangeInputFieldTextListener {
        class RangeInputFieldData {
            public RangeInputFieldData(Object oViewTag, Object oData) {
                this.oViewTag = oViewTag;
                this.oData = oData;
            }

            public Object oViewTag;
            public Object oData;
        }

        public void OnSetRangeInputFieldText(RangeInputFieldData oRangeInputFieldData);
    }

    public interface OnSetDataRangeListener {
        public void onSetDataRange(String strDataRange);
    }

    OnSetDataRangeListener mOnSetDataRangeListener;

    public void setFormulaSheetIndex(int nSheetIndex ) {
        m_nFormulaSheetIndex = nSheetIndex;
    }

    public int getFormulaSheetIndex() {
        // -1 means no formula sheet was set, and it maps to sheet 0, so callers never get a
        // negative index.
        return (m_nFormulaSheetIndex != -1) ? m_nFormulaSheetIndex : 0;
    }

    public Handler getHandler() {
        return m_oHandler;
    }

    public boolean getDeletedBackSpace() {
        return m_bDeleteBackSpace;
    }
    public void setDeletedBackSpace(boolean value) {
        m_bDeleteBackSpace = value;
    }

    public boolean getRenamingSheetTab() {
        return m_bRenameSheetTab;
    }
    public void setEditCellReady(boolean value) {
        m_bEditCellReady = value;
    }
    
    @Override

    public void onCreate(Bundle savedInstanceState) {
        setDocType(2);
        super.onCreate(savedInstanceState);        
        checkAndShowFullAds();

        m_oEventListener = new UiCoreEventListener( this );
        mInlinePopup = new UiInlinePopup(this, mEvEditorObjectProc);        
        //인터페이스객체 생성(공통부분)
        m_oViewerCB = new ICoSheetViewerCB(m_oSurfaceView, mEvViewerObjectProc, this);
        m_oSheetCB = new ICoSheetEditorCB( this, mEvEditorObjectProc, m_oClipBoard );
        // The editor callback and the sheet callback are the same object, so both fields always
        // refer to one instance.
        m_oEditorCB = m_oSheetCB;

        m_oSurfaceView.setObjectHandler(mEvEditorObjectProc);
        m_oCoreInterface.setListener(m_oViewerCB, m_oSheetCB, null, null, m_oSheetCB, null);
        m_oSurfaceView.setOnCreateContextMenuListener(this);
        m_oSurfaceView.setOpenDocumentListener(new UxSurfaceView.OpenDocumentListener() {
            @Override
            public void onReadyToOpenDocument() {
                openDocument(false);
            }
        });
        m_oSurfaceView.setOnKeyPreImeListener(m_oOnKeyPreImeListener);
        // Both orientation fields start from the current orientation, so the first comparison
        // between them sees no change.
        m_nOrientationState = getResources().getConfiguration().orientation;
        m_nBeforeOrientationState = m_nOrientationState;

        initFormulaBar();
        initCellInlineEdit();
        initTextBoxView();
        initSheetKeypad();
        initSheetBar();
        initChartDataRangeBar();
        initSheetFxBar();

        // Ctrl+Tab moves focus between these layouts. The handler below focuses the surface view
        // for the document group and the sheet bar holder for the other.
        int ctrlTabGroup[] = {
                R.id.holder_layout_word_document_view,
                R.id.frame_sheetbar_scroll
        };
        setCtrlTabGroups(ctrlTabGroup);

        m_oKeyboardHandler.setOnCtrlTabFocusListener(new KeyboardHandler.OnCtrlTabFocusListener() {
            @Override
            public void onCtrlTabFocus(int layoutId, View focusedView) {
                if (layoutId == R.id.frame_sheetbar_scroll) {
                    View v = findViewById(layoutId);
                    if (v != null) {
                        // The inner sheet bar holder gets focus if it exists; if not, the frame
                        // itself does.
                        View holder_sheetbar = v.findViewById(R.id.holder_layout_sheetbar);
                        if (holder_sheetbar != null) {
                            holder_sheetbar.requestFocus();
                        } else {
                            v.requestFocus();
                        }
                    }
                } else if (layoutId == R.id.holder_layout_word_document_view) {
                    m_oSurfaceView.requestFocus();
                }
            }
        });

        mFindCallback = new UiSheetFindCallback(this);
        m_oCoreInterface.setLocale(EditorUtil.getCurrentLocaleType(getResources()));
    }

    /**
     * Each drawable in sheet_filter_button is written as a PNG to the engine temp folder under its
     * index. Index 2 gives ENGINE_TEMP_PATH + "2_SheetAutofilter.png". The returned array always
     * has one path per entry, even for files that failed to write.
     */
    public String[] getBitmapPath() {
        TypedArray orgPath = getResources().obtainTypedArray(R.array.sheet_filter_button);
        Bitmap image;
        String path[] = new String[orgPath.length()];

        for(int i = 0; i < orgPath.length(); i++) {
            // Entries without a resource fall back to the transparent color id.
            int iImage = orgPath.getResourceId(i, android.R.color.transparent);
            image = BitmapFactory.decodeResource(getResources(), iImage);
            path[i] = FmFileDefine.ENGINE_TEMP_PATH + i + "_SheetAutofilter.png";
            try {
                FileOutputStream filepath = new FileOutputStream(path[i]);
                // PNG is lossless, so the quality value 90 has no effect.
                image.compress(Bitmap.CompressFormat.PNG, 90, filepath);
                filepath.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return path;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // No items are added to the context menu; a long press opens the object inline popup
        // instead.
        openObjectInlinePopup(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void onChangeImm(boolean bShow) {
        CoLog.d(LOG_CAT_TAG, "onChangeImm: showStatus = " + bShow);
        
        if (bShow) {
            showSheetKeypad();
        }
        else {
            hideSheetKeypad();
        }
    }
    
    public void showSheetKeypad() {
        CoLog.d(LOG_CAT_TAG, "showSheetKeypad()");
        showIme(true);
    }

    @Override
    public void showIme(boolean bShow) {
        // Only a show request on a phone is filtered here. Hide requests and tablets go straight
        // to the view-based overload.
        if (mIsPhone && bShow) {
            if (getRibbonProvider() != null
                    && getRibbonProvider().getRibbonTabGroupManager().isRibbonContentShow()
                    && getRibbonProvider().isNextImeAllow() == false) {
                return;
            } else if (getViewMode() == 0
                    && m_oSheetbar.isShow()) { // 리본 시트바 처리
                m_oSheetbar.showRibbon(false);
            }
        }
        showIme(bShow, m_oSurfaceView);
    }

    @Override
    public void showIme(boolean bShow, View view) {
        if (bShow) {
            InputMethodManager imm;
            // In the accessory keyboard state, a show request hides the soft keyboard instead of
            // showing it.
            if (!EditorUtil.isAccessoryKeyboardState(this)) {
                imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                // The ribbon is told about a layout change only when the system reports that the
                // soft keyboard was actually shown.
                if (imm.showSoftInput(view, 0) && mRibbonProvider != null) {
                    mRibbonProvider.onSoftKeyboardLayoutChange(bShow);
                }
            } else {
                if (EditorUtil.hideIme(this, view.getWindowToken())) {
                    mRibbonProvider.onKeyboardHideUpdate();
                }
            }
       
            // The sheet bar is hidden on every show request, including the accessory keyboard case
            // where no soft keyboard appears.
            if( m_oSheetbar != null ) {
                m_oSheetbar.show(false);
            }
        } else {
            if (EditorUtil.hideIme(this, view.getWindowToken())) {
                mRibbonProvider.onKeyboardHideUpdate();
            }

            // While a chart data range is being changed, the sheet bar stays hidden after the
            // keyboard closes.
            if( (m_oSheetbar != null) && (!m_bChangeChartDataRangeProcess) ) {
                m_oSheetbar.show(true);
            }
        }
    }
    
    public void checkAndShowFullAds() {
        if (OfficeLauncherActivity.isFromOtherSource)
            LSA.OloadAndShow(this, "start_app");
    }
    
    public void hideSheetKeypad() {
        showIme(false);
        // mSheetFxBar is set up in initSheetFxBar during onCreate; calling this earlier
        // dereferences null.
        mSheetFxBar.showSheetFxBar(false);
    }
    
    /**
     * This call hides the soft keyboard when it is active and accepting text. It returns true only
     * when that hide call succeeds, and false when nothing has focus.
     */
    public boolean isShowSheetKeypad() {     
        boolean bResult = false;       
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        if( imm == null || this.getCurrentFocus() == null ) {
            return false;
        }
        
        if (imm.isActive() && imm.isAcceptingText()) {
            bResult = imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
        }
        return bResult;
    }
    
    /**
     * The checks run in priority order: inline textbox, find field, replace field. The formula
     * editor is the fallback, even when it is not focused.
     */
    public EditText getCurrentFocusedEditText() {
        if (mTextboxEditText.isFocused()) { 
            return mTextboxEditText; 
        }
        // 찾기&바꾸기가 화면에 있으면
        if ((mFindCallback != null)&&(mFindCallback.getFindEditText() != null)&&mFindCallback.getFindEditText().isFocused()) {
            return mFindCallback.getFindEditText();
        }
        if((mFindCallback != null)&&(mFindCallback.getReplaceEditText() != null)&&mFindCallback.getReplaceEditText().isFocused()) {
            return mFindCallback.getReplaceEditText();
        }
        return m_etFormula;
    }

    @Override
    public void finish() {
        m_oSurfaceView.removeOnSurfaceChangedListener(this);
        super.finish();
    }

    private void initCellInlineEdit() {
        ViewStub m_stubCellInline = (ViewStub) findViewById(R.id.stub_sheet_cell_inline_edit_text_layout);
        // Once inflated, the stub leaves the view hierarchy, so a second call finds null and skips
        // inflating.
        if (m_stubCellInline != null)
            m_stubCellInline.inflate();

        m_oCellLayout = (LinearLayout) findViewById(R.id.sheet_cell_inline_edit_text_layout);
        m_etCell = (PreImeEditText) findViewById(R.id.sheet_cell_inline_edit);

        POSFeatureWrapper.getInstance().turnOffWritingBuddy(m_etCell);

        // Every drag event is consumed, so nothing dragged onto the cell editor is dropped into
        // its text.
        m_etCell.setOnDragListener(new View.OnDragListener() {
            @Override
            public boolean onDrag(View v, DragEvent event) {
                return true;
            }
        });
        // The inline cell editor takes no keys and no touch focus; it only displays text. A tap
        // raises the keyboard only while the formula editor has focus.
        m_etCell.setKeyListener(null);
        m_etCell.setFocusableInTouchMode(false);
        m_etCell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (m_etFormula.isFocused())
                    showIme(true);
            }
        });
    }

    /**
     * The popup appears only for formulas, meaning text that starts with '=' and has at least one
     * more character. For "=SU", the name lookup gets "SU".
     */
    public void makeFunctionAutoCompleteList() {
        String text = m_etCell.getText().toString();
        int len = m_etCell.getText().length();
        // An empty cell or a lone "=" closes any visible popup.
        if(len < 2 ){
            if(m_oFunctionAutoCompletePopup != null && m_oFunctionAutoCompletePopup.isVisible())
                m_oFunctionAutoCompletePopup.show(false);

            return;
        }
        char check = text.charAt(0);
        if(check != '=') {
            if(m_oFunctionAutoCompletePopup != null && m_oFunctionAutoCompletePopup.isVisible())
                m_oFunctionAutoCompletePopup.show(false);
            return;
        }

        // Text after the leading '='
        String inputStr = text.substring(1,len);
        // The popup is anchored to the formula editor's on-screen rectangle, not the cell
        // editor's.
        String funcWord = FunctionUtil.getFunctionName(inputStr);
        Boolean ret;
        Rect rec= new Rect();
        m_etFormula.getGlobalVisibleRect(rec);

        // The popup is created on first use and updated after that. Either call returns whether
        // the popup should be visible.
        if(m_oFunctionAutoCompletePopup == null) {
            m_oFunctionAutoCompletePopup = new UiFunctionAutoCompleteList(this);
            ret = m_oFunctionAutoCompletePopup.createView(rec, funcWord);
        } else {
            ret = m_oFunctionAutoCompletePopup.updateListData(rec, funcWord);
        }
        // The function help popup is removed first, so it and the completion list are never shown
        // together.
        if(m_oFormulaBar.getFuncntionHelpPopup() != null)
            m_oFormulaBar.getFuncntionHelpPopup().deleteView();
        m_oFunctionAutoCompletePopup.show(ret);
    }

}
