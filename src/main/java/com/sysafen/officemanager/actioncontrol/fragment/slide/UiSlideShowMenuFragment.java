/*
 * Popup dialog that offers to start the slide show either from the first slide or from the current
 * one. onCreateDialog builds a list control from the two menu rows and wraps it in an undimmed
 * dialog without a title bar. onActivityCreated then places the window through
 * onCalculatePosition. In landscape that placement reads the slide button rectangle, so
 * setParentRect has to be called with a non-null rectangle before the dialog is shown. Selecting a
 * row passes its action code to the host SlideEditActivity's playSlideShow and dismisses the
 * dialog.
 */
package com.sysafen.officemanager.actioncontrol.fragment.slide;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.privenex.office.common.UxDocEditorBase;
import com.privenex.office.evengine.E;
import com.privenex.util.DeviceUtil;
import com.sysafen.officemanager.actioncontrol.customwidget.StyleableDialog;
import com.sysafen.officemanager.actioncontrol.fragment.UiCommonBaseDialogFragment;
import com.sysafen.officemanager.actioncontrol.fragment.UiNavigationController;
import com.sysafen.officemanager.actioncontrol.uiunit.UiEnum;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnitView;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnit_ListControl;
import com.sysafen.officemanager.powerpoint.SlideEditActivity;
import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;
import java.util.List;

public class UiSlideShowMenuFragment extends UiCommonBaseDialogFragment 
implements View.OnClickListener, E.EV_DOCEXTENSION_TYPE,
UiUnitView.OnCommandListener 
{
	public static final String TAG = "UiSlideShowMenuFragment";
	
	/**
	 * Action codes stored in the menu rows and passed to playSlideShow; FIRST pairs with the
	 * start-from-first label and CURRENT with the start-from-current label.
	 */
	public static final int FIRST = 0;

	public static final int CURRENT = 1;
	
	/**
	 * Each row holds a label string resource, a drawable resource (-1 in both rows) and the action
	 * code that the item's getWhatToDo returns.
	 */
	private final int[][] mSlideShowMenu = new int[][] {
			
			{ R.string.dm_slide_show_start_first_page, -1, FIRST, },
			{ R.string.dm_slide_show_start_current_page, -1, CURRENT, }
		};
	
	private int[][] mMenuArray = mSlideShowMenu;
	
	private List<UiUnit_ListControl.Item> mMenuItems;
	private Rect mSlideButtonRect;

	private StyleableDialog m_oDialog;
	private View mRootview = null;
	
	private UiUnit_ListControl m_oListControl;
	private int m_nDocExtensionType = -1;
	
	public static UiSlideShowMenuFragment newInstance() 
	{
		return new UiSlideShowMenuFragment();
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) 
	{
		mRootview = LayoutInflater.from(getActivity()).inflate(R.layout.frame_common_fragment_container_layout, new FrameLayout(getActivity()),
				false);
		mRootview.setBackgroundColor(Color.WHITE);

		LinearLayout.LayoutParams layoutParmas = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		mMenuItems = new ArrayList<UiUnit_ListControl.Item>();

		// Builds one list item per menu row, in row order, so a list position indexes both
		// mMenuArray and mMenuItems.
		int length = mMenuArray.length;
		for (int i = 0; i < length; i++) 
		{
			SlideShowMenuItem menuitem = new SlideShowMenuItem(this.getResources().getString(mMenuArray[i][0]), mMenuArray[i][1], mMenuArray[i][2]);
			
			mMenuItems.add(menuitem);
		}
			
		m_oListControl = new UiUnit_ListControl(getActivity(), R.layout.frame_listcontrol_commonfragment_listitem, mMenuItems);
		// Maps the list's item-selected event to the eUC_ItemSelect command that onCommand
		// handles.
		m_oListControl.setEvent(UiEnum.EUnitEvent.eUE_ItemSelected, UiEnum.EUnitCommand.eUC_ItemSelect);

		m_oListControl.registerCommandListener(this);

		LinearLayout container = (LinearLayout) mRootview.findViewById(R.id.fragment_container);
		container.addView(m_oListControl.getNativeView());
		
		m_oDialog = new StyleableDialog.Builder(getActivity()).setView(mRootview).create();
		m_oDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		// From Lollipop on, the window gets a plain white background; older versions use a shadow
		// drawable resource instead.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			m_oDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		} else {
			m_oDialog.getWindow().setBackgroundDrawableResource(R.drawable.material_shadow_z1);
		}
		
		// Width comes from the popover dimension, and height wraps the list.
		m_oDialog.getWindow().setLayout((int) getActivity().getResources().getDimension(R.dimen.popup_popover_default_width), LinearLayout.LayoutParams.WRAP_CONTENT);

		// Clearing FLAG_DIM_BEHIND keeps the document behind the popup undimmed.
		m_oDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		
		return m_oDialog;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) 
	{
		super.onActivityCreated(savedInstanceState);
		
		// Runs here because positioning needs the dialog built in onCreateDialog and the resources
		// of the attached activity.
		onCalculatePosition();
	}
	
	public void setParentRect(Rect rectHomeTab)
	{
		// A null rectangle is ignored, leaving any earlier one in place.
		if (null != rectHomeTab)	mSlideButtonRect = rectHomeTab;
	}
	
	@SuppressWarnings("deprecation")
	public void onCalculatePosition() 
	{
		int orientation = m_oDialog.getContext().getResources().getConfiguration().orientation;
		
		// With BOTTOM gravity the y attribute is an offset up from the bottom edge, and with RIGHT
		// or LEFT the x attribute is measured in from that side.
		if (orientation == Configuration.ORIENTATION_PORTRAIT) 
		{
			m_oDialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.RIGHT);
			
			m_oDialog.getWindow().getAttributes().x = (int) getActivity().getResources().getDimension(R.dimen.slide__show_popup_axis_x);
			
			int pos_Y = 0;
			
			// Handsets add the navigation bar and top line heights to the base y offset; other
			// devices use the base offset alone.
			if ( DeviceUtil.isHandSet(getActivity()) ) 
			{
				pos_Y = (int) getActivity().getResources().getDimension(R.dimen.panel_navigation_bar_height)
						+ (int) getActivity().getResources().getDimension(R.dimen.slide__show_popup_axis_y)
						+ (int) getActivity().getResources().getDimension(R.dimen.panel_top_line_height);
				
			} 
			else 
			{
				pos_Y = (int) getActivity().getResources().getDimension(R.dimen.slide__show_popup_axis_y);
			}
			m_oDialog.getWindow().getAttributes().y = pos_Y;
		} 
		else 
		{
			m_oDialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.LEFT);
			
			m_oDialog.getWindow().getAttributes().x = (int) getActivity().getResources().getDimension(R.dimen.slide__show_popup_axis_x);
			
			// Landscape starts from the button height; a rectangle from top 100 to bottom 148
			// gives 48.
			int y = mSlideButtonRect.bottom - mSlideButtonRect.top;
			
			if( DeviceUtil.isHandSet(getActivity()) )
			{
				// In viewer mode the bar and top line heights are added only while the ribbon tab
				// is shown; in editor mode they are always added, plus the ribbon tab height while
				// the tab is shown.
				if(((UxDocEditorBase) UiNavigationController.getInstance().getActivity()).isViewerMode())
				{
					if(((UxDocEditorBase)UiNavigationController.getInstance().getActivity()).getRibbonProvider().isRibbonTabHide() == false )
					{
						y += (int) getActivity().getResources().getDimension(R.dimen.panel_navigation_bar_height)
								+ (int) getActivity().getResources().getDimension(R.dimen.panel_top_line_height);
					}
				}
				else
				{
					y += (int) getActivity().getResources().getDimension(R.dimen.panel_navigation_bar_height)
							+ (int) getActivity().getResources().getDimension(R.dimen.panel_top_line_height);
					
					if(((UxDocEditorBase) UiNavigationController.getInstance().getActivity()).getRibbonProvider().isRibbonTabHide() == false )
					{									
						y += (int) getActivity().getResources().getDimension(R.dimen.ribbon_tab_height);
					}
				}
				
			}
			
			m_oDialog.getWindow().getAttributes().y = y;
		}
	}
	
	@Override
	public void onClick(View v) 
	{
		// A click closes the popup through the activity's back handling.
		getActivity().onBackPressed();
	}    
    
	public static class SlideShowMenuItem extends UiUnit_ListControl.Item 
	{
		protected int mWhatToDo;

		public SlideShowMenuItem(String label, int drawableRes, int whatToDo) 
		{
			super(label, drawableRes, -1);
			mWhatToDo = whatToDo;
		}

		public int getWhatToDo() 
		{
			return mWhatToDo;
		}
	}
	
    @Override
    public void onCommand(UiUnitView rUnit, UiEnum.EUnitCommand eCmd, Object... args)
    {
    	int mSelectedItemTag = 0;
    	
		switch (eCmd) 
		{
			case eUC_ItemSelect:
			{
				// args[0] is the selected list position, which indexes mMenuItems as built in
				// onCreateDialog.
				int nPos = (Integer) args[0];
				UiUnit_ListControl.Item rItem = mMenuItems.get(nPos);

				// The host activity must be a SlideEditActivity, because the action code goes
				// straight to its playSlideShow.
				mSelectedItemTag = ((SlideShowMenuItem) rItem).getWhatToDo();

				((SlideEditActivity) getActivity()).playSlideShow(mSelectedItemTag);
				 
				break;
			}

		}		
		// Dismisses after every command, not only after a selection.
		dismiss();
    }
    
    public boolean isSlideShowMenuShowing()
    {
    	// Reports false until onCreateDialog has built the dialog.
    	if ( null == m_oDialog ) return false;
    	
    	return m_oDialog.isShowing();
    }
    
 	/**
 	 * The layout is built in onCreateDialog, so this base-class hook and the button hooks below do
 	 * nothing.
 	 */
 	@Override
 	protected void initLayout(Dialog dialog)
 	{
 		
 	}

 	@Override
	protected int getDialogWidth() 
	{
		return 280;
	}

	@Override
	protected void onOKButtonClick() 
	{
		
	}

	@Override
	protected void onCancelButtonClick() 
	{
		
	}

	@Override
	protected int getLayoutId() 
	{
		return R.layout.frame_common_fragment_container_layout;
	}

	@Override
	protected String getTitleString(Context context)
	{
		// Empty because the dialog is created without a title bar.
		return "";
	}
}
