/*
 * Lets the user pick vertical or horizontal page direction from a two-cell image grid and applies
 * it to the document engine. onCreateView loads the current layout, fetched with code 6, into
 * mPageLayoutInfo, and onStart checks the cell that matches its direction. A click sets direction
 * from the position, exports onto a freshly fetched engine record, sends that record back and
 * closes the popup.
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

public class UiLayoutOrientationFragment extends UiCommonBaseFragment
		implements AdapterView.OnItemClickListener {

	private WordPageLayoutInfo mPageLayoutInfo;
	/**
	 * Grid positions and direction values are the same numbers: 0 is vertical, 1 is horizontal.
	 */
	public static final int LAYOUT_ORIENTATION_VERTICAL = 0;
	public static final int LAYOUT_ORIENTATION_HORIZONTAL = 1;
	private GridView m_oGridview;
	private View mRootView = null;

	public static UiLayoutOrientationFragment newInstance() {
		return new UiLayoutOrientationFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		mRootView = inflater.inflate(R.layout.fragment_word_layout_orientation, container, false);
		OrientationGridAdapter adapter = new OrientationGridAdapter(getActivity(),
				R.array.word_layout_orientation);
		m_oGridview = (GridView) mRootView.findViewById(R.id.orientation_gridview);
		m_oGridview.setAdapter(adapter);
		m_oGridview.setOnItemClickListener(this);

		mPageLayoutInfo = new WordPageLayoutInfo();
		// Loaded on each view creation; updateUI reads direction from it to preselect a cell.
		mPageLayoutInfo.loadFrom(CoCoreFunctionInterface.getInstance().getPageLayoutInfo(6));
		return mRootView;
	}

	@Override
	public void onStart() {
		super.onStart();
		updateUI();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// menuType is given the same code, 6, that is used to fetch and apply the engine record.
		mPageLayoutInfo.menuType = 6;
		// A position other than 0 or 1 leaves direction as loaded, and the record is still
		// exported.
		if (position == LAYOUT_ORIENTATION_HORIZONTAL) {
			mPageLayoutInfo.direction = LAYOUT_ORIENTATION_HORIZONTAL;
		} else if (position == LAYOUT_ORIENTATION_VERTICAL) {
			mPageLayoutInfo.direction = LAYOUT_ORIENTATION_VERTICAL;
		}
		// A record is fetched on each click and exportTo fills it from mPageLayoutInfo before it
		// is set back on the engine.
		EV.PAPER_INFO paperInfo = CoCoreFunctionInterface.getInstance().getPageLayoutInfo(6);
		mPageLayoutInfo.exportTo(paperInfo);
		CoCoreFunctionInterface.getInstance().setPageLayoutInfo(paperInfo);

		// Closing the popup right after applying makes a single tap final.
		UiNavigationController.getInstance().dismiss();
	}

	private void updateUI() {
		// Any direction other than 1 checks the vertical cell, so an unexpected value is shown as
		// vertical.
		if ( mPageLayoutInfo.direction == LAYOUT_ORIENTATION_HORIZONTAL)
			m_oGridview.setItemChecked(1, true);
		else m_oGridview.setItemChecked(0, true);
	}

	private class OrientationGridAdapter extends RadioGridImageArrayAdaptor {

		public OrientationGridAdapter(Activity p_oActivity, int p_nCommonStyleResID) {
			// The count passed to the base adaptor is 2, one per direction.
			super(p_oActivity, p_nCommonStyleResID, 2);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			CheckableLinearLayout layout;
			layout = (CheckableLinearLayout)convertView;
			// Only a new cell is inflated and sized square; a recycled convertView is reused as it
			// is.
			if(layout == null) {
				layout = (CheckableLinearLayout) LayoutInflater.from(
						UiLayoutOrientationFragment.this.getActivity()).inflate(R.layout.common_gridview_item,
						parent, false);
				layout.setLayoutParams(new AbsListView.LayoutParams(
						(int) layout.getResources().getDimension(R.dimen.word_page_layout_item_width_height),
						(int) layout.getResources().getDimension(R.dimen.word_page_layout_item_width_height)));
			}

			ImageView imageView = (ImageView)layout.findViewById(R.id.image);
			// The image is taken by position from word_layout_orientation; an undefined entry
			// yields resource id 0.
			imageView.setImageDrawable(CommonControl.getEnableStateDrawable(UiLayoutOrientationFragment.this.getActivity(), m_ResIDArray.getResourceId(position, 0)));
			UiLayoutOrientationFragment.this.setViewBackground(layout, CommonControl.getCommonCheckBackground());
			return  layout;
		}
	}

	@Override
	public String getTitleString(Activity activity){
		return activity.getString(R.string.string_ribbon_unit_name_page_direction);
	}

	@Override
	public boolean doNotAddScrollView() {
		return true;
	}

	@Override
	protected int getPopupFragmentWidthFromChild() {
		// A narrower popup width than the three-cell pickers' 276.
		return 192;
	}
}
