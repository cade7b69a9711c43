package com.fenvidor.android.show.service;

import java.io.File;

/**
 * Takes the service's whole list of documents: deletes the cache of the documents no longer in
 * it, renders the thumbnails of those that are, then waits for the next list.
 */
class PathThread extends Thread {

    private final TFCacheService service;

    PathThread(TFCacheService service) {
        super("TFCacheService-paths");
        this.service = service;
    }

    @Override
    public void run() {
        while (true) {
            String[] paths = TFCacheService.getPaths(service);
            if (paths != null) {
                TFCacheService.deleteStaleFiles(service, paths);
                for (String path : paths) {
                    if (new File(path).isFile()) {
                        TFCacheService.renderThumbnails(service, path);
                    }
                }
            }
            synchronized (this) {
                try {
                    if (TFCacheService.getPaths(service) == paths) {
                        wait();
                    }
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }
}
