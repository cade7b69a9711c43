/*
 * Offers page margin presets as a three-cell image grid, plus one list entry that opens a
 * custom-margin dialog, and pushes the chosen margins to the document engine. onCreateView builds
 * the list from mMenuArray, builds the grid and loads the current layout under code 5. onStart
 * then checks the grid cell that matches marginType. A grid click maps its position to a
 * marginType, exports the layout and dismisses the popup. The list entry opens
 * UiCustomMarginDialogFragment with the current margins and this fragment as its listener, and the
 * dialog's eUC_Custom_Margin command writes the four values straight into an engine record fetched
 * with code 1.
 */
package com.sysafen.officemanager.actioncontrol.fragment.word;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.EV;
import com.privenex.office.ribbon.unit.CommonControl;
import com.sysafen.officemanager.actioncontrol.customwidget.CheckableLinearLayout;
import com.sysafen.officemanager.actioncontrol.customwidget.RadioGridImageArrayAdaptor;
import com.sysafen.officemanager.actioncontrol.fragment.UiCommonBaseFragment;
import com.sysafen.officemanager.actioncontrol.fragment.UiNavigationController;
import com.sysafen.officemanager.actioncontrol.uicontrol.UiCustomMarginDialogFragment;
import com.sysafen.officemanager.actioncontrol.uiunit.UiEnum;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnitView;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnit_ListControl;
import com.sysafen.officemanager.docword.WordPageLayoutInfo;
import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;
import java.util.List;

public class UiLayoutMarginFragment extends UiCommonBaseFragment
		implements AdapterView.OnItemClickListener,
		UiUnitView.OnCommandListener{

	private WordPageLayoutInfo mPageLayoutInfo;
	private WordPageLayoutInfo mPageLayoutWarningInfo;
	/**
	 * Here LAYOUT_MARGIN_STANDARD (0) marks custom margins: the custom entry and the dialog result
	 * both set it, and updateUI clears the grid for it.
	 */
	public static final int LAYOUT_MARGIN_STANDARD = 0;
	public static final int LAYOUT_MARGIN_NARROW = 1;
	public static final int LAYOUT_MARGIN_WIDE = 2;

	private GridView m_oGridview;
	private UiUnit_ListControl m_oListControl;
	private List<UiUnit_ListControl.Item> mMenuItems;
	/**
	 * Margin type last applied by this instance, -1 until a grid click or a custom result. If it
	 * is 0 when the view is rebuilt, the freshly loaded marginType is forced to 0, so the grid
	 * shows no preset.
	 */
	private int mCurrentMaginType = -1;
	private View mRootView = null;

	public static UiLayoutMarginFragment newInstance() {
		return new UiLayoutMarginFragment();
	}

	/**
	 * List entry that carries a command code, mWhatToDo, which onCommand passes to
	 * onRunSelectedItemFuction when the entry is tapped.
	 */
	public static class LayoutMarginMenuItem extends UiUnit_ListControl.Item {
		/**
		 * Serves both as the command code and as the entry's index in mMenuItems, because the
		 * custom row is the first and only row.
		 */
		public static final int LAYOUT_MARGIN_CUSTOM = 0;
		public LayoutMarginMenuItem(String nameString, int translateX, int translateY, int what) {
			super(nameString, translateX, translateY);
			mWhatToDo = what;
		}

		public int getWhatToDo() {
			return mWhatToDo;
		}
		protected int		mWhatToDo;
	}

	/**
	 * One row per list entry: string resource, two offsets handed to the item as -1, and the
	 * command code.
	 */
	private final int[][] mIndentMenu = {
			{R.string.string_Pagelayout_Margin_Custom, -1, -1, LayoutMarginMenuItem.LAYOUT_MARGIN_CUSTOM},
	};

	private int[][] mMenuArray = mIndentMenu;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		mMenuItems = new ArrayList<UiUnit_ListControl.Item>();
		// Items are added in array order, so an item's list position equals its row index;
		// onCommand relies on this when it indexes by position.
		for (int i=0; i<mMenuArray.length; i++) {
			LayoutMarginMenuItem item = new LayoutMarginMenuItem(
					getResources().getString(mMenuArray[i][0]),
					mMenuArray[i][1],
					mMenuArray[i][2],
					mMenuArray[i][3]
			);
			mMenuItems.add(item);
		}

		// Indexing by LAYOUT_MARGIN_CUSTOM holds only while that constant is 0 and the custom row
		// stays first.
		mMenuItems.get(LayoutMarginMenuItem.LAYOUT_MARGIN_CUSTOM).setTextBold(true);
		mMenuItems.get(LayoutMarginMenuItem.LAYOUT_MARGIN_CUSTOM).setTextGravityCenter(true);

		m_oListControl = new UiUnit_ListControl(getActivity(), R.layout.frame_listcontrol_commonfragment_listitem, mMenuItems);
		// The list's item-selected event is mapped to eUC_ItemSelect, which reaches onCommand with
		// the tapped position in params[0].
		m_oListControl.setEvent(UiEnum.EUnitEvent.eUE_ItemSelected, UiEnum.EUnitCommand.eUC_ItemSelect);
		m_oListControl.registerCommandListener(this);

		m_oListControl.getNativeView().setDivider(new ColorDrawable(Color.LTGRAY));
		m_oListControl.setDividerHeight(1);

		mRootView = inflater.inflate(R.layout.fragment_word_layout_margin, container, false);
		LinearLayout l = (LinearLayout) mRootView.findViewById(R.id.fragment_container);
		l.addView(m_oListControl.getNativeView());

		MarginGridAdapter adapter = new MarginGridAdapter(getActivity(),
				R.array.word_layout_margin);

		mPageLayoutWarningInfo = new WordPageLayoutInfo();

		m_oGridview = (GridView) mRootView.findViewById(R.id.margin_gridview);
		m_oGridview.setAdapter(adapter);
		m_oGridview.setOnItemClickListener(this);

		mPageLayoutInfo = new WordPageLayoutInfo();
		// Current engine layout under code 5; its marginType decides which preset updateUI checks.
		mPageLayoutInfo.loadFrom(CoCoreFunctionInterface.getInstance().getPageLayoutInfo(5));
		if (mCurrentMaginType == LAYOUT_MARGIN_STANDARD) {
			mPageLayoutInfo.marginType = LAYOUT_MARGIN_STANDARD;
		}

		return mRootView;
	}

	@Override
	public void onStart() {
		super.onStart();
		updateUI();
	}

	@Override
	public void onCommand(UiUnitView v, UiEnum.EUnitCommand eCmd, Object... params) {
		switch (eCmd) {
			case eUC_ItemSelect: {
				// The position indexes mMenuItems directly and is cast to the subclass to read its
				// command code.
				int positionID = (Integer)params[0];
				onRunSelectedItemFuction(((LayoutMarginMenuItem)mMenuItems.get(positionID)).getWhatToDo());
			} break;
			// Result of the custom-margin dialog: params hold four Floats in the order left, top,
			// right, bottom.
			case eUC_Custom_Margin: {
				mPageLayoutInfo.marginType = LAYOUT_MARGIN_STANDARD;

				mCurrentMaginType = LAYOUT_MARGIN_STANDARD;
				mPageLayoutInfo.marginLeft = (Float)params[0];
				mPageLayoutInfo.marginTop = (Float)params[1];
				mPageLayoutInfo.marginRight = (Float)params[2];
				mPageLayoutInfo.marginBottom = (Float)params[3];

				// This path fetches with code 1 and sets the paper margin fields directly, without
				// going through exportTo.
				EV.PAPER_INFO paperInfo = CoCoreFunctionInterface.getInstance().getPageLayoutInfo(1);

				paperInfo.nPaperMask |= 2;
				paperInfo.ePaperMargin = 0;
				// The int casts truncate toward zero, so a margin of 25.9 is sent as 25.
				paperInfo.nLeft = (int)mPageLayoutInfo.marginLeft;
				paperInfo.nTop = (int)mPageLayoutInfo.marginTop;
				paperInfo.nRight = (int)mPageLayoutInfo.marginRight;
				paperInfo.nBottom = (int)mPageLayoutInfo.marginBottom;

				CoCoreFunctionInterface.getInstance().setPageLayoutInfo(paperInfo);
			} break;
			default:
				break;
		}
	}

	public void onRunSelectedItemFuction(int whatToDo) {
		switch (whatToDo) {
			case LayoutMarginMenuItem.LAYOUT_MARGIN_CUSTOM: {
				mPageLayoutInfo.marginType = LAYOUT_MARGIN_STANDARD;
				// The dialog starts from the margins loaded at view creation or last entered, and
				// reports back through setListener(this) into onCommand.
				UiCustomMarginDialogFragment frag = UiCustomMarginDialogFragment.newInstance(mPageLayoutInfo.marginLeft, mPageLayoutInfo.marginTop, mPageLayoutInfo.marginRight, mPageLayoutInfo.marginBottom);
				frag.setListener(this);
				frag.show();
			} break;
		}
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		mPageLayoutInfo.menuType = 5;
		// Positions are shifted up by one: position 0 stores marginType 1, position 1 stores 2,
		// and position 2 stores 4, which leaves type 0 for custom margins. Any other position
		// keeps the loaded marginType.
		if (position == LAYOUT_MARGIN_STANDARD) {
			mPageLayoutInfo.marginType =  LAYOUT_MARGIN_NARROW;
		} else if (position == LAYOUT_MARGIN_NARROW) {
			mPageLayoutInfo.marginType =  LAYOUT_MARGIN_WIDE;
		} else if (position == LAYOUT_MARGIN_WIDE) {
			mPageLayoutInfo.marginType =  4;
		}

		// Recorded so that a rebuilt view can tell whether custom margins were applied last.
		mCurrentMaginType = mPageLayoutInfo.marginType;
		EV.PAPER_INFO paperInfo = CoCoreFunctionInterface.getInstance().getPageLayoutInfo(5);
		mPageLayoutInfo.exportTo(paperInfo);
		CoCoreFunctionInterface.getInstance().setPageLayoutInfo(paperInfo);

		UiNavigationController.getInstance().dismiss();
	}

	private void updateUI() {
		// Mirrors onItemClick's mapping: marginType 1, 2 and 4 check cells 0, 1 and 2, type 0
		// clears every check, and any other value changes nothing.
		if ( mPageLayoutInfo.marginType == LAYOUT_MARGIN_NARROW ) m_oGridview.setItemChecked(0, true);
		if ( mPageLayoutInfo.marginType == LAYOUT_MARGIN_WIDE ) m_oGridview.setItemChecked(1, true);
		if ( mPageLayoutInfo.marginType == 4) m_oGridview.setItemChecked(2, true);
		if ( mPageLayoutInfo.marginType == LAYOUT_MARGIN_STANDARD ) m_oGridview.clearChoices();
	}

	/**
	 * Three-cell adapter built like the column grid's, with images from word_layout_margin.
	 */
	private class MarginGridAdapter extends RadioGridImageArrayAdaptor {

		public MarginGridAdapter(Activity p_oActivity, int p_nCommonStyleResID) {
			super(p_oActivity, p_nCommonStyleResID, 3);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			CheckableLinearLayout layout;
			layout = (CheckableLinearLayout)convertView;
			// Size is applied only on inflation; recycled cells keep it.
			if(layout == null) {
				layout = (CheckableLinearLayout) LayoutInflater.from(
						UiLayoutMarginFragment.this.getActivity()).inflate(R.layout.common_gridview_item,
						parent, false);
				layout.setLayoutParams(new AbsListView.LayoutParams(
						(int) layout.getResources().getDimension(R.dimen.word_page_layout_item_width_height),
						(int) layout.getResources().getDimension(R.dimen.word_page_layout_item_width_height)));
			}

			ImageView imageView = (ImageView)layout.findViewById(R.id.image);
			imageView.setImageDrawable(CommonControl.getEnableStateDrawable(UiLayoutMarginFragment.this.getActivity(), m_ResIDArray.getResourceId(position, 0)));
			// The background is set on every call so reused cells keep the checkable look.
			UiLayoutMarginFragment.this.setViewBackground(layout, CommonControl.getCommonCheckBackground());
			return  layout;
		}
	}

	@Override
	public String getTitleString(Activity activity){
		return activity.getString(R.string.dialog_page_layout_margins);
	}

	@Override
	public boolean doNotAddScrollView() {
		return true;
	}

	@Override
	protected int getPopupFragmentWidthFromChild() {
		// Popup width requested from the base class, the same as the column picker's.
		return 276;
	}
}
