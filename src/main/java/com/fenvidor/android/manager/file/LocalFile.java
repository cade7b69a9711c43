/*
 * java.io.File subclass that serves as a FileInfo node, adding write and access checks based on
 * StoragePaths restricted prefixes. Both checks are skipped when SbeamSupport is active or the
 * restricted list is null or empty. getParentNode wraps the parent as another LocalFile, so the
 * parent gets the same checks.
 */
package com.fenvidor.android.manager.file;

import com.fenvidor.android.common.util.SbeamSupport;
import com.fenvidor.android.manager.StoragePaths;

import java.io.File;
import java.util.Iterator;

public class LocalFile extends File implements FileInfo {
    public LocalFile(String path) {
        super(path);
    }

    /**
     * Starts from File.canWrite, then, for each restricted prefix the path starts with that has a
     * root in the map, overwrites the result. The last matching prefix decides. Example: prefix
     * "/a" mapped to root "/a/b" gives true for "/a/b/c" and false for "/a/x", even when the file
     * itself is writable. Prefixes without a mapped root leave the value unchanged.
     */
    public boolean canWrite() {
        boolean canWrite = super.canWrite();
        if (SbeamSupport.isSbeamActive()) {
            return canWrite;
        }

        if (StoragePaths.getRestrictedPaths() == null || StoragePaths.getRestrictedPaths().size() <= 0) {
            return canWrite;
        }

        // Under a listed prefix, the result follows whether the path also lies under that prefix's mapped root
        String path = this.getPath();
        Iterator<String> iter = StoragePaths.getRestrictedPaths().iterator();
        while (iter.hasNext()) {
            String accessPath = iter.next();
            if (path.startsWith(accessPath)) {
                // Values in the root map must be LocalFile, or this cast throws
                // ClassCastException.
                LocalFile accessFile = (LocalFile) StoragePaths.getRootMap().get(accessPath);
                if (accessFile != null) {
                    if (path.startsWith(accessFile.getPath())) {
                        canWrite = true;
                    } else {
                        canWrite = false;
                    }
                }
            }
        }

        return canWrite;
    }

    public long getLastModified() {
        return super.lastModified();
    }

    public long getLength() {
        return super.length();
    }

    public String getName() {
        return super.getName();
    }

    /**
     * Returns null when File has no parent, as for a single-segment relative path.
     */
    public FileInfo getParentNode() {
        File parentFile;
        return (parentFile = super.getParentFile()) != null?new LocalFile(parentFile.getPath()):null;
    }

    public String getPath() {
        return super.getPath();
    }

    /**
     * Base files have no storage type; LocalRoot's entries override this.
     */
    public String getStorageType() {
        return null;
    }

    /**
     * Same prefix rule as canWrite, but it starts from true instead of the file system's answer,
     * so paths outside every restricted prefix are accessible.
     */
    public final boolean isAccessible() {
        boolean canAccess = true;
        if (SbeamSupport.isSbeamActive()) {
            return canAccess;
        }

        if (StoragePaths.getRestrictedPaths() == null || StoragePaths.getRestrictedPaths().size() <= 0) {
            return canAccess;
        }

        String path = this.getPath();
        Iterator<String> iter = StoragePaths.getRestrictedPaths().iterator();
        while (iter.hasNext()) {
            String accessPath = iter.next();
            if (path.startsWith(accessPath)) {
                LocalFile accessFile = (LocalFile) StoragePaths.getRootMap().get(accessPath);
                if (accessFile != null) {
                    if (path.startsWith(accessFile.getPath())) {
                        canAccess = true;
                    } else {
                        canAccess = false;
                    }
                }
            }
        }

        return canAccess;
    }

    public boolean isDirectory() {
        return super.isDirectory();
    }

    public boolean isHidden() {
        return super.isHidden();
    }
}
