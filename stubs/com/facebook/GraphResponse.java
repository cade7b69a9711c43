// Stand-in for the Facebook SDK's GraphResponse (com.facebook): sign-in with Facebook is not
// rebuilt, so the Graph API is not reached: a response holds the error that says so and no object.
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {
    private final JSONObject mJsonObject;
    private final FacebookRequestError mError;

    public GraphResponse(JSONObject jsonObject, FacebookRequestError error) {
        mJsonObject = jsonObject;
        mError = error;
    }

    public FacebookRequestError getError() {
        return mError;
    }

    public JSONObject getJSONObject() {
        return mJsonObject;
    }
}
