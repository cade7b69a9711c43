/*
 * Builds the formula key bar for the sheet editor: a toggle button placed in an existing layout,
 * and a keypad inflated from a ViewStub whose ViewPager pages are grids of keys from string-array
 * resources. Tapping a key lowercases its label and hands it to the activity's inputFxChar. The
 * five pages are functions, operators, numbers, functions, operators, and CircularViewPagerHandler
 * jumps from either end page to its duplicate so swiping appears to wrap around. createView must
 * run before show or showSheetFxBar, which use the views it looks up.
 */
package com.sysafen.officemanager.actioncontrol.uicontrol.sheet;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Parcelable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.sysafen.officemanager.excel.SheetEditActivity;
import com.officedocument.word.docx.document.viewer.R;

public class UiSheetFxBar {

	private SheetEditActivity mActivity = null;
	private CoCoreFunctionInterface m_oCoreInterface;
	
	private LinearLayout mSheetFxBarBtnLayout;
	private LinearLayout mSheetFxBarLayout;
	private ImageButton mSheetFxBarOpenBtn;
	private ViewPager mFxBarPager;
	
	/**
	 * The cast throws ClassCastException unless the activity is a SheetEditActivity.
	 */
	public UiSheetFxBar(Activity activity, CoCoreFunctionInterface coreFuncInterface) {
		mActivity = (SheetEditActivity)activity;
		m_oCoreInterface = coreFuncInterface;
		
	}
	

	public void createView() {


		// FX button
		mSheetFxBarOpenBtn = new ImageButton(mActivity);
		mSheetFxBarOpenBtn.setBackgroundResource(R.drawable.p7_ed_btn_toolbar_open);
		
		mSheetFxBarOpenBtn.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Posting defers the toggle to a later message on the UI thread, so the visibility
				// is read when it runs rather than at the click.
				Handler handler = new Handler();
				handler.post(new Runnable() {

					@Override
					public void run() {
						// Only GONE counts as hidden, so a VISIBLE or INVISIBLE bar is collapsed.
						showSheetFxBar( mSheetFxBarLayout.getVisibility() == View.GONE);
					}
				});

			}
		});

		mSheetFxBarBtnLayout = (LinearLayout) mActivity.findViewById(R.id.sheet_fx_toolbar_open);
		
		LinearLayout.LayoutParams mfxbar_param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		mSheetFxBarBtnLayout.addView(mSheetFxBarOpenBtn, mfxbar_param);

		// After a ViewStub inflates it leaves the hierarchy, so on a repeat call this is null and
		// the already inflated keypad is reused.
		ViewStub stub_sheet_fx_bar = (ViewStub) mActivity.findViewById(R.id.stub_sheet_fx_bar);
		if( stub_sheet_fx_bar != null ) {
			stub_sheet_fx_bar.inflate();
		}
		
		mSheetFxBarLayout = (LinearLayout) mActivity.findViewById(R.id.fx_keypad_toolbar);
		mFxBarPager = (ViewPager)mActivity.findViewById(R.id.fx_pager);
		mFxBarPager.setAdapter(new PagerAdapterClass(mActivity));
		mFxBarPager.setOnPageChangeListener(new CircularViewPagerHandler(mFxBarPager));
				
		// A limit of 4 with five pages keeps every page alive, so pages are not destroyed while
		// swiping.
		mFxBarPager.setOffscreenPageLimit(4);
		// Starting at page 1 leaves page 0 on the left, so the first swipe left can trigger the
		// wrap to page 3.
		mFxBarPager.setCurrentItem(1, true);
	}
	
	/**
	 * Showing only reveals the toggle button and leaves the keypad as it was; hiding collapses
	 * both.
	 */
	public void show(boolean _bShow) {
		
		if( _bShow ) {
			mSheetFxBarBtnLayout.setVisibility(View.VISIBLE);
		}
		else {
			mSheetFxBarBtnLayout.setVisibility(View.GONE);
			showSheetFxBar(false);
		}
	}
	
	public void showSheetFxBar(final boolean _bShow) {
		if( _bShow ) {
			mSheetFxBarLayout.setVisibility(View.VISIBLE);
			mSheetFxBarOpenBtn.setBackgroundResource(R.drawable.p7_ed_btn_toolbar_close);
		}
		else {
			mSheetFxBarLayout.setVisibility(View.GONE);
			mSheetFxBarOpenBtn.setBackgroundResource(R.drawable.p7_ed_btn_toolbar_open);
		}
		
	}
	
	/**
	 * Grid adapter whose cells are the strings of one array resource, one key per entry, in
	 * resource order.
	 */
	public class GridButtonArrayAdaptor extends BaseAdapter {
		
		protected int m_nItemCountInRow = 0;
		protected Context mContext = null;
		protected TypedArray m_ResIDArray;

		public GridButtonArrayAdaptor(Context context, int nResID, int nItemCountRow) {
			super();
			mContext = context;
			
			m_ResIDArray = mContext.getResources().obtainTypedArray(nResID);
			
			m_nItemCountInRow = nItemCountRow;
			
		}
		
		@Override
		public int getCount() {
			return m_ResIDArray.length();
		}

		@Override
		public Object getItem(int position) {
			return  m_ResIDArray.getString(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			// Rows are recycled through convertView; only a null convertView is inflated fresh.
			LinearLayout view_linearLayout = (LinearLayout)convertView;
			if (view_linearLayout == null) {
				LayoutInflater inflater = LayoutInflater.from(mContext);
				view_linearLayout = (LinearLayout)inflater.inflate(R.layout.layout_sheet_fx_gridview_item, parent, false);
			}

			TextView btn_text = (TextView)view_linearLayout.findViewById(R.id.fx_btn);

			if (btn_text != null)
				btn_text.setText(m_ResIDArray.getString(position));
			
			// The label is read at click time and lowercased, so a key showing SUM sends sum.
			btn_text.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String keyText = ((TextView)v).getText().toString();
					keyText = keyText.toLowerCase();
						mActivity.inputFxChar(keyText);

				}
			});

			return view_linearLayout;
		}
	}
	
	  /**
	   * Pager adapter over five fixed pages, each a freshly inflated grid with its own key array.
	   */
	  private class PagerAdapterClass extends PagerAdapter {
		    Context mContext;
		    private LayoutInflater mInflater;

		    public PagerAdapterClass(Context c) {
		    	super();
		        mContext = c;
		        mInflater = LayoutInflater.from(mContext);
		    }

		    @Override
		    public int getCount() {
		        return 5;
		    }

		    @Override
		    public boolean isViewFromObject(View v, Object obj) {
		        // Each page object is its own root view, so identity comparison is enough.
		        return v == obj;
		    }

		    @Override
		    public Object instantiateItem(View container, int position) {
		        View v = mInflater.inflate(R.layout.layout_sheet_fx_gridview, null);

		        int res_id = 0;
		        // Pages 0 and 3 both show functions and pages 1 and 4 both show operators, the
		        // duplicates the wrap-around relies on.
		        switch(position){
		        case 0:
		        case 3:
		        	res_id = R.array.sheet_fx_keys_functions;
		        	break;
		        case 2:
		        	res_id = R.array.sheet_fx_keys_numbers;
		        	break;
		        default:
		        	res_id = R.array.sheet_fx_keys_operators;
		        	break;
		        	
		        }
		        
		        GridView container_grid = (GridView) v.findViewById(R.id.fx_container);
		        // The grid is given 10 as its per-row count.
		        container_grid.setAdapter(new GridButtonArrayAdaptor(mContext,  res_id ,10 ));
		        ((ViewPager) container).addView(v,0);

		        return v;
		    }

		    @Override
		    public void destroyItem(View pager, int position, Object view) {
		        ((ViewPager) pager).removeView((View) view);
		    }

			@Override
			public void finishUpdate(View container) {
			}

			@Override
			public void restoreState(Parcelable state, ClassLoader loader) {
			}

			@Override
			public Parcelable saveState() {
				return null;
			}

			@Override
			public void startUpdate(View container) {
			}

		}
	  
/**
 * With 5 pages, settling on page 0 jumps to page 3 and settling on page 4 jumps to page 1, each
 * showing the same keys as the page left.
 */
public class CircularViewPagerHandler implements ViewPager.OnPageChangeListener {
			
			private ViewPager mViewPager;

			public CircularViewPagerHandler(ViewPager viewPager){
				
				mViewPager = viewPager;
			}
			
			
			@Override
			public void onPageScrollStateChanged(int state) {

				// Jumping only when the scroll is idle lets the swipe animation finish first, and
				// passing false makes the jump instant.
				if(state == ViewPager.SCROLL_STATE_IDLE){

					int pageCount = mViewPager.getAdapter().getCount();

					if(mViewPager.getCurrentItem() == 0){
						mViewPager.setCurrentItem(pageCount-2, false);
					}else if( mViewPager.getCurrentItem() == pageCount-1 ){
						mViewPager.setCurrentItem(1, false);
					}
				}
				
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
			}
	  
	  }
}
