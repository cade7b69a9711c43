/*
 * Synthetic read-only "/" directory listing storage volumes. list returns the volume labels.
 * listFiles builds a new VirtualLocalRootFile for each volume at that volume's path, named by its
 * label, with storage type "extra" for external volumes and "internal" otherwise. Filters are
 * ignored, and the node has no parent and cannot be written.
 */
package com.fenvidor.android.manager.file;

import java.io.File;
import java.io.FileFilter;
import java.io.FilenameFilter;

public class LocalRoot extends LocalFile implements RootNode {
    private TFStorageVolume[] rootList;

    public LocalRoot(TFStorageVolume[] rootList) {
        super("");
        this.rootList = rootList;
    }

    public final FileInfo getParentNode() {
        return null;
    }

    public boolean canWrite() {
        return false;
    }

    public boolean exists() {
        return true;
    }

    public String getName() {
        return "/";
    }

    public String getParent() {
        return null;
    }

    public String getPath() {
        return "/";
    }

    public boolean isDirectory() {
        return true;
    }

    public String[] list() {
        String[] names = new String[this.rootList.length];

        for(int i = 0; i < this.rootList.length; ++i) {
            names[i] = this.rootList[i].label;
        }

        return names;
    }

    public String[] list(FilenameFilter filter) {
        String[] names = new String[this.rootList.length];

        for(int i = 0; i < this.rootList.length; ++i) {
            names[i] = this.rootList[i].label;
        }

        return names;
    }

    public File[] listFiles() {
        // A new array and new entries are built on every call, so callers may change them freely.
        LocalFile[] files = new LocalFile[this.rootList.length];

        for(int i = 0; i < this.rootList.length; ++i) {
            // Captured as final so the anonymous subclass can read the volume's external flag.
            final TFStorageVolume volume = this.rootList[i];
            files[i] = new VirtualLocalRootFile(this.rootList[i].file.getPath(), this.rootList[i].label) {
                public final String getStorageType() {
                    return volume.external?"extra":"internal";
                }
            };
        }

        return files;
    }

    public File[] listFiles(FileFilter filter) {
        return this.listFiles();
    }

    public File[] listFiles(FilenameFilter filter) {
        return this.listFiles();
    }
}
