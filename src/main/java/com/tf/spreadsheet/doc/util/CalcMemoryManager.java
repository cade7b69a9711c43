package com.tf.spreadsheet.doc.util;

/**
 * Watches the memory that loading a workbook takes, so that a load that would run out stops
 * first.
 */
public class CalcMemoryManager {

    /** The row count from which the worksheet importer checks the memory. */
    public static final int START_ROW = 1000;

    /** The memory, in bytes, that parsing keeps free. */
    private static final long PARSING_RESERVE = 8L * 1024 * 1024;

    private static CalcMemoryManager instance = new CalcMemoryManager(null);

    private boolean editing;
    private final MemoryHolder holder;

    /** Tells how much memory the process has free; the runtime's own when null. */
    public interface MemoryHolder {
        long getFreeMemory();
    }

    public CalcMemoryManager(MemoryHolder holder) {
        this.holder = holder;
    }

    public static CalcMemoryManager getInstance() {
        return instance;
    }

    public static void setInstance(CalcMemoryManager manager) {
        instance = manager;
    }

    /** Starts a load, for viewing or, when editing, for changing the book. */
    public void init(boolean editing) {
        this.editing = editing;
    }

    /** Whether the heap still has room to parse more rows. */
    public boolean isEnoughParsingMemory() {
        Runtime runtime = Runtime.getRuntime();
        long free = holder != null ? holder.getFreeMemory()
                : runtime.maxMemory() - (runtime.totalMemory() - runtime.freeMemory());
        return free > (editing ? 2 * PARSING_RESERVE : PARSING_RESERVE);
    }
}
