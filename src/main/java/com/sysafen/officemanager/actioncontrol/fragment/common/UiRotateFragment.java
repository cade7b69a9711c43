/*
 * Shows a rotation popup made of a four-cell grid of preset icons and a one-row option list. Both
 * views report taps to the same onItemClick, which tells them apart by parent. A grid tap sends a
 * rotation preset to the core interface, and the option row opens UiRotateOptionFragment as a
 * dialog. Either way, the navigation popup is then dismissed.
 */
package com.sysafen.officemanager.actioncontrol.fragment.common;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.ribbon.unit.CommonControl;
import com.sysafen.officemanager.actioncontrol.customwidget.CheckableLinearLayout;
import com.sysafen.officemanager.actioncontrol.customwidget.RadioGridImageArrayAdaptor;
import com.sysafen.officemanager.actioncontrol.fragment.UiCommonBaseFragment;
import com.sysafen.officemanager.actioncontrol.fragment.UiNavigationController;
import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;

public class UiRotateFragment extends UiCommonBaseFragment implements AdapterView.OnItemClickListener
{
	private View mView;
	private GridView mRotateGridView;
	private RotateArrayAdaptor mRotateAdapter; 
	private ListView mOptionListView = null;
	
	private CoCoreFunctionInterface mCoreInterface;

	public static UiRotateFragment newInstance()
	{
		return new UiRotateFragment();
	}
	
	@Override 
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		mView = inflater.inflate(R.layout.frame_common_object_rotate, container, false);
		
		mCoreInterface = CoCoreFunctionInterface.getInstance();
		
		mRotateGridView = (GridView)mView.findViewById(R.id.rotate_gridview);
		// The icons come from the R.array.object_rotate resource, and the column count 4 also sets
		// how many cells getCount reports.
		mRotateAdapter = new RotateArrayAdaptor(getActivity(), R.array.object_rotate, 4);
		mRotateGridView.setAdapter(mRotateAdapter);
		mRotateGridView.setOnItemClickListener(this);
		
		mOptionListView = (ListView) mView.findViewById(R.id.rotate_option_listview);
        ArrayList<String> itemNames = new ArrayList<String>();
        // Only one option row; onItemClick does not check its position, so any tap on this list
        // opens the option dialog.
        int[] resID = { R.string.object_rotate_option };
        
        for (int i = 0; i < resID.length; i++) { 
        	itemNames.add(mView.getContext().getString(resID[i]));
        }

        ArrayAdapter<String> oAdapter = new ArrayAdapter<String>(mView.getContext(), R.layout.center_textview_list_item, itemNames);
        mOptionListView.setAdapter(oAdapter);
        mOptionListView.setOnItemClickListener(this);
        
		return mView;
	}
	
	/**
	 * Grid adapter whose icons are drawn in their enable-state form and whose cells use the common
	 * checkable background.
	 */
	public class RotateArrayAdaptor extends RadioGridImageArrayAdaptor
	{
		private Activity mActivity;
		private int mItemCountInRow;

		public RotateArrayAdaptor(Activity context, int textViewResourceID, int column)
		{
			super(context, textViewResourceID, column);
			mActivity = context;
			mItemCountInRow = column;
		}

		@Override
		public int getCount()
		{
			// Returns the column count, so the grid shows exactly one row of four cells even if
			// the resource array holds more entries.
			return mItemCountInRow;
		}

		@Override
		public long getItemId(int position)
		{
			// position 에 상관없이 항상 0 을 리턴함.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			// A recycled cell is reused as is; a new one is inflated only when convertView is
			// null.
			CheckableLinearLayout layout = (CheckableLinearLayout) convertView;

			if (layout == null)
			{
				LayoutInflater inflater = LayoutInflater.from(mContext);
				layout = (CheckableLinearLayout) inflater.inflate(R.layout.common_gridview_item, parent, false);
			}

			ImageView leftImageView = (ImageView) layout.findViewById(R.id.image);
			// m_ResIDArray is indexed by position, with 0 as the fallback resource id.
			leftImageView.setImageDrawable(CommonControl.getEnableStateDrawable(mActivity, m_ResIDArray.getResourceId(position, 0)));
			UiRotateFragment.this.setViewBackground(layout, CommonControl.getCommonCheckBackground());
			
			return layout;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		if(parent == mRotateGridView){

			// Grid position maps to the core preset number as 0→1, 1→3, 2→4, 3→5; e.g. tapping the
			// third cell (position 2) calls setShapeRotatePresetInfo(4, true). Any other position
			// sends nothing.
			switch (position) {
			case 0:
				mCoreInterface.setShapeRotatePresetInfo(1, true);
				break;
			case 1:
				mCoreInterface.setShapeRotatePresetInfo(3, true);
				break;
			case 2:
				mCoreInterface.setShapeRotatePresetInfo(4, true);
				break;
			case 3:
				mCoreInterface.setShapeRotatePresetInfo(5, true);
				break;
			}
			// Clears the checked state so no preset cell stays selected the next time the grid is
			// shown.
			mRotateGridView.clearChoices();
				
		} else if(parent == mOptionListView) {
			UiRotateOptionFragment rotateOption = new UiRotateOptionFragment();
			rotateOption.show(getActivity().getSupportFragmentManager(), UiRotateOptionFragment.Tag);		
		}
		// Runs for both views, so the rotate popup closes after a preset is applied or after the
		// option dialog is opened.
		UiNavigationController.getInstance().dismiss();
	}

	@Override
	public String getTitleString(Activity aActivity)
	{
		return aActivity.getString(R.string.dialog_rotate_title);
	}
	
	@Override
	public boolean doNotAddScrollView()
	{
		return true;
	}
	
	@Override
	public boolean isEnable(RibbonCommandEvent oCmd)
	{
		return super.isEnable(oCmd);
	}
	
	@Override
	protected int getPopupFragmentWidthFromChild()
	{
		// Fixed popup width of 248, instead of sizing to the content as WRAP_CONTENT would.
		return 248;
	}
}
