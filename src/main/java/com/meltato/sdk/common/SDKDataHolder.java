/*
 * Decodes Base64 text by passing the decoded bytes through a native library loaded in the static
 * block, then reading the result as UTF-8; the Base64 flag also comes from native code, and other
 * native methods return string values for callers.
 */
package com.meltato.sdk.common;

import android.util.Base64;

import ax.bb.dd.ErrorReporter;
import ax.bb.dd.Intrinsics;

import java.nio.charset.Charset;

public final class SDKDataHolder {

    public static final SDKDataHolder instance = new SDKDataHolder();

    public final String decodeString(String encoded) {
        try {
            SDKDataHolder sDKDataHolder = instance;
            byte[] decodeWithDB = sDKDataHolder.getDataBytes(Base64.decode(encoded, sDKDataHolder.getFlag()));
            if (decodeWithDB == null) {
                return null;
            } else {
                Charset forName = Charset.forName("UTF-8");
                Intrinsics.checkNotNullExpressionValue(forName, "forName(charsetName)");
                return new String(decodeWithDB, forName);
            }
        } catch (Throwable th) {
            // Any failure, such as the native library not having loaded, yields null rather than
            // an exception.
            ErrorReporter.report(th);
            return null;
        }
    }

    static {
        try {
            System.loadLibrary("nativelib");
        } catch (Throwable th) {
            ErrorReporter.report(th);
        }
    }

    public final native byte[] getDataBytes(byte[] bytes);

    public final native int getFlag();

    public final native String getBnnFlag();

    public final native String getPosFlag(String posName);
}
