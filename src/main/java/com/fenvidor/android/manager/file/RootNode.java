package com.fenvidor.android.manager.file;

/**
 * Marks the virtual "/" above the storage roots, which has no parent and can't be written.
 */
public interface RootNode {
}
