/*
 * Bridges a Fasoo DRM provider to native code: the static block loads two libraries and obtains an
 * instance handle, which each native call then receives. Each native call returns a result code
 * where zero means success, and the methods log any other code in hex. isDRMFile and initialize
 * report a boolean, while applyDRM throws DRMException. Class loading itself throws DRMException
 * if a library or the handle fails.
 */
package com.tf.common.drm.fasoo;

import com.tf.base.TFLog;
import com.tf.base.TFLog.Category;
import com.tf.common.drm.DRMException;
import com.tf.common.drm.DrmHandler;
import com.tf.common.util.FeatureFlags;

public class FasooDRMHandlerSpi implements IFasooDRMHandlerSpi {
    /**
     * Set once in the static block; -1 from GetAdkInstance is treated as failure and stops class
     * initialization.
     */
    public static final long adkInstance;
    
    
    
    static {  
        // Both loads run before the check, so a failure in either one throws without saying which.
        boolean flag1 = FeatureFlags.loadLibrary("f_adkBridge"); //$NON-NLS-1$
        boolean flag2 = FeatureFlags.loadLibrary("f_extadk");    //$NON-NLS-1$
        if (!flag1 || !flag2) {
            throw new DRMException("Native code library failed to load"); //$NON-NLS-1$
        }
        adkInstance = GetAdkInstance();
        if(adkInstance == -1) {
            throw new DRMException("ADK HINSTANCE failed to load"); //$NON-NLS-1$
        }
    }
    
    public native static long GetAdkInstance();
    public native static long AdkInitialize(long adk);
    public native static long IsDRMSecureFile(long adk, String filepath);
    public native static long IsEditable(long adk, String filepath);
    public native static long DecryptTo(long adk, String originpath, String decryptpath);
    public native static long ApplyDRMSecure(long adk, String decryptpath, String encryptpath);
    
    @Override
    public DrmHandler createHandle(String path) {
        return new FasooDRMHandle(path);
    }

    /**
     * Does nothing for this provider, so callers get neither an error nor encryption.
     */
    @Override
    public final void encryptFileInPlace(String targetpath) {
        // empty
    }

    @Override
    public final boolean initialize() {
        // A result of 0 means success; any other value is logged in hex, for example 255 as ff,
        // and returns false.
        long hresult = (long)AdkInitialize(adkInstance);
        if (hresult == 0) {
            TFLog.log(Category.COMMON, "[DRM] f_extadk Initialized succeeded !"); //$NON-NLS-1$
            return true;
        } else {
            TFLog.log(Category.COMMON, "[DRM] f_extadk Initialized Failure. [error code : " + Long.toHexString(hresult) + "]"); //$NON-NLS-1$ //$NON-NLS-2$
            return false;
        } 
    }

    @Override
    public final boolean isDRMFile(String target) {
        // Only 0 counts as a DRM file, so an error code and a plain file both give false.
        long hresult = IsDRMSecureFile(adkInstance, target);
        if(hresult == 0) {
            TFLog.log(Category.COMMON, "[DRM] document is DRMFile !"); //$NON-NLS-1$
            return true;
        } else {
            TFLog.log(Category.COMMON, "[DRM] document is Not DRMFile ! or [errorCode : " + Long.toHexString(hresult) + "]"); //$NON-NLS-1$ //$NON-NLS-2$
            return false;
        }
    }

    @Override
    public final void applyDRM(String decryptFilePath, String originFilePath) {
        // The origin path is passed as the native encrypt path. Failure is logged and
        // thrown as DRMException.
        long hresult = ApplyDRMSecure(adkInstance, decryptFilePath, originFilePath);
        if (hresult == 0) {
            TFLog.log(Category.COMMON, "[DRM] applyDRM succeeded !"); //$NON-NLS-1$
        } else {
            TFLog.log(Category.COMMON, "[DRM] applyDRM Failure. [error code : " + Long.toHexString(hresult) + "]"); //$NON-NLS-1$ //$NON-NLS-2$
            throw new DRMException("applyDRM failed [error code : " + Long.toHexString(hresult) + "]"); //$NON-NLS-1$ //$NON-NLS-2$
        } 
    }

}
