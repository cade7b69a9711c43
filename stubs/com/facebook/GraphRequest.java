// Stand-in for the Facebook SDK (com.facebook): the Graph API is Facebook's service and is not
// rebuilt, so a request is not sent: its response carries the error that the API was not reached.
package com.facebook;

import android.os.Bundle;

public class GraphRequest {
    private final String mGraphPath;

    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
        mGraphPath = graphPath;
    }

    public GraphResponse executeAndWait() {
        return new GraphResponse(null, new FacebookRequestError("The Graph API is not reached: /" + mGraphPath));
    }
}
