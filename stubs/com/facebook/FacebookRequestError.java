// Stand-in for the Facebook SDK (com.facebook): the Graph API is Facebook's service and is not
// rebuilt; a request's error says why it got no answer.
package com.facebook;

public class FacebookRequestError {
    private final String mErrorMessage;

    public FacebookRequestError(String errorMessage) {
        mErrorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }
}
