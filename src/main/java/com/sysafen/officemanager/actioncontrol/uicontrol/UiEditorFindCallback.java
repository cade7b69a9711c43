package com.sysafen.officemanager.actioncontrol.uicontrol;

import android.content.Context;
import android.content.res.Configuration;

import com.privenex.common.UserClasses;
import com.privenex.office.common.UxDocViewerBase;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.util.DeviceUtil;

/**
 * The find bar of a document open in the engine (Word, slide, sheet, PDF): it holds the viewer and
 * the core interface for the subclasses' find and replace, switches between find and replace mode
 * and shows the option menu over the document.
 */
public abstract class UiEditorFindCallback extends UiFindCallback {

	protected UxDocViewerBase mViewer;
	protected CoCoreFunctionInterface mCoreInterface = CoCoreFunctionInterface.getInstance();

	public UiEditorFindCallback(Context context) {
		super(context);
		mViewer = (UxDocViewerBase) context;
	}

	/** Switches between find and replace mode and lays the bar out for the new mode. */
	public void onFindModeChanged(boolean bShow) {
		setFindMode(m_nMode == MODE_REPLACE);
		updateLayout();
	}

	/** A phone in portrait has the replace buttons in the replace panel below the document, not in the bar. */
	@Override
	public void updateLayout() {
		if (m_nMode == MODE_REPLACE && DeviceUtil.isHandSet(mViewer)
				&& mViewer.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
			mViewer.showReplaceFragment();
		else
			mViewer.hideReplaceFragment();
		super.updateLayout();
	}

	public boolean checkReplaceOffered() {
		return true;
	}

	/** A read-only document (PDF) replaces nothing; the Word and sheet callbacks replace through the engine. */
	@Override
	public void replace(String textToFind, String replacedText, UserClasses.REPLACE_MODE mode) {
	}

	@Override
	public void showOptionMenu() {
		if (mOptionFragment != null && mOptionFragment.isPopupShowing())
			return;
		mOptionFragment = new UiFindMenuFragment(mViewer, m_nMode == MODE_REPLACE, this);
		mOptionFragment.onCreateView(mViewer.getSurfaceView(), mbMatchCase, mbWholeWordOnly);
	}
}
