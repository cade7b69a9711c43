package com.fenvidor.android.common.provider;

/** Told when a copy was added to the copy provider's table. */
public interface CopyProvider$OnDBUpdateListener {
    void onDBUpdated();
}
