package com.privenex.link.billing;

/**
 * Stand-in for the billing library's result: a response code (0 is success) and a hint.
 */
public class BillingResult {
    private final int mResponse;
    private final String mMessage;

    public BillingResult(int response, String message) {
        mResponse = response;
        mMessage = message;
    }

    public int getResponse() { return mResponse; }

    public String getMessage() { return mMessage; }

    public boolean isSuccess() { return mResponse == 0; }

    @Override
    public String toString() { return "BillingResult{" + mResponse + ", " + mMessage + "}"; }
}
