/*
 * Popup panel for choosing the numbering style of slide text and its start number. onCreateView
 * builds a grid of style images from a resource array and a horizontal number picker, and onStart
 * then checks the grid cell that matches the bullet info read from the core interface. A tap on a
 * cell sends that position to the core interface as the numbering type, refreshes the ribbon and
 * closes the navigation popup. Picker changes go to the core as the new start value. isChecked
 * lets the ribbon ask whether any numbering style from digit-dot through Chinese number is active
 * at a bullet depth of 0 to 8.
 */
package com.sysafen.officemanager.actioncontrol.fragment.slide;

import android.app.Activity;
import android.graphics.drawable.Drawable;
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
import com.sysafen.officemanager.actioncontrol.customwidget.UiHorizontalNumberPicker;
import com.sysafen.officemanager.actioncontrol.fragment.UiCommonBaseFragment;
import com.sysafen.officemanager.actioncontrol.fragment.UiNavigationController;
import com.officedocument.word.docx.document.viewer.R;

public class UiSlideNumberingFragment extends UiCommonBaseFragment implements AdapterView.OnItemClickListener, UiHorizontalNumberPicker.OnValueChangeListener
{
	private GridView m_oGridview;
	private CoCoreFunctionInterface mCoreInterface;
	
	/**
	 * Grid positions of the style cells; onItemClick and updateUI use the same values as the
	 * core's numbering type codes, so grid position n maps to type n.
	 */
	public static final int NUMBERING_NONE = 0;
	public static final int NUMBERING_DIGIT_DOT = 1;
	public static final int NUMBERING_CIRCLE_DIGIT = 2;
	public static final int NUMBERING_UPPER_ROMAN = 3;
	public static final int NUMBERING_UPPER_ALPABET = 4;
	public static final int NUMBERING_DIGIT_PARANETHESIS = 5;
	public static final int NUMBERING_LOWER_ALPABET = 6;
	public static final int NUMBERING_CHINESE_NUMBER = 7;
	
	
	private View mView;
	private UiHorizontalNumberPicker mStartNumberingValue;
	
	/**
	 * Grid adapter that draws each cell from the image resource id at the same index of the typed
	 * array handed to the base adapter.
	 */
	private class NumberingGridAdapter extends RadioGridImageArrayAdaptor
	{
		public NumberingGridAdapter(Activity activity, int ResIDArray)
		{
			super(activity, ResIDArray, 3);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			CheckableLinearLayout v = (CheckableLinearLayout) convertView;
			
			// Reuses a recycled cell when the grid passes one in, and inflates a new checkable
			// cell only when there is none.
			if ( v == null )
			{
				LayoutInflater inflater = LayoutInflater.from(UiSlideNumberingFragment.this.getActivity());
			     v = (CheckableLinearLayout) inflater.inflate(R.layout.common_gridview_item, parent, false);
			}
			
			ImageView imageView = (ImageView)v.findViewById(com.google.android.material.R.id.image);
			// getResourceId returns the default 0 when the array holds no resource at this index.
			int nResID = m_ResIDArray.getResourceId(position, 0);

			Drawable d = CommonControl.getEnableStateDrawable(UiSlideNumberingFragment.this.getActivity(), nResID);
			imageView.setImageDrawable(d);
			
			// The background is set on every bind, recycled cells included, so each cell gets the
			// common checked-state background.
			UiSlideNumberingFragment.this.setViewBackground(v, CommonControl.getCommonCheckBackground());
			
			return v;
		}
	}	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		mView = inflater.inflate(R.layout.fragment_slide_numbering, container, false);

		// The slide_numbering array has to list its images in the order of the NUMBERING_
		// constants, because click and check handling treat grid positions as type codes.
		NumberingGridAdapter adapter = new NumberingGridAdapter(getActivity(), R.array.slide_numbering);		

		m_oGridview = (GridView) mView.findViewById(R.id.numbering_gridview);
		m_oGridview.setAdapter(adapter);
		m_oGridview.setOnItemClickListener(this);		
		
		// The picker is set up before mCoreInterface is assigned, so initStartNumberingSpinner
		// fetches the core singleton itself.
		initStartNumberingSpinner();		
		mCoreInterface = CoCoreFunctionInterface.getInstance();
		
		return mView;
	}

	@Override
	public void onStart() {
		super.onStart();
		// The check state is set here rather than in onCreateView, so it follows the bullet info
		// each time the panel starts.
		updateUI();
	}
	
	private void initStartNumberingSpinner() {
		mStartNumberingValue = (UiHorizontalNumberPicker) mView.findViewById(R.id.start_number);
		mStartNumberingValue.setCriterionPointValue(2);
		// Start numbers run from 1 to 50 in steps of 1, and the formatter rounds the float for
		// display, so 2.6 shows as 3.
		mStartNumberingValue.setMinValue(1.f);
		mStartNumberingValue.setMaxValue(50.f);
		mStartNumberingValue.setFormatter(new UiHorizontalNumberPicker.Formatter() {
			
			@Override
			public String format(float fValue) {
				int nValue = Math.round(fValue);
				return Integer.toString(nValue);
			}
		});
		mStartNumberingValue.setStep(1.f);		// 1씩 증,감
		mStartNumberingValue.setVariationValue(1);
		mStartNumberingValue.UpdateValues(); 
		mStartNumberingValue.setUseCustomKeypadDialogForTablet(false);	//tablet에서 기본 키패드 호출
		mStartNumberingValue.setOnValueChangedListener(this);
		
		if( CoCoreFunctionInterface.getInstance().getBulletItemInfo().nBulletMode == 0 ){	//mode 가 none일 경우 start값 수정 불가
			mStartNumberingValue.setEnabled(false);
		}
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions outside 0..7 keep this default of 0 and so apply the none style.
		int bulletType = 0;
		switch ( position )
		{
			case NUMBERING_NONE:		bulletType = 0;	break;
			case NUMBERING_DIGIT_DOT:	bulletType = 1;		break;
			case NUMBERING_CIRCLE_DIGIT:	bulletType = 2;		break;
			case NUMBERING_UPPER_ROMAN:	bulletType = 3;		break;
			case NUMBERING_UPPER_ALPABET:	bulletType = 4;		break;
			case NUMBERING_DIGIT_PARANETHESIS:	bulletType = 5;		break;
			case NUMBERING_LOWER_ALPABET:	bulletType = 6;		break;
			case NUMBERING_CHINESE_NUMBER:	bulletType = 7;		break;
		}
		
		// The type is sent to the core before the ribbon update, so the ribbon reads the new
		// numbering state when it refreshes.
		mCoreInterface .insertSlideNumberring(bulletType);
		UxDocViewerBase activity = (UxDocViewerBase)UiNavigationController.getInstance().getActivity();
		activity.getRibbonProvider().updateRibbonUnitState();		// numbering 적용에 따라 ribbon 의 numbering 버튼의 UI setChecked 변경 필요
		// The popup closes after every tap, including a tap on the cell that is already checked.
		UiNavigationController.getInstance().dismiss();
	}

	private void updateUI()	{
		// Checks one cell from the bullet info: with mode 1 and type 4, the upper-alphabet cell at
		// position 4 is checked, while type 9 or any mode other than 1 checks the none cell at
		// position 0.
		EV.BULLET_TYPE.BULLETITEM_INFO sInfo = mCoreInterface.getBulletItemInfo();
		int nBulletType = sInfo.nBulletType;

		if( sInfo.nBulletMode == 1)		// 현재 bullet mode로 설정되어 있는 경우에만 아래 경우 check
		{
			if( nBulletType == 1)
			{
				m_oGridview.setItemChecked(NUMBERING_DIGIT_DOT, true);
			}
			else if( nBulletType == 2)
			{
				m_oGridview.setItemChecked(NUMBERING_CIRCLE_DIGIT, true);
			}
			else if( nBulletType == 3)
			{
				m_oGridview.setItemChecked(NUMBERING_UPPER_ROMAN, true);
			}
			else if( nBulletType == 4)
			{
				m_oGridview.setItemChecked(NUMBERING_UPPER_ALPABET, true);
			}
			else if( nBulletType == 5)
			{
				m_oGridview.setItemChecked(NUMBERING_DIGIT_PARANETHESIS, true);
			}
			else if( nBulletType == 6)
			{
				m_oGridview.setItemChecked(NUMBERING_LOWER_ALPABET, true);
			}
			else if( nBulletType == 7)
			{
				m_oGridview.setItemChecked(NUMBERING_CHINESE_NUMBER, true);
			}
			else
			{
				m_oGridview.setItemChecked(NUMBERING_NONE, true);
			}
		}
		else
		{
			m_oGridview.setItemChecked(NUMBERING_NONE, true);
		}
	}

	@Override
	public void onValueChange(View view, float oldValue, float newValue)
	{
		// Only the start-number picker is handled; the float is truncated to int, so 3.0 is sent
		// as 3.
		if (view == mStartNumberingValue)
			mCoreInterface.newNumberingSetValue(true, true, true, (int) newValue);
	}

	@Override
	public String getTitleString(Activity activity)
	{
		return activity.getString(R.string.string_numbering);
	}

	@Override
	public boolean isChecked(RibbonCommandEvent msg)
	{
		// Returns early when the depth is outside 0..8 or the type or mode is 0, so hasNumbering
		// is not consulted in those cases.
		if ( !isBulletDepth() )	return false;

		boolean bReturn = false;

		// With mode 1, any type from 1 to 7 makes the ribbon button checked; type 0 never does.
		if ( hasNumbering(NUMBERING_DIGIT_DOT) || hasNumbering(NUMBERING_CIRCLE_DIGIT) || hasNumbering(NUMBERING_UPPER_ROMAN) ||
			 hasNumbering(NUMBERING_UPPER_ALPABET) || hasNumbering(NUMBERING_DIGIT_PARANETHESIS) || hasNumbering(NUMBERING_LOWER_ALPABET) ||
		     hasNumbering(NUMBERING_CHINESE_NUMBER))
			bReturn = true;

		return bReturn;
	}

	private boolean hasNumbering(int nValue)
	{
		boolean bReturn = false;

		// getBulletItemInfo is called on each call, so each of the seven checks in isChecked
		// queries the core separately.
		EV.BULLET_TYPE.BULLETITEM_INFO sInfo = CoCoreFunctionInterface.getInstance().getBulletItemInfo();

		// Outside mode 1 the result stays false for every value, NUMBERING_NONE included.
		if (sInfo.nBulletMode == 1)
		{
			switch ( nValue )
			{
				case NUMBERING_NONE:		bReturn = sInfo.nBulletType == 0;		break;
				case NUMBERING_DIGIT_DOT:	bReturn = sInfo.nBulletType == 1;		break;
				case NUMBERING_CIRCLE_DIGIT:	bReturn = sInfo.nBulletType == 2;		break;
				case NUMBERING_UPPER_ROMAN:	bReturn = sInfo.nBulletType == 3;		break;
				case NUMBERING_UPPER_ALPABET:	bReturn = sInfo.nBulletType == 4;		break;
				case NUMBERING_DIGIT_PARANETHESIS:	bReturn = sInfo.nBulletType == 5;	break;
				case NUMBERING_LOWER_ALPABET:	bReturn = sInfo.nBulletType == 6;		break;
				case NUMBERING_CHINESE_NUMBER:	bReturn = sInfo.nBulletType == 7;		break;
				// Values beyond the named constants are compared with the type directly, so 9
				// matches a type of 9.
				default:					bReturn = sInfo.nBulletType == nValue;			break;
			}
		}

		return bReturn;
	}

	/**
	 * True only when the current bullet depth is 0..8, the bullet type is non-zero and the bullet
	 * mode is not 0.
	 */
	private boolean isBulletDepth()
	{
		EV.BULLET_TYPE sBullet = CoCoreFunctionInterface.getInstance().getBulletInfo();
		if ( sBullet.nCurBulletDepth >= 0 && sBullet.nCurBulletDepth < 9 )
		{
			EV.BULLET_TYPE.BULLETITEM_INFO sInfo = CoCoreFunctionInterface.getInstance().getBulletItemInfo();
			if (sInfo.nBulletType != 0 && sInfo.nBulletMode != 0)
				return true;
		}
		return false;
	}
	
	@Override
	protected int getPopupFragmentWidthFromChild()
	{
		// Fixed width handed to the base popup for this panel.
		return 248;
	}	
}
