/*
 * Wraps a URL-to-file download in an RxJava Observable that emits integer percentages while it
 * copies bytes to the given path, and then completes or errors. Nothing runs until a subscriber
 * arrives, and the shown code applies no scheduler, so the copy runs on the subscribing thread.
 * The streams are closed on the success path and again through closeQuietly in the finally block,
 * so a failure partway through still releases them.
 */
package com.sysafen.filemanager;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import rx.Observable;
import rx.Subscriber;

public class FmDownloadFile {
    public static final String TAG = "FmDownloadFile";
    /**
     * The directory argument is the full destination file path, because it is passed directly to
     * FileOutputStream.
     */
    public static Observable<Integer> getDownloadObservable(final String fileURL, final String directory) {
        return Observable.create(new Observable.OnSubscribe<Integer>() {

            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                BufferedInputStream bi = null;
                BufferedOutputStream streamWriter = null;
                InputStream in = null;
                OutputStream output = null;

                try {
                    URL url = new URL(fileURL);
                    URLConnection conn = url.openConnection();
                    // getContentLength returns -1 when the server sends no length, and the guard
                    // below then suppresses every progress event. The bytes themselves come from
                    // url.openStream(), which is a separate request from conn.
                    int contentLength = conn.getContentLength();

                    in = new BufferedInputStream(url.openStream());
                    bi = new BufferedInputStream(in);
                    output = new FileOutputStream(directory);
                    streamWriter = new BufferedOutputStream(output);
                    byte[] buffer = new byte[1024];
                    int read;
                    long total = 0;
                    int count = 0;
                    while ((read = bi.read(buffer)) != -1) {
                        total += read;
                        streamWriter.write(buffer, 0, read);
                        // When the content length is known, progress is sent first on the 11th
                        // read, then on every 10th read after that. With full 1024-byte reads,
                        // that is about 11 KB in, then every 10
                        // KB.
                        if (count >= 10) {
                            if (contentLength > 0) {
                                // Example: 51200 of 102400 bytes gives 5120000 / 102400 = 50. The
                                // product is taken in long before the division, so it cannot
                                // overflow int and is not truncated to 0.
                                subscriber.onNext((int) ((total * 100) / contentLength)); //publish progress
                            }
                            count = 0;
                        }
                        count ++;
                    }
                    // Flush happens first because output is closed before streamWriter, so any
                    // buffered bytes must already be written through.
                    streamWriter.flush();
                    output.close();
                    streamWriter.close();
                    in.close();
                    bi.close();
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                    Log.e("Error: ", e.getMessage());
                } finally {
                    // Closeable.close has no effect on an already-closed stream, and closeQuietly
                    // skips nulls, so these calls are valid whether the try block finished or
                    // failed.
                    closeQuietly(in);
                    closeQuietly(bi);
                    closeQuietly(output);
                    closeQuietly(streamWriter);
                }
            }
        });
    }

    /**
     * Closes each non-null argument in order. It prints any IOException instead of rethrowing it,
     * so one failure does not stop the remaining closes.
     */
    public static void closeQuietly(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
