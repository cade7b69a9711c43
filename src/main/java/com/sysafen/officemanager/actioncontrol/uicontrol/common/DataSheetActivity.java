/*
 * Lets the user edit a chart's series names, item names and values in a spreadsheet-like grid,
 * then writes them back to the chart. The activity reads the current chart property from
 * CoCoreFunctionInterface, builds the grid with the nested DataSheetLayoutInflater, and keeps one
 * selected cell whose text is mirrored in a single EditText. Clicks, keys, editor actions and text
 * changes all pass through inputBtnChartData, which copies the editor text into the selected cell
 * and widens the used row and column counts. Pressing OK trims trailing empty rows and columns,
 * collects the grid column by column and inserts the chart; the Up button finishes without
 * applying.
 */
package com.sysafen.officemanager.actioncontrol.uicontrol.common;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TableRow.LayoutParams;
import android.widget.TextView;

import com.privenex.office.evengine.CoCoreChartProperty;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.officedocument.word.docx.document.viewer.R;
import com.privenex.common.CoLog;
import com.zaldavan.common.ScrollView2;
import com.privenex.util.EditorUtil;

/**
 * Keeps exactly one selected grid cell at a time; mRowId and mColId count the used item rows and
 * series columns, and mIsFixed records that some cell text changed.
 */
public class DataSheetActivity extends AppCompatActivity{

	private static final String LOG_CAT_TAG = "UiDataSheetActivity";

	public static final String STR_COL = "Col";
	public static final String STR_ITEM = "Item";

	/**
	 * The cell currently mirrored in the editor; inputBtnChartData writes into it, so it may only
	 * be replaced after the editor text has been committed.
	 */
	private TextView mTvPrevSelected;
	private ScrollView2 mScrollView;
	private EditText mEtInputField;
	public DataSheetLayoutInflater dataSheetLayoutInflater;
	/**
	 * Counts of data rows and columns, not grid indices: -1 until a chart is loaded or a cell is
	 * edited, and editing cell row 5, column 4 raises them to at least 4 and 3.
	 */
	private int mRowId = -1;
	private int mColId = -1;
	private boolean mIsFixed;
	/**
	 * Set by a cell click so the next left or right arrow only moves the caret to the end of the
	 * text instead of leaving the cell.
	 */
	private boolean mIsClickedCell = false;
	private CoCoreChartProperty.WordSlideChartProperty mChartProperty;
	public static final String TAG = "Data Sheet";
	private String mStrTitle;
	private Menu mMenu = null;

	private final TextView.OnEditorActionListener mEditorActionListener = new TextView.OnEditorActionListener() {

		@Override
		public boolean onEditorAction(TextView v, final int actionId, KeyEvent event) {
			// Done commits the text, then moves one row down when the chart has series names; a
			// missing view below keeps the current cell.
			if(actionId == EditorInfo.IME_ACTION_DONE )
			{
				inputBtnChartData();

				mChartProperty = CoCoreFunctionInterface.getInstance().getWordSlideChartProperty();
				if(mChartProperty != null && mChartProperty.strArrName != null)
				{
					TextView tvNext = (TextView)findViewById(dataSheetLayoutInflater.getBelowCellViewId(mTvPrevSelected.getId()));
					if( tvNext == null) tvNext = mTvPrevSelected;
					selectCell(tvNext, false, false);
				}

				mEtInputField.requestFocus();
				return true;
			}
			return false;
		}
	};

	/**
	 * A tap returns focus to the editor, drops any IME composition and selects the tapped cell,
	 * which commits the previous cell first.
	 */
	private final View.OnClickListener mCellClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v)
		{
			mEtInputField.requestFocus();
			mEtInputField.clearComposingText();
			mIsClickedCell = true;
			selectCell(v,false, false);
		}
	};

	/**
	 * Installed on every grid cell; on key-up an arrow reselects the cell that received it, gives
	 * it focus and then hands focus back to the editor.
	 */
	private final View.OnKeyListener mCellKeyListener = new View.OnKeyListener() {
		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			if (event.getAction() != KeyEvent.ACTION_UP) {
				return false;
			}
			switch (keyCode) {
				case KeyEvent.KEYCODE_DPAD_UP:
				case KeyEvent.KEYCODE_DPAD_DOWN:
				case KeyEvent.KEYCODE_DPAD_LEFT:
				case KeyEvent.KEYCODE_DPAD_RIGHT: {
					selectCell(v, false, true);
					mEtInputField.requestFocus();
					return true;
				}
			}
			return false;
		}
	};

	/**
	 * Handles keys typed into the editor, moving the selection with Enter and the arrows while the
	 * chart has series names.
	 */
	private final View.OnKeyListener mKeyListener = new View.OnKeyListener() {
		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			// TYPE_NULL is set only for the corner cell (1,1); there letter keys
			// (KEYCODE_A..KEYCODE_Z are 29..54) and digit keys (KEYCODE_0..KEYCODE_9 are 7..16)
			// are consumed so nothing can be typed.
			if(mEtInputField.getInputType() == InputType.TYPE_NULL)
			{
				if ( keyCode >= 29 && keyCode <= 54)		// Alphabet a~z 키입력 삼킨다
					return true;
				if ( keyCode >= 7 && keyCode <=16 )		// Number key 삼킨다
					return true;
			}

			// Runs for every key event, down and up alike, before the action check, so pending
			// text is in the cell before any move.
			inputBtnChartData();

			mChartProperty = CoCoreFunctionInterface.getInstance().getWordSlideChartProperty();
			if (event.getAction() == KeyEvent.ACTION_DOWN)
			{
				switch(keyCode)
				{
					// Enter reselects the same cell with focusCell true, so focus lands on the
					// cell instead of the editor.
					case KeyEvent.KEYCODE_ENTER :
					{
						if(mChartProperty != null && mChartProperty.strArrName != null)
						{
							v.playSoundEffect(SoundEffectConstants.CLICK);
							nextFocusCell(mTvPrevSelected.getId(), true);
						}
						return true;
					}
					case KeyEvent.KEYCODE_DPAD_UP :
					{
						if(mChartProperty != null && mChartProperty.strArrName != null)
						{
							v.playSoundEffect(SoundEffectConstants.CLICK);
							nextFocusCell(dataSheetLayoutInflater.getAboveCellViewId(mTvPrevSelected.getId()),false);
						}
						return true;
					}
					case KeyEvent.KEYCODE_DPAD_DOWN:
					{
						if(mChartProperty != null && mChartProperty.strArrName != null)
						{
							// Moves down only while the target id stays at or below row itemCount,
							// column 0; with itemCount 4 the bound is 10400, so 10205 can move to
							// 10305 but 10305 returns false.
							if(dataSheetLayoutInflater.getBelowCellViewId(mTvPrevSelected.getId()) <= dataSheetLayoutInflater.getCellViewId(dataSheetLayoutInflater.getDefaultRowCount(),0))
							{
								v.playSoundEffect(SoundEffectConstants.CLICK);
								nextFocusCell(dataSheetLayoutInflater.getBelowCellViewId(mTvPrevSelected.getId()),false);
								return true;
							}
							else
							{
								return false;
							}
						}
						return false;
					}
					case KeyEvent.KEYCODE_DPAD_LEFT:
					{
						v.playSoundEffect(SoundEffectConstants.CLICK);
						// After a click the first left arrow just places the caret at the end of
						// the text, clamped to at most 2000, and clears the flag.
						if(mIsClickedCell)
						{
							int nLen = Math.min(mEtInputField.getText().length(), 2000);
							mEtInputField.setSelection(nLen, nLen);
							mIsClickedCell = false;
							return true;
						}
						else
						{
							mEtInputField.requestFocus();
							// Leaves the cell only when the caret is at the start; id - 1 from
							// column 1 reaches column 0, which nextFocusCell rejects, keeping the
							// current cell.
							if( mEtInputField.getSelectionEnd() == 0)
							{
								if(mChartProperty!= null && mChartProperty.strArrName != null)
								{
									nextFocusCell(mTvPrevSelected.getId() - 1, false);
								}
								return true;
							}
						}
						return false;
					}
					case KeyEvent.KEYCODE_DPAD_RIGHT :
					{
						v.playSoundEffect(SoundEffectConstants.CLICK);
						// Mirrors the left-arrow case: the first press after a click only puts the
						// caret at the end.
						if(mIsClickedCell)
						{
							int nLen = Math.min(mEtInputField.getText().length(), 2000);
							mEtInputField.setSelection(nLen, nLen);
							mIsClickedCell = false;
							return true;
						}
						else
						{
							mEtInputField.requestFocus();
							// Leaves the cell only with the caret at the end; id + 1 past the last
							// column has no view, so nextFocusCell keeps the current cell.
							if( mEtInputField.getText().length() == mEtInputField.getSelectionEnd())
							{
								if(mChartProperty!= null && mChartProperty.strArrName != null)
								{
									nextFocusCell(mTvPrevSelected.getId() + 1, false);
								}
								return true;
							}
						}
						return false;
					}
				}
			}
			return false;
		}
	};

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		CoLog.d(LOG_CAT_TAG, "_DEBUG_ onCreate");
		super.onCreate(savedInstanceState);

		// The "doctype" extra defaults to 0; only 3 selects the slide layout, every other value
		// the word layout.
		int docType = getIntent().getIntExtra("doctype", 0);
		if (docType == 3) {
			setContentView(R.layout.layout_datasheet_for_slide);
		} else {
			setContentView(R.layout.layout_datasheet_for_word);
		}

		applyTheme(docType);

		mScrollView = (ScrollView2) findViewById(R.id.fullscrollview);
		mStrTitle = getResources().getString(R.string.string_common_data_sheet);

		mEtInputField = (EditText) findViewById(R.id.et_cell_editor);

		// Types 1 and 6 tint the editor background blue; all others, including 0 and 3, tint it
		// orange.
		if (docType == 1 || docType == 6) {
			// for BG color
			Drawable drawable = mEtInputField.getBackground();
			drawable.setColorFilter(getResources().getColor(R.color.status_bg_blue_m), PorterDuff.Mode.SRC_ATOP);
			mEtInputField.setBackground(drawable);
		} else {
			// for BG color
			Drawable drawable = mEtInputField.getBackground();
			drawable.setColorFilter(getResources().getColor(R.color.status_bg_orange_m), PorterDuff.Mode.SRC_ATOP);
			mEtInputField.setBackground(drawable);
		}

		mEtInputField.setOnEditorActionListener(mEditorActionListener);
		mEtInputField.setOnKeyListener(mKeyListener);
		mEtInputField.addTextChangedListener(new AlertTextWatcher());
		// Reapplying the current input type and showing or hiding the IME on each touch; returning
		// false still lets the EditText handle the touch itself.
		mEtInputField.setOnTouchListener( new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				mEtInputField.setInputType(mEtInputField.getInputType());
				if ( EditorUtil.isAccessoryKeyboardState( DataSheetActivity.this ) == false ){
					EditorUtil.showIme(DataSheetActivity.this, mEtInputField);
				}
				else
				{
					mEtInputField.setInputType(mEtInputField.getInputType());
					EditorUtil.hideIme(DataSheetActivity.this, mEtInputField.getWindowToken());
					mEtInputField.requestFocus();
					mEtInputField.setFocusable(true);
				}
				return false;
			}
		});

		TableLayout dataTable = (TableLayout)findViewById(R.id.tl_tablegrid);

		// The header row must be added before the cell rows, because TableLayout shows rows in the
		// order they are added.
		dataSheetLayoutInflater = new DataSheetLayoutInflater();
		dataSheetLayoutInflater.initHeaderInTable(this, dataTable);
		dataSheetLayoutInflater.initRowColumnInTable(this, dataTable, mCellClickListener, mCellKeyListener);

		// The corner cell is marked selected first so inputBtnChartData and selectCell have a
		// previous cell to work with.
		mTvPrevSelected = (TextView)dataTable.findViewById(dataSheetLayoutInflater.getCellViewId(1,1));
		mTvPrevSelected.setSelected(true);

		mChartProperty = CoCoreFunctionInterface.getInstance().getWordSlideChartProperty();
		// Only a chart with series names loads data; seeding mColId and mRowId with its counts
		// keeps the chart's size when OK is pressed without shrinking edits.
		if(mChartProperty != null && mChartProperty.strArrName != null)
		{
			mColId = mChartProperty.serialCount;
			mRowId = mChartProperty.itemCount;
			dataSheetLayoutInflater.initData(dataTable, mChartProperty);
		}

		final TextView tvDefault = (TextView)dataTable.findViewById(dataSheetLayoutInflater.getCellViewId(1, 1));

		// post queues the click on the UI thread to run after onCreate returns; it goes through
		// mCellClickListener, so the corner cell becomes the input target with TYPE_NULL and the
		// title "(A1)".
		tvDefault.post(new Runnable() {
			@Override
			public void run() {
				tvDefault.performClick();
			}
		});

		initActionBar();

	}

	private void initActionBar()
	{
		getSupportActionBar().show();
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayUseLogoEnabled(false);
	}

	/**
	 * Makes v the selected cell: commits the old cell, loads v's text into the editor, recolours
	 * headers, updates the title and picks an input type by region; bNextFocusView gives focus to
	 * the cell instead of the editor, and setFocus also focuses v.
	 */
	private void selectCell(View v, boolean bNextFocusView, boolean setFocus) {

		// Set selected new cell text view
		v.setSelected(true);

		// Reset previous cell text
		if (mTvPrevSelected != null && v.getId() != mTvPrevSelected.getId())
		{
			// Reset previous cell's BG colors and key listener
			updateCell(false, mCellKeyListener);

			mTvPrevSelected.setSelected(false); // Clear previous selected cell
			inputBtnChartData();
		}

		mTvPrevSelected = (TextView)v;				// Save new selected cell

		// Set selected cell text to the editor
		mEtInputField.setText(mTvPrevSelected.getText());
		if(bNextFocusView)
		{
			mTvPrevSelected.requestFocus();
		}
		else
		{
			mEtInputField.requestFocus();
			mEtInputField.setSelection(0, mEtInputField.getText().length());
		}
		// Set new cell's BG colors and key listener
		updateCell(true, mCellKeyListener);

		if(setFocus){
			v.requestFocus();
		}

		// show cell name at title
		int panId			= mTvPrevSelected.getId();
		int nRow			= dataSheetLayoutInflater.getRowNum(panId);
		int nCol			= dataSheetLayoutInflater.getColumnNum(panId);
		String strCellName	= "(" + dataSheetLayoutInflater.ALPHABET.substring(nCol-1, nCol) + Integer.toString(nRow)+ ")";
		getSupportActionBar().setTitle(mStrTitle + " " + strCellName);

		mScrollView.setSelectedView(mTvPrevSelected);
		// Corner cell takes no typing; row 1 holds series names and column 1 item names, both free
		// text; every other cell is a data value.
		if( v.getId() == dataSheetLayoutInflater.getCellViewId(1, 1 ) )
		{
			mEtInputField.setInputType(InputType.TYPE_NULL);
			EditorUtil.hideIme(this, mEtInputField.getWindowToken());
		}
		else if ( ( v.getId() >= dataSheetLayoutInflater.getCellViewId(1, 2 ) ) && (v.getId() <=  dataSheetLayoutInflater.getCellViewId(1, dataSheetLayoutInflater.getDefaultColumnCount( ) ) ))
		{
			mEtInputField.setInputType(InputType.TYPE_CLASS_TEXT);

			if ( EditorUtil.isAccessoryKeyboardState( this ) == false )
				EditorUtil.showIme(this, mEtInputField);
			else
				EditorUtil.hideIme(this, mEtInputField.getWindowToken());
		}
		else if ( ( dataSheetLayoutInflater.getColumnNum(v.getId()) == 1 ) || ( dataSheetLayoutInflater.getRowNum(v.getId()) == 1 ))
		{
			mEtInputField.setInputType(InputType.TYPE_CLASS_TEXT);

			if ( EditorUtil.isAccessoryKeyboardState( this ) == false )
				EditorUtil.showIme(this, mEtInputField);
			else
				EditorUtil.hideIme(this, mEtInputField.getWindowToken());

		}
		else
		{
			// Data cells take signed decimal numbers
			mEtInputField.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_SIGNED|InputType.TYPE_NUMBER_FLAG_DECIMAL);

			if ( EditorUtil.isAccessoryKeyboardState( this ) == false )
				EditorUtil.showIme(this, mEtInputField);
			else
				EditorUtil.hideIme(this, mEtInputField.getWindowToken());
		}
	}

	/**
	 * Recolours the row label and column header of mTvPrevSelected, not of any parameter cell, and
	 * sets its selected state and key listener; callers pass false before switching cells and true
	 * after.
	 */
	private void updateCell(boolean bolFocus, View.OnKeyListener listener)
	{
		// Set cell background by focus
		// BG colors
		final int headerBgColor = bolFocus ? dataSheetLayoutInflater.getSelectedHeaderBgColor() : dataSheetLayoutInflater.getHeaderBgColor();
		final int cellBgColor = bolFocus ? dataSheetLayoutInflater.getSelectedCellBgColor() : dataSheetLayoutInflater.getCellBgColor(this);

		int nCellID = mTvPrevSelected.getId();
		int nRow = dataSheetLayoutInflater.getRowNum(nCellID);
		int nCol = dataSheetLayoutInflater.getColumnNum(nCellID);

		CoLog.d( LOG_CAT_TAG,"__DEBUG__ updateCell  = " + nCellID + " " + nRow + " " +  nCol );

		// Column BG
		TextView tvColBgHeader = (TextView)findViewById(dataSheetLayoutInflater.getCellViewId(nRow,0));
		tvColBgHeader.setBackgroundColor(headerBgColor);

		// Row BG
		TextView tvRowBgHeader = (TextView)findViewById(dataSheetLayoutInflater.getColumnHeaderViewId(nCol));
		tvRowBgHeader.setBackgroundColor(headerBgColor);

		// Current selected background
		TextView tvSelected = (TextView) findViewById(nCellID);
		tvSelected.setFocusable(true);
		if(bolFocus)
			tvSelected.setSelected(true);
		else
			tvSelected.setSelected(false);
		tvSelected.setOnKeyListener(listener);
	}

	/**
	 * Builds the chart arrays from the grid and inserts the chart; nothing is sent when no chart
	 * property exists or no cell text has changed.
	 */
	private void ApplyChartData()
	{
		inputBtnChartData();

		if(mChartProperty == null || mIsFixed == false)
			return;

		examineChartData();

		// After trimming, series names come from row 1, columns 2 onward, and item names from
		// column 1, rows 2 onward; empty names fall back to "Col" or "Item" plus a 1-based number.
		int nColIndex = mColId;
		int nRowIndex = mRowId;
		String [] arrCol = new String[nColIndex];

		for(int i = 0; i< nColIndex; i++)
		{
			TextView tvNext = (TextView)findViewById(dataSheetLayoutInflater.getCellViewId(1, i + 2 ));
			if(tvNext.getText().toString().length() == 0)
				arrCol[i] = STR_COL+ Integer.toString(i+1);
			else
				arrCol[i] = tvNext.getText().toString() ;
			CoLog.d(LOG_CAT_TAG,"Result Ok Col string  = " + arrCol[i]);
		}

		mChartProperty.strArrName = arrCol;
		mChartProperty.serialCount = nColIndex;

		String [] arrRow = new String[nRowIndex];
		for(int i = 0; i < nRowIndex; i++)
		{
			TextView tvNext = (TextView)findViewById(dataSheetLayoutInflater.getCellViewId(i + 2 , 1 ));
			if(tvNext.getText().toString().length() == 0)
				arrRow[i] = STR_ITEM + Integer.toString(i+1);
			else
				arrRow[i] = tvNext.getText().toString() ;

			CoLog.d(LOG_CAT_TAG,"Result Ok Row string  = " + arrRow[i] );
		}

		mChartProperty.strArrItemName = arrRow;
		mChartProperty.itemCount = nRowIndex;

		// Values are stored column by column, index = series * itemCount + item; with 3 items,
		// series 2 item 1 lands at index 3, the same order initData reads; empty cells become "0".
		String [] arrData = new String[nColIndex * nRowIndex];
		int nIndex = 0;

		for(int nCol = 0; nCol < nColIndex; nCol++)
		{
			for(int nRow = 0; nRow < nRowIndex; nRow++)
			{
				TextView tvNext = (TextView)findViewById(dataSheetLayoutInflater.getCellViewId(nRow + 2 , nCol+2));
				if(tvNext.getText().toString().length() == 0)
					arrData[nIndex] = "0";
				else
					arrData[nIndex] = tvNext.getText().toString();
				CoLog.d(LOG_CAT_TAG,"Result Ok nIndex = " + nIndex + " serialData string  = " +  arrData[nIndex]);
				nIndex++;
			}
		}
		mChartProperty.strArrData = arrData;
		CoCoreFunctionInterface.getInstance().insertWordSlideChart(mChartProperty, 128, false );
	}

	/**
	 * Copies the editor text into the selected cell if it differs, grows the used counts to cover
	 * that cell, marks the sheet edited and enables OK once the menu exists.
	 */
	private void inputBtnChartData()
	{
		if(mTvPrevSelected == null )
			return;

		if(mTvPrevSelected.getText().toString().compareTo(mEtInputField.getText().toString() ) == 0 )
			return;

		mTvPrevSelected.setText(mEtInputField.getText());

		int panId = mTvPrevSelected.getId();
		int nRow = dataSheetLayoutInflater.getRowNum(panId);
		int nCol = dataSheetLayoutInflater.getColumnNum(panId);

		// Row r holds item r - 1 and column c series c - 1, so editing cell 10504 (row 5, column
		// 4) raises mRowId to at least 4 and mColId to at least 3.
		if( mRowId < nRow-1 )
			mRowId = nRow-1;

		if( mColId < nCol-1 )
			mColId = nCol-1;

		CoLog.d(LOG_CAT_TAG,"Focus Input ID nRow = " + nRow + " nCol = " + nCol);
		CoLog.d(LOG_CAT_TAG,"Max Input ID nRow = " + mRowId + " nCol = " + mColId);

		mIsFixed = true;

		if( null != mMenu )
			mMenu.findItem(R.id.ok).setEnabled(true);
	}

	// Trims trailing empty data columns, then trailing empty data rows
	private void examineChartData()
	{
		// Only data cells (rows 2 and up, columns 2 and up) are checked, so a column holding only
		// a series name is still trimmed; with no rows the inner loop never runs, isClean stays
		// false and nothing is trimmed.
		int nColIndex = mColId;
		int nRowIndex = mRowId;
		boolean isClean = false;

		for(int nCol = nColIndex - 1; nCol >= 0; nCol--)
		{
			for(int nRow = nRowIndex - 1; nRow >= 0; nRow--)
			{
				TextView tv = (TextView)findViewById(dataSheetLayoutInflater.getCellViewId(nRow + 2 , nCol+2));
				if(tv.getText().toString().length() != 0)
				{
					isClean = false;
					break;
				}
				isClean = true;
			}
			if(!isClean)
				break;
			nColIndex --;
		}

		// Scans only the columns left by the first pass; isClean carries over, so when every
		// column was trimmed the row count also falls to 0.
		for(int nRow = nRowIndex - 1; nRow >= 0; nRow--)
		{
			for(int nCol = nColIndex - 1; nCol >= 0; nCol--)
			{
				TextView tv = (TextView)findViewById(dataSheetLayoutInflater.getCellViewId(nRow + 2 , nCol+2));

				if(tv.getText().toString().length() != 0)
				{
					isClean = false;
					break;
				}
				isClean = true;
			}
			if(!isClean)
				break;
			nRowIndex --;
		}
		mColId = nColIndex;
		mRowId = nRowIndex;
	}

	/**
	 * Selects the cell with nextId, falling back to the current cell when the id lands in column 0
	 * or below, or has no view; from 10103 the up arrow gives 10003, which has no view.
	 */
	private void nextFocusCell(int nextId, boolean focusCell)
	{
		if(dataSheetLayoutInflater.getColumnNum(nextId) < 1) nextId = mTvPrevSelected.getId();

		TextView tvNext = (TextView)findViewById(nextId);
		if( tvNext == null) tvNext = mTvPrevSelected;
		selectCell(tvNext, focusCell, false);
		tvNext.requestFocus();
	}

	// ==================================================================================================================
	// Options Menu
	// ==================================================================================================================

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The menu is kept so inputBtnChartData can enable OK as soon as a cell changes.
		getMenuInflater().inflate(R.menu.menu_ok, menu);

		if ( menu.findItem(R.id.ok) != null )
			menu.findItem(R.id.ok).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		mMenu = menu;
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		int nItemId = item.getItemId();
		// Up finishes without applying; OK applies the grid to the chart before finishing.
		if ( nItemId == android.R.id.home ){
			finish();
			return true;
		}else if ( nItemId == R.id.ok ){
			ApplyChartData();
			finish();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// OK stays disabled until the sheet has been edited, and inputBtnChartData enables it
		// after an edit.
		menu.findItem(R.id.ok).setEnabled(mIsFixed);
		return super.onPrepareOptionsMenu(menu);
	}

	/**
	 * Every change to the editor text is pushed into the selected cell at once, so the grid always
	 * shows what is being typed.
	 */
	private class AlertTextWatcher  implements TextWatcher
	{
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			inputBtnChartData();
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
									  int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	}

	// ---------------------------------------------------------------
	// Data sheet layout inflater
	// ---------------------------------------------------------------


	public static class DataSheetLayoutInflater {

		/**
		 * Reads the chart property once; the default row and column counts below come from this
		 * copy, not from the activity's field.
		 */
		public DataSheetLayoutInflater() {
			mChartProperty = CoCoreFunctionInterface.getInstance().getWordSlideChartProperty();
		}

		/**
		 * Cell ids encode position as 10000 + row * 100 + column, so row 2, column 3 is 10203; the
		 * top header row uses 9900 - column instead.
		 */
		public final int BASE_ID = 10000;
		public final int ROW_ID_UNIT = 100;
		public final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

		/**
		 * The grid is at least 18 by 18 or as large as the chart, plus 2 more: a chart with 5
		 * series gets 20 columns, 0 for labels and 1 to 19 for cells.
		 */
		private final int MIN_ROW_COUNT = 18;
		private final int MIN_COL_COUNT = 18;
		private final int ROW_COL_BASIC_SPACE = 2;

		private CoCoreChartProperty.WordSlideChartProperty mChartProperty;

		//Init Header ( Character A-Z ) in the table.
		public void initHeaderInTable(Activity activity, TableLayout dataTable) {

			TableRow tableRow = new TableRow(activity);
			tableRow.setBackgroundColor(getTableRowColor());

			final int col0Width = activity.getResources().getDimensionPixelSize(R.dimen.datasheet_header_width);
			final int col1Width = activity.getResources().getDimensionPixelSize(R.dimen.datasheet_cell_width);
			final int textSize = activity.getResources().getDimensionPixelSize(R.dimen.datasheet_text_size);
			final int height = activity.getResources().getDimensionPixelSize(R.dimen.datasheet_row_height);

			int nColCount = MIN_COL_COUNT;
			if( nColCount < getDefaultColumnCount())
			{
				nColCount = getDefaultColumnCount();
			}
			nColCount += ROW_COL_BASIC_SPACE;

			for (int i = 0; i < nColCount; i++) {

				TextView textColumn = new TextView(activity);
				textColumn.setBackgroundColor(getHeaderBgColor());
				textColumn.setId(BASE_ID - ROW_ID_UNIT - i);
				textColumn.setWidth(col1Width);

				//Draw A, B, C, D, ...., Z
				if (i != 0) {
					textColumn.setText(ALPHABET.toCharArray(), i - 1, 1);
				} else {
					textColumn.setWidth(col0Width);
				}

				LayoutParams param = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
				param.setMargins(0, 0, 1, 1);
				textColumn.setGravity(Gravity.CENTER);
				textColumn.setLayoutParams(param);
				textColumn.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
				textColumn.setTextColor(getTableRowTxtColor());
				textColumn.setShadowLayer(0.2f, 0, 1.0f, Color.WHITE);
				textColumn.setHeight(height);

				tableRow.addView(textColumn);
			}

			dataTable.addView(tableRow, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}

		//Init row (Number 1-n) and column (Character A-Z) in the table
		public void initRowColumnInTable(Activity activity, TableLayout tableLayout, View.OnClickListener cellClickListener , View.OnKeyListener cellKeyListener )
		{
			final int col0Width = activity.getResources().getDimensionPixelSize(R.dimen.datasheet_header_width);
			final int textSize0 = activity.getResources().getDimensionPixelSize(R.dimen.datasheet_text_size);
			final int col1Width = activity.getResources().getDimensionPixelSize(R.dimen.datasheet_cell_width);
			final int textSize1 = activity.getResources().getDimensionPixelSize(R.dimen.datasheet_text_size);
			final int height = activity.getResources().getDimensionPixelSize(R.dimen.datasheet_row_height);

			int nRowCount = MIN_ROW_COUNT;
			if(nRowCount < getDefaultRowCount())
			{
				nRowCount = getDefaultRowCount();
			}
			int nColCount = MIN_COL_COUNT;
			if( nColCount < getDefaultColumnCount())
			{
				nColCount = getDefaultColumnCount();
			}

			nRowCount = nRowCount + ROW_COL_BASIC_SPACE;
			nColCount = nColCount + ROW_COL_BASIC_SPACE;

			for (int nRow = 0; nRow < nRowCount; nRow++)
			{
				TableRow tableRow = new TableRow(activity);
				tableRow.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
				tableRow.setBackgroundColor(getTableRowColor());

				for (int nCol = 0; nCol < nColCount; nCol++)
				{
					int cellViewId = getCellViewId(nRow + 1, nCol);

					TextView dataCellview = new TextView(activity);
					dataCellview.setId(cellViewId);
					dataCellview.setGravity(Gravity.CENTER);
					LayoutParams param = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
					param.setMargins(0, 0, 1, 1);
					dataCellview.setLayoutParams(param);

					if (nCol == 0)
					{
						dataCellview.setTextColor(getTableRowTxtColor());
						dataCellview.setText(Integer.toString(nRow + 1));
						dataCellview.setWidth(col0Width);
						dataCellview.setBackgroundColor(getHeaderBgColor());
						dataCellview.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize0);
						dataCellview.setShadowLayer(0.2f, 0, 1.0f, Color.WHITE);
					}
					else
					{
						dataCellview.setOnClickListener(cellClickListener);
						dataCellview.setWidth(col1Width);
						dataCellview.setFocusable(true);
						dataCellview.setClickable(true);
						dataCellview.setTextColor(Color.BLACK);
						dataCellview.setBackgroundResource(R.drawable.data_sheet_row_bg_selector);
						dataCellview.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize1);
						dataCellview.setOnKeyListener(cellKeyListener);
					}
					dataCellview.setHeight(height);
					tableRow.addView(dataCellview);
				}
				tableLayout.addView(tableRow, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			}
		}

		/**
		 * Fills row 1 with the series names, column 1 with the item names and the data area column
		 * by column from strArrData.
		 */
		public void initData(TableLayout dataTable,CoCoreChartProperty.WordSlideChartProperty chartProperty)
		{
			for(int i =0; i < chartProperty.strArrName.length; i++)
			{
				TextView colView = (TextView)dataTable.findViewById(getCellViewId(1, i + 2));
				if(colView != null)
				{
					if(chartProperty.strArrName[i] != null)
						colView.setText(chartProperty.strArrName[i]);
					else
						colView.setText("");
				}
			}
			for(int i = 0; i < chartProperty.itemCount; i++)
			{
				TextView nameView = (TextView)dataTable.findViewById(getCellViewId(i + 2, 1));
				if(nameView != null)
				{
					if(chartProperty.strArrItemName[i] != null)
						nameView.setText(chartProperty.strArrItemName[i]);
					else
						nameView.setText("");
				}
			}

			int nIndex = 0;

			for(int i =0; i< chartProperty.serialCount ; i++ )
			{
				for (int j = 0 ; j < chartProperty.itemCount; j++)
				{
					TextView dataView = (TextView)dataTable.findViewById(getCellViewId(j + 2, i + 2));
					if(dataView != null)
					{
						dataView.setText(chartProperty.strArrData[nIndex]);
					}
					// The index advances even when a view is missing, so later values stay aligned
					// with their series and items.
					nIndex++;
				}
			}
		}

		public int getDefaultRowCount() {
			return mChartProperty.itemCount;
		}

		public int getDefaultColumnCount() {
			if(mChartProperty.strArrName == null)
				return 0;
			else
				return mChartProperty.strArrName.length;
		}

		public int getTableRowColor() {
			return 0xffe1e1e1;
		}

		public int getTableRowTxtColor() {
			return 0xff787878;
		}

		public int getCellBgColor(Activity activity) {
			return activity.getResources().getColor(android.R.color.white);
		}

		public int getHeaderBgColor() {
			return Color.WHITE;
		}

		public int getSelectedCellBgColor() {
			return 0xffe6e6e6;
		}

		public int getSelectedHeaderBgColor() {
			return 0xffF5F5F5;
		}

		/**
		 * Inverts getCellViewId: 10203 gives column 3 here and row 2 in getRowNum.
		 */
		public int getColumnNum(int nCellId) {
			int nColumn = (nCellId - BASE_ID) % ROW_ID_UNIT;
			return (nColumn);
		}

		public int getRowNum(int nCellId) {
			int nRow = (nCellId - BASE_ID) / ROW_ID_UNIT;
			return (nRow);
		}

		/**
		 * Moving by 100 changes only the row; ids that fall outside the grid have no view, which
		 * callers treat as staying put.
		 */
		public int getAboveCellViewId(int viewId) {
			return viewId - ROW_ID_UNIT;
		}

		public int getBelowCellViewId(int viewId) {
			return viewId + ROW_ID_UNIT;
		}

		public int getCellViewId(int nRow, int nCol) {
			return BASE_ID + (nRow * ROW_ID_UNIT) + nCol;
		}

		/**
		 * Matches the ids set in initHeaderInTable: column 3 is 9897.
		 */
		public int getColumnHeaderViewId(int nCol) {
			return BASE_ID - ROW_ID_UNIT - nCol;
		}
	};

	/**
	 * Applies the theme and action bar colour for the document type.
	 *
	 * @param docType document type
	 */
	private void applyTheme(int docType) {
		int primary;
		int dark;
		int acnt;

		switch(docType) {
			case 1:
			case 6:
				acnt = R.color.status_bg_blue_m;
				primary = R.style.Theme_Office_Document_Word;
				dark = getResources().getColor(acnt);
				break;
			case 3:
				acnt = R.color.status_bg_orange_m;
				primary = R.style.Theme_Office_Document_Slide;
				dark = getResources().getColor(acnt);
				break;
			default:
				acnt = 0;
				primary = R.style.Theme_Office_Document;
				dark = 0;
		}

		this.setTheme(primary);
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(dark));
		setStatusBarColor(docType);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	private void setStatusBarColor(int docType) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			int primaryDark = 0;

			switch(docType) {
				case 1:
				case 6:
					primaryDark = getResources().getColor(R.color.status_bg_blue_m);
					break;
				case 3:
					primaryDark = getResources().getColor(R.color.status_bg_orange_m);
					break;
			}

			try {
				getWindow().setStatusBarColor(primaryDark);
			} catch (NoSuchMethodError e) {
				e.printStackTrace();
			}
		}
	}
}
