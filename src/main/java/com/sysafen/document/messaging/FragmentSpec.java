/*
 * Holds one entry of the messaging scene stack: an integer status, an optional argument Bundle and
 * fragment tag, and a result code and result Bundle written back later. The three constructors
 * chain, each adding one field; fields left out stay null.
 */
package com.sysafen.document.messaging;

import android.os.Bundle;

public class FragmentSpec {
    private int mStatus;
    private Bundle mArgument;
    private String mFragmentTag;
    /**
     * Starts at -2, the value read back until setResultCode or MessageStatus.setResult writes one.
     */
    private int mResultCode = -2;
    private Bundle mResultData;

    public FragmentSpec(int status) {
        mStatus = status;
    }

    public FragmentSpec(int status, Bundle bundle) {
        this(status);
        mArgument = bundle;
    }

    public FragmentSpec(int status, Bundle bundle, String fragmentTag) {
        this(status, bundle);
        mFragmentTag = fragmentTag;
    }

    public void setStatus(int status) {
        mStatus = status;
    }

    public void setArgument(Bundle bundle) {
        mArgument = bundle;
    }

    public int getStatus() {
        return mStatus;
    }

    public Bundle getArgument() {
        return mArgument;
    }

    public void setFragmentTag(String fragmentTag) {
        mFragmentTag = fragmentTag;
    }

    public String getFragmentTag() {
        return mFragmentTag;
    }

    public void setResultCode(int resultCode) {
        mResultCode = resultCode;
    }

    public int getResultCode() {
        return mResultCode;
    }

    public void setResultData(Bundle data) {
        mResultData = data;
    }

    public Bundle getResultData() {
        return mResultData;
    }
}
