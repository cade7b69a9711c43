package com.privenex.common;

/** Hears that a memory card or USB drive was mounted or taken out. */
public interface UxSdCardHandler {
    void onSdCardStatusChanged(boolean isMount);
}
