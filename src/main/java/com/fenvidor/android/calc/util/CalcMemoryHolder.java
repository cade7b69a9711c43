package com.fenvidor.android.calc.util;

import com.tf.spreadsheet.doc.util.CalcMemoryManager;

/**
 * The memory that the spreadsheet engine may use in the viewer: what the runtime allows this
 * process.
 */
public class CalcMemoryHolder implements CalcMemoryManager.MemoryHolder {

    public long getMaxMemory() {
        return Runtime.getRuntime().maxMemory();
    }

    @Override
    public long getFreeMemory() {
        Runtime runtime = Runtime.getRuntime();
        return runtime.maxMemory() - (runtime.totalMemory() - runtime.freeMemory());
    }
}
