/*
 * Shows a three-cell image grid for choosing one, two or three text columns, and writes the choice
 * to the document engine. onCreateView builds the grid and loads the engine's current layout,
 * fetched with code 8, into mPageLayoutInfo. onStart then checks the cell matching its column
 * count, so the view must exist before updateUI runs. A click fills columnType and columns,
 * exports them onto a freshly fetched engine record, sends that record back and dismisses the
 * popup.
 */
package com.sysafen.officemanager.actioncontrol.fragment.word;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.EV;
import com.privenex.office.ribbon.unit.CommonControl;
import com.sysafen.officemanager.actioncontrol.customwidget.CheckableLinearLayout;
import com.sysafen.officemanager.actioncontrol.customwidget.RadioGridImageArrayAdaptor;
import com.sysafen.officemanager.actioncontrol.fragment.UiCommonBaseFragment;
import com.sysafen.officemanager.actioncontrol.fragment.UiNavigationController;
import com.sysafen.officemanager.docword.WordPageLayoutInfo;
import com.officedocument.word.docx.document.viewer.R;

public class UiLayoutColumnFragment extends UiCommonBaseFragment
		implements AdapterView.OnItemClickListener {

	/**
	 * Working copy of the page layout, loaded again on each view creation and edited by
	 * onItemClick before export.
	 */
	private WordPageLayoutInfo mPageLayoutInfo;
	/**
	 * Grid positions and columnType values are the same numbers: position 0 is one column, 1 is
	 * two, 2 is three.
	 */
	public static final int LAYOUT_COULUMN_SINGLE = 0;
	public static final int LAYOUT_COULUMN_DOUBLE = 1;
	public static final int LAYOUT_COULUMN_TRIPLE = 2;

	private GridView m_oGridview;
	private View mRootView = null;

	public static UiLayoutColumnFragment newInstance() {
		return new UiLayoutColumnFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		mRootView = inflater.inflate(
				R.layout.fragment_word_layout_column, container, false);
		ColumnGridAdapter adapter = new ColumnGridAdapter(getActivity(),
				R.array.word_layout_column);
		m_oGridview = (GridView) mRootView.findViewById(R.id.orientation_gridview);
		m_oGridview.setAdapter(adapter);
		m_oGridview.setOnItemClickListener(this);

		mPageLayoutInfo = new WordPageLayoutInfo();
		// Snapshot of the engine layout; updateUI reads its columns count to preselect a cell.
		mPageLayoutInfo.loadFrom(CoCoreFunctionInterface.getInstance().getPageLayoutInfo(8));

		return mRootView;
	}

	@Override
	public void onStart() {
		super.onStart();
		updateUI();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// menuType is given the same code, 8, that is used to fetch the engine record.
		mPageLayoutInfo.menuType = 8;
		// For example, position 1 gives columnType 1 and columns 2; a position outside 0 to 2
		// leaves both fields as loaded, and the record is still exported.
		if (position == LAYOUT_COULUMN_SINGLE) {
			mPageLayoutInfo.columnType =  LAYOUT_COULUMN_SINGLE;
			mPageLayoutInfo.columns = 1;
		} else if (position == LAYOUT_COULUMN_DOUBLE) {
			mPageLayoutInfo.columnType =  LAYOUT_COULUMN_DOUBLE;
			mPageLayoutInfo.columns = 2;
		} else if (position == LAYOUT_COULUMN_TRIPLE) {
			mPageLayoutInfo.columnType =  LAYOUT_COULUMN_TRIPLE;
			mPageLayoutInfo.columns = 3;
		}

		// A record is fetched on each click and exportTo fills it from mPageLayoutInfo before it
		// is set back on the engine.
		EV.PAPER_INFO paperInfo = CoCoreFunctionInterface.getInstance().getPageLayoutInfo(8);
		mPageLayoutInfo.exportTo(paperInfo);
		CoCoreFunctionInterface.getInstance().setPageLayoutInfo(paperInfo);

		// One click both applies the choice and closes the popup.
		UiNavigationController.getInstance().dismiss();
	}

	private void updateUI() {
		// A columns value other than 1, 2 or 3 checks no cell and leaves the grid's current choice
		// as it is.
		switch (mPageLayoutInfo.columns) {
			case 1:  m_oGridview.setItemChecked(0, true);
			break;
			case 2:  m_oGridview.setItemChecked(1, true);
			break;
			case 3:  m_oGridview.setItemChecked(2, true);
			break;
			default: break;
		}
	}

	/**
	 * Grid adapter whose cell images come by position from the resource array given to the
	 * constructor.
	 */
	private class ColumnGridAdapter extends RadioGridImageArrayAdaptor {

		public ColumnGridAdapter(Activity p_oActivity, int p_nCommonStyleResID) {
			// The count passed to the base adaptor is 3, one per column option.
			super(p_oActivity, p_nCommonStyleResID, 3);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			CheckableLinearLayout layout;
			layout = (CheckableLinearLayout)convertView;
			// Only a newly inflated cell is sized; a recycled convertView keeps the square size it
			// got when it was inflated.
			if(layout == null) {
				layout = (CheckableLinearLayout) LayoutInflater.from(
						UiLayoutColumnFragment.this.getActivity()).inflate(R.layout.common_gridview_item,
						parent, false);
				layout.setLayoutParams(new AbsListView.LayoutParams(
						(int) layout.getResources().getDimension(R.dimen.word_page_layout_item_width_height),
						(int) layout.getResources().getDimension(R.dimen.word_page_layout_item_width_height)));
			}

			ImageView imageView = (ImageView)layout.findViewById(R.id.image);
			// The drawable is looked up by position; an undefined entry yields resource id 0.
			imageView.setImageDrawable(CommonControl.getEnableStateDrawable(UiLayoutColumnFragment.this.getActivity(), m_ResIDArray.getResourceId(position, 0)));
			// The check background is set on every call, so recycled cells get it too.
			UiLayoutColumnFragment.this.setViewBackground(layout, CommonControl.getCommonCheckBackground());
			return  layout;
		}
	}

	@Override
	public String getTitleString(Activity activity){
		return activity.getString(R.string.dialog_page_layout_columns);
	}

	@Override
	public boolean doNotAddScrollView() {
		return true;
	}

	@Override
	protected int getPopupFragmentWidthFromChild() {
		// Popup width requested from the base class; the margin picker asks for the same 276.
		return 276;
	}
}
