/*
 * Shows a popup for browsing spreadsheet functions by category and inserting one into the formula
 * bar. On tablets, a category click rebuilds the right-hand pane through createTabContent. On
 * phones, it closes this popup and opens a UiFunctionsContentDialog for that category. Each pane
 * has a search field whose text changes call makeItemList, which refills the shared m_oItems list
 * by case-insensitive prefix, from string-array resources or, for the recent category, from the
 * recent-function database. Picking an item records it as recent, posts "=NAME(" to the activity
 * handler and dismisses the popup. createView must run first, because it allocates the
 * per-category arrays the other methods index.
 */
package com.sysafen.officemanager.actioncontrol.uicontrol.sheet;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.R;

import com.privenex.common.CoLog;
import com.privenex.common.UDM;
import com.privenex.office.common.UxDocViewerBase;
import com.privenex.office.common.UxSurfaceView;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.E;
import com.privenex.util.DeviceUtil;
import com.privenex.util.EditorUtil;
import com.sysafen.officemanager.actioncontrol.uiunit.UiEnum;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnitView;
import com.sysafen.officemanager.excel.SheetEditActivity;

import java.util.ArrayList;

public class UiFunctionsDialog extends PopupWindow
		implements DialogInterface.OnDismissListener,
		DialogInterface.OnShowListener,
		AdapterView.OnItemClickListener,
		UDM.USER_DEFINE_MESSAGE,
		UxSurfaceView.OnSurfaceChangedListener,
		E.EV_SHEET_FUNCTION,
		UiUnitView.OnCommandListener {

	/**
	 * Tag passed to CoLog for the error logged by commitAutoFormula.
	 */
	private static final String LOG_CAT_TAG = "UiFunctionsDialog";
	/**
	 * Version number passed to every RecentFunctionDbHelper this class creates.
	 */
	private static final int RECENT_FUNCTION_DB_VERSION = 1;
	private View mAnchor = null;
	private final UxDocViewerBase m_oActivity;
	/**
	 * Offset computed once in the constructor as the formula edit text height plus the action bar
	 * height.
	 */
	private final int m_nY;
	private View m_oView = null;
	/**
	 * Holds the configuration orientation read in the constructor.
	 */
	private int m_nOrientationState = 0;
	/**
	 * Length of the current search text, set by makeItemList and read by
	 * FunctionListAdapter.getView to decide how many leading characters of each name to highlight.
	 */
	private int m_nCurrentTextSize = 0;

	/**
	 * Indexed by category constant, sized in createView, and filled slot by slot as
	 * createTabContent builds each pane.
	 */
	private EditText[] m_oEditText;
	private ImageButton m_oEditCancel;
	private TextView m_oTextView;
	private FunctionListAdapter m_oAdapter;

	private ListView[] m_oListView;
	private ImageButton m_oFxButton;

	/**
	 * Category whose pane is showing; the search field's TextWatcher and the cancel button both
	 * act on this index, not on the index they were created for.
	 */
	private int m_nCurrentCategory = 0;
	/**
	 * Items shown by the visible list; replaced with a new list by each createTabContent and
	 * refilled in place by makeItemList.
	 */
	private ArrayList<FunctionListItem> m_oItems;
	private CategoryListAdaptor m_oCategoryListAdater;
	private ListView m_oFunctionCategoryList;
	private RecentFunctionDbHelper m_oDbHelper;


	protected String[] m_strAutoFormulaArray;

	private UiFunctionsContentDialog m_oContentDialog;

	/**
	 * Category indices used for the category list positions, the m_oEditText and m_oListView slots
	 * and the m_oOriginFunctionList slots, so the order of the function_category string array must
	 * match them.
	 */
	private static final int eAll = 0;
	private static final int eRecent = 1;
	private static final int eFinancial = 2;
	private static final int eMath = 3;
	private static final int eDateTime = 4;
	private static final int eStatistical = 5;
	private static final int eLookup = 6;
	private static final int eDatabase = 7;
	private static final int eText = 8;
	private static final int eLogical = 9;
	private static final int eInformation = 10;
	/**
	 * Size of every per-category array; one past the last category index.
	 */
	private static final int eMaximumCategoryCount = 11;

	/**
	 * Requires the activity to be a SheetEditActivity, because the cast is made here when m_nY is
	 * computed.
	 */
	public UiFunctionsDialog(UxDocViewerBase oActivity, View anchor) {
		m_oActivity = oActivity;
		mAnchor = anchor;

		if (m_oDbHelper == null) {
			m_oDbHelper = new RecentFunctionDbHelper(m_oActivity, null, RECENT_FUNCTION_DB_VERSION);
		}

		m_nY = ((SheetEditActivity) m_oActivity).getFormulaEditText()
				.getHeight() + m_oActivity.getSupportActionBar().getHeight();

		m_strAutoFormulaArray = m_oActivity.getResources()
				.getStringArray(com.officedocument.word.docx.document.viewer.R.array.table_automaic_formula);

		m_nOrientationState = m_oActivity.getResources()
				.getConfiguration().orientation;
	}

	/**
	 * Inflates the popup, wires the category list and then shows it. On a tablet, the All pane is
	 * built and shown through onTabChanged; on a phone, only the category list is shown.
	 */
	public void createView() {
		m_oView = LayoutInflater.from(m_oActivity).inflate(com.officedocument.word.docx.document.viewer.R.layout.frame_dialog_sheet_functions, null);
		setContentView(m_oView);
		setWindowLayoutMode(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
		setBackgroundDrawable(m_oActivity.getResources().getDrawable(com.officedocument.word.docx.document.viewer.R.drawable.popup_bg_white));
		setFocusable(true);
		setTouchable(true);
		setOutsideTouchable(true);

		m_oEditText = new EditText[eMaximumCategoryCount];
		m_oListView = new ListView[eMaximumCategoryCount];
		m_oFunctionCategoryList = (ListView) m_oView.findViewById(com.officedocument.word.docx.document.viewer.R.id.sheet_function_category_list);
		// The fx button is looked up in the activity, not in this popup, because onDismiss
		// deselects it.
		m_oFxButton = (ImageButton) m_oActivity.findViewById(com.officedocument.word.docx.document.viewer.R.id.btn_functiombar_button_fx);

		String[] strTemp = m_oActivity.getResources().getStringArray(com.officedocument.word.docx.document.viewer.R.array.function_category);
		ArrayList<String> categoryList = new ArrayList<String>();
		for (String item : strTemp) {
			categoryList.add(item);
		}


		m_oCategoryListAdater = new CategoryListAdaptor(m_oActivity, com.officedocument.word.docx.document.viewer.R.layout.frame_verticaltab_panel_indicator, categoryList);
		m_oFunctionCategoryList.setAdapter(m_oCategoryListAdater);

		m_oFunctionCategoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// Tablets swap panes inside this popup; phones replace this popup with a separate
				// content dialog for the chosen category.
				if (DeviceUtil.isTablet(m_oActivity)) {
					onTabChanged(position);
				} else {
					dismiss();
					UiFunctionsContentDialog contentDialog = new UiFunctionsContentDialog(m_oActivity, position, m_oFxButton);
					contentDialog.createView(position);
					contentDialog.show(true);
				}
			}
		});

		m_oFunctionCategoryList.setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					int position = m_oFunctionCategoryList.getSelectedItemPosition();
					// With no selected category row there is nothing to open, so the key is left
					// to default handling.
					if (position < 0)
						return false;
					// typing a letter or digit opens the selected category with that search text
					if (keyCode >= KeyEvent.KEYCODE_A && keyCode <= KeyEvent.KEYCODE_Z) { // 29 ~ 54
						int metaState = event.getMetaState();
						if (metaState == (KeyEvent.META_SHIFT_ON | KeyEvent.META_SHIFT_LEFT_ON)) {
							metaState |= KeyEvent.META_SHIFT_ON | KeyEvent.META_SHIFT_LEFT_ON;
						}
						// getUnicodeChar applies the meta state, so a shifted letter yields its
						// upper-case character.
						int unicodeKeyCode = event.getUnicodeChar(metaState);
						onTabChangedonKey(position, unicodeKeyCode);
					} else if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {  // 7 ~ 16
						// Digit keycodes are consecutive, so for example KEYCODE_5 gives '0' + 5,
						// which is '5'.
						onTabChangedonKey(position, '0' + (keyCode - KeyEvent.KEYCODE_0));
					}
				}
				// Always returns false so the list still handles the key, for example for focus
				// movement.
				return false;
			}
		});

		if (DeviceUtil.isTablet(m_oActivity)) {
			onTabChanged(UiFunctionsDialog.eAll);
		} else {
			showAsDropDown(mAnchor);
		}
	}

	/**
	 * Loads each category's name and format arrays once, and only for slots that are still empty,
	 * so repeated calls from createTabContent reuse the arrays already loaded.
	 */
	public void initFunctionList() {
		if (m_oOriginFunctionList == null) {
			m_oOriginFunctionList = new FunctionList[eMaximumCategoryCount];
		}

		if (m_oOriginFunctionList[eAll] == null) {
			m_oOriginFunctionList[eAll] = new FunctionList(m_oActivity, com.officedocument.word.docx.document.viewer.R.array.function_all, com.officedocument.word.docx.document.viewer.R.array.function_all_format, 0);
		}

		if (m_oOriginFunctionList[eRecent] == null) {
			m_oOriginFunctionList[eRecent] = new FunctionList(m_oActivity, com.officedocument.word.docx.document.viewer.R.array.function_recent, com.officedocument.word.docx.document.viewer.R.array.function_recent_format, 0);
		}

		if (m_oOriginFunctionList[eFinancial] == null) {
			m_oOriginFunctionList[eFinancial] = new FunctionList(m_oActivity, com.officedocument.word.docx.document.viewer.R.array.function_financial, com.officedocument.word.docx.document.viewer.R.array.function_financial_format, 0);
		}

		if (m_oOriginFunctionList[eMath] == null) {
			m_oOriginFunctionList[eMath] = new FunctionList(m_oActivity, com.officedocument.word.docx.document.viewer.R.array.function_math, com.officedocument.word.docx.document.viewer.R.array.function_math_format, 0);
		}

		if (m_oOriginFunctionList[eDateTime] == null) {
			m_oOriginFunctionList[eDateTime] = new FunctionList(m_oActivity, com.officedocument.word.docx.document.viewer.R.array.function_datetime, com.officedocument.word.docx.document.viewer.R.array.function_datetime_format, 0);
		}

		if (m_oOriginFunctionList[eStatistical] == null) {
			m_oOriginFunctionList[eStatistical] = new FunctionList(m_oActivity, com.officedocument.word.docx.document.viewer.R.array.function_statistical, com.officedocument.word.docx.document.viewer.R.array.function_statistical_format, 0);
		}

		if (m_oOriginFunctionList[eLookup] == null) {
			m_oOriginFunctionList[eLookup] = new FunctionList(m_oActivity, com.officedocument.word.docx.document.viewer.R.array.function_lookup, com.officedocument.word.docx.document.viewer.R.array.function_lookup_format, 0);
		}

		if (m_oOriginFunctionList[eDatabase] == null) {
			m_oOriginFunctionList[eDatabase] = new FunctionList(m_oActivity, com.officedocument.word.docx.document.viewer.R.array.function_database, com.officedocument.word.docx.document.viewer.R.array.function_database_format, 0);
		}

		if (m_oOriginFunctionList[eText] == null) {
			m_oOriginFunctionList[eText] = new FunctionList(m_oActivity, com.officedocument.word.docx.document.viewer.R.array.function_text, com.officedocument.word.docx.document.viewer.R.array.function_text_format, 0);
		}

		if (m_oOriginFunctionList[eLogical] == null) {
			m_oOriginFunctionList[eLogical] = new FunctionList(m_oActivity, com.officedocument.word.docx.document.viewer.R.array.function_logical, com.officedocument.word.docx.document.viewer.R.array.function_logical_format, 0);
		}

		if (m_oOriginFunctionList[eInformation] == null) {
			m_oOriginFunctionList[eInformation] = new FunctionList(m_oActivity, com.officedocument.word.docx.document.viewer.R.array.function_information, com.officedocument.word.docx.document.viewer.R.array.function_information_format, 0);
		}

	}

	/**
	 * Returns the All category's names, or null until initFunctionList has run.
	 */
	public String[] getFunctionNameList() {
		if (m_oOriginFunctionList != null && m_oOriginFunctionList[eAll] != null) {
			return m_oOriginFunctionList[eAll].m_oFunctionName;
		}
		return null;
	}

	/**
	 * Returns the All category's format strings, index-aligned with getFunctionNameList, or null
	 * until initFunctionList has run.
	 */
	public String[] getFunctionFormatList() {
		if (m_oOriginFunctionList != null && m_oOriginFunctionList[eAll] != null) {
			return m_oOriginFunctionList[eAll].m_oFunctionComment;
		}
		return null;
	}

	/**
	 * Rebuilds m_oItems for a category from the text in that category's search field. Requires
	 * createTabContent to have set m_oEditText[position], m_oTextView and m_oItems.
	 */
	public void makeItemList(int position) {
		m_oTextView.setVisibility(View.GONE);
		String strTemp;
		if (m_oItems != null) {
			m_oItems.clear();
		}

		strTemp = m_oEditText[position].getText()
				.toString();
		// The stored length is taken before any truncation, so for a 31-character input
		// m_nCurrentTextSize is 31 while the filter uses the first 30 characters.
		m_nCurrentTextSize = strTemp.length();
		if (m_nCurrentTextSize > 30) {
			strTemp = strTemp.substring(0, m_nCurrentTextSize - 1);
		}

		boolean bIsRecentList = false;
		// The recent list is read from the database; if the cursor is null or empty, the flag is
		// cleared so the list falls back to the eRecent resource arrays below.
		if (UiFunctionsDialog.eRecent == position) { // making the recent function list
			bIsRecentList = true;

			if (m_oDbHelper == null) {
				m_oDbHelper = new RecentFunctionDbHelper(m_oActivity, null, RECENT_FUNCTION_DB_VERSION);
			}

			Cursor c = m_oDbHelper.getFunctionListCursor();
			if (c != null && (c.getCount() > 0)) {
				// Walks from the last row to the first, so rows appear in reverse cursor order.
				c.moveToLast();

				do {
					String strFunctionName = c.getString(c.getColumnIndex("name"));
					// indexOf == 0 is a case-insensitive prefix test: "su" keeps "SUM" but not
					// "DSUM", where the match starts at 1. An empty search keeps every row.
					if (strFunctionName.toLowerCase()
							.indexOf(strTemp.toLowerCase()) == 0) {
						String strFunctionFormat = c.getString(c.getColumnIndex("format"));
						m_oItems.add(new FunctionListItem(strFunctionName, strFunctionFormat, null));
					}
				} while (c.moveToPrevious());
				c.close();
			} else {
				if (c != null) {
					c.close();
				}
				bIsRecentList = false;
			}
		}

		// Relies on the name and format arrays of a category being index-aligned and of equal
		// length, because the format is read with the name's index.
		if (false == bIsRecentList) { // making the default ( or euAll ) list
			for (int i = 0; i < m_oOriginFunctionList[position].m_oFunctionName.length; i++) {
				if (m_oOriginFunctionList[position].m_oFunctionName[i].toLowerCase()
						.indexOf(strTemp.toLowerCase()) == 0) {
					m_oItems.add(new FunctionListItem(m_oOriginFunctionList[position].m_oFunctionName[i], m_oOriginFunctionList[position].m_oFunctionComment[i], null));
				}
			}
		}

		// An empty result shows the "no search result" text, which was hidden at the start of this
		// method.
		if (m_oItems != null && (m_oItems.size() == 0)) {
			m_oTextView.setVisibility(View.VISIBLE);
		}

		// Skipped during the first build in createTabContent, because the new list view has no
		// adapter yet; afterwards, the adapter is set again and told that the data changed.
		if (m_oListView[position] != null && m_oListView[position].getAdapter() != null) {
			m_oListView[position].setAdapter(m_oAdapter);
			BaseAdapter Adapter = (BaseAdapter) m_oListView[position].getAdapter();
			Adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Reports visibility from the inflated content view, so it is false before createView runs.
	 */
	public boolean isShow() {
		if (m_oView != null)
			return m_oView.isShown();
		else
			return false;
	}

	/**
	 * Shows the popup, then replaces the content pane with a freshly built pane for the given
	 * category.
	 */
	public void onTabChanged(int position) {
		showAsDropDown(mAnchor);
		FrameLayout frame;
		View contentView;

		contentView = createTabContent(position);
		if (contentView == null) {
			return;
		}

		frame = (FrameLayout) m_oView.findViewById(com.officedocument.word.docx.document.viewer.R.id.sheet_function_category_content);
		frame.removeAllViews();
		frame.addView(contentView);

		m_oFunctionCategoryList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		// createTabContent has already set m_nCurrentCategory to position, so this checks the row
		// just chosen.
		m_oFunctionCategoryList.setItemChecked(m_nCurrentCategory, true);
		m_nCurrentCategory = position;
		// Clearing the text fires the new field's TextWatcher, which rebuilds the full unfiltered
		// list and hides the cancel button.
		m_oEditText[m_nCurrentCategory].setText("");
		((SheetEditActivity) m_oActivity).hideSheetKeypad();
	}

	/**
	 * Same pane swap as onTabChanged, but it does not call showAsDropDown, and it seeds the search
	 * with the typed character.
	 */
	public void onTabChangedonKey(int index, int caracter) {
		char ch = (char) caracter;
		FrameLayout frame;
		View contentView;

		contentView = createTabContent(index);
		if (contentView == null) {
			return;
		}

		frame = (FrameLayout) m_oView.findViewById(com.officedocument.word.docx.document.viewer.R.id.sheet_function_category_content);
		frame.removeAllViews();
		frame.addView(contentView);

		m_oFunctionCategoryList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		m_oFunctionCategoryList.setItemChecked(m_nCurrentCategory, true);
		m_nCurrentCategory = index;
		// Setting a single character fires the TextWatcher, so the list opens already filtered by
		// that character and the cancel button shows.
		m_oEditText[m_nCurrentCategory].setText(Character.toString(ch));
		m_oEditText[m_nCurrentCategory].requestFocus();
		((SheetEditActivity) m_oActivity).hideSheetKeypad();
	}

	/**
	 * Inflates a new pane each call and stores its search field and list view in the slot for
	 * position, replacing any earlier ones.
	 */
	public View createTabContent(int position) {

		m_nCurrentCategory = position;
		View contentView;
		LayoutInflater factory = (LayoutInflater) m_oActivity.getApplicationContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = factory.inflate(com.officedocument.word.docx.document.viewer.R.layout.tabcontent_sheet_functions, null);

		m_oEditText[position] = (EditText) contentView.findViewById(com.officedocument.word.docx.document.viewer.R.id.edittext_for_search);
		m_oEditCancel = (ImageButton) contentView.findViewById(com.officedocument.word.docx.document.viewer.R.id.edittext_for_cancel);
		m_oEditCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Uses m_nCurrentCategory at click time, so it clears whichever pane is current.
				m_oEditText[m_nCurrentCategory].setText("");
			}
		});

		final TypedArray a = m_oActivity.obtainStyledAttributes(com.sysafen.viewer.document.excelviewer.pdf.pdfeditor.R.styleable.buttonDrawable);
		a.recycle();

		// Every keystroke refilters m_oItems for the current category and toggles the cancel
		// button on empty versus non-empty text.
		m_oEditText[position].addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (null == s) {
					return;
				}

				makeItemList(m_nCurrentCategory);
				if (0 == s.length()) {
					showEditCancel(false);
				} else {
					showEditCancel(true);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
										  int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		m_oListView[position] = (ListView) contentView.findViewById(com.officedocument.word.docx.document.viewer.R.id.listview_function_list);
		m_oTextView = (TextView) contentView.findViewById(com.officedocument.word.docx.document.viewer.R.id.function_no_search_result);

		// A new list is created here, so the adapter built below and any later refill of m_oItems
		// work on this pane's list.
		m_oItems = new ArrayList<FunctionListItem>();
		initFunctionList();
		// Runs before the adapter exists; the adapter guard in makeItemList skips the refresh, and
		// the adapter created next picks up the filled list.
		makeItemList(m_nCurrentCategory);
		m_oAdapter = new FunctionListAdapter(m_oActivity, com.officedocument.word.docx.document.viewer.R.layout.sheet_formula_functions_list_item, m_oItems);
		m_oListView[position].setAdapter(m_oAdapter);
		m_oListView[position].setMinimumWidth(210);
		m_oListView[position].setOnItemClickListener(this);
		return contentView;
	}

	/**
	 * Does nothing until createTabContent has found the cancel button.
	 */
	private void showEditCancel(boolean visible) {
		if (m_oEditCancel == null) {
			return;
		}

		if (visible) {
			m_oEditCancel.setVisibility(View.VISIBLE);
		} else {
			m_oEditCancel.setVisibility(View.GONE);
		}
	}

	/**
	 * Inserts the clicked function into the formula bar and then always dismisses, unless the item
	 * is flagged empty.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		if (m_oItems == null || position < 0) return;
		try {
			// Empty items return early and leave the popup open.
			if (m_oItems.get(position)
					.isEmptyItem()) {
				return;
			}

			UiFormulaEditText fxEditText = ((SheetEditActivity) m_oActivity).getFormulaEditText();
			if (false == fxEditText.isFocused()) {
				fxEditText.requestFocus();
			}
			// The formula text is cleared, so the chosen function replaces the existing content.
			fxEditText.setText("");
			String funcName = m_oItems.get(position)
					.getFunctionName();
			String funcFormat = m_oItems.get(position)
					.getFunctionFormat();
			String funcDetails = m_oItems.get(position)
					.getFunctionDetails();

			// Records the choice in the recent-function database, which feeds the eRecent list in
			// makeItemList.
			if (m_oDbHelper != null) {
				m_oDbHelper.InsertFavorite(funcName, funcFormat, funcDetails);
			}

			// Sends "=" + name + "(" after 500 ms; for SUM the text is "=SUM(".
			EditorUtil.sendUserMessageDelayed(m_oActivity.m_oHandler, -516, "szName", "=" + funcName + "(", 500);
			m_oActivity.getSurfaceView()
					.removeOnSurfaceChangedListener(UiFunctionsDialog.this);
		} catch (IndexOutOfBoundsException e) {
		}
		dismiss();
	}

	/**
	 * Registers for surface changes; onDismiss and onItemClick remove the same registration.
	 */
	public void onShow(DialogInterface dialog) {
		m_oActivity.getSurfaceView()
				.setOnSurfaceChangedListener(UiFunctionsDialog.this);
	}

	/**
	 * Requires createView to have run, because m_oFxButton is assigned there.
	 */
	public void onDismiss(DialogInterface dialog) {
		m_oActivity.getSurfaceView()
				.removeOnSurfaceChangedListener(UiFunctionsDialog.this);

		((SheetEditActivity) m_oActivity).checkRestoreEditStatus();
		m_oFxButton.setSelected(false);
	}

	@Override
	public void onSurfaceChanged(boolean isPortrait, int width, int height) {
	}

	/**
	 * Case-insensitive lookup in table_automaic_formula. The loop does not stop at a match, so it
	 * returns the last matching index, or -1 when nothing matches.
	 */
	protected int getAutoFormulaIndex(String str) {

		int nIndex = -1;
		for (int i = 0; i < m_strAutoFormulaArray.length; i++) {
			if (m_strAutoFormulaArray[i].compareToIgnoreCase(str) == 0) {
				nIndex = i;
			}
		}
		return nIndex;
	}

	/**
	 * Translates positions 0 to 4 into the engine's auto-formula values: 0→0, 1→3, 2→4, 3→1, 4→2.
	 * Any other input is logged and not sent.
	 */
	public void commitAutoFormula(int functionNum) {
		int nValue = -1;
		switch (functionNum) {
			case 0:
				nValue = 0;
				break;
			case 1:
				nValue = 3;
				break;
			case 2:
				nValue = 4;
				break;
			case 3:
				nValue = 1;
				break;
			case 4:
				nValue = 2;
				break;
			default:
				break;
		}

		if (nValue >= 0) {
			CoCoreFunctionInterface.getInstance()
					.setAutoFormula(nValue);
		} else {
			CoLog.e(LOG_CAT_TAG, "setAutoFormula: unhandled functionNum(" + functionNum + ")");
		}
	}

	/**
	 * Holds one category's function names and format strings, loaded from two string-array
	 * resources that must be index-aligned.
	 */
	public static class FunctionList {
		public FunctionList(Activity activity, int functionResID, int commentResID, int resourceID) {
			Resources resources = activity.getResources();
			m_oFunctionName = resources.getStringArray(functionResID);
			m_oFunctionComment = resources.getStringArray(commentResID);
			m_oFunctionDetails = null;
		}

		String[] m_oFunctionName;
		String[] m_oFunctionComment;
		String[] m_oFunctionDetails;
	}

	/**
	 * One entry per category index; stays null until initFunctionList first runs.
	 */
	private FunctionList[] m_oOriginFunctionList = null;

	/**
	 * One list row; the empty-item flag defaults to false and is changed only through
	 * setEmptyItem.
	 */
	class FunctionListItem {
		public FunctionListItem(String name, String format, String details) {
			m_strFunctionName = name;
			m_strFunctionFormat = format;
			m_bShowDetails = false;
			m_strFunctionDetails = details;
		}

		public boolean isShowFunctionDetails() {
			return m_bShowDetails;
		}

		public void showFunctionDetails(boolean bShow) {
			m_bShowDetails = bShow;
		}

		public boolean isEmptyItem() {
			return m_bEmptyItem;
		}

		public void setEmptyItem(boolean enabled) {
			m_bEmptyItem = enabled;
		}

		public String getFunctionName() {
			return m_strFunctionName;
		}

		private final String m_strFunctionName;

		public String getFunctionFormat() {
			return m_strFunctionFormat;
		}

		private final String m_strFunctionFormat;

		public String getFunctionDetails() {
			return m_strFunctionDetails;
		}

		private final String m_strFunctionDetails;

		private boolean m_bEmptyItem;
		private boolean m_bShowDetails;
	}

	/**
	 * Renders m_oItems rows, highlighting the typed prefix using the outer class's
	 * m_nCurrentTextSize.
	 */
	class FunctionListAdapter extends BaseAdapter {

		Context m_oContext;
		int m_nItemLayoutId;
		ArrayList<FunctionListItem> m_arrItems;
		LayoutInflater inflater;
		/**
		 * Overwritten on every getView call, so they only point at the most recently bound row.
		 */
		TextView m_oFunctionName, m_oFunctionFormat;

		public FunctionListAdapter(Context context, int itemLayoutId, ArrayList<FunctionListItem> FunctionNameList) {
			m_oContext = context;
			m_arrItems = FunctionNameList;

			inflater = (LayoutInflater) m_oContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			m_nItemLayoutId = itemLayoutId;
		}

		@Override
		public int getCount() {
			return m_arrItems.size();
		}

		@Override
		public Object getItem(int position) {
			return m_arrItems.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses recycled row views and inflates only when none is supplied.
			if (convertView == null) {
				convertView = inflater.inflate(m_nItemLayoutId, parent, false);
			}

			FunctionListItem item = (FunctionListItem) getItem(position);
			m_oFunctionName = (TextView) convertView.findViewById(com.officedocument.word.docx.document.viewer.R.id.textview_for_function_name);
			m_oFunctionFormat = (TextView) convertView.findViewById(com.officedocument.word.docx.document.viewer.R.id.textview_for_function_format);

			String strFunctionName = item.getFunctionName();
			// Colors and bolds the first m_nCurrentTextSize characters; typing "av" highlights
			// "AV" in "AVERAGE".
			if (m_nCurrentTextSize > 0) {
				m_oFunctionName.setText("");
				SpannableStringBuilder spannable = new SpannableStringBuilder(strFunctionName);
				spannable.setSpan(new ForegroundColorSpan(m_oActivity.getResources()
						.getColor(com.officedocument.word.docx.document.viewer.R.color.sheet_fx_point_color)), 0, m_nCurrentTextSize, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, m_nCurrentTextSize, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				m_oFunctionName.append(spannable);
			} else {
				m_oFunctionName.setText(strFunctionName);
			}
			m_oFunctionFormat.setText(item.getFunctionFormat());
			return convertView;
		}
	}

	/**
	 * Delegates repositioning to onCalculatePosition, whose body is empty.
	 */
	public void onConfigurationChanged() {
		onCalculatePosition();
	}

	public void onCalculatePosition() {
	}

	/**
	 * Category rows, using the frame_verticaltab_panel_indicator layout and its CheckedTextView so
	 * the checked state set by onTabChanged is drawn.
	 */
	class CategoryListAdaptor extends ArrayAdapter<String> {
		public CategoryListAdaptor(Context context, int textViewResourceId,
								   ArrayList<String> items) {
			super(context, textViewResourceId, items);
		}

		public View getView(int pos, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(getContext()).inflate(com.officedocument.word.docx.document.viewer.R.layout.frame_verticaltab_panel_indicator, null);
			}
			CheckedTextView tv = (CheckedTextView) convertView.findViewById(com.officedocument.word.docx.document.viewer.R.id.name);
			Typeface type = Typeface.create(getItem(pos), Typeface.NORMAL);
			tv.setTypeface(type);
			tv.setText(getItem(pos));
			return convertView;
		}
	}

	/**
	 * Empty implementation required by UiUnitView.OnCommandListener.
	 */
	@Override
	public void onCommand(UiUnitView oView, UiEnum.EUnitCommand eCommand, Object... param) {

	}
}
