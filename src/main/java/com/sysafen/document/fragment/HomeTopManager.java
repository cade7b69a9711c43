package com.sysafen.document.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privenex.common.constants.EStorageType;
import com.privenex.common.polink.PoLinkUserInfo;
import com.sysafen.document.search.ActFileSearch;
import com.officedocument.word.docx.document.viewer.R;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Controls the home top area (search bar, description image and document count text) and forwards
 * clicks on search and on the count to a listener.
 */
public class HomeTopManager {

	// constant										
	private static final String KEY_SEARCH_ENABLE = "KEY_SEARCH_ENABLE";
	private static final String KEY_DOC_COUNT = "KEY_DOC_COUNT";
	
	// view									
	public  ViewGroup mRlTop;					   /* 상단 View Layout */
	public  RecyclerView mRecyclerView;			   /* 현재 Fragment에 포함된 RecyclerView 객체 */
	public  ImageView mIvLogo;					   /* Logo Image View */
	public  LinearLayout mLlSearch;				   /* 검색 기능이 담겨 있는 LinearLayout */
	public  LinearLayout mLlDescription;			   /* 설명 Layout */
	public	TextView  mTvDescription;		   /* 등록된 문서의 개수를 담고 있는 TextView */ 
	public  ImageView mIvDescription;  			   /* 검색 비활성화 시 보이는 설명 ImageView */
	public  RelativeLayout mRlSearchRect;		   /* 문서 검색이 가능하다고 알리는 Layout */
	public  TextView mTvSearchRect;				   /* Text 객체 */ 
	
	// event listener
	public OnHomeTopManagerEventListener mListener;

	// member variable									
	int  mDocCount    = 0;
	boolean mSearchEnable = false;			 	   /* 'true' = 검색기능 활성화, 'false' = 검색기능 비활성화 */
	boolean mIsDriveLoad = false;
	
	public HomeTopManager(ViewGroup root, RecyclerView recyclerView) {
		mRlTop = root;
		mRecyclerView = recyclerView;

		mIvLogo = (ImageView) mRlTop.findViewById(R.id.ivLogo);			
		mLlSearch = (LinearLayout) mRlTop.findViewById(R.id.llSearch);
		mLlDescription = (LinearLayout) mRlTop.findViewById(R.id.llDesc);
		mTvDescription = (TextView) mRlTop.findViewById(R.id.tvDesc);
		mIvDescription = (ImageView) mRlTop.findViewById(R.id.ivDesc);
		mRlSearchRect = (RelativeLayout) mRlTop.findViewById(R.id.rlSearchRect);
		mTvSearchRect = (TextView) mRlTop.findViewById(R.id.tvSearchRect);
		
		mLlSearch.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					new Intent(
							(Activity) mRlTop.getContext(),
							ActFileSearch.class).putExtra("kEY_STORAGE_TYPE",EStorageType.Home.toString());
					
					// With no listener set, clicks on search and on the count do nothing.
					if(mListener != null)
						mListener.onClickSearch();
				}
		});
		
		// Orange users get their own search hint; everyone else keeps the layout's text.
		if(PoLinkUserInfo.getInstance().isOrangeUser())
			mTvSearchRect.setText(mRlTop.getContext().getString(R.string.orange_home_top_search));
		
		mTvDescription.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				if(mListener != null)
					mListener.onClickDescription();
			}
		});
	}
	
	public void setOnEventListener(OnHomeTopManagerEventListener listener) {
		mListener = listener;
	}
	
	/**
	 * 현재 상태를 저장하는 method
	 * 
	 * @param outState 현재 상태를 저장할 Bundle 객체
	 */
	public void onSaveInstanceState(Bundle outState) {
		outState.putBoolean(KEY_SEARCH_ENABLE, mSearchEnable);
		outState.putInt(KEY_DOC_COUNT, mDocCount);
	}
	
	/**
	 * 저장된 상태를 복원하고 View를 업데이트하는 method
	 * 
	 * @param savedInstanceState 저장된 상태를 담고 있는 Bundle 객체
	 */
	public void onRestoreState(Bundle savedInstanceState) {
		// Missing keys read as false and 0, which shows the description image and hides the count.
		// mIsDriveLoad is not saved, so the count stays hidden until setIsDriveLoad(true) and
		// another updateViews.
		mSearchEnable = savedInstanceState.getBoolean(KEY_SEARCH_ENABLE);
		mDocCount = savedInstanceState.getInt(KEY_DOC_COUNT);
		updateViews();
	}
	
	/**
	 * Home TopManager의 View를 업데이트하는 method.
	 * 
	 * <p><b>mSearchEnable의 값에 따라서 아래의 View의 노출 및 변경이 이뤄짐</b></p>
	 * <ol>
	 * <li>검색 막대 : 'true' = visible set, 'false' = invisible set </li>
	 * <li>설명 이미지 : 'true' = View.GONE set, 'false' = visible set</li>
	 * <li>'문서개수' 객체 : 'true' = 드라이브 로드 후 문서가 있을 때만 visible set, 'false' = View.GONE set</li>
	 * </ol>
	 */
	public void updateViews() {
		// When disabled, the search bar is INVISIBLE rather than GONE, so it keeps its space in
		// the layout.
		if (mSearchEnable) {
			mTvDescription.setVisibility(View.VISIBLE);
			mIvDescription.setVisibility(View.GONE);
			mLlSearch.setVisibility(View.VISIBLE);
			// The count appears only once the drive has loaded and at least one document exists; a
			// count of 0 hides it.
			if(mIsDriveLoad && mDocCount > 0) {
				String descString;
				// The count is formatted in the default locale, so it gets grouping separators,
				// e.g. 12345 becomes "12,345" in English.
				NumberFormat nf = NumberFormat.getNumberInstance(Locale.getDefault());
				String sDocumentCount = nf.format(mDocCount);
				if(PoLinkUserInfo.getInstance().isOrangeUser())
					descString = mRlTop.getContext().getString(R.string.orange_home_top_doc_description, sDocumentCount);
				else
					descString = mRlTop.getContext().getString(R.string.home_top_doc_description, sDocumentCount);
				// The formatted count is searched for in the localized sentence so that only its
				// first occurrence is coloured and underlined.
				int start = descString.indexOf(sDocumentCount);
				int end = start + sDocumentCount.length();
				SpannableStringBuilder strb = new SpannableStringBuilder(descString);
				strb.setSpan(new ForegroundColorSpan(Color.rgb(60, 125, 240)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				strb.setSpan(new UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				mTvDescription.setText(strb);
			}else {
				mTvDescription.setVisibility(View.GONE);
			}
				
		} else {
			mTvDescription.setVisibility(View.GONE);
			mIvDescription.setVisibility(View.VISIBLE);
			mLlSearch.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * 문서 개수 변경 method
	 * 
	 * @param docCount 변경할 문서 개수
	 * @return 이전에 저장된 개수와 달라서 변경해야하는 상황인 경우 true, 같다면 false
	 * 
	 * @see #setSearchEnable(boolean)
	 */
	public boolean setFileCount(int docCount) {
		// Neither this setter nor setSearchEnable redraws anything. Call updateViews afterwards
		// for the change to show.
		boolean countChanged = (mDocCount != docCount);
		mDocCount = docCount;
		return countChanged;
	}

	/**
	 * 검색 활성 method
	 * 
	 * @param enable 활성화 여부
	 * @return 이전에 저장된 값과 다른 값이 있는 경우 'true', 같다면 'false'
	 * 
	 * @see #updateViews()
	 * @see #setFileCount(int)
	 */
	public boolean setSearchEnable(boolean enable) {
		boolean enableChanged = (mSearchEnable != enable);
		mSearchEnable = enable;
		return enableChanged;
	}
	
	public void setIsDriveLoad(boolean isDriveLoad) {
		mIsDriveLoad = isDriveLoad;
	}
	
	public interface OnHomeTopManagerEventListener {
		public void onClickSearch();
		public void onClickDescription();
	}	
}
