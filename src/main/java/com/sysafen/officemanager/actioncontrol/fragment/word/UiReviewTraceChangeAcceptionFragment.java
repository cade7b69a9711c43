/*
 * Shows a two-row list popup that applies or discards tracked changes in the document. The ribbon
 * event that opened it picks the rows: accept rows for `REVIEW_TRACK_CHANGE_ACCEPT`, reject rows
 * for any other event. Each row keeps a code from its table row. When a row is tapped, `onCommand`
 * finds the item by list position and passes that code to the engine's `setWordTrackApplyChange`.
 * The popup then closes.
 */
package com.sysafen.officemanager.actioncontrol.fragment.word;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;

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

public class UiReviewTraceChangeAcceptionFragment extends UiCommonBaseFragment implements UiUnitView.OnCommandListener{

	private View mRootView = null;
	
	private CoCoreFunctionInterface mCoreInterface;
	private List<UiUnit_ListControl.Item> mMenuItems;
    /**
     * Owns the list view that shows `mMenuItems` and reports taps back through `onCommand`.
     */
    private UiUnit_ListControl m_oListControl;

    // text, image, whatToDo, background
    private final int [][] acceptType = {
    		{ R.string.string_review_trace_apply_this,R.drawable.p7_rb_ico_changeapply,  1, -1},
    		{ R.string.string_review_trace_apply_all, R.drawable.p7_rb_ico_changeapplyall, 2, -1},
    	};
    /**
     * Same column layout as the accept table, with codes 4 and 5 instead of 1 and 2.
     */
    private final int [][] rejectType = {
    		{ R.string.string_review_trace_cancel_this, R.drawable.p7_rb_ico_delete, 4, -1},
    		{ R.string.string_review_trace_cancel_all, R.drawable.p7_rb_ico_deleteall, 5, -1},
    	};
    /**
     * Points at one of the two tables, chosen in `onCreateView` from the ribbon event.
     */
    private int [][] mMenuArray;
    
	public static UiReviewTraceChangeAcceptionFragment newInstance() {
		return new UiReviewTraceChangeAcceptionFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// set Engine
		mCoreInterface = CoCoreFunctionInterface.getInstance();

		// set Menu(ListView);
		mMenuItems = new ArrayList<UiUnit_ListControl.Item>();
		// `mRibbonCommandEvent` must be set before the view is created, or the reject rows are
		// shown.
		if ( mRibbonCommandEvent == RibbonCommandEvent.REVIEW_TRACK_CHANGE_ACCEPT ) {
			mMenuArray = acceptType;
		} else {
			mMenuArray = rejectType;
		}
			
		int length = mMenuArray.length;
		for( int i = 0 ; i < length ; i++ ){
			// Columns map to text resource, icon, engine code and background, for example
			// accept-all becomes a row with code 2 and background -1.
			MenuItem item = new MenuItem(getResources().getString(mMenuArray[i][0]), mMenuArray[i][1], mMenuArray[i][2], mMenuArray[i][3]);
			mMenuItems.add(item);
		}
		
        m_oListControl = new UiUnit_ListControl(getActivity(), R.layout.frame_listcontrol_commonfragment_listitem, mMenuItems);
        m_oListControl.setEvent(UiEnum.EUnitEvent.eUE_ItemSelected, UiEnum.EUnitCommand.eUC_ItemSelect);
		// Registering this fragment routes item selections to `onCommand` below.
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
                // The first parameter is the tapped position, which matches the table row order
                // because items were added in that order.
                int position = (Integer)params[0];
                UiUnit_ListControl.Item selectedItem = mMenuItems.get(position);
            	onRunItemSelected( ((MenuItem)selectedItem).getWhatToDo() );
                break;
            }
            default:
                break;
        }
    }
    
	void onRunItemSelected(int whatToDo) {
		// The code goes to the engine unchanged, for example 5 for the second reject row.
		mCoreInterface.setWordTrackApplyChange(whatToDo);
		UiNavigationController.getInstance().dismiss();
	}

	public static class MenuItem extends UiUnit_ListControl.Item{
		/**
		 * -1 until the constructor stores the row's code.
		 */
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
	protected int getPopupFragmentWidthFromChild() {
		// The popup sizes itself to its content.
		return ListPopupWindow.WRAP_CONTENT;
	}
}
