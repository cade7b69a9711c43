package com.fendatec.wordoffice.business.scanner;

import com.fendatec.wordoffice.business.signature.SignatureFragment;

import okio.Okio;

public final class HistorySignatureScannerFragment extends SignatureFragment {

    @Override
    public void bindView() {

        // Logged before the parent binds, under the same name that trackingFragmentName returns.
        Okio.trackingScreenActive(getContext(), "HistorySignatureScannerFm", "start");

        super.bindView();
    }

    @Override
    public String trackingFragmentName() {
        return "HistorySignatureScannerFm";
    }
}
