/*
 * LocalFile for a storage root entry that reports 0 for size and modification time, and shows its
 * label as its name when a label is given.
 */
package com.fenvidor.android.manager.file;

public class VirtualLocalRootFile extends LocalFile {
    public String mLabel;

    public VirtualLocalRootFile(String path) {
        super(path);
    }

    public VirtualLocalRootFile(String path, String label) {
        super(path);
        this.mLabel = label;
    }

    public final long getLastModified() {
        return 0L;
    }

    public final long getLength() {
        return 0L;
    }

    public String getName() {
        // A null label falls back to the last path segment, as in File.getName.
        return this.mLabel == null?super.getName():this.mLabel;
    }
}
