package com.fenvidor.android.calc.util;

/**
 * The memory that the spreadsheet engine may use in the viewer: what the runtime allows this
 * process.
 */
public class CalcMemoryHolder {

    public long getMaxMemory() {
        return Runtime.getRuntime().maxMemory();
    }

    public long getFreeMemory() {
        Runtime runtime = Runtime.getRuntime();
        return runtime.maxMemory() - (runtime.totalMemory() - runtime.freeMemory());
    }
}
