package com.sysafen.officemanager.actioncontrol.uicontrol;

import android.content.Context;

import com.privenex.util.EditorUtil;

/**
 * The find bar of the Word, HWP and slide editors: the text is searched in the document through the
 * engine; replace is the editors' common one.
 */
public class UiWordFindCallback extends UiEditorFindCallback {

	public UiWordFindCallback(Context context) {
		super(context);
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
}
