/*
 * Crop screen that uses CropImageFragment for these images and names EditImageScannerFragment as
 * the next screen. The shared view model is reset before the parent's onCreate and again before
 * its onDestroy, so each crop session starts and ends with reset state.
 */
package com.fendatec.wordoffice.business.editimage;

import android.os.Bundle;

import java.util.ArrayList;

import com.fendatec.wordoffice.base.BaseFragment;
import com.fendatec.wordoffice.business.scanner.EditImageScannerFragment;

public final class CropPreEditImageScannerFragment extends CropImageFragment {
    /**
     * The crop screen for these images (argument "keyListImage", read by CropImageFragment).
     */
    public static CropPreEditImageScannerFragment newInstance(ArrayList<String> listImage) {
        CropPreEditImageScannerFragment fragment = new CropPreEditImageScannerFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("keyListImage", listImage);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public BaseFragment getNextFm() {
        return new EditImageScannerFragment();
    }

    public void onCreate(Bundle savedInstanceState){
        // Resetting first means the parent's setup sees the reset view-model state.
        getMViewModel().reset();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        getMViewModel().reset();
        super.onDestroy();
    }

    @Override
    public String trackingFragmentName() {
        return "CropPreEditImageScannerFragment";
    }
}
