/*
 * Backs the editors' clipboard with the platform ClipboardManager. Copies and cuts put the
 * engine's plain text on it, and reads return the first clip item as text.
 */
package com.privenex.common.helpers;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * The clipboard helper on the platform's clipboard: text only, so no object paste.
 */
public class PhClipboardHelper extends IClipboardHelper {

    private final Context mContext;
    private final int mDocType;

    public PhClipboardHelper(Context context, int docType) {
        // Keeps the application context when there is one, and falls back to the given context
        // otherwise.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mDocType = docType;
    }

    private ClipboardManager manager() {
        return (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @Override
    public String getText() {
        ClipboardManager cm = manager();
        if (cm == null || !cm.hasPrimaryClip() || cm.getPrimaryClip().getItemCount() == 0)
            return null;
        // Only the first item is read; coerceToText turns a non-text item, such as a URI, into
        // text.
        CharSequence text = cm.getPrimaryClip().getItemAt(0).coerceToText(mContext);
        return text == null ? null : text.toString();
    }

    @Override
    public boolean supportObjectPaste() {
        return false;
    }

    @Override
    public void OnEditCopyCut(int nContext, int nAction, int nFormatType, String strFileName, String strHtmlBody,
                              String strTextBody, int nItemCount, String strSaveInfo, int nObjectType) {
        ClipboardManager cm = manager();
        // Only a non-null text body is copied, under a label made from the document type such as
        // "document2".
        if (cm != null && strTextBody != null)
            cm.setPrimaryClip(ClipData.newPlainText("document" + mDocType, strTextBody));
    }
}
