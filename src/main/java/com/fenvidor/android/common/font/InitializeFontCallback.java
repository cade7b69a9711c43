package com.fenvidor.android.common.font;

/** Told how the fonts' first install ended. */
public interface InitializeFontCallback {
    void onInitComplete();

    void onInitFailed();
}
