/*
 * Finds and replaces text block by block in the editor's document. The find bar callback supplies
 * the text and the case and whole-word options, and the stored search key is used when the
 * callback gives no text. The listener exposes the current block's text, the selection, the block
 * count and other blocks' text, and it performs loading, selecting and replacing. find searches
 * the current block from the selection, then visits the other blocks in a cycle, loading the block
 * where a match turns up. replace either swaps the matching selection and finds again, or rewrites
 * every match in every block between the start and stop notifications.
 */
package com.sysafen.officemanager.customtext.manager;

import android.app.Activity;

import com.sysafen.officemanager.actioncontrol.uicontrol.UiTextFindCallback;
import com.sysafen.officemanager.customtext.listener.UiTextEditorSearchListener;

/**
 * Finds and replaces in the text editor's document, block by block from the caret, wrapping at
 * the document's ends. The find bar gives the text and the match case and whole word options.
 * Search modes: 0 off, 1 find, 2 replace.
 */
public class UiTextEditorSearchManager {

    private UiTextEditorSearchListener mListener;
    private UiTextFindCallback mCallback;
    private String mSearchKey;
    private int mSearchMode;

    public UiTextEditorSearchManager(Activity activity) {
    }

    public void setListener(UiTextEditorSearchListener listener) {
        mListener = listener;
    }

    public void setCallback(UiTextFindCallback callback) {
        mCallback = callback;
    }

    public UiTextFindCallback getCallBack() {
        return mCallback;
    }

    public void setSearchKey(String key) {
        mSearchKey = key;
    }

    public String getSearchKey() {
        return mSearchKey;
    }

    public void setSearchMode(int mode) {
        mSearchMode = mode;
    }

    public int getSearchMode() {
        return mSearchMode;
    }

    private String getFindText() {
        if (mCallback != null && mCallback.getTextToFind() != null)
            return mCallback.getTextToFind();
        return mSearchKey;
    }

    private boolean matchCase() {
        return mCallback != null && mCallback.shouldMatchCase();
    }

    private boolean wholeWord() {
        return mCallback != null && mCallback.shouldMatchWholeWord();
    }

    /** The offset of key in text at or after from (before from when backward), or -1. */
    private int indexIn(String text, String key, int from, boolean isBackward) {
        // Without match case, both strings are lowercased and the offsets found are used on the
        // original text.
        String hay = matchCase() ? text : text.toLowerCase();
        String needle = matchCase() ? key : key.toLowerCase();
        int index = isBackward ? hay.lastIndexOf(needle, from) : hay.indexOf(needle, from);
        // With whole word on, each candidate that fails the check is skipped for the next one in
        // the search direction.
        while (index >= 0 && wholeWord() && !isWholeWord(text, index, key.length()))
            index = isBackward ? hay.lastIndexOf(needle, index - 1) : hay.indexOf(needle, index + 1);
        return index;
    }

    private static boolean isWholeWord(String text, int start, int length) {
        // For example, in "cat catalog" the key "cat" at 4 is rejected, because the 'a' after it
        // is a letter.
        int end = start + length;
        return (start == 0 || !Character.isLetterOrDigit(text.charAt(start - 1)))
                && (end >= text.length() || !Character.isLetterOrDigit(text.charAt(end)));
    }

    /** Selects the next match; returns false when the document holds none. */
    public boolean find(boolean isBackward) {
        String key = getFindText();
        if (mListener == null || key == null || key.isEmpty())
            return false;
        int count = mListener.getBlockCount();
        int block = mListener.getCurrentBlock();
        String text = mListener.getEditTextString();
        // Forward starts at the selection end, so the current match is not found again. Backward
        // starts one before the selection start, and a selection at 0 skips straight to the other
        // blocks.
        int from = isBackward ? mListener.getSelectStartPosition() - 1 : mListener.getSelectEndPosition();
        int index = from < 0 ? -1 : indexIn(text, key, from, isBackward);
        for (int i = 1; index < 0 && i <= count; i++) {
            // Blocks are numbered from 1. With 3 blocks and current block 2, forward visits 3, 1,
            // 2 and backward visits 1, 3, 2. The last step searches the whole current block again,
            // which wraps the search around.
            int next = isBackward ? (block - 1 - i + count * 2) % count + 1 : (block - 1 + i) % count + 1;
            String nextText = next == block ? text : mListener.getBlockTextToIndex(next);
            index = indexIn(nextText, key, isBackward ? nextText.length() : 0, isBackward);
            // A block is loaded only when the match lies in another block, so the selection
            // offsets refer to the loaded text.
            if (index >= 0 && next != block) {
                mListener.OnLoadBlockToIndex(next);
                block = next;
            }
        }
        if (index < 0)
            return false;
        mListener.setSelectTextPosition(index, index + key.length());
        return true;
    }

    /** Replaces the selected match and finds the next one, or every match in every block. */
    public void replace(boolean isAllMode) {
        String key = getFindText();
        // Replacing works only in editor mode.
        if (mListener == null || key == null || key.isEmpty() || !mListener.isEditorMode())
            return;
        // With no replacement text, matches are deleted.
        String replacement = mCallback != null && mCallback.getTextToReplace() != null ? mCallback.getTextToReplace() : "";
        if (!isAllMode) {
            int start = mListener.getSelectStartPosition();
            int end = mListener.getSelectEndPosition();
            String selected = mListener.getEditTextString().substring(start, end);
            // The selection is replaced only if it equals the key under the case option.
            // find(false) then moves on either way.
            if (matchCase() ? selected.equals(key) : selected.equalsIgnoreCase(key))
                mListener.OnReplaceText(start, end, replacement);
            find(false);
            return;
        }
        mListener.showLoadingProgress(true);
        mListener.OnReplaceAllStart();
        // The block count is read again on every pass of the loop.
        for (int block = 1; block <= mListener.getBlockCount(); block++) {
            String text = mListener.getBlockTextToIndex(block);
            int index = indexIn(text, key, 0, false);
            while (index >= 0) {
                mListener.OnReplaceText(block, index, index + key.length(), key, replacement);
                // The local copy mirrors each edit so that later offsets line up. The search
                // resumes after the inserted text, so a replacement such as "aa" for key "a" is
                // not matched again.
                text = text.substring(0, index) + replacement + text.substring(index + key.length());
                index = indexIn(text, key, index + replacement.length(), false);
            }
        }
        mListener.OnReplaceAllStop();
        mListener.showLoadingProgress(false);
    }
}
