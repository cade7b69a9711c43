package com.privenex.common.kinesis;

import com.privenex.common.kinesis.adapter.PoKinesisAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the usage log records of the process until they are sent. The log stream service is not
 * rebuilt: the records stay here, and the requests for its configuration, the server time and an
 * identity go nowhere.
 */
public class PoKinesisManager {
    private static final PoKinesisManager sInstance = new PoKinesisManager();

    private PoKinesisAdapter mAdapter;
    private boolean mLoginMode;
    private final List<String> mPending = new ArrayList<>();

    public static PoKinesisManager getInstance() { return sInstance; }

    public void setKinesisAdapter(PoKinesisAdapter adapter) { mAdapter = adapter; }

    /** Switches between the signed-in and the anonymous stream. */
    public void changeMode(boolean loginMode) { mLoginMode = loginMode; }

    public synchronized void recordKinesisLog(String json) { mPending.add(json); }

    public void requestGetKinesisConfig() {}
    public void requestGetServerTime() {}
    public void requestGetCogniotoId() {}
}
