package com.sysafen.officemanager.actioncontrol.uicontrol;

import com.privenex.common.UserClasses;
import com.privenex.office.common.UxDocViewerBase;
import com.privenex.util.EditorUtil;

/**
 * The find and replace bar of the Word, HWP and slide editors: the texts are searched and replaced in
 * the document through the engine, with the match-case and whole-word options.
 */
public class UiWordFindCallback extends UiEditorFindCallback {

	public UiWordFindCallback(UxDocViewerBase viewer) {
		super(viewer);
	}

	@Override
	public void find(String textToFind, boolean forward) {
		EditorUtil.hideIme(mViewer, mFindEditText.getWindowToken());
		// The stored text is replaced only when the new text differs under the match-case rule.
		if (mTextToFind == null || (mbMatchCase && !mTextToFind.equals(textToFind)) || (!mbMatchCase && !mTextToFind.equalsIgnoreCase(textToFind))) {
			mTextToFind = textToFind;
		}
		mCoreInterface.findText(mTextToFind, mbMatchCase, mbWholeWordOnly, forward);
	}

	@Override
	public void replace(String textToFind, String replacedText, UserClasses.REPLACE_MODE mode) {
		EditorUtil.hideIme(mViewer, mReplaceEditText.getWindowToken());
		mTextToFind = textToFind;
		mTextToReplace = replacedText;
		mCoreInterface.replaceText(mTextToFind, mbMatchCase, mbWholeWordOnly, true, mTextToReplace, mode.ordinal());
	}
}
