// Stand-in for the Facebook SDK (com.facebook): Facebook sign-in is not rebuilt, so no one's
// profile is signed in.
package com.facebook;

public class Profile {
    private String mName;

    public static Profile getCurrentProfile() {
        return null;
    }

    public String getName() {
        return mName;
    }
}
