package com.privenex.office.common;

import com.privenex.util.EditorUtil;

/**
 * Base of the editors (word, sheet, slide): a document viewer that edits.
 */
public abstract class UxDocEditorBase extends UxDocViewerBase {

	private android.view.ActionMode mEditorActionMode;
	private boolean mReplaceTable;

	@Override
	public void onActionModeStarted(android.view.ActionMode mode) {
		mEditorActionMode = mode;
		super.onActionModeStarted(mode);
	}

	@Override
	public void onActionModeFinished(android.view.ActionMode mode) {
		mEditorActionMode = null;
		super.onActionModeFinished(mode);
	}

	/** Ends the action mode (find bar, selection) that is open, if one is. */
	public void finishActionMode() {
		if (mEditorActionMode != null)
			mEditorActionMode.finish();
	}

	public void requestFocusToSurfaceView() {
		if (m_oSurfaceView != null)
			m_oSurfaceView.requestFocus();
	}

	/** The gestures of the view mode: the viewer's in view mode 1, the editor's otherwise. */
	public void updateGestureDetectorByViewMode() {
		setGestureDetector(getViewMode() == 1 ? GestureStatus.Viewer : GestureStatus.Editor);
	}

	/** Shows or hides the pen drawings made over the document (in a slide show). */
	public void showPenDraw(boolean show) {
		m_oCoreInterface.setViewerDrawingShow(show);
	}

	/** The next table inserted replaces the selected one. */
	public void replaceTable() {
		mReplaceTable = true;
	}

	/** Whether the table inserted now replaces the selected one; the request is used up. */
	public boolean isReplaceTable() {
		boolean replace = mReplaceTable;
		mReplaceTable = false;
		return replace;
	}

	/** The chart chooser opened to replace the selected chart: the editors open it themselves. */
	public void replaceChart() {
	}

	/** After an object is inserted the keyboard shows, even with the ribbon open. */
	public void insertObjectShowImeIgnoreRibbon() {
		requestFocusToSurfaceView();
		if (getRibbonProvider() != null)
			getRibbonProvider().setNextImeAllow(true);
		EditorUtil.showIme(this, m_oSurfaceView);
	}

	/** Another screen of the editor's own (a slide show, a preview) that pauses no automatic save. */
	protected boolean isAutoSaveIgnoreStatus(android.content.ComponentName componentInfo) {
		return false;
	}

	public void checkPanel() {
	}

	/** A chart's data was asked to be edited: the editors that hold charts open their data sheet. */
	public void onChartEditMode() {
	}

	public boolean OnProcessCommonShortcutKey(android.view.View v, int nAction, int nKeyCode, int flag, boolean bLong) {
		return processCommonShortcutKey(v, nAction, nKeyCode, flag, bLong);
	}

	public boolean getProtected() {
		return m_bPassword;
	}

	public boolean getIsEditMode() {
		return getViewMode() == 0;
	}
}
