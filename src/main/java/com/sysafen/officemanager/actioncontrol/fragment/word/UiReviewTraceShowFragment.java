/*
 * Shows a two-row checkbox popup that shows or hides the memo markup (type 0) and insert/delete
 * markup (type 1) of tracked changes. `updateUI` checks each row from the engine's current show
 * state when the view is built. When a row is tapped, its check is flipped, the list is redrawn,
 * and the opposite of the previous state is sent to the engine for that markup type. The popup
 * stays open, so both rows can be toggled in one visit.
 */
package com.sysafen.officemanager.actioncontrol.fragment.word;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;

import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.sysafen.officemanager.actioncontrol.fragment.UiCommonBaseFragment;
import com.sysafen.officemanager.actioncontrol.uiunit.UiEnum;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnitView;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnit_ListControl;
import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;
import java.util.List;

public class UiReviewTraceShowFragment extends UiCommonBaseFragment implements UiUnitView.OnCommandListener {
    ReviewTraceShowMenuItem menuItem = null;
	private View mRootView = null;
	private int mIsListSeleted = 0x0;
    /**
     * Each constant is both the row's code and its position in `mMenuItems`;
     * `onRunSelectedItemFuction` and `updateUI` index by it, so the table order must match.
     */
    public final static int TRACE_SHOW_MEMO 				= 	0;
    public final static int TRACE_SHOW_INSERT_DELETE 		= 	1;

    private final int[][] mReviewTraceShowMenu = { { R.string.word_trace_settings_memo, TRACE_SHOW_MEMO },
            { R.string.word_trace_settings_add_and_delete, TRACE_SHOW_INSERT_DELETE }
    };
    
	private int [][] mMenuArray = mReviewTraceShowMenu;

    private List<UiUnit_ListControl.Item> mMenuItems;
    private UiUnit_ListControl m_oListControl;
    
	public static UiReviewTraceShowFragment newInstance() {
		return new UiReviewTraceShowFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mMenuItems = new ArrayList<UiUnit_ListControl.Item>();

		int length = mMenuArray.length;
		for( int i = 0 ; i < length ; i++ ){
			// Items have no image; the second column becomes the item's code.
			menuItem = new ReviewTraceShowMenuItem(getResources().getString(mMenuArray[i][0]),  mMenuArray[i][1]);
			
			mMenuItems.add(menuItem);
		}

        // The checkbox row layout is what shows each item's selected flag.
        m_oListControl = new UiUnit_ListControl(getActivity(), R.layout.frame_listcontrol_commonfragment_listitem_checkbox, mMenuItems);
        m_oListControl.setEvent(UiEnum.EUnitEvent.eUE_ItemSelected, UiEnum.EUnitCommand.eUC_ItemSelect);
		m_oListControl.registerCommandListener(this);
		
		mRootView = inflater.inflate(R.layout.frame_common_fragment_container_layout, container, false);
		
		LinearLayout container_main = (LinearLayout)mRootView.findViewById(R.id.fragment_container);
		container_main.addView(m_oListControl.getNativeView());
				
		// Must run after `mMenuItems` is filled, since it indexes rows 0 and 1.
		updateUI();

		return mRootView;
	}
	
    @Override
    public void onCommand( UiUnitView view, UiEnum.EUnitCommand command, Object... params ) {
        switch( command ) {
            case eUC_ItemSelect: {
                int position = (Integer)params[0];
                UiUnit_ListControl.Item selectedItem = mMenuItems.get(position);
            	onRunSelectedItemFuction( ((ReviewTraceShowMenuItem)selectedItem).getWhatToDo() );
                break;
            }
            default:
                break;
        }
    }
    
    
    public void onRunSelectedItemFuction(int whatToDo)	{
    	// The code is used as a list index, which works because code and position match.
    	boolean previousTraceShowState = mMenuItems.get(whatToDo).getSelected();
		int nMarkupType = -1;
        switch(whatToDo){
        	case TRACE_SHOW_MEMO:
        		if ( previousTraceShowState ) {
        			mMenuItems.get(whatToDo).setSelected(false);
				} else {
					mMenuItems.get(whatToDo).setSelected(true);
				}
        		// Without this the checkbox would keep showing the old state.
        		m_oListControl.getAdapter().notifyDataSetChanged();
				
                nMarkupType = 0;
				// For example, if memo was checked it is unchecked and the engine receives false
				// for type 0.
				CoCoreFunctionInterface.getInstance().setTrackMarkupShowState(!previousTraceShowState, nMarkupType);
        		break;
        	case TRACE_SHOW_INSERT_DELETE:
        		if ( previousTraceShowState ) {
        			mMenuItems.get(whatToDo).setSelected(false);
        		} else {
        			mMenuItems.get(whatToDo).setSelected(true);
        		}
        		m_oListControl.getAdapter().notifyDataSetChanged();
        		
                nMarkupType = 1;
				// Same flip for type 1; unlike the other popups, there is no dismiss here.
				CoCoreFunctionInterface.getInstance().setTrackMarkupShowState(!previousTraceShowState, nMarkupType);				
        		break;
        	default:
        		break;
        }
    }
	
    private void updateUI() {
    	// Row 0 shows engine markup type 0 and row 1 shows type 1.
    	mMenuItems.get(TRACE_SHOW_MEMO).setSelected(CoCoreFunctionInterface.getInstance().getTrackMarkupShowState(0));
    	mMenuItems.get(TRACE_SHOW_INSERT_DELETE).setSelected(CoCoreFunctionInterface.getInstance().getTrackMarkupShowState(1));
	}

	public static class ReviewTraceShowMenuItem extends UiUnit_ListControl.Item {
		protected int mWhatToDo = -1;
		
		public ReviewTraceShowMenuItem(String text, int whatToDo) {
			// Text-only item with no image.
			super(text, null);
			mWhatToDo = whatToDo;
		}
		public int getWhatToDo() {
			return mWhatToDo;
		}			
	}
	
	@Override
	public String getTitleString(Activity act) {
		return act.getString(R.string.string_common_review_track_show);
	}

	@Override
	protected int getPopupFragmentWidthFromChild() {
		// The popup sizes itself to its content.
		return ListPopupWindow.WRAP_CONTENT;
	}
}
