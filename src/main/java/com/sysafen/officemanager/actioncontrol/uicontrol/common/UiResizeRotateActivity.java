/*
 * Adds a rotation field to the resize screen. After the base setup runs, it reads the object's
 * current angle from the intent, shows the rotation view and its top margin, and retitles the
 * action bar. On OK, the rotation is applied for the document type before the base class applies
 * the size.
 */
package com.sysafen.officemanager.actioncontrol.uicontrol.common;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.officedocument.word.docx.document.viewer.R;

public class UiResizeRotateActivity extends UiResizeActivity implements UiRotateView.RotateConfirmListener {

	UiRotateView mRotateView;
	RadioGroup mRotateRadioGroup;
	private int m_nRotate;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		m_nRotate = getIntent().getExtras().getInt("ROTATE_ANGLE");
		
		mRotateView = (UiRotateView) findViewById(R.id.uirotate_view);
		
		findViewById(R.id.rotate_top_margin).setVisibility(View.VISIBLE);
		mRotateView.setVisibility(View.VISIBLE);
		mRotateView.setRotateConfirmListener( this );
		
		mRotateView.setOriAngle(m_nRotate);
		
		this.getSupportActionBar().setTitle(R.string.string_contextmenu_object_resize_rotate);
	}

	@Override
	protected void saveSate() {
		// Rotation runs even when the size was not modified, because the early return in the base
		// method skips only the size step.
		mRotateView.execute( m_documentType );
		super.saveSate();
	}

	@Override
	public void OnRotateHasFocus(EditText a_hasFocus) {
		m_oKeyPad.setEditText(a_hasFocus);
	}

	@Override
	public void OnRotateConfirmStateChanged(boolean state) {

	}
}
