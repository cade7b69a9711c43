/*
 * Shows a two-button dialog with one edit field and checks every edit against m_nMin and m_nMax.
 * For numeric input, OK is enabled only for a non-empty value at or above the minimum, and a value
 * above the maximum is rewritten to the maximum. For text input, the text is cut to m_nMax
 * characters. Pressing OK forwards the field text to the registered listener as eUC_UserValueInput
 * and hides the dialog.
 */
package com.sysafen.officemanager.actioncontrol.uicontrol;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;

import com.privenex.util.EditorUtil;
import com.sysafen.officemanager.actioncontrol.uiunit.UiEnum;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnitBuilder;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnitView;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnit_Dialog;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnit_Edit;
import com.officedocument.word.docx.document.viewer.R;

import java.util.Timer;
import java.util.TimerTask;

public class UiSpinnerUserValueDialog implements UiUnitView.OnCommandListener {
	private final Context m_oContext;
	private UiUnit_Dialog			m_oDialog;
	private UiUnit_Edit				m_oEditUserValue;	
	private UiUnitView.OnCommandListener		m_oCommandListener;
	/**
	 * Upper value for numeric input, or the maximum character count for text input; it stays 0
	 * until setMax is called.
	 */
	private int						m_nMax;
	private int						m_nMin = 0;

	public UiSpinnerUserValueDialog(Context p_oContext) {
		m_oContext = p_oContext;
		createView();
	}

	private void createView() {
		m_oDialog = new UiUnitBuilder(m_oContext).createDialog(UiEnum.EUnitStyle.eUS_Dialog2Button,
				R.layout.frame_dialog_common_simpleedit);
		m_oDialog.registerCommandListener(this);
		m_oEditUserValue = new UiUnit_Edit(m_oContext, 0);		
		m_oEditUserValue.getNativeView().addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {	

				if(s == null)
					return;
				
				if((m_oEditUserValue.getNativeView().getInputType() & InputType.TYPE_CLASS_NUMBER) > 0) {					
					// An empty numeric field disables OK without showing a toast.
					if(s == null || s.length() == 0) {
						m_oDialog.setButtonEnabled(DialogInterface.BUTTON_POSITIVE, false);
						return;
					}
					
					int cursor = s.length();
					// parseInt throws NumberFormatException for text it cannot read as an int,
					// such as digits past the int range; nothing here catches it.
					int nScaleValue = Integer.parseInt(s.toString());
					// With min 10 and max 400, "5" disables OK and shows the limit toast. "450" is
					// replaced by "400", which reruns this watcher on "400" and hides the toast
					// before the outer call shows it again.
					if(nScaleValue < m_nMin) {
						m_oDialog.setButtonEnabled(DialogInterface.BUTTON_POSITIVE, false);
						EditorUtil.popupInputLimitationToast(m_oContext, m_nMin, m_nMax);
					} else {
						m_oDialog.setButtonEnabled(DialogInterface.BUTTON_POSITIVE, true);						
						if(nScaleValue > m_nMax) {
							s.replace(0, cursor, String.valueOf(m_nMax));
							EditorUtil.popupInputLimitationToast(m_oContext, m_nMin, m_nMax);
						}
						else {
							EditorUtil.hideInputLimitationToast();
						}
					}
				} else if ((m_oEditUserValue.getNativeView().getInputType() & InputType.TYPE_CLASS_TEXT) > 0) {
					// If m_nMax is still 0, every character is deleted.
					if (s.length() > m_nMax) {
						s.delete(m_nMax, s.length());
					}
				}
			}
		});
		// These calls take the bounds as they are during construction; later setMin and setMax
		// only change the fields the watcher reads.
		m_oEditUserValue.setMinEditSize(m_nMin);
		m_oEditUserValue.setMaxEditSize(m_nMax);
		m_oDialog.addComponent(R.id.holder_edit_common_simpleedit_edit, m_oEditUserValue);
		
		// Runs once, 100 ms after construction, on the Timer's own thread. Later show calls do not
		// request the keyboard again.
		Timer oVKShowTimer = new Timer();
		oVKShowTimer.schedule(oVKShowTask, 100);
	}

	public int getInputType() {
		return m_oEditUserValue.getNativeView().getInputType();
	}

	public void setInputType(int nInputType) {
		m_oEditUserValue.getNativeView().setInputType(nInputType);
	}

	public void setHint(String strHint) {
		m_oEditUserValue.setHint(strHint);
	}

	public void setTitle(CharSequence title) {
		m_oDialog.setTitle(title);
	}

	public void setTitle(int nTitleResId) {
		m_oDialog.setTitle(nTitleResId);
	}

	public void setMessage(CharSequence title) {
	}

	public void setMessage(int acResId) {
	}

	public void setDefault(CharSequence str) {
		m_oEditUserValue.setText(str);
		m_oEditUserValue.setSelectionAtEnd();
	}

	public void show(boolean bShow) {
		m_oDialog.show(bShow);
		if(!bShow) {
			// Clearing the field runs the watcher on empty text. For numeric input this disables
			// OK until new text or setDefault fills the field.
			m_oEditUserValue.getNativeView().setText(null);
		}
	}
	
	/**
	 * Assigned as a field initializer, so it already exists when the constructor calls createView
	 * and schedules it.
	 */
	TimerTask oVKShowTask = new TimerTask() {
		
		@Override
		public void run() {
			InputMethodManager im = (InputMethodManager)m_oContext.getSystemService(Context.INPUT_METHOD_SERVICE);
			
			if(m_oEditUserValue == null || m_oEditUserValue.getNativeView() == null)
				return;
			
			im.showSoftInput(m_oEditUserValue.getNativeView(), 0);	
		}
	};


	@Override
	public void onCommand(UiUnitView p_oView, UiEnum.EUnitCommand p_eCommand, Object ... userData) {
		switch(p_eCommand) {
		// Only the positive dismiss is handled; any other command is ignored.
		case eUC_DialogPositiveDismiss:
			if(m_oCommandListener != null)
				m_oCommandListener.onCommand(p_oView, UiEnum.EUnitCommand.eUC_UserValueInput, m_oEditUserValue.getNativeView().getText().toString());
			m_oDialog.show(false);
			break;
		}
	}

	/**
	 * Holds one listener; registering another replaces the previous one.
	 */
	public void registerCommandListener(UiUnitView.OnCommandListener p_oCommandListener) {
		m_oCommandListener = p_oCommandListener;
	}

	public void setMax(int nMax) {
		m_nMax = nMax;
	}
	
	public void setMin(int nMin) {
		m_nMin = nMin;
	}
}
