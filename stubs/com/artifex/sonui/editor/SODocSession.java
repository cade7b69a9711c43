// Stand-in for the com.artifex document SDK (native, served by no registry): an open document's
// session. The stand-in works on the opened file itself, so its internal path is the opened path.
package com.artifex.sonui.editor;

import com.artifex.solib.SODoc;

import java.io.File;

public class SODocSession {
    private final SODoc doc;
    private final SOFileState fileState;

    public SODocSession(SODoc doc, SOFileState fileState) {
        this.doc = doc;
        this.fileState = fileState;
    }

    public SODoc getDoc() { return doc; }
    public SOFileState getFileState() { return fileState; }
    public String getFileName() { return fileState.getFileName(); }
    public String getUserPath() { return fileState.getUserPath(); }
}
