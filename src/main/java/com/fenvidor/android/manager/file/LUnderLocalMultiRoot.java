/*
 * Synthetic read-only "/" directory whose children are a fixed array of LocalFile roots. It
 * reports that it exists, is a directory, is not writable and has no parent. Every list and
 * listFiles overload ignores its filter, and listFiles returns the stored array itself, so changes
 * a caller makes to that array show up here.
 */
package com.fenvidor.android.manager.file;

import java.io.File;
import java.io.FileFilter;
import java.io.FilenameFilter;

public class LUnderLocalMultiRoot extends LocalFile implements RootNode {
    private LocalFile[] rootList;

    public LUnderLocalMultiRoot(LocalFile[] rootList) {
        // The empty path goes to File; getPath and getName are overridden to report "/".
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

    /**
     * Names come from each root's getName, in array order; an empty array gives an empty listing.
     */
    public String[] list() {
        String[] names = new String[this.rootList.length];

        for(int i = 0; i < this.rootList.length; ++i) {
            names[i] = this.rootList[i].getName();
        }

        return names;
    }

    public String[] list(FilenameFilter filter) {
        String[] names = new String[this.rootList.length];

        for(int i = 0; i < this.rootList.length; ++i) {
            names[i] = this.rootList[i].getName();
        }

        return names;
    }

    public File[] listFiles() {
        return this.rootList;
    }

    public File[] listFiles(FileFilter filter) {
        return this.rootList;
    }

    public File[] listFiles(FilenameFilter filter) {
        return this.rootList;
    }
}
