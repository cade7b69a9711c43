/*
 * Bridges a MarkAny DRM provider to one native library, loaded together with an instance handle in
 * the static block and passed to each native call. Zero results mean success; the encrypt and
 * apply methods log and throw DRMException otherwise, while isDRMFile returns false.
 */
package com.tf.common.drm.markany;

import com.tf.base.TFLog;
import com.tf.base.TFLog.Category;
import com.tf.common.drm.DRMException;
import com.tf.common.drm.DrmHandler;
import com.tf.common.util.FeatureFlags;

public class MarkanyDRMHandlerSpi implements IMarkanyDRMHandlerSpi {
    /**
     * A -1 handle from GetDsInstance aborts class loading with DRMException.
     */
    public static final long dsInstance;
    
    public native static long GetDsInstance();
    public native static long DsEncryptFileInPlaceA(long ds, String targetpath);
    public native static long DsEncryptFileInPlace(long ds, String originpath, String targetpath);
    public native static long DsFileCheck(long ds, String targetpath);
    
    static {  
        boolean flag = FeatureFlags.loadLibrary("DsTFBridge"); //$NON-NLS-1$
        if (!flag) {
            throw new DRMException("[DRM] Native code library failed to load"); //$NON-NLS-1$
        }
        dsInstance = GetDsInstance();
        if(dsInstance == -1) {
            throw new DRMException("[DRM] DsHINSTANCE failed to load"); //$NON-NLS-1$
        }
    }
    
    @Override
    public DrmHandler createHandle(String path) {
        return new MarkanyDRMHandle(path);
    }

    @Override
    public final void applyDRM(String targetpath, String originpath) {
        // The native call takes the origin path before the target, the reverse of this method's
        // parameter order.
        long hresult = DsEncryptFileInPlace(dsInstance, originpath, targetpath);
        boolean flag = hresult == 0;
        TFLog.log(Category.COMMON, "[DRM] encryption is succeded ? " + flag + " " + hresult); //$NON-NLS-1$
        // As in the Fasoo provider, a nonzero result throws after it is logged.
        if (!flag) {
            throw new DRMException("[DRM] encryption is failed");
        }
    }

    @Override
    public final void encryptFileInPlace(String targetpath) {
        // Uses the single-path native call, unlike applyDRM's two-path one.
        long hresult = DsEncryptFileInPlaceA(dsInstance, targetpath);
        boolean flag = hresult == 0;
        TFLog.log(Category.COMMON, "[DRM] encryption is succeded ? " + flag + " " + hresult); //$NON-NLS-1$
        if (!flag) {
            throw new DRMException("[DRM] encryption is failed");
        }
    }

    /**
     * Returns true without any native call; the static block already did the only setup.
     */
    @Override
    public final boolean initialize() {        
        return true;
    }

    @Override
    public final boolean isDRMFile(String target) {
        // Any nonzero result gives false; only the boolean is logged, not the code.
        long hresult = DsFileCheck(dsInstance, target);
        boolean flag = (hresult == 0);
        TFLog.log(Category.COMMON, "[DRM] document is drmFile? " + flag); //$NON-NLS-1$
        return flag;
    }
}
