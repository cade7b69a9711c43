package com.rensanor.io;

import lib.common.core.Session;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

/**
 * The session of one open document: its cache directory and which cache files are complete.
 */
public class DocumentSession extends Session {

    private final File cacheDir;
    private final Set<String> completeCaches = new HashSet<>();
    private int counter;

    public DocumentSession(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    /** The cache directory's path, ending with a separator. */
    public String getCacheDir() {
        return cacheDir.getAbsolutePath() + File.separator;
    }

    /** A cache file under the prefix; a null cacheId gives a new name. */
    public synchronized File getCache(String prefix, String cacheId) {
        String name = cacheId != null ? cacheId : String.valueOf(++counter);
        return new File(new File(cacheDir, prefix), name);
    }

    /** A new empty file in the cache directory, named with the prefix and suffix. */
    public File createTempFile(String prefix, String suffix) throws IOException {
        cacheDir.mkdirs();
        return File.createTempFile(prefix, suffix, cacheDir);
    }

    public synchronized boolean isCacheComplete(String cacheId) {
        return completeCaches.contains(cacheId);
    }

    public synchronized void markCacheComplete(String cacheId) {
        completeCaches.add(cacheId);
    }
}
