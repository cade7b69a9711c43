/*
 * Panel for choosing a table line style, with a one-row "no outline" list above a grid of dash
 * patterns. onCreateView wires both views to this fragment as click listener and checks the grid
 * cell given by the table info for the current document type. A grid tap sends the position to the
 * matching line-style setter for document types 1, 6 or 3. A tap on the list sets the border style
 * to none. Either tap then pops the back stack.
 */
package com.sysafen.officemanager.actioncontrol.fragment.common;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.ribbon.unit.CommonControl;
import com.sysafen.officemanager.actioncontrol.customwidget.CheckableLinearLayout;
import com.sysafen.officemanager.actioncontrol.customwidget.RadioGridImageArrayAdaptor;
import com.sysafen.officemanager.actioncontrol.fragment.UiCommonBaseFragment;
import com.sysafen.officemanager.actioncontrol.fragment.UiNavigationController;
import com.sysafen.officemanager.actioncontrol.uicontrol.common.UiTableInfo;
import com.officedocument.word.docx.document.viewer.R;

public class UiPenStyleFragment extends UiCommonBaseFragment implements AdapterView.OnItemClickListener
{
	private ListView m_oNoStyleListView;
	
	/**
	 * -1 means no grid style is selected; the no-outline row shows its check mark only in that
	 * state.
	 */
	private int m_nSelectIndex = -1;
	
	public class PenStyleArrayAdaptor extends RadioGridImageArrayAdaptor
	{
		private Activity mActivity;
		public PenStyleArrayAdaptor( Activity activity, int layoutArrayResID )
		{
			super( activity, layoutArrayResID, 0 );
			mActivity = activity;
		}

		@Override
		public long getItemId( int position )
		{
			// Every item reports id 0, so click handling relies on position only.
			return 0;
		}
		
		@Override
	    public View getView(int position, View convertView, ViewGroup parent)
	    {
			// A recycled row is reused as is; only a null row is inflated.
			CheckableLinearLayout row = (CheckableLinearLayout)convertView;	  //reusing views
	        if (row == null)
	        {
	          LayoutInflater inflater = LayoutInflater.from(mContext);
	          row = (CheckableLinearLayout)inflater.inflate(R.layout.common_gridview_item, parent, false);
	        }
			
			ImageView imageView = (ImageView)row.findViewById(com.google.android.material.R.id.image);
			// The drawable comes from the typed array at the same position, so grid positions
			// match entries of the line-dash array.
			int drawableResId = m_ResIDArray.getResourceId(position, 0);
			// The icon is wrapped in an enable-state drawable for the activity, and each row gets
			// the shared check background.
			imageView.setImageDrawable(CommonControl.getEnableStateDrawable(mActivity, drawableResId));
			UiPenStyleFragment.this.setViewBackground(row, CommonControl.getCommonCheckBackground());
			
			return row;
	    }
		
		@Override
		public int getCount()
		{
			return super.getCount();
		}
	}
	
	private class NoEffectListAdapter extends BaseAdapter
	{
		private final int mTextId;
		private final int mDrawableId;

		public NoEffectListAdapter()
		{
			mDrawableId = R.drawable.p7_rb_ico_colornone;
			mTextId = R.string.string_object_no_outline;
		}

		@Override
		public int getCount()
		{
			// Always a single row, and getItem returns null, so the row carries no data beyond its
			// position.
			return 1;
		}

		@Override
		public Object getItem( int position )
		{
			return null;
		}

		@Override
		public long getItemId( int position )
		{
			return position;
		}

		@Override
		public View getView( int position, View convertView, ViewGroup parent )
		{
			View view = convertView;

			if (view == null)
			{
				LayoutInflater inflater = LayoutInflater.from( UiPenStyleFragment.this.getActivity() );
				view = inflater.inflate( R.layout.frame_listcontrol_commonfragment_listitem, parent, false );
			}
			
			ImageView image = (ImageView) view.findViewById( com.google.android.material.R.id.image );
			image.setBackgroundResource( mDrawableId );

			ImageView imageOption = (ImageView) view.findViewById( R.id.option );
			// Any selected grid style hides the done mark; with no selection it is shown.
			if ( m_nSelectIndex != -1 )
			{
				imageOption.setVisibility( View.GONE );
			}
			else
			{
				imageOption.setImageResource( R.drawable.p7_ed_btn_done );
			}
			
			TextView textView = (TextView) view.findViewById( R.id.name );
			textView.setText( mTextId );

			return view;
		}
	}
	
	private GridView mPenStyleGridView;
	public static UiPenStyleFragment newInstance()
	{
		return new UiPenStyleFragment();
	}
	/**
	 * Every document type, including 3 and 6, returns the same line-dash array.
	 */
	protected int getDrawableArrayId()
	{
		CoCoreFunctionInterface core = CoCoreFunctionInterface.getInstance();
		switch( core.getCurrentDocType() )
		{
		case 3 :
			return R.array.line_dash;
		case 6 :
			return R.array.line_dash;
		default :
			break;
		}
		return R.array.line_dash;
	}
	
	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
	{
		 // The last two arguments ensure LayoutParams are inflated properly.
        View rootView = inflater.inflate(R.layout.frame_panel_listview_gridview, container, false);
        m_oNoStyleListView = (ListView)rootView.findViewById(R.id.no_effect_listview);
        m_oNoStyleListView.setAdapter(new NoEffectListAdapter());
        m_oNoStyleListView.setOnItemClickListener(this);
        
        mPenStyleGridView = (GridView)rootView.findViewById(R.id.option_gridview);
        // The adapter is built from the array chosen by getDrawableArrayId.
        mPenStyleGridView.setAdapter(new PenStyleArrayAdaptor(getActivity(),this.getDrawableArrayId()));
        mPenStyleGridView.setOnItemClickListener(this);

		CoCoreFunctionInterface core = CoCoreFunctionInterface.getInstance();
		
		// Only document types 1, 6 and 3 read a stored index; any other type keeps the field's
		// current value, which is -1 on a fresh fragment.
		switch( core.getCurrentDocType() )
		{
			case 1:
			{
				m_nSelectIndex = UiTableInfo.getInstance().getTableLineStyleIndex( 1 );
				break;
			}
			case 6:
			{
				m_nSelectIndex = UiTableInfo.getInstance().getTableLineStyleIndex( 6 );
				break;
			}
			case 3:
			{
				m_nSelectIndex = UiTableInfo.getInstance().getTableLineStyleIndex( 3 );
				break;
			}
		}

        // Marks the current style in the grid. The no-outline list reads m_nSelectIndex when its
        // row is drawn, so it must be set first.
        mPenStyleGridView.setItemChecked( m_nSelectIndex, true );
        return rootView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
	{
		// Both views share this listener, so the parent tells a grid tap from a list tap.
		if (parent == mPenStyleGridView)
		{
			CoCoreFunctionInterface core = CoCoreFunctionInterface.getInstance();
			// The grid position is passed as the style index; other document types send nothing to
			// the engine but still check the cell.
			switch( core.getCurrentDocType() )
			{
				case 1:
					UiTableInfo.getInstance().setWordLineStyle( position );
					break;
				case 6:
					UiTableInfo.getInstance().setHwpLineStyle( position );
					break;
				case 3:
					UiTableInfo.getInstance().setSlideLineStyle(position);
					break;
			}
			
			mPenStyleGridView.setItemChecked( position, true );
		}
		else if ( parent == m_oNoStyleListView )
		{
			// The list has one row, so any tap on it sets the border to none.
			UiTableInfo.getInstance().setBorderStyleNone();
		}
		
		// Runs after either kind of tap, closing the panel.
		UiNavigationController.getInstance().popBackStack();
	}
	@Override
	public String getTitleString( Activity activity )
	{
		return activity.getResources().getString(R.string.common_pen_style);
	}
	
	@Override
	protected int getPopupFragmentWidthFromChild()
	{
		// The panel fills the available width.
		return WindowManager.LayoutParams.MATCH_PARENT;
	}
}
