package com.fenvidor.android.show.service;

/**
 * Renders the thumbnails of the documents that are queued to the service, one at a time, and
 * waits for the service to wake it when the queue is empty.
 */
class QueueThread extends Thread {

    private final TFCacheService service;

    QueueThread(TFCacheService service) {
        super("TFCacheService-queue");
        this.service = service;
    }

    @Override
    public void run() {
        while (true) {
            String path;
            synchronized (this) {
                path = (String) TFCacheService.getPendingQueue(service).poll();
                if (path == null) {
                    try {
                        wait();
                    } catch (InterruptedException e) {
                        return;
                    }
                    continue;
                }
            }
            TFCacheService.renderThumbnails(service, path);
        }
    }
}
