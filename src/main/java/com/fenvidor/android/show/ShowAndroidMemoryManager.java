/*
 * Provides Android-side memory checks and bitmap helpers for the slide show. Instance methods
 * compare native memory plus used heap with limits of 95% and 90% of the base class's
 * MAXIMUM_HEAP_SPACE. They read process memory figures through an ActivityManager that is fetched
 * on first use. The static bitmap helpers first ask the shared ShowMemoryManager instance whether
 * memory is enough and return null when it is not. Otherwise they create, decode or recycle
 * bitmaps while holding ShowUtils.lock, so these steps do not overlap across threads.
 */
package com.fenvidor.android.show;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Debug;

import shared.core.util.StringBuilderUtils;

import com.tf.show.util.ShowMemoryManager;
import com.fenvidor.android.common.util.MemoryUtils;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;

public class ShowAndroidMemoryManager extends ShowMemoryManager {
    private static final int INVALID_PID = -1;
    private static final boolean IS_DEBUG = false;
    private static final int KB = 1024;
    private static double bitmapTotalSize = 0.0d;
    /**
     * For example, a MAXIMUM_HEAP_SPACE of 100,000,000 gives a general limit of 95,000,000 and a
     * parser limit of 90,000,000, so parsing is flagged as dangerous sooner.
     */
    public static final double MAXIMUM_HEAP_ALLOC_SPACE = ((double) ShowMemoryManager.MAXIMUM_HEAP_SPACE) * 0.95d;
    public static final double PARSER_MAXIMUM_HEAP_ALLOC_SPACE = ((double) ShowMemoryManager.MAXIMUM_HEAP_SPACE) * 0.9d;
    /**
     * Each thread keeps one 16 KB scratch buffer for BitmapFactory decoding; it is created on
     * first use and reused afterwards.
     */
    private static ThreadLocal<byte[]> TEMP_buf1 = new ThreadLocal<>();
    private ActivityManager am;
    private final Context context;

    public ShowAndroidMemoryManager(Context context) {
        this.context = context;
    }

    /**
     * Looks the method up by reflection and returns 0 if it is absent or the call fails.
     */
    private int getLargeMemoryClass(ActivityManager tmMgr) {
        int memoryClass = 0;
        try {
            Method method = tmMgr.getClass().getMethod("getLargeMemoryClass", new Class[0]);
            if (method != null) {
                memoryClass = ((Integer) method.invoke(tmMgr, new Object[0])).intValue();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return memoryClass;
    }

    public static void printDalvikMemoryStatus(String tag) {
        // Used heap is total minus free runtime memory, shown in KB by integer division, so
        // 3,000,000 bytes prints as 2929KB.
        System.out.println(StringBuilderUtils.create(tag, ", Used Heap Size: ") + ((RUNTIME.totalMemory() - RUNTIME.freeMemory()) / 1024) + "KB");
    }

    public static void printNativeMemoryStatus(String tag) {
        System.out.println(StringBuilderUtils.create(tag, ", Native Heap Size: ") + (MemoryUtils.getNativeMemorySize() / 1024) + "KB, Native Alloc Size: " + (Debug.getNativeHeapAllocatedSize() / 1024) + "KB, Native Free Size: " + (Debug.getNativeHeapFreeSize() / 1024) + "KB");
    }

    /**
     * Re-encodes the bitmap as JPEG at jpgQuality, then decodes it with inSampleSize set to
     * option, so option 2 turns an 800x600 crop into about 400x300.
     */
    public static Bitmap createBitmap(Bitmap crop, int jpgQuality, int option) {
        Bitmap bitmap;
        if (ShowMemoryManager.getInstance().isEnoughMemory()) {
            synchronized (ShowUtils.lock) {
                ByteArrayOutputStream jpgByteStream = new ByteArrayOutputStream();
                crop.compress(Bitmap.CompressFormat.JPEG, jpgQuality, jpgByteStream);
                byte[] jpg = jpgByteStream.toByteArray();
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inSampleSize = option;
                // The thread's buffer is lent to the decoder as inTempStorage instead of the
                // decoder getting temporary storage of its own for each call.
                byte[] buffer = TEMP_buf1.get();
                if (buffer == null) {
                    TEMP_buf1.set(new byte[16384]);
                    buffer = TEMP_buf1.get();
                }
                buffer[0] = 0;
                opts.inTempStorage = buffer;
                bitmap = BitmapFactory.decodeByteArray(jpg, 0, jpg.length, opts);
            }
        } else {
            bitmap = null;
        }
        return bitmap;
    }

    public static Bitmap createBitmap(int width, int height, Bitmap.Config config) {
        Bitmap bitmap;
        if (ShowMemoryManager.getInstance().isEnoughMemory()) {
            synchronized (ShowUtils.lock) {
                bitmap = Bitmap.createBitmap(width, height, config);
            }
        } else {
            bitmap = null;
        }
        return bitmap;
    }

    /**
     * Fetched once from the context and cached, so later calls reuse the same manager.
     */
    private ActivityManager getActivityManager() {
        if (this.am == null) {
            this.am = (ActivityManager) this.context.getSystemService(Context.ACTIVITY_SERVICE);
        }
        return this.am;
    }

    private int getProcessId() {
        return android.os.Process.myPid();
    }

    private Debug.MemoryInfo getCurrentProcessMemoryInfo() {
        try {
            int pid = getProcessId();
            // Asks for a single pid and takes the first entry; any failure is printed and gives
            // null.
            return getActivityManager().getProcessMemoryInfo(new int[]{pid})[0];
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    private ActivityManager.MemoryInfo getMemoryInfo() {
        // If getMemoryInfo throws, the new but unfilled MemoryInfo is still returned, because info
        // is assigned before the call.
        ActivityManager.MemoryInfo info = null;
        try {
            info = new ActivityManager.MemoryInfo();
            getActivityManager().getMemoryInfo(info);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return info;
    }

    @Override
    public boolean isDangerParsableMemory() {
        // Sums native memory size and used heap and compares the total with the 90% parser limit;
        // true means memory counts as too low for parsing.
        return MemoryUtils.getNativeMemorySize() + getUsedMemory() > PARSER_MAXIMUM_HEAP_ALLOC_SPACE;
    }

    @Override
    public boolean isDangerMemory() {
        return MemoryUtils.getNativeMemorySize() + getUsedMemory() > MAXIMUM_HEAP_ALLOC_SPACE;
    }

    /**
     * The hashcode argument plays no part here, and a null bitmap is ignored.
     */
    public static void recycleBitmap(int hashcode, Bitmap bitmap) {
        if (bitmap != null) {
            bitmap.recycle();
        }
    }

    public static void recycleBitmapFromDrawable(int hashcode, Drawable drawable) {
        // Only a BitmapDrawable's bitmap is recycled, under the shared lock; null and other
        // drawable types are left alone.
        if (drawable != null && (drawable instanceof BitmapDrawable)) {
            synchronized (ShowUtils.lock) {
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                bitmap.recycle();
            }
        }
    }

    public void printCurrentProcessMemoryInfo() {
        try {
            Debug.MemoryInfo memoryInfo = getCurrentProcessMemoryInfo();
            // Debug.MemoryInfo reports PSS in KB, so dividing by 1024 gives MB; any failure,
            // including a null memory info, is only printed.
            System.out.println("Total-Pss: " + (memoryInfo.getTotalPss() / 1024) + "MB, Dalvik-Pss: " + (memoryInfo.dalvikPss / 1024) + "MB, Native-Pss: " + (memoryInfo.nativePss / 1024) + "MB, Other-Pss: " + (memoryInfo.otherPss / 1024) + "MB");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void printMemoryInfo() {
    }

    public int[] getPssKB(int[] memoryUsage) {
        // A caller may pass its own array for reuse; a null array or one shorter than four entries
        // is replaced. The slots hold total, Dalvik, native and other PSS in that order.
        if (memoryUsage == null || memoryUsage.length < 4) {
            memoryUsage = new int[4];
        }
        Debug.MemoryInfo memoryInfo = getCurrentProcessMemoryInfo();
        memoryUsage[0] = memoryInfo.getTotalPss();
        memoryUsage[1] = memoryInfo.dalvikPss;
        memoryUsage[2] = memoryInfo.nativePss;
        memoryUsage[3] = memoryInfo.otherPss;
        return memoryUsage;
    }
}
