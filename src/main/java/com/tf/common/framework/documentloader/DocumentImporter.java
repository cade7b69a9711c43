package com.tf.common.framework.documentloader;

/**
 * Reads the document of a file into the viewer that made the importer: a viewer's
 * createDocumentImporter gives the one of its format.
 */
public abstract class DocumentImporter {

    /**
     * Reads the file. A failure is reported to the viewer as the importer finds it; the result
     * tells the caller whether the document was read.
     */
    public abstract LoadResult importDocument(String filePath, String password);
}
