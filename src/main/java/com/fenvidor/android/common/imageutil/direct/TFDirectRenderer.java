/*
 * Native bitmap renderer with a one-time static setup. If the native image support is not yet
 * loaded, the setup turns on a set of feature flags and prepares the font manager under the app's
 * storage path. It then asks the native side whether it has the custom Skia and font-manager
 * features. If that query throws, it records both as absent and marks native support unavailable.
 * Callers draw through drawBitmapFile or drawBitmapMemory, which go native only when
 * usedCustomSkia is set. registerExFonts passes the bundled fonts that exist on disk to the native
 * side.
 */
package com.fenvidor.android.common.imageutil.direct;

import android.util.Log;

import com.tf.common.font.AndroidFontExtracter;
import com.tf.common.font.AndroidFontManager;
import com.tf.common.util.FeatureFlags;
import com.fenvidor.android.common.app.HWPApp;
import com.fenvidor.android.common.image.ImageSupport;
import com.fenvidor.android.common.util.AppPathUtil;
import com.fenvidor.android.common.util.FontAssetInstaller;

import java.io.File;
import java.util.ArrayList;

public class TFDirectRenderer {
    /**
     * Parallel to fontFamilyNames by index. The same XITS file backs two families, so it is
     * registered twice under different names.
     */
    private static final String[] fontFileNames = new String[]{"HANSymbol.ttf", "LiberationSerif-Regular.ttf", "XITS-Regular.otf", "XITS-Regular.otf"};
    private static final String[] fontFamilyNames = new String[]{"Symbol", "Times New Roman", "MT Extra", "Cambria Math"};
    /**
     * Set only by the static initializer. It stays false when the native query fails, or when the
     * outer catch runs before the query is reached.
     */
    public static boolean usedCustomSkia;
    public static boolean supportedFontManager;

    /**
     * Static synchronized methods lock on the class, so all native draw calls are serialized
     * across threads.
     */
    public static synchronized native int drawWithFile(int i, String str, Object obj, int i2, int i3, int i4, int i5);

    public static synchronized native int drawWithMemory(int i, byte[] bArr, int i2, Object obj, int i3, int i4, int i5, int i6);

    public static native boolean JNISupportedFontManager();

    public static native boolean JNIUsedCustomSkia();

    public static native int setExFontsPaths(String[] strArr, String[] strArr2);

    static {
        try {
            if (!ImageSupport.isNativeLoaded()) {
                Boolean bool = Boolean.TRUE;
                FeatureFlags.setFlag("skia_tf", bool);
                FeatureFlags.setFlag("tfexternal", bool);
                FeatureFlags.setFlag("fontbase", bool);
                FeatureFlags.setFlag("tffont2", bool);
                FeatureFlags.setFlag("tfimage", bool);
                // The trailing slash is added because the font manager is handed a directory
                // prefix.
                String str = AppPathUtil.getStoragePath(HWPApp.applicationContext) + "/";
                Log.d("TFDirectRenderer", "TFDirectRenderer fontStoragePath : " + str);
                if (AndroidFontExtracter.getInstance() == null) {
                    AndroidFontExtracter.setInstance(new AndroidFontExtracter(HWPApp.applicationContext));
                }
                // If initialize reports failure, the font data is built and initialize is tried
                // once more. The result of that second attempt is not checked.
                if (!AndroidFontManager.initialize(str)) {
                    AndroidFontManager.build(str);
                    AndroidFontManager.initialize(str);
                }
            }
            // This has its own catch-all, so a failing native query never reaches the outer catch.
            // Instead it disables native support here.
            try {
                usedCustomSkia = JNIUsedCustomSkia();
                supportedFontManager = JNISupportedFontManager();
                Log.e("JNI", " libtfimage.so is new custom version..TFDirectRenderer.mIsJniUsedCustomSkia = " + usedCustomSkia);
            } catch (Throwable th) {
                th.printStackTrace();
                Log.e("JNI", " libtfimage.so is old version..");
                usedCustomSkia = false;
                supportedFontManager = false;
                ImageSupport.setNativeAvailable(false);
            }
        } catch (Throwable th2) {
            // Reached only from the flag and font-manager block. On a link error it loads the
            // tfimage library and marks native support available, but the JNI feature query is not
            // rerun, so usedCustomSkia keeps its default false.
            if (th2 instanceof UnsatisfiedLinkError) {
                try {
                    System.loadLibrary("tfimage");
                    ImageSupport.setNativeAvailable(true);
                } catch (Throwable th3) {
                    th3.printStackTrace();
                    ImageSupport.setNativeAvailable(false);
                }
            }
            th2.printStackTrace();
        }
    }

    /**
     * Returns -1 without touching native code when the custom Skia support was not detected.
     */
    public static int drawBitmapFile(int i, String str, Object obj, int i2, int i3, int i4, int i5) {
        if (usedCustomSkia) {
            return drawWithBitmapFile(i, str, obj, i2, i3, i4, i5);
        }
        return -1;
    }

    public static int drawBitmapMemory(int i, byte[] bArr, int i2, Object obj, int i3, int i4, int i5, int i6) {
        if (usedCustomSkia) {
            return drawWithBitmapMemory(i, bArr, i2, obj, i3, i4, i5, i6);
        }
        return -1;
    }

    private static synchronized native int drawWithBitmapFile(int i, String str, Object obj, int i2, int i3, int i4, int i5);

    private static synchronized native int drawWithBitmapMemory(int i, byte[] bArr, int i2, Object obj, int i3, int i4, int i5, int i6);

    public static void registerExFonts() {
        String fontPath = FontAssetInstaller.getFontPath();
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        // A missing file skips its family name too, so both arrays stay aligned. For example, if
        // only HANSymbol.ttf and the XITS file exist, the paths are HANSymbol, XITS, XITS and the
        // families are Symbol, MT Extra, Cambria Math.
        for (int i = 0; i < fontFileNames.length; i++) {
            File file = new File(fontPath, fontFileNames[i]);
            if (file.exists()) {
                arrayList.add(file.getAbsolutePath());
                arrayList2.add(fontFamilyNames[i]);
            }
        }
        setExFontsPaths((String[]) arrayList.toArray(new String[arrayList.size()]), (String[]) arrayList2.toArray(new String[arrayList2.size()]));
    }
}
