package com.sysafen.officemanager.actioncontrol.uicontrol;

import android.view.ActionMode;

import com.privenex.common.UserClasses;
import com.privenex.util.EditorUtil;
import com.sysafen.officemanager.customtext.UxTextEditorActivity;

/** The text editor's find and replace bar; the editor's search manager does the work. */
public class UiTextFindCallback extends UiFindCallback {

    private final UxTextEditorActivity mEditor;

    public UiTextFindCallback(UxTextEditorActivity editor) {
        super(editor);
        mEditor = editor;
    }

    public String getTextToFind() {
        return mTextToFind;
    }

    public String getTextToReplace() {
        return mTextToReplace;
    }

    /** Shows the bar in find mode (true) or in replace mode. */
    public void onFindModeChanged(boolean bFindMode) {
        setFindMode(bFindMode);
        updateLayout();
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
