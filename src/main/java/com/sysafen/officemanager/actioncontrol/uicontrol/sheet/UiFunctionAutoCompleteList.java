/*
 * Shows a popup list of spreadsheet functions whose names start with what the user is typing, and
 * inserts the chosen function into the formula editor. The constructor loads parallel arrays of
 * function names and display formats once. createView must run first: it inflates the popup,
 * attaches it to the activity's holder layout, and fills the shared item list through
 * makeFileList. updateListData then refilters and resizes it as typing continues. A click, or
 * Enter from onKey, commits the focused item through onItemClick, which rewrites the formula text
 * and hides the popup.
 */
package com.sysafen.officemanager.actioncontrol.uicontrol.sheet;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.testexportsdk.R;
import com.privenex.util.EditorUtil;
import com.sysafen.officemanager.excel.FunctionUtil;
import com.sysafen.officemanager.excel.SheetEditActivity;

import java.util.ArrayList;

public class UiFunctionAutoCompleteList implements View.OnKeyListener, AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {
	
	/**
	 * Owning activity; supplies resources, the formula EditText and the handler used for delayed
	 * insertion.
	 */
	private SheetEditActivity m_oActivity;
	private View m_oView;
	private ListView m_oListView;
	RelativeLayout m_oRelativeLayout;
	
	private FunctionListAdapter m_oAdapter;
	/**
	 * The list the adapter holds; makeFileList clears and refills this same list in place, so the
	 * adapter sees new contents once notified.
	 */
	private ArrayList<FunctionListItem> m_oItems;
	
	/**
	 * Names and formats are read with the same index, so entry i of each array describes the same
	 * function.
	 */
	private String[] m_arrFuncName;
	private String[] m_arrFuncFormat;
	
	/**
	 * Row last reported by onItemSelected, or -1 when nothing is selected; onKey commits this row
	 * on Enter.
	 */
	private int m_nFocusedPosition = -1;
	
	public UiFunctionAutoCompleteList(SheetEditActivity activity) {
		m_oActivity = activity;
		
		Resources oResource = (Resources)m_oActivity.getResources();
		m_arrFuncName = oResource.getStringArray(com.officedocument.word.docx.document.viewer.R.array.function_all);
		m_arrFuncFormat = oResource.getStringArray(com.officedocument.word.docx.document.viewer.R.array.function_all_format);
		
		m_oItems = new ArrayList<FunctionListItem>();
	}
	
	/**
	 * The popup is added to the layout even when no function matches, so the caller should check
	 * the returned flag before showing it.
	 */
	public boolean createView(Rect rect, String strFunc) {
		m_oRelativeLayout = (RelativeLayout)m_oActivity.findViewById(com.officedocument.word.docx.document.viewer.R.id.holder_layout_word_document_view);
		
		LayoutInflater oInflater = (LayoutInflater)m_oActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		m_oView = oInflater.inflate(com.officedocument.word.docx.document.viewer.R.layout.popup_function_auto_complete, null);
		m_oView.setBackgroundResource(com.officedocument.word.docx.document.viewer.R.drawable.material_shadow_no_top_padding);	
		FrameLayout holder = (FrameLayout)m_oView.findViewById(com.officedocument.word.docx.document.viewer.R.id.holder_function_auto_list);
		
		// create List and add child to given parent
		m_oListView = new ListView(m_oActivity);
		m_oListView.setBackgroundColor(Color.TRANSPARENT);
		
		// create List data
		m_oItems = new ArrayList<FunctionListItem>();
		
		// The adapter is not attached yet, so this call only fills m_oItems and skips
		// notifyDataSetChanged.
		boolean bCreated = makeFileList(strFunc);
		m_oAdapter = new FunctionListAdapter(m_oActivity, com.officedocument.word.docx.document.viewer.R.layout.sheet_auto_complete_func_listitem, m_oItems);
		m_oListView.setAdapter(m_oAdapter);
		m_oListView.setDividerHeight(0);
		m_oListView.setOnItemClickListener(this);
		m_oListView.setBackgroundColor(Color.WHITE);
		
		LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		holder.addView(m_oListView, 0, layout);
		
		// Width is measured after the items and adapter exist, so it fits the widest matching
		// format rather than the minimum.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(getItemMaxWidth(), ViewGroup.LayoutParams.WRAP_CONTENT );			
		// Subtracting the popup's left padding (its shadow area) lines up the list content with
		// rect.left.
		params.leftMargin = rect.left - m_oView.getPaddingLeft();

		m_oRelativeLayout.addView(m_oView, params);
		
		return bCreated;
	}
	
	/**
	 * Matching is a case-insensitive prefix test: filter "su" keeps "SUM" and "SUMIF" but not
	 * "DSUM", because indexOf must return 0.
	 */
	public boolean makeFileList(String fileNameFilter) {
		if(m_oItems == null)
			return false;
		
		if(m_oItems != null)
			m_oItems.clear();
		
		for(int i = 0; i < m_arrFuncName.length; i++) {
			String strTmp = m_arrFuncName[i];
			
			if(strTmp.toLowerCase().indexOf(fileNameFilter.toLowerCase()) == 0) {
				m_oItems.add(new FunctionListItem(m_arrFuncName[i], m_arrFuncFormat[i]));
			}
		}
		
		if (m_oListView != null && m_oListView.getAdapter() != null)
			((BaseAdapter)m_oListView.getAdapter()).notifyDataSetChanged();
		
		// True when at least one function matched.
		return (m_oItems.size() > 0);
	}
	
	/**
	 * Needs createView to have run, since m_oView is relaid out here. When nothing matches, the
	 * list is left empty and the previous size and position are kept.
	 */
	public boolean updateListData(Rect rect, String fileNameFilter) {
		boolean bCreated = false;
		
		bCreated = makeFileList(fileNameFilter);
		
		if(bCreated == true) {
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(getItemMaxWidth(), ViewGroup.LayoutParams.WRAP_CONTENT );			
			params.leftMargin = rect.left - m_oView.getPaddingLeft();
			
			m_oView.setLayoutParams(params);
		}
		
		return bCreated;
	}
	
	/**
	 * The dimension value is returned only while there are no items or no adapter; otherwise the
	 * result is the widest measured row, which may be smaller than that dimension.
	 */
	private int getItemMaxWidth() {
		int minWidth = (int) m_oActivity.getResources().getDimension(com.officedocument.word.docx.document.viewer.R.dimen.popup_function_list_width);
		
		if (m_oAdapter == null || m_oItems == null || m_oItems.size() == 0) {
			return minWidth;
		}
		
		LayoutInflater inflater = LayoutInflater.from(m_oActivity);
		
		View tmpView = inflater.inflate(com.officedocument.word.docx.document.viewer.R.layout.sheet_auto_complete_func_listitem, null);
		
		TextView textView = (TextView)tmpView.findViewById(com.officedocument.word.docx.document.viewer.R.id.textview_function);
		int margin = textView.getPaddingLeft() + textView.getPaddingRight();
		
		int nMaxWidth = 0;
		
		for (FunctionListItem oItem: m_oItems) {
			// Uses the same "=" plus format text the adapter shows, so the measured width matches
			// a real row.
			textView.setText("=" + oItem.getFunctionFormat());
			
			// measure(0, 0) passes UNSPECIFIED specs, giving the natural single-line width of the
			// text. For example, a measured width of 180 with paddings 12 and 12 yields 204.
			textView.measure(0, 0);
			int tmp = textView.getMeasuredWidth() + margin;
			if (tmp > nMaxWidth)
				nMaxWidth = tmp;
			
		}
		
		return nMaxWidth;
	}
	
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		EditText oFormula = m_oActivity.getFormulaEditText();
		
		if (oFormula == null)
			return;
		
		String strTemp = oFormula.getText().toString();
		String strFunctionFormat;
			
		// A non-empty formula keeps what FunctionUtil.removeLastWord returns and appends the
		// chosen name and "("; an empty one becomes, for example, "=SUM(" when SUM is chosen.
		if(strTemp != null && strTemp.length() > 0) {
			strFunctionFormat = FunctionUtil.removeLastWord(strTemp) + m_oItems.get(position).getFunctionName() + "(";
		} else {
			strFunctionFormat = "=" + m_oItems.get(position).getFunctionName() + "(";
		}
		
		if (oFormula.isFocused()) {
			// clicked in formula, so cursor is in the formula already
			oFormula.setText(strFunctionFormat);
			// Puts the cursor after the "(" so the user can type arguments at once.
			oFormula.setSelection(strFunctionFormat.length());
			oFormula.requestFocus();
		}  else {
			// When the editor lacks focus, the text goes to the activity's handler as a delayed
			// message of 500 ms instead of being set directly.
			EditorUtil.sendUserMessageDelayed(m_oActivity.m_oHandler, -516, "szName", strFunctionFormat, 500);
		}
		show(false);
	}
	
	/**
	 * INVISIBLE rather than GONE keeps the popup's layout space. Does nothing before createView.
	 */
	public void show(boolean visible) {
		if(m_oView == null)
			return;
		
		int nVisible = View.INVISIBLE;
		
		if( visible ) {
			nVisible = View.VISIBLE;
		}
		
		m_oView.setVisibility( nVisible );
	}
	
	public boolean isVisible() {
		if(m_oView != null )
			return (m_oView.getVisibility() == View.VISIBLE);
		
		return false;
	}
	
	/**
	 * Needs createView to have run first, since m_oListView is created there.
	 */
	public void setFocus() {
		m_oListView.requestFocus();
	}

	@Override
	public boolean onKey(View view, int keyCode, KeyEvent event) {
		// Only key presses are handled; key releases fall through with false so other listeners
		// still see them.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			// Moving up from the first row hands focus back to the formula editor instead of
			// leaving the list.
			if (keyCode == KeyEvent.KEYCODE_DPAD_UP && m_nFocusedPosition == 0) {
				EditText oFormula = m_oActivity.getFormulaEditText();
				oFormula.requestFocus();
				return true;
			}
			else if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER) {
				onItemClick(m_oListView, view, m_nFocusedPosition, 0);
				return true;
			}
		}
		
		return false;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		m_nFocusedPosition = position;
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		m_nFocusedPosition = -1;
	}

	/**
	 * Pairs the name inserted into the formula with the format text shown in the list.
	 */
	class FunctionListItem {
		private String m_strFunctionName;
		private String m_strFunctionFormat;

		public FunctionListItem(String name, String format) {
			m_strFunctionName = name;
			m_strFunctionFormat = format;
		}

		public String getFunctionName() {
			return m_strFunctionName;
		}
		
		public String getFunctionFormat() {
			return m_strFunctionFormat;
		}

	}
	
	class FunctionListAdapter extends BaseAdapter {

		Context m_oContext;
		ArrayList<FunctionListItem> m_arrItems;
		LayoutInflater inflater;
		TextView m_oFunction;
		int m_nItemLayoutId;

		public FunctionListAdapter(Context context, int itemLayoutId, ArrayList<FunctionListItem> list) {
			m_oContext = context;
			m_arrItems = list;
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
			// Row position doubles as the id, since rows are rebuilt on every filter.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
		
			View itemView;
			
			// Recycled rows are reused, so every visibility below is set explicitly and leaves no
			// state from an earlier position.
			if(convertView == null) {
				itemView = inflater.inflate(m_nItemLayoutId, parent, false);
			}
			else {
				itemView = convertView;
			}
			
			// Set data to each item of list
			FunctionListItem item = (FunctionListItem)getItem(position); 
			{
				m_oFunction = (TextView)itemView.findViewById(com.officedocument.word.docx.document.viewer.R.id.textview_function);
				m_oFunction.setText("=" + item.getFunctionFormat());
				
				View topPadding = (View)itemView.findViewById(com.officedocument.word.docx.document.viewer.R.id.top_padding);
				View bottomPadding = (View)itemView.findViewById(com.officedocument.word.docx.document.viewer.R.id.bottom_padding);
				
				// Edge spacers appear only at the list's top and bottom: a single row shows both,
				// the first row only the top one, the last row only the bottom one.
				if (position == 0 && getCount() == 1) { // first item and last item, only one item in the list
					topPadding.setVisibility(View.VISIBLE);
					bottomPadding.setVisibility(View.VISIBLE);
				} else if (position == 0) { // first item
					topPadding.setVisibility(View.VISIBLE);
					bottomPadding.setVisibility(View.GONE);
				}else if (position == getCount() - 1) { // last item
					topPadding.setVisibility(View.GONE);
					bottomPadding.setVisibility(View.VISIBLE);
				} else { // middle item
					topPadding.setVisibility(View.GONE);
					bottomPadding.setVisibility(View.GONE);
				}
			}
			
			return itemView;
		}
	}

}
