/*
 * Called on each primary clip change, it reads the new clip's description label and deletes the
 * files directly in the viewer's clip folder when the label is missing or not the viewer's own.
 */
package com.fenvidor.android.write.ni.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.fenvidor.android.write.ni.viewer.AbstractWriteActivity;

import java.io.File;

/** Once something other than the viewer's own copy is on the clipboard, the copy's files are removed. */
public class WriteClipChangedListener implements ClipboardManager.OnPrimaryClipChangedListener {
    private final AbstractWriteActivity activity;

    public WriteClipChangedListener(AbstractWriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrimaryClipChanged() {
        ClipData clip = ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        // An empty clipboard gives null and is handled like a foreign clip, so the files go.
        CharSequence label = clip == null ? null : clip.getDescription().getLabel();
        if (label == null || !WriteClipboardUtils.isWriteClipboard(label)) {
            // listFiles gives null when the folder is missing or unreadable, and then nothing is
            // deleted; only entries directly in the folder are tried.
            File[] files = new File(WriteClipboardUtils.getClipFolderPath(activity)).listFiles();
            if (files != null) {
                for (File file : files) {
                    file.delete();
                }
            }
        }
    }
}
