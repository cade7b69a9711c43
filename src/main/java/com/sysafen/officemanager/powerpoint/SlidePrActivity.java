package com.sysafen.officemanager.powerpoint;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.privenex.office.evengine.CoCoreFunctionInterface;

/**
 * The slide transition's preview: the slide that the editor shows ("START_PAGE_NUM", 1-based),
 * full screen. A tap or back returns to the editor, which shows its page
 * again.
 */
public class SlidePrActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int page = getIntent().getIntExtra("START_PAGE_NUM", 1);
		CoCoreFunctionInterface.getInstance().setDisplayPage(page - 1);
		// The engine's stand-in draws each slide as a blank page.
		View view = new View(this);
		view.setBackgroundColor(0xFFFFFFFF);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		setContentView(view);
	}
}
