package com.tf.common.framework.documentloader;

import java.util.List;

/**
 * Loads a document on a background thread by running its load items in order. The first item
 * that throws ends the run and goes to onError; start runs the items again (after a password is
 * given, for one); finish skips the items not yet run.
 */
public abstract class DocumentLoader {

    /** Whether the screen that shows the document is stopped; its items may wait on it. */
    public volatile boolean suspended;

    private final List<LoadItem> items;
    private volatile boolean finished;

    protected DocumentLoader(List<LoadItem> items) {
        this.items = items;
    }

    public void start() {
        finished = false;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                for (LoadItem item : items) {
                    if (finished) {
                        return;
                    }
                    try {
                        item.load(DocumentLoader.this);
                    } catch (Exception e) {
                        onError(e);
                        return;
                    }
                }
            }
        }, "DocumentLoader");
        thread.start();
    }

    public void finish() {
        finished = true;
    }

    public DocumentLoadError toLoadError(Exception e) {
        return new DocumentLoadError(e);
    }

    protected abstract void onError(Exception e);
}
