/*
 * Shows a popup listing spreadsheet functions by category, filters them by a typed name prefix,
 * and inserts the chosen function into the sheet's formula bar. The constructor stores the
 * activity and anchor and creates the recent-function database helper. createView inflates the
 * popup, allocates the per-category widget arrays and calls onTabChanged. That builds a tab
 * through createTabContent, which loads the resource lists and fills the shared item list through
 * makeItemList. Each edit of the search field re-runs makeItemList. A click records the function
 * as recent, sends "=NAME(" to the activity handler, schedules the sheet keypad and closes the
 * popup.
 */
package com.sysafen.officemanager.actioncontrol.uicontrol.sheet;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.privenex.common.CoLog;
import com.privenex.common.UDM;
import com.privenex.office.common.UxDocViewerBase;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.E;
import com.privenex.util.EditorUtil;
import com.sysafen.officemanager.actioncontrol.uiunit.UiEnum;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnitView;
import com.sysafen.officemanager.excel.SheetEditActivity;
import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;

public class UiFunctionsContentDialog extends PopupWindow implements AdapterView.OnItemClickListener, UDM.USER_DEFINE_MESSAGE, E.EV_SHEET_FUNCTION, UiUnitView.OnCommandListener{

	private static final String LOG_CAT_TAG = "UiFunctionsDialog";
	
	/**
	 * Passed to every RecentFunctionDbHelper created here, in the constructor and again in
	 * makeItemList if the helper is null.
	 */
	private static final int RECENT_FUNCTION_DB_VERSION = 1;  
	/**
	 * One entry per category index (eAll..eInformation), filled lazily by initFunctionList.
	 */
	private FunctionList[] m_oOriginFunctionList = null;
	protected String[] m_strAutoFormulaArray;
	
	private final UxDocViewerBase m_oActivity;

	
	private View m_oView = null;
	private View mAnchor = null;
	private int mPosition = 0;
	
	private TextView m_oTextView;
	/**
	 * Length of the current search text; the adapter reads it to decide how many leading
	 * characters of each name to highlight, and 0 means plain text.
	 */
	private int m_nCurrentTextSize = 0;
	
	private ImageButton m_oEditCancel;
	
	private ArrayList<FunctionListItem> m_oItems;
	
	private FunctionListAdapter m_oAdapter;
	
	private int m_nCurrentCategory = 0;
	
	/**
	 * Sizes the per-category arrays of lists, search fields and list views, so it must stay one
	 * greater than the largest category index below.
	 */
	private static final int eMaximumCategoryCount	= 11;
	
	/**
	 * Category indices, used both as tab ids passed to onTabChanged and as array slots.
	 */
	private static final int eAll			= 0;
	private static final int eRecent		= 1;
	private static final int eFinancial		= 2;
	private static final int eMath			= 3;
	private static final int eDateTime		= 4;
	private static final int eStatistical	= 5;
	private static final int eLookup		= 6;
	private static final int eDatabase		= 7;
	private static final int eText			= 8;
	private static final int eLogical		= 9;
	private static final int eInformation	= 10;
	
	
	/**
	 * Indexed by category, but every slot is found with the same view id in the one inflated
	 * layout, so all slots point at the same widgets.
	 */
	private EditText[] m_oEditText;
	private ListView[] m_oListView;
	
	/**
	 * Holds two parallel arrays from string-array resources, where name i belongs with format i;
	 * the fourth constructor argument is ignored and details stay null.
	 */
	public static class FunctionList {
        String[] m_oFunctionName;
        String[] m_oFunctionComment;
        String[] m_oFunctionDetails;

        public FunctionList(Activity oActivity, int nListNameId, int nListResId, int noListDetailsId) {
        	Resources oRes = oActivity.getResources();
        	m_oFunctionName = oRes.getStringArray(nListNameId);
        	m_oFunctionComment = oRes.getStringArray(nListResId);
        	m_oFunctionDetails = null;
        }

    }
	
	/**
	 * Adapts the list it is given; createTabContent hands it m_oItems itself, so items cleared and
	 * added by makeItemList appear after notifyDataSetChanged.
	 */
	class FunctionListAdapter extends BaseAdapter {
		Context m_oContext;
		int m_nItemLayoutId;
		ArrayList<FunctionListItem> m_arrItems;
		LayoutInflater inflater;
		TextView m_oFunctionName;
		TextView m_oFunctionFormat;
		
		public FunctionListAdapter(Context oContext, int nResId, ArrayList<FunctionListItem> arrItems) {
			super();
			m_oContext 			= oContext;
			m_arrItems			= arrItems;
			inflater 			= (LayoutInflater)m_oContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			m_nItemLayoutId 	= nResId;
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
			View v = null;
			// Reuses a recycled row view when the list offers one, inflating a new row only
			// otherwise.
			if (convertView != null) {
				v = convertView;
			} else {
				v = inflater.inflate(m_nItemLayoutId, parent, false);
			}
			
			FunctionListItem oItem = (FunctionListItem)getItem(position);
			
			m_oFunctionName = (TextView)v.findViewById(R.id.textview_for_function_name);
			m_oFunctionFormat = (TextView)v.findViewById(R.id.textview_for_function_format);
			
			String oStr = oItem.getFunctionName();
	
			// highlight the part matching the search text
			if(m_nCurrentTextSize > 0) {
				m_oFunctionName.setText("");
				
				SpannableStringBuilder oSpannableStr = new SpannableStringBuilder(oStr);
				// highlight the typed prefix
				oSpannableStr.setSpan(new ForegroundColorSpan(m_oActivity.getResources().getColor(R.color.sheet_fx_point_color)), 0, m_nCurrentTextSize, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				// font style to Bold
				oSpannableStr.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, m_nCurrentTextSize, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				
				m_oFunctionName.append(oSpannableStr);
			} else {
				m_oFunctionName.setText(oStr);
			}
			
			m_oFunctionFormat.setText(oItem.getFunctionFormat());
			
            return v;
		}

	}
	
	class FunctionListItem {
		private final String m_strFunctionName;
		private final String m_strFunctionFormat;
		
		private boolean m_bShowDetails;
		private final String m_strFunctionDetails;
		
		/**
		 * Defaults to false and is never set in this class; onItemClick ignores items where it is
		 * true.
		 */
		private boolean m_bEmptyItem;
		
		
		public FunctionListItem(String oFunctionName, String oFunctionFormat, String oFunctionDetails) {
			m_strFunctionName = oFunctionName;
			m_strFunctionFormat = oFunctionFormat;
			
			m_bShowDetails = false;
			
			m_strFunctionDetails = oFunctionDetails;
			
		}


		public boolean isShowFunctionDetails() {
			return m_bShowDetails ;
		}

		public void showFunctionDetails(boolean bShow) {
			m_bShowDetails = bShow;
		}

		public boolean isEmptyItem() {
			return m_bEmptyItem ;
		}
		
		public void setEmptyItem(boolean bEmpty) {
			m_bEmptyItem = bEmpty;
		}

		public String getFunctionName() {
			return m_strFunctionName;
		}

		public String getFunctionFormat() {
			return m_strFunctionFormat;
		}

		public String getFunctionDetails() {
			return m_strFunctionDetails;
		}
	}
	
	private RecentFunctionDbHelper m_oDbHelper;
	
	public UiFunctionsContentDialog(UxDocViewerBase oActivity, int nPosition, View oAnchor) {
		m_oActivity = oActivity;
		
		mPosition = nPosition;
		mAnchor = oAnchor;
		
		if (m_oDbHelper == null) {
			m_oDbHelper = new RecentFunctionDbHelper(m_oActivity, null, RECENT_FUNCTION_DB_VERSION);
		}
	}

	/**
	 * Must run before show or any list building, because it allocates the per-category arrays that
	 * createTabContent and makeItemList index.
	 */
	public void createView(int nMenuId) {
		
		// Inflate the content view
		m_oView = LayoutInflater.from(m_oActivity).inflate(R.layout.tabcontent_sheet_functions, null);
		setContentView(m_oView);
	
		// Set the platform-dependent popup window sizes
		setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	
		// Set the background
		setBackgroundDrawable(m_oActivity.getResources().getDrawable(R.drawable.popup_bg_white));
	
		// Enable focus and touch events in the popup
		setFocusable(true);
		setTouchable(true);
		// Outside touches are enabled together with focus, so a tap outside the popup can close
		// it.
		setOutsideTouchable(true);	
		
		m_oEditText = new EditText[eMaximumCategoryCount];
		m_oListView = new ListView[eMaximumCategoryCount];
		
		onTabChanged(nMenuId);
	}
	
	/**
	 * Idempotent: a slot is loaded from resources only while it is null, so later tab changes
	 * reuse the lists already read.
	 */
	public void initFunctionList() {
		/////////////////////////////////////////// Init Categories

		if(m_oOriginFunctionList == null) {
			m_oOriginFunctionList			= new FunctionList[eMaximumCategoryCount];
		}
		
		if(m_oOriginFunctionList[eAll] == null) {
			m_oOriginFunctionList[eAll]			= new FunctionList(m_oActivity, R.array.function_all, R.array.function_all_format, 0);					// All
		}
		
		if(m_oOriginFunctionList[eRecent] == null) {
			m_oOriginFunctionList[eRecent]		= new FunctionList(m_oActivity, R.array.function_recent, R.array.function_recent_format, 0);							// Recent
		}

		if(m_oOriginFunctionList[eFinancial] == null) {
			m_oOriginFunctionList[eFinancial]	= new FunctionList(m_oActivity, R.array.function_financial, R.array.function_financial_format, 0);			// Financial
		}
		
		if(m_oOriginFunctionList[eMath] == null) {
			m_oOriginFunctionList[eMath]			= new FunctionList(m_oActivity, R.array.function_math, R.array.function_math_format, 0);								// Math
		}
		
		if(m_oOriginFunctionList[eDateTime] == null) {
			m_oOriginFunctionList[eDateTime]		= new FunctionList(m_oActivity, R.array.function_datetime, R.array.function_datetime_format, 0);						// Date & Time
		}
		
		if(m_oOriginFunctionList[eStatistical] == null) {
			m_oOriginFunctionList[eStatistical]	= new FunctionList(m_oActivity, R.array.function_statistical, R.array.function_statistical_format, 0);								// Statistical
		}
		
		if(m_oOriginFunctionList[eLookup] == null) {
			m_oOriginFunctionList[eLookup]			= new FunctionList(m_oActivity, R.array.function_lookup, R.array.function_lookup_format, 0);					// Lookup & Reference
		}
		
		if(m_oOriginFunctionList[eDatabase] == null) {
			m_oOriginFunctionList[eDatabase]		= new FunctionList(m_oActivity, R.array.function_database, R.array.function_database_format, 0);								// Database
		}
		
		if(m_oOriginFunctionList[eText] == null) {
			m_oOriginFunctionList[eText]			= new FunctionList(m_oActivity, R.array.function_text, R.array.function_text_format, 0);										// Text
		}
		
		if(m_oOriginFunctionList[eLogical] == null) {
			m_oOriginFunctionList[eLogical]		= new FunctionList(m_oActivity, R.array.function_logical, R.array.function_logical_format, 0);							// Logical
		}
		
		if(m_oOriginFunctionList[eInformation] == null) {
			m_oOriginFunctionList[eInformation]	= new FunctionList(m_oActivity, R.array.function_information, R.array.function_information_format, 0); 											// Information
		}
	}
	
	/**
	 * Both getters return the All category arrays, or null until initFunctionList has run.
	 */
	public String[] getFunctionNameList(){
		if(m_oOriginFunctionList == null || m_oOriginFunctionList[eAll] == null){
			return null;
		}
		return m_oOriginFunctionList[eAll].m_oFunctionName;
	}
	public String[] getFunctionFormatList(){
		if(m_oOriginFunctionList == null || m_oOriginFunctionList[eAll] == null){
			return null;
		}
		return m_oOriginFunctionList[eAll].m_oFunctionComment;
	}
	
	/**
	 * Rebuilds m_oItems for one category from the text in that category's search field, then shows
	 * the no-result label if nothing matched.
	 */
	public void makeItemList(int nMenuId) {
		m_oTextView.setVisibility(View.GONE);
		if (m_oItems != null) {
			m_oItems.clear();
		}
		
		String oEditString = m_oEditText[nMenuId].getText().toString();
		// Stored before the text may be shortened, so the adapter highlights the full typed
		// length.
		m_nCurrentTextSize = oEditString.length();
		
		if (m_nCurrentTextSize > 30) {
			oEditString = oEditString.substring(0, m_nCurrentTextSize - 1);
		}
		
		boolean bIsModified = false;

		// The Recent category reads the database first and falls back to its resource list only
		// when the cursor is null or has no rows.
		if (nMenuId == eRecent) {
			if (m_oDbHelper == null) {
				m_oDbHelper = new RecentFunctionDbHelper(m_oActivity, null, RECENT_FUNCTION_DB_VERSION);
			}
			
			Cursor oCursor = m_oDbHelper.getFunctionListCursor();
			
			if (oCursor == null || oCursor.getCount() <= 0) {
				bIsModified = false;
				if (oCursor != null) {
					oCursor.close();
				}
			} else {
				bIsModified = true;
				// Walking from the last row backwards with moveToPrevious lists rows in reverse of
				// the cursor order, which the inline comment calls newest first.
				oCursor.moveToLast(); // sort newly added order
				
				do {
					String oName = oCursor.getString(oCursor.getColumnIndex("name"));
					
					// Case-insensitive prefix match; an empty search string matches every name,
					// because indexOf("") returns 0.
					if (oName.toLowerCase().indexOf(oEditString.toLowerCase()) == 0) {
						String oFormat = oCursor.getString(oCursor.getColumnIndex("format"));
						m_oItems.add(new FunctionListItem(oName, oFormat, null));
					}
					
				} while (oCursor.moveToPrevious()); // reverse order
				
				oCursor.close();
			}
		}
		
		// Reached for every category other than Recent, and for Recent when the database gave no
		// rows.
		if (bIsModified == false) {
			for (int i = 0; i < m_oOriginFunctionList[nMenuId].m_oFunctionName.length; ++i) {
				if (m_oOriginFunctionList[nMenuId].m_oFunctionName[i].toLowerCase().indexOf(oEditString.toLowerCase()) == 0) {
					m_oItems.add(new FunctionListItem(m_oOriginFunctionList[nMenuId].m_oFunctionName[i], m_oOriginFunctionList[nMenuId].m_oFunctionComment[i], null));
				}
			}
		}
		
		if(this.m_oItems != null && this.m_oItems.size() == 0) {
			m_oTextView.setVisibility(View.VISIBLE);
		}
		
		// Re-binds the adapter only when a list already has one; during the first createTabContent
		// call makeItemList runs before setAdapter, so this step is skipped there.
		if(m_oListView[nMenuId] != null && m_oListView[nMenuId].getAdapter() != null) {
			m_oListView[nMenuId].setAdapter(m_oAdapter);
			((BaseAdapter)m_oListView[nMenuId].getAdapter()).notifyDataSetChanged();	
		}

	}

	/**
	 * The popup opens below mAnchor only when the flag is true; otherwise the call does nothing.
	 */
	public void show(boolean bRealOpDescription) {

		if(bRealOpDescription)
			this.showAsDropDown(mAnchor);
	}

	/**
	 * Clearing the search text fires the text watcher if the field held text, which re-filters the
	 * list and hides the cancel button; the cast requires the activity to be a SheetEditActivity.
	 */
	public void onTabChanged(int nMenuId) {
		this.createTabContent(nMenuId);
		m_nCurrentCategory = nMenuId;
		m_oEditText[m_nCurrentCategory].setText("");
		((SheetEditActivity)m_oActivity).hideSheetKeypad();
	}

	public void createTabContent(int nMenuId) {

		m_nCurrentCategory = nMenuId;
		
		// The field is looked up again on every tab change and then indexed by the requested
		// category.
		m_oEditText[nMenuId] = (EditText) m_oView.findViewById(R.id.edittext_for_search);
		
		m_oEditCancel = (ImageButton) m_oView.findViewById(R.id.edittext_for_cancel);
		// Clears the search of whichever category is current when clicked, not the one active when
		// the listener was attached.
		m_oEditCancel.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				m_oEditText[m_nCurrentCategory].setText("");
				
			}
		});

		TypedArray oTypedArray = m_oActivity.obtainStyledAttributes(com.sysafen.viewer.document.excelviewer.pdf.pdfeditor.R.styleable.buttonDrawable); 
		oTypedArray.recycle();
		

		// Each edit re-filters m_nCurrentCategory and shows the cancel button only while the field
		// is non-empty.
		m_oEditText[nMenuId].addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if(s == null) {
					return;
				}
				makeItemList(m_nCurrentCategory);
				if(s.length() == 0) {
					showEditCancel(false);
				} else {
					showEditCancel(true);
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {}
			@Override
			public void afterTextChanged(Editable s) {}
		});

		m_oListView[nMenuId] = (ListView) m_oView.findViewById(R.id.listview_function_list);
		m_oTextView = (TextView) m_oView.findViewById(R.id.function_no_search_result);
		// A new item list for each tab; the adapter created below wraps this same instance.
		m_oItems = new ArrayList<UiFunctionsContentDialog.FunctionListItem>();
		
		initFunctionList();
		
		makeItemList(m_nCurrentCategory);

		// Created only after makeItemList has filled m_oItems, so the first bind already shows the
		// filtered list.
		m_oAdapter = new FunctionListAdapter(m_oActivity, R.layout.sheet_functions_list_item, m_oItems);

		m_oListView[nMenuId].setAdapter(m_oAdapter);
		m_oListView[nMenuId].setOnItemClickListener(this);

	}

	private void showEditCancel(boolean bShow) {
		if(m_oEditCancel == null) {
			return;
		}
		if(bShow) {
			m_oEditCancel.setVisibility(View.VISIBLE);
		} else {
			m_oEditCancel.setVisibility(View.GONE);
		}
	}

	/**
	 * Inserts the clicked function into the formula bar; an empty item or a negative position
	 * returns with the popup still open.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) 
	{	
			if(m_oItems == null) {
				return;
			}

			if(position < 0) {
				return;
			}

			try {
				// A position past the end throws IndexOutOfBoundsException, which is caught below,
				// so the popup is still dismissed.
				FunctionListItem oItem = m_oItems.get(position);

				if(oItem.isEmptyItem()) {
					return;
				}
				
				UiFormulaEditText oEditText = ((SheetEditActivity)m_oActivity).getFormulaEditText();
				if(oEditText.isFocused() == false) {
					oEditText.requestFocus();
				}
				// The formula field is focused and emptied before the function text is sent, so
				// that text replaces any previous formula.
				oEditText.setText("");

				String oName = oItem.getFunctionName();
				String oFormat = oItem.getFunctionFormat();
				String oDetails = oItem.getFunctionDetails();
				
				if (m_oDbHelper != null) {
					// Stores name, format and details in the recent-function database that the
					// Recent category reads.
					m_oDbHelper.InsertFavorite(oName, oFormat, oDetails);
				}

				// For example, the item "SUM" gives "=SUM(", leaving the bracket open for
				// arguments.
				String oStr = "=" + oName + "(";
				
				Handler oMsgHandler = m_oActivity.m_oHandler;
				String oStrKey = "szName";
				int nValue = 500;
				
				// insert the function text into the formula bar
				EditorUtil.sendUserMessageDelayed(oMsgHandler,
						-516, oStrKey, oStr, nValue);
				
				// Shows the sheet keypad 500 milliseconds later on the current thread's looper,
				// after the popup has been dismissed.
				Handler h = new Handler();
				h.postDelayed(new Runnable() {
					@Override
					public void run() {
						((SheetEditActivity)m_oActivity).showSheetKeypad();
					}
				}, 500);
				
			}
			catch(IndexOutOfBoundsException e)
			{

			} catch (Throwable e) {
				throw e;
			}
			// Runs after a successful insert and after a caught out-of-range position, but not
			// after the early returns above.
			dismiss();
	}

	/**
	 * Required by UiUnitView.OnCommandListener; commands are ignored here.
	 */
	@Override
	public void onCommand(UiUnitView unitView, UiEnum.EUnitCommand command, Object... params)
	{
	}
	
	/**
	 * Maps an auto-formula index to the type code passed to the core engine; for example, index 1
	 * gives type 3 and index 3 gives type 1, while any index outside 0 to 4 is only logged.
	 */
	public void commitAutoFormula(int nAutoFormulaIdx)
	{
		int nFormulaType;
		
		switch(nAutoFormulaIdx)
		{
			case 0: nFormulaType = 0; break;
			case 1:	nFormulaType = 3; break;
			case 2:	nFormulaType = 4; break;
			case 3:	nFormulaType = 1; break;
			case 4: nFormulaType = 2; break;
			default: nFormulaType = -1; break;
		}
		
		if(nFormulaType >= 0)
		{
			CoCoreFunctionInterface.getInstance().setAutoFormula(nFormulaType);
		}
		else
		{
			CoLog.e(LOG_CAT_TAG, "setAutoFormula: unhandled functionNum(" + nFormulaType + ")");
		}
	}
	
}
