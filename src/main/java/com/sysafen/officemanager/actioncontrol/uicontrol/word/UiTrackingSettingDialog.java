/*
 * A dialog for how tracked changes are viewed. Its four check boxes act as one radio group that
 * picks a markup view mode, and two more check boxes toggle markup display. Current values come
 * from the core interface singleton when the layout is built, and they are written back only when
 * OK is pressed; Cancel discards the choices. Box order and core mode numbers do not match one to
 * one: box 1 maps to mode 2 and box 2 to mode 1.
 */
package com.sysafen.officemanager.actioncontrol.uicontrol.word;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.util.EditorUtil;
import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;

public class UiTrackingSettingDialog extends Dialog implements CompoundButton.OnCheckedChangeListener
{
	private CoCoreFunctionInterface m_oCoreInterface = null;
	private final Activity m_oActivity;
	private ArrayList< CheckBox > m_oSettingCheckBox = new ArrayList< CheckBox >();
	/**
	 * Mode value sent to the core on OK. It is kept in step with the checked box through
	 * onCheckedChanged, including the initial check made in initLayout.
	 */
	private int m_nMarkupType = 0;
	public UiTrackingSettingDialog(Activity oActivity)
	{
		super(oActivity);
		m_oCoreInterface = CoCoreFunctionInterface.getInstance();
		m_oActivity = oActivity;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		final LayoutInflater oInflater = getLayoutInflater();
		final FrameLayout oFrameLayout = new FrameLayout(getContext());
		final View oDialog = oInflater.inflate(R.layout.dialog_trace_setting_layout,
		   									   oFrameLayout, false);
		this.setContentView(oDialog);
		this.setTitle(R.string.string_trace_settings);
		// Fixed width of 294dp; the height wraps the content and nothing behind the dialog is
		// dimmed.
		this.getWindow().setLayout((int)EditorUtil.dipToPx(m_oActivity, 294f), LayoutParams.WRAP_CONTENT);
		this.getWindow().clearFlags(LayoutParams.FLAG_DIM_BEHIND);
		
		super.onCreate(savedInstanceState);
		
		// Taps outside the dialog do not close it, so only the two buttons end it.
		setCanceledOnTouchOutside(false);
		
		initLayout();
		
		Button oButton = (Button)oDialog.findViewById(R.id.button_cancel);
		oButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dismiss();
			}
		});
		oButton = (Button)oDialog.findViewById(R.id.button_ok);
		oButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				applyState();
				dismiss();
			}
		});
	}
	
	/**
	 * Unchecks all four boxes and then checks one. nIndex must be between 0 and 3.
	 */
	private void setSettingCheck(int nIndex)
	{
		for(final CheckBox oCheckBox : m_oSettingCheckBox)
			oCheckBox.setChecked(false);
		m_oSettingCheckBox.get(nIndex).setChecked(true);
	}
	
	@Override
	public void onCheckedChanged(CompoundButton v, boolean bIsChecked)
	{
		// Uncheck events are ignored, including those raised by setSettingCheck itself. Checking a
		// box that is already checked raises no event, so this does not loop.
		if(bIsChecked == true)
		{
			int nIndex = m_oSettingCheckBox.indexOf(v);
			setSettingCheck(nIndex);
			// Check box index to core track view mode
			switch(nIndex)
			{
			// Example: the third box (index 2) gives mode 1, and the second box (index 1) gives
			// mode 2.
			case 0:
			{
				m_nMarkupType = 0;
				break;
			}
			case 1:
			{
				m_nMarkupType = 2;
				break;
			}
			case 2:
			{
				m_nMarkupType = 1;
				break;
			}
			case 3:
			{
				m_nMarkupType = 3;
				break;
			}
			}
		}
	}
	
	private void initLayout()
	{
		((TextView)findViewById(R.id.setting_menu1).findViewById(androidx.core.R.id.text)).setText(R.string.word_trace_settings_simple_show);
		((TextView)findViewById(R.id.setting_menu2).findViewById(androidx.core.R.id.text)).setText(R.string.word_trace_settings_all_show);
		((TextView)findViewById(R.id.setting_menu3).findViewById(androidx.core.R.id.text)).setText(R.string.word_trace_settings_all_not_show);
		((TextView)findViewById(R.id.setting_menu4).findViewById(androidx.core.R.id.text)).setText(R.string.word_trace_settings_original_show);

		((TextView)findViewById(R.id.show_menu1).findViewById(androidx.core.R.id.text)).setText(R.string.word_trace_settings_memo);
		((TextView)findViewById(R.id.show_menu2).findViewById(androidx.core.R.id.text)).setText(R.string.word_trace_settings_add_and_delete);
		
		m_oSettingCheckBox.add(((CheckBox)findViewById(R.id.setting_menu1).findViewById(R.id.check)));
		m_oSettingCheckBox.add(((CheckBox)findViewById(R.id.setting_menu2).findViewById(R.id.check)));
		m_oSettingCheckBox.add(((CheckBox)findViewById(R.id.setting_menu3).findViewById(R.id.check)));
		m_oSettingCheckBox.add(((CheckBox)findViewById(R.id.setting_menu4).findViewById(R.id.check)));
		
		// Listeners are attached before setSettingCheck, so the initial check runs
		// onCheckedChanged and sets m_nMarkupType.
		for(final CheckBox oCheckBox : m_oSettingCheckBox)
			oCheckBox.setOnCheckedChangeListener(this);
		
		// Core track view mode to check box index
		int nIndex = 0;
		// The inverse of onCheckedChanged's mapping: mode 2 gives box 1, mode 1 gives box 2, mode
		// 3 gives box 3, and mode 0 or any other value leaves box 0.
		switch(m_oCoreInterface.getTrackViewMode())
		{
		case 2:
		{
			nIndex = 1;
			break;
		}
		case 1:
		{
			nIndex = 2;
			break;
		}
		case 3:
		{
			nIndex = 3;
			break;
		}
		}
		
		setSettingCheck(nIndex);
		((CheckBox)findViewById(R.id.show_menu1).findViewById(R.id.check)).setChecked(m_oCoreInterface.getTrackMarkupShowState(0));
		((CheckBox)findViewById(R.id.show_menu2).findViewById(R.id.check)).setChecked(m_oCoreInterface.getTrackMarkupShowState(1));
	}
	
	private void applyState()
	{
		// Keeps the current on/off tracking state and changes only the view mode. Show flags 0 and
		// 1 correspond to show_menu1 and show_menu2.
		m_oCoreInterface.setTrackChangesMode(m_oCoreInterface.isTrackMode(), m_nMarkupType);
		m_oCoreInterface.setTrackMarkupShowState(((CheckBox)findViewById(R.id.show_menu1).findViewById(R.id.check)).isChecked(), 0);
		m_oCoreInterface.setTrackMarkupShowState(((CheckBox)findViewById(R.id.show_menu2).findViewById(R.id.check)).isChecked(), 1);
	}
}
