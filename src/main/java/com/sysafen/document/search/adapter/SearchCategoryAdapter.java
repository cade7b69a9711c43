/*
 * Spinner adapter for the search category labels of an FmtSearchResult fragment. Both the closed
 * view and the drop-down rows go through getCustomView, which reuses or inflates a row and leaves
 * its holder in the shared holder field for the caller to style. Position 2 gets special
 * treatment: it is disabled while the fragment's list has null at index 1, shows an upgrade badge
 * in the drop-down for non-premium users, and in the closed view those users see the current
 * category's label instead.
 */
package com.sysafen.document.search.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.util.DeviceUtil;
import com.sysafen.document.search.FmtSearchResult;
import com.officedocument.word.docx.document.viewer.R;

import java.util.List;

public class SearchCategoryAdapter extends ArrayAdapter<String>
{
	private Context							mContext;
	/**
	 * Holds the holder of the row most recently built or bound; getView and getDropDownView read
	 * it right after getCustomView, so it is only valid within that call.
	 */
	private SearchCategoryHolder			holder;
	private FmtSearchResult			mMainFragment;
	
	public SearchCategoryAdapter( Context context, Fragment mainFragment, int resource, List<String> items )
	{
		super( context, resource, items );
		mContext	= context;
		// A fragment of any other type throws ClassCastException here.
		mMainFragment	= (FmtSearchResult) mainFragment;
	}
	
	public View getDropDownView( int position, View convertView, ViewGroup parent )
	{
		convertView = getCustomView( position, convertView, true );
		holder.mContainer.setBackgroundColor( Color.WHITE );
		int padding	= (int) DeviceUtil.convertDpToPixel( 15 );
		holder.mTvTitle.setPadding( padding, 0, padding, 0 );
		// Same condition as isEnabled, so the greyed text matches whether the row can be picked.
		if( position == 2 && mMainFragment.getList().get(1) == null)
		{
			holder.mTvTitle.setEnabled( false );
		}
		else
		{
			holder.mTvTitle.setEnabled( true );
		}
		return convertView;
	}
	
	public boolean isEnabled(int position) {      
		if(position == 2 && mMainFragment.getList().get(1) == null) {
			return false;
		} else {
			return super.isEnabled(position);
		}
	}  
	
	@Override
	public View getView( int position, View convertView, ViewGroup parent )
	{
		convertView = getCustomView( position, convertView, false );
		holder.mTvTitle.setTextColor(Color.parseColor("#282828"));
		// Example: a non-premium user with current category position 0 sees the label of item 0 in
		// the closed spinner even when position 2 is bound.
		if(position == 2 && !PoLinkUserInfo.getInstance().isPremiumServiceUser()){
			holder.mTvTitle.setText(getItem(mMainFragment.getCurrentCategoryPosition()) );
		}
		return convertView;
	}

	private View getCustomView( int position, View convertView, boolean isDropDownView )
	{
		if( convertView == null ) // if it's not recycled, initialize some attributes
		{
			holder			= new SearchCategoryHolder();
			convertView			= buildHolder();
		}
		else
		{
			// Recycled rows carry their holder in the view tag, set below.
			holder	= (SearchCategoryHolder) convertView.getTag();
		}
		
		convertView.setTag( holder );
		bindHolder( position, isDropDownView );
		return convertView;
	}

	private void bindHolder( int position, boolean isDropDownView )
	{
		holder.mTvTitle.setText( getItem( position ) );
		
		// The badge is only added in the drop-down list, never in the closed spinner view.
		if(isDropDownView && position == 2 && !PoLinkUserInfo.getInstance().isPremiumServiceUser()) {
			Drawable upgradeBadge = mContext.getResources().getDrawable(R.drawable.cmd_setting_ico_upgrade_badge);
			holder.mTvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, upgradeBadge, null);
			int paddingRight = (int) DeviceUtil.convertDpToPixel(10);
			holder.mTvTitle.setCompoundDrawablePadding(paddingRight);
		} else {
			// Clears any badge left on a recycled row that was bound to position 2 before.
			holder.mTvTitle.setCompoundDrawables(null, null, null, null);
		}
	}

	private View buildHolder()
	{
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
		View view               = inflater.inflate( R.layout.list_item_file_search_category, null );
		holder.mContainer		= (LinearLayout) view.findViewById( R.id.llSearchSpinnerContainer );
		holder.mTvTitle			= (TextView) view.findViewById( R.id.tvSpinnerCategory );
		return view;
	}

	private class SearchCategoryHolder
	{
		private LinearLayout	mContainer;
		private TextView		mTvTitle;
	}
}
