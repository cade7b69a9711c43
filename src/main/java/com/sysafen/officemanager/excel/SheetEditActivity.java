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
import com.sysafen.filemanager.FmLauncherActivity;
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
import com.sysafen.sub.init.LeoVirgo;
import com.officedocument.word.docx.document.viewer.R;
import com.privenex.common.CoLog;
import com.privenex.common.UDM;
import com.privenex.util.EditorUtil;
import java.io.FileOutputStream;
import java.util.ArrayList;
import android.os.Message;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import com.privenex.office.evengine.E;
import com.privenex.office.gesture.UxFreeDrawGestureDetector;
import com.privenex.office.gesture.UxGestureDetector;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import com.privenex.office.common.UxDocViewerBase;
import com.sysafen.filemanager.FmFileUtil;
import java.util.Locale;
import android.widget.Toast;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.gesture.UxSheetGestureDetector;
import com.privenex.office.gesture.UxSheetViewerGestureDetector;
import com.sysafen.filemanager.bookclip.BookClipHelper;
import com.sysafen.officemanager.actioncontrol.uicontrol.sheet.UiAutomaticFormulaDlgFragment;
import com.zaldavan.common.UxPopupPositionHelper;
import com.privenex.common.dialog.DialogListener;
import com.privenex.common.dialog.DlgFactory;
import com.sysafen.officemanager.actioncontrol.fragment.sheet.conditionalformat.CFItem;
import com.zaldavan.util.ColorUtil;
import android.content.Intent;
import android.net.Uri;
import android.view.ActionMode;
import android.view.MenuItem;
import android.app.Activity;
import com.privenex.office.common.UxOfficeBaseActivity;
import com.privenex.common.CoNotification;
import com.privenex.common.util.CMLog;
import com.zaldavan.tutorial.target.TargetInfo;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.privenex.office.log.DocumentLogManager;
import com.privenex.office.ribbon.RibbonProvider;
import com.sysafen.officemanager.actioncontrol.uiunit.UiEnum;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnitView;
import com.privenex.util.DeviceUtil;

public class SheetEditActivity extends UxDocEditorBase implements UDM.USER_DEFINE_MESSAGE, UxSurfaceView.OnSurfaceChangedListener, E.EV_AUTOFILTER_START_STATE, E.EV_SHEET_EDITOR_STATUS, E.EV_SHEET_FORMAT, E.EV_SHEET_INPUT_CONFIRM {

    /**
     * Tag for the CoLog calls in this class; several later log calls pass the same text as a
     * literal.
     */
    private final static String LOG_CAT_TAG = "UxSheetEditorActivity";

    /**
     * Set to false once the user answers the data-validation error dialog, and read back through
     * isDataValid.
     */
    private boolean m_oIsDataValid;

    /**
     * Sheet-specific view of the base class's status helper. onLoadCompleteLegacyStep creates one
     * object and stores it in both fields, so edit-mode reads and writes made before that step see
     * null here.
     */
    protected UxSheetCoreStatusHelper m_oSheetCoreStatusHelper = null;
    protected UiCoreEventListener m_oEventListener = null;
    /**
     * Registered with the engine in onCreate and again in setEvListener, where it fills two
     * listener slots. It is also called directly to report formula-error rectangles and the end of
     * flicking.
     */
    protected ICoSheetEditorCB m_oSheetCB = null;    // Editor 이벤트 콜백 객체
      
    /**
     * Last cell-range snapshot from getSheetCellInfo. Most methods overwrite it with a fresh read
     * before using it, so a value lasts only until the next such call.
     */
    protected EV.SHEET_CELL_INFO m_oCellRangeInfo = null;
    protected EV.SHEET_FORMAT_INFO m_oCellFormatInfo = null;
    
    // AutoFilter
    EV.SHEET_AUTOFILTER_CONTEXT m_sAutoFilterContext = null;
    
    /**
     * Current and previously handled orientation. makeCellRect compares the two to decide whether
     * a rotation still needs the overlay resized, and copies the current value into the previous
     * one once it has resized.
     */
    private int m_nOrientationState = Configuration.ORIENTATION_UNDEFINED;
    private int m_nBeforeOrientationState = Configuration.ORIENTATION_UNDEFINED;
    
    // chart
    private ChangeChartDataRangeCallback mChangeChartDataRangeCallback = null;

    private static final int SHEET_HEADER_X = 39;
    private static final int SHEET_HEADER_Y = 32;
    
    /**
     * Container of the inline cell overlay. Its margins place the overlay over the active cell,
     * and its visibility, not m_etCell's, decides whether the overlay is shown.
     */
    private LinearLayout m_oCellLayout;
    protected UiFormulaBar m_oFormulaBar = null;
    /**
     * On phones two sheet bars exist, this one for view mode and the list below for edit mode;
     * m_oSheetbar points at whichever is current. On tablets only m_oSheetbar is used and holds a
     * single UiSheetbar.
     */
    private UiSheetbar m_oViewModeSheetBar;
    private UiRibbonSheetBarList m_oEditModeSheetBarList;
    protected UiChartDataRangeBar m_oChartDataRangeBar;
    private UiFunctionAutoCompleteList m_oFunctionAutoCompletePopup;
    private UiSheetFxBar mSheetFxBar;

    /**
     * Sheet bar used by the rest of the class; updateSheetBarInterface swaps it between the two
     * phone bars when the view mode changes.
     */
    protected UiSheetBarInterface m_oSheetbar;
    protected ImageView m_oSheetbarIndicator;

    /**
     * The field where cell text is actually typed. m_etCell only mirrors it, and isEditingCell
     * reports editing from this field's focus alone.
     */
    protected UiFormulaEditText m_etFormula = null;
    protected PreImeEditText m_etCell = null;
    /**
     * Cleared by makeCellRect when the active range has no height. moveCellInlineEdit then keeps
     * the overlay hidden for that one call and sets the flag back to true.
     */
    private boolean m_bMakeCellInit = true;

    // textbox
    protected LinearLayout mSheetTextbox;
    protected LinearLayout mSheetSubTextbox;
    protected EditText mTextboxEditText;
    /**
     * Rectangle of the selected text object. It is refreshed from the object handler before
     * makeTextboxRect reads its start point, and makeTextboxRect adjusts that point in place.
     */
    protected EvObjectProc.OBJECT_RECT_INFO m_sTextboxInfo;
    /**
     * True while the text box's text-selection action mode is open. dispatchTouchEvent then leaves
     * the text box up on taps outside it.
     */
    private boolean mbTextboxSelectionActionMode = false;
    
    // etc
    private int m_nFormulaSheetIndex = -1;
    /**
     * Pivot-table flags reported by OnSheetPivotTableInDocument. The sheet flag blocks cell
     * editing, and the document flag turns off save, save-as and auto save.
     */
    private boolean m_bExistPivotTableInDocument;
    private boolean m_bExistPivotTableInCurrentSheet;
    /**
     * True while the chart data-range bar replaces the formula bar. showIme then leaves the sheet
     * bar hidden when the keyboard closes.
     */
    private boolean m_bChangeChartDataRangeProcess = false;
    private boolean m_bChartLogYAxis = false;
    public boolean misShownAutoFilter;
    private boolean m_bDeleteBackSpace = false;    // 인라인 판정에 필요한 정보
    /**
     * Active range corners and object rectangle captured by setOldActiveObjectInfo.
     * isSelectActiveObject later compares them with the current selection.
     */
    private int m_nOldActiveCellRangeRow1 = -1;
    private int m_nOldActiveCellRangeCol1 = -1;
    private int m_nOldActiveCellRangeRow2 = -1;
    private int m_nOldActiveCellRangeCol2 = -1;
    private Rect m_nOldActiveObjectRect = new Rect();
    /**
     * True while a sheet tab is being renamed; it blocks the delayed start of cell editing in
     * handleMessage.
     */
    private boolean m_bRenameSheetTab = false;
    /**
     * Gate for the delayed start of cell editing, set from outside through setEditCellReady.
     */
    private boolean m_bEditCellReady = true;

    /**
     * Sheet index recorded when the pivot flags were last reported; -1 until the first report.
     */
    private int m_nPivotSheetIndex = -1;
    /**
     * Auto-filter start state stored from the engine callback and returned by
     * getAutoFilterStartState.
     */
    private int m_nAutoFilterStart = 0;
    private UiAutoFilterDialogFragment m_oAutoFilterDlg;
    private UiDataValidationDiaogFragment m_oDataValidationDlg;
    
    /**
     * A single data object reused for every callback. setOnRangeInputFieldTextListener sets its
     * tag and clears oData, and each OnSetRangeInputFieldText overwrites oData before passing this
     * same instance on.
     */
    private final OnRangeInputFieldTextListener.RangeInputFieldData   m_oRangeInputFieldData = new OnRangeInputFieldTextListener.RangeInputFieldData( null, null );
    private UiMessageDialog mCommentSearchFinishDialog;
    /**
     * One-shot flag. It is set before an action on the active object, passed to the engine as 1 on
     * the next changeScreen, and then cleared.
     */
    private boolean mFocusActiveObject = false;
    /**
     * Context id of the auto-filter drop-down most recently opened by onAutoFiltered.
     */
    private int mAutoFilterHandleId;

    private OnRangeInputFieldTextListener mRangeInputFieldTextListener;

    //loadsheetnumbers
    private ArrayList<Integer> mLoadedSheetNumber = null;
    /**
     * Function name and format string last drawn by makeFunctionHelpDlgList. They let it skip the
     * resource lookup and avoid redrawing the first-argument hint.
     */
    private String m_strLastFuncName = null;
    private String m_strLastFuncFormat = null;

    /**
     * Set through setOnFlickingStatus and read back by getFlickingStatus.
     */
    private boolean m_bProgressFlicking = false;
    private SheetFormulaErrInfoPopupWindow mFEPopup = null;

    // Bits of the meta state: 1 = Ctrl, 2 = Alt, 4 = Shift
    protected OnKeyPreImeListener m_oOnKeyPreImeListener = new OnKeyPreImeListener() {
        @Override
        public boolean onKeyPreIme(int keyCode, KeyEvent event) {
            // The meta mask is built before any handling; for example, Ctrl and Shift held
            // together give 1 | 4 = 5. Common shortcuts get the first chance at the key, and only
            // unconsumed key-up events reach the switch below.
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
            if (processCommonShortcutKey(null, event.getAction(), keyCode, metaState, true)) {
                return true;
            }
            // Key-up only. HOME closes the keyboard and drops formula focus, and BACK is handed to
            // onPreImeBackKeyPressed, whose false result lets the back event continue.
            if (event.getAction() == KeyEvent.ACTION_UP) {
                ALog.e("+++ m_oOnKeyPreImeListener+++++++++++++++++++");
                switch (keyCode) {
                    case KeyEvent.KEYCODE_HOME:
                        showIme(false);
                        m_etFormula.clearFocus();
                        break;
                    case KeyEvent.KEYCODE_BACK:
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
            // On focus gain the keyboard opens after getDelayTime (500 ms), and only if the text
            // box still has focus by then; the accessory-keyboard state skips this. On phones an
            // open ribbon panel that does not allow the next IME blocks it, and an open sheet-bar
            // ribbon is closed first.
            CoLog.d(LOG_CAT_TAG, "mTextBoxOnFoucsChangeListener.onFocusChange: hasFocus = " + hasFocus);
            if (hasFocus) {
                if (!EditorUtil.isAccessoryKeyboardState(SheetEditActivity.this)) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mTextboxEditText.isFocused()) {
                                if (mIsPhone) {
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
                // On focus loss the text goes to the engine before SheetTextboxHide clears the
                // EditText. In the reverse order an empty string would be sent.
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
    /**
     * Callback for a dialog that wants a cell range typed into one of its fields. The data object
     * carries the tag given at registration and the text coming from the engine.
     */
    public interface OnRangeInputFieldTextListener
    {
        /**
         * Holder passed to the listener: oViewTag identifies the target field and oData holds the
         * text.
         */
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

    /**
     * Receives chart data-range strings forwarded by onSetDataRange; with no listener set they are
     * dropped.
     */
    public interface OnSetDataRangeListener
    {
       public void onSetDataRange( String dataRange );
    }

    OnSetDataRangeListener mOnSetDataRangeListener;

    /**
     * Stores the sheet where a formula edit began, with -1 meaning none. commitCellEditing selects
     * it in the sheet bar again and resets it.
     */
    public void setFormulaSheetIndex(int nSheetIndex ) {
        m_nFormulaSheetIndex = nSheetIndex;
    }

    public int getFormulaSheetIndex() {
        // Falls back to sheet 0 when no formula sheet is stored.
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
    
    /**
     * Both callbacks are built before they are registered with the engine. The init calls are
     * ordered: the formula bar and the inline overlay must exist before initSheetKeypad attaches
     * the pre-IME key listener to both of their edit texts.
     */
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
        m_oEditorCB = m_oSheetCB;

        m_oSurfaceView.setObjectHandler(mEvEditorObjectProc);
        // The sheet editor callback fills two listener slots; setEvListener repeats this same
        // registration.
        m_oCoreInterface.setListener(m_oViewerCB, m_oSheetCB, null, null, m_oSheetCB, null);
        m_oSurfaceView.setOnCreateContextMenuListener(this);
        // The document is opened only after the surface view reports that it is ready.
        m_oSurfaceView.setOpenDocumentListener(new UxSurfaceView.OpenDocumentListener() {
            @Override
            public void onReadyToOpenDocument() {
                openDocument(false);
            }
        });
        m_oSurfaceView.setOnKeyPreImeListener(m_oOnKeyPreImeListener);
        // Both orientation fields start equal, so the first makeCellRect sees no rotation.
        m_nOrientationState = getResources().getConfiguration().orientation;
        m_nBeforeOrientationState = m_nOrientationState;

        initFormulaBar();
        initCellInlineEdit();
        initTextBoxView();
        initSheetKeypad();
        initSheetBar();
        initChartDataRangeBar();
        initSheetFxBar();

        // Ctrl+Tab cycles focus between the document surface and the sheet-bar scroll area.
        int ctrlTabGroup[] = {
                R.id.holder_layout_word_document_view,
                R.id.frame_sheetbar_scroll
        };
        setCtrlTabGroups(ctrlTabGroup);

        m_oKeyboardHandler.setOnCtrlTabFocusListener(new KeyboardHandler.OnCtrlTabFocusListener() {
            @Override
            public void onCtrlTabFocus(int layoutId, View focusedView) {
                // For the sheet-bar area the inner holder takes focus when it exists, with the
                // scroll frame itself as the fallback.
                if (layoutId == R.id.frame_sheetbar_scroll) {
                    View v = findViewById(layoutId);
                    if (v != null) {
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
        // The engine gets the device locale here; onConfigurationChanged sends it again when the
        // locale changes.
        m_oCoreInterface.setLocale(EditorUtil.getCurrentLocaleType(getResources()));
    }

    /**
     * Writes each drawable from the sheet_filter_button array to a PNG in the engine temp folder
     * and returns the paths in array order. The first item, for example, becomes ENGINE_TEMP_PATH
     * + "0_SheetAutofilter.png". A failed write is only printed, and its path is still returned.
     */
    public String[] getBitmapPath() {
        TypedArray orgPath = getResources().obtainTypedArray(R.array.sheet_filter_button);
        Bitmap image;
        String path[] = new String[orgPath.length()];

        for(int i = 0; i < orgPath.length(); i++) {
            // Entries without a resource fall back to the transparent colour id.
            int iImage = orgPath.getResourceId(i, android.R.color.transparent);
            image = BitmapFactory.decodeResource(getResources(), iImage);
            path[i] = FmFileDefine.ENGINE_TEMP_PATH + i + "_SheetAutofilter.png";
            try {
                FileOutputStream filepath = new FileOutputStream(path[i]);
                image.compress(Bitmap.CompressFormat.PNG, 90, filepath);
                filepath.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return path;
    }

    /**
     * A long-press context menu on the surface opens the object inline popup instead of an Android
     * context menu.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        openObjectInlinePopup(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Reacts to keyboard visibility changes: showing goes through showIme, and hiding also closes
     * the Fx bar.
     */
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

    /**
     * On phones a show request is dropped while the ribbon panel is open and does not allow the
     * next IME; otherwise an open sheet-bar ribbon is closed first. The request then targets the
     * surface view.
     */
    @Override
    public void showIme(boolean bShow) {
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

    /**
     * With no accessory keyboard, the soft keyboard is shown and the ribbon is told about the
     * layout change only if showSoftInput accepted. With an accessory keyboard, a show request
     * hides the soft keyboard instead. The sheet bar is hidden while typing and shown again on
     * hide, except during chart data-range selection.
     */
    @Override
    public void showIme(boolean bShow, View view) {
        if (bShow) {
            InputMethodManager imm;
            if (!EditorUtil.isAccessoryKeyboardState(this)) {
                imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.showSoftInput(view, 0) && mRibbonProvider != null) {
                    mRibbonProvider.onSoftKeyboardLayoutChange(bShow);
                }
            } else {
                if (EditorUtil.hideIme(this, view.getWindowToken())) {
                    mRibbonProvider.onKeyboardHideUpdate();
                }
            }
       
            if( m_oSheetbar != null ) {
                m_oSheetbar.show(false);
            }
        } else {
            if (EditorUtil.hideIme(this, view.getWindowToken())) {
                mRibbonProvider.onKeyboardHideUpdate();
            }

            if( (m_oSheetbar != null) && (!m_bChangeChartDataRangeProcess) ) {
                m_oSheetbar.show(true);
            }
        }
    }
    
    /**
     * The full-screen load is triggered only when FmLauncherActivity.isFromOtherSource is set.
     */
    public void checkAndShowFullAds() {
        if (FmLauncherActivity.isFromOtherSource)
            LeoVirgo.loadAndShow(this, "start_app");
    }
    
    public void hideSheetKeypad() {
        showIme(false);
        mSheetFxBar.showSheetFxBar(false);
    }
    
    /**
     * Answers by trying to hide the keyboard. When the input method is active and accepting text
     * it asks to hide it, and the result is whether that request succeeded. With no focused view
     * it returns false without touching the keyboard.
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
     * Checks the focused fields in priority order: text box, then find, then replace. When none of
     * them has focus it returns the formula field, even if that one is not focused either.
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

    /**
     * The surface-changed listener registered at load time is removed before the activity
     * finishes.
     */
    @Override
    public void finish() {
        m_oSurfaceView.removeOnSurfaceChangedListener(this);
        super.finish();
    }

    private void initCellInlineEdit() {
        // The stub is inflated on the first call; after that the lookup returns null and inflation
        // is skipped.
        ViewStub m_stubCellInline = (ViewStub) findViewById(R.id.stub_sheet_cell_inline_edit_text_layout);
        if (m_stubCellInline != null)
            m_stubCellInline.inflate();

        m_oCellLayout = (LinearLayout) findViewById(R.id.sheet_cell_inline_edit_text_layout);
        m_etCell = (PreImeEditText) findViewById(R.id.sheet_cell_inline_edit);

        POSFeatureWrapper.getInstance().turnOffWritingBuddy(m_etCell);

        // The overlay is display-only: it consumes every drag, and below it gets no key listener
        // and no touch focus, so all typing goes through m_etFormula.
        m_etCell.setOnDragListener(new View.OnDragListener() {
            @Override
            public boolean onDrag(View v, DragEvent event) {
                return true;
            }
        });
        m_etCell.setKeyListener(null);
        m_etCell.setFocusableInTouchMode(false);
        // Tapping the overlay reopens the keyboard only while the formula field has focus.
        m_etCell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (m_etFormula.isFocused())
                    showIme(true);
            }
        });
    }

    /**
     * Shows function-name suggestions only for text of at least two characters that starts with
     * '='; anything else hides an open list. For "=SU" the text after '=' is "SU", and
     * FunctionUtil.getFunctionName derives from it the word the list is filtered by.
     */
    public void makeFunctionAutoCompleteList() {
        String text = m_etCell.getText().toString();
        int len = m_etCell.getText().length();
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
        String funcWord = FunctionUtil.getFunctionName(inputStr);
        Boolean ret;
        // The list is anchored to the formula field's on-screen rectangle. It is created once and
        // updated afterwards, and any open function-help popup is removed so the two are not shown
        // together.
        Rect rec= new Rect();
        m_etFormula.getGlobalVisibleRect(rec);

        if(m_oFunctionAutoCompletePopup == null) {
            m_oFunctionAutoCompletePopup = new UiFunctionAutoCompleteList(this);
            ret = m_oFunctionAutoCompletePopup.createView(rec, funcWord);
        } else {
            ret = m_oFunctionAutoCompletePopup.updateListData(rec, funcWord);
        }
        if(m_oFormulaBar.getFuncntionHelpPopup() != null)
            m_oFormulaBar.getFuncntionHelpPopup().deleteView();
        m_oFunctionAutoCompletePopup.show(ret);
    }

	private void initializeSheetEngine()
	{
		// Tells the engine to draw the ranges a formula refers to, using the formula field's
		// colour table.
		m_oCoreInterface.sheetDrawFormulaRange(true, false);		
		m_oCoreInterface.sheetSetFormulaRangeColor( m_etFormula.getFormulaColorTable() );		
	}
	
	public void makeFunctionHelpDlgList()
	{
		// Draws the argument hint for the function named before the first '(' and highlights the
		// argument the caret is in. Example: "=SUM(A1,B" with the caret at 9 gives the name "SUM"
		// and the args "(A1,B", which hold one comma, so the second argument is highlighted. For
		// the format "SUM(number1,number2,...)" that is positions 12 to 18. The text comes from
		// m_etCell, the caret from m_etFormula.
		String strCellText 	= m_etCell.getText().toString();
		int nCellLength		= m_etCell.getText().length();
		int nFuncPosStart 	= strCellText.indexOf('(');
		if( nCellLength != -1 && nFuncPosStart != -1 && m_etFormula.getCurrentInputPosition() >= 1 )
		{
			String strCellFormula = strCellText.substring(0, nFuncPosStart);
			if( strCellFormula != null && strCellFormula.length() != 0 && strCellFormula.charAt(0) == '=' )
			{
				String strFuncName = strCellText.substring( 1, nFuncPosStart );
				String strName;
				String strFuncFormat;

				// The name is looked up case-insensitively in function_all, whose entries line up
				// with function_all_format. A cached match skips the lookup, and an unknown name
				// ends the method with no popup.
				if( m_strLastFuncName == null || !m_strLastFuncName.equalsIgnoreCase(strFuncName) )
				{
					String[] strFuncList = getResources().getStringArray(R.array.function_all);
					String[] strFormat	 = getResources().getStringArray(R.array.function_all_format);
					int nIndex = 0;
					for( nIndex = 0; nIndex < strFuncList.length; ++nIndex )
					{
				 		if( strFuncList[nIndex].equalsIgnoreCase(strFuncName) )
				    		break;
					}

					// unknown function name
					if( nIndex == strFuncList.length )
						return;

					strName = strFuncList[nIndex];
					strFuncFormat = strFormat[nIndex];
				}
				else
				{
					strName = m_strLastFuncName;
					strFuncFormat = m_strLastFuncFormat;
				}

				// Only the text between '(' and the caret is scanned, so commas after the caret do
				// not count. A caret before '(' or past the end leaves an empty string and a count
				// of 0.
				String strArgs = null;
				if( m_etFormula.getCurrentInputPosition() < nFuncPosStart )
					strArgs = strCellText.substring(nFuncPosStart, nFuncPosStart);
				else if( m_etFormula.getCurrentInputPosition() <= m_etFormula.length() )
					strArgs = strCellText.substring(nFuncPosStart, m_etFormula.getCurrentInputPosition());
				else
					strArgs = strCellText.substring(nFuncPosStart, nFuncPosStart);

				int nCount = 0;
				for(int nIndex = 0; nIndex < strArgs.length(); ++nIndex )				
					if( strArgs.charAt(nIndex) == ',' )
						nCount++;

				// Same function and still in its first argument: the hint already on screen is
				// left unchanged.
				if (strName.equalsIgnoreCase(m_strLastFuncName) && nCount <= 0) 
				{
					return;
				}
				
				// the first argument follows '(', later ones follow the n-th ','
				char token = '(';
				int nIndex = -1;
				if( nCount != 0 )
				{
					token = ',';
					nIndex = 0;
				}

				// nResetPos ends one past the matching token. With nCount 0 the first '(' matches,
				// because nIndex starts at -1 and becomes 0; otherwise the nCount-th ',' matches.
				int nResetPos = 0;

				for(int d = 0; d < strFuncFormat.length(); ++d )
				{
					if( strFuncFormat.charAt(d) == token )
					{
						nIndex++;
						if( nIndex == nCount )
						{
							nResetPos = d + 1;
							break;
						}
					}
				}

				// The format has fewer arguments than the commas typed, so no hint is drawn.
				if( nIndex < nCount )
					return;

				// The highlight ends on the character just before the next ',' or ')', and stays 0
				// if neither follows.
				int nResetEndPos = 0;
				for(int d = nResetPos; d < strFuncFormat.length(); ++d )
				{
					if( strFuncFormat.charAt(d) == ',' || strFuncFormat.charAt(d) == ')' )
					{
						nResetEndPos = d - 1;
						break;
					}
				}

				m_strLastFuncName = strName;
				m_strLastFuncFormat = strFuncFormat;

				m_oFormulaBar.getFuncntionHelpPopup().drawPopup( m_strLastFuncFormat, nResetPos, nResetEndPos, 0 );
			}
		}
	}

	@Override
	public void handleMessage(Message msg)
	{
		// Dispatches UI-thread messages from the engine and from this class's own delayed sends.
		// Codes not handled here go to the base class, and positive codes that reach the default
		// branch are also passed to showToast as its resource-id argument.
		Bundle oData = msg.getData();
		getResources().getString(R.string.string_progress_app_name_version);

		switch( msg.what )
		{
			// Sent by commitCellEditing 200 ms after a commit that kept the keyboard. Cell editing
			// restarts only if object type 1 is current, editing is ready and no tab is being
			// renamed. Plain values get the caret at the end, while formulas and range selection
			// keep their caret.
			case -1313:
				if( m_oCoreInterface.getCurrentObjectType() == 1 && m_bEditCellReady && !m_bRenameSheetTab )
				{
					onStartCellEditing();
					if( !m_oSheetCoreStatusHelper.isSelectionFunctionMode() && !getFormulaEditText().hasFormula() )
						getFormulaEditText().setSelection( getFormulaEditText().length() );
				}
				break;

			case -1304:
				// Commits pending state to the helper only while no gesture is in progress and
				// misEngineCloseCalled is false.
				if( m_oGestureDetector.getGestureStatus() == 0 && !misEngineCloseCalled )
					onCommitAnythingToEngine();
				break;

			case -1303:
				// Reopens the keyboard for the find bar if its edit text still has focus.
				if( mFindCallback != null && mFindCallback.isShow() && mFindCallback.isEditTextFocused() )
					showIme(true);
				break;

			case -1302:
				super.handleMessage(msg);
				break;

			case -1301:
				super.handleMessage(msg);
				break;

			// These codes are consumed here and are not forwarded to the base class.
			case -1296:
			case -1289:
			case -316:
			case -277:
			case -271:
			case -270:
				break;

			case -1042:
				moveCellInlineEdit();
				break;

			case -1031:
				commitCellEditing(6);
				break;

			case -1030:
				// -1030 is also sent by cancelCellInputEdit to refresh the formula bar state.
				CheckFunctionBar();
				break;

			case -1028:
				// The completion toast appears only if the progress dialog was still showing, so a
				// dialog closed earlier produces no message.
				if( mProgressDialog != null && mProgressDialog.isShowing() )
				{
					mProgressDialog.dismiss();
					showToast(R.string.string_progress_recalculation_completed, 0);
				}
				break;

			case -1027:
				// The progress dialog is shown as cancelable; -1028 later closes it.
				mProgressDialog.setCancelable(true);
				mProgressDialog.show();
				break;

			case -773:
			case -772:
			case -771:
				super.handleMessage(msg);
				break;

			case -534:{
				m_etFormula.requestFocus();
				break;}

			case -533:
				// Closes the progress dialog and clears the busy flag; -265 does the same.
				if( mProgressDialog.isShowing() )
					mProgressDialog.dismiss();
				setEngineInProgress(false);
				break;

			case -521:
				// -521 disables the formula bar and -520 enables it, except on a protected sheet.
				if( m_oFormulaBar != null )
				{
					m_oFormulaBar.setEnable(false);
				}
				break;

			case -520:
				if( m_oFormulaBar != null && !m_oSheetCoreStatusHelper.isCurrentSheetProtected() )
				{
					m_oFormulaBar.setEnable(true);
				}
				break;

			case -518:
			{
				// Edit-mode change. Mode 1 hides the overlay and the function help. If a formula
				// edit began on a sheet other than the one selected in the bar, the bar is
				// rebuilt. Modes 4, 8 and 16 mark the active object and disable the new-sheet
				// button; other modes release the mark, except mode 64, and re-enable the button.
				final int nMode = m_oSheetCoreStatusHelper.getEditMode();
				if( nMode == 1 )
				{
					m_oCellLayout.setVisibility( View.GONE );

					if(m_oFormulaBar.getFuncntionHelpPopup() != null)
					{
						m_oFormulaBar.getFuncntionHelpPopup().deleteView();
					}
				}

				if( m_nFormulaSheetIndex != -1 )
				{
					if( m_nFormulaSheetIndex != m_oSheetbar.getSelectedIndex() )
					{
						m_oSheetbar.constructSheetbar();
					}
				}

				if( nMode == 4 || nMode == 8 || nMode == 16 )
				{
					setFocusActiveObject();
					m_oSheetbar.setNewSheetBtnEnabled(false);
				}
				else
				{
					if (nMode != 64)
					{
						releaseFocusActiveObject();
					}

					m_oSheetbar.setNewSheetBtnEnabled(true);
				}
				break;
			}

			case -517:{
				onSheetProtectionChanged(msg.arg1);
				break;}

			case -516:
			{
				// Inserts the name from key "szName" into the formula. In mode 16 with a cell
				// being edited, the name minus its first character replaces the current selection;
				// otherwise the field is cleared and receives the whole name. Example: "=SUM()"
				// with the caret at 5 and szName "xB2" becomes "=SUM(B2)". The edit mode is then
				// set to 16.
				showIme(true, m_etFormula);
				int nCurMode =m_oSheetCoreStatusHelper.getEditMode();
				String text = null;
				if(nCurMode==16 &&isEditingCell()){
					text = m_etFormula.getText().toString();
				}else{
					if(m_etFormula.isFocused()==false){
						m_etFormula.requestFocus();
					}
					m_etFormula.setText("");
				}

				// A formula already being edited is reported to the engine as character input
				// before its text is replaced.
				if( m_etFormula.isFormulaBeingEditted() )
					m_oCoreInterface.sheetCharInput();

				final int nLength = oData.getString( "szName" ).length();
				m_oSheetCoreStatusHelper.setEditMode(16);
				if( text != null && text.length() > 0 )
				{
					String userText = text.substring(0, m_etFormula.getSelectionStart());
					userText += oData.getString( "szName" ).substring(1, oData.getString( "szName" ).length());
					userText += text.substring(m_etFormula.getSelectionEnd());
					text = userText;
				}
				else
				{
					text = oData.getString( "szName" );
				}

				m_etFormula.setText(text);
				m_etFormula.requestFocus();
				m_oCoreInterface.sendSheetFocusEvent();
				// The caret is placed in a posted runnable, after setText has been processed. It
				// goes to the name's length when the text is no longer than the name, and to the
				// end otherwise; exceptions are only printed.
				m_oHandler.post(new Runnable(){
					@Override
					public void run() {
						try
						{
							if( m_etFormula.length() <= nLength )
							{
								int[] pos = new int[2];
								pos[0] = pos[1] = nLength;
								m_etFormula.setSelPosition( pos );
								m_etFormula.setSelection(nLength);
							}
							else
								m_etFormula.setSelection(m_etFormula.length());
						}
						catch(Exception e)
						{
							e.printStackTrace();
						}
					}
				});

				break;
			}

			case -515:
			{
				// Moves the caret to "nPos" when that lies within the text. The stored selection
				// is set either way, to -1 when the key is absent.
				int nPos = oData.getInt("nPos", -1);
				if( nPos >= 0 )
				{
					if( m_etFormula.getText() != null && m_etFormula.getText().length() >= nPos )
						m_etFormula.setSelection(nPos);
				}
				int pos[] = new int[2];
				pos[0] = pos[1] = nPos;
				m_etFormula.setSelPosition( pos );
				break;
			}

			case -514:{
				m_etFormula.requestFocus();
				break;}

			case -513:
				// Engine selection for the formula. Missing or negative bounds become 0. The
				// visible selection is applied in a posted runnable only while the field is
				// focused or a range is being selected, and an IllegalAccessError resets the
				// stored selection to 0.
				if(  oData != null)
				{
					int nSelStart = oData.getInt("nStart",-1);
					int nSelEnd = oData.getInt("nEnd",-1);
					if( nSelStart < 0 )
						nSelStart = 0;
					if( nSelEnd < 0 )
						nSelEnd = 0;
					int[] pos = new int[2];
					pos[0] = nSelStart;
					pos[1] = nSelEnd;
					m_etFormula.setSelPosition( pos );
					try{
						if( m_etFormula.isFocused() || m_oSheetCoreStatusHelper.isSelectionFunctionMode() )
						{
							m_oHandler.post(new Runnable() {
								
								@Override
								public void run() {									
									m_etFormula.onSetEditSelection();
								}
							});						
						}
					}catch(IllegalAccessError e)
					{
						pos = new int[2];
						pos[0] = pos[1] = 0;
						m_etFormula.setSelPosition( pos );
					}
				}
				
				break;

			case -512:
				// Engine text for the current cell goes into both fields, flagged as engine input
				// before setText; a null string clears both.
				if( oData != null )
				{
					if( m_etFormula == null )
						return;
					m_etFormula.onInputFromEngine(true);
					String szCellText = oData.getString("CellString");
					if( szCellText == null )
					{
						m_etFormula.setText("");
						m_etCell.setText("");
						break;
					}

					m_etFormula.setText(szCellText);
					m_etCell.setText(szCellText);
				}
				break;

			case -292:
				super.handleMessage(msg);
				break;

			case -286:
				// The ribbon state is refreshed only after loading has completed.
				if( m_bLoadCompleted )
					getRibbonProvider().updateRibbonUnitState();
				break;

			case -285:
				super.handleMessage(msg);
				break;

			case -281:	
				// After the base handling, the sheet bar selects and scrolls to the engine's
				// current sheet, the page index is synced as sheet index + 1, and a -517 message
				// is queued.
				super.handleMessage( msg );
				if( m_oSheetbar != null )
				{
					m_oSheetbar.setSelectedSheet( m_oCoreInterface.getCurrentSheetIndex() );
				}				
				m_oSheetbar.moveSheetbarScroll( m_oCoreInterface.getCurrentSheetIndex() );
				
				syncPageIndex( m_oCoreInterface.getCurrentSheetIndex() + 1 );
				m_oHandler.sendEmptyMessage( -517 );
				break;

			case -278:
				super.handleMessage(msg);
				break;

			case -276:
				super.handleMessage(msg);
				break;

			case -268:
				super.handleMessage(msg);
				break;

			case -267:
				showIme(true);
				break;

			case -266:
			case -264:
			case -260:
				super.handleMessage(msg);
				break;

			case -265:
				if( mProgressDialog.isShowing() )
					mProgressDialog.dismiss();
				setEngineInProgress(false);
				break;

			case -261:
				// Selects sheet "nIndex" in the bar unless the chart data-range bar is showing,
				// then closes progress and inline popups. On a protected sheet while find is
				// closed, or on a sheet with a pivot table, the keyboard is hidden, a free-draw
				// pen mode is reset to 0 and the drawing toolbar is closed.
				if( m_oSheetbar != null )
				{
					int nIndex = oData.getInt("nIndex");
					if( nIndex >= 0 && ( m_oChartDataRangeBar == null || !m_oChartDataRangeBar.isShown() ) )
						m_oSheetbar.setSelectedSheet( nIndex );
				}
				if( mProgressDialog != null && mProgressDialog.isShowing() )
					mProgressDialog.dismiss();
				setEngineInProgress(false);
				dismissInlinePopup();

				if( ( m_oCoreInterface.isCurrentSheetProtected() && ( mFindCallback == null || !mFindCallback.isShow() ) )
						|| IsPivotTableInSheet() )
				{
					hideSheetKeypad();
					UxGestureDetector gestureDetector = getSurfaceView().getGestureDetector();
					if( gestureDetector != null && gestureDetector instanceof UxFreeDrawGestureDetector )
					{
						UxFreeDrawGestureDetector freeDrawDetector = (UxFreeDrawGestureDetector)gestureDetector;
						if( freeDrawDetector.getPenMode() != 0 )
							freeDrawDetector.setPenMode(0, false);
					}
					if( isShowingDrawingToolbar() )
					{
						mDrawingToolbar.show(false);
						onStopDrawingMode();
					}
				}

				if( m_bLoadCompleted )
					getRibbonProvider().updateRibbonUnitState();
				break;

			default :
				super.handleMessage(msg);
				if (msg.what > 0)
					showToast(msg.what,0);				
		}
	}
	
	private void onSheetProtectionChanged(int nModifyType) {
		// Codes -40, -5 and -22 show the password error toast. Code 1 re-applies menu protection
		// for the current sheet and rebuilds the sheet bar. Other codes do nothing.
		switch( nModifyType )
		{
			case -40 : case -5 : case -22:
				showToast(R.string.string_errmsg_change_protection_with_password,0);
				break;
			case 1 :
				if( m_oCoreInterface.isCurrentSheetProtected() )
					OnProtectedMenu(true);
				else
					OnProtectedMenu(false);
				if(m_oSheetbar!=null)
					m_oSheetbar.constructSheetbar();				
				break;
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig )
	{
		// Orientation and locale are compared with the stored values, so each handler runs only on
		// a real change; the first call only stores the locale.
		if( m_nOrientation != newConfig.orientation )
		{
			m_nOrientation = newConfig.orientation;
			onChangeOrientation( m_nOrientation );
		}
		if( m_oLocaleType == null )
		{
			m_oLocaleType = newConfig.locale;
		}
		else
		{
			if( newConfig.locale.equals( m_oLocaleType ) == false )
			{
				m_oLocaleType = newConfig.locale;
				onChangeLocale();
				//Locale Type
				m_oCoreInterface.setLocale( EditorUtil.getLocaleType(m_oLocaleType) );
			}
		}

		m_nOrientationState = newConfig.orientation;

		// Open sheet-bar popups are dismissed, and -532 goes to the sheet bar's handler 500 ms
		// later; the base class handles the change last.
		if (m_oSheetbar != null) {
			m_oSheetbar.dissmissPopupButton();
			if(m_oSheetbar.getHandler() != null)
				m_oSheetbar.getHandler().sendEmptyMessageDelayed(-532, 500);
		}

		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onChangeOrientation(int Orientation)
	{
		// Autofilter Dialog close
		if (m_oAutoFilterDlg != null) {
			if (m_oAutoFilterDlg.isVisible()) {
				m_oAutoFilterDlg.dismiss();
			}
		}

		// Data Validation Dialog close
		if (m_oDataValidationDlg != null) {
			if (m_oDataValidationDlg.isVisible()) {
				m_oDataValidationDlg.dismiss();
			}
		}

		if(getViewMode() == 0 && m_oEditModeSheetBarList != null)
		{			
			m_oEditModeSheetBarList.onChangeOrientation(Orientation);
		}	
		
		if( mIsPhone )
		{
			if( isMemoShowing() )
			{
				boolean editing = m_oMemo.isEditing();
				m_oMemo.setMemo();
				m_oMemo.hide();
				m_oMemo.show( editing );
			}
		}
		super.onChangeOrientation( Orientation );
	}
	
	@Override
	protected void onChangeLocale()
	{
		// Refreshes each locale-dependent part that exists (options menu, status helper, formula
		// bar, sheet bar) before the base class.
		invalidateOptionsMenu();

		if( m_oCoreStatusHelper != null )
			m_oCoreStatusHelper.update();
		if( m_oFormulaBar != null )
			m_oFormulaBar.onLocale();
		if( m_oSheetbar != null )
			m_oSheetbar.onLocale();
		super.onChangeLocale();
	}

	protected void initSheetBar()
	{
		// Tablets get one UiSheetbar, shown at once, plus the tab indicator from its stub. Phones
		// build the view-mode bar inside the ribbon's custom container once and create a new
		// edit-mode list on every call. A new file starts on the list and other files on the
		// view-mode bar; updateSheetBarInterface switches between them later.
		if( mIsTablet )
		{		
			if( m_oSheetbar == null )
			{
				m_oSheetbar = new UiSheetbar( this );
				m_oSheetbar.createView();
			}
			m_oSheetbar.show( true );
			
			ViewStub view = (ViewStub)findViewById( R.id.stub_sheetbar_view_tab_indicator );
			if( view != null )
				view.inflate();
			m_oSheetbarIndicator = (ImageView)findViewById( R.id.sheetbar_view_tab_indicator );
		}
		else
		{
			if( m_oViewModeSheetBar == null )
			{
				m_oViewModeSheetBar = new UiSheetbar( this );

				FrameLayout ctView = mRibbonProvider.getRibbonTabGroupManager().getCustomContainerView();
				LayoutInflater.from( this ).inflate( R.layout.layout_import_sheetbar_holder, ctView );
				
				View holder = ctView.findViewById( R.id.sheetbar_holder );
				holder.setBackgroundResource( 0 );
				View divider = ctView.findViewById( R.id.phone_right_divider );
				divider.setVisibility(View.VISIBLE);
				m_oViewModeSheetBar.createView( (LinearLayout)ctView.findViewById( R.id.sheetbar_holder ) );
				mRibbonProvider.getRibbonTabGroupManager().setTopLineBackgroundColor(
						getResources().getColor( R.color.sheet_bar_top_line )
				);
			}

			m_oEditModeSheetBarList = new UiRibbonSheetBarList( this );
			
			if( isNewFile() )
				m_oSheetbar = m_oEditModeSheetBarList;
			else
				m_oSheetbar = m_oViewModeSheetBar;
		}
	}

	protected void initFormulaBar( )
	{
		// Builds the formula bar once, hides it until loading decides the view mode, and caches
		// its edit text. m_etFormula stays null until this runs.
		if( m_oFormulaBar == null )
		{
			m_oFormulaBar = new UiFormulaBar( this );
			m_oFormulaBar.createView();
		}
		showFunctionbar( false );
		m_etFormula = m_oFormulaBar.getFormulaEditText();
	}

	protected void initChartDataRangeBar( )
	{
		if( m_oChartDataRangeBar == null )
		{
			m_oChartDataRangeBar = new UiChartDataRangeBar( this );
			m_oChartDataRangeBar.createView();
		}
	}

	protected void initSheetKeypad()
	{
		// Both edit texts share one pre-IME listener, so shortcuts and BACK behave alike in the
		// formula field and in the overlay.
		m_etFormula.setOnKeyPreImeListener( m_oOnKeyPreImeListener );
		m_etCell.setOnKeyPreImeListener( m_oOnKeyPreImeListener );
	}

	protected boolean onPreImeBackKeyPressed() {
		// Hides the keyboard and the Fx bar, but returns false so the BACK event continues.
		hideSheetKeypad();
		return false;
	}
	
	@Override
	public void onLongPress(int nX, int nY)
	{
		// Ignored unless in edit mode or range selection. Range selection switches to edit mode 16
		// and other edit states to 2, and then the long press is forwarded to the engine at the
		// same point.
		if ( !m_oSheetCoreStatusHelper.isEditMode() && !m_oSheetCoreStatusHelper.isSelectionFunctionMode() )
			return;

		if( m_oSheetCoreStatusHelper.isSelectionFunctionMode() )
			m_oSheetCoreStatusHelper.setEditMode(16);
		else
			m_oSheetCoreStatusHelper.setEditMode(2);

		m_oCoreInterface.sendHidLongEvent(nX, nY);
	}

    ///////////////////////////////////////////////////////
    // Cell Edit
    ///////////////////////////////////////////////////////
    public boolean checkCommitRule(){
        // Decides whether a tap on the sheet may commit the formula. Empty text never commits, and
        // a collapsed caret inside the text right after '(' (code 40) does not commit. Otherwise
        // the last character must be a digit, an ASCII letter or ')'. "=SUM(A1)" commits; "=A1+"
        // does not; "=SUM(A1)" with the caret just after '(' does not. A caret at 0 tests the
        // first character instead.
        if(m_etFormula.getText().length() == 0) return false;

        if(m_etFormula.getSelectionStart() == m_etFormula.getSelectionEnd()
                && m_etFormula.getSelectionStart() < m_etFormula.length())
        {
            Integer charBeforeCaret;
            if(m_etFormula.getSelectionStart() > 0)
                charBeforeCaret = (int)m_etFormula.getText().toString().charAt(m_etFormula.getSelectionStart() - 1);
            else
                charBeforeCaret = (int)m_etFormula.getText().toString().charAt(0);

            if(charBeforeCaret == 40) return  false;
        }
        //수식을 완성한경우-마지막글자가 숫자, 문자, 닫는 소괄호인 경우에 확정한다.
        Integer lastChar = (int)m_etFormula.getText().toString().charAt(m_etFormula.length() - 1);

        if(lastChar >= '0' && lastChar <= '9') return true; //0~9
        if(lastChar >= 'A' && lastChar <= 'Z') return true; //A~Z
        if(lastChar >= 'a' && lastChar <= 'z') return true; //a~z
        if(lastChar == ')') return true;

        return false;
    }

    /**
     * The handler returns cursor-range rectangles as flat groups of four ints (left, top, right,
     * bottom), tested with inclusive bounds; trailing values short of a full group are ignored.
     * Example: {10, 20, 30, 40} contains (15, 25) but not (31, 25). A null array gives false.
     */
    private boolean isInsideCellRefIndicator(float x, float y) {
    	int[] region = mEvEditorObjectProc.getSheetFormulaCursorRange();

    	if(region == null)
    		return false;

        for(int idx = 0; idx < region.length / 4; idx++ ){
            int postion = idx * 4;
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
        // Outside formula editing and range selection, a touch returns to edit mode 1 and gives
        // focus to the surface, unless the find bar's field has focus. While the formula field is
        // focused, the edit is committed when checkCommitRule allows and the touch is not on a
        // reference indicator. That needs either the caret at the very end or a collapsed caret in
        // a formula being edited. A null event skips the indicator test.
        if (m_oSheetCoreStatusHelper != null) {
            if (!m_oSheetCoreStatusHelper.isSelectionFunctionMode() && !m_etFormula.isFormulaBeingEditted()) {
                m_oSheetCoreStatusHelper.setEditMode(1);
                if (!m_oSurfaceView.isFocusable()) {
                    m_oSurfaceView.setFocusable(true);
                    m_oSurfaceView.setFocusableInTouchMode(true);
                }
                if (mFindCallback == null || (mFindCallback != null && (!mFindCallback.isShow() || !mFindCallback.isEditTextFocused()) )) {
                    m_oSurfaceView.requestFocus();
                }

            }
            else if(m_etFormula != null && m_etFormula.isFocused()){
                if(m_etFormula.length() == m_etFormula.getSelectionStart()
                        && m_etFormula.length() == m_etFormula.getSelectionEnd())
                {// 입력 스트링 가장 마지막에서 수식을 확정할수 있다.
                    if(checkCommitRule()) {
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

        // The overlay and the function suggestions close on every touch, whichever branch ran.
        m_oCellLayout.setVisibility(View.GONE);

        if(m_oFunctionAutoCompletePopup != null && m_oFunctionAutoCompletePopup.isVisible()){
            m_oFunctionAutoCompletePopup.show(false);
        }
    }

    private void releaseCellEditing() {
        // Ends editing before undo or redo. A formula being edited is committed; a plain focused
        // edit sends input field 6 and then runs the touch handling with no event, which leaves
        // edit state.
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
        // The options menu stays empty until the document has loaded.
        if(m_bLoadComplete == false) return false;
        return super.onPrepareOptionsMenu(menu);
    }

    protected void showFunctionbar(boolean bShow){
        // When the bar is shown, a selection whose first column is -1 disables it.
        m_oFormulaBar.showFormulaBar(bShow);
        //수식바 보여줄때 셀이 정상인데 ok표시가 안되어있거나 셀이 비정상일때 ok표시가 되어있는경우 보정
        if(bShow) {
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
        // Returns 0 when no object handler exists.
        if(mEvEditorObjectProc != null) {
            return mEvEditorObjectProc.getObjectType();
        }
        return 0;
    }

    private boolean isFreezeAvailable() {
        // Freeze is offered when the sheet is already frozen, for object types 11 and 12, and for
        // type 1 when cell info can be read.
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
        // Opening a menu closes the keyboard first.
        if(isOpened) {
            showIme(false);
        }
        super.onMenuVisibilityChanged(isOpened);
    }

    @Override
    public void changeEditViewMode(int viewMode, int nChangeMode) {
        // The formula bar follows the new mode (shown in mode 0) before the base class switches;
        // afterwards the phone sheet bar is swapped and checked for items that overflow the
        // screen.
        showFunctionbar(viewMode == 0);
        super.changeEditViewMode(viewMode, nChangeMode);
        updateSheetBarInterface();
        m_oSheetbar.checkSheetItemsScreenOver();
    }

    // 특수 문자 입력
    @Override
    public void insertSymbol( int character ) {
        // Character.toChars turns the code point into one or two chars, so a symbol outside the
        // BMP stays whole in strSymbol. Object type 1 sends the code point as typed input. Types
        // 6, 7 and 512 append the symbol to a sheet text box, starting its text when that is null.
        // Any other type goes through charInsert.
        char[] alphabet = Character.toChars( character );
        String strSymbol = new String( alphabet );

        if( "".equals( strSymbol ) ){
            return;
        }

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
        // Switches pen-draw undo to the opposite of isShowPenDraw.
        if(isShowPenDraw()) showPenDrawUndo(false,true);
        else showPenDrawUndo(true, true);
    }

    public void cancelCellInputEdit() {
        // Drops the edit without committing. The formula flag and edit mode are reset, input field
        // 1 goes to the engine, the sheet bar returns, -1030 refreshes the formula bar, and the
        // touch handling with no event moves focus off the edit.
        m_etFormula.setFormulaBeingEditted(false);
        m_oSheetCoreStatusHelper.setEditMode(1);
        m_oCoreInterface.sendSheetInputField(1);
        m_oSheetbar.show(true);
        m_oHandler.sendEmptyMessage(-1030);
        onSheetViewTouched(null);
    }

    @Override
    public void onBackPressed() {
        // Each check consumes the back press in a fixed priority: drawer, failed open, loading,
        // text-box edit, lock, inline popup, drawing toolbar, cell edit, fragment back stack,
        // message popup, memo, phone sheet-bar ribbon, ribbon, hidden action bar, crop mode, close
        // confirmation. Only when all of them pass is the file option reset and the activity left.
        if (closeDocumentDrawer())  return;

        hideSheetKeypad();
        if(mOpenFailed) {
            super.onBackPressed();
            return;
        }

        // Before loading completes BACK does nothing, apart from the failed-open case above.
        if (this.m_bLoadComplete == false)
            return;

        // In text-box editing, clearing focus on the container releases the inner edit text's
        // focus, which runs mTextBoxOnFoucsChangeListener to commit and hide the box.
        if (m_oSheetCoreStatusHelper !=null && m_oSheetCoreStatusHelper.IsEditInTextboxMode()) {
            //textbox or chart객체 편집모드에서의 백버튼 눌러졌을때 대처기능
            mSheetTextbox.clearFocus();
            return;
        } else {

            if (m_bBackpressLock)
                return;


            if (isInlinePopupShowing())      {
                dismissInlinePopup();
                return;
            }

            if (getDrawingToolbar()!=null && getDrawingToolbar().isShowing()) {
                toggleDrawingOnOff();
                return;
            }

            if (m_oSheetCoreStatusHelper.isEditFormulaBarMode() || m_etFormula.isFormulaBeingEditted()
                    || m_oSheetCoreStatusHelper.getEditMode() == 8) {
                cancelCellInputEdit();
                return;
            }


            // Popping the fragment back stack also refocuses the surface and recalculates the
            // sheet.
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

            // Leaving a new or template file clears its option. A web file also has its downloaded
            // copy deleted unless its path contains the local link path.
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
        // A cell edit still in the formula field is committed, and an open memo is saved, before
        // the activity pauses.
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
        // The sheet bar refresh is queued before the base resume runs.
        updateSheetbar();
        super.onResume();
    }

    public void syncPageIndex(int newIndex) {
        // Page indices here are 1-based, and callers pass sheet index + 1.
        m_oViewerCB.changeCurrentPageIndex(newIndex);
    }

    public void setInitText(CharSequence text) {
        setInitText(text, text);
    }

    public void setInitText(CharSequence strCell, CharSequence strFormula)
    {
        // Sets the overlay and formula texts separately and puts the formula caret at the end.
        String cellText = strCell.toString();

        m_etCell.setText(cellText);

        String formulaText = strFormula.toString();

        m_etFormula.setText(formulaText);
        m_etFormula.setSelection(formulaText.length());
    }

    public void makeCellEdit(Boolean bGetFocus)
    {
        // Cancels a pending long click, styles the overlay from the cell format, then focuses the
        // formula field. When the style step returns false, focus is left unchanged.
        getSurfaceView().cancelPerformLongClick();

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
        // Copies the cell's format into the overlay. A format with font and fill colour both 0
        // gets a white background and a false result. Otherwise the paint flags are rebuilt from
        // zero, so styles from a previous cell do not carry over, text is limited to 3000 chars,
        // and a zero fill falls back to white.
        m_oCellFormatInfo = m_oCoreInterface.getSheetFormatInfo();

        if(m_oCellFormatInfo.dwFontColor == 0 && m_oCellFormatInfo.dwFillColor == 0) { //규격화된 값이 있어야 한다.
            if (m_etCell != null)
                m_etCell.setBackgroundColor(Color.WHITE);
            return false;
        }

        // Initialize the style of m_etCell
        m_etCell.setPaintFlags(0);

        m_etCell.setPaintFlags(Paint.DEV_KERN_TEXT_FLAG);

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

        // Sizes the overlay from tEditTextRange plus margins of 2 dp in width and 5 dp in height.
        // The font follows the zoom: scale = zoom / 100 in integers, then size = (nFontSize + 1) *
        // scale / 100 * 2 dip. For zoom 10000 and font 10 that gives 11 * 2 = 22. A zero or
        // negative size collapses the overlay to 0 by 0.
        int nwidthMargin = EditorUtil.dipToPixel(this,2);
        int nheightMargin = EditorUtil.dipToPixel(this,5);

        m_oCellFormatInfo = m_oCoreInterface.getSheetFormatInfo();

        m_oCellRangeInfo = m_oCoreInterface.getSheetCellInfo();
        // 셀 높이가 없으면 다음 표시 때 셀 편집창을 한 번 숨긴다.
        if(m_oCellRangeInfo.tActiveRange.nBottom <= m_oCellRangeInfo.tActiveRange.nTop)
        {
            m_bMakeCellInit = false;
        }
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

            // On a rotation call with text present and no orientation change since the last
            // sizing, the method returns after the width and height minimums above; otherwise the
            // current orientation is recorded as handled.
            if(ischangedOrientation && m_etCell.length() != 0 && m_nBeforeOrientationState == m_nOrientationState){
                return;
            }
            m_nBeforeOrientationState = m_nOrientationState;

        } else {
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
        // Runs only while the formula field has focus. The height is the active range's height
        // plus 5 dp, and it is applied after the text sync below.
        int InlineeditMarginPixel = EditorUtil.dipToPixel(this, 4);

        if(m_etCell == null || m_etFormula == null) return;
        if(m_etFormula.isFocused() == false) return;

        if (m_etFormula.isFocused()){
            //커서 좌표, 크기 계산

            m_oCellRangeInfo = m_oCoreInterface.getSheetCellInfo();
            int tempi = m_oCellRangeInfo.tActiveRange.nBottom-m_oCellRangeInfo.tActiveRange.nTop + EditorUtil.dipToPixel(this, 5);

            makeCellRect(true);

            int nHorizontalAlign = m_oCellFormatInfo.wHorizontalAlignment;
            int nleft = 0, ntop = 0;
            // Horizontal alignments 266 and 267 use the text range's origin only when the text is
            // wider than the cell, and stay at 0,0 otherwise. Other alignments use the active
            // range when both of its coordinates exceed 1, and the selected range otherwise.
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
            // The overlay moves 4 dp up and left only when it has room: with 4 dp equal to 8 px,
            // 100 becomes 92 while 5 stays 5.
            nleft = (nleft > InlineeditMarginPixel) ? nleft - InlineeditMarginPixel:nleft;
            ntop = (ntop > InlineeditMarginPixel) ? ntop - InlineeditMarginPixel:ntop;

            //get new Margin
            ViewGroup.MarginLayoutParams cellMarginParams = (ViewGroup.MarginLayoutParams)m_oCellLayout.getLayoutParams();
            //리사이즈시에도 ALIGN에 따라 텍스트 위치 변경될 수 잇다
            cellMarginParams.setMargins(nleft, ntop, 0,0);
            m_oCellLayout.setLayoutParams(cellMarginParams);

            // 다른 시트의 수식을 편집 중이면 셀 편집창을 숨긴다.
            if(m_nFormulaSheetIndex != -1 && m_oCoreInterface.getCurrentSheetIndex() != m_nFormulaSheetIndex &&
                    m_etFormula.isFocused() && (m_oSheetCoreStatusHelper.isSelectionFunctionMode() || m_etFormula.hasFormula())) {
                m_oCellLayout.setVisibility(View.GONE);

            } else if(m_bMakeCellInit == false){
                // A cleared m_bMakeCellInit hides the overlay for this one call and re-arms it.
                m_oCellLayout.setVisibility(View.GONE);
                m_bMakeCellInit = true;
            } else {
                m_oCellLayout.setVisibility(View.VISIBLE);
            }
            // The overlay's text and caret follow the formula field.
            m_etCell.setText(m_etFormula.getText());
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
        // Places the tablet tab indicator 4 dp left of the given x and 6 dp above the surface's
        // bottom edge; the indicator is looked up only on tablets.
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
        // Shift+F11 adds a sheet at the current sheet index and resets the sheet cell info. Every
        // other key, including plain F11, goes to the base class.
        boolean bConsumed = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_F11:// SHIFT + F11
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

    @Override
    public void setGestureDetector(UxDocViewerBase.GestureStatus gestureStatus)
    {
        // The Viewer, Editor and FreeDraw statuses each get a sheet-specific detector, which is
        // then installed on the surface. Other statuses return after delegating to the base class,
        // without the install below.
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
        // The status helper is created here, after engine setup and before the error check, so it
        // exists even when processing failed. New files and new templates delete their bookclip
        // entry and send -1301 after 500 ms. The formula bar then follows the view mode, the sheet
        // bar is built, and the auto-filter button images are written and handed to the engine.
        super.onLoadCompleteLegacyStep();

        initializeSheetEngine();

        if (m_oCoreStatusHelper == null) {
            m_oCoreStatusHelper = new UxSheetCoreStatusHelper(this, m_oClipBoard, mEvEditorObjectProc);
            m_oSheetCoreStatusHelper = (UxSheetCoreStatusHelper) m_oCoreStatusHelper;
        }
        if (m_bProcessingError)
            return;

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

        if (getViewMode() == 1) {
            showFunctionbar(false);
        } else if (getViewMode() == 0)
            showFunctionbar(true);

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
        // Rebuilds the sheet bar once all sheets are loaded. A search key passed at open is
        // searched 100 ms later, which also starts the find action mode with the key filled in. A
        // document with a pivot table shows a warning toast.
        super.onTotalLoadComplete();
        if (m_oSheetbar != null)
            m_oSheetbar.constructSheetbar();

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
        // Records page numbers reported during partial loading. isModeChangeAvailable compares
        // them with the current sheet index + 1, so they are treated as 1-based.
        if(mLoadedSheetNumber == null)
            mLoadedSheetNumber = new ArrayList<>();
        mLoadedSheetNumber.add(pageIndex);
    }

    public void onAutoFiltered(int nContextId, int nSelectedCategoryID, String[] strCategoryList, int nSelectedItemIDX, boolean[] bCheckList, int[] arrCategoryIDList)
    {
        // A visible filter dialog blocks a second one. The context id is kept for
        // getAutoFilterHandleId, the same values go into the fragment arguments, and the popup is
        // positioned from the selected object's rectangle.
        if(m_oAutoFilterDlg != null && m_oAutoFilterDlg.isVisible()) return;

        mAutoFilterHandleId = nContextId;
        m_oAutoFilterDlg = new UiAutoFilterDialogFragment(this, nContextId, nSelectedItemIDX, strCategoryList, bCheckList);
        Bundle b = new Bundle();
        b.putInt("HANDLE_ID", nContextId);
        b.putInt("SELECTED_POSITION", nSelectedItemIDX);
        b.putStringArray("FILTER_LIST", strCategoryList);
        b.putBooleanArray("CHECKED_ITEM", bCheckList);
        m_oAutoFilterDlg.setArguments(b);
        UxPopupPositionHelper.getInstance().setSelectedObjectArea(getObjectHandler().getActuallObjectRect());
        m_oAutoFilterDlg.show();
    }

    public void onDataValidation(String[] strCategoryName, int[] nCategoryList, int nSelectedItemIDX) {
        // A new dialog fragment is created on each call; onChangeOrientation dismisses the latest
        // one if it is visible.
        m_oDataValidationDlg = new UiDataValidationDiaogFragment();
        m_oDataValidationDlg.setFilter(SheetEditActivity.this, strCategoryName, nSelectedItemIDX);
        m_oDataValidationDlg.show(getSupportFragmentManager(), "UiDataValidationDiaogFragment");
    }

    public void OnSheetDataValidationError() {
        // Answers the engine's validation prompt: the positive button sends 0 and the negative one
        // sends 1. Either way the data is then marked invalid.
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
        // Re-enables the formula bar unless a cell is being edited, object type 8 or 5 is
        // selected, find is open or the drawing toolbar is showing.
        int nObjID = mEvEditorObjectProc.getObjectType();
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

        // In edit mode, protection disables undo and redo; without protection each follows canUndo
        // or canRedo. The formula bar follows protection in every mode, and the ribbon is
        // refreshed last.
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

        if (m_oFormulaBar != null)
            m_oFormulaBar.setEnable(!bProtect);

        mRibbonProvider.updateRibbonUnitState();
    }

    //Automatic Formula Dialog
    @Override
    public void showAutomaticFormulaDlg() {
        // Negative item types from the dialog are ignored; others go to the engine as the
        // automatic formula type.
        UiAutomaticFormulaDlgFragment dlg = new UiAutomaticFormulaDlgFragment();
        dlg.setListener(new UiAutomaticFormulaDlgFragment.AutomaticFormulaListener() {
            @Override
            public void onAutomaticFormulaItemClick(int nType) {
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
        // Sets the formula bar's state after a selection change; the first matching rule wins. A
        // protected sheet with a locked cell, a password document or a pivot sheet disables the
        // bar. An edit in progress only toggles the OK/return button. A missing selected column
        // for a non-object selection disables it. The listed object types disable it and clear the
        // Fx text, as do types 11 and 12. An active chart-range process shows the range bar, and
        // anything else enables the bar.
        if (! m_bLoadComplete) return;
        int objectType = mEvEditorObjectProc.getObjectType();
        // The protection test uses non-short-circuit &, so getSheetFormatInfo is called even on an
        // unprotected sheet.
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
        if(m_oCellLayout.getVisibility() == View.GONE)
            return;

        m_oCellLayout.setVisibility(View.GONE);
    }


    ///////////////////////////////////////////////////////
    //  Inline cell editor
    //////////////////////////////////////////////////////
    public void OnSetFormulaFieldText(final String strEnterText, boolean b) {
        // May be called off the UI thread, so the update is posted with runOnUiThread. Empty text
        // clears both fields. Otherwise, during an edit the mode becomes 16 for a formula and 4
        // for plain text, and the text goes to both fields, flagged as engine input.
        if (m_etFormula == null)
            return;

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
                            if (isEditingCell()) {
                                if (m_etFormula.hasFormula())
                                    m_oSheetCoreStatusHelper.setEditMode(16);
                                else
                                    m_oSheetCoreStatusHelper.setEditMode(4);
                            }
                            m_etFormula.onInputFromEngine(true);
                            m_etFormula.setText(sEnterText);
                            m_etCell.setText(sEnterText);
                        } else {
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
        // Negative bounds become 0. The stored selection always updates, but the visible one only
        // when the field has focus and a formula or range selection is active. An
        // IllegalAccessError resets the stored selection to 0.
        if (m_oFormulaBar == null || m_etCell == null || m_oSheetCoreStatusHelper == null ) {
            return;
        }

        if ( nStart < 0 )	nStart = 0;
        if ( nEnd < 0 )	nEnd = 0;

        m_etFormula.setSelPosition(new int[]{nStart, nEnd});
        try {
            if ( m_etFormula.isFocused() && (m_oSheetCoreStatusHelper.isSelectionFunctionMode() || m_etFormula.hasFormula()) ) {
                m_etFormula.onSetEditSelection();
            }
        }
        catch (IllegalAccessError e) {
            m_etFormula.setSelPosition(new int[]{0, 0});
        }
    }

    public boolean isEditingCell()
    {
        // Cell editing is defined purely by formula-field focus; a null field counts as not
        // editing.
        if (m_etFormula == null) return false;

        if (m_etFormula.isFocused()) {
            return true;
        }
        return false;
    }

    @Override
    public void setEvListener()
    {
        // Repeats the listener registration done in onCreate.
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

    public boolean toggleInlineCellMode()
    {
        // Focuses the formula field only when it is enabled, and returns whether it did.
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

    public void OnSheetAutoFilterContext(int[] indexRange, int[] filterRange, int[] dataRange, int[] startRange) {
        // Each array holds row1, col1, row2, col2 in that order and must have at least four
        // entries. The context object is fetched from the engine once and then updated in place.
        if(m_sAutoFilterContext == null)
            m_sAutoFilterContext = m_oCoreInterface.getSheetAutoFilterContext();
        m_sAutoFilterContext.tFilterRange.nRow1 = filterRange[0];
        m_sAutoFilterContext.tFilterRange.nCol1 = filterRange[1];
        m_sAutoFilterContext.tFilterRange.nRow2 = filterRange[2];
        m_sAutoFilterContext.tFilterRange.nCol2 = filterRange[3];

        m_sAutoFilterContext.tIndexRange.nRow1 = indexRange[0];
        m_sAutoFilterContext.tIndexRange.nCol1 = indexRange[1];
        m_sAutoFilterContext.tIndexRange.nRow2 = indexRange[2];
        m_sAutoFilterContext.tIndexRange.nCol2 = indexRange[3];

        m_sAutoFilterContext.tDataRange.nRow1 = dataRange[0];
        m_sAutoFilterContext.tDataRange.nCol1 = dataRange[1];
        m_sAutoFilterContext.tDataRange.nRow2 = dataRange[2];
        m_sAutoFilterContext.tDataRange.nCol2 = dataRange[3];

        m_sAutoFilterContext.tStartRange.nRow1 = startRange[0];
        m_sAutoFilterContext.tStartRange.nCol1 = startRange[1];
        m_sAutoFilterContext.tStartRange.nRow2 = startRange[2];
        m_sAutoFilterContext.tStartRange.nCol2 = startRange[3];
    }

    public boolean isIncludeAutofilterInSelectedCellRange() {
        // True when a fresh selection lies inside the stored filter range, bounds included. A
        // filter over rows 0-10 and cols 0-3 contains a selection of rows 2-5 in col 1, but not
        // one that reaches col 4. False until a filter context has been reported.
        m_oCellRangeInfo = m_oCoreInterface.getSheetCellInfo();
        return (m_oCellRangeInfo != null && m_sAutoFilterContext != null
                && m_oCellRangeInfo.tSelectedRange.nCol1 >= m_sAutoFilterContext.tFilterRange.nCol1
                && m_oCellRangeInfo.tSelectedRange.nCol2 <= m_sAutoFilterContext.tFilterRange.nCol2
                && m_oCellRangeInfo.tSelectedRange.nRow1 >= m_sAutoFilterContext.tFilterRange.nRow1
                && m_oCellRangeInfo.tSelectedRange.nRow2 <= m_sAutoFilterContext.tFilterRange.nRow2
        );
    }

    public void setOldActiveObjectInfo() {
        // Snapshots the current target. Row1, col1 and the rectangle are reset first. For type 1
        // the active range corners are saved; for types 196, 8, 5, 6 and 9 the selection rectangle
        // is saved.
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

    public boolean isSelectActiveObject() {
        // Compares the current target with that snapshot: all four range corners for type 1, the
        // selection rectangle for the listed object types. Any other type gives false.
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

        // Types 1, 11 and 12 count as an area selection.
        if(mEvEditorObjectProc.getObjectType() == 1
                || mEvEditorObjectProc.getObjectType() == 11
                || mEvEditorObjectProc.getObjectType() == 12) {
            ret = true;
        }

        return ret;
    }

    @Override
    public void showMemoInViewerMode() {
        // The memo opens only when the target equals the one saved by setOldActiveObjectInfo, the
        // cell has a memo and the object type is 1.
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

	/** The conditional format pages start (true) or end setting a rule: at the end the ribbon shows the sheet's state again. */
	public void onConditionalFormatting(boolean isTrigger) {
		if (!isTrigger && getRibbonProvider() != null)
			getRibbonProvider().updateRibbonUnitState();
	}

	public void onEditConditionalFormat(CFItem oCFRuleItem)
	{
		// Turns a preset picked in the conditional-format UI into the engine's edit structure,
		// chosen by rule group and type, then applies it as a single rule through setSheetCFPreset
		// and refreshes the status helper. Group 6 instead applies with rule type 20 and reports
		// character input, skipping the refresh. An unlisted group or type still applies whatever
		// the structure held.
		EV.SHEET_EDIT_C_F oSheetEditCF = m_oCoreInterface.getSheetEditCF();
		
		int nRuleGroup = oCFRuleItem.nCFRuleTypeGroup;
		int nRuleType = oCFRuleItem.nCFRuleType;
		switch (nRuleGroup) {
		case 1:
			switch (nRuleType) {
			case 0:
				oSheetEditCF.clear();
				// Group 1 builds contain-format rules: types 0, 1 and 3 differ in operator type,
				// and type 3 keeps the text colour already in the structure. A colour whose alpha
				// byte is 0 gets alpha 0xFF by subtracting 0x1000000, because 0x00FF0000 -
				// 0x01000000 wraps to 0xFFFF0000 and keeps the RGB part.
				oSheetEditCF.containFormatOptionProperty.nOperatorType = 262;
				oSheetEditCF.eRuleType = 3;
				oSheetEditCF.containFormatOptionProperty.szCFRuleFormula1 = oCFRuleItem.getRuleValue();
				oSheetEditCF.containFormatOptionProperty.szCFRuleFormula2 = "";
				oSheetEditCF.containFormatOptionProperty.szCFRuleTimePeriod = "";
				oSheetEditCF.containFormatOptionProperty.nTextColor = getResources().getColor(androidu.room.R.drawable.notification_bg);
				if ( (oSheetEditCF.containFormatOptionProperty.nTextColor & 0xFF000000) == 0 ) 
					oSheetEditCF.containFormatOptionProperty.nTextColor = oSheetEditCF.containFormatOptionProperty.nTextColor - 0X1000000;
				oSheetEditCF.containFormatOptionProperty.nFillColor = getResources().getColor(androidu.room.R.drawable.notification_bg_low);
				if ( (oSheetEditCF.containFormatOptionProperty.nFillColor & 0xFF000000) == 0 ) 
					oSheetEditCF.containFormatOptionProperty.nFillColor = oSheetEditCF.containFormatOptionProperty.nFillColor - 0X1000000;
				oSheetEditCF.containFormatOptionProperty.nBorderColor = 0;
				break;
			case 1:
				oSheetEditCF.clear();
				oSheetEditCF.containFormatOptionProperty.nOperatorType = 264;
				oSheetEditCF.eRuleType = 3;
				oSheetEditCF.containFormatOptionProperty.szCFRuleFormula1 = oCFRuleItem.getRuleValue();
				oSheetEditCF.containFormatOptionProperty.szCFRuleFormula2 = "";
				oSheetEditCF.containFormatOptionProperty.szCFRuleTimePeriod = "";
				oSheetEditCF.containFormatOptionProperty.nTextColor = getResources().getColor(androidu.room.R.drawable.notification_bg);
				if ( (oSheetEditCF.containFormatOptionProperty.nTextColor & 0xFF000000) == 0 ) 
					oSheetEditCF.containFormatOptionProperty.nTextColor = oSheetEditCF.containFormatOptionProperty.nTextColor - 0X1000000;
				oSheetEditCF.containFormatOptionProperty.nFillColor = getResources().getColor(androidu.room.R.drawable.notification_bg_low);
				if ( (oSheetEditCF.containFormatOptionProperty.nFillColor & 0xFF000000) == 0 ) 
					oSheetEditCF.containFormatOptionProperty.nFillColor = oSheetEditCF.containFormatOptionProperty.nFillColor - 0X1000000;
				oSheetEditCF.containFormatOptionProperty.nBorderColor = 0;
				break;
			case 3:
				oSheetEditCF.clear();
				oSheetEditCF.containFormatOptionProperty.nOperatorType = 261;
				oSheetEditCF.eRuleType = 3;
				oSheetEditCF.containFormatOptionProperty.szCFRuleFormula1 = oCFRuleItem.getRuleValue();
				if ( (oSheetEditCF.containFormatOptionProperty.nTextColor & 0xFF000000) == 0 ) 
					oSheetEditCF.containFormatOptionProperty.nTextColor = oSheetEditCF.containFormatOptionProperty.nTextColor - 0X1000000;
				oSheetEditCF.containFormatOptionProperty.nFillColor = getResources().getColor(androidu.room.R.drawable.notification_bg_low);
				if ( (oSheetEditCF.containFormatOptionProperty.nFillColor & 0xFF000000) == 0 ) 
					oSheetEditCF.containFormatOptionProperty.nFillColor = oSheetEditCF.containFormatOptionProperty.nFillColor - 0X1000000;
				oSheetEditCF.containFormatOptionProperty.nBorderColor = 0; 
				break;
			case 6: // DUPLICATE
				oSheetEditCF.clear();
				// Type 6 switches to rule type 9 and fills dupUniqueProperty, while the rule value
				// still goes into containFormatOptionProperty.szCFRuleFormula1.
				oSheetEditCF.eRuleType = 9;
				oSheetEditCF.containFormatOptionProperty.szCFRuleFormula1 = oCFRuleItem.getRuleValue();
				
				if ( (oSheetEditCF.dupUniqueProperty.nTextColor & 0xFF000000) == 0 ) 
					oSheetEditCF.dupUniqueProperty.nTextColor = oSheetEditCF.containFormatOptionProperty.nTextColor - 0X1000000;
				oSheetEditCF.dupUniqueProperty.nFillColor = getResources().getColor(androidu.room.R.drawable.notification_bg_low);
				if ( (oSheetEditCF.dupUniqueProperty.nFillColor & 0xFF000000) == 0 ) 
					oSheetEditCF.dupUniqueProperty.nFillColor = oSheetEditCF.containFormatOptionProperty.nFillColor - 0X1000000;
				oSheetEditCF.dupUniqueProperty.nBorderColor = 0; 
				
				break;
			}

			break;

		case 2:		// top10
			switch (nRuleType) {
			case 7: // TOP_10_ITEM
				// Group 2 types 7 to 10 all use rule type 17 and differ only in bBottom and
				// bPercent. nRank is parsed from the rule value, so non-numeric text throws
				// NumberFormatException.
				oSheetEditCF.clear();
				oSheetEditCF.eRuleType = 17;
				oSheetEditCF.top10Property.nRank = Integer.parseInt( oCFRuleItem.getRuleValue() );
				oSheetEditCF.top10Property.bBottom = false;
				oSheetEditCF.top10Property.bPercent = false;
				oSheetEditCF.top10Property.nTextColor = getResources().getColor(androidu.room.R.drawable.notification_bg);
				oSheetEditCF.top10Property.nFillColor = getResources().getColor(androidu.room.R.drawable.notification_bg_low);
				break;
			case 8: // TOP_10_PERCENT
				oSheetEditCF.clear();
				oSheetEditCF.eRuleType = 17;
				oSheetEditCF.top10Property.nRank = Integer.parseInt( oCFRuleItem.getRuleValue() );
				oSheetEditCF.top10Property.bBottom = false;
				oSheetEditCF.top10Property.bPercent = true;
				oSheetEditCF.top10Property.nTextColor = getResources().getColor(androidu.room.R.drawable.notification_bg);
				oSheetEditCF.top10Property.nFillColor = getResources().getColor(androidu.room.R.drawable.notification_bg_low);
				break;
			case 9: // BOTTOM_10_ITEM
				oSheetEditCF.clear();
				oSheetEditCF.eRuleType = 17;
				oSheetEditCF.top10Property.nRank = Integer.parseInt( oCFRuleItem.getRuleValue() );
				oSheetEditCF.top10Property.bBottom = true;
				oSheetEditCF.top10Property.bPercent = false;
				oSheetEditCF.top10Property.nTextColor = getResources().getColor(androidu.room.R.drawable.notification_bg);
				oSheetEditCF.top10Property.nFillColor = getResources().getColor(androidu.room.R.drawable.notification_bg_low);
				break;
			case 10: // BOTTOM_10_PERCENT
				oSheetEditCF.clear();
				oSheetEditCF.eRuleType = 17;
				oSheetEditCF.top10Property.nRank = Integer.parseInt( oCFRuleItem.getRuleValue() );
				oSheetEditCF.top10Property.bBottom = true;
				oSheetEditCF.top10Property.bPercent = true;
				oSheetEditCF.top10Property.nTextColor = getResources().getColor(androidu.room.R.drawable.notification_bg);
				oSheetEditCF.top10Property.nFillColor = getResources().getColor(androidu.room.R.drawable.notification_bg_low);
				break;

			}

			break;

		case 3:		// Color Scale
		{
			// Group 3 colour scales: types 25 to 30 are three-colour with the mid point at "50",
			// and types 31 to 36 are two-colour with mid colour 0. All three colours pass through
			// ColorUtil.BGRtoRGB before the engine gets them, the 0 mid included; unlisted types
			// keep all three at 0.
			int nMaxColor = 0;
			int nMidColor = 0;
			int nMinColor = 0;
			switch( nRuleType )
			{
				case 25:
				{
					oSheetEditCF.clear();
					oSheetEditCF.eRuleType = 4;
					oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMaxType = 2;
					oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMidType = 6;
					oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMinType = 3;
					oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.szCFRuleValueMid = "50";
				
					nMaxColor = getResources().getColor(androidu.core.R.drawable.notification_bg_normal);
					nMidColor = getResources().getColor(androidu.core.R.drawable.notification_bg_low_pressed);
					nMinColor = getResources().getColor(androidu.room.R.drawable.notification_template_icon_bg);
				}
					break;
				case 26:
				{
					oSheetEditCF.clear();
					oSheetEditCF.eRuleType = 4;
					oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMaxType = 2;
					oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMidType = 6;
					oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMinType = 3;
					oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.szCFRuleValueMid = "50";
					nMaxColor = getResources().getColor(androidu.room.R.drawable.notification_template_icon_bg);
					nMidColor = getResources().getColor(androidu.core.R.drawable.notification_bg_low_pressed);
					nMinColor = getResources().getColor(androidu.core.R.drawable.notification_bg_normal);
				}
					break;
				case 27:
				{
					oSheetEditCF.clear();
					oSheetEditCF.eRuleType = 4;
					oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMaxType = 2;
					oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMidType = 6;
					oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMinType = 3;
					oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.szCFRuleValueMid = "50";
					nMaxColor = getResources().getColor(androidu.core.R.drawable.notification_bg_normal);
					nMidColor = getResources().getColor(androidu.room.R.drawable.notification_template_icon_low_bg);
					nMinColor = getResources().getColor(androidu.room.R.drawable.notification_template_icon_bg);
				}
					break;
				case 28:
				{
					oSheetEditCF.clear();
					oSheetEditCF.eRuleType = 4;
					oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMaxType = 2;
					oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMidType = 6;
					oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMinType = 3;
					oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.szCFRuleValueMid = "50";
					nMaxColor = getResources().getColor(androidu.room.R.drawable.notification_template_icon_bg);
					nMidColor = getResources().getColor(androidu.room.R.drawable.notification_template_icon_low_bg);
					nMinColor = getResources().getColor(androidu.core.R.drawable.notification_bg_normal);
				}
					break;
				case 29:
				{
					oSheetEditCF.clear();
					oSheetEditCF.eRuleType = 4;
					oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMaxType = 2;
					oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMidType = 6;
					oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMinType = 3;
					oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.szCFRuleValueMid = "50";
					nMaxColor = getResources().getColor(androidu.core.R.drawable.notification_bg_low_normal);
					nMidColor = getResources().getColor(androidu.room.R.drawable.notification_template_icon_low_bg);
					nMinColor = getResources().getColor(androidu.room.R.drawable.notification_template_icon_bg);
				}
					break;
				case 30:
				{
					oSheetEditCF.clear();
					oSheetEditCF.eRuleType = 4;
					oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMaxType = 2;
					oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMidType = 6;
					oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMinType = 3;
					oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.szCFRuleValueMid = "50";
					nMaxColor = getResources().getColor(androidu.room.R.drawable.notification_template_icon_bg);
					nMidColor = getResources().getColor(androidu.room.R.drawable.notification_template_icon_low_bg);
					nMinColor = getResources().getColor(androidu.core.R.drawable.notification_bg_low_normal);
				}
					break;
				case 35:
				{
					oSheetEditCF.clear();
					oSheetEditCF.eRuleType = 4;
					oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMaxType = 2;
					oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMinType = 3;
					nMaxColor = getResources().getColor(androidu.core.R.drawable.notification_bg_normal);
					nMinColor = getResources().getColor(androidu.core.R.drawable.notification_bg_low_pressed);
					nMidColor = 0;
				}
					break;
				case 32:
				{
					oSheetEditCF.clear();
					oSheetEditCF.eRuleType = 4;
					oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMaxType = 2;
					oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMinType = 3;
					nMaxColor = getResources().getColor(androidu.room.R.drawable.notification_template_icon_bg);
					nMinColor = getResources().getColor(androidu.room.R.drawable.notification_template_icon_low_bg);
					nMidColor = 0;
				}
					break;
				case 31:
				{
					oSheetEditCF.clear();
					oSheetEditCF.eRuleType = 4;
					oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMaxType = 2;
					oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMinType = 3;
					nMaxColor = getResources().getColor(androidu.room.R.drawable.notification_template_icon_low_bg);
					nMinColor = getResources().getColor(androidu.room.R.drawable.notification_template_icon_bg);
					nMidColor = 0;
				}
					break;
				case 33:
				{
					oSheetEditCF.clear();
					oSheetEditCF.eRuleType = 4;
					oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMaxType = 2;
					oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMinType = 3;
					nMaxColor = getResources().getColor(androidu.core.R.drawable.notification_bg_normal);
					nMinColor = getResources().getColor(androidu.room.R.drawable.notification_template_icon_low_bg);
					nMidColor = 0;
				}
					break;
				case 34:
				{
					oSheetEditCF.clear();
					oSheetEditCF.eRuleType = 4;
					oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMaxType = 2;
					oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMinType = 3;
					nMaxColor = getResources().getColor(androidu.room.R.drawable.notification_template_icon_low_bg);
					nMinColor = getResources().getColor(androidu.core.R.drawable.notification_bg_normal);
					nMidColor = 0;
				}
					break;
				case 36:
				{
					oSheetEditCF.clear();
					oSheetEditCF.eRuleType = 4;
					oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMaxType = 2;
					oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMinType = 3;
					nMaxColor = getResources().getColor(androidu.core.R.drawable.notification_bg_low_pressed);
					nMinColor = getResources().getColor(androidu.core.R.drawable.notification_bg_normal);
					nMidColor = 0;
				}
					break;
			}

			oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nMaxColor = ColorUtil.BGRtoRGB(nMaxColor);
			oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nMidColor = ColorUtil.BGRtoRGB(nMidColor);
			oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nMinColor = ColorUtil.BGRtoRGB(nMinColor);
		}
			break;

		case 4:		// Icon Set
		{
			switch( nRuleType )
			{
				case 37:
					// Group 4 icon sets use evenly spaced thresholds: "33" and "67" for type 37,
					// "25", "50" and "75" for 48, and "20" to "80" for 53, each with its own icon
					// type. Unlike the groups above, the icon sets and data bars call no clear()
					// before assigning.
					oSheetEditCF.eRuleType = 12;
					oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.bIconsetGte1 = true;
					oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.bIconsetGte2 = true;
					oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.bIconsetGte3 = true;
					oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.bIconsetGte4 = true;
					oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.bShowValue = true;
					oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.nCfvoType1 = 5;
					oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.nCfvoType2 = 5;
					oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.szCFRuleValue1 = "33";
					oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.szCFRuleValue2 = "67";
					oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.nIconType = 513;
					break;
					
				case 48:
					oSheetEditCF.eRuleType = 12;
					oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.bIconsetGte1 = true;
					oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.bIconsetGte2 = true;
					oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.bIconsetGte3 = true;
					oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.bIconsetGte4 = true;
					oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.bShowValue = true;
					oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.nCfvoType1 = 5;
					oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.nCfvoType2 = 5;
					oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.nCfvoType3 = 5;
					oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.szCFRuleValue1 = "25";
					oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.szCFRuleValue2 = "50";
					oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.szCFRuleValue3 = "75";
					oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.nIconType = 525;
					break;
				case 53:
					oSheetEditCF.eRuleType = 12;
					oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.bIconsetGte3 = true;
					oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.bShowValue = true;
					oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.nCfvoType1 = 5;
					oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.nCfvoType2 = 5;
					oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.nCfvoType3 = 5;
					oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.nCfvoType4 = 5;
					oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.szCFRuleValue1 = "20";
					oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.szCFRuleValue2 = "40";
					oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.szCFRuleValue3 = "60";
					oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.szCFRuleValue4 = "80";
					oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.nIconType = 528;
					break;
			}
		}	
			break;
			
		case 5:		// Data Bar
		{
			switch( nRuleType )
			{
				case 13:
				{
					// Group 5 data bars share every field except the fill colour and bGradiant.
					// Types 13 to 18 are gradient and 19 to 24 solid, and the fill colour repeats
					// between the halves (13 and 19, 14 and 20, and so on).
					oSheetEditCF.eRuleType = 8;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bDrawBorder = false;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bGradiant = true;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bRTL = false;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bShowValue = true;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMaxType = 2;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMinType = 3;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nFillColor = ColorUtil.BGRtoRGB( getResources().getColor(androidu.core.R.drawable.notification_bg_low_normal) );
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeFillColor = 0xffff0000;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeBorderColor = 0xffff0000;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeAxisColor = 0xff000000;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveFill = false;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveBorder = false;
				}
					break;
				case 14:
				{
					oSheetEditCF.eRuleType = 8;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bDrawBorder = false;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bGradiant = true;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bRTL = false;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bShowValue = true;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMaxType = 2;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMinType = 3;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nFillColor = ColorUtil.BGRtoRGB( getResources().getColor(androidu.core.R.drawable.notification_bg_normal) );
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeFillColor = 0xffff0000;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeBorderColor = 0xffff0000;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeAxisColor = 0xff000000;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveFill = false;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveBorder = false;
				}
					break;
				case 15:
				{
					oSheetEditCF.eRuleType = 8;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bDrawBorder = false;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bGradiant = true;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bRTL = false;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bShowValue = true;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMaxType = 2;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMinType = 3;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nFillColor = ColorUtil.BGRtoRGB( getResources().getColor(androidu.room.R.drawable.notification_template_icon_bg) );
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeFillColor = 0xffff0000;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeBorderColor = 0xffff0000;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeAxisColor = 0xff000000;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveFill = false;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveBorder = false;
				}
					break;
				case 16:
				{
					oSheetEditCF.eRuleType = 8;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bDrawBorder = false;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bGradiant = true;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bRTL = false;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bShowValue = true;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMaxType = 2;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMinType = 3;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nFillColor = ColorUtil.BGRtoRGB( getResources().getColor(androidu.core.R.drawable.notification_bg_low_pressed) );
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeFillColor = 0xffff0000;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeBorderColor = 0xffff0000;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeAxisColor = 0xff000000;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveFill = false;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveBorder = false;
				}
					break;
				case 17:
				{
					oSheetEditCF.eRuleType = 8;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bDrawBorder = false;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bGradiant = true;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bRTL = false;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bShowValue = true;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMaxType = 2;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMinType = 3;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nFillColor = ColorUtil.BGRtoRGB( getResources().getColor(androidu.core.R.drawable.notification_bg_normal_pressed) );
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeFillColor = 0xffff0000;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeBorderColor = 0xffff0000;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeAxisColor = 0xff000000;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveFill = false;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveBorder = false;
				}
					break;
				case 18:
				{
					oSheetEditCF.eRuleType = 8;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bDrawBorder = false;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bGradiant = true;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bRTL = false;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bShowValue = true;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMaxType = 2;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMinType = 3;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nFillColor = ColorUtil.BGRtoRGB( getResources().getColor(androidu.room.R.drawable.notification_icon_background) );
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeFillColor = 0xffff0000;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeBorderColor = 0xffff0000;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeAxisColor = 0xff000000;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveFill = false;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveBorder = false;
				}
					break;
				case 19:
				{
					oSheetEditCF.eRuleType = 8;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bDrawBorder = false;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bGradiant = false;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bRTL = false;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bShowValue = true;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMaxType = 2;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMinType = 3;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nFillColor = ColorUtil.BGRtoRGB( getResources().getColor(androidu.core.R.drawable.notification_bg_low_normal) );
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeFillColor = 0xffff0000;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeBorderColor = 0xffff0000;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeAxisColor = 0xff000000;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveFill = false;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveBorder = false;
				}
					break;
				case 20:
				{
					oSheetEditCF.eRuleType = 8;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bDrawBorder = false;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bGradiant = false;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bRTL = false;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bShowValue = true;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMaxType = 2;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMinType = 3;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nFillColor = ColorUtil.BGRtoRGB( getResources().getColor(androidu.core.R.drawable.notification_bg_normal) );
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeFillColor = 0xffff0000;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeBorderColor = 0xffff0000;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeAxisColor = 0xff000000;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveFill = false;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveBorder = false;
				}
					break;
				case 21:
				{
					oSheetEditCF.eRuleType = 8;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bDrawBorder = false;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bGradiant = false;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bRTL = false;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bShowValue = true;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMaxType = 2;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMinType = 3;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nFillColor = ColorUtil.BGRtoRGB( getResources().getColor(androidu.room.R.drawable.notification_template_icon_bg) );
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeFillColor = 0xffff0000;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeBorderColor = 0xffff0000;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeAxisColor = 0xff000000;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveFill = false;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveBorder = false;
				}
					break;

				case 22:
				{
					oSheetEditCF.eRuleType = 8;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bDrawBorder = false;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bGradiant = false;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bRTL = false;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bShowValue = true;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMaxType = 2;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMinType = 3;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nFillColor = ColorUtil.BGRtoRGB( getResources().getColor(androidu.core.R.drawable.notification_bg_low_pressed) );
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeFillColor = 0xffff0000;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeBorderColor = 0xffff0000;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeAxisColor = 0xff000000;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveFill = false;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveBorder = false;
				}
					break;
				case 23:
				{
					oSheetEditCF.eRuleType = 8;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bDrawBorder = false;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bGradiant = false;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bRTL = false;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bShowValue = true;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMaxType = 2;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMinType = 3;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nFillColor = ColorUtil.BGRtoRGB( getResources().getColor(androidu.core.R.drawable.notification_bg_normal_pressed) );
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeFillColor = 0xffff0000;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeBorderColor = 0xffff0000;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeAxisColor = 0xff000000;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveFill = false;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveBorder = false;
				}
					break;
				case 24:
				{
					oSheetEditCF.eRuleType = 8;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bDrawBorder = false;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bGradiant = false;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bRTL = false;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bShowValue = true;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMaxType = 2;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMinType = 3;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nFillColor = ColorUtil.BGRtoRGB( getResources().getColor(androidu.room.R.drawable.notification_icon_background) );
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeFillColor = 0xffff0000;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeBorderColor = 0xffff0000;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeAxisColor = 0xff000000;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveFill = false;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveBorder = false;
				}
					break;
			}
		}	
			break;

		case 6:
			oSheetEditCF.eRuleType = 20;
			setSheetCFPreset( oSheetEditCF );
			m_oCoreInterface.sheetCharInput();
			return;
		}
		
		setSheetCFPreset( oSheetEditCF );
		m_oSheetCoreStatusHelper.update();
	}

	public void setSheetCFPreset(EV.SHEET_EDIT_C_F sCF) {
		EV.SHEET_EDIT_CFS_INFO sCFInfo = m_oCoreInterface.getSheetEditCFSInfo();
		// Wraps one rule in the engine's edit-info structure and replaces the previous list. Rule
		// type 20 uses edit option 4, and every other type uses option 1.
		if(sCF.eRuleType == 20)
			sCFInfo.nEditOption = 4;
		else
			sCFInfo.nEditOption = 1;

		sCFInfo.pCFList = new EV.SHEET_EDIT_C_F[] { sCF };

		m_oCoreInterface.setSheetEditCF(sCFInfo);
	}

	// sheet editor specified method
	private int checkSheetReference(String szHyper) {
		// Returns the first sheet whose lower-cased name the link starts with, or -1. The caller
		// lower-cases the link, so "sheet2!a1" matches a sheet named "Sheet2", but an earlier
		// sheet named "Sheet" would match first.
		for (int i = 0; i < m_oSheetbar.getSheetItemCount(); i++) {

			String szSheetItem = m_oSheetbar.getSheetItemString(i);
			if (szHyper.startsWith(szSheetItem.toLowerCase())) {
				return i;
			}
		}
		return -1;
	}

	// sheet editor specified method
	@Override
	public void runHyperlink() {
		// Link types 1 and 7 are refused with a toast, type 32 jumps to a cell in the workbook,
		// and an empty link does nothing. Types 3, 15 and 31 start view, send-to and dial intents
		// on the link; any other type looks for a sheet name at the start of the link and switches
		// to that sheet. Exceptions from startActivity are only logged.
		EV.HYPER_LINK_EDITOR hyperInfo = m_oCoreInterface
				.getSheetHyperLinkInfo();
		if (hyperInfo == null) {
			return;
		}

		if (hyperInfo.nLinkType == 1
				|| hyperInfo.nLinkType == 7) {
			showToast(R.string.string_office_notsupport_file_hyperlink, 0);
			return;
		}

		// this is for CELL HyperLink
		if (hyperInfo.nLinkType == 32) {
			String szHyperCell = hyperInfo.szHyperCell;
			boolean isKey = false;
			m_oCoreInterface.sheetGoToCell(szHyperCell, isKey);
			return;
		}

		if (hyperInfo.szHyperLink == null || hyperInfo.szHyperLink.isEmpty()) {
			return;
		}

		String szHyper = hyperInfo.szHyperLink.toLowerCase();

		Intent intent = new Intent();
		intent.setData(Uri.parse(hyperInfo.szHyperLink));
		switch (hyperInfo.nLinkType) {
		case 3:
			intent.setAction(Intent.ACTION_VIEW);
			break;
		case 15:
			intent.setAction(Intent.ACTION_SENDTO);
			break;
		case 31:
			intent.setAction(Intent.ACTION_DIAL);
			break;
		default:
			// reference to another sheet
			int nSheetNo = checkSheetReference(szHyper);
			if (nSheetNo != -1) {
				m_oSurfaceView.drawAllContents();
				m_oCoreInterface.setDisplaySheet(nSheetNo);
			}
			break;
		}
		try {
			startActivity(intent);
		} catch (Exception e) {
			CoLog.d("UxSheetEditorActivity", e.getMessage());
		}
	}

	@Override
	public void setbMemoText() {
		
		m_bMemoText = m_oSheetCoreStatusHelper.hasMemoInCell();
	}

	@Override
	public void setbMemoTextByPoint(int x, int y) {
		// The memo id is reset before the point is tested.
		m_nMemoID = -1;
		m_bMemoText = m_oSheetCoreStatusHelper.hasMemoAtPosition(x, y);
	}

	@Override
	public void setbAddMemoText() {
		// Adding a memo is offered only when the cell has none.
		if (m_oSheetCoreStatusHelper.hasMemoInCell()) {
			m_bAddMemoText = false;
		} else {
			m_bAddMemoText = true;
		}
	}

	@Override
	public void setbHyperLink() {
		m_bHyperLink = m_oSheetCoreStatusHelper.hasHyperlinkInCell();
		m_bBookMarkHyperLink = m_oSheetCoreStatusHelper.isBookmarkHyperlink();
	}

	@Override
	public void setbHyperLinkByPoint(int x, int y) {
		m_bHyperLink = m_oSheetCoreStatusHelper.hasHyperlinkAtPosition(x, y);
		m_bBookMarkHyperLink = m_oSheetCoreStatusHelper.isBookmarkHyperlinkAtPosition(x, y);
	}
	
	protected void initTextBoxView() {
		// Inflates the text-box editor once, gives it a transparent background and installs the
		// focus listener that commits on focus loss. The selection action mode only records
		// whether it is open and passes menu items to the edit text.
		ViewStub SheetTextboxStub = (ViewStub) findViewById(R.id.stub_sheet_textbox_edit);
		if (SheetTextboxStub != null)
			SheetTextboxStub.inflate();

		mSheetTextbox = (LinearLayout) findViewById(R.id.sheetTextboxEdit);
		mSheetSubTextbox = (LinearLayout) findViewById(R.id.sheetSubTextboxEdit);
		mTextboxEditText = (EditText) findViewById(R.id.sheet_Textbox_inline_edit);
		mTextboxEditText.setBackgroundColor(Color.TRANSPARENT);
		mTextboxEditText.setOnFocusChangeListener(mTextBoxOnFoucsChangeListener);
		mTextboxEditText.setCustomSelectionActionModeCallback(new ActionMode.Callback(){

			@Override
			public void onDestroyActionMode(ActionMode mode) {
				mbTextboxSelectionActionMode = false;
			}

			@Override
			public boolean onCreateActionMode(ActionMode mode, Menu menu) {
				mbTextboxSelectionActionMode = true;
				
				return true;
			}

			@Override
			public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
				return mTextboxEditText.onTextContextMenuItem(item.getItemId());
			}

			@Override
			public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
				return true;
			}			
		});

		// keep the cursor inside the text box on arrow keys
		mTextboxEditText.setOnKeyListener(new EditText.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// key-down events only
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					switch (keyCode) {
					case KeyEvent.KEYCODE_DPAD_UP:
						// UP is swallowed while the caret is within the first text line; for
						// "ab\ncd" that is positions 0 to 2.
						int fistLineLength = mTextboxEditText.getText()
								.toString().split("\n")[0].length();
						if (mTextboxEditText.getSelectionStart() <= fistLineLength)
							return true;
						break;
					case KeyEvent.KEYCODE_DPAD_DOWN:
						// 마지막 줄인지 체크.
						String[] text = mTextboxEditText.getText().toString().split("\n");
						// String.split drops trailing empty strings, so "ab\n" gives one part
						// while getLineCount reports 2. When the counts differ, wrapped lines
						// included, DOWN is swallowed only at the very end. Otherwise it is
						// swallowed from the start of the last line: for "ab\ncd" the length 5
						// minus 2 gives position 3.
						int breadth = mTextboxEditText.length();
						if (mTextboxEditText.getLineCount() != text.length) {
							if (breadth == mTextboxEditText.getSelectionStart())
								return true;
						} else {
							// 줄바꿈으로 끝나는 경우, String.split으로, 인식못함. 따라서, 예외처리.
							if (breadth - text[text.length - 1].length() <= mTextboxEditText.getSelectionStart())
								return true;
						}
						break;
					case KeyEvent.KEYCODE_DPAD_LEFT:
						// LEFT at position 0 and RIGHT at the end are swallowed as well.
						if (mTextboxEditText.getSelectionStart() == 0)
							return true;
						break;
					case KeyEvent.KEYCODE_DPAD_RIGHT:
						if (mTextboxEditText.length() == mTextboxEditText
								.getSelectionStart())
							return true;
						break;
					default:
						break;
					}
				}
				return false;
			}
		});

	}
	
	@Override
	public void insertVerticalTextBox() {
		// Marks the active object, inserts a vertical box, shows the editor and allows the next
		// IME through the ribbon before focusing, so the focus listener is not blocked from
		// opening the keyboard.
		setFocusActiveObject();
		m_oCoreInterface.insertTextbox(true, true);
		mSheetTextbox.setVisibility(View.VISIBLE);
		getRibbonProvider().setNextImeAllow(true);
		mTextboxEditText.requestFocus();
		CoLog.d("UxSheetEditorActivity", "onInsertTextBox(): requestFocus()");
		setCurrentObjectItem();
	}
	
	@Override
	public void insertHorizontalTextBox() {
		// Same as the vertical insert, and it also sets both the engine's and the editor's text
		// colour to 0xFF000000.
		setFocusActiveObject();
		m_oCoreInterface.insertTextbox(false, true);
		mSheetTextbox.setVisibility(View.VISIBLE);
		getRibbonProvider().setNextImeAllow(true);
		
		m_oCoreInterface.setSheetTextBoxFontColor(0xFF000000);
		mTextboxEditText.setTextColor(0xFF000000);
		
		mTextboxEditText.requestFocus();
		CoLog.d("UxSheetEditorActivity", "onInsertTextBox(): requestFocus()");
		setCurrentObjectItem();
	}
	
	public void onSheetEditTextBox() {

		// Opens the editor on an existing sheet text box. The font follows the zoom as in
		// makeCellRect: zoom / 100 in integers, then size * scale / 100 * 2, so zoom 10000 and
		// size 12 give 24 dip. Existing text is loaded with the caret at the end, and the engine's
		// font colour is applied, also to the engine when a shape is selected.
		if (m_oSheetCoreStatusHelper.isSheetTextBox()) {

			CoLog.d("UxSheetEditorActivity", "onSheetEditTextBox");
			setFocusActiveObject();
			m_oCoreInterface.setCurrentObjectType(mEvEditorObjectProc
					.getObjectType());
			makeTextboxEdit();

			int zoomScale = m_oCoreInterface.getCurrentZoomRatio();
			zoomScale /= 100;
			float font_size = m_oCoreInterface.getFontSize();
			float new_size = font_size * (zoomScale / 100.f * 2);
			mTextboxEditText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, new_size);

			String InputText = m_oCoreInterface.getTextBoxTextInSheet();

			if (InputText != null) {
				m_oCoreInterface.reDraw();
				mTextboxEditText.setText(InputText);
				mTextboxEditText.setSelection(InputText.length());
			} else {
				mTextboxEditText.setText("");
			}

			int fontColor = m_oCoreInterface.getFontColor();
			mTextboxEditText.setTextColor(fontColor);
			if (m_oCoreInterface.isShapeSelected())
				m_oCoreInterface.setSheetTextBoxFontColor(fontColor);
			mTextboxEditText.requestFocus();
			mSheetTextbox.setVisibility(View.VISIBLE);

		}
	}

	public void makeTextboxEdit() {
		// Switches the engine into text-box editing, syncs the object type, styles the editor and
		// sets edit mode 64, the one mode for which -518 neither marks nor releases the active
		// object.
		m_oCoreInterface.setSheetTextBoxEdit(1);
		m_oCoreInterface.setCurrentObjectType(mEvEditorObjectProc
				.getObjectType());
		TextboxInlineEditStyle();
		m_oSheetCoreStatusHelper.setEditMode(64);
	}

	public void TextboxInlineEditStyle() {
		// Rebuilds the editor's paint flags and typeface from the engine's style queries, caps the
		// text at 1024 chars, sets the font size as returned by the engine, then places and aligns
		// the editor. A NullPointerException anywhere stops styling with a warning.
		if (mTextboxEditText == null)
			return;

		try {
			m_sTextboxInfo = mEvEditorObjectProc.getRectInfo();
			mTextboxEditText.setPaintFlags(0);

			mTextboxEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
					1024) });
			mTextboxEditText.setImeOptions(mTextboxEditText.getImeOptions());

			// set underline, italic, bold.
			if (m_oCoreInterface.hasItalicStyle()) {
				mTextboxEditText.setTypeface(mTextboxEditText.getTypeface(),
						Typeface.ITALIC);
			} else {
				mTextboxEditText.setTypeface(null, Typeface.NORMAL);
			}
			if (m_oCoreInterface.hasBoldStyle()) {
				mTextboxEditText.setPaintFlags(mTextboxEditText.getPaintFlags()
						| Paint.FAKE_BOLD_TEXT_FLAG);
			}
			if (m_oCoreInterface.hasUnderlineStyle()) {
				mTextboxEditText
						.setPaintFlags(mTextboxEditText.getPaintFlags()
								| Paint.UNDERLINE_TEXT_FLAG);
			}
			if (m_oCoreInterface.hasStrikeoutStyle()) {
				mTextboxEditText
						.setPaintFlags(mTextboxEditText.getPaintFlags()
								| Paint.STRIKE_THRU_TEXT_FLAG);
			}
			mTextboxEditText.setPaintFlags(mTextboxEditText.getPaintFlags()
					| Paint.ANTI_ALIAS_FLAG);

			int zoomScale = m_oCoreInterface.getCurrentZoomRatio();
			zoomScale /= 100;
			float font_size = m_oCoreInterface.getFontSize();

			mTextboxEditText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, font_size);
			makeTextboxRect();
			setTextBoxParagraphInfo();
		} catch (NullPointerException e) {
			CoLog.w("UxSheetEditorActivity", "NullPointerException");
			e.printStackTrace();
			return;
		}
	}

	private void makeTextboxRect() {
		// Type 6 takes its corners from the handler's rectangle, other types from the engine. The
		// start point is kept at or beyond (39, 32) and the right or bottom edge moves by the same
		// shift, so x = 30 becomes 39 and the right edge loses 9. The left margin adds 4 px to x,
		// and the size is the rectangle minus an 8 dp inset.
		int inset = EditorUtil.dipToPixel(this, 8.0F);
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mSheetSubTextbox
				.getLayoutParams();
		int[] textboxRect = new int[4];
		Point startPoint = m_sTextboxInfo.startRangePoint;
		if (getSelectedObjectType() == 6) {
			textboxRect[0] = mEvEditorObjectProc.getRectInfo().startRangePoint.x;
			textboxRect[1] = mEvEditorObjectProc.getRectInfo().startRangePoint.y;
			textboxRect[2] = mEvEditorObjectProc.getRectInfo().endRangePoint.x;
			textboxRect[3] = mEvEditorObjectProc.getRectInfo().endRangePoint.y;
		} else {
			m_oCoreInterface.getSheetTextboxRectInfo(textboxRect);
		}

		// keep the start point at least at (39, 32)
		if (startPoint.x < 39) {
			textboxRect[2] -= (39 - startPoint.x);
			startPoint.x = 39;
		}
		if (startPoint.y < 32) {
			textboxRect[3] -= (32 - startPoint.y);
			startPoint.y = 32;
		}
		layoutParams.setMargins(startPoint.x + 4, startPoint.y, 0, 0);
		mTextboxEditText.setPadding(10, 0, 0, 1);
		int width = textboxRect[2] - textboxRect[0] - inset;
		int height = textboxRect[3] - textboxRect[1] - inset;

		mTextboxEditText.setWidth(width);
		mTextboxEditText.setHeight(height);
		mTextboxEditText.setSingleLine(false);
	}

	private void setTextBoxParagraphInfo() {
		// Only object types 9, 96 and 6 read paragraph alignment; the others leave NO_GRAVITY.
		// a_HAlign goes through horizontalAlignToGravity and a_VAlign through
		// verticalAlignToGravity, and the combined gravity is applied to the container.
		final EV.PARAATT_INFO oParaInfo;
		int nGravity = Gravity.NO_GRAVITY;
		
		switch (m_oCoreInterface.getCurrentObjectType()) {
		case 9:
		case 96:
		case 6:
			oParaInfo = m_oCoreInterface.getParagraphInfo();
			nGravity |= horizontalAlignToGravity(oParaInfo.a_HAlign);
			nGravity |= verticalAlignToGravity(oParaInfo.a_VAlign);
			break;
		}
		mSheetSubTextbox.setGravity(nGravity);
		// force redraw for reflecting align
		mTextboxEditText.invalidate();
	}

	public void moveTextboxEditText() {
		// Re-places the editor after the object moves, only while it has focus. The container is
		// made visible after getDelayTime if focus is still there.
		if (!mTextboxEditText.isFocused())
			return;

		m_sTextboxInfo = mEvEditorObjectProc.getRectInfo();
		makeTextboxRect();
		setTextBoxParagraphInfo();

		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			public void run() {
				if (mTextboxEditText.isFocused()) {
					mSheetTextbox.setVisibility(View.VISIBLE);
				}
			}
		}, getDelayTime());
		mSheetTextbox.invalidate();
	}

	public void SheetInputTextboxText() {
		// Sends the editor's text to the engine and leaves text-box edit state; the EditText keeps
		// its text until SheetTextboxHide clears it.
		m_oCoreInterface.setTextBoxTextInSheet(mTextboxEditText.getText()
				.toString());
		m_oCoreInterface.setSheetTextBoxEdit(0);
	}

	public void SheetTextboxHide() {
		// focus 해지 시, 가상키보드를 감춘다.
		onChangeImm(false);
		// Edit mode returns to 1 and the editor is emptied, so the next box starts blank.
		m_oSheetCoreStatusHelper.setEditMode(1);
		mSheetTextbox.setVisibility(View.GONE);
		m_oCoreInterface.setSheetTextBoxEdit(0);
		mTextboxEditText.getText().clear();
	}

	@Override
	public void changeChartDataRangeActionMode() {
		// The callback is created once and reused; misKeepStatusBarColor is set before the action
		// mode starts.
		if(mChangeChartDataRangeCallback == null)
			mChangeChartDataRangeCallback = new ChangeChartDataRangeCallback(this);

		misKeepStatusBarColor = true;
		startActionMode(mChangeChartDataRangeCallback);
	}

	@Override
	public void showChartDataRangeBar(boolean bShow) {
		// The range bar and the formula bar swap places, and the sheet bar follows the formula
		// bar. The flag is set before the sheet bar hides, so a keyboard hide through showIme
		// leaves the sheet bar hidden while a range is picked.
		if(bShow){
			m_bChangeChartDataRangeProcess = true;
			m_oChartDataRangeBar.initEditTextDataRange();
			m_oChartDataRangeBar.show(true);
			showFunctionbar(false);

			if(m_oSheetbar != null){
				m_oSheetbar.show(false);
			}

		} else{
			m_bChangeChartDataRangeProcess = false;
			showFunctionbar(true);

			if(m_oSheetbar != null) {
				m_oSheetbar.show(true);
			}

			m_oChartDataRangeBar.show(false);
		}
	}

	public boolean isChangeChartDataRangeMode(){
		return m_bChangeChartDataRangeProcess;
	}

	public void onCommitAnythingToEngine() {
		m_oSheetCoreStatusHelper.update();
	}

	public void OnSheetFormulaRangeRect(int nCount, int[] nRefRangeArray,
			int[] nEditRangeArray) {
		
		// formula with ranges while editing text or selecting a function range
		if (m_etFormula.hasFormula() && nCount != 0 
				&& ( m_oSheetCoreStatusHelper.isEditTextMode() 
						|| m_oSheetCoreStatusHelper.isSelectionFunctionMode() ) ) {
			// The arrays are stored unchanged; the edit-range array is what
			// isInsideCellRefIndicator later reads.
			mEvEditorObjectProc.setSheetFormulaRangeCount(nCount);
			mEvEditorObjectProc.setSheetFormulaRangeRect(nRefRangeArray);
			mEvEditorObjectProc.setSheetFormulaCursorRangeRect(nEditRangeArray);
		} else {
			// reset Range Data
			mEvEditorObjectProc.setSheetFormulaRangeCount(0);
			mEvEditorObjectProc.setSheetFormulaRangeRect(null);
			mEvEditorObjectProc.setSheetFormulaCursorRangeRect(null);
		}
	}

	public void OnSheetAutoFilterStartStateCallBack(int nAutoFilterStart) {
		m_nAutoFilterStart = nAutoFilterStart;
	}

	public void checkFormulaErrInfo() {
		// Forwards the error indicator rectangle as {left, top, right, bottom} when the cell has a
		// positive error type and the current object type is 1. Otherwise type 0 with no rectangle
		// is sent.
		m_oCellRangeInfo = m_oCoreInterface.getSheetCellInfo();
		if (m_oCellRangeInfo.oFormulaErrInfo.nErrorType > 0 && m_oCoreInterface
				.getCurrentObjectType() == 1) {
			int formulaRect[] = { m_oCellRangeInfo.oFormulaErrInfo.tIndicatorPos.nLeft,
					m_oCellRangeInfo.oFormulaErrInfo.tIndicatorPos.nTop,
					m_oCellRangeInfo.oFormulaErrInfo.tIndicatorPos.nRight,
					m_oCellRangeInfo.oFormulaErrInfo.tIndicatorPos.nBottom };
			m_oSheetCB.OnSheetFormulaErrInfoRect(
					m_oCellRangeInfo.oFormulaErrInfo.nErrorType, formulaRect);
		} else {
			m_oSheetCB.OnSheetFormulaErrInfoRect(0, null);
		}
	}

	@Override
	public void onStopDrawingMode() {
		super.onStopDrawingMode();
	}

	public void onStartRenameSheetTab(boolean bOn) {
		// While a tab is being renamed the keyboard and the drawing toolbar are closed; the flag
		// also blocks the delayed start of cell editing.
		m_bRenameSheetTab = bOn;
		if (bOn) {
			showIme(false);
			if (isShowingDrawingToolbar()) {
				mDrawingToolbar.show(false);
				onStopDrawingMode();
			}
		}
	}

	@Override
	protected void OnStartDrawing() {
		// Drawing hides the formula bar and the keyboard; onDrawingToolbarDismiss shows the bar
		// again only in edit mode.
		super.OnStartDrawing();
		showFunctionbar(false);
		showIme(false);
	}

	@Override
	protected void onDrawingToolbarDismiss() {
		super.onDrawingToolbarDismiss();
		if (getViewMode() == 0) {
			showFunctionbar(true);
		}
	}

	@Override
	public void onObjectTypeChanged(int type) {
		hideSheetKeypad();
		super.onObjectTypeChanged(type);
	}

	@Override
	protected void autoSaveProc(boolean Request) {
		// Pending cell input is sent with field 6 before the base class saves.
		m_oCoreInterface.sendSheetInputField(6);
		super.autoSaveProc(Request);
	}
	
	public void updateSheetbar()
	{
		// Removes a pending message 0 before sending a new one, so repeated calls produce a single
		// refresh.
		if(m_oSheetbar != null && m_oSheetbar.getHandler() != null)
		{
			if(m_oSheetbar.getHandler().hasMessages(0)){
				m_oSheetbar.getHandler().removeMessages(0);
			}
			m_oSheetbar.getHandler().sendEmptyMessage(0);
		}
	}

	public void commitCellEditing(int nInputField) {
		// Commits and hides the keypad.
		commitCellEditing(nInputField, true);
	}

    public void commitCellEditing( int type, boolean hideKeypad )
    {
        // Selects a formula's home sheet in the bar again if one was stored, strips a trailing
        // line separator typed with the keypad, sends the text with the given field type, then
        // resets edit state and returns focus to the surface. With "\n" as separator, "=A1\n"
        // becomes "=A1" and "\n" alone becomes empty. With hideKeypad false and no edit focus
        // left, -1313 restarts editing after 200 ms.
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
            if ( isEditingCell() == false ) {
                m_oHandler.sendEmptyMessageDelayed( -1313, 200 );
            }
        }
    }

    public void onStartCellEditing()
    {
        CoLog.d("UxSheetEditorActivity", "onStartCellEditing()");
        // A locked cell on a protected sheet, or a pivot sheet, refuses editing with a toast. Only
        // object type 1 continues, and not when its rectangle extends past all four surface edges.
        // If canEditCell refuses, the mode becomes 16; then the overlay is styled and placed and
        // the engine is told the cell has focus.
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
            m_oSheetCoreStatusHelper.setEditMode( 16 );
        }
        makeCellEdit(true);
        moveCellInlineEdit();
        m_oCoreInterface.sendSheetFocusEvent();
    }

    protected boolean canEditCell()
    {
        // False during range selection, while mFindeStatus is set, during sheet renaming, on a
        // protected sheet or on a pivot sheet. Here any protection counts, unlike
        // onStartCellEditing, which refuses only locked cells.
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
        // Passes the one-shot flag as 1 or 0 and clears it, so only the first resize after
        // setFocusActiveObject sends 1.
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
        // Phones zoom to 8000 for new files and 3000 otherwise. Tablets use 5000 when the file is
        // neither a guide file nor a change, or is a new template, and 10000 otherwise; && binds
        // tighter than ||. Each zoom is posted 1 ms later.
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
        // On a single-finger down while an object of base type 2 is selected and the text box has
        // focus, the raw touch is turned into surface coordinates by subtracting the surface's
        // window position. A surface at (0, 200) and a raw touch at (50, 500) give (50, 300). A
        // touch outside the selection rectangle hides the box unless its selection action mode is
        // open. The event is always dispatched afterwards.
        if ( ev.getAction() == MotionEvent.ACTION_DOWN && ev.getPointerCount() == 1 && mEvEditorObjectProc != null && mEvEditorObjectProc.getObjectBaseType() == 2 ) {
            if( mTextboxEditText.isFocused()) {
                Rect focusRect = mEvEditorObjectProc.getSelectionRect();
                CoLog.d("UxSheetEditorActivity", "dispatchTouchEvent::Rect:"+focusRect.toShortString());
                setFocusActiveObject();

                int[] loc=new int[2];
                m_oSurfaceView.getLocationInWindow(loc);
                CoLog.d("UxSheetEditorActivity", "dispatchTouchEvent::getLocationInWindow::X="+loc[0]+",Y="+loc[1]);
                int touch_x = (int) ( ev.getRawX() - loc[0] );
                int touch_y = (int) ( ev.getRawY() - loc[1] );

                CoLog.d("UxSheetEditorActivity", "dispatchTouchEvent::touchX:"+touch_x);
                CoLog.d("UxSheetEditorActivity", "dispatchTouchEvent::touchY:"+touch_y);

                if ( !focusRect.contains( touch_x, touch_y ) ) {
                    CoLog.d("UxSheetEditorActivity", "dispatchTouchEvent::SheetTextboxHide");
                    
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
        // Only the insert-cell and delete-cell titles get an error message about filtered ranges;
        // any other id shows nothing.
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
        // Reopens the keypad when a cell edit still has focus.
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
        // An active crop is applied and ended before media is inserted; setInsertShapeMode does
        // the same before a shape.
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
        // False when no column is selected. True when the selection is a single cell, such as rows
        // 3-3 and cols 2-2, or when it equals the active range exactly.
        EV.SHEET_CELL_INFO info = m_oCoreInterface.getSheetCellInfo();

        if ( info.tSelectedRange.nCol1 == -1 ) {
            return false;
        }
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
        // Navigating commits a cell edit first, except on a protected sheet.
        if ( m_oCoreInterface.isCurrentSheetProtected() == false ) {
            commitCellEditing( 6 );
        }
        return super.onNavigationItemSelected( view, position );
    }

    public void OnSheetSort(int nErrorCode)
    {
        // Only error -6 is reported.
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
       // The popup is created once, and later calls only move it. A call while it is showing
       // closes it instead, so repeated calls toggle it.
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
        // Finishes only on the save-then-close path.
        if( m_eSavingType  != UxOfficeBaseActivity.SAVETYPE.SavingThenClose )
            return;
        finish();
    }

    public void OnChartModifyInfo(int hCharts, int result, boolean bPresent)
    {
        // Results -1 and -5 always show a toast; -2 does only when the flag from setChartLogYAxis
        // is set. Other results are silent.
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
        // Stores both flags and the sheet they belong to. A pivot table in the current sheet
        // closes the keypad, and the sheet bar is rebuilt on the handler.
        this.m_bExistPivotTableInDocument = bInDoc;
        this.m_bExistPivotTableInCurrentSheet = bInSheet;
        this.m_nPivotSheetIndex = m_oCoreInterface.getCurrentSheetIndex();
        
        if( m_bExistPivotTableInCurrentSheet == true ){
            hideSheetKeypad();
        }
        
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
        // Save and save-as are off for documents with a pivot table. Print follows the engine's
        // screen-capture permission without asking the base class.
        switch ( function ) {
        case SAVE:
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
        // Only request 110 is handled here; on success the keyboard reopens for the formula field
        // 500 ms later.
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
        // Only error code 0 shows a message; other codes are silent.
        int nStringId = 0;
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

    public void onSetDataRange( String dataRange )
    {
        // Dropped when no listener is set.
        if ( mOnSetDataRangeListener != null ) {
            mOnSetDataRangeListener.onSetDataRange( dataRange );
        }
    }
    public void setDataRangeListener( OnSetDataRangeListener onSetDataRangeListener )
    {
        mOnSetDataRangeListener = onSetDataRangeListener;
    }
    public void setOnRangeInputFieldTextListener( OnRangeInputFieldTextListener listener, Object viewTag )
    {
        // Registering a listener also clears the text held by the shared data object.
        mRangeInputFieldTextListener = listener;
        m_oRangeInputFieldData.oViewTag = viewTag;
        m_oRangeInputFieldData.oData = null;
    }
    public void OnSetRangeInputFieldText( String data )
    {
        // The same data object is passed every time with oData replaced, so a listener has to copy
        // any value it keeps.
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
        // Skipped during an action mode or while isEngineInProgress is true. A cell edit or range
        // selection is ended first, so the undo runs on committed content.
        if ( isActionModeEnabled() ) {
            return;
        }
        if( isEngineInProgress() )
            return;

        if ( m_etCell != null && m_etFormula != null && m_oSheetCoreStatusHelper != null
                && ((m_etFormula.isFocused()) || m_oSheetCoreStatusHelper.isSelectionFunctionMode()) ) {
            releaseCellEditing();
        }

        super.actionUndo();
    }

    @Override
    protected void actionRedo()
    {
        // Same guards and release of cell editing as actionUndo.
        if ( isActionModeEnabled() ) {
            return;
        }
        if( isEngineInProgress() )
            return;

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
        // Always allowed once loading has finished. During partial loading it is allowed only when
        // the current sheet (index + 1) was reported to OnSheetPartialLoad: with [1, 2] recorded,
        // index 1 passes and index 2 fails.
        if (m_bTotalLoadCompleted) {
            return true;
        }
        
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
        // The sheet bar hides and shows together with the menu interface.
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
        // Bookmark pages are 1-based, so page 3 scrolls the sheet bar to index 2; the zoom rate is
        // reopened 300 ms later.
        super.moveBookmarkPage(nBookmarkPage);
        if (m_oSheetbar != null )
            m_oSheetbar.moveSheetbarScroll(nBookmarkPage - 1);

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
        // Page 0 or the current page only reopens the zoom rate; other pages go to the base class.
        final int current_page = m_oCoreInterface.getCurrentPageNumber();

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

    @Override protected int getContexResID() { return 0; }
    @Override public int getScaleForNewDoc() { return 8300; }

    /****************************************************************************************
     * BaseActivity Menu Handler
     ****************************************************************************************/
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Every item counts as handled, so menu selection never reaches the base class.
        return true;
    }
    /****************************************************************************************
     * BaseActivity Overriding Methods
     ****************************************************************************************/
    @Override protected void initRibbonTabNavigationBarEvent() {
        // Edit mode gets the undo, pen and sheet-tab buttons; view mode clears all three.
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
        // Undo is enabled from canUndo, the pen button from the current sheet's protection, and
        // the sheet-tab button toggles the sheet-bar ribbon. On phones the sheet-tab button first
        // closes an open ribbon panel when the sheet bar is hidden.
        mRibbonProvider.setOneButton(R.drawable.p7_pn_ico_undo, new View.OnClickListener() {
            @Override public void onClick(View v) {
                actionUndo();
            }
        }, new RibbonProvider.OnUpdateNavigationBarStatusListener() {
            @Override public void onUpdateNavigationBarStatus(View oItem) {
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
                v.setEnabled(!m_oCoreInterface.isSheetProtected(m_oCoreInterface.getCurrentSheetIndex()) ? true : false);
            }
        });

        mRibbonProvider.setThirdButton(R.drawable.p7_pn_ico_sheettab, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        // Phones only. View mode 1 uses the view-mode bar and shows the ribbon's top line; other
        // modes use the edit-mode list and hide the line. The new bar is rebuilt before the other
        // one is hidden.
        if ( mIsTablet ) {
            return;
        }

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

    public void inputFxChar(String str) {
        // Inserts str at the selection end, replacing nothing. When the resulting text is longer
        // than str the caret goes to the end, even after an insert in the middle: "=A1" with the
        // caret at 1 and "B" gives "=BA1" with the caret at 4. In an empty field the text becomes
        // str and the caret lands after it.
        String oOldStr = m_etFormula.getText().toString();
        int nlength	= str.length();

        if ( oOldStr != null && oOldStr.length() > 0 ) {
            oOldStr = m_etFormula.getText().toString().substring(0, m_etFormula.getSelectionEnd() ) + str + m_etFormula.getText().toString().substring(m_etFormula.getSelectionEnd());
        } else {
            oOldStr = str;
        }

        m_etFormula.setText(oOldStr);
        m_etFormula.requestFocus();

        if ( m_etFormula.length() > nlength ) {
            m_etFormula.setSelection( m_etFormula.length() );
        } else {
            m_etFormula.setSelPosition( new int[]{nlength, nlength} );
            m_etFormula.setSelection( nlength );
        }

        m_oCoreInterface.sendSheetFocusEvent();
    }

    /****************************************************************************************
     * Methods - Ribbon Interface
     ****************************************************************************************/
    @Override
    public void onActionModeStarted(ActionMode mode) {
        // In edit mode find hides the formula bar. The ribbon hears of the action mode only when
        // no cell or text box is being edited and isActionModeSendRibbon allows it.
        super.onActionModeStarted(mode);

        if ( getViewMode() == 0 ) {
            if (isFindActionMode())
                showFunctionbar(false);
        }

        if ( mRibbonProvider != null &&
             !isEditingCell() &&
             !isEditingSheetTextBox() &&
             isActionModeSendRibbon() ) {
            mRibbonProvider.onActionModeStart();
        }
    }

    @Override
    public void onActionModeFinished(ActionMode mode) {
        // When an action mode ends, the formula bar returns in edit mode unless a cell is being
        // edited, and in view mode the view-mode sheet bar is shown again if it is hidden.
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

        if ( getViewMode() == 1 &&
             m_oViewModeSheetBar != null && !m_oViewModeSheetBar.isShow() )
            m_oViewModeSheetBar.show(true);
    }

    @Override
    protected boolean isActionModeSendRibbon() {
        // On handsets an open memo keeps action modes from reaching the ribbon.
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
        // On phones in edit mode, showing or hiding ribbon content closes the sheet-bar ribbon.
        super.onRibbonContentShowHideChange(isHide);
        if ( mIsPhone &&
             getViewMode() == 0 &&
             m_oEditModeSheetBarList != null && m_oEditModeSheetBarList.isShow() ) {
            m_oEditModeSheetBarList.showRibbon(false);
        }
    }
    public void onCommentSearchFinish(boolean b_backward) {
        // The dialog is built once. Its positive button jumps to the first memo after a backward
        // search and to the last after a forward one, and the negative button finishes the search.
        if ( mCommentSearchFinishDialog == null )
            mCommentSearchFinishDialog = new UiMessageDialog(this, getResources().getString(R.string.string_review_memo), getResources().getString(R.string.string_editor_finish_review), UiEnum.EUnitStyle.eUS_Dialog2Button);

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
        // First and last move an open memo, or fetch that comment and open the memo; finish does
        // nothing; other commands go to the base class.
        switch ( eCMD ) {
            case eUC_Sheet_Memo_Search_First : {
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
        // Known codes get their own string resources. Codes -16, -39, -35 and -34 and any unknown
        // code show literal text instead, and for an unknown code that text includes the code.
        switch( nErrorCode )
        {
            case -45:
                Toast.makeText(this, getResources().getString(R.string.string_err_copy_failed), Toast.LENGTH_SHORT).show();
                break;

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

            default:
                Toast.makeText(this, "[" + nErrorCode + "] error - 문구 추가 필요", Toast.LENGTH_SHORT).show();

        }
    }

    public void onSheetOperationHandler(int nOperation, int nIntArg) {
        // 0: 확대/축소 잠금 처리
        if ( 0 ==  nOperation ) {
            // nIntArg 0 locks pinch scaling and 1 unlocks it; other values and operations are
            // ignored.
            UxGestureDetector oGestureDector = getSurfaceView().getGestureDetector();

            if ( 0 ==  nIntArg) {
                oGestureDector.lockScaling();
            } else if ( 1 ==  nIntArg) {
                oGestureDector.unLockScaling();
            }
        }
    }

    public void notifySheetProtectedChanged() {
        // Protecting also closes the inline popup. The toast quotes the current sheet's name from
        // the sheet bar and is skipped when there is no bar.
        int nSheetIndex = m_oCoreInterface.getCurrentSheetIndex();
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
        // Phone UI only: the bottom shadow shows with a memo, hides under an open view-mode sheet
        // bar, and shows otherwise.
        if ( !RibbonProvider.isUiTypePhone() ) {
            return;
        }

        View oShadow = findViewById(R.id.panel_shadow_bottom);
        if ( oShadow != null ) {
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
        // True only when the text box is the field getCurrentFocusedEditText picks, which it does
        // first when the box has focus.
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

    public String OnGetShortDateFormatString()	{
        // Matches Locale.toString, lower-cased, against each CELL_LOCALE_FORMAT_TYPE, so "en_US"
        // compares as "en_us". The first match wins and no match gives null.
        Locale locale = Locale.getDefault();
        String strLocale = locale.toString();
        for(EditorUtil.CELL_LOCALE_FORMAT_TYPE m : EditorUtil.CELL_LOCALE_FORMAT_TYPE.values()) {
            if(m.getFormatLocale().equals(strLocale.toLowerCase())){
                return m.getFormatShortDate();
            }
        }
        return null;	 }

    public String OnGetLongDateFormatString()	{
        // Same locale lookup as the short date, returning the long date format.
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
        // Same locale lookup, returning the long time format.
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
        // Same locale lookup; the decimal and thousands separators are set only on a match, and
        // otherwise the values from EV.getLocale stay.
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
        // The action icon ends a cell edit instead of doing its usual action. The view-mode switch
        // commits first: with text it uses field 2 and leaves the keypad alone, with empty text it
        // uses field 6. The edit-mode list is told before the base class switches.
        if ( mActionBarIconlay == oMenuView ) {
            if ( isEditingCell() ) {
                commitCellEditing(6);
                return;
            }
        } else if(mViewModeChange == oMenuView) {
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
        // False until a filter dialog has been created, then misShownAutoFilter.
        if ( m_oAutoFilterDlg == null ) return false;
        return misShownAutoFilter;
    }

    /****************************************************************************************
     * UiPhoneRibbonContents Phone Shortcut Handler
     ****************************************************************************************/
    @Override
    public boolean processCommonShortcutKey(View view, int event, int keyCode, int metaState, boolean isSysShift) {
        // After the base shortcuts, Ctrl+Shift+Space in edit mode sends an empty press to the
        // engine, selects the whole sheet and resets the detector's first-select-all flag.
        if (super.processCommonShortcutKey(view, event, keyCode, metaState, isSysShift)) return true;

        // Ctrl + Shift + Space : 전체 선택
        if (keyCode == KeyEvent.KEYCODE_SPACE &&
                (metaState & KeyEvent.META_SHIFT_ON) != 0 && (metaState & KeyEvent.META_CTRL_ON) != 0) {

            if(getViewMode() == 0 )
            {
                UxSheetGestureDetector oGestureDetector = (UxSheetGestureDetector)m_oGestureDetector;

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
        // Used for the delayed keyboard opening and visibility changes of the text-box editor.
        return 500;
    }

    /**
     * Codes 5, 1 and 7 map to TOP, CENTER_VERTICAL and BOTTOM. Any other code gives NO_GRAVITY.
     */
    private int horizontalAlignToGravity(int align) {
        int gravity = Gravity.NO_GRAVITY;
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

    private int verticalAlignToGravity(int align) {
        // Codes 0, 6 and 2 map to LEFT, CENTER_VERTICAL and RIGHT, and any other code gives
        // CENTER_HORIZONTAL, so unlike horizontalAlignToGravity there is no empty result.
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

    /** Format paste is offered once a cell's format has been copied. */
    public boolean getbCanPasteFormatCell() {
        return m_oCoreInterface.canFormatPaste();
    }

    public boolean isHeyperLinkFunction() {

        // Reads the overlay text and checks, ignoring case, whether the name between the first '='
        // and the first '(' is hyperlink. A sum of the two indexes of 0 or less returns false,
        // which covers a missing '(' with '=' at 0 (0 + -1 = -1). A '(' before '=' makes substring
        // throw, which also returns false. "=HYPERLINK(x)" gives indexes 0 and 10 and the name
        // "HYPERLINK".
        String str = getCellInlineEditText().getText().toString();
        int equalsIndex = str.indexOf("=");
        int parenIndex = str.indexOf("(");
        String strFunc;
        if ((equalsIndex+parenIndex) <= 0) {
            return false;
        }

        str = str.trim();
        try{
            strFunc = str.substring(equalsIndex+1, parenIndex);
        }catch( StringIndexOutOfBoundsException e){
            return false;
        }

        if (strFunc.equalsIgnoreCase("hyperlink")) {
            return true;
        }

        return false;
    }

    /**
     * Popup showing the formula error message for the current cell at a given screen position.
     * showFormulaErrInfoPopup creates it and moves it with setLocationXY, and a new position takes
     * effect on the next show.
     */
    public class SheetFormulaErrInfoPopupWindow extends PopupWindow implements com.privenex.office.evengine.E.EV_SHEET_FORMULA_ERR_TYPE
    {
        private SheetEditActivity mSheetActivity = null;

        TextView errPopup;

        private int nX = 0;
        private int nY = 0;

        public SheetFormulaErrInfoPopupWindow(Activity act, int xloc, int yloc)
        {
            // The activity must be a SheetEditActivity; any other activity makes this cast throw.
            mSheetActivity = (SheetEditActivity)act;
            nX = xloc;
            nY = yloc;

            onCreate();
            onCreateView();
        }

        private void onCreate()
        {
            // Wrap-content size, focusable and outside-touchable with a background set, so a tap
            // outside closes it.
            setWindowLayoutMode(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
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

        public void show()
        {
            //pre-show the popup
            preShow();
            //show the popup at the given location
            showAtLocation(mSheetActivity.getSurfaceView(), Gravity.NO_GRAVITY, nX, nY);
            update();
        }

        public void setLocationXY(int x, int y)
        {
            nX = x;
            nY = y;
        }
    }
}
