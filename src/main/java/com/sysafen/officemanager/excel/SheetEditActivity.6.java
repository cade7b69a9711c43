package com.sysafen.officemanager.excel;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.privenex.office.common.EvObjectProc;
import com.privenex.office.common.UxDocEditorBase;
import com.privenex.office.common.UxSurfaceView;
import com.privenex.office.evengine.EV;
import com.sysafen.officemanager.actioncontrol.uicontrol.sheet.UiFormulaEditText;
import com.sysafen.officemanager.actioncontrol.uicontrol.sheet.UiSheetBarInterface;
import com.sysafen.officemanager.actioncontrol.uicontrol.sheet.chart.ChangeChartDataRangeCallback;
import com.sysafen.officemanager.actioncontrol.uicontrol.sheet.chart.UiChartDataRangeBar;
import com.officedocument.word.docx.document.viewer.R;
import com.zaldavan.common.CoLog;
import com.zaldavan.common.UDM;
import com.zaldavan.util.EditorUtil;

/**
 * Sheet editor activity. It handles hyperlinks, memos, the inline text box, chart data range mode
 * and formula range and error indicators, and takes engine callbacks through the implemented
 * interfaces.
 */
public class SheetEditActivity extends UxDocEditorBase
										implements
												UDM.USER_DEFINE_MESSAGE,
												UxSurfaceView.OnSurfaceChangedListener,
												com.privenex.office.evengine.E.EV_AUTOFILTER_START_STATE,
												com.privenex.office.evengine.E.EV_SHEET_EDITOR_STATUS,
												com.privenex.office.evengine.E.EV_SHEET_FORMAT,
												com.privenex.office.evengine.E.EV_SHEET_INPUT_CONFIRM {

	protected UxSheetCoreStatusHelper m_oSheetCoreStatusHelper = null;
	protected LinearLayout mSheetTextbox;
	protected LinearLayout mSheetSubTextbox;
	protected EditText mTextboxEditText;
	protected EvObjectProc.OBJECT_RECT_INFO m_sTextboxInfo;
	protected ICoSheetEditorCB m_oSheetCB = null;
	protected EV.SHEET_CELL_INFO m_oCellRangeInfo = null;
	private ChangeChartDataRangeCallback		mChangeChartDataRangeCallback = null;

	protected UiFormulaEditText	m_etFormula = null;
	protected UiChartDataRangeBar	m_oChartDataRangeBar;
	private boolean						m_bChangeChartDataRangeProcess = false;
	private boolean						m_bRenameSheetTab = false;
	private int							m_nAutoFilterStart = 0;

	public void setSheetCFPreset(EV.SHEET_EDIT_C_F sCF) {
		EV.SHEET_EDIT_CFS_INFO sCFInfo = m_oCoreInterface.getSheetEditCFSInfo();
		// Rule type 20 selects edit option 4; every other rule uses 1. The engine's list is
		// replaced by this single rule.
		if(sCF.eRuleType == 20)
			sCFInfo.nEditOption = 4;
		else
			sCFInfo.nEditOption = 1;

		sCFInfo.pCFList = new EV.SHEET_EDIT_C_F[] { sCF };

		m_oCoreInterface.setSheetEditCF(sCFInfo);
	}


	protected UiSheetBarInterface m_oSheetbar;

	// sheet editor specified method
	private int checkSheetReference(String szHyper) {
		for (int i = 0; i < m_oSheetbar.getSheetItemCount(); i++) {

			String szSheetItem = m_oSheetbar.getSheetItemString(i);
			if (szHyper.startsWith(szSheetItem)) {
				return i;
			}
		}
		return -1;
	}

	// sheet editor specified method
	@Override
	public void runHyperlink() {
		EV.HYPER_LINK_EDITOR hyperInfo = m_oCoreInterface
				.getSheetHyperLinkInfo();
		if (hyperInfo == null) {
			return;
		}

		// Link types 1 and 7 are refused with a toast.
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

		// Null or empty links do nothing.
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
		// The memo id is reset before the probe, so a stale id never goes with the new result.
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
	
	private boolean mbTextboxSelectionActionMode = false;
	
	protected void initTextBoxView() {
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
						// split on "" still yields one empty element, so [0] is always present.
						// Returning true consumes the key, which keeps focus in the box.
						int fistLineLength = mTextboxEditText.getText()
								.toString().split("\n")[0].length();
						if (mTextboxEditText.getSelectionStart() <= fistLineLength)
							return true;
						break;
					case KeyEvent.KEYCODE_DPAD_DOWN:
						// 마지막 줄인지 체크.
						String[] text = mTextboxEditText.getText().toString().split("\n");
						int breadth = mTextboxEditText.length();
						// getLineCount counts wrapped lines, so it differs from the split count
						// when text wraps or ends in a newline. In that case the key is consumed
						// only at the very end of the text.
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
		setFocusActiveObject();
		m_oCoreInterface.insertTextbox(false, true);
		mSheetTextbox.setVisibility(View.VISIBLE);
		getRibbonProvider().setNextImeAllow(true);
		
		// A horizontal box sets black in both the engine and the edit text so they start out
		// matching; the vertical insert sets neither.
		m_oCoreInterface.setSheetTextBoxFontColor(0xFF000000);
		mTextboxEditText.setTextColor(0xFF000000);
		
		mTextboxEditText.requestFocus();
		CoLog.d("UxSheetEditorActivity", "onInsertTextBox(): requestFocus()");
		setCurrentObjectItem();
	}
	
	public void onSheetEditTextBox() {

		if (m_oSheetCoreStatusHelper.isSheetTextBox()) {

			CoLog.d("UxSheetEditorActivity", "onSheetEditTextBox");
			setFocusActiveObject();
			m_oCoreInterface.setCurrentObjectType(mEvEditorObjectProc
					.getObjectType());
			makeTextboxEdit();

			int zoomScale = m_oCoreInterface.getCurrentZoomRatio();
			zoomScale /= 100;
			float font_size = m_oCoreInterface.getFontSize();
			// zoomScale is already an integer ratio/100, so the factor is zoomScale/50. Example:
			// ratio 10000 gives zoomScale 100, a factor of 2.0, and turns font size 11 into 22.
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
			// The engine font color is written back only while a shape is selected.
			if (m_oCoreInterface.isShapeSelected())
				m_oCoreInterface.setSheetTextBoxFontColor(fontColor);
			mTextboxEditText.requestFocus();
			mSheetTextbox.setVisibility(View.VISIBLE);

		}
	}

	public void makeTextboxEdit() {
		// Edit flag 1 and edit mode 64 here pair with flag 0 in SheetInputTextboxText and
		// SheetTextboxHide, and with mode 1 in SheetTextboxHide.
		m_oCoreInterface.setSheetTextBoxEdit(1);
		m_oCoreInterface.setCurrentObjectType(mEvEditorObjectProc
				.getObjectType());
		TextboxInlineEditStyle();
		m_oSheetCoreStatusHelper.setEditMode(64);
	}

	public void TextboxInlineEditStyle() {
		if (mTextboxEditText == null)
			return;

		try {
			m_sTextboxInfo = mEvEditorObjectProc.getRectInfo();
			// Clearing the flags first stops bold, underline or strikeout from a previous box
			// carrying over. Each style below ORs its flag onto this base.
			mTextboxEditText.setPaintFlags(0);

			// Input is limited to 1024 characters.
			mTextboxEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
					1024) });
			mTextboxEditText.setImeOptions(mTextboxEditText.getImeOptions());

			// set underline, italic, bold.
			if (m_oCoreInterface.hasItalicStyle()) {
				// Italic keeps the current typeface, while non-italic resets it to the default
				// typeface.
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
		int inset = EditorUtil.dipToPixel(this, 8.0F);
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mSheetSubTextbox
				.getLayoutParams();
		int[] textboxRect = new int[4];
		Point startPoint = m_sTextboxInfo.startRangePoint;
		// Object type 6 takes its bounds from the object rect; other types have the engine fill
		// left, top, right and bottom.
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
		// The inset is 8dp in pixels on each axis. Example: left 100, right 300 and an inset of
		// 16px (at 2x density) give a width of 184.
		int width = textboxRect[2] - textboxRect[0] - inset;
		int height = textboxRect[3] - textboxRect[1] - inset;

		mTextboxEditText.setWidth(width);
		mTextboxEditText.setHeight(height);
		mTextboxEditText.setSingleLine(false);
	}

	private void setTextBoxParagraphInfo() {
		final EV.PARAATT_INFO oParaInfo;
		int nGravity = Gravity.NO_GRAVITY;
		
		// Only object types 9, 96 and 6 read paragraph alignment; any other type gets NO_GRAVITY.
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
		// Repositioning happens only while the box has focus.
		if (!mTextboxEditText.isFocused())
			return;

		m_sTextboxInfo = mEvEditorObjectProc.getRectInfo();
		makeTextboxRect();
		setTextBoxParagraphInfo();

		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			public void run() {
				// Focus is checked again because it can be lost during the delay. The box is then
				// not shown again after editing ends.
				if (mTextboxEditText.isFocused()) {
					mSheetTextbox.setVisibility(View.VISIBLE);
				}
			}
		}, getDelayTime());
		mSheetTextbox.invalidate();
	}

	public void SheetInputTextboxText() {
		m_oCoreInterface.setTextBoxTextInSheet(mTextboxEditText.getText()
				.toString());
		m_oCoreInterface.setSheetTextBoxEdit(0);
	}

	public void SheetTextboxHide() {
		// focus 해지 시, 가상키보드를 감춘다.
		onChangeImm(false);
		// Restores edit mode 1 and clears the text, so the next box starts empty.
		m_oSheetCoreStatusHelper.setEditMode(1);
		mSheetTextbox.setVisibility(View.GONE);
		m_oCoreInterface.setSheetTextBoxEdit(0);
		mTextboxEditText.getText().clear();
	}

	@Override
	public void changeChartDataRangeActionMode() {
		// The callback is created once and reused for later action modes.
		if(mChangeChartDataRangeCallback == null)
			mChangeChartDataRangeCallback = new ChangeChartDataRangeCallback(this);

		misKeepStatusBarColor = true;
		startActionMode(mChangeChartDataRangeCallback);
	}

	@Override
	public void showChartDataRangeBar(boolean bShow) {
		if(bShow){
			// The flag is set before the bars change, so isChangeChartDataRangeMode already
			// reports the new state.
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
		m_oCellRangeInfo = m_oCoreInterface.getSheetCellInfo();
		// The indicator is reported only for a positive error type on object type 1. Any other
		// case clears it with (0, null).
		if (m_oCellRangeInfo.oFormulaErrInfo.nErrorType > 0 && m_oCoreInterface
				.getCurrentObjectType() == 1) {
			// Order is left, top, right, bottom.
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
		m_bRenameSheetTab = bOn;
		// Turning rename on hides the IME and closes the drawing toolbar and mode; turning it off
		// only clears the flag.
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
		super.OnStartDrawing();
		showFunctionbar(false);
		showIme(false);
	}

	@Override
	protected void onDrawingToolbarDismiss() {
		super.onDrawingToolbarDismiss();
		// The function bar comes back only in view mode 0.
		if (getViewMode() == 0) {
			showFunctionbar(true);
		}
	}

	@Override
	public void onObjectTypeChanged(int type) {
		// The sheet keypad is hidden before the base class handles the new type.
		hideSheetKeypad();
		super.onObjectTypeChanged(type);
	}

	@Override
	protected void autoSaveProc(boolean Request) {
		// This input field notice reaches the engine before the base save runs.
		m_oCoreInterface.sendSheetInputField(6);
		super.autoSaveProc(Request);
	}
	
	public void updateSheetbar()
	{
		if(m_oSheetbar != null && m_oSheetbar.getHandler() != null)
		{
			// Dropping a pending message 0 first merges repeated calls into one sheet bar update.
			if(m_oSheetbar.getHandler().hasMessages(0)){
				m_oSheetbar.getHandler().removeMessages(0);
			}
			m_oSheetbar.getHandler().sendEmptyMessage(0);
		}
	}

	public void commitCellEditing(int nInputField) {
		commitCellEditing(nInputField, true);
	}

}
