/*
 * Runs a portrait-only screen for resizing a selected object. onCreate reads the original width,
 * height, keep-ratio flag and document type from the launching intent's extras and sets up the
 * UiResizeView with them. It also points a UiKeyPadView at whichever edit field has focus. Tapping
 * OK in the action bar sends the entered size to the core engine through CoCoreFunctionInterface
 * and closes the screen, while the up item closes it without applying anything. Subclasses
 * override saveSate to apply further changes before the size.
 */
package com.sysafen.officemanager.actioncontrol.uicontrol.common;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.privenex.common.UiKeyPadView;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.util.EditorUtil;
import com.sysafen.officemanager.actioncontrol.customwidget.UiHorizontalNumberPicker;
import com.officedocument.word.docx.document.viewer.R;

public class UiResizeActivity extends AppCompatActivity implements UiResizeView.ResizeConfirmListener{
	
	protected UiResizeView mResizeView;
	protected LinearLayout m_oKeyPadHolder;
	protected UiKeyPadView m_oKeyPad;
	
	protected float m_nOriWidth;
	protected float m_nOriHeight;
	protected boolean m_bKeepRatio;
	protected int m_documentType;
	protected CoCoreFunctionInterface m_oCoreInterface;
	protected Menu mMenu = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.dialog_resize);	
		// The system soft keyboard stays hidden, so numbers are typed on the in-layout keypad view
		// instead.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		m_oCoreInterface = CoCoreFunctionInterface.getInstance();
		//+++ 인자값을 받아 참조한다
		m_nOriWidth = getIntent().getExtras().getFloat("WIDTH", 0);
		// The launching intent must carry extras, and a missing width or height key reads as 0.
		m_nOriHeight = getIntent().getExtras().getFloat("HEIGHT", 0);
		m_bKeepRatio = getIntent().getExtras().getBoolean("KEEPRATIO");
		m_documentType = getIntent().getExtras().getInt("DOCTYPE");
		
		// An absent HIDEKEEPRATIOCONTROL key reads as false, so the keep-ratio row stays visible
		// by default.
		if(getIntent().getExtras().getBoolean("HIDEKEEPRATIOCONTROL") == true)
			this.hideKeepRatioControl();
		
		mResizeView = (UiResizeView) findViewById(R.id.uiresize_view);
		mResizeView.setResizeConfirmListener(this);
		
		// A ratio needs both dimensions, so an original of 100 by 0 turns keep-ratio off.
		if(m_nOriWidth > 0 && m_nOriHeight > 0)
			mResizeView.setEnableKeepRatio(true);
		else
			mResizeView.setEnableKeepRatio(false);
		
		// Zero or negative originals are not passed on, so the view keeps its own defaults.
		if(m_nOriWidth > 0)
			mResizeView.setOriginWidth(m_nOriWidth);
		if(m_nOriHeight > 0)
			mResizeView.setOriginHeight(m_nOriHeight);
		
		mResizeView.setKeepRatio(m_bKeepRatio);
		// initKeyBoard must run after mResizeView is assigned because it asks the view for its
		// current edit field, and it must run before the check below because it sets
		// m_oKeyPadHolder.
		initKeyBoard();
		initActionBar();
		if(EditorUtil.isAccessoryKeyboardState(this))
			m_oKeyPadHolder.setVisibility(View.GONE);
	}
	
	private void initKeyBoard()
	{
		m_oKeyPad = (UiKeyPadView) findViewById(R.id.ui_keypad_view);
		m_oKeyPad.setUniversialButtonType(UiHorizontalNumberPicker.UniversialButtonType.Point);
		m_oKeyPad.setEditText(mResizeView.getCurrentEdit());
		m_oKeyPadHolder = (LinearLayout) findViewById(R.id.ui_keypad_view_holder);
	}
	
    private void initActionBar()
    {    	
    	this.getSupportActionBar().setTitle(R.string.string_contextmenu_object_resize);    	
    	this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    	getSupportActionBar().setDisplayShowHomeEnabled(false);
    	getSupportActionBar().setDisplayShowTitleEnabled(true);
    	getSupportActionBar().setDisplayUseLogoEnabled(false);
    }
	
	public void hideKeepRatioControl()
	{
		LinearLayout oKeep = (LinearLayout)this.findViewById(R.id.resize_dialog_keep_ratio);
		if(oKeep != null)
			oKeep.setVisibility(View.GONE);
	}

	/**
	 * Parses the width text as a whole number, and unparsable text such as "" or "12.5" yields 0.
	 */
	public int getTmpObjectWidth()
	{
		int nWidth = 0;
		try {
			nWidth = Integer.parseInt(mResizeView.getWidthValue());
		} catch (NumberFormatException e) {
			
		}
				
		return nWidth;
	}
	
	/**
	 * Works the same way as getTmpObjectWidth, but any exception during parsing yields 0.
	 */
	public int getTmpObjectHeight()
	{
		int nHeight = 0;  
		try {
			nHeight = Integer.parseInt(mResizeView.getHeightValue());
		} catch (Exception e) {
			
		}
				
		return nHeight;
	}
	
	public boolean getKeepRatio()
	{
		return mResizeView.getKeepRatio();
	}
	
	/**
	 * Nothing is sent when the user left the values untouched. A negative value means that
	 * dimension is left alone, so width 120 with height -1 calls only changeShapeWidth(120), and
	 * two negative values send nothing. The three conditions exclude each other, so at most one
	 * engine call runs.
	 */
	protected void saveSate()
	{
		if(mResizeView.isModified() == false)	// 사용자가 값을 변경하지 않았다면 반영할 필요가 없다
			return;
		
		float nWidth = mResizeView.getResizeWidth();
		float nHeight = mResizeView.getResizeHeight();
		
		boolean bWidth = (nWidth >= 0) ? true : false;
		boolean bHeight = (nHeight >= 0) ? true : false;
		
		if(bWidth && bHeight)
		{
			m_oCoreInterface.changeShapeSize(nWidth, nHeight, true);
		}
		if(bWidth && !bHeight)
		{
			m_oCoreInterface.changeShapeWidth(nWidth, true);
		}
		if(!bWidth && bHeight)
		{
			m_oCoreInterface.changeShapeHeight(nHeight, true);
		}
	}

	@Override
	public void onActionModeFinished(ActionMode mode) {
		super.onActionModeFinished(mode);
	}

	@Override
	public void OnResizeConfirmStateChanged(boolean state) {
		// mMenu stays null until onCreateOptionsMenu runs, so a state change that arrives earlier
		// is dropped.
		if ( mMenu != null ) {
			mMenu.findItem( R.id.ok ).setEnabled( state );
		}
	}

	@Override
	public void OnResizeHasFocus(EditText a_hasFocus) {
		// Keypad input is redirected to the field that just gained focus.
		m_oKeyPad.setEditText(a_hasFocus);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_ok, menu);

		if ( menu.findItem( R.id.ok ) != null )
			menu.findItem( R.id.ok ).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

		mMenu = menu;

		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch( item.getItemId() ){
		case android.R.id.home:
			finish();
			break;
		case R.id.ok:
			// The size is written to the engine before finish, and both branches still fall
			// through to the superclass handler.
			saveSate();
			finish();
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Each menu preparation enables OK again, which overrides any earlier disable from
		// OnResizeConfirmStateChanged.
		menu.findItem( R.id.ok ).setEnabled( true );
		return super.onPrepareOptionsMenu(menu);
	}
}
