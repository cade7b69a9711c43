package app.shared.common;

/** Receives what a dialog was answered with. */
public interface ResultCallback {
    void onResult(Object result);
}
