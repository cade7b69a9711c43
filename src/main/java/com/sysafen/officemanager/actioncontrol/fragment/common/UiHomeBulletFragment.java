/*
 * Shows a grid of bullet images in a popup and applies the tapped bullet to the document through
 * CoCoreFunctionInterface. onCreateView picks the slide image array when the host is
 * SlideEditActivity and the paragraph array otherwise. onStart then runs updateUI, which reads the
 * current bullet item info and checks the matching cell. onItemClick turns the grid position into
 * an engine bullet code, with one table for document types 1 and 6 and another for type 3, then
 * refreshes the ribbon and dismisses the panel. isChecked, hasBullet and isBulletDepth answer the
 * ribbon's check-state query from the same bullet info.
 */
package com.sysafen.officemanager.actioncontrol.fragment.common;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.office.common.UxDocViewerBase;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.EV;
import com.privenex.office.ribbon.unit.CommonControl;
import com.sysafen.officemanager.actioncontrol.customwidget.CheckableLinearLayout;
import com.sysafen.officemanager.actioncontrol.customwidget.RadioGridImageArrayAdaptor;
import com.sysafen.officemanager.actioncontrol.fragment.UiCommonBaseFragment;
import com.sysafen.officemanager.actioncontrol.fragment.UiNavigationController;
import com.sysafen.officemanager.powerpoint.SlideEditActivity;
import com.officedocument.word.docx.document.viewer.R;

public class UiHomeBulletFragment extends UiCommonBaseFragment implements AdapterView.OnItemClickListener {

	private GridView						m_oGridview;

	public static final int BULLET_NONE			= 0;
	public static final int BULLET_FILLED_BIGCIRCLE	= 1;
	public static final int BULLET_FILLED_SQUARE	= 2;
	public static final int BULLET_FILLED_DIAMOND	= 3;
	public static final int BULLET_CHECK_MARK 		= 4;
	public static final int BULLET_RIGHT_ARROW		= 5;
	public static final int BULLET_WINDINGS_178		= 6;

	boolean		m_bRestart = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.p7_frame_page_word_slide_bullet_list, container, false);
		BulletGridAdapter adapter = null;
		if (getActivity() instanceof SlideEditActivity ) {
			adapter = new BulletGridAdapter(getActivity(), R.array.slide_bullets);
		} else {
			adapter = new BulletGridAdapter(getActivity(), R.array.paragraph_bullets);
		}
		m_oGridview = (GridView)view.findViewById(R.id.bullet_gridview);
		m_oGridview.setAdapter(adapter);
		m_oGridview.setOnItemClickListener(this);

		return view;
	}
	
	public void init()
	{
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		// Stays 0 for a position outside 0 to 6. For a document type other than 1, 6 or 3, nothing
		// is sent to the engine, but the ribbon is still refreshed and the panel is dismissed.
		int nBulletType = 0;
		
		// For types 1 and 6, positions 0 to 3 send codes 0 to 3 and positions 4 to 6 send 5 to 7,
		// skipping code 4; for example, tapping position 4 sends 5.
		if (CoCoreFunctionInterface.getInstance().getCurrentDocType() == 1 ||
			CoCoreFunctionInterface.getInstance().getCurrentDocType() == 6) {

			switch (position) {

			case 0:
				nBulletType	= 0;
				break;

			case 1:
				nBulletType	= 1;
				break;

			case 2:
				nBulletType	= 2;
				break;

			case 3:
				nBulletType	= 3;
				break;

			case 4:
				nBulletType	= 5;
				break;

			case 5:
				nBulletType	= 6;
				break;

			case 6:
				nBulletType	= 7;
				break;
			}
			CoCoreFunctionInterface.getInstance().insertWordBulletting(nBulletType);
		}
		else if (CoCoreFunctionInterface.getInstance().getCurrentDocType() == 3)
		{
			// Type 3 uses a different order: 0→0, 1→4, 2→3, 3→2, 4→7, 5→6 and 6→5, so the same
			// cell position means a different code than for types 1 and 6.
			switch (position) {

			case 0:
				nBulletType	= 0;
				break;
			case 1:
				nBulletType	= 4;
				break;

			case 2:
				nBulletType	= 3;
				break;

			case 3:
				nBulletType	= 2;
				break;

			case 4:
				nBulletType	= 7;
				break;

			case 5:
				nBulletType	= 6;
				break;

			case 6:
				nBulletType	= 5;
				break;
			}		
			CoCoreFunctionInterface.getInstance().insertSlideBulletting(nBulletType);
		}

		// Status를 갱신한다.
		((UxDocViewerBase)UiNavigationController.getInstance().getActivity()).getRibbonProvider().updateRibbonUnitState();	

		// The panel closes after every tap, whatever the document type.
		UiNavigationController.getInstance().dismiss();
	}

	/**
	 * Passes 4 to RadioGridImageArrayAdaptor, where the alignment grid passes 3.
	 */
	private class BulletGridAdapter extends RadioGridImageArrayAdaptor
	{

		 public BulletGridAdapter(final Activity context, final int imgAryResID) {
			super(context, imgAryResID, 4);
		 }

		 @Override
		 public View getView(int position, View v, ViewGroup parent) {
			 CheckableLinearLayout addView = (CheckableLinearLayout)v;

				// A new cell is inflated only when v is null. Unlike the alignment adapter, the
				// image is rebuilt on each bind from the resource id in m_ResIDArray through
				// CommonControl.getEnableStateDrawable, with 0 as the default id.
				if (addView == null) {
			    	LayoutInflater inflater = LayoutInflater.from(UiHomeBulletFragment.this.getActivity());
					addView = (CheckableLinearLayout) inflater.inflate(R.layout.common_gridview_item, parent, false);
				}

			 ((ImageView) addView.findViewById(com.google.android.material.R.id.image))
			 				.setImageDrawable(CommonControl.getEnableStateDrawable(UiHomeBulletFragment.this.getActivity(), m_ResIDArray.getResourceId(position, 0)));
			 UiHomeBulletFragment.this.setViewBackground(addView, CommonControl.getCommonCheckBackground());
			 
			 return addView;
		 }
	}
	
	/**
	 * Checks the cell whose code matches the current bullet, using the inverse of the table in
	 * onItemClick for the document type. A bullet mode other than 0 checks cell 0, the same cell
	 * as code 0, and a mode-0 code with no cell clears every choice; for types other than 1, 6 and
	 * 3 nothing changes.
	 */
	private void updateUI()
	{
		EV.BULLET_TYPE.BULLETITEM_INFO bulletItemInfo = CoCoreFunctionInterface.getInstance().getBulletItemInfo();
		
		int nBulletType = bulletItemInfo.nBulletType;
		
		if (CoCoreFunctionInterface.getInstance().getCurrentDocType() == 1 ||
			CoCoreFunctionInterface.getInstance().getCurrentDocType() == 6) {
			
			// Example: type 1 with mode 0 and nBulletType 5 checks cell 4, which onItemClick maps
			// back to 5.
			if (bulletItemInfo.nBulletMode == 0) {
				if (nBulletType == 1) {
					m_oGridview.setItemChecked(1, true);
				}
				else if (nBulletType == 2) {
					m_oGridview.setItemChecked(2, true);
				}
				else if (nBulletType == 3) {
					m_oGridview.setItemChecked(3, true);
				}
				else if (nBulletType == 5) {
					m_oGridview.setItemChecked(4, true);
				}				
				else if (nBulletType == 6) {
					m_oGridview.setItemChecked(5, true);
				}				
				else if (nBulletType == 7) {
					m_oGridview.setItemChecked(6, true);
				}				
				else if (nBulletType == 0) {
					m_oGridview.setItemChecked(0, true);
				}				
				else {
					m_oGridview.clearChoices();
				}				
			}
			else {
				m_oGridview.setItemChecked(0, true);
			}
		}
		else if (CoCoreFunctionInterface.getInstance().getCurrentDocType() == 3) {
			
			// Type 3 inverse: code 4 checks cell 1, 3 checks 2, 2 checks 3, 7 checks 4, 6 checks 5
			// and 5 checks 6.
			if (bulletItemInfo.nBulletMode == 0) {
				if (nBulletType == 4) {
					m_oGridview.setItemChecked(1, true);
				}
				else if (nBulletType == 3) {
					m_oGridview.setItemChecked(2, true);
				}
				else if (nBulletType == 2) {
					m_oGridview.setItemChecked(3, true);
				}
				else if (nBulletType == 7) {
					m_oGridview.setItemChecked(4, true);
				}				
				else if (nBulletType == 6) {
					m_oGridview.setItemChecked(5, true);
				}				
				else if (nBulletType == 5) {
					m_oGridview.setItemChecked(6, true);
				}				
				else if (nBulletType == 0) {
					m_oGridview.setItemChecked(0, true);
				}				
				else {
					m_oGridview.clearChoices();
				}				
			}
			else {
				m_oGridview.setItemChecked(0, true);
			}		
		}
	}	

	@Override
	public String getTitleString(Activity act) {
		return act.getString(R.string.string_ribbon_unit_name_bullets);
	}

	/**
	 * For types 1 and 6 this is true when the mode is 0 and the type is one of the nonzero codes
	 * the grid offers (1, 2, 3, 5, 6, 7); type 3 also requires isBulletDepth. Each hasBullet call
	 * queries the engine again.
	 */
	@Override
	public boolean isChecked(RibbonCommandEvent event) {
		if (CoCoreFunctionInterface.getInstance().getCurrentDocType() == 1 ||
			CoCoreFunctionInterface.getInstance().getCurrentDocType() == 6) {
			return (hasBullet(1)
					|| hasBullet(2)
					|| hasBullet(3)
					|| hasBullet(5)
					|| hasBullet(6)
					|| hasBullet(7));
		}
		else if (CoCoreFunctionInterface.getInstance().getCurrentDocType() == 3) {
			return isBulletDepth() && (hasBullet(4) 
										|| hasBullet(3)
										|| hasBullet(2)
										|| hasBullet(7)
										|| hasBullet(6)
										|| hasBullet(5));
		}
		else
			return false;
	}

	/**
	 * Returns false at once for any bullet mode other than 0; otherwise it compares the stored
	 * type with the argument for types 1, 6 and 3, and returns false for any other type.
	 */
	private boolean hasBullet(int nBulletType)
	{
		EV.BULLET_TYPE.BULLETITEM_INFO bulletItemInfo = CoCoreFunctionInterface.getInstance().getBulletItemInfo();

		if(bulletItemInfo.nBulletMode != 0) {
			return false;
		}

		if (CoCoreFunctionInterface.getInstance().getCurrentDocType() == 1 ||
			CoCoreFunctionInterface.getInstance().getCurrentDocType() == 6) {
			return bulletItemInfo.nBulletType == nBulletType;
		} 
		else if (CoCoreFunctionInterface.getInstance().getCurrentDocType() == 3) {
			return bulletItemInfo.nBulletType == nBulletType;
		}
		return false;
	}
	
	/**
	 * True only when the current depth lies in 0 through 8 and the item is a mode-0 bullet with a
	 * nonzero type. For example, depth 9 gives false without reading the item info, and depth 2
	 * with type 4 in mode 0 gives true.
	 */
	private boolean isBulletDepth()
	{
		boolean	bResult = false;

		EV.BULLET_TYPE bulletInfo = CoCoreFunctionInterface.getInstance().getBulletInfo();
		if (bulletInfo.nCurBulletDepth >= 0 && bulletInfo.nCurBulletDepth < 9)
		{
			bResult = true;
		}

		if (bResult == true)
		{
			EV.BULLET_TYPE.BULLETITEM_INFO bulletItemInfo = CoCoreFunctionInterface.getInstance().getBulletItemInfo();

			if (bulletItemInfo.nBulletType != 0 && bulletItemInfo.nBulletMode == 0)
			{
				bResult = true;
			}
			else
			{
				bResult = false;
			}
		}
		else
		{
			bResult = false;
		}

		return bResult;
	}

	@Override
	public void onStart() {
		super.onStart();
		updateUI();
	}

	@Override
	public boolean doNotAddScrollView() {
		return true;
	}

	@Override
	protected int getPopupFragmentWidthFromChild() {		
		// Fixed width, equal to the width the alignment panel uses for document type 3.
		return 248;
	}
}
