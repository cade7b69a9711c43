package com.tf.common.framework.documentloader;

/**
 * One step of loading a document, run by a DocumentLoader.
 */
public interface LoadItem {

    void load(DocumentLoader loader) throws Exception;
}
