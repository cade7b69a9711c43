/*
 * Checks that ShowMemoryManager asks its registered MemoryController to free memory only once the
 * heap use it reads passes a limit, using an anonymous subclass whose getUsedMemory returns the
 * test's used field instead of the real heap.
 */
package com.tf.show.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ShowMemoryManagerTest {

    private long used;
    private int releases;

    @Test
    public void controllersReleaseMemoryOnlyWhenTheHeapRunsShort() {
        ShowMemoryManager manager = new ShowMemoryManager() {
            @Override
            public long getUsedMemory() {
                return used;
            }
        };
        // Each release counts itself and halves the reported use, so a release at 80 % of the heap
        // drops it to 40 %.
        MemoryController cache = () -> {
            releases++;
            used /= 2;
        };
        manager.addMemoryController(cache);

        used = (long) (ShowMemoryManager.MAXIMUM_HEAP_SPACE * 0.5);
        assertTrue(manager.isEnoughMemory());
        assertEquals(0, releases);

        // over the limit for parsing (73 %), under the general one (83 %)
        used = (long) (ShowMemoryManager.MAXIMUM_HEAP_SPACE * 0.8);
        assertTrue(manager.isEnoughMemory());
        assertTrue(manager.isEnoughParsingMemory());
        assertEquals(1, releases);

        // releasing does not bring the heap under the limit
        manager.removeMemoryController(cache);
        used = (long) (ShowMemoryManager.MAXIMUM_HEAP_SPACE * 0.9);
        assertFalse(manager.isEnoughMemory());
        assertEquals(1, releases);
    }
}
