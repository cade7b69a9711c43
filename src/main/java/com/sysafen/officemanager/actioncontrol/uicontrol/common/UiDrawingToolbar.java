package com.sysafen.officemanager.actioncontrol.uicontrol.common;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.sysafen.officemanager.actioncontrol.uicontrol.common.pendrawing.UiBaseDrawingToolbar;

/**
 * The Word and slide editors' pen drawing toolbar: the common drawing toolbar, its tool buttons
 * marked as the chosen one changes.
 */
public class UiDrawingToolbar extends UiBaseDrawingToolbar {

	private LinearLayout m_oView;

	public UiDrawingToolbar(Activity activity) {
		super(activity);
	}

	@Override
	public View getContentsView() {
		m_oView = new LinearLayout(m_oActivity);
		return m_oView;
	}

	/** Marks the tool button of the given id as chosen; 0 marks none. */
	public void setSelctedChanged(int viewId) {
		for (int i = 0; i < m_oView.getChildCount(); i++) {
			View button = m_oView.getChildAt(i);
			button.setSelected(viewId != 0 && button.getId() == viewId);
		}
	}
}
