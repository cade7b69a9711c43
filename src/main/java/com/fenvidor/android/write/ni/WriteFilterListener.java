package com.fenvidor.android.write.ni;

/** Told of the engine's import and export (its filters) while they run. */
public interface WriteFilterListener {
    void onFilterStarted(int filter, int percent);

    void onFiltering(int filter, int percent);

    void onFilterEnded(int result);
}
