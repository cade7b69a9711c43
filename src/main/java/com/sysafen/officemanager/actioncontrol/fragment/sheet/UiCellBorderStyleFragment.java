/*
 * Shows a six-column grid of border-style images taken from the sheet_border_style resource array
 * and marks the entry whose index is stored in UiCellInfo. Tapping an entry stores its grid
 * position as the new style in UiCellInfo, checks it and pops the navigation back stack. The
 * stored value is therefore the position itself, not a separate code. DashStyleArrayAdaptor draws
 * each cell from the same resource array that getDrawableArrayId returns.
 */
package com.sysafen.officemanager.actioncontrol.fragment.sheet;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.ribbon.unit.CommonControl;
import com.sysafen.officemanager.actioncontrol.customwidget.CheckableLinearLayout;
import com.sysafen.officemanager.actioncontrol.customwidget.RadioGridImageArrayAdaptor;
import com.sysafen.officemanager.actioncontrol.fragment.UiCommonBaseFragment;
import com.sysafen.officemanager.actioncontrol.fragment.UiNavigationController;
import com.sysafen.officemanager.actioncontrol.uicontrol.sheet.UiCellInfo;
import com.officedocument.word.docx.document.viewer.R;

public class UiCellBorderStyleFragment extends UiCommonBaseFragment implements AdapterView.OnItemClickListener {
	private GridView mborderStyleGridView;

	/** View */
	private View mView;
	private CoCoreFunctionInterface mCoreInterface;
	private int mObjectType;

	public static UiCellBorderStyleFragment newInstance() {
		return new UiCellBorderStyleFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Fetched once and kept when the view is created again.
		if (mCoreInterface == null) {
			mCoreInterface = CoCoreFunctionInterface.getInstance();
		}

		mView = inflater.inflate(R.layout.fragment_one_gridview_content, container, false);
		mborderStyleGridView = (GridView)mView.findViewById(R.id.fragment_gridview);	//grid view
		mborderStyleGridView.setOnItemClickListener(this);
		mborderStyleGridView.setNumColumns(6);	//하나의 row에는 6개의 item만 들어간다.

		// Built anew on every view creation and kept in mDashStyleAdapter.
		mDashStyleAdapter = new DashStyleArrayAdaptor(getActivity(), R.array.sheet_border_style);
		mborderStyleGridView.setAdapter(mDashStyleAdapter);
		mborderStyleGridView.setOnItemClickListener(this);

		// Holds the stored style index, used directly as the grid position to mark.
		int nColor = UiCellInfo.getInstance().getSheetBorderStyleIndex();

		mborderStyleGridView.setItemChecked(nColor, true);

		return mView;
	}
	
	//Gridview의 item 선택	
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position is stored as is, so the item order in the resource array fixes the style
		// numbering.
		UiCellInfo.getInstance().setSheetBorderStyle(position);
		mborderStyleGridView.setItemChecked(position, true);
		UiNavigationController.getInstance().popBackStack();
	}

	@Override
	public String getTitleString(Activity activity) {
		return activity.getResources().getString(R.string.string_border_style);
	}
	private int[] borderStyles = new int[] { //border style index
			1, 7,
			4, 3,
			9, 11,
			12, 10,
			8, 2,
			15, 20};

	private class DashStyleArrayAdaptor extends RadioGridImageArrayAdaptor {
		private Activity mActivity;

		public DashStyleArrayAdaptor(Activity activity, int nResId) {
			super(activity, nResId, 0);
			mActivity = activity;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			CheckableLinearLayout view;
			ImageView img;

			// Reuses a recycled cell when given, otherwise inflates a checkable one so the grid's
			// checked state can show on it.
			view = (CheckableLinearLayout)convertView;
			if (view == null) {
				LayoutInflater inflater = LayoutInflater.from(mContext);
				view = (CheckableLinearLayout)inflater.inflate(R.layout.common_gridview_item, parent, false);
			}
			img = (ImageView)view.findViewById(com.google.android.material.R.id.image);
			
			// The image is the array's resource at this position, wrapped by
			// CommonControl.getEnableStateDrawable.
			img.setImageDrawable(CommonControl.getEnableStateDrawable(mActivity,m_ResIDArray.getResourceId(position, 0)));
			
			
			UiCellBorderStyleFragment.this.setViewBackground(view, CommonControl.getCommonCheckBackground()); // set background

			return view;
		}

		@Override
		public int getCount() {
			return super.getCount();
		}

		@Override
		public long getItemId(int position) {
			// Every item reports id 0, so ids cannot tell cells apart; onItemClick works from the
			// position instead.
			return 0;
		}
		
	};
	/**
	 * Returns the same array the adapter is built from in onCreateView.
	 */
	protected int getDrawableArrayId(){
		return R.array.sheet_border_style;
	}
	protected DashStyleArrayAdaptor mDashStyleAdapter;

	@Override
	protected int getPopupFragmentWidthFromChild() {
		return LinearLayout.LayoutParams.MATCH_PARENT;
	}
}
