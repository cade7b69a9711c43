/*
 * Decides which sync-status state the navigator view shows. It asks the view for its network and
 * reminder flags, then calls back exactly one onSetStatus method per call. The presenter keeps no
 * state of its own.
 */
package com.sysafen.document.fragment;

public class FmtHomeNavigatorSyncPresenterImpl implements FmtHomeNavigatorSyncPresenter {

	private FmtHomeNavigatorSyncView mFmtHomeNavigatorSyncView;

	public FmtHomeNavigatorSyncPresenterImpl(FmtHomeNavigatorSyncView fmtHomeNavigatorSyncView) {
		this.mFmtHomeNavigatorSyncView = fmtHomeNavigatorSyncView;
	}
	
	@Override
	public void checkSyncStatusArea() {
		// Network is checked first, so when offline the disconnected state wins even if a reminder
		// is pending.
		if( !mFmtHomeNavigatorSyncView.isNetworkEnabled() ) {
			mFmtHomeNavigatorSyncView.onSetStatusDisconnected();
		} else if( mFmtHomeNavigatorSyncView.isSyncEventRemind() ) {
			mFmtHomeNavigatorSyncView.onSetStatusEventRemind();
		} else {
			mFmtHomeNavigatorSyncView.onSetStatusNormal();
		}
	}
	
	@Override
	public void startSyncProgressArea() {
		mFmtHomeNavigatorSyncView.onSetStatusStart();
	}

	@Override
	public void stopSyncProgressArea() {
		// When sync stops, a pending reminder takes the place of the complete state. Network is
		// not rechecked here.
		if(mFmtHomeNavigatorSyncView.isSyncEventRemind()) {
			mFmtHomeNavigatorSyncView.onSetStatusEventRemind();
		} else {
			mFmtHomeNavigatorSyncView.onSetStatusComplete();
		}
	}	
}
