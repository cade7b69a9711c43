/*
 * Builds an expandable grid of insertable symbols, with a "recent" group first and five fixed
 * groups loaded from paired resource arrays of icons and character codes. Tapping a cell sends its
 * code to the document engine and records it in a most-recent-first list of at most six
 * characters, saved in shared preferences as one string. The recent group is then reloaded from
 * preferences and the adapter is refreshed. The recent lists exist only after group 0 has been
 * fetched, so a tap relies on that having happened first. On a spreadsheet screen, a ribbon
 * command first commits any open cell edit and then goes to the base class.
 */
package com.sysafen.officemanager.actioncontrol.fragment.common;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.view.ViewGroup;

import com.privenex.akaribbon.rule.RibbonCommandCategory;
import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.util.DeviceUtil;
import com.sysafen.officemanager.actioncontrol.fragment.UiNavigationController;
import com.sysafen.officemanager.excel.SheetEditActivity;
import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;

public class UiInsertSymbolFragment extends UiBaseExpandableGridViewFragment {

	public static final String TAG = "Insert symbol";
	/**
	 * Upper bound on remembered symbols, applied both when reading the saved string and when
	 * inserting a new one.
	 */
	private static final int RECENT_MAX = 6;

	private static final String PREFERENCE_RECENT_FILE_NAME = "pref_recent";
	private static final String PREFERENCE_RECENT_KEY_STRING = "RECENT_SYMBOL";

	/**
	 * Parallel lists kept the same length and order, newest first: index i of m_RecentResourceId
	 * is the icon for the character at index i of m_Recent. Both are created only in
	 * getRecentItems.
	 */
	private ArrayList<Character> m_Recent;
	private ArrayList<Integer> m_RecentResourceId;

	private ArrayList<GridItem> recentChildContent;

	ArrayList<String> mGroupList;

	@Override
	protected ArrayList<String> getGroupTitleStringList() {
		// Built once and cached. The title order must match the cases in getItemArrayAtIndex,
		// because a group's position is used as that switch index.
		if ( mGroupList == null ) {
			mGroupList = new ArrayList<String>();

			mGroupList.add(selfView.getContext().getString(R.string.string_panel_symbol_recently));
			mGroupList.add(selfView.getContext().getString(R.string.string_punctuation));
			mGroupList.add(selfView.getContext().getString(R.string.string_sheet_contextmenu_format_numbers_currency));
			mGroupList.add(selfView.getContext().getString(R.string.string_panel_style_shape));
			mGroupList.add(selfView.getContext().getString(R.string.string_numbering));
			mGroupList.add(selfView.getContext().getString(R.string.fileTypeEtc));
		}

		return mGroupList;
	}

	@Override
	protected ArrayList<GridItem> getItemArrayAtIndex(int index) {
		ArrayList<GridItem> arrayResIds = null;

		// Index 0 is rebuilt from preferences on each call, indices 1 to 5 are rebuilt from
		// resources on each call, and any other index yields null.
		switch (index) {
			case 0:
				// recent
				arrayResIds = getRecentItems();
				break;
			case 1:
				//symbol
				int SymbolResIds = R.array.symbol_symbol_icons;
				int SymbolWcodes = R.array.symbol_symbol_codes;
				arrayResIds = makeSymbolItemArray(SymbolResIds, SymbolWcodes);
				break;
			case 2:
				//currency
				int currencyResIds = R.array.symbol_currency_icons;
				int currencyWcodes = R.array.symbol_currency_codes;
				arrayResIds = makeSymbolItemArray(currencyResIds, currencyWcodes);
				break;
			case 3:
				//shape
				int chartResIds = R.array.symbol_shape_icons;
				int chartWcodes = R.array.symbol_shape_codes;
				arrayResIds = makeSymbolItemArray(chartResIds, chartWcodes);
				break;
			case 4:
				//Numbering
				int numberingResIds = R.array.symbol_numbering_icons;
				int numberingWcodes = R.array.symbol_numbering_codes;
				arrayResIds = makeSymbolItemArray(numberingResIds, numberingWcodes);
				break;
			case 5:
				//Other
				int etcResIds = R.array.symbol_other_icons;
				int etcWcodes = R.array.symbol_other_codes;
				arrayResIds = makeSymbolItemArray(etcResIds, etcWcodes);
				break;
			default:
				break;
		}
		return arrayResIds;
	}

	private ArrayList<GridItem> getRecentItems() {

		// Fresh lists drop any in-memory state, so preferences are the only source. For example,
		// once a tap has saved "ab", this reload yields two items.
		m_Recent = new ArrayList<Character>(RECENT_MAX);
		m_RecentResourceId = new ArrayList<Integer>(RECENT_MAX);
		recentChildContent = new ArrayList<GridItem>();
		if (readRecent()) {
			int nArraySize = m_Recent.size();

			// Only the first six stored characters become grid items, even if the saved string is
			// longer.
			if (nArraySize > RECENT_MAX) {
				nArraySize = RECENT_MAX;
			}

			for (int i = 0; i < nArraySize; i++) {
				int nRecentResourceId = m_RecentResourceId.get(i);
				char cRecentSymbolChar = m_Recent.get(i);
				SymbolItem item = new SymbolItem(nRecentResourceId, cRecentSymbolChar);

				recentChildContent.add(item);
			}
		}
		return recentChildContent;
	}

	private ArrayList<GridItem> makeSymbolItemArray(int resArray, int symbolCode) {
		ArrayList<GridItem> res = new ArrayList<GridItem>();

		// The icon array sets the loop count, so the code array needs at least as many entries. A
		// missing icon falls back to the transparent color id, and the TypedArray is recycled once
		// the loop ends.
		TypedArray ta = selfView.getContext().getResources().obtainTypedArray(resArray);
		int[] wcodeArray = selfView.getContext().getResources().getIntArray(symbolCode);

		for (int i = 0; i < ta.length(); ++i) {
			int nResourceId = ta.getResourceId(i, android.R.color.transparent);
			int nWcode = wcodeArray[i];
			SymbolItem item = new SymbolItem(nResourceId, nWcode);
			res.add(item);
		}
		ta.recycle();

		return res;
	}

	@Override
	protected int getColumnCount() {
		// grid view column count define
		if (DeviceUtil.isHandSet(getActivity())) {
			switch (getActivity().getResources().getConfiguration().orientation) {
				case Configuration.ORIENTATION_LANDSCAPE:
					return 10;
				case Configuration.ORIENTATION_PORTRAIT:
					return 6;
				default:
					return 6;
			}
		} else {
			return 6;
		}
	}

	@Override
	protected void onGridItemClick(int groupPosition, int childPosition, GridItem item) {
		SymbolItem symbolItem = (SymbolItem) item;
		int symbolCode = symbolItem.symbolId;

		// The insert saves the new recent string before getRecentItems reads it back, so the
		// tapped symbol shows in group 0 right away. Index 0 of allItemList is then replaced and
		// the adapter notified.
		insertSymbolChar(symbolCode);

		// update recentItem
		ArrayList<GridItem> recentItems = getRecentItems();
		allItemList.set(0, recentItems);
		expandableGridAdapter.notifyDataSetChanged();

	}

	@Override
	protected int getPopupFragmentWidthFromChild() {
		return ViewGroup.LayoutParams.MATCH_PARENT;
	}

	private void insertSymbolChar(int wCode) {

		// The code is narrowed to a char because the saved recent string holds one char per
		// symbol.
		insertRecentArray((char) wCode);

		CoCoreFunctionInterface coreinterface = CoCoreFunctionInterface.getInstance();
		coreinterface.insertSymbolChar(wCode);
	}

	private boolean readRecent() {
		Context context = selfView.getContext();
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCE_RECENT_FILE_NAME, Context.MODE_PRIVATE);
		String symbol = preferences.getString(PREFERENCE_RECENT_KEY_STRING, null);

		// If nothing has been saved yet, this returns false and the recent group stays empty.
		if (symbol == null) {
			return false;
		}

		for (int i = 0; i < symbol.length(); i++) {
			m_Recent.add(symbol.charAt(i));
			// Each character's icon is found by searching the fixed groups.
			m_RecentResourceId.add(getWcodeResourceId(symbol.charAt(i)));
		}
		return true;
	}

	private void writeRecent() {
		// An empty list writes nothing, so any earlier saved value is kept.
		if (m_Recent.size() == 0) {
			return;
		}

		String symbol = "";
		for (int i = 0; i < m_Recent.size(); i++) {
			char cChar = m_Recent.get(i);
			symbol += cChar;
		}

		Context context = selfView.getContext();

		SharedPreferences preferences = context.getSharedPreferences(PREFERENCE_RECENT_FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor pref_recent = preferences.edit();
		pref_recent.putString(PREFERENCE_RECENT_KEY_STRING, symbol);
		pref_recent.commit();
	}

	private void insertRecentArray(char recent) {
		// A duplicate is ignored rather than moved to the front: tapping 'b' when the recent list
		// is "ab" leaves it as "ab".
		if (m_Recent.contains(recent))
		{
			return;//already
		}

		// Worked case: with six entries "abcdef", inserting 'g' removes 'f' at index 5 and gives
		// "gabcde".
		if (m_Recent.size() >= RECENT_MAX) {
			m_Recent.remove(RECENT_MAX - 1);
			m_RecentResourceId.remove(RECENT_MAX - 1);
		}
		m_Recent.add(0, recent);
		m_RecentResourceId.add(0, getWcodeResourceId(recent));

		// The whole list is rewritten as one string and committed synchronously, before
		// getRecentItems reads it back.
		writeRecent();
	}

	private int getWcodeResourceId(int wcode) {
		int res = 0;

		// The search starts at group 1 because group 0 would call getRecentItems and replace the
		// lists still being filled. It returns 0 if no fixed group has the code, and each call
		// rebuilds every fixed array from resources.
		for (int i = 1; i < getGroupTitleStringList().size(); i++) {
			ArrayList<GridItem> symbolArray = getItemArrayAtIndex(i);
			for (GridItem item : symbolArray) {
				SymbolItem symbolItem = (SymbolItem) item;
				if (symbolItem.symbolId == wcode) {
					return symbolItem.imageResourceId;
				}
			}
		}

		return res;
	}

	private class SymbolItem extends GridItem {

		/**
		 * Character code sent to the engine on tap and stored as a char in the recent list.
		 */
		private int symbolId;

		public SymbolItem(int imageResourceId, int symbolId) {
			super(imageResourceId, false);
			this.symbolId = symbolId;
		}
	}

	@Override
	public String getTitleString(Activity activity) {
		return activity.getString(R.string.string_panel_symbol);
	}

	@Override
	public boolean execute(RibbonCommandCategory category, RibbonCommandEvent event, Object... params) {
		Activity activity = UiNavigationController.getInstance().getActivity();
		// Only the spreadsheet activity needs a cell edit in progress committed before the base
		// class runs the command.
		if (activity instanceof SheetEditActivity) {
			SheetEditActivity sheetActivity = (SheetEditActivity) UiNavigationController.getInstance().getActivity();
			if (sheetActivity.isEditingCell()) {
				sheetActivity.commitCellEditing(6);
			}
		}

		return super.execute(category, event, params);
	}
}
