package com.privenex.httpmodule.requestdata.common;

/**
 * Stand-in for the server client's upload of a file in parts: the file, its name, time and the
 * drive folder it goes to (the server is not rebuilt).
 */
public class PoCommonMultiPartUploadData {
    public final String filePath;
    public String fileName;
    public int lastModified;
    public String parentPath;

    private PoCommonMultiPartUploadData(String filePath) {
        this.filePath = filePath;
    }

    public static class Builder {
        private final PoCommonMultiPartUploadData mData;

        public Builder(String filePath) {
            mData = new PoCommonMultiPartUploadData(filePath);
        }

        public Builder setFileName(String fileName) {
            mData.fileName = fileName;
            return this;
        }

        public Builder setLastModified(int lastModified) {
            mData.lastModified = lastModified;
            return this;
        }

        public Builder setParentPath(String parentPath) {
            mData.parentPath = parentPath;
            return this;
        }

        public PoCommonMultiPartUploadData create() {
            return mData;
        }
    }
}
