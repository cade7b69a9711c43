/*
 * Popup list for switching slide text to one of two stacked vertical directions. onCreateView
 * reads the current text flow from the core interface and checks the row whose action code equals
 * it. Choosing a row sends that code back through setTextFlow and closes the navigation popup.
 */
package com.sysafen.officemanager.actioncontrol.fragment.slide;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.sysafen.officemanager.actioncontrol.fragment.UiCommonBaseFragment;
import com.sysafen.officemanager.actioncontrol.fragment.UiNavigationController;
import com.sysafen.officemanager.actioncontrol.uiunit.UiEnum;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnitView;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnit_ListControl;
import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;
import java.util.List;

public class UiSlideVerticalTextDirectionFragment extends UiCommonBaseFragment implements UiUnitView.OnCommandListener 
{
	private View mRootView = null;

	/**
	 * Each row holds a label, an icon, the text-flow code and a tag of -1 for the list item.
	 */
	private final int[][] mVerticalTextMenu = new int[][] 
	{
		{ R.string.string_text_direction_stacked_rtl, R.drawable.p7_rb_ico_textdirectionvertleft,	VerticalTextDirectionMenuItem.VERTICAL_RTL,	-1 },
		{ R.string.string_text_direction_stacked_ltr, R.drawable.p7_rb_ico_textdirectionvertright,	VerticalTextDirectionMenuItem.VERTICAL_LTR,	-1 },
	};

	private int[][] mMenuArray = mVerticalTextMenu;

	private List<UiUnit_ListControl.Item> mMenuItems;
	private UiUnit_ListControl m_oListControl;
	private CoCoreFunctionInterface mCoreInterface;

	public static UiSlideVerticalTextDirectionFragment newInstance() 
	{
		return new UiSlideVerticalTextDirectionFragment();
	}

	@SuppressWarnings("deprecation")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		mCoreInterface = CoCoreFunctionInterface.getInstance();
		mMenuItems = new ArrayList<UiUnit_ListControl.Item>();
		
		// Read once per view creation, so the checked row reflects the flow at the time the panel
		// opens.
		int currentAlign = mCoreInterface.getTextFlow();

		int length = mMenuArray.length;
		for (int i = 0; i < length; i++) 
		{
			VerticalTextDirectionMenuItem item = new VerticalTextDirectionMenuItem(getResources().getString(mMenuArray[i][0]), mMenuArray[i][1], mMenuArray[i][2], mMenuArray[i][3]);

			// A match checks that row, so a flow of 5 checks the first row; a flow that is neither
			// 5 nor 6 leaves both rows unchecked.
			if (currentAlign == mMenuArray[i][2]) 
			{
				item.setChecked(true);
			} 
			else 
			{
				item.setChecked(false);
			}

			mMenuItems.add(item);
		}
		
		m_oListControl = new UiUnit_ListControl(getActivity(), R.layout.frame_listcontrol_commonfragment_listitem, mMenuItems);
		m_oListControl.setEvent(UiEnum.EUnitEvent.eUE_ItemSelected, UiEnum.EUnitCommand.eUC_ItemSelect);

		m_oListControl.registerCommandListener(this);

		mRootView = inflater.inflate(R.layout.frame_common_fragment_container_layout, container, false);

		LinearLayout container2 = (LinearLayout) mRootView.findViewById(R.id.fragment_container);
		container2.addView(m_oListControl.getNativeView());
		
		return mRootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) 
	{
		super.onActivityCreated(savedInstanceState);
	}

	public static class VerticalTextDirectionMenuItem extends UiUnit_ListControl.Item 
	{
		protected int mWhatToDo;

		/**
		 * These codes match the values given to setTextFlow and compared with getTextFlow.
		 */
		public static final int VERTICAL_RTL = 5;
		public static final int VERTICAL_LTR = 6;

		public VerticalTextDirectionMenuItem(String label, int drawableRes, int whatToDo, int tag) 
		{
			super(label, drawableRes, tag);
			// Checked rows show the color-check drawable.
			setCheckedResource(R.drawable.p7_pop_ico_colorcheck);
			mWhatToDo = whatToDo;
		}

		public int getWhatToDo() 
		{
			return mWhatToDo;
		}
	}

	@Override
	public void onCommand(UiUnitView rUnit, UiEnum.EUnitCommand eCmd, Object... args) 
	{
		switch (eCmd) 
		{
			case eUC_ItemSelect:
			{
				// args[0] is the selected position, which indexes mMenuItems in row order.
				int nPos = (Integer) args[0];
				UiUnit_ListControl.Item rItem = mMenuItems.get(nPos);

				int mSelectedItemTag = ((VerticalTextDirectionMenuItem) rItem).getWhatToDo();
				onRunSelectedItemFuction(mSelectedItemTag);
				break;
			}
		}

	}

	public void onRunSelectedItemFuction(int whatTodo) 
	{
		// Unknown codes change nothing, but the popup still closes.
		switch (whatTodo) 
		{
			case VerticalTextDirectionMenuItem.VERTICAL_RTL:
				mCoreInterface.setTextFlow(5);
				break;
			case VerticalTextDirectionMenuItem.VERTICAL_LTR:
				mCoreInterface.setTextFlow(6);
				break;

			default:
				break;
		}
		UiNavigationController.getInstance().dismiss();

	}

	@Override
	public String getTitleString(Activity activity)
	{
		return activity.getString(R.string.string_text_direction_stacked);
	}

	@Override
	protected int getPopupFragmentWidthFromChild() 
	{
		// Width wraps the list content instead of taking a fixed value.
		return ViewGroup.LayoutParams.WRAP_CONTENT;
	}
}
