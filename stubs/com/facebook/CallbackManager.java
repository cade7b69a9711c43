// Stand-in for the Facebook SDK (com.facebook): Facebook sign-in is not rebuilt. A callback manager
// hands the results of Facebook's own screens on to its callbacks; none of those screens is here,
// so no result of theirs comes back.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
