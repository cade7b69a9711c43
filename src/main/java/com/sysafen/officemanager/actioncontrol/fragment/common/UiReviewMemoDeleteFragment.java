/*
 * Shows a popup list with two memo delete actions: delete the active memo, and delete every memo.
 * onCreateView builds the rows from the mMemoDeleteMenu table and disables the single delete when
 * the core reports no active memo (-1). A tap arrives in onCommand, which maps the row to its
 * action, runs it through the core interface, refreshes the ribbon and dismisses the popup. While
 * the popup is visible, each ribbon isEnable query re-reads the memo ids and updates which rows
 * are enabled.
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
import com.privenex.office.common.UxDocViewerBase;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.sysafen.officemanager.actioncontrol.fragment.UiCommonBaseFragment;
import com.sysafen.officemanager.actioncontrol.fragment.UiNavigationController;
import com.sysafen.officemanager.actioncontrol.uiunit.UiEnum;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnitView;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnit_ListControl;
import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;
import java.util.List;

public class UiReviewMemoDeleteFragment extends UiCommonBaseFragment implements UiUnitView.OnCommandListener
{
    /**
     * Core singleton, fetched in onCreateView; every delete and memo id lookup goes through it.
     */
    protected CoCoreFunctionInterface m_oCoreInterface;
	private UiUnit_ListControl m_oListControl;
	/**
	 * Doc type read from the hosting viewer in onCreateView; both delete helpers do nothing when
	 * it is 2.
	 */
	private int mDocEditType = 0;
	
    /**
     * Each value is both the whatToDo action code and, in updateUI, the list index of its row, so
     * it must match the row order of mMemoDeleteMenu.
     */
    public static final int MEMO_DELETE =  0;
	public static final int MEMO_DELETE_ALL=1;

	private List<UiUnit_ListControl.Item> mMenuItems;
	/**
	 * Each row is {title string, icon, whatToDo, item event}; the event -1 is passed unchanged to
	 * the list item.
	 */
	private final int[][] mMemoDeleteMenu = new int[][] {
            { R.string.menu_annotation_list_delete,  	R.drawable.p7_rb_ico_memodelete,   	MEMO_DELETE,   	-1 },
            { R.string.common_review_memo_delete_all,  	R.drawable.p7_rb_ico_memodeleteall,  MEMO_DELETE_ALL,  -1},
	};
	
    protected enum SlideMemoDeleteType
    {
        DELETE_ALL_SLIDE, DELETE_CURRENT_SLIDE
    }
    
    /**
     * List item that also carries the action code, which onCommand reads back to choose the
     * delete.
     */
    public static class MemoDeleteItem extends UiUnit_ListControl.Item
    {
        protected int mWhatToDo;

        public MemoDeleteItem(String title, int iconResId, int whatToDo, int itemEvent)
        {
        	super(title, iconResId, itemEvent);
            this.mWhatToDo = whatToDo;
        }

        public int getWhatToDo()
        {
            return mWhatToDo;
        }
    }
	
	@Override
	protected int getPopupFragmentWidthFromChild()
	{
		return WindowManager.LayoutParams.WRAP_CONTENT;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// The cast assumes the navigation controller's activity is a UxDocViewerBase.
		UxDocViewerBase docViewerBase = (UxDocViewerBase) UiNavigationController.getInstance().getActivity();
		mDocEditType = docViewerBase.getDocType();
		m_oCoreInterface = CoCoreFunctionInterface.getInstance();
		mMenuItems = new ArrayList<UiUnit_ListControl.Item>();
		int menuLength = mMemoDeleteMenu.length;
		// Read once before the loop; -1 means no memo is active, so the single delete row starts
		// disabled, while delete all always starts enabled.
		int nID = m_oCoreInterface.getActivatedMemoId();
		for ( int i = 0; i < menuLength; i++)
        {
        	MemoDeleteItem item = new MemoDeleteItem(getResources().getString(mMemoDeleteMenu[i][0]),
        						mMemoDeleteMenu[i][1], mMemoDeleteMenu[i][2], mMemoDeleteMenu[i][3]);
        	if(mMemoDeleteMenu[i][2] == MEMO_DELETE && nID == -1)
        			item.setEnable(false);
        	
        	mMenuItems.add(item);
        }

		// Item selection is turned into the eUC_ItemSelect command and delivered to onCommand
		// through the listener registered below.
		m_oListControl = new UiUnit_ListControl(getActivity(), R.layout.frame_listcontrol_commonfragment_listitem, mMenuItems);
		m_oListControl.setEvent(UiEnum.EUnitEvent.eUE_ItemSelected, UiEnum.EUnitCommand.eUC_ItemSelect);
		m_oListControl.registerCommandListener(this);

		View v = inflater.inflate(R.layout.frame_common_fragment_container_layout, container, false);
		LinearLayout listViewLayout = (LinearLayout) v.findViewById(R.id.fragment_container);
		listViewLayout.addView(m_oListControl.getNativeView());
		
		return v;
	}
	
    @Override
	public void onStart()
	{
		super.onStart();
		// 항목 수에 맞춰 ListView 높이를 onStart() 에서 세팅함.
		if(m_oListControl != null)
			m_oListControl.setListViewHeightBasedOnItems(m_oListControl.getNativeView());
	}
	
	@Override
	public void onCommand(UiUnitView actor, UiEnum.EUnitCommand eCmd, Object... aArgs)
	{
		switch (eCmd)
        {
            case eUC_ItemSelect:
            {
                // aArgs[0] holds the tapped row position, e.g. 1 picks the delete-all row; the
                // cast to MemoDeleteItem holds because onCreateView adds only MemoDeleteItem
                // objects.
                int nPosition = (Integer)aArgs[0];
                MemoDeleteItem item = (MemoDeleteItem)mMenuItems.get(nPosition);
                onMemoDeleteItemSelected(item.getWhatToDo());
				UiNavigationController.getInstance().dismiss();
                break;
            }
            default:
                break;
        }
	}

	/**
	 * Runs the action for a whatToDo code, then asks for a ribbon state update so memo-dependent
	 * controls reflect the change; unknown codes do nothing.
	 */
	void onMemoDeleteItemSelected(int whatToDo)
    {
    	switch(whatToDo)
        {
        case MEMO_DELETE:
        	deleteCurrentPage();
        	updateRibbonUnitState();
        	break;
        case MEMO_DELETE_ALL:
        	deleteAllMemo();
        	updateRibbonUnitState();
        	break;

        default:
            break;
        }
    }
	
	
	// 문서별 기능 
	private void deleteCurrentPage()
	{
		if (mDocEditType != 2)
		{
			// Re-read at tap time, so the memo deleted is the one active now rather than the one
			// active when the list was built.
			int nID = m_oCoreInterface.getActivatedMemoId();
			m_oCoreInterface.deleteMemo(nID);
		}
	}
	
	private void deleteAllMemo()
	{
		if (mDocEditType != 2)
		{
			m_oCoreInterface.deleteMemoAll();
		}
	}
	
	@Override
	public String getTitleString(Activity aActivity)
	{
		return aActivity.getString(R.string.proofreading_delete_letters);
	}
	
    @Override
    public boolean isEnable(RibbonCommandEvent oCmd)
    {
    	// Refresh only while shown: the list and its items exist only after onCreateView, and a
    	// visible fragment has its view attached.
    	if (isVisible() == true)
            updateUI();

    	return super.isEnable(oCmd);
    }

	/**
	 * Row 0 is enabled when a memo is active, and row 1 when getFirstMemoId finds any memo; e.g.
	 * memos that exist with none active give delete off and delete all on. notifyDataSetChanged
	 * redraws the rows with the new state.
	 */
	private void updateUI()
	{
		int nIndex = m_oCoreInterface.getActivatedMemoId();
		int nIndex1= m_oCoreInterface.getFirstMemoId();
		mMenuItems.get(MEMO_DELETE).setEnable(nIndex != -1);
		mMenuItems.get(MEMO_DELETE_ALL).setEnable(nIndex1 != -1);
		m_oListControl.getAdapter().notifyDataSetChanged();
	}
}
