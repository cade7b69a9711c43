package com.fenvidor.android.common.helper;

/**
 * An activity that hands its document to S Beam.
 */
public interface SbeamCallback {
    void setSBeamUris();
}
