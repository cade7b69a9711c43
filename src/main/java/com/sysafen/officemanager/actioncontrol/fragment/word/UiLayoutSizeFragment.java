/*
 * Lets the user pick one of five paper sizes for the Word document and applies it at once.
 * onCreateView builds the grid and loads the engine's layout info for menu code 7 into a
 * WordPageLayoutInfo copy. onStart then checks the grid cell that matches that copy's paper type.
 * A tap maps the cell to a paper type, writes it back through CoCoreFunctionInterface and
 * dismisses the navigation popup. onCreateView must run before onStart or a tap, because both use
 * the grid and the copy it creates.
 */
package com.sysafen.officemanager.actioncontrol.fragment.word;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.EV;
import com.privenex.office.ribbon.unit.CommonControl;
import com.sysafen.officemanager.actioncontrol.customwidget.CheckableLinearLayout;
import com.sysafen.officemanager.actioncontrol.customwidget.RadioGridImageArrayAdaptor;
import com.sysafen.officemanager.actioncontrol.fragment.UiCommonBaseFragment;
import com.sysafen.officemanager.actioncontrol.fragment.UiNavigationController;
import com.sysafen.officemanager.docword.WordPageLayoutInfo;
import com.officedocument.word.docx.document.viewer.R;

public class UiLayoutSizeFragment extends UiCommonBaseFragment implements AdapterView.OnItemClickListener{
	/**
	 * Grid positions of the size cells. They must follow the order of R.array.word_layout_size,
	 * because the adapter takes its images by position and onItemClick and updateUI map these same
	 * positions to paper types.
	 */
	public static final int LAYOUT_SIZE_LETTER	= 0;
	public static final int LAYOUT_SIZE_A3		= 1;
	public static final int LAYOUT_SIZE_A4		= 2;
	public static final int LAYOUT_SIZE_A5		= 3;
	public static final int LAYOUT_SIZE_LEGAL	= 4;
	
	private GridView m_oGridview = null;
	private View mRootView = null;
	/**
	 * Working copy of the engine's layout info, created in onCreateView and edited by onItemClick.
	 */
	private WordPageLayoutInfo mPageLayoutInfo; 
	
	public static UiLayoutSizeFragment newInstance(){
		return new UiLayoutSizeFragment();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mRootView = inflater.inflate(R.layout.fragment_word_layout_size, container, false);
		
		SizeGridAdapter oSizeGridAdapter = new SizeGridAdapter(getActivity(), R.array.word_layout_size);
		m_oGridview = (GridView) mRootView.findViewById(R.id.orientation_gridview);
		
		m_oGridview.setAdapter(oSizeGridAdapter);
		m_oGridview.setOnItemClickListener(this);
		
		mPageLayoutInfo = new WordPageLayoutInfo();
		// Loaded before the view is returned, so the updateUI call in onStart already sees the
		// engine's current paper type.
		mPageLayoutInfo.loadFrom(CoCoreFunctionInterface.getInstance().getPageLayoutInfo(7));
		
		return mRootView;
	}

	@Override
	public void onStart() {		
		super.onStart();
		updateUI();
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The copy is stamped with menu code 7, the same code used to load it. Example: a tap on
		// position 2 (A4) sets paperType 14. A position outside 0..4 keeps the loaded paper type
		// but still writes back.
		mPageLayoutInfo.menuType = 7;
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
		
		// The edited copy is exported into a freshly fetched PAPER_INFO and sent back, so the
		// change is applied on tap with no confirm step.
		EV.PAPER_INFO sInfo = CoCoreFunctionInterface.getInstance().getPageLayoutInfo(7);
		mPageLayoutInfo.exportTo(sInfo);
		CoCoreFunctionInterface.getInstance().setPageLayoutInfo(sInfo);
		UiNavigationController.getInstance().dismiss();
		
	}

	/**
	 * Each paper type is tested on its own. Since paperType holds a single value, at most one cell
	 * gets checked, and a type outside the five listed checks none.
	 */
	private void updateUI() {
		if(mPageLayoutInfo.paperType == 35)
		{
			m_oGridview.setItemChecked(LAYOUT_SIZE_LETTER, true);
		}
		if(mPageLayoutInfo.paperType == 13)
		{
			m_oGridview.setItemChecked(LAYOUT_SIZE_A3, true);
		}
		if(mPageLayoutInfo.paperType == 14)
		{
			m_oGridview.setItemChecked(LAYOUT_SIZE_A4, true);
		}
		if(mPageLayoutInfo.paperType == 15)
		{
			m_oGridview.setItemChecked(LAYOUT_SIZE_A5, true);
		}
		
		if(mPageLayoutInfo.paperType == 34)
		{
			m_oGridview.setItemChecked(LAYOUT_SIZE_LEGAL, true);
		}
	}

	@Override
	public String getTitleString(Activity activity) {
		return activity.getString(R.string.dialog_page_layout_size);
	}

	@Override
	public boolean doNotAddScrollView() {
		return true;
	}
	
	@Override
	protected int getPopupFragmentWidthFromChild() {
		return -1;
	}
	
	
	
	/**
	 * Builds each cell from the image at the same position in the resource array, plus a label
	 * chosen by position. Letter uses a string resource, and the other labels are literal text.
	 */
	private class SizeGridAdapter extends RadioGridImageArrayAdaptor {
		public SizeGridAdapter(Activity activity, int resid) {
			super(activity, resid, 4);
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			CheckableLinearLayout view = (CheckableLinearLayout) convertView;
			// Reuses the recycled cell when one is passed and inflates only when it is null. The
			// cast requires the item layout's root to be a CheckableLinearLayout, so the
			// GridView's checked state can show on the cell.
			if(view == null)
				view = (CheckableLinearLayout) LayoutInflater.from(UiLayoutSizeFragment.this.getActivity()).inflate(R.layout.word_layout_size_gridview_item, parent, false);

			ImageView imageView = (ImageView) view.findViewById(com.google.android.material.R.id.image);
			// getResourceId returns 0 when the array has no resource at this position.
			imageView.setImageDrawable(CommonControl.getEnableStateDrawable(UiLayoutSizeFragment.this.getActivity(), m_ResIDArray.getResourceId(position, 0)));

			TextView sizeText = (TextView) view.findViewById(R.id.size_text);
			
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
			
			// The check background is set on every bind, recycled cells included.
			UiLayoutSizeFragment.this.setViewBackground(view, CommonControl.getCommonCheckBackground());

			return view;
		}
	}
	
}
