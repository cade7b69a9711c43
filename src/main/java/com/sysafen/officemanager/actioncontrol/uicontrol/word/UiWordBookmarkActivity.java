/*
 * Hosts the bookmark fragment and passes it the "doctype" and "viewmode" intent extras, each
 * defaulting to 0, through a listener. The listener's close, like the Up button, finishes the
 * activity.
 */
package com.sysafen.officemanager.actioncontrol.uicontrol.word;

import android.app.FragmentTransaction;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.MenuItem;

import com.officedocument.word.docx.document.viewer.R;

public class UiWordBookmarkActivity extends AppCompatActivity {
	
	private UiWordBookmarkFragment mBookmarkFragment;
	private int mDocType;
	private int mViewMode;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frame_activity_word_bookmark);
		
		mDocType = getIntent().getIntExtra("doctype", 0);
		mViewMode = getIntent().getIntExtra("viewmode", 0);
		
		// A fragment restored by the framework after recreation is reused, so a duplicate is not
		// added. The listener is set in both cases, because this activity instance is new.
		mBookmarkFragment = (UiWordBookmarkFragment) getFragmentManager().findFragmentById(R.id.bookmark_layout);
		if (mBookmarkFragment == null) {
			mBookmarkFragment = new UiWordBookmarkFragment();
			FragmentTransaction ft = getFragmentManager().beginTransaction();
			ft.add(R.id.bookmark_layout, mBookmarkFragment);
			ft.commit();
		}
		mBookmarkFragment.setListener(mListener);
		
		initActionBar();
	}
	
	private void initActionBar()
	{ 
		getSupportActionBar().setTitle(R.string.string_word_contextmenu_insert_bookmark);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(false); 
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayUseLogoEnabled(false);
	}
	
	/**
	 * Initialized before onCreate runs, so it is already available when passed at setListener.
	 */
	private UiWordBookmarkFragment.UiWordBookmarkListener mListener = new UiWordBookmarkFragment.UiWordBookmarkListener() {
		
		@Override
		public void close() {
			finish();
		}
		
		@Override
		public int getViewMode() {
			return mViewMode;
		}

		@Override
		public int getDocTypd() {
			return mDocType;
		}
	};
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Up closes the screen; the item is still passed to the superclass.
		if(item.getItemId() == android.R.id.home)
			finish();
		
		return super.onOptionsItemSelected(item);
	}
}
