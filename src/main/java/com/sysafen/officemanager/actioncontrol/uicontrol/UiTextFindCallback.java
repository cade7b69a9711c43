package com.sysafen.officemanager.actioncontrol.uicontrol;

import android.app.FragmentManager;
import android.content.res.Configuration;
import android.view.ActionMode;
import android.view.Menu;

import com.officedocument.word.docx.document.viewer.R;
import com.privenex.common.UserClasses;
import com.privenex.util.DeviceUtil;
import com.privenex.util.EditorUtil;
import com.sysafen.officemanager.customtext.UxTextEditorActivity;

/** The text editor's find and replace bar; the editor's search manager does the work. */
public class UiTextFindCallback extends UiFindCallback {

    private final UxTextEditorActivity mEditor;

    public UiTextFindCallback(UxTextEditorActivity editor) {
        super(editor);
        mEditor = editor;
    }

    /** What the bar holds: the replace panel's buttons search for the typed text without a find first. */
    public String getTextToFind() {
        return mFindEditText != null ? mFindEditText.getText().toString() : mTextToFind;
    }

    public String getTextToReplace() {
        return mReplaceEditText != null ? mReplaceEditText.getText().toString() : mTextToReplace;
    }

    /** Switches the bar between find and replace (the editor's replace command opens a new bar with it). */
    public void onFindModeChanged(boolean bShow) {
        setFindMode(m_nMode == MODE_REPLACE);
        updateLayout();
        mEditor.setModeChange(m_nMode == MODE_REPLACE);
    }

    /** A phone in portrait has the replace buttons in the replace panel below the document, not in the bar. */
    @Override
    public void updateLayout() {
        super.updateLayout();
        FragmentManager fm = mEditor.getFragmentManager();
        if (m_nMode == MODE_REPLACE && DeviceUtil.isHandSet(mEditor)
                && mEditor.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT
                && fm.findFragmentByTag(UiReplaceOptionFragment.TAG) == null)
            fm.beginTransaction().add(R.id.replace_panel, new UiReplaceOptionFragment(), UiReplaceOptionFragment.TAG)
                    .addToBackStack(UiReplaceOptionFragment.TAG).commitAllowingStateLoss();
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        mEditor.setSearchMode(true);
        return super.onPrepareActionMode(mode, menu);
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        super.onDestroyActionMode(mode);
        mEditor.setSearchMode(false);
    }

    @Override
    public void find(String text, boolean isForward) {
        mTextToFind = text;
        mEditor.find(!isForward);
    }

    @Override
    public void replace(String textToFind, String replacedText, UserClasses.REPLACE_MODE mode) {
        mTextToFind = textToFind;
        mTextToReplace = replacedText;
        if (mode == UserClasses.REPLACE_MODE.FIND_ONLY)
            mEditor.find(false);
        else
            mEditor.replace(mode == UserClasses.REPLACE_MODE.REPLACE_ALL);
    }

    @Override
    public void showOptionMenu() {
        if (mOptionFragment != null && mOptionFragment.isPopupShowing())
            return;
        EditorUtil.hideIme(mEditor, mEditor.getEditCtrl().getWindowToken());
        mOptionFragment = new UiFindMenuFragment(mEditor, m_nMode == MODE_REPLACE, this);
        mOptionFragment.onCreateView(mEditor.getEditCtrl(), mbMatchCase, mbWholeWordOnly);
    }
}
