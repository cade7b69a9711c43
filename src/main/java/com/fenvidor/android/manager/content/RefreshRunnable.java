/*
 * Runnable that StorageObserver runs on storage changes. It reloads and leaves selection mode only
 * while the fragment is added and resumed and more than 500 ms have passed since the listener's
 * lastActionTime. For example, an action at 10,000 ms followed by a change at 10,300 ms is
 * skipped.
 */
package com.fenvidor.android.manager.content;

import android.os.SystemClock;

/**
 * storage change motion refresher.
 * 
 */
final class RefreshRunnable implements Runnable {
    
    public final AbsFileListFragment fragment;
    
    /**
     * Constructor.
     * 
     * @param fragment fragment
     */
    public RefreshRunnable(final AbsFileListFragment fragment) {
        this.fragment = fragment;
    }
    
    /** {@inheritDoc} */
    @Override
    public final void run() {
        // check for a time.
        if (fragment.isAdded() && fragment.isResumed()
                && SystemClock.elapsedRealtime() - AbsFileListFragment.getAdapterListener(fragment).lastActionTime > 500L) {
            fragment.refreshFiles(true);
        }
    }
}
