// Stand-in for MSAL, the Microsoft sign-in library (see ../PublicClientApplication.java): its error.
package com.microsoft.identity.client.exception;

public class MsalException extends Exception {
    private final String mErrorCode;

    public MsalException(String errorCode, String message) {
        super(message);
        mErrorCode = errorCode;
    }

    public String getErrorCode() {
        return mErrorCode;
    }
}
