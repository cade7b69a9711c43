// Stand-in for the com.artifex document SDK (native, served by no registry): where a document came
// from (its opened path), where it is worked on (here the same file) and where the user saved it.
package com.artifex.sonui.editor;

import java.io.File;

public class SOFileState {
    private final String openedPath;
    private final boolean template;
    private String userPath;
    private boolean hasChanges;

    public SOFileState(String openedPath, boolean template) {
        this.openedPath = openedPath;
        this.template = template;
        this.userPath = openedPath;
    }

    public String getOpenedPath() { return openedPath; }
    public String getInternalPath() { return openedPath; }
    public String getFileName() { return new File(openedPath).getName(); }
    public boolean isTemplate() { return template; }
    public String getUserPath() { return userPath; }
    public void setUserPath(String path) { userPath = path; }
    public boolean getHasChanges() { return hasChanges; }
    public void setHasChanges(boolean changes) { hasChanges = changes; }
}
