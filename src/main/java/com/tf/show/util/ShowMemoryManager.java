/*
 * Compares heap use against two fixed fractions of the JVM's maximum heap. When usage is over a
 * limit, it asks every registered MemoryController to release memory and then checks again. One
 * shared instance is held statically and can be replaced. Adding and removing controllers, and
 * each "enough memory" check with its release and recheck, hold the instance's own lock.
 */
package com.tf.show.util;

import java.util.ArrayList;
import java.util.Iterator;

public class ShowMemoryManager {

    /**
     * The runtime.
     */
    public static final Runtime RUNTIME = Runtime.getRuntime();

    /**
     * The maximum heap space.
     */
    public static final long MAXIMUM_HEAP_SPACE = RUNTIME.maxMemory();
    /**
     * The general limit is 83% of the maximum heap, e.g. 830 MB of a 1000 MB heap. The parser
     * limit below is 73%, or 730 MB, so parsing checks trip first.
     */
    private static final double APP_MAXIMUM_HEAP_SPACE = MAXIMUM_HEAP_SPACE * 0.83;

    private static final double PARSER_MAXIMUM_HEAP_SPACE = MAXIMUM_HEAP_SPACE * 0.73;

    private static ShowMemoryManager mManager = new ShowMemoryManager();

    private ArrayList<MemoryController> cList;

    public ShowMemoryManager() {
        cList = new ArrayList<MemoryController>();
    }

    /**
     * Gets the instance.
     *
     * @return the instance
     */
    public static ShowMemoryManager getInstance() {
        return mManager;
    }

    public static void setInstance(ShowMemoryManager mManager) {
        ShowMemoryManager.mManager = mManager;
    }

    public void addMemoryController(MemoryController controller) {
        synchronized (this) {
            cList.add(controller);
        }
    }

    /**
     * Gets the used memory.
     *
     * @return the used memory
     */
    public long getUsedMemory() {
        Runtime runtime = ShowMemoryManager.RUNTIME;
        // Heap allocated minus heap free, so objects still waiting for collection count as used.
        return runtime.totalMemory() - runtime.freeMemory();
    }

    /**
     * Checks if is danger memory.
     *
     * @return true, if is danger memory
     */
    public boolean isDangerMemory() {
        return getUsedMemory() > APP_MAXIMUM_HEAP_SPACE;
    }

    public boolean isDangerParsableMemory() {
        return getUsedMemory() > PARSER_MAXIMUM_HEAP_SPACE;
    }

    /**
     * Is enough memory.
     *
     * @return true, if successful
     */
    public boolean isEnoughMemory() {
        synchronized (this) {
            if (!isDangerMemory()) {
                return true;
            }

            // Controllers are called in the order they were added. The recheck below sees only
            // memory the garbage collector has already reclaimed, since nothing here requests a
            // collection.
            releaseMemory();

            return !isDangerMemory();
        }
    }

    public boolean isEnoughParsingMemory() {
        synchronized (this) {
            if (!isDangerParsableMemory()) {
                return true;
            }

            releaseMemory();

            return !isDangerParsableMemory();
        }
    }

    public void releaseMemory() {
        for (MemoryController controller : cList) {
            controller.releaseMemory();
        }
    }

    public void removeAllMemoryController() {
        synchronized (this) {
            cList.clear();
        }
    }

    /**
     * Removes only the first controller equal to the argument. addMemoryController accepts
     * duplicates, so one removal leaves any other copies registered.
     */
    public void removeMemoryController(MemoryController controller) {
        synchronized (this) {
            for (MemoryController controller1 : cList) {
                if (controller1.equals(controller)) {
                    cList.remove(controller1);
                    break;
                }
            }
        }
    }
}
