/*
 * Reuses the signature screen unchanged. It only sends a screen-active tracking event before the
 * parent binds its views, and it reports its own tracking name.
 */
package com.fendatec.wordoffice.business.scanner;

import com.fendatec.wordoffice.business.signature.SignatureFragment;

import com.fendatec.wordoffice.tracking.CustomTracking;

public final class HistorySignatureScannerFragment extends SignatureFragment {

    @Override
    public void bindView() {

        // Sent before super.bindView so the start event comes before anything the parent does
        // while binding.
        CustomTracking.trackingScreenActive(getContext(), "HistorySignatureScannerFm", "start");

        super.bindView();
    }

    @Override
    public String trackingFragmentName() {
        return "HistorySignatureScannerFm";
    }
}
