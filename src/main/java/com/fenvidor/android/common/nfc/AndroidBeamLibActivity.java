/*
 * Android Beam helper that offers the open document as a single file URI, only when the file lies
 * under a known external-storage root. The static block turns the candidate roots that exist into
 * canonical paths once. checkAvailableContent finds the document path, either from the
 * TFActivity's document context or from the launching intent's URI. It rejects new or template
 * documents, a missing intent or URI, content URIs and names without an extension, then does a
 * prefix match against the allowed roots. createBeamUris runs that check and then wraps the path
 * from getFilePath in a file URI. The NDEF id and message hooks return null.
 */
package com.fenvidor.android.common.nfc;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.tf.base.DebugLog;
import com.tf.common.api.DocumentHandle;
import com.tf.common.framework.context.DocumentContext;
import com.fenvidor.android.common.app.TFActivity;
import com.fenvidor.android.common.util.IntentPathUtil;
import com.fenvidor.android.common.util.MimeTypeUtils;

import java.io.File;
import java.util.HashSet;
import java.util.Iterator;

public class AndroidBeamLibActivity extends BeamBase {
    /**
     * Holds canonical forms, so symlinked roots such as /sdcard and the external storage directory
     * can collapse to one entry.
     */
    private static final HashSet<String> ALLOWED_CANONICAL_PATH_SET;
    private static final String[] ALLOWED_DIRECTORIES;
    public static final String TAG = "LibSmartBeamActivity";

    static {
        ALLOWED_CANONICAL_PATH_SET = new HashSet<>();
        String[] strArr = {"/sdcard", "/mnt/sdcard", "/mnt/external_sd", "/mnt/otg_storage", "/storage/external_sd", "/storage/otg_storage", "/storage/sdcard", "/storage/sdcard1", "/storage/emulated/", Environment.getExternalStorageDirectory().getAbsolutePath()};
        ALLOWED_DIRECTORIES = strArr;
        // Roots that do not exist are skipped. A failing canonicalization is only logged, so that
        // root is left out. getCanonicalPath drops a trailing slash, so "/storage/emulated/" is
        // stored without it.
        for (String str : strArr) {
            try {
                File file = new File(str);
                if (file.exists()) {
                    ALLOWED_CANONICAL_PATH_SET.add(file.getCanonicalPath());
                }
            } catch (Exception e2) {
                Log.w(TAG, e2.toString());
            }
        }
        log("allowed canonical paths = " + ALLOWED_CANONICAL_PATH_SET.toString());
    }

    /**
     * No custom NDEF id or message is supplied. Only createBeamUris provides content.
     */
    @Override // com.fenvidor.android.common.nfc.BeamBase
    public byte[] createId() {
        return null;
    }

    @Override // com.fenvidor.android.common.nfc.BeamBase
    public byte[] createMessage() {
        return null;
    }

    @Override // com.fenvidor.android.common.nfc.BeamBase
    public void onNdefPushComplete() {
    }

    public AndroidBeamLibActivity(Activity activity) {
        super(activity);
    }

    private static void log(String str) {
        if (DebugLog.isDebug()) {
            Log.d(TAG, str);
        }
    }

    /**
     * The document context takes priority. The intent URI is consulted only when there is no
     * TFActivity, no open document, or the context gives a null path.
     */
    public boolean checkAvailableContent() {
        String str;
        Uri uri;
        Activity activity = this.mActivity;
        if (activity instanceof TFActivity) {
            DocumentHandle documentHandle = ((TFActivity) activity).getDocument();
            if (documentHandle != null) {
                DocumentContext fromHandle = DocumentContext.of(documentHandle);
                if (fromHandle.isNew()) {
                    log("new file. do not send.");
                    return false;
                }
                if (fromHandle.isTemplate()) {
                    log("template file. do not send.");
                    return false;
                }
                str = fromHandle.getPath();
            } else {
                str = null;
            }
        } else {
            str = null;
        }
        if (str == null) {
            Intent intent = this.mActivity.getIntent();
            if (intent == null) {
                log("intent is null. do not send.");
                return false;
            }
            uri = intent.getData();
            if (uri == null) {
                log("uri is null. do not send.");
                return false;
            }
            if (uri.getScheme().equals("content")) {
                log("uri is content scheme. do not send.");
                return false;
            }
            if (MimeTypeMap.getFileExtensionFromUrl(uri.toString()).equals("")) {
                log("ext not found. do not send.");
                return false;
            }
            str = uri.getPath();
            // The MIME type is only logged and plays no part in the decision.
            String mimeType = MimeTypeUtils.getMimeType(uri.toString());
            log("SendMIME=" + (mimeType == null ? "null" : mimeType));
        }
        // Only an existing file is canonicalized. A path to a missing file is compared as given.
        File file = new File(str);
        if (file.exists()) {
            try {
                str = file.getCanonicalPath();
            } catch (Exception e2) {
                log(e2.toString());
                log("fail to getCanonicalPath(). do not send.");
                return false;
            }
        }
        Iterator<String> it = ALLOWED_CANONICAL_PATH_SET.iterator();
        while (it.hasNext()) {
            String next = it.next();
            log("allowedPath=" + next + ", path=" + str);
            // This is a plain string-prefix test against each allowed root. For example,
            // "/storage/emulated/0/a.docx" matches the stored "/storage/emulated" and is accepted.
            // A path matching no root falls through to false.
            if (str.startsWith(next)) {
                log("success to send.");
                return true;
            }
        }
        log("other condition. do not send.");
        return false;
    }

    @Override // com.fenvidor.android.common.nfc.BeamBase
    public Uri[] createBeamUris() {
        if (!checkAvailableContent()) {
            log("checkAvailableContent is false on createBeamUris()");
            return null;
        }
        // The path is derived again here instead of reusing the checked value. In the intent case
        // it comes from IntentPathUtil, not from Uri.getPath.
        String filePath = getFilePath();
        if (filePath != null && !filePath.equals("")) {
            File file = new File(filePath);
            Uri fromFile = Uri.fromFile(file);
            log("file is " + file.getAbsolutePath() + " on createBeamUris()");
            return new Uri[]{fromFile};
        }
        log("intent file path is null on createBeamUris()");
        return null;
    }

    public String getFilePath() {
        Activity activity = this.mActivity;
        if (activity instanceof TFActivity) {
            log("check new file.");
            DocumentHandle documentHandle = ((TFActivity) activity).getDocument();
            if (documentHandle != null) {
                DocumentContext fromHandle = DocumentContext.of(documentHandle);
                if (fromHandle.isNew()) {
                    log("new file. do not send on getFilePath()");
                    return null;
                }
                if (fromHandle.isTemplate()) {
                    log("template file. do not send on getFilePath()");
                    return null;
                }
                log("docContextFilePath  = " + fromHandle.getPath() + " on getFilePath()");
                return fromHandle.getPath();
            }
        }
        // Also reached when the activity is a TFActivity with no open document.
        Intent intent = this.mActivity.getIntent();
        if (intent != null) {
            String pathFromIntent = IntentPathUtil.getFilePath(this.mActivity.getContentResolver(), intent);
            log("intentPath : " + pathFromIntent + "on getFilePath()");
            return pathFromIntent;
        }
        log("intent is null. on getFilePath()");
        return null;
    }
}
