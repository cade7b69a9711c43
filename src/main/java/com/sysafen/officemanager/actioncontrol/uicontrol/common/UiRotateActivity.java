package com.sysafen.officemanager.actioncontrol.uicontrol.common;

import android.os.Bundle;
import android.view.View;

import com.officedocument.word.docx.document.viewer.R;

/**
 * The tablets' rotate screen for objects that are rotated and not resized: the resize and rotate
 * screen with its size fields hidden.
 */
public class UiRotateActivity extends UiResizeRotateActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mResizeView.setVisibility(View.GONE);
		getSupportActionBar().setTitle(R.string.dialog_rotate_title);
	}
}
