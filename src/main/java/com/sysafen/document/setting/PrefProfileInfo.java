/*
 * Settings row showing the account's thumbnail image with a progress spinner, and passing clicks
 * on the thumbnail area to a registered listener. The chosen drawable is kept in mThumbnail so
 * each bind applies it again. setAccountPhoto may be called before any bind, in which case only
 * the field is stored. The view fields are filled only by onBindView, so
 * setThumbProgressVisibility needs a bind first.
 */
package com.sysafen.document.setting;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.officedocument.word.docx.document.viewer.R;

/**
 * Preference showing the account profile thumbnail.
 */
public class PrefProfileInfo extends Preference implements View.OnClickListener {

	public void setPrefProFileInfoListener(PrefProFileInfoListener listener) {
		mListener = listener;
	}

	public interface PrefProFileInfoListener {
		void onClick(View view);
	}
	private static final String TAG = "PrefProfileInfo";

	private Drawable mThumbnail;
	private View mTvUserLevel;
	private RelativeLayout mRlThumb;
	private ImageView mIvThumb;
	private ProgressBar mPbThumb;
	private PrefProFileInfoListener mListener;

	public PrefProfileInfo(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public PrefProfileInfo(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PrefProfileInfo(Context context) {
		super(context);
	}

	@Override
	protected void onBindView(View view) {
		super.onBindView(view);
		
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// If the bound row already holds the thumbnail block, the row itself is used; otherwise a
		// separate profile layout is inflated and appended to the row below.
		View rootView = view.findViewById( R.id.flThumb ) != null ? view : inflater.inflate(R.layout.pref_accountinfo_profile, null);
		
		mTvUserLevel = view.findViewById(android.R.id.title);
		mRlThumb	 = (RelativeLayout)rootView.findViewById( R.id.flThumb );
		mIvThumb     = (ImageView)rootView.findViewById( R.id.ivThumb );
		mPbThumb 	 = (ProgressBar)rootView.findViewById( R.id.pbThumbProgress );

		mRlThumb.setOnClickListener(this);

		// Appended only when the row does not hold it yet, so rebinding the same row does not stack a second
		// profile block.
		if (rootView != view) {
			((ViewGroup)view).addView( rootView );
		}
		
		setAccountPhoto( mThumbnail );
		// Every bind ends with the spinner hidden; setThumbProgressVisibility is the only way to
		// show it again.
		mPbThumb.setVisibility( View.GONE );
	}
	
	public void setAccountPhoto( Drawable drawable ) {
		mThumbnail = drawable;
		if ( mIvThumb != null ) {
			// A null drawable falls back to the default thumbnail_photo image.
			if ( drawable == null )
				mIvThumb.setImageResource( R.drawable.thumbnail_photo );
			else
				mIvThumb.setImageDrawable( drawable );
		}
		if ( mPbThumb != null )
			mPbThumb.setVisibility(View.GONE);
	}
	
	public void setThumbProgressVisibility( int visibility ) {
		mPbThumb.setVisibility(visibility);
	}

	@Override
	public void onClick(View v) {
		if(mListener != null){
			mListener.onClick(v);
		}
	}
}
