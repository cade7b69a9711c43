/*
 * Adapts the editor find callback to the PDF viewer: find stores the search text and passes it to
 * the PDF viewer activity, and closing the action mode returns focus to the viewer's surface.
 */
package com.sysafen.officemanager.actioncontrol.uicontrol;

import android.content.Context;
import android.view.ActionMode;

import com.privenex.util.EditorUtil;
import com.sysafen.officemanager.docviewer.UxPdfViewerActivity;

public class UiPDFFindCallback extends UiEditorFindCallback {

    public UiPDFFindCallback(Context context) {
        super(context);
    }

    @Override
    public void onDestroyActionMode(ActionMode mode)    {
        super.onDestroyActionMode(mode);
        mViewer.getSurfaceView().requestFocus();
    }

    @Override
    public void find(String textToFind, boolean forward)
    {
        boolean hideIme = EditorUtil.hideIme(mViewer, mFindEditText.getWindowToken());
        // The stored text is replaced only when it differs under the current case rule; with match
        // case off, "Abc" after "abc" keeps "abc". The keyboard is hidden first, even when a busy
        // engine skips the search.
        if (mTextToFind == null || (mbMatchCase && !mTextToFind.equals(textToFind)) || (!mbMatchCase && !mTextToFind.equalsIgnoreCase(textToFind))) {
            mTextToFind = textToFind;
        }

        // 엔진 동작 중이면 return
        if(mViewer.isEngineInProgress() == true)
            return;

        ((UxPdfViewerActivity)mViewer).pdfFindText(mTextToFind, mbMatchCase, mbWholeWordOnly, forward, hideIme);
    }
}
