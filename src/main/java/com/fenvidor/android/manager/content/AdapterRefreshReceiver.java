/*
 * Broadcast receiver registered by registerObservers. On any broadcast it redraws the fragment's
 * adapter, but only while the fragment is added and in thumbnail or grid mode. Plain list mode is
 * left alone.
 */
package com.fenvidor.android.manager.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenvidor.android.manager.FileListAdapter;

/**
 * adapter refresh broad cast receiver.
 * 
 */
final class AdapterRefreshReceiver extends BroadcastReceiver {
    
    public final AbsFileListFragment fragment;
    
    /**
     * Constructor.
     * 
     * @param fragment fragment
     */
    public AdapterRefreshReceiver(final AbsFileListFragment fragment) {
        super();
        this.fragment = fragment;
    }
    
    /** {@inheritDoc} */
    @Override
    public final void onReceive(final Context context, final Intent intent) {
        if (fragment.isAdded()) {
            final FileListAdapter adapter = fragment.adapter;
        
            if (adapter != null) {
                final int viewMode = adapter.viewMode;
                
                if (viewMode == AbsFileListFragment.VIEW_MODE_THUMB || viewMode == AbsFileListFragment.VIEW_MODE_GRID) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
