package lib.common.core;

import app.shared.core.ByteSource;

/**
 * The context that a document is read in, handed through the readers to the records they make;
 * com.rensanor.io.DocumentSession is the session of an open document.
 */
public class Session {

    private ByteSource fileBytes;
    private final java.util.Map<String, Object> attributes = new java.util.HashMap<>();

    /** The bytes of the session's document, or null before they are read. */
    public ByteSource getFileBytes() {
        return fileBytes;
    }

    public void setFileBytes(ByteSource fileBytes) {
        this.fileBytes = fileBytes;
    }

    /** Keeps a value that the readers hand on under the name (the persist directory, ...). */
    public void setAttribute(String name, Object value) {
        attributes.put(name, value);
    }

    public Object getProperty(Object name) {
        return attributes.get(name);
    }

    /** The folder of the document's own working files ("workingDir"), such as its encoding record. */
    public String getWorkingDirPath() {
        return (String) attributes.get("workingDir");
    }

    /** The folder for the document's passing files; the working folder. */
    public String getTempPath() {
        return getWorkingDirPath();
    }
}
