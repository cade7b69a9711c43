// Stand-in for the Facebook SDK's sharing (com.facebook.share): Facebook is not rebuilt.
package com.facebook.share;

public interface Sharer {
    class Result {
        private final String mPostId;

        public Result(String postId) {
            mPostId = postId;
        }

        public String getPostId() {
            return mPostId;
        }
    }
}
