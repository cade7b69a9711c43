/*
 * Shows a paragraph indent popup built from the mIndentMenu rows: an increase entry, a decrease
 * entry, a divider and an option entry. Each row carries a string id, icon, arrow icon and action
 * code. onCommand maps a selected position back to that code, and onRunSelectedItemFuction either
 * calls increaseIndent or decreaseIndent and closes the popup, or pushes
 * UiHomeIndentOptionFragment. update enables the two indent rows from engine state: sheet
 * documents read a bit mask from getIndentAvailable, and other documents check the paragraph's
 * left margin.
 */
package com.sysafen.officemanager.actioncontrol.fragment.common;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.EV;
import com.sysafen.officemanager.actioncontrol.fragment.UiCommonBaseFragment;
import com.sysafen.officemanager.actioncontrol.fragment.UiNavigationController;
import com.sysafen.officemanager.actioncontrol.uiunit.UiEnum;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnitView;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnit_ListControl;
import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;
import java.util.List;

public class UiHomeIndentFragment extends UiCommonBaseFragment implements
		UiUnitView.OnCommandListener {

	private UiUnit_ListControl m_oListControl;
	private List<UiUnit_ListControl.Item> mMenuItems;

	/**
	 * Row layout is {title string, icon, arrow icon, action}, with -1 meaning none; a row without
	 * a title becomes a divider. update relies on the increase row being index 0 and the decrease
	 * row being index 1.
	 */
	private final int[][] mIndentMenu = {
			{R.string.string_panel_paragraph_indent,
					R.drawable.p7_rb_ico_indentout, -1, IndentMenuItem.INDENT_RIGHT},
			{R.string.string_panel_paragraph_indent_out,
					R.drawable.p7_rb_ico_indentin, -1, IndentMenuItem.INDENT_LEFT},
			{-1, -1, -1, -1},
			{R.string.common_home_indent_option, -1,
					R.drawable.p7_pop_ico_listarrow, IndentMenuItem.INDENT_OPTION} };

	ImageButton m_oIndentLeft = null;
	ImageButton m_oIndentRight = null;

	private CoCoreFunctionInterface mCoreInterface = CoCoreFunctionInterface
			.getInstance();
	
	/**
	 * When false, update disables both indent rows whatever the engine state.
	 */
	protected boolean m_bShowIndentUI = true;
	/**
	 * Declared after mIndentMenu, so that array is already initialized when this field takes its
	 * reference.
	 */
	private int[][] mMenuArray = mIndentMenu;

	
    public static UiHomeIndentFragment newInstance() {
    	return new UiHomeIndentFragment();
    }
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		mMenuItems = new ArrayList<UiUnit_ListControl.Item>();
		int length = mMenuArray.length;
		IndentMenuItem menuItem = null;
		for (int i = 0; i < length; ++i) {
			// Resource ids are positive, so a -1 title selects the disabled divider constructor.
			if (mMenuArray[i][0] > 0) {
				menuItem = new IndentMenuItem(getResources()
						.getString(mMenuArray[i][0]), mMenuArray[i][1],
						mMenuArray[i][2], mMenuArray[i][3]);
			} else {
				menuItem = new IndentMenuItem(true);
			}
			mMenuItems.add(menuItem);
		}

		m_oListControl = new UiUnit_ListControl(getActivity(),
				R.layout.frame_listcontrol_commonfragment_listitem, mMenuItems);

		m_oListControl.setEvent(UiEnum.EUnitEvent.eUE_ItemSelected,
				UiEnum.EUnitCommand.eUC_ItemSelect);
		m_oListControl.registerCommandListener(this);

		mRootView = (View) inflater.inflate(
				R.layout.frame_common_fragment_container_layout, container,
				false);
		LinearLayout parentView = (LinearLayout) mRootView
				.findViewById(R.id.fragment_container);
		parentView.addView(m_oListControl.getNativeView());

		// Runs only after mMenuItems is filled, since update indexes its first two items.
		update();
		return mRootView;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Sizes the list view to fit its items once the fragment starts.
		if (m_oListControl != null) {
			m_oListControl.setListViewHeightBasedOnItems(m_oListControl
					.getNativeView());
		}
	}

	@Override
	public String getTitleString(Activity activity) {
		return activity.getString(R.string.string_panel_paragraph_indent);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	private View mRootView = null;

	public static class IndentMenuItem extends UiUnit_ListControl.Item {

		public static final int INDENT_RIGHT = 0;
		public static final int INDENT_LEFT = 1;
		public static final int INDENT_OPTION = 2;

		protected int mWhatToDo = 0;

		public IndentMenuItem(String name, int resImage, int arrowImage, int whatToDo) {
			super(name, resImage, arrowImage);
			mWhatToDo = whatToDo;
		}

		public IndentMenuItem(boolean disabled) {
			super(disabled);
		}
		
		public int getWhatToDo() {
			return mWhatToDo;
		}
	}

	@Override
	public void onCommand(UiUnitView v, UiEnum.EUnitCommand eCmd, Object... objData) {
		switch (eCmd) {

		case eUC_ItemSelect: {
			int n = (Integer) objData[0];
			// Every entry in mMenuItems is an IndentMenuItem, so the cast holds for any position.
			IndentMenuItem indentMenuItem = (IndentMenuItem)mMenuItems.get(n);			
			onRunSelectedItemFuction(indentMenuItem.getWhatToDo());
			break;
		}
		}
	}
	
	public void onRunSelectedItemFuction(int what) {
		switch (what) {
		case IndentMenuItem.INDENT_RIGHT:
			mCoreInterface.increaseIndent();
			UiNavigationController.getInstance().dismiss();
			break;
			
		case IndentMenuItem.INDENT_LEFT:
			mCoreInterface.decreaseIndent();
			UiNavigationController.getInstance().dismiss();
			break;
			
		// The option entry opens the option fragment instead of dismissing the popup.
		case IndentMenuItem.INDENT_OPTION:
			UiNavigationController.getInstance().show(
					UiHomeIndentOptionFragment.newInstance());
			break;
			
		default:
			break;
		}
	}

	private void update() {
		mCoreInterface.getParagraphInfo();
		if (m_bShowIndentUI == false) {
			mMenuItems.get(1).setEnable(false);
			mMenuItems.get(0).setEnable(false);
		} else {
			mMenuItems.get(1).setEnable(isEnableLeft());
			mMenuItems.get(0).setEnable(isEnableRight());
		}
	}

	/**
	 * Sheets enable decrease when bit 1 of the mask is set, e.g. mask 3 (binary 11) enables both
	 * rows and mask 1 only increase. Other documents enable decrease only when the left margin is
	 * positive.
	 */
	boolean isEnableLeft() {
		boolean bEnable = false;
		int docType = CoCoreFunctionInterface.getInstance().getCurrentDocType();
		// 3: sheet document
		if (docType == 3) {
			int mask = mCoreInterface.getIndentAvailable();
			if ((mask & (1 << 1)) == (1 << 1)) {
				bEnable = true;
			}
		} else {
			EV.PARA_DATA oParaData = mCoreInterface.getParagraphInfo();
			if (oParaData.a_LeftMargineValue > 0) {
				bEnable = true;
			}
		}
		return bEnable;
	}

	/**
	 * Non-sheet documents always allow increase; sheets require bit 0 of getIndentAvailable.
	 */
	boolean isEnableRight() {
		boolean bEnable = true;
		int docType = CoCoreFunctionInterface.getInstance().getCurrentDocType();
		// 3: sheet document
		if (docType == 3) {
			bEnable = false;
			int mask = mCoreInterface.getIndentAvailable();
			if ((mask & (1 << 0)) == (1 << 0)) {
				bEnable = true;
			}
		}
		return bEnable;
	}
	
	@Override
	protected int getPopupFragmentWidthFromChild() {
		// The popup fills the parent's width.
		return ViewGroup.LayoutParams.MATCH_PARENT;
	}	
	
}
