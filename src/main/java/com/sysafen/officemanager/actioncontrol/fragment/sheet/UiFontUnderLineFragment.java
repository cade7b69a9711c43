/*
 * Shows a popup list with two toggle entries, single underline and double underline, and applies
 * the tapped one through the core engine. onCreateView builds the items and the list control, then
 * marks the active entry with updateUI. A tap goes from onCommand to onRunSelectedItemFuction.
 * Both methods ask the current activity's object handler for the object type. For types 1, 11 and
 * 12 they read the underline state from the sheet format info; for other types they read the
 * core's underline style code. After a change the method refreshes the ribbon and closes the
 * popup.
 */
package com.sysafen.officemanager.actioncontrol.fragment.sheet;

import android.app.Activity;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.office.common.UxDocViewerBase;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.sysafen.officemanager.actioncontrol.fragment.UiCommonBaseFragment;
import com.sysafen.officemanager.actioncontrol.fragment.UiNavigationController;
import com.sysafen.officemanager.actioncontrol.uiunit.UiEnum;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnitView;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnit_ListControl;
import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;
import java.util.List;

public class UiFontUnderLineFragment extends UiCommonBaseFragment implements UiUnitView.OnCommandListener {

	private static final int NONE = 0;
	private static final int SINGLE = 1;
	private static final int DOUBLE = 2;
	/**
	 * Maps a menu constant to a core underline style code: NONE→0, SINGLE→1, DOUBLE→3. The 3
	 * matches the style value that the double-underline checks compare against.
	 */
	private static final SparseArray<Integer> UNDERLINE_TYPE_MAP = new SparseArray<>();
	private View mView;
	/**
	 * Each row holds a caption string id, an icon drawable id and an item value. Row order sets
	 * the list positions that the switches use: 0 is single and 1 is double.
	 */
	private final int[][] mUnderlineMenu = {
			{R.string.string_word_subtoolbar_fontstyle_underline,R.drawable.p7_rb_ico_underlinecolor,-1},
			{R.string.string_fontstyle_double_underline,R.drawable.p7_rb_ico_underlinedouble,-1},
	};
	private int[][] mMenuArray = mUnderlineMenu;
	static{
		UNDERLINE_TYPE_MAP.put(0, 0);
		UNDERLINE_TYPE_MAP.put(1, 1);
		UNDERLINE_TYPE_MAP.put(2, 3);
	}

	private UiUnit_ListControl m_oListControl;
    private UxDocViewerBase m_oActivity;

    private List<UiUnit_ListControl.Item> mMenuItems;
    private int objectType;

	@Override
	public void onCommand(UiUnitView view, UiEnum.EUnitCommand command,Object... object) {
		switch(command){
		case eUC_ItemSelect:
			// object[0] carries the selected list position and is unboxed to int.
			onRunSelectedItemFuction((int) object[0]);
			break;
		default:
			break;
		}
	}
	@Override
	public String getTitleString(Activity activity) {
		return activity.getString(R.string.string_word_subtoolbar_fontstyle_underline);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mMenuItems = new ArrayList<>();
		for (int i = 0, length = mMenuArray.length; i < length; i++) {
			// Each menu row becomes an UnderLineItem, so every entry shows the same check icon.
			UnderLineItem item = new UnderLineItem(getResources().getString(mMenuArray[i][0]), mMenuArray[i][1],mMenuArray[i][2]);
			mMenuItems.add(item);
		}

        m_oListControl = new UiUnit_ListControl(getActivity(),R.layout.frame_listcontrol_commonfragment_listitem,mMenuItems);
        m_oListControl.setEvent(UiEnum.EUnitEvent.eUE_ItemSelected, UiEnum.EUnitCommand.eUC_ItemSelect);
        m_oListControl.registerCommandListener(this);

        mView = inflater.inflate(R.layout.fragment_frame_spacing, container, false);
        ((LinearLayout)mView.findViewById(R.id.fragment_container)).addView(m_oListControl.getNativeView());

        // updateUI reads the current object type before choosing where the underline state comes
        // from.
        updateUI();

		return mView;
	}

	public void onRunSelectedItemFuction(int position) {

		// The activity is fetched on each tap, and the cast assumes it is a UxDocViewerBase.
		m_oActivity = (UxDocViewerBase) UiNavigationController.getInstance().getActivity();
		objectType =m_oActivity.getObjectHandler().getObjectType();

		// object types 1, 11 and 12 take their underline state from the sheet format info
		if(objectType != 1 && objectType != 12 && objectType != 11){
			switch(position){
			case 0:
				// Toggles the underline. If the current style is 1, tapping single sets 0 and
				// removes it. Any other value, including 3 for double, sets 1.
				int value = CoCoreFunctionInterface.getInstance().getUnderlineStyle();
				if (value == 1)
					CoCoreFunctionInterface.getInstance().setUnderlineStyle(UNDERLINE_TYPE_MAP.get(NONE));
				else
					CoCoreFunctionInterface.getInstance().setUnderlineStyle(UNDERLINE_TYPE_MAP.get(SINGLE));
				break;
			case 1:
				value = CoCoreFunctionInterface.getInstance().getUnderlineStyle();
				if (value == 3)
					CoCoreFunctionInterface.getInstance().setUnderlineStyle(UNDERLINE_TYPE_MAP.get(NONE));
				else
					CoCoreFunctionInterface.getInstance().setUnderlineStyle(UNDERLINE_TYPE_MAP.get(DOUBLE));
				break;
			}
		}else {
			switch(position){
			case 0:
				// In this branch the literal keys 0, 1 and 2 are the same as NONE, SINGLE and
				// DOUBLE. A flag value of 1 means the underline is currently on, so the tap turns
				// it off.
				if (CoCoreFunctionInterface.getInstance().getSheetFormatInfo().bUnderLine == 1)
					CoCoreFunctionInterface.getInstance().setUnderlineStyle(UNDERLINE_TYPE_MAP.get(0));
				else
					CoCoreFunctionInterface.getInstance().setUnderlineStyle(UNDERLINE_TYPE_MAP.get(1));
				break;
			case 1:
				if (CoCoreFunctionInterface.getInstance().getSheetFormatInfo().bDoubleUnderLine == 1)
					CoCoreFunctionInterface.getInstance().setUnderlineStyle(UNDERLINE_TYPE_MAP.get(0));
				else
					CoCoreFunctionInterface.getInstance().setUnderlineStyle(UNDERLINE_TYPE_MAP.get(2));
				break;
			}
		}
		// The ribbon is refreshed before the popup closes so the underline button shows the new
		// state.
		updateRibbonUnitState();
		UiNavigationController.getInstance().dismiss();
	}

    private void updateUI() {
		m_oActivity = (UxDocViewerBase) UiNavigationController.getInstance().getActivity();
		objectType = m_oActivity.getObjectHandler().getObjectType();

		// Here the underline style is a single value, so at most one item is checked. In the sheet
		// branch the else-if lets single win when both flags are set.
		if(objectType != 1 && objectType != 12 && objectType != 11){
			int underlineStyle = CoCoreFunctionInterface.getInstance().getUnderlineStyle();
			if(underlineStyle == 1){
				mMenuItems.get(0).setChecked(true);
			}
			if(underlineStyle == 3){
				mMenuItems.get(1).setChecked(true);
			}
		}else if(CoCoreFunctionInterface.getInstance().getSheetFormatInfo().bUnderLine == 1) {
			mMenuItems.get(0).setChecked(true);
		}else if (CoCoreFunctionInterface.getInstance().getSheetFormatInfo().bDoubleUnderLine == 1) {
			mMenuItems.get(1).setChecked(true);
		}
    }

	@Override
	public boolean isChecked(RibbonCommandEvent event) {
		// The ribbon's checked state depends only on whether the core reports any underline style;
		// the event is not read.
		if (CoCoreFunctionInterface.getInstance().hasUnderlineStyle())
			return true;
		else
			return false;
	}
	@Override
	protected int getPopupFragmentWidthFromChild() {
		return ViewGroup.LayoutParams.WRAP_CONTENT;
	}

	public static class UnderLineItem extends UiUnit_ListControl.Item{
		public UnderLineItem(String _caption, int _resources,int _value) {
			super(_caption, _resources,_value);
			setCheckedResource(R.drawable.p7_pop_ico_colorcheck);
		}
	}
}
