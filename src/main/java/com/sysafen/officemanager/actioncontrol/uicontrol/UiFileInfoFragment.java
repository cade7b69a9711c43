/*
 * Builds an alert dialog whose message is a text summary of one FmFileItem, plus the document
 * properties and counts that callers set before showing it. The fragment is retained across
 * configuration changes, so the setter values, which live only in fields, are still there when
 * onCreateDialog runs again. onDestroyView keeps that retained dialog from being dismissed. Counts
 * left at -1 and empty strings are left out of the summary.
 */
package com.sysafen.officemanager.actioncontrol.uicontrol;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.text.format.Formatter;

import com.sysafen.filemanager.FmFileItem;

import java.util.Date;

/** The document's properties: name, folder, size, time and what the editor counted in it. */
public class UiFileInfoFragment extends DialogFragment {

    private FmFileItem mFileItem;
    /**
     * -1 means not known and hides the line, while 0 is a real count and is shown.
     */
    private int mPageNumber = -1;
    private int mCharacterNumber = -1;
    private int mCharacterNumberWithoutSpace = -1;
    private int mWordNumber = -1;
    private String mAuthor;
    private String mTitle;
    private String mLastEditor;
    private boolean mNewDocument;
    private boolean mRestoredDocument;

    public static UiFileInfoFragment newInstance(FmFileItem fileItem, boolean bDialog, boolean isPoFormatFile, String poFormatPath) {
        UiFileInfoFragment fragment = new UiFileInfoFragment();
        fragment.setRetainInstance(true);
        fragment.mFileItem = fileItem;
        return fragment;
    }

    public void setPageNumber(int number) {
        mPageNumber = number;
    }

    public void setCharacterNumber(int number) {
        mCharacterNumber = number;
    }

    public void setCharacterNumberWithoutSpace(int number) {
        mCharacterNumberWithoutSpace = number;
    }

    public void setWordNumber(int number) {
        mWordNumber = number;
    }

    public void setAuthor(String author) {
        mAuthor = author;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setLastEditor(String lastEditor) {
        mLastEditor = lastEditor;
    }

    public void setNewDocument(boolean newDocument) {
        mNewDocument = newDocument;
    }

    public void setRestoredDocument(boolean restoredDocument) {
        mRestoredDocument = restoredDocument;
    }

    /** One line a property that is known. */
    private String describe() {
        StringBuilder info = new StringBuilder();
        info.append(mFileItem.getFullFileName()).append('\n');
        // For a new document only the name is shown; the folder, size and update time are skipped.
        if (!mNewDocument) {
            info.append(mFileItem.getPath()).append('\n');
            // formatFileSize treats m_nSize as bytes and Date treats m_nUpdateTime as milliseconds
            // since the epoch; the date uses the device's short date style.
            info.append(Formatter.formatFileSize(getActivity(), mFileItem.m_nSize)).append('\n');
            info.append(DateFormat.getDateFormat(getActivity()).format(new Date(mFileItem.m_nUpdateTime))).append('\n');
        }
        append(info, "Title", mTitle);
        append(info, "Author", mAuthor);
        append(info, "Last modified by", mLastEditor);
        if (mPageNumber >= 0)
            append(info, "Pages", String.valueOf(mPageNumber));
        if (mWordNumber >= 0)
            append(info, "Words", String.valueOf(mWordNumber));
        if (mCharacterNumber >= 0)
            append(info, "Characters", String.valueOf(mCharacterNumber));
        if (mCharacterNumberWithoutSpace >= 0)
            append(info, "Characters (no spaces)", String.valueOf(mCharacterNumberWithoutSpace));
        // trim removes the final newline, so a new document with only a name and 3 pages gives
        // "name\nPages: 3".
        return info.toString().trim();
    }

    /**
     * Null and empty values are skipped, so an unset title, author or editor leaves no line.
     */
    private static void append(StringBuilder info, String name, String value) {
        if (value != null && !value.isEmpty())
            info.append(name).append(": ").append(value).append('\n');
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(describe())
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    @Override
    public void onDestroyView() {
        // Clearing the dismiss message stops the old dialog's teardown on a configuration change
        // from dismissing the retained fragment, so the dialog is shown again afterwards.
        if (getDialog() != null && getRetainInstance())
            getDialog().setDismissMessage(null);
        super.onDestroyView();
    }
}
