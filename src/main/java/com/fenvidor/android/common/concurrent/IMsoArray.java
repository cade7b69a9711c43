package com.fenvidor.android.common.concurrent;

/** Told of a ListenableAsyncTask's steps on the UI thread: its start, progress, result or cancel. */
public abstract class IMsoArray<Progress, Result> {
    public void onPreExecute() {
    }

    @SuppressWarnings("unchecked")
    public void onProgressUpdate(Progress... values) {
    }

    public void onPostExecute(Result result) {
    }

    public void onCancelled() {
    }
}
