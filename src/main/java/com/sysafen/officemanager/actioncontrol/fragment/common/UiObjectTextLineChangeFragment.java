/*
 * Shows a popup list of text wrap choices for the selected object and applies the one the user
 * taps. onCreateView picks a menu table by document type and builds one MenuItem per row, checking
 * the row whose wrap type equals the engine's current value. The list control reports taps back
 * through onCommand, which maps the position to a MenuItem and passes its wrap type to
 * onRunItemSelected. That method writes the type to the engine, refreshes ribbon state and closes
 * the popup.
 */
package com.sysafen.officemanager.actioncontrol.fragment.common;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.sysafen.officemanager.actioncontrol.fragment.UiCommonBaseFragment;
import com.sysafen.officemanager.actioncontrol.fragment.UiNavigationController;
import com.sysafen.officemanager.actioncontrol.uiunit.UiEnum;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnitView;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnit_ListControl;
import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;
import java.util.List;

public class UiObjectTextLineChangeFragment extends UiCommonBaseFragment implements UiUnitView.OnCommandListener
{
	// Each row: { title string, icon, text wrap type, tag }
	private int[][] mMenuArray;
	/**
	 * The third column is the wrap type sent to the engine; row order sets both the on-screen
	 * order and the index used to find the tapped item.
	 */
	private int[][] mCommonMenuArray = { 
			{ R.string.string_word_layout_line_change_in, R.drawable.p7_rb_ico_linechangein, 1, -1 },
			{ R.string.string_word_layout_line_change_through, R.drawable.p7_rb_ico_linechangethrough, 3, -1 },
			{ R.string.string_word_layout_line_change_top_bottom, R.drawable.p7_rb_ico_linechangetb, 2, -1 },
			{ R.string.string_word_layout_line_change_front, R.drawable.p7_rb_ico_linechangefront, 0, -1 },
			{ R.string.string_word_layout_line_change_end, R.drawable.p7_rb_ico_linechangeback, 6, -1 }
			};
	private int[][] mHwpMenuArray = { 
			{ R.string.string_word_layout_line_change_in, R.drawable.p7_rb_ico_linechangein, 1, -1 },
			{ R.string.string_word_layout_line_change_through, R.drawable.p7_rb_ico_linechangethrough, 3, -1 },
			{ R.string.string_word_layout_line_change_top_bottom, R.drawable.p7_rb_ico_linechangetb, 2, -1 },
			{ R.string.string_word_layout_line_change_front, R.drawable.p7_rb_ico_linechangefront, 0, -1 },
			{ R.string.string_word_layout_line_change_end, R.drawable.p7_rb_ico_linechangeback, 6, -1 }
			};
	
	/**
	 * Created fresh in each onCreateView; this fragment registers itself as its command listener.
	 */
	private UiUnit_ListControl m_oListControl;
	private CoCoreFunctionInterface mCoreInterface;
	/**
	 * Holds the items in the same order as mMenuArray, so a list position maps directly to a row.
	 */
	private List<UiUnit_ListControl.Item> mMenuItems;
	private View mRootView = null;
	
	public static UiObjectTextLineChangeFragment newInstance()
	{
		return new UiObjectTextLineChangeFragment();
	}
	
	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
	{
		mCoreInterface = CoCoreFunctionInterface.getInstance();
		
		mMenuItems = new ArrayList<UiUnit_ListControl.Item>();
		
		// document type 6 uses the HWP menu
		if(mCoreInterface.getCurrentDocType() == 6)
		{
			mMenuArray = mHwpMenuArray;
		}
		else
		{
			mMenuArray = mCommonMenuArray;
		}
		
		// The current wrap type is read once, so only the state at view creation marks a row as
		// checked.
		int nCurrent = mCoreInterface.getTextWrapType();
		int length = mMenuArray.length;
		for( int i=0; i<length; ++i )
		{
			MenuItem item = new MenuItem( getResources().getString( mMenuArray[i][0] ), mMenuArray[i][1], mMenuArray[i][2], mMenuArray[i][3] );
			// A row is checked when its wrap type equals the current one; for example, if the
			// engine reports 3, only the second row is checked.
			boolean bCheck = nCurrent == mMenuArray[i][2] ? true : false;
			item.setChecked( bCheck );
			
			mMenuItems.add( item );
		}
		
		m_oListControl = new UiUnit_ListControl( getActivity(), R.layout.frame_listcontrol_commonfragment_listitem, mMenuItems );
		// Item selection on the list is turned into the eUC_ItemSelect command that onCommand
		// handles.
		m_oListControl.setEvent( UiEnum.EUnitEvent.eUE_ItemSelected, UiEnum.EUnitCommand.eUC_ItemSelect );

		m_oListControl.registerCommandListener( this );

        mRootView = inflater.inflate( R.layout.frame_common_fragment_container_layout, container, false );
        
        LinearLayout ll = (LinearLayout)mRootView.findViewById( R.id.fragment_container );
        // The list control's view is placed inside the shared container layout, not returned on
        // its own.
        ll.addView( m_oListControl.getNativeView() );

		return mRootView;
	}
	
	@Override
	public void	onActivityCreated( Bundle savedInstanceState )
	{
		super.onActivityCreated( savedInstanceState );
	}

	@Override
	public void onCommand( UiUnitView oUnit, UiEnum.EUnitCommand eCmd, Object... params )
	{
		switch( eCmd )
		{
		case eUC_ItemSelect :
			{
				// The first parameter is the tapped position as a boxed Integer; it is unboxed
				// here.
				int nPosition = (Integer)params[0];
				
				// Valid because the list was built from mMenuItems, so positions match its
				// indices.
				MenuItem item = (MenuItem)mMenuItems.get( nPosition );
				onRunItemSelected( item.getWhatToDo() );
			}
		}
	}
	
	/**
	 * Crop mode is cancelled before the new wrap type is set. Ribbon state is refreshed afterwards
	 * so controls reflect the new type, and the popup is dismissed last.
	 */
	void onRunItemSelected( int whatToDo )
	{
		if ( mCoreInterface.getIsCropMode() )
		{
			mCoreInterface.cancelApplyCrop();
		}

		mCoreInterface.setTextWrapType( whatToDo );
		updateRibbonUnitState();
		UiNavigationController.getInstance().dismiss();
	}

	/***************************************************************
	 * Inner Class for Core Specific Data associated with Ui Item
	 **************************************************************/
	public static class MenuItem extends UiUnit_ListControl.Item
	{
		/**
		 * The engine wrap type for this row, kept apart from the tag passed to the base item.
		 */
		protected int mWhatToDo;

		public MenuItem( String text, int imgResId, int whatToDo, int tag )
		{
			super( text, imgResId, tag );
			
			// All items share the same check-mark drawable, shown when setChecked(true) was
			// applied.
			setCheckedResource( R.drawable.p7_pop_ico_colorcheck );
			mWhatToDo = whatToDo;
		}

		public int getWhatToDo()
		{
			return mWhatToDo;
		}
	}

	@Override
	public String getTitleString( Activity activity )
	{
		return activity.getString( R.string.string_panel_align_text_control_wrap_text );
	}

	@Override
	public boolean isEnable( RibbonCommandEvent oEvent )
	{
		return super.isEnable( oEvent );
	}

	@Override
	protected int getPopupFragmentWidthFromChild()
	{
		// The popup is sized to its content rather than filling the width.
		return WindowManager.LayoutParams.WRAP_CONTENT;
	}
	
}
