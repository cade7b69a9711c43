package com.fendatec.wordoffice.business.editimage;

import android.os.Bundle;

import com.fendatec.wordoffice.base.BaseFragment;
import com.fendatec.wordoffice.business.scanner.EditImageScannerFragment;

public final class CropPreEditImageScannerFragment extends CropImageFragment {
    @Override
    public BaseFragment getNextFm() {
        return new EditImageScannerFragment();
    }

    public void onCreate(Bundle savedInstanceState){
        // Reset before super.onCreate so the base setup starts from cleared state.
        getMViewModel().reset();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Reset again so no crop state outlives this screen.
        getMViewModel().reset();
        super.onDestroy();
    }

    @Override
    public String trackingFragmentName() {
        return "CropPreEditImageScannerFragment";
    }
}
