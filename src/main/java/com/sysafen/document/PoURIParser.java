package com.sysafen.document;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.privenex.common.polink.UIOuterAppData;

/**
 * Reads what the launching intent asks for: nothing (the launcher icon), a document on the device
 * to open, or a document on the web to download and open.
 */
public class PoURIParser {
    public PoURIParser(Context context) {
    }

    public UIOuterAppData makeOuterAppData(Intent intent) {
        UIOuterAppData data = new UIOuterAppData();
        data.setAction(UIOuterAppData.ACTION_NONE);
        Uri uri = intent == null ? null : intent.getData();
        if (uri == null || !Intent.ACTION_VIEW.equals(intent.getAction())) return data;

        String scheme = uri.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            data.setAction(UIOuterAppData.ACTION_EXTERNAL_URL_DOWNLOAD_VIEW);
            data.setDocDownloadUrl(uri.toString());
        } else if ("file".equalsIgnoreCase(scheme) || "content".equalsIgnoreCase(scheme)) {
            data.setAction(UIOuterAppData.ACTION_TEMP_PATH_DOCUMENT_VIEW);
            data.setTempPath(uri.getPath());
            data.setFileName(uri.getLastPathSegment());
        }
        return data;
    }
}
