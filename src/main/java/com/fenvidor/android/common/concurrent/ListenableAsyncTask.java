/*
 * Forwards each UI-thread step of an AsyncTask (start, progress, result, cancel) to every added
 * listener, in the order they were added. The listener list is the only state; AsyncTask runs the
 * four overrides on the main thread, while publishProgress(int) runs on the task's thread.
 */
package com.fenvidor.android.common.concurrent;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

/** An AsyncTask whose steps the listeners added to it are told of. */
public abstract class ListenableAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
    private final List<IMsoArray<Progress, Result>> listeners = new ArrayList<>();

    public void addListener(IMsoArray<Progress, Result> listener) {
        listeners.add(listener);
    }

    @Override
    protected void onPreExecute() {
        for (IMsoArray<Progress, Result> listener : listeners) {
            listener.onPreExecute();
        }
    }

    /**
     * SafeVarargs is allowed here only because the method is final; each listener gets the same
     * values array.
     */
    @SafeVarargs
    @Override
    protected final void onProgressUpdate(Progress... values) {
        for (IMsoArray<Progress, Result> listener : listeners) {
            listener.onProgressUpdate(values);
        }
    }

    @Override
    protected void onPostExecute(Result result) {
        for (IMsoArray<Progress, Result> listener : listeners) {
            listener.onPostExecute(result);
        }
    }

    @Override
    protected void onCancelled() {
        for (IMsoArray<Progress, Result> listener : listeners) {
            listener.onCancelled();
        }
    }

    /** Reports progress from the task's own thread; callable by the task's helpers. */
    public void publishProgress(int progress) {
        publish(progress);
    }

    /**
     * The int is boxed to an Integer and passed on as Progress; the cast is unchecked and erased,
     * so no type check happens at run time.
     */
    @SuppressWarnings("unchecked")
    private void publish(int progress) {
        super.publishProgress((Progress) Integer.valueOf(progress));
    }
}
