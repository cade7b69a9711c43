/*
 * Lets the user pick a new shape from grouped grids and replaces the selected shape with it
 * through the core engine. onCreate reads the document format into fields, and
 * getGroupTitleStringList builds the group titles from them once. The base class then asks
 * getItemArrayAtIndex for each group's cells, which makeShapeItemArrayToFormat fills from paired
 * icon and shape-value resource arrays. A tap reaches onGridItemClick, which calls replaceShape
 * only for the SHAPE_REPLACE command and then closes the panel.
 */
package com.sysafen.officemanager.actioncontrol.fragment.common;

import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.ViewGroup;

import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.office.common.UxDocEditorBase;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.sysafen.officemanager.actioncontrol.fragment.UiNavigationController;
import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;

public class UiReplaceShapeFragment extends UiBaseExpandableGridViewFragment
{
	public static final String TAG = "Insert shape";

	private boolean m_bDocType2003 = false;
	private boolean m_bDocTypeSlide = false;
	private int documentExtensionType;
	private boolean verticalTextBoxExist = false;
	ArrayList< String > mGroupList;

	public UiReplaceShapeFragment()
	{
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// These fields drive both the group titles and the per-group item arrays, so they are
		// filled before super.onCreate runs.
		m_bDocType2003 = CoCoreFunctionInterface.getInstance().isDocType2003();
		documentExtensionType = CoCoreFunctionInterface.getInstance().getDocumentExtType();

	if(CoCoreFunctionInterface.getInstance().convetToEvDocType(documentExtensionType) ==  3){
		verticalTextBoxExist = true;
	}
		super.onCreate(savedInstanceState);
	}

	@Override
	protected ArrayList< String> getGroupTitleStringList()
	{
		// True for 2003-format documents or Word 2007 documents. Such documents get only the first
		// three groups unless the extension type is 3.
		boolean _IsWord = m_bDocType2003 || CoCoreFunctionInterface.getInstance().isWord2007();
		// Built once and cached, so later calls return the same list even if the document state
		// changes.
		if (mGroupList == null) {
			mGroupList = new ArrayList<String>();
			// Extension type 3 gets exactly four groups, matching the four cases for that type in
			// makeShapeItemArrayToFormat.
			if(documentExtensionType == 3){
					mGroupList.add(selfView.getContext().getString(R.string.string_panel_shape_rectangles));
					mGroupList.add(selfView.getContext().getString(R.string.string_panel_shape_basic));
					mGroupList.add(selfView.getContext().getString(R.string.string_panel_shape_arrows));
					mGroupList.add(selfView.getContext().getString(R.string.string_panel_shape_stars));
			}else{
				if( documentExtensionType ==  1 || documentExtensionType ==  19){
					m_bDocTypeSlide = true;
				}

				mGroupList.add(selfView.getContext().getString(R.string.string_panel_shape_rectangles));
				mGroupList.add(selfView.getContext().getString(R.string.string_panel_shape_basic));
				mGroupList.add(selfView.getContext().getString(R.string.string_panel_shape_arrows));

				// Non-Word documents get seven groups, or eight when the activity's doc type is 3.
				// Their order matches the non-2003 switch in makeShapeItemArrayToFormat: for
				// example, index 3 is equations in both places.
				if(!(_IsWord)){
					mGroupList.add(selfView.getContext().getString(R.string.string_panel_shape_equation));
					mGroupList.add(selfView.getContext().getString(R.string.string_panel_shape_flowchart));
					mGroupList.add(selfView.getContext().getString(R.string.string_panel_shape_stars_and_banners));
					mGroupList.add(selfView.getContext().getString(R.string.string_panel_shape_callouts));
					if ( ((UxDocEditorBase)this.getActivity()).getDocType() == 3 ){
						mGroupList.add(selfView.getContext().getString(R.string.string_panel_shape_action));
					}
				}


			}
		}
		return mGroupList;
	}

	@Override
	protected ArrayList<GridItem> getItemArrayAtIndex( int nIndex )
	{
		return makeShapeItemArrayToFormat(documentExtensionType , nIndex);
	}

	@Override
	protected void onGridItemClick( int groupIndex, int itemIndex, GridItem item )
	{
		// A cell that is not a ShapeItem is ignored, and the panel stays open.
		if( item instanceof ShapeItem == false ) {
			return;
		}

		ShapeItem oShapeItem = (ShapeItem)item;
		// mRibbonCommandEvent comes from the base class. With any other command the tap only
		// closes the panel.
		if( mRibbonCommandEvent == RibbonCommandEvent.SHAPE_REPLACE) {
			replaceShape( oShapeItem.shapeEngineValue );
		}

		UiNavigationController.getInstance().dismiss();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	private ArrayList<GridItem> makeShapeItemArrayToFormat( int documentExtensionType, int groupIndex )
	{
		// A group index outside the listed cases falls through to the final return of null.
		if (documentExtensionType == 3) {
			switch (groupIndex) {
				case 0:
					return makeShapeItemArray(R.array.shape_icons,
							R.array.shape_rectangles);
				case 1:
					return makeShapeItemArray(R.array.shape_icons,
							R.array.shape_basic_no_textbox);
				case 2:
					return makeShapeItemArray(R.array.shape_icons,
							R.array.shape_arrows);
				case 3:
					return makeShapeItemArray(R.array.shape_icons,
							R.array.shape_stars);

			}
		} else {
			// The 2003 switch has no equations group, so from index 3 on its groups sit one place
			// lower than in the non-2003 switch.
			if (m_bDocType2003) {
				switch (groupIndex) {
					case 0:
						return makeShapeItemArray(R.array.shape_icons,
								R.array.shape_rectangles);
					case 1:
						return makeShapeItemArray(R.array.shape_icons,
								R.array.shape_basic_no_textbox);
					case 2:
						return makeShapeItemArray(R.array.shape_icons,
								R.array.shape_arrows);
					case 3:
						return makeShapeItemArray(R.array.shape_icons,
								R.array.shape_flowcharts);
					case 4:
						return makeShapeItemArray(R.array.shape_icons,
								R.array.shape_stars);
					case 5:
						return makeShapeItemArray(R.array.shape_icons,
								R.array.shape_callouts);
					case 6:
						return makeShapeItemArray(R.array.shape_icons,
								R.array.shape_actions);

				}
			} else {
				switch (groupIndex) {
					case 0:
						return makeShapeItemArray(R.array.shape_icons,
								R.array.shape_rectangles);
					case 1:
						return makeShapeItemArray(R.array.shape_icons,
								R.array.shape_basic_no_textbox);
					case 2:
						return makeShapeItemArray(R.array.shape_icons,
								R.array.shape_arrows);
					case 3:
						return makeShapeItemArray(R.array.shape_icons,
								R.array.shape_equations);
					case 4:
						return makeShapeItemArray(R.array.shape_icons, R.array.shape_flowcharts);
					case 5:
						return makeShapeItemArray(R.array.shape_icons,
								R.array.shape_stars);
					case 6:
						return makeShapeItemArray(R.array.shape_icons,
								R.array.shape_callouts);
					case 7:
						return makeShapeItemArray(R.array.shape_icons,
								R.array.shape_actions);

				}
			}
		}
		return null;
	}

	private ArrayList<GridItem> makeShapeItemArray(int nResIdArray, int nShapeTypeArray)
	{
		ArrayList<GridItem> oArrayItem = new ArrayList<GridItem>();

		// Icons and engine values are paired by index. The value array must be at least as long as
		// the icon array, or aShapeValue[index] throws ArrayIndexOutOfBoundsException.
		TypedArray oArray = selfView.getContext().getResources().obtainTypedArray(nResIdArray);
		int[] aShapeValue = selfView.getContext().getResources().getIntArray(nShapeTypeArray);

		for (int index = 0; index < oArray.length(); index++) {
			// An entry with no resource falls back to the transparent color.
			int nResID = oArray.getResourceId(index, android.R.color.transparent);
			int value = aShapeValue[index];
			GridItem oItem = new ShapeItem(nResID, value);
			oArrayItem.add(oItem);
		}
		// The TypedArray is recycled once every id has been read; the items keep only the int ids.
		oArray.recycle();
		return oArrayItem;
	}

	private void replaceShape(int _nShapeType ) {
		CoCoreFunctionInterface mCoreInterface = CoCoreFunctionInterface.getInstance();
		mCoreInterface.replaceShape(_nShapeType, true);
	}

	private class ShapeItem extends GridItem
	{
		/**
		 * Engine value passed to replaceShape when this cell is tapped.
		 */
		private int shapeEngineValue;

		public ShapeItem(int resourceId, int shapeEngineValue)
		{
			super(resourceId, false);
			this.shapeEngineValue = shapeEngineValue;
		}
	}

	@Override
	protected int getColumnCount()
	{
		// The grid shows six cells per row.
		return 6;
	}

	@Override
	protected int getPopupFragmentWidthFromChild()
	{
		return ViewGroup.LayoutParams.MATCH_PARENT;
	}


	@Override
	public String getTitleString(Activity act) {
		return act.getString(R.string.string_ribbon_unit_name_shape_replace);
	}

	private static final String PREFERENCE_RECENT_FILE_NAME = "pref_recent";
	private final String PREFERENCE_RECENT_KEY_STRING = "RECENT_SHAPE";
	private static final int RECENT_MAX = 6;
	private final ArrayList<Character> m_Recent = new ArrayList<Character>(RECENT_MAX);
	private final ArrayList<Integer> m_RecentResourceId = new ArrayList<Integer>(RECENT_MAX);

}
