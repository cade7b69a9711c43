package com.privenex.common.kinesis.data;

/** Makes the usage log's records. */
public class PoKinesisLogGenerator {

    /** A click event's record, to which the caller adds its fields. */
    public PoKinesisLogData getClickLogParm() {
        PoKinesisLogData logData = new PoKinesisLogData();
        logData.setTrackingType("e");
        return logData;
    }
}
