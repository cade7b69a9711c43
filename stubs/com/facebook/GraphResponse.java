// Stand-in for the Facebook SDK's GraphResponse (com.facebook): sign-in with Facebook is not
// rebuilt, so no Graph API request is made and no response comes; the class only stands as the
// type that the app's callback names.
package com.facebook;

public class GraphResponse {
}
