/*
 * Wraps an office SDK that is loaded by class name and reached only through reflection. A static
 * initializer tries one implementation class and then the other, instantiates it, and discards it
 * unless its reported version is at least 12. Every public call checks that the shared class and
 * instance are both set, forwards to the same-named SDK method, and returns a default when they
 * are not set or reflection fails. registerSdkInterface first checks the format and checksums of
 * the configured key locally. The stream overload of openDocument writes the stream to app storage
 * and then opens that path.
 */
package com.lordedor.office.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import app.shared.core.CidCheckResult;
import app.shared.core.KeyCharCopier;
import app.shared.core.KeyDigitEncoder;
import app.shared.core.KeyRadixCoder;

import com.lordedor.office.sdk.common.SdkInterface;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.crypto.CipherInputStream;

public class OfficeAPI {
    /**
     * Set together with mOfficeAPIObject by the static initializer and cleared together with it,
     * so callers test both before any reflective call.
     */
    private static Class<?> mOfficeSDKClass = null;
    private static Object mOfficeAPIObject = null;

    private static final String HNC_API_CLASS_NAME = "com.lordedor.office.sdk.OfficeSDKAPI";
    private static final String TFM_API_CLASS_NAME = "com.fenvidor.android.sdk.OfficeSDKAPI"; // TFM

    private static final String TAG = "OfficeAPI";
    private static final int BUFF_SIZE = (1024 * 100);
    
    /**
     * Lowest SDK version accepted by isVersionVaildCheck.
     */
    private static int Version = 12;

    static {
        if (mOfficeSDKClass == null) {
            // TFM
            try {
                // The second name is tried only when this lookup throws ClassNotFoundException.
                mOfficeSDKClass = Class.forName(TFM_API_CLASS_NAME);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                // LordeDor
                try {
                    mOfficeSDKClass = Class.forName(HNC_API_CLASS_NAME);
                } catch (ClassNotFoundException e1) {
                    e1.printStackTrace();
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }

            if (mOfficeSDKClass != null) {
                try {
                    // The instance must be assigned before the check, because getVersion reads
                    // mOfficeAPIObject.
                    mOfficeAPIObject = mOfficeSDKClass.getConstructor().newInstance();
                    if (!isVersionVaildCheck()) {
                        mOfficeAPIObject = null;
                        mOfficeSDKClass = null;
                    }
                } catch (NoSuchMethodException e1) {
                    e1.printStackTrace();
                } catch (InstantiationException e1) {
                    e1.printStackTrace();
                } catch (IllegalAccessException e1) {
                    e1.printStackTrace();
                } catch (IllegalArgumentException e1) {
                    e1.printStackTrace();
                } catch (InvocationTargetException e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    public static void registerSdkInterface(SdkInterface aSdkInterface) {
        // A null key skips the check entirely and goes straight to forwarding.
        String strCID = aSdkInterface.mUserConfig.strCID;
        if (strCID != null) {
            CidCheckResult sc = null;

            String[] strings = strCID.split("-");

            // The key must split into exactly five dash-separated groups and be 29 characters
            // long, so 25 characters remain once the groups are joined.
            if (strings.length != 5) {
                sc = new CidCheckResult();
            } else {
                if (strCID.length() != 29) {
                    sc = new CidCheckResult();
                } else {
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < strings.length; i++) {
                        sb.append(strings[i]);
                    }

                    String strId = sb.toString();

                    // Rearrange the characters of the joined key into the key id order.
                    StringBuilder sbKeyId = new StringBuilder();

                    // Each copy moves characters of strId into sbKeyId; the argument meanings
                    // belong to KeyCharCopier.
                    KeyCharCopier.copy(strId, 23, sbKeyId, 2, 13);
                    KeyCharCopier.copy(strId, 17, sbKeyId, 10, 7);
                    KeyCharCopier.copy(strId, 4, sbKeyId, 21, 9);
                    KeyCharCopier.copy(strId, 16, sbKeyId, 19, 22);
                    KeyCharCopier.copy(strId, 3, sbKeyId, 15, 24);
                    KeyCharCopier.copy(strId, 18, sbKeyId, 12, 6);
                    KeyCharCopier.copy(strId, 0, sbKeyId, 11, 1);
                    KeyCharCopier.copy(strId, 8, sbKeyId, 20, 5);
                    sbKeyId.append(strId.charAt(14));

                    String strKeyId = sbKeyId.toString();

                    try {
                        KeyRadixCoder kdrc10 = new KeyRadixCoder(10);
                        // The four characters at positions 21 to 24 are decoded and parsed as a
                        // decimal int, which becomes the source radix for decoding the first 21
                        // characters.
                        String str36 = strKeyId.substring(21, 25);
                        int srcRadix = Integer.parseInt(kdrc10.convert(str36, 1));

                        String _36key = strKeyId.substring(0, 21);
                        String str16 = kdrc10.convert(_36key, srcRadix);

                        // Characters 14 to 20 of the decoded string are read as hex; a decoded
                        // string shorter than 21 characters makes substring throw, which the catch
                        // below turns into a default result.
                        int nSeqNo = Integer.parseInt(str16.substring(14, 21), 16);
                        String strAppCode = str16.substring(0, 3);
                        String strCorpCode = str16.substring(3, 4);
                        String keyVer = str16.substring(4, 5);
                        String strYear = str16.substring(5, 7);
                        String strMonth = str16.substring(7,9);
                        String strDate = str16.substring(9, 10);
                        String strAuthCode = str16.substring(10, 11);
                        String strCRCVal = str16.substring(11, 12);
                        String strCRC1 = str16.substring(12, 13);
                        String strCRC2 = str16.substring(13, 14);

                        int nCRC = 0;

                        // Adding a char adds its code value, so '0' contributes 48.
                        nCRC += str16.charAt(0);
                        nCRC += str16.charAt(1);
                        nCRC += str16.charAt(2);
                        nCRC += str16.charAt(3);
                        nCRC += str16.charAt(4);
                        nCRC += str16.charAt(5);
                        nCRC += str16.charAt(6);
                        // The sum of the first seven codes is reduced modulo 31; a sum of 400
                        // gives 400 - 372 = 28, which is then encoded and must equal the character
                        // at index 12.
                        nCRC = nCRC % 31;
                        String tmpCheckSum1 = KeyDigitEncoder.encode("" + nCRC);

                        nCRC = 0;

                        // The second checksum covers characters 9 to 11 plus the parsed radix and
                        // sequence number, and must equal the encoded character at index 13.
                        nCRC += str16.charAt(9);
                        nCRC += str16.charAt(10);
                        nCRC += str16.charAt(11);
                        nCRC += srcRadix;
                        nCRC += nSeqNo;
                        nCRC = nCRC % 31;
                        String tmpCheckSum2 = KeyDigitEncoder.encode("" + nCRC);

                        boolean checkValid = (strCRC1.equals(tmpCheckSum1) && strCRC2.equals(tmpCheckSum2));

                        sc = new CidCheckResult(strAppCode, strCorpCode, keyVer, strYear, strMonth, strDate, strAuthCode, strCRCVal, nSeqNo, checkValid, false);
                    } catch (Exception e) {
                        sc = new CidCheckResult();
                    }
                }
            }

            // Every branch above assigns sc, so it is never null here. A failed check clears the
            // key so the SDK receives the interface without it.
            if (!sc.isValid) {
                Log.w(TAG, "key is invalid!!");
                aSdkInterface.mUserConfig.strCID = null;
            } else {
                Log.w(TAG, "key is valid!!");
            }
        }

        // Forwarding happens whether or not the key passed.
        if (mOfficeAPIObject != null && mOfficeSDKClass != null) {
            try {
                Method declaredMethod = mOfficeSDKClass.getMethod("registerSdkInterface", SdkInterface.class);
                declaredMethod.invoke(mOfficeAPIObject, aSdkInterface);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * Sends a broadcast that carries this app's package name and does not depend on the SDK having
     * loaded.
     */
    public static void finish(Context context) {
        Intent intent = new Intent("com.lordedor.office.sdk.intent.action.activity.FINISH_ACTIVITY");
        intent.putExtra("com.lordedor.office.sdk.extra.key.PACKAGE_NAME", context.getPackageName());
        context.sendBroadcast(intent);
    }
    
    /**
     * Copies the stream into the app's files directory under fileName and returns the absolute
     * path, or null when the name is null or anything throws. Any earlier file of that name is
     * deleted first. The stream is read in 102400-byte chunks until read returns -1. The buffered
     * stream and then the file stream are closed even on failure; cis itself is left open.
     */
    private static String fwriteToSandBox(Context context, CipherInputStream cis, String fileName) {
        String ret = null;

        if (fileName == null) {
            return null;
        }

        File file = new File(context.getFilesDir()
            .getPath(), fileName);
        if (file.exists()) {
            file.delete();
        }

        try {
            FileOutputStream output;

            // The decrypted copy is private to the app on every version.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                output = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            } else {
                output = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            }
                
            BufferedOutputStream bos = new BufferedOutputStream(output);
            try {

            int len = 0;
            byte buf[] = new byte[BUFF_SIZE];

            while (true) {
                len = cis.read(buf);

                if (len == -1) {
                    break;
                }

                bos.write(buf, 0, len);
            }

            } finally {
                bos.close();
                output.close();
            }

            // The path is only reached after a full copy without an exception.
            ret = file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    public static int getVersion() {
        // -1 means no SDK instance or a failed reflective call.
        int ret = -1;
        if (mOfficeAPIObject != null && mOfficeSDKClass != null) {
            try {
                Method declaredMethod = mOfficeSDKClass.getMethod("getVersion");
                ret = ((Integer) declaredMethod.invoke(mOfficeAPIObject));
            } catch (NoSuchMethodException e) {
                // A missing getVersion dumps the SDK's declared methods to the error log before
                // the stack trace.
                printReflectionFunction();
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }

        return ret;
    }
    
    private static boolean isSupportedHWP() {
        return true;
    }

    private static boolean isVersionVaildCheck() {
        int ver = getVersion();
        // Since -1 is below 12, the first test alone never changes the outcome.
        if (ver != -1 && ver >= Version) {
            return true;
        }
        return false;
    }

    public static int newDocument(Context context, String fileName, int fileType) {
        int ret = 0;

        if (mOfficeAPIObject != null && mOfficeSDKClass != null) {
            try {
                // The lookup asks for a boxed Integer parameter, so the SDK method must declare
                // Integer; fileType is autoboxed by invoke. 0 is returned when the SDK is absent
                // or the call fails.
                Method declaredMethod = mOfficeSDKClass.getMethod("newDocument", Context.class, String.class, Integer.class);
                ret = (Integer) declaredMethod.invoke(mOfficeAPIObject, context, fileName, fileType);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }

        return ret;
    }

    public static int openDocument(Context context, String filePath, int nViewMode) {
        int ret = 0;
        if (mOfficeAPIObject != null && mOfficeSDKClass != null) {
            try {
                Method declaredMethod = mOfficeSDKClass.getMethod("openDocument", Context.class, String.class, Integer.class);
                ret = (Integer) declaredMethod.invoke(mOfficeAPIObject, context, filePath, nViewMode);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    public static int openDocument(Context context, String fileName, CipherInputStream cis, int nViewMode) {
        // A write failure gives -3 without contacting the SDK.
        String filepath = fwriteToSandBox(context, cis, fileName);
        if (filepath != null) {
            return openDocument(context, filepath, nViewMode);
        }
        return -3;
    }

    public static int openDocument(Context context, String filePath, int nViewMode, Intent intent) {
        int ret = 0;
        if (mOfficeAPIObject != null && mOfficeSDKClass != null) {
            try {
                // Same as the three-argument form, but also passes the caller's Intent through to
                // the SDK.
                Method declaredMethod = mOfficeSDKClass.getMethod("openDocument", Context.class, String.class, Integer.class, Intent.class);
                ret = (Integer) declaredMethod.invoke(mOfficeAPIObject, context, filePath, nViewMode, intent);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * Writes one line per declared method with its name and parameter type names. It is only
     * called from getVersion, after that method has confirmed mOfficeSDKClass is non-null.
     */
    private static void printReflectionFunction() {
        Class<?> c = mOfficeSDKClass;
        Method[] methods = c.getDeclaredMethods();
        
        StringBuilder sb = new StringBuilder();
        
        for (Method m : methods) {
            sb.append("name = " + m.getName() + "   ");
            Class<?>[] types = m.getParameterTypes();
            for (Class<?> class1 : types) {
                sb.append("" + class1.getName());
                sb.append(", ");
            }
            sb.append("\n");
        }
        
        Log.e(TAG, sb.toString());
    }

    @Override
    public void finalize() throws Throwable {
        Log.e(TAG, "finalize()");
        mOfficeSDKClass = null;
        mOfficeAPIObject = null;
        super.finalize();
    }
}
