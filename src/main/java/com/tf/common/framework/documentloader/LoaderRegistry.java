package com.tf.common.framework.documentloader;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The document loaders at work, one a document type (3: presentations).
 */
public final class LoaderRegistry {

    private static final LoaderRegistry INSTANCE = new LoaderRegistry();

    private final Map<Integer, DocumentLoader> loaders = new ConcurrentHashMap<>();

    private LoaderRegistry() {
    }

    public static LoaderRegistry getInstance() {
        return INSTANCE;
    }

    /** The loader of the type's documents; null when none is at work. */
    public DocumentLoader getLoader(int type, String path) {
        return loaders.get(type);
    }
}
