package com.fenvidor.android.manager;

import com.fenvidor.android.manager.file.FileItem;

import java.util.HashMap;
import java.util.Map;

/**
 * What the file manager keeps while its lists are open: the time each shown file was last changed
 * when its preview was made (0 when the file was missing, and its preview hidden).
 */
public final class ManagerSession {
    private static final Map<String, Long> shownTimes = new HashMap<String, Long>();

    private ManagerSession() {
    }

    /** Whether the file changed since its preview was made; the new time is kept. */
    public static synchronized boolean isStale(FileItem item) {
        long now = item.file != null ? item.file.lastModified() : 0L;
        Long shown = shownTimes.put(item.fileInfo.getPath(), now);
        return shown != null && shown != now;
    }

    /** Whether the file was missing when its preview was last checked. */
    public static synchronized boolean isHidden(FileItem item) {
        Long shown = shownTimes.get(item.fileInfo.getPath());
        return shown != null && shown == 0L;
    }

    /** Forgets it all once the last list closes. */
    public static synchronized void clear() {
        shownTimes.clear();
    }
}
