package com.sysafen.document.fragment;

import android.content.Context;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.officedocument.word.docx.document.viewer.R;

/**
 * 스크롤에 따라 HomeTop의 Transition 효과를 담당하는 객체
 */
public class HomeTopTransitionHelper extends RecyclerView.OnScrollListener implements View.OnLayoutChangeListener {

	// constant					
	private int fixedHeight;					              /* HomeTop의 고정된 높이값 */
	
	// view						
	private View mLogo;									  /* 메인 로고 이미지 */
	private View mDescription;							  /* 검색 막대 설명 Layout */
	private View mSearchBar;							  /* 검색 막대 */
	private RecyclerView mRecyclerView;					  /* 현재 화면에 포함된 RecyclerView 객체 */
	
	// member variable			
	private SavedState mState;						 	  /* Transition 효과를 위한 State 객체 */
	private Handler mHandler;							  /* Runnable 객체를 수행할 Handler 객체 */
	private boolean mModifyScrollLock = true;			  /* 첫 번째 Layout 변경은 무시 */
	
	/**
	 * Constructor
	 * 
	 * @param context 현재 액티비티 context
	 * @param logo Transition 효과와 함께 사라질 Logo 객체
	 * @param desc Transition 효과와 함께 사라질 Description 객체
	 * @param searchbar Transition 효과와 함께 사라질 Search Bar 객체
	 * @param recyclerView 스크롤하는 RecyclerView 객체
	 */
	HomeTopTransitionHelper(Context context, View logo, View desc, View searchbar, RecyclerView recyclerView) {
		mState = new SavedState();
		mHandler = new Handler();
		fixedHeight = context.getResources().getDimensionPixelSize(R.dimen.home_top_container_height);
		
		mLogo = logo;
		mDescription = desc;
		mSearchBar = searchbar;
		mRecyclerView = recyclerView;
	}
	
	/**
	 * Transition 효과에 사용되는 Y 축 변환 값 반환 method
	 * 
	 * @return 저장된 Scroll overall Offset 값을 2로 나눈 Y축의 위치값
	 */
	public int getComputedTransitionY() {
		// Integer halving rounds toward zero: an offset of 300 or 301 gives -150.
		return -(mState.mOverallYScrollOffset / 2);
	}
	
	/**
	 * 기본 Scroll Event Listener
	 */
	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		super.onScrolled(recyclerView, dx, dy);
		// Horizontal-only scroll events leave the stored offset untouched.
		if (dy == 0) {
			return;
		}
		
		updateSaveState(mRecyclerView, dx, dy);
		updateTransition();
	}
	
	/**
	 * Clamping된 Scroll 값을 이용해 HomeTop의 Transition 값을 적용하는 method
	 * 
	 * <p>
	 * <b>각각의 효과</b>
	 * <ol>
	 * <li><b>1. 로고 : 절반의 속도로 위로, 점점 사라짐.</b></li>
	 * <li><b>2. Description : 절반의 속도로 위로, 점점 사라짐.</b></li>
	 * <li><b>3. 검색 막대 : 절반의 속도로 위로, 점점 사라짐.</b></li>
	 * </ol>
	 * </p>
	 */
	private void updateTransition() {
		 // The offset is capped at fixedHeight, so the views rise at most half that height while
		 // alpha falls linearly from 1 to 0. With fixedHeight 200 and offset 50, translationY is
		 // -25 and alpha 0.75.
		 float clamped = mState.mOverallYScrollOffset;
		 if(clamped > fixedHeight) clamped = fixedHeight;
		 float alpha = (clamped > fixedHeight) ? 0.0f : (1.0f - clamped / fixedHeight);
		 // All three views share one translation and alpha, so they move and fade as a single
		 // block.
		 updateFadeTransition(mLogo, -(clamped / 2.0f), alpha);
		 updateFadeTransition(mDescription, -(clamped/ 2.0f), alpha);
		 updateFadeTransition(mSearchBar, -(clamped/ 2.0f), alpha);
	}
	
	/**
	 * Alpha 값 변화 method
	 * 
	 * <p><b>Fade Out 효과들에 한해서 적용할 transition method</b></p>
	 * 
	 * @param obj 적용 Object
	 * @param translationY Y축 위치 값
	 * @param alpha 투명도
	 */
	private void updateFadeTransition(View obj, float translationY, float alpha) {
		if(obj == null) return;
		obj.setTranslationY(translationY);
		obj.setAlpha(alpha);
	}

	/**
	 * Scale 값 변화 method
	 * 
	 * <p><b>크기가 변하는 Effect 적용시 사용할 transition method</b></p>
	 * 
	 * @param obj 적용 Object
	 * @param translationY Y축 위치 값
	 * @param scale scale ratio value
	 */
	private void updateScaleTransition(View obj, float translationY, float scale) {
		obj.setTranslationY(translationY);
		obj.setScaleX(scale);
		obj.setScaleY(scale);
	}
	
	/**
	 * 저장된 Scroll 값 변경 method
	 * 
	 * @param before 변경하기 위한 객체
	 */
	private void modifyOverallYScrollOffset(final SavedState before) {
		// Copy first: updateSaveState below overwrites mState, and before is mState itself when
		// called from onLayoutChange.
		SavedState current = before.clone();
		
		// If the first visible item cannot be measured, the overall offset is left as it was.
		if (!updateSaveState(mRecyclerView, 0, 0)) {
			return;
		}
		
		// The overall offset is rebuilt from the old and new anchors. For example, take old
		// position 3 at offset 10 and new position 1 at offset 40, with the two top children 100
		// high each. Then yOffset = 200 + 10 - 40 = 170, and the overall offset drops by 170.
		if (current.mFirstVisiblePosition != mState.mFirstVisiblePosition) {
			// RecyclerView has scrolled line by line or page by page
			int diffFirstVisible = current.mFirstVisiblePosition - mState.mFirstVisiblePosition;
			int lineHeightSum = 0;
			for (int i = 0; i < diffFirstVisible; i++) {
				View child = mRecyclerView.getChildAt(i);
				if (child != null) {
					lineHeightSum += child.getHeight();
				}
			}
			int yOffset = lineHeightSum + current.mFirstVisibleOffset - mState.mFirstVisibleOffset;
			mState.mOverallYScrollOffset = current.mOverallYScrollOffset - yOffset;
		} else if (current.mFirstVisibleOffset != mState.mFirstVisibleOffset) {
			// The first visible line has scrolled
			int yOffset = current.mFirstVisibleOffset - mState.mFirstVisibleOffset;
			mState.mOverallYScrollOffset = current.mOverallYScrollOffset - yOffset;
		} else {
			mState.mOverallYScrollOffset = current.mOverallYScrollOffset;
		}
	}
	
	/**
	 * 저장된 Scroll 값을 업데이트하는 method
	 * 
	 * @param recyclerView 현재 RecyclerView 객체
	 * @param dx x 축 변화 값
	 * @param dy y 축 변화 값
	 * @return 첫 번째 보이는 항목의 위치와 offset을 저장했으면 true
	 */
	private boolean updateSaveState(RecyclerView recyclerView, int dx, int dy) {
	    // dy is added before the anchor check, so the running offset follows every scroll even
	    // when no anchor can be recorded.
	    mState.mOverallYScrollOffset += dy;
	    
	    if (recyclerView.getChildCount() > 0) {
	        View firstVisibleChild = recyclerView.getChildAt(0);
	        int itemPosition = recyclerView.getChildAdapterPosition(firstVisibleChild);
	        if (itemPosition == RecyclerView.NO_POSITION) {
	            return false;
	        }
	        
	        // A first child partly scrolled off the top has a negative decorated top, so the
	        // negated value is how far it sits above the top. A gap above the first child gives a
	        // negative offset and is rejected.
	        int offset = -recyclerView.getLayoutManager().getDecoratedTop(firstVisibleChild);
	        if (offset < 0) {
	            return false;
	        }
	        
	        mState.mFirstVisiblePosition = itemPosition;
	        mState.mFirstVisibleOffset = offset;
	        return true;
	    }
	    return false;
	}

	/**
	 * Scroll 상태를 저장하기 위한 method
	 * 
	 * @return 저장시킨 상태 객체
	 */
	public Parcelable onSaveInstanceState() {
		// Returns the live state object itself, so later scrolls change what was returned.
		return mState;
	}
	
	/**
	 * 저장된 상태를 복원하여 Scroll Offset과 Transition을 현재 화면과 맞추는 method
	 * 
	 * @param parcelable 저장된 상태 객체
	 */
	public void onRestoreInstanceState(Parcelable parcelable) {
		if (parcelable instanceof SavedState) {
			final SavedState before = (SavedState)parcelable;
			// Posted to the handler so the correction runs on a later message-loop pass, after the
			// restored list has had a chance to lay out.
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					modifyOverallYScrollOffset(before);
					updateTransition();
				}
			});
		}
	}

	@Override
	public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
		if(mModifyScrollLock) {
			mModifyScrollLock = false;
			return;
		}
		// A zero old size means no earlier layout existed, so there is no previous position to
		// correct against.
		if (oldRight == 0 || oldBottom == 0) {
			return;
		}
		
		modifyOverallYScrollOffset(mState);
		updateTransition();
	}
	
    /**
     * Scroll 상태 저장용 class
     * <ol>
     * <li>mFirstVisiblePosition : 첫 번째로 보이는 항목의 위치
     * <li>mFirstVisibleOffset : 첫 번째로 보이는 항목의 offset
     * <li>mOverallYScrollOffset : 전체 Y축 Scroll offset
     * </ol>
     */
	static class SavedState implements Parcelable, Cloneable {
		
		public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
		    public SavedState createFromParcel(Parcel source) {
		        return new SavedState(source);
		    }
		    
		    public SavedState[] newArray(int size) {
		        return new SavedState[size];
		    }
		};

		// saved member variable						
		public int mOverallYScrollOffset;
		public int mFirstVisibleOffset;
		public int mFirstVisiblePosition;
		
	  	public SavedState() {}
	  	
		SavedState(Parcel source) {
			// Read order must match writeToParcel: position, first offset, overall offset.
			mFirstVisiblePosition = source.readInt();
			mFirstVisibleOffset	= source.readInt();
			mOverallYScrollOffset = source.readInt();
		}
		public SavedState(SavedState state) {
			mFirstVisiblePosition = state.mFirstVisiblePosition;
			mFirstVisibleOffset = state.mFirstVisibleOffset;
			mOverallYScrollOffset = state.mOverallYScrollOffset;
		}
	
		@Override
		public int describeContents()	{
			return 0;
		}
	  
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(mFirstVisiblePosition);
			dest.writeInt(mFirstVisibleOffset);
			dest.writeInt(mOverallYScrollOffset);
		}

		@Override
		public SavedState clone() {
		    SavedState cloneCurrent = new SavedState();
		    cloneCurrent.mFirstVisiblePosition = mFirstVisiblePosition;
		    cloneCurrent.mFirstVisibleOffset = mFirstVisibleOffset;
		    cloneCurrent.mOverallYScrollOffset = mOverallYScrollOffset;
		    
		    return cloneCurrent;
		}
	}

}
