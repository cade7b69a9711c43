/*
 * Android version of the common save-action hooks. It locks files through FileLockHelper,
 * optionally DRM-encrypts a saved temp file, starts a save-location activity, and refreshes the
 * activity's action bar title. Applet notification and splash show and hide do nothing. Every
 * method that casts the ViewerContext expects it to be a TFActivity.
 */
package com.tf.common.framework.commonaction;

import android.content.Intent;
import android.os.Handler;

import app.base.core.AppletEvent;

import com.tf.base.DebugLog;
import com.tf.base.TFLog;
import com.tf.common.api.ViewerContext;
import com.tf.common.drm.DrmEngine;
import com.tf.common.framework.context.ContextRegistry;
import com.tf.common.framework.context.DocumentContext;
import com.tf.io.FileLockHelper;
import com.tf.io.FilePath;
import com.fenvidor.android.common.app.TFActivity;
import com.fenvidor.android.common.drm.AndroidDrmEngine;
import com.fenvidor.android.common.util.AppInfoUtils;
import com.fenvidor.android.common.util.AppPathUtil;
import com.fenvidor.android.common.util.IntentPathUtil;
import com.fenvidor.android.common.widget.IActionbarManager;

import java.io.File;
import java.io.IOException;

public class AndroidSaveActionHelper extends CommonActionHelper {

    @Override
    public void notifyToApplet(ViewerContext viewerContext, AppletEvent event) {
    }

    /**
     * Returns the FileLockHelper result only for paths that need a lock. Paths that need none
     * return true, and so does an IOException from the check or the lock attempt, which is only
     * logged, so saving can go on.
     */
    @Override
    public boolean lock(ViewerContext viewerContext, FilePath fPath) {
        try {
            if (fPath.needsLock()) {
                return FileLockHelper.lock(viewerContext, fPath);
            }
        } catch (IOException e) {
            DebugLog.log("AndroidSaveActionHelper", "FileLock " + e.getMessage());
        }
        return true;
    }

    @Override
    public void releaseLock(ViewerContext viewerContext, FilePath fPath) {
        try {
            if (false) {
                throw (IOException) null;
            }
            // Unlock is given the plain path string, while lock was given the FilePath. An
            // IOException is only logged.
            if (fPath.needsLock()) {
                FileLockHelper.unlock(viewerContext, fPath.getPath());
            }
        } catch (IOException e) {
            TFLog.d(TFLog.Category.COMMON, e.getMessage(), e);
        }
    }

    @Override
    public void showSplash(final ViewerContext viewerContext, String message, String innerMessage, int width, boolean dispose, boolean showProgress) {
    }

    @Override
    public void hideSplash(final ViewerContext viewerContext, String message, String innerMessage, int width, boolean dispose, boolean showProgress) {
    }

    @Override
    public FilePath applyDrmFile(ViewerContext viewerContext, DocumentContext context, FilePath tempFilePath) {
        DrmEngine drmEngine = AndroidDrmEngine.getInstance();

        // Without an engine, or with a disabled one, the temp file is returned unchanged.
        if (drmEngine == null || !drmEngine.isEnabled()) {
            return tempFilePath;
        }

        File drmFile = new File(tempFilePath.getPath());

        // The plain file is moved aside to name + ".nonDrmFile" in the same directory and then
        // encrypted back under the original name. The returned path therefore names the same
        // location, which now holds encrypted content. If the rename fails, nothing is encrypted
        // and the original path is returned.
        File nonDrmFile = new File(new File(tempFilePath.getParent()), tempFilePath.getName() + ".nonDrmFile");

        if (drmFile.renameTo(nonDrmFile)) {
            drmEngine.encrypt(nonDrmFile, drmFile);
            tempFilePath = new FilePath(drmFile.getAbsolutePath());
        }

        return tempFilePath;
    }

    @Override
    public String[] requestFilePath(ViewerContext viewerContext, DocumentContext context, String saveFormat, final boolean localFile) {
        final TFActivity activity = (TFActivity) viewerContext;

        ActionDelegator actionDelegator = getActionDelegator(viewerContext.getType());
        boolean export = context.isExport();
        boolean temporary = context.isTemporary();
        boolean readOnly = context.isReadOnly();
        boolean isFromOtherApp = context.isFromOtherApp();
        boolean isTablet = AppInfoUtils.isTablet(activity);

        String fileName = null;
        String filePath = context.getFilePath();

        // Only exports ask the delegator for a name, and that name is trimmed. A blank name, or
        // any non-export, falls back to the context's default name.
        if (export) {
            fileName = actionDelegator.getSaveName(viewerContext, context).trim();
        }

        if (fileName == null || fileName.equals("")) {
            fileName = context.getDefaultName();
        }

        // An editable, non-temporary document keeps its own location unless it sits in the app
        // cache dir, sits in the external dir on a phone, or came from another app through the
        // email or docs packages. Those cases, and every export, read-only or temporary document,
        // get base dir + sub dir + "/" + name. For example, name "report.docx" becomes baseDir +
        // subDir + "/report.docx".
        if (!export && !readOnly && !temporary) {
            if (filePath != null && (filePath.startsWith(activity.getCacheDir().getAbsolutePath())/*local*/|| (filePath.startsWith(AppPathUtil.getExternalDir()) && !isTablet))) {
                filePath = AppPathUtil.getBaseDir() + AppPathUtil.getSubDir() + "/" + fileName;
            } else if (filePath != null && isFromOtherApp && (filePath.contains("com.android.email")/*email*/|| filePath.contains("com.gutday.android.apps.docs"))) {
                filePath = AppPathUtil.getBaseDir() + AppPathUtil.getSubDir() + "/" + fileName;
            }
        } else {
            filePath = AppPathUtil.getBaseDir() + AppPathUtil.getSubDir() + "/" + fileName;
        }

        TFActivity.prepareSaveRequest();
        TFActivity.prepareSavePath();

        FilePath target = new FilePath(filePath);
        String targetAbsPath = target.getPath();
        if (DebugLog.isEnabled()) {
            DebugLog.log("AndroidSaveActionHelper", "targetAbsPath is " + targetAbsPath);
            DebugLog.log("AndroidSaveActionHelper", "documentName is " + saveFormat);
        }
        Intent createIntent;
        // A phone saving a non-local file gets the activity-aware intent, which carries the
        // document type and save format. Tablets and local files get the path-only intent, which
        // carries the export flag.
        if (!localFile && !isTablet) {
            createIntent = IntentPathUtil.createIntent(activity, targetAbsPath, -1, null, activity.getType(), saveFormat);
        } else {
            activity.getType();
            createIntent = IntentPathUtil.createIntent(targetAbsPath, null, export);
        }
        IntentPathUtil.startActivity(activity, createIntent, TFActivity.getSaveRequestCode());
        // No path is returned from here; the target path is only passed on to the started
        // activity.
        return null;
    }

    /**
     * Posts the work to the activity's handler so the action bar is changed on that handler's
     * thread. A null name leaves the title as it is, but limited mode and invalidate still apply.
     */
    @Override
    public void updateWindowTitle(final ViewerContext viewerContext, final String documentName) {
        final TFActivity activity = (TFActivity) viewerContext;
        Handler handler = activity.getHandler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                IActionbarManager actionbarManager = activity.getActionbarManager();
                if (actionbarManager != null) {
                    if (documentName != null) {
                        actionbarManager.setActionbarTitle(documentName);
                    }
                    // Limited mode is only switched on here and never switched off.
                    if (ContextRegistry.getInstance().getByType(activity.getType()).isLimitedMode()) {
                        actionbarManager.setLimitedMode(true);
                    }
                    actionbarManager.invalidate();
                }
            }
        });
    }
}
