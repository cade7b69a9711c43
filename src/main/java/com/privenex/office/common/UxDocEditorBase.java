package com.privenex.office.common;

import android.net.Uri;
import android.view.View;
import android.widget.ImageButton;

import com.officedocument.word.docx.document.viewer.R;
import com.privenex.common.UserClasses;
import com.privenex.common.helpers.IClipboardHelper;
import com.sysafen.officemanager.actioncontrol.uicontrol.UiEditorFindCallback;
import com.sysafen.officemanager.actioncontrol.uicontrol.common.pendrawing.UiBaseDrawingToolbar;
import com.privenex.util.EditorUtil;
import com.sysafen.officemanager.actioncontrol.uicontrol.common.UiDrawingToolbar;

/**
 * Base of the editors (word, sheet, slide): a document viewer that edits.
 */
public abstract class UxDocEditorBase extends UxDocViewerBase {

    /** A character from the symbol panel, which each editor puts where its cursor is. */
    public void insertSymbol(int character) {
    }

    /** The engine's report that the sheet's protection changed: the editors with protected sheets update their menus. */
    public void OnProtectedMenu(boolean bProtect) {
    }

    /** The automatic formulas (sum, average, ...): only an editor with cells offers them. */
    public void showAutomaticFormulaDlg() {
    }

    /** Picking a chart's data range on the document: only an editor with cells has one. */
    public void changeChartDataRangeActionMode() {
    }

    /** The chart data range bar of the range picking above. */
    public void showChartDataRangeBar(boolean bShow) {
    }

    /** The engine could not copy the selection (its error code): each editor tells the user of its own cases. */
    public void onCopyFailed(int nErrorCode) {
    }

    /** The find and replace bar of the editor, made by each editor. */
    protected UiEditorFindCallback mFindCallback;

    /** The status that the tool bars and inline pop-ups read, made by each editor once its document is open. */
    public UxCoreStatusHelper getToolBarUpdater() {
        return m_oCoreStatusHelper;
    }

    public IClipboardHelper getClipboardManager() {
        return m_oClipBoard;
    }

    /** The replace option bar's buttons: find the next match, replace it, or replace all, with the find bar's texts. */
    public void replace(UserClasses.REPLACE_MODE mode) {
        if (mFindCallback == null)
            return;
        String textToFind = mFindCallback.getFindEditText().getText().toString();
        if (mode == UserClasses.REPLACE_MODE.FIND_ONLY)
            mFindCallback.find(textToFind, true);
        else
            mFindCallback.replace(textToFind, mFindCallback.getReplaceEditText().getText().toString(), mode);
    }

    public void showReplaceOptionMenu() {
        if (mFindCallback != null)
            mFindCallback.showOptionMenu();
    }

    /** The find bar (false) or the find and replace bar (true). */
    @Override
    public void startFindMode(boolean replace) {
        if (mFindCallback == null)
            return;
        // The bar opens in find mode; the replace command then switches it over.
        startActionMode(mFindCallback);
        if (replace)
            mFindCallback.onFindModeChanged(true);
    }

    /** The shape that the shape panel is inserting; the engine sets it back to 0 once the shape is placed. */
    protected int m_nInsertShapeMode;

    public void setInsertShapeMode(int nShape) {
        m_nInsertShapeMode = nShape;
    }

    /** The engine selected several objects at once: the ribbon shows what applies to them. */
    public void onMultiSelectionModeStarted() {
        if (getRibbonProvider() != null)
            getRibbonProvider().updateRibbonUnitState();
    }

    /** The engine went back to one selected object. */
    public void onMultiSelectionModeFinished() {
        if (getRibbonProvider() != null)
            getRibbonProvider().updateRibbonUnitState();
    }

    /** The engine refused one more object in the selection: the editors that select several tell the user. */
    public void onMultiSelectionModeLimitNumber() {
    }

    /** The engine's notices 1 and 2 (its notify codes 12 and 11): each editor tells the user of its own. */
    public void OnCoreNotifyToast(int nType) {
    }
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

	/** The engine's editor callback that the editor registers. */
	protected ICoDocEditorCB m_oEditorCB;

	/** The surface's context menu: the editors open the inline pop-up instead. */
	protected int getContexResID() {
		return 0;
	}

	/** The engine changed the view mode (0 edit, 1 view): gestures and the ribbon follow. */
	public void changeEditViewMode(int viewMode, int changeMode) {
		m_nViewMode = viewMode;
		updateGestureDetectorByViewMode();
		if (getRibbonProvider() != null)
			getRibbonProvider().updateRibbonUnitState();
	}

	/** The selected hyperlink runs in the editor that holds it. */
	public void runHyperlink() {
	}

	/** The ribbon gave up the focus: the document may take it. */
	public void toolbarDefocus() {
		m_oSurfaceView.setFocusable(true);
	}

	public void insertVerticalTextBox() {
		m_oCoreInterface.insertTextbox(true, true);
	}

	public void insertHorizontalTextBox() {
		m_oCoreInterface.insertTextbox(false, true);
	}

	/** The just inserted object is selected: the ribbon shows what applies to it. */
	public void setCurrentObjectItem() {
		if (getRibbonProvider() != null)
			getRibbonProvider().updateRibbonUnitState();
	}

	public void onObjectTypeChanged(int nType) {
		if (getRibbonProvider() != null)
			getRibbonProvider().updateRibbonUnitState();
	}

	public boolean isActionModeEnabled() {
		return mEditorActionMode != null;
	}

	public void showIme(boolean bShow) {
		showIme(bShow, m_oSurfaceView);
	}

	public void showIme(boolean bShow, android.view.View view) {
		if (bShow)
			EditorUtil.showIme(this, view);
		else
			EditorUtil.hideIme(this, view.getWindowToken());
	}

	protected void actionUndo() {
		m_oCoreInterface.unDo();
	}

	protected void actionRedo() {
		m_oCoreInterface.reDo();
	}

	/** The option panel beside the document closes. */
	protected void hideFragment() {
		if (hasContentPanelView())
			hideContentPanelFragment();
	}

	/** The pen toolbar and pen gestures start, or stop when they are on. */
	public void toggleDrawingOnOff() {
		if (isShowingDrawingToolbar()) {
			mDrawingToolbar.show(false);
			onDrawingToolbarDismiss();
			onStopDrawing();
			updateGestureDetectorByViewMode();
		} else {
			OnStartDrawing();
		}
	}

	protected void OnStartDrawing() {
		if (mDrawingToolbar == null)
			mDrawingToolbar = new UiDrawingToolbar(this);
		mDrawingToolbar.show(true);
		setGestureDetector(GestureStatus.FreeDraw);
	}

	protected void onDrawingToolbarDismiss() {
	}

	/** Several selected objects go back to one. */
	public void finishMultiSelectionMode() {
		m_oCoreInterface.releaseAllSelectedObject();
		getObjectHandler().setMultiSelectionMode(false);
		onMultiSelectionModeFinished();
	}

	/** The ribbon's multiple selection: each object touched next joins the selection. */
	public void onMultiSelectionMode() {
		getObjectHandler().setMultiSelectionMode(true);
		onMultiSelectionModeStarted();
	}

	public boolean isMultiSelectionMode() {
		return getObjectHandler().isMultiselectionMode();
	}

	/** The ribbon's edit (0) or view (1) mode. */
	public void changeEditViewMode(int viewMode) {
		if (viewMode != getViewMode()) {
			changeEditViewMode(viewMode, 0);
			adaptChangedActionbar();
		}
	}

	private static final int REQUEST_MEDIA = 0x4d45;
	private Uri mCameraImageUri;

	/** A picture from the gallery for the document (replacing the selected one, when asked): insertMedia takes it. */
	public void showGalleryImage(boolean replace) {
		startActivityForResult(new android.content.Intent(android.content.Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_MEDIA);
	}

	/** A photo from the camera for the document: insertMedia takes it. */
	public void insertCameraImage(boolean replace) {
		mCameraImageUri = getContentResolver().insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new android.content.ContentValues());
		startActivityForResult(new android.content.Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE).putExtra(android.provider.MediaStore.EXTRA_OUTPUT, mCameraImageUri), REQUEST_MEDIA);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_MEDIA) {
			Uri uri = data != null && data.getData() != null ? data.getData() : mCameraImageUri;
			if (resultCode != RESULT_OK && mCameraImageUri != null)
				getContentResolver().delete(mCameraImageUri, null, null);
			mCameraImageUri = null;
			if (resultCode == RESULT_OK && uri != null)
				insertMedia(uri);
		}
	}

	/** A changed document asks whether to save before it closes; true while it asks. */
	public boolean showCloseConfirm() {
		if (!isDocModified())
			return false;
		new android.app.AlertDialog.Builder(this)
				.setTitle(com.officedocument.word.docx.document.viewer.R.string.string_doc_close_save_confirm_Title)
				.setPositiveButton(com.officedocument.word.docx.document.viewer.R.string.cm_btn_yes, (dialog, which) -> requestSave())
				.setNegativeButton(com.officedocument.word.docx.document.viewer.R.string.cm_btn_no, (dialog, which) -> finish())
				.setNeutralButton(com.officedocument.word.docx.document.viewer.R.string.cm_btn_cancel, null)
				.show();
		return true;
	}

	public android.os.Handler getHandler() {
		return m_oHandler;
	}

    /** The editor's action bar buttons: undo, redo and the switch between edit and view mode. */
    protected ImageButton menuUndo, menuRedo, mViewModeChange;

    @Override
    public void setViewModeActionBarIcon() {
        super.setViewModeActionBarIcon();
        if (mActionBarView == null)
            return;
        menuUndo = (ImageButton) mActionBarView.findViewById(R.id.undo);
        menuRedo = (ImageButton) mActionBarView.findViewById(R.id.redo);
        mViewModeChange = (ImageButton) mActionBarView.findViewById(R.id.change_edit_mode);
        for (View button : new View[] { menuUndo, menuRedo, mViewModeChange })
            if (button != null)
                button.setOnClickListener(mActionBarMenuClickListener);
    }

    @Override
    protected void onActionBarMenuSelected(View view) {
        if (view != null && view == menuUndo)
            actionUndo();
        else if (view != null && view == menuRedo)
            actionRedo();
        else
            super.onActionBarMenuSelected(view);
    }

    public UiBaseDrawingToolbar getDrawingToolbar() {
        return mDrawingToolbar;
    }

    /** The pen drawings over the document show (true) or hide. */
    public void showPenDrawUndo(boolean bShow, boolean bUndo) {
        m_oCoreInterface.setViewerDrawingShow(bShow);
    }

    /** The pen stops once its toolbar is hidden: the gestures of the view mode come back. */
    public void onStopDrawingMode() {
        onDrawingToolbarDismiss();
        onStopDrawing();
        updateGestureDetectorByViewMode();
    }

    /** The automatic save: a changed document is saved to its restore copy when automatic save applies to it. */
    protected void autoSaveProc(boolean Request) {
        if (!Request || !isEnabledAutoSave() || !isDocModified())
            return;
        m_szAutoSavePath = getAutoSavePath();
        m_oCoreInterface.saveDocument(this, m_szAutoSavePath);
    }

    protected boolean isEnabledAutoSave() {
        return !isReadOnly();
    }

    /** A picked picture or video for the document: the editors that insert media take it. */
    public void insertMedia(Uri uri) {
    }
}
