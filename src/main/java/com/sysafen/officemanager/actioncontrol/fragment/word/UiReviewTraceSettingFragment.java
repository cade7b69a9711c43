/*
 * Shows a list popup of four ways to display tracked changes and labels the ribbon button with the
 * active one. Each table row pairs a text resource with a track view mode from 0 to 3. When a row
 * is tapped, that mode goes to the engine, the current recording state is kept, and both markup
 * kinds are turned back on. `sendData` hands over the ribbon's text view. `setRibbonData` then
 * sets its text to the row whose mode equals the engine's current track view mode.
 */
package com.sysafen.officemanager.actioncontrol.fragment.word;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.akaribbon.rule.RibbonDataAccessExtension;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.sysafen.officemanager.actioncontrol.fragment.UiCommonBaseFragment;
import com.sysafen.officemanager.actioncontrol.fragment.UiNavigationController;
import com.sysafen.officemanager.actioncontrol.uiunit.UiEnum;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnitView;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnit_ListControl;
import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;
import java.util.List;

public class UiReviewTraceSettingFragment extends UiCommonBaseFragment implements RibbonDataAccessExtension, UiUnitView.OnCommandListener{

	private View mRootView = null;
	
	private CoCoreFunctionInterface mCoreInterface;
	private List<UiUnit_ListControl.Item> mMenuItems;
    private UiUnit_ListControl m_oListControl;

    /**
     * The ribbon's label, given through `sendData`; it is null until then.
     */
    private TextView m_oRibbonTextView; 
    // text, image, track view mode, background
    private final int [][] mMenuArray = {   
    		{ R.string.string_review_settings_show_simple, -1, 0, -1},
    		{ R.string.string_review_settings_show_no, -1, 1, -1},
    		{ R.string.string_review_settings_show_all, -1, 2, -1},
    		{ R.string.string_review_settings_show_original, -1, 3, -1},
    	};
    
	public static UiReviewTraceSettingFragment newInstance() {
		return new UiReviewTraceSettingFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// set Engine
		mCoreInterface = CoCoreFunctionInterface.getInstance();
		
		// set Menu(ListView)
		mMenuItems = new ArrayList<UiUnit_ListControl.Item>();
		int length = mMenuArray.length;
		for( int i = 0 ; i < length ; i++ ){
			// Icon -1 means these rows have no image; the third column becomes the item's code.
			MenuItem item = new MenuItem(getResources().getString(mMenuArray[i][0]), mMenuArray[i][1], mMenuArray[i][2], mMenuArray[i][3]);
			mMenuItems.add(item);
		}
		
        m_oListControl = new UiUnit_ListControl(getActivity(), R.layout.frame_listcontrol_commonfragment_listitem, mMenuItems);
        m_oListControl.setEvent(UiEnum.EUnitEvent.eUE_ItemSelected, UiEnum.EUnitCommand.eUC_ItemSelect);
		m_oListControl.registerCommandListener(this);
		
		// set ListView
		mRootView = inflater.inflate(R.layout.frame_common_fragment_container_layout, container, false);
		
		LinearLayout container_main = (LinearLayout)mRootView.findViewById(R.id.fragment_container);
		container_main.addView(m_oListControl.getNativeView());
				
		return mRootView;
	}

    @Override
    public void onActivityCreated( Bundle savedInstanceState ) {
        super.onActivityCreated( savedInstanceState );
    }

    @Override
    public void onCommand( UiUnitView view, UiEnum.EUnitCommand command, Object... params ) {
        switch( command ) {
            case eUC_ItemSelect: {
                int position = (Integer)params[0];
                UiUnit_ListControl.Item selectedItem = mMenuItems.get(position);
            	// The code read here is the track view mode from the table, for example 2 for
            	// "show all".
            	onRunItemSelected( ((MenuItem)selectedItem).getWhatToDo() );
                break;
            }
            default:
                break;
        }
    }
    
	void onRunItemSelected(int whatToDo) {
		// Passing `isTrackMode()` back keeps recording on or off as it was, so only the view mode
		// changes.
		mCoreInterface.setTrackChangesMode(mCoreInterface.isTrackMode(), whatToDo);
		// Turns on markup kinds 0 and 1, the memo and insert/delete kinds that the show popup
		// toggles, after every view mode choice.
		mCoreInterface.setTrackMarkupShowState(true, 0);
		mCoreInterface.setTrackMarkupShowState(true, 1 );
		
		UiNavigationController.getInstance().dismiss();
	}

	public static class MenuItem extends UiUnit_ListControl.Item {
		protected int mWhatToDo = -1;
		
		public MenuItem(String text, int image, int whatToDo, int background) {
			super(text, image, background);
			mWhatToDo = whatToDo;
		}

		public int getWhatToDo() {
			return mWhatToDo;
		}
	}
	
	@Override
	public String getTitleString(Activity act) {
		return act.getString(R.string.string_trace_settings);
	}

	@Override
	public void sendData(RibbonCommandEvent event, Object data) {
		// The data must be a `TextView`, or this cast throws.
		m_oRibbonTextView = (TextView)data;
		// Uses the field table, which is set when the fragment is built, so this works even before
		// `onCreateView`.
		setRibbonData();
	}
	
	private void setRibbonData() {
		if ( m_oRibbonTextView == null ) {
			return;
		}
		
		int mode = CoCoreFunctionInterface.getInstance().getTrackViewMode();
		int length = mMenuArray.length;
		for( int i = 0 ; i < length ; i++ ){
			// For example mode 3 sets the "show original" text; a mode with no matching row leaves
			// the label unchanged.
			if ( mMenuArray[i][2] == mode ) {
				m_oRibbonTextView.setText(mMenuArray[i][0]);
				break;
			}
		}
	}
	
	@Override
	protected int getPopupFragmentWidthFromChild() {
		return ListPopupWindow.WRAP_CONTENT;
	}
}
