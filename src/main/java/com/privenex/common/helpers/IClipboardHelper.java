package com.privenex.common.helpers;

/**
 * The editors' clipboard: text that the engine copies or cuts goes to the device's clipboard and is
 * read back for paste. The last helper made is the one that the engine's copy callback reaches.
 */
public abstract class IClipboardHelper {

    private static IClipboardHelper sInstance;

    protected IClipboardHelper() {
        sInstance = this;
    }

    public static IClipboardHelper getInstance() {
        return sInstance;
    }

    /** The clipboard's text, or null while it holds none. */
    public abstract String getText();

    public String getClipboardText() {
        return getText();
    }

    public boolean hasClipboardData() {
        String text = getText();
        return text != null && !text.isEmpty();
    }

    /** Whether the clipboard holds an object (a shape, an image) that an editor pastes as one. */
    public abstract boolean supportObjectPaste();

    /** The engine's copy or cut: its text body is put on the clipboard. */
    public abstract void OnEditCopyCut(int nContext, int nAction, int nFormatType, String strFileName, String strHtmlBody,
                                       String strTextBody, int nItemCount, String strSaveInfo, int nObjectType);
}
