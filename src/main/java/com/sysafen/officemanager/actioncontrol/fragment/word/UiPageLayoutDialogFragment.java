/*
 * Dialog for editing page orientation, paper size, margins, column count and the range these apply
 * to. initLayout builds four image grids and an applied-area spinner, loads the engine's layout
 * info for menu code 1 into a WordPageLayoutInfo copy, and calls updateUI to check the cells and
 * spinner entry that match it. Taps and spinner choices edit only that copy and also record the
 * picked value in the m-prefixed int fields. On handsets, updateUI copies those recorded values
 * over the loaded ones. OK exports the copy to the engine, and Cancel drops it. The custom margin
 * cell opens a second dialog whose values come back through onCustomMarginDialogConfirmed.
 */
package com.sysafen.officemanager.actioncontrol.fragment.word;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.privenex.office.common.UxDocViewerBase;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.EV;
import com.privenex.office.ribbon.unit.CommonControl;
import com.privenex.util.DeviceUtil;
import com.sysafen.officemanager.actioncontrol.customwidget.CheckableLinearLayout;
import com.sysafen.officemanager.actioncontrol.customwidget.RadioGridImageArrayAdaptor;
import com.sysafen.officemanager.actioncontrol.fragment.UiCommonBaseDialogFragment;
import com.sysafen.officemanager.actioncontrol.fragment.UiNavigationController;
import com.sysafen.officemanager.actioncontrol.uicontrol.UiCustomMarginDialogFragment;
import com.sysafen.officemanager.docword.WordPageLayoutInfo;
import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;

public class UiPageLayoutDialogFragment extends UiCommonBaseDialogFragment implements AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {
	private GridView m_oOrientationGridview = null;
	private GridView m_oSizeGridview = null;
	private GridView m_oMarginGridview = null;
	private GridView m_oColumnGridview = null;
	
	/**
	 * Spinner for the range the settings apply to. Its entries come from m_oAppliedAreaLists.
	 */
	private Spinner m_nLineSpacingSpinner = null;
	private ArrayAdapter m_oLineSpacingSpinnerAdapter = null;
	/**
	 * Holds two or three entries: the current-page entry is added only when the object type is not
	 * 3. Spinner position 2 therefore exists only in that case.
	 */
	private ArrayList<String> m_oAppliedAreaLists = null;
	
	private WordPageLayoutInfo mPageLayoutInfo;

	private int mUseCustomMargin = -1;
	/**
	 * Last value picked in each control since the fields were cleared, with -1 meaning no pick.
	 * updateUI reads them only on handsets, and onDestroyView clears them only on handsets.
	 */
	private int mOrientation = -1;
	private int mSize = -1;
	private int mMargin = -1;
	private int mColumn = -1;
	private int mApplied = -1;
	
	/**
	 * Grid positions. Each group must follow the order of its resource array, because the adapters
	 * take images by position and onItemClick and updateUI map positions to engine values.
	 */
	public static final int LAYOUT_ORIENTATION_VERTICAL	= 0;
	public static final int LAYOUT_ORIENTATION_HORIZONTAL = 1;
	
	public static final int LAYOUT_SIZE_LETTER	= 0;
	public static final int LAYOUT_SIZE_A3		= 1;
	public static final int LAYOUT_SIZE_A4		= 2;
	public static final int LAYOUT_SIZE_A5		= 3;
	public static final int LAYOUT_SIZE_LEGAL	= 4;
	
	/**
	 * onItemClick stores these positions as marginType 1, 2, 4 and 0. The custom entry is the last
	 * cell.
	 */
	public static final int LAYOUT_MARGIN_STANDARD	= 0;
	public static final int LAYOUT_MARGIN_NARROW	= 1;
	public static final int LAYOUT_MARGIN_WIDE		= 2;
	public static final int LAYOUT_MARGIN_CUSTOM	= 3;
	
	public static final int LAYOUT_COULUMN_SINGLE	= 0;
	public static final int LAYOUT_COULUMN_DOUBLE	= 1;
	public static final int LAYOUT_COULUMN_TRIPLE	= 2;

	public static UiPageLayoutDialogFragment newInstance() {
		return new UiPageLayoutDialogFragment();
	}
	
	@Override
	protected int getLayoutId() {
		// Both layouts must hold the same view ids, because initLayout looks up the grids and
		// spinner by id whichever layout is used.
		if(DeviceUtil.isHandSet(getActivity()))
			return R.layout.frame_fragment_word_page_layout_phone;
		else
			return R.layout.frame_fragment_word_page_layout;
	}
	
	@Override
	protected void onOKButtonClick() {
		// The edited copy is exported into a freshly fetched PAPER_INFO for menu code 1 and sent
		// to the engine. Cancel only dismisses, so the copy's edits are dropped.
		EV.PAPER_INFO sInfo = CoCoreFunctionInterface.getInstance().getPageLayoutInfo(1);
		mPageLayoutInfo.exportTo(sInfo);
		CoCoreFunctionInterface.getInstance().setPageLayoutInfo(sInfo);
		dismiss();
	}
	
	@Override
	protected void onCancelButtonClick() {
		dismiss();
	}
	
	@Override
	protected String getTitleString(Context context) {
		return context.getString(R.string.activity_page_layout_page_layout);
	}
	

	@Override
	protected void initLayout(Dialog dialog) {
		// Casts the navigation controller's activity to UxDocViewerBase, which throws
		// ClassCastException if the host is any other activity.
		int objectType = ((UxDocViewerBase)UiNavigationController.getInstance().getActivity()).getObjectHandler().getObjectType();
		boolean pageView = objectType == 3;
		m_oAppliedAreaLists = new ArrayList<String>();
		
		m_oAppliedAreaLists.add(getString(R.string.dm_all_pages));
		m_oAppliedAreaLists.add(getString(R.string.dm_current_section));
		// When the object type is 3, only all pages and current section are listed. Positions 0
		// and 1 then map to coverage 3 and 1, and coverage 2 cannot be picked.
		if(!pageView){
			m_oAppliedAreaLists.add(getString(R.string.dm_current_page));
		}
		
		// The size and margin grids share one adapter class, which tells them apart by parent id
		// when labelling cells.
		PageLayoutGridAdapter oPageLayoutGridAdapter = new PageLayoutGridAdapter(getActivity(), R.array.word_layout_orientation);
		PageLayoutFrameLayoutGridAdapter oSizeGridAdapter = new PageLayoutFrameLayoutGridAdapter(getActivity(), R.array.word_layout_size);
		PageLayoutFrameLayoutGridAdapter oMarginGridAdapter = new PageLayoutFrameLayoutGridAdapter(getActivity(), R.array.word_page_layout_margin);
		PageLayoutGridAdapter oColumnGridAdapter = new PageLayoutGridAdapter(getActivity(), R.array.word_layout_column);

		
		m_oOrientationGridview = (GridView) mView.findViewById(R.id.orientation_gridview);
		m_oOrientationGridview.setAdapter(oPageLayoutGridAdapter);
		m_oOrientationGridview.setOnItemClickListener(this);
		
		m_oSizeGridview = (GridView) mView.findViewById(R.id.size_gridview);
		m_oSizeGridview.setAdapter(oSizeGridAdapter);
		m_oSizeGridview.setOnItemClickListener(this);
		
		m_oMarginGridview = (GridView) mView.findViewById(R.id.margin_gridview);
		m_oMarginGridview.setAdapter(oMarginGridAdapter);
		m_oMarginGridview.setOnItemClickListener(this);

		m_oColumnGridview = (GridView) mView.findViewById(R.id.column_gridview);
		m_oColumnGridview.setAdapter(oColumnGridAdapter);
		m_oColumnGridview.setOnItemClickListener(this);
		
		m_nLineSpacingSpinner = (Spinner) mView.findViewById(R.id.spinner_applied_area);
		// The closed spinner uses sheet_sort_spinner_item. Drop-down rows inflate
		// sheet_sort_spinner_textview and take their text straight from m_oAppliedAreaLists.
		m_oLineSpacingSpinnerAdapter = 
				new ArrayAdapter(getActivity(), R.layout.sheet_sort_spinner_item, R.id.textview_spinner, m_oAppliedAreaLists) {
			@Override
			public View getDropDownView(int position, View convertView, ViewGroup parent) {
				if(convertView == null)
					convertView =  LayoutInflater.from(UiPageLayoutDialogFragment.this.getActivity()).inflate(R.layout.sheet_sort_spinner_textview, parent, false);
				TextView textview_in_sort_spinner = (TextView) convertView.findViewById(R.id.textview_in_sort_spinner);
				textview_in_sort_spinner.setText(m_oAppliedAreaLists.get(position));
				
				return convertView;
			}
		};
		
		m_nLineSpacingSpinner.setAdapter(m_oLineSpacingSpinnerAdapter);
		m_nLineSpacingSpinner.setOnItemSelectedListener(this);
		
		// For document type 6 the spinner is disabled, and updateUI pins it to position 0.
		if (CoCoreFunctionInterface.getInstance().getCurrentDocType() == 6)
		{
			m_nLineSpacingSpinner.setEnabled(false);
		}

		// Loaded after every control is built, because updateUI, called next, writes checked
		// states into all of them.
		mPageLayoutInfo = new WordPageLayoutInfo();
		mPageLayoutInfo.loadFrom(CoCoreFunctionInterface.getInstance().getPageLayoutInfo(1));

		updateUI();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Every tap stamps menu code 1 and then branches on which grid sent it. Only the field for
		// that grid changes.
		mPageLayoutInfo.menuType = 1;
		
		if(parent.getId() ==  R.id.orientation_gridview ) // Orientation
		{
			if(position == LAYOUT_ORIENTATION_HORIZONTAL)
			{
				mPageLayoutInfo.direction = 1; 
			}
			else if(position == LAYOUT_ORIENTATION_VERTICAL)
			{
				mPageLayoutInfo.direction = 0;
			}
			
			// Example: tapping the horizontal cell (position 1) sets direction 1, and mOrientation
			// records 1 for updateUI.
			mOrientation = mPageLayoutInfo.direction;
		}
		else if(parent.getId() == R.id.size_gridview) // Size
		{
			if(position == LAYOUT_SIZE_LETTER)
			{
				mPageLayoutInfo.paperType = 35; 
			}
			else if(position == LAYOUT_SIZE_A3)
			{
				mPageLayoutInfo.paperType = 13;
			}
			else if(position == LAYOUT_SIZE_A4)
			{
				mPageLayoutInfo.paperType = 14;
			}
			else if(position == LAYOUT_SIZE_A5)
			{
				mPageLayoutInfo.paperType = 15;
			}
			else if(position == LAYOUT_SIZE_LEGAL)
			{
				mPageLayoutInfo.paperType = 34;
			}
			
			mSize = mPageLayoutInfo.paperType;
		}
		else if(parent.getId() == R.id.margin_gridview) // Margin
		{
			if(position == LAYOUT_MARGIN_STANDARD)
			{
				mPageLayoutInfo.marginType = 1; 
			}
			else if(position == LAYOUT_MARGIN_NARROW)
			{
				mPageLayoutInfo.marginType = 2; 
			}
			else if(position == LAYOUT_MARGIN_WIDE)
			{
				mPageLayoutInfo.marginType = 4; 
			}
			else if(position == LAYOUT_MARGIN_CUSTOM)
			{	
				// Custom sets marginType 0 and opens the margin dialog prefilled with the copy's
				// four current margins.
				mPageLayoutInfo.marginType = 0;
				UiCustomMarginDialogFragment dialogFragment = new UiCustomMarginDialogFragment();
				UiCustomMarginDialogFragment.newInstance(this, mPageLayoutInfo.marginLeft, mPageLayoutInfo.marginTop, mPageLayoutInfo.marginRight, mPageLayoutInfo.marginBottom).show();
				
			}

			// Both fields take the new marginType, 0 to 4 depending on the cell.
			mMargin = mPageLayoutInfo.marginType;
			mUseCustomMargin = mPageLayoutInfo.marginType;
		}
		else if(parent.getId() == R.id.column_gridview) // Column
		{
			if(position == LAYOUT_COULUMN_SINGLE)
			{
				mPageLayoutInfo.columns = 1;
			}
			else if(position == LAYOUT_COULUMN_DOUBLE)
			{
				mPageLayoutInfo.columns = 2;
			}
			else if(position == LAYOUT_COULUMN_TRIPLE)
			{
				mPageLayoutInfo.columns = 3;
			}
			
			mColumn = mPageLayoutInfo.columns;

		}
	}

	/**
	 * Stores the four margins in the copy only. They reach the engine when OK exports the copy.
	 */
	public void onCustomMarginDialogConfirmed(float fLeft, float fTop, float fRight, float fBottom){
		mPageLayoutInfo.marginLeft = fLeft;
		mPageLayoutInfo.marginTop = fTop;
		mPageLayoutInfo.marginRight = fRight;
		mPageLayoutInfo.marginBottom = fBottom;
	}
	
	private void updateUI() {
		// On handsets, non -1 recorded picks replace the loaded values before the controls are
		// checked.
		if(DeviceUtil.isHandSet(getContext())) {
			if(mOrientation != -1)
				mPageLayoutInfo.direction = mOrientation;
			if(mSize != -1)
				mPageLayoutInfo.paperType = mSize;
			if(mMargin != -1)
				mPageLayoutInfo.marginType = mMargin;
			if(mColumn != -1)
				mPageLayoutInfo.columns = mColumn;
		}
		
		// Any direction other than 1 checks the vertical cell.
		if(mPageLayoutInfo.direction == 1)
			m_oOrientationGridview.setItemChecked(LAYOUT_ORIENTATION_HORIZONTAL, true);
		else
			m_oOrientationGridview.setItemChecked(LAYOUT_ORIENTATION_VERTICAL, true);
		
		// Example: paperType 15 checks only position 3 (A5). A paper type outside the five listed
		// leaves no size cell checked by this call.
		if(mPageLayoutInfo.paperType == 35)
		{
			m_oSizeGridview.setItemChecked(LAYOUT_SIZE_LETTER, true);
		}
		if(mPageLayoutInfo.paperType == 13)
		{
			m_oSizeGridview.setItemChecked(LAYOUT_SIZE_A3, true);
		}
		if(mPageLayoutInfo.paperType == 14)
		{
			m_oSizeGridview.setItemChecked(LAYOUT_SIZE_A4, true);
		}
		if(mPageLayoutInfo.paperType == 15)
		{
			m_oSizeGridview.setItemChecked(LAYOUT_SIZE_A5, true);
		}
		
		if(mPageLayoutInfo.paperType == 34)
		{
			m_oSizeGridview.setItemChecked(LAYOUT_SIZE_LEGAL, true);
		}

		if(mPageLayoutInfo.marginType == 1)
		{
			m_oMarginGridview.setItemChecked(LAYOUT_MARGIN_STANDARD, true);
		}
		if(mPageLayoutInfo.marginType == 2)
		{
			m_oMarginGridview.setItemChecked(LAYOUT_MARGIN_NARROW, true);
		}
		if(mPageLayoutInfo.marginType == 4)
		{
			m_oMarginGridview.setItemChecked(LAYOUT_MARGIN_WIDE, true);
		}
		if(mPageLayoutInfo.marginType == 0)
		{
			m_oMarginGridview.setItemChecked(LAYOUT_MARGIN_CUSTOM, true);
		}
		
		// A column count outside 1..3 matches no case, so no column cell is checked here.
		switch(mPageLayoutInfo.columns)
		{
			case 1 : m_oColumnGridview.setItemChecked(LAYOUT_COULUMN_SINGLE, true);; break;
			case 2 : m_oColumnGridview.setItemChecked(LAYOUT_COULUMN_DOUBLE, true); break;
			case 3 : m_oColumnGridview.setItemChecked(LAYOUT_COULUMN_TRIPLE, true); break;
		}

		if (CoCoreFunctionInterface.getInstance().getCurrentDocType() == 6)
		{
			m_nLineSpacingSpinner.setSelection(0);
		}
		else
		{
			// On handsets a recorded spinner pick replaces the loaded coverage before the spinner
			// is set.
			if(DeviceUtil.isHandSet(getContext()) && mApplied != -1)
				mPageLayoutInfo.coverage = mApplied;
			
			// Inverse of onItemSelected. Coverage 2 without the current-page entry, or any other
			// coverage value, leaves the spinner where it is.
			switch(mPageLayoutInfo.coverage)
			{
				case 1 : m_nLineSpacingSpinner.setSelection(1); break;
				case 2 :
					if(m_oLineSpacingSpinnerAdapter.getCount() > 2)
						m_nLineSpacingSpinner.setSelection(2);
					break;
				case 3 : m_nLineSpacingSpinner.setSelection(0); break;
			}
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Maps spinner position to coverage: 0 to 3, 1 to 1, 2 to 2. Any other position keeps the
		// current coverage, which is still recorded in mApplied.
		switch(position)
		{
			case 0:
				mPageLayoutInfo.coverage = 3;
				break;
			case 1:
				mPageLayoutInfo.coverage= 1;
				break;
			case 2:
				mPageLayoutInfo.coverage= 2;
				break;
		}
		
		mApplied = mPageLayoutInfo.coverage; 
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
	
	@Override
	public void onDestroyView() {
		// On handsets, all recorded picks are cleared before the view goes away, so a later
		// updateUI uses the freshly loaded values.
		if(DeviceUtil.isHandSet(getContext())) {
			mOrientation = -1;
			mSize = -1;
			mMargin = -1;
			mColumn = -1;
			mApplied = -1;
		}
		
		super.onDestroyView();
	}
	
	/**
	 * Image-only cells for the orientation and column grids. A square size from
	 * word_page_layout_item_width_height is set only when a cell is inflated, and recycled cells
	 * keep theirs.
	 */
	private class PageLayoutGridAdapter extends RadioGridImageArrayAdaptor {
		public PageLayoutGridAdapter(Activity activity, int resid) {
			super(activity, resid, 2);
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			CheckableLinearLayout view = (CheckableLinearLayout) convertView;
			float fSize = 0;
			
			if(view == null) {
				view = (CheckableLinearLayout) LayoutInflater.from(UiPageLayoutDialogFragment.this.getActivity()).inflate(R.layout.common_gridview_item, parent, false);
				
				fSize = view.getResources().getDimension(R.dimen.word_page_layout_item_width_height);
				AbsListView.LayoutParams params = new AbsListView.LayoutParams((int) fSize, (int) fSize);
				view.setLayoutParams(params);
			}

			ImageView imageView = (ImageView) view.findViewById(com.google.android.material.R.id.image);
			imageView.setImageDrawable(CommonControl.getEnableStateDrawable(UiPageLayoutDialogFragment.this.getActivity(), m_ResIDArray.getResourceId(position, 0)));
			
			UiPageLayoutDialogFragment.this.setViewBackground(view, CommonControl.getCommonCheckBackground());

			return view;
		}
	} 
	
	/**
	 * Cells with an image and a text label. In the size grid every position gets a label, while in
	 * the margin grid only the custom cell has its text set here.
	 */
	private class PageLayoutFrameLayoutGridAdapter extends RadioGridImageArrayAdaptor {
		public PageLayoutFrameLayoutGridAdapter(Activity activity, int resid) {
			super(activity, resid, 5);
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			CheckableLinearLayout view = (CheckableLinearLayout) convertView;
			if(view == null)
				view = (CheckableLinearLayout) LayoutInflater.from(UiPageLayoutDialogFragment.this.getActivity()).inflate(R.layout.word_layout_size_gridview_item, parent, false);

			ImageView imageView = (ImageView) view.findViewById(com.google.android.material.R.id.image);
			imageView.setImageDrawable(CommonControl.getEnableStateDrawable(UiPageLayoutDialogFragment.this.getActivity(), m_ResIDArray.getResourceId(position, 0)));

			TextView sizeText = (TextView) view.findViewById(R.id.size_text);
			
			// The same adapter class serves two grids, so the grid's id decides which labels
			// apply.
			if(parent.getId() == R.id.size_gridview) // Size
			{
				if(position == LAYOUT_SIZE_LETTER)
				{
					sizeText.setText(R.string.string_word_radio_letter);
				}
				else if(position == LAYOUT_SIZE_A3)
				{
					sizeText.setText("A3");
				}
				else if(position == LAYOUT_SIZE_A4)
				{
					sizeText.setText("A4");
				}
				else if(position == LAYOUT_SIZE_A5)
				{
					sizeText.setText("A5");
				}
				else if(position == LAYOUT_SIZE_LEGAL)
				{
					sizeText.setText("Legal");
				}
			}
			else if(parent.getId() == R.id.margin_gridview) // Margin
			{
				if(position == LAYOUT_MARGIN_CUSTOM)
				{	
					sizeText.setText(R.string.string_word_page_layout_custom_margin);
				}
			}

			UiPageLayoutDialogFragment.this.setViewBackground(view, CommonControl.getCommonCheckBackground());

			return view;
		}
	} 
	
	/**
	 * UiNavigationController이 뷰를 추가할 때 ScrollView를 붙이는지 여부를 판단,
	 * fragment에 이미 ScrollView를 미리 추가한 경우 true반환후 넘어가면 됨 
	 */
	@Override
	public boolean doNotAddScrollView()
	{
		return true;
	}
	
	@Override
	protected int getDialogWidth() {
		// 340 scaled by 1.2 and cast to int gives a width of 408.
		return (int)(340 * 1.2);
	}
	@Override
	protected boolean isShowAsActivityOnPhoneUI() {
		return true;
	}
	
	@Override
	protected boolean needReCreateViewOnOrientationChanged() {
		return true;
	}
}
