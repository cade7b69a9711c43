package com.tf.common.framework.context;

import java.util.HashMap;
import java.util.Map;

/**
 * The contexts of the open viewers, one for each viewer type (1 the spreadsheet viewer).
 */
public final class DocumentContextManager {

    private static final DocumentContextManager INSTANCE = new DocumentContextManager();

    private final Map<Integer, DocumentContext> contexts = new HashMap<>();

    public static DocumentContextManager getInstance() {
        return INSTANCE;
    }

    /** The context of the viewer type; null before it is created. */
    public synchronized DocumentContext getContext(int type) {
        return contexts.get(type);
    }

    /** Makes a new context for the viewer type, replacing the one there was. */
    public synchronized DocumentContext createContext(int type) {
        DocumentContext context = new DocumentContext();
        contexts.put(type, context);
        return context;
    }
}
