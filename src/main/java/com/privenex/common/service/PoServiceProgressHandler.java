package com.privenex.common.service;

/**
 * How the document service reports the end of its work (an upload, a sync) to the screen.
 */
public class PoServiceProgressHandler {

    public interface OnServiceResultListener {
        void onServiceResult(int result, Object... results);

        /** The team's policy for the document: whether it may leave the app as a file and be shared. */
        void OnTeamPropertiesResult(boolean externalFilePermission, boolean externalSharePermission, int action);
    }
}
