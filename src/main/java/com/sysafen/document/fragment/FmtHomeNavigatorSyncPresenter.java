/*
 * Contract for the sync row: the presenter handles check, start and stop requests and reports back
 * through the view's queries and status setters.
 */
package com.sysafen.document.fragment;

public interface FmtHomeNavigatorSyncPresenter {

    interface FmtHomeNavigatorSyncView {

        boolean isNetworkEnabled();
        boolean isSyncEventRemind();

        void onSetStatusStart();
        void onSetStatusDisconnected();
        void onSetStatusEventRemind();
        void onSetStatusNormal();
        void onSetStatusComplete();
    }

    void checkSyncStatusArea();
    void startSyncProgressArea();
    void stopSyncProgressArea();
}
