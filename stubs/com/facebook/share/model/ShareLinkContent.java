// Stand-in for the Facebook SDK's shared link (com.facebook.share.model): what a post would hold.
package com.facebook.share.model;

import android.net.Uri;

/**
 * Copies a link post's title, description, link and image from the builder into final fields when
 * built.
 */
public class ShareLinkContent {
    public final String contentTitle;
    public final String contentDescription;
    public final Uri contentUrl;
    public final Uri imageUrl;

    private ShareLinkContent(Builder builder) {
        contentTitle = builder.mContentTitle;
        contentDescription = builder.mContentDescription;
        contentUrl = builder.mContentUrl;
        imageUrl = builder.mImageUrl;
    }

    public static class Builder {
        private String mContentTitle;
        private String mContentDescription;
        private Uri mContentUrl;
        private Uri mImageUrl;

        public Builder setContentTitle(String title) {
            mContentTitle = title;
            return this;
        }

        public Builder setContentDescription(String description) {
            mContentDescription = description;
            return this;
        }

        public Builder setContentUrl(Uri url) {
            mContentUrl = url;
            return this;
        }

        public Builder setImageUrl(Uri url) {
            mImageUrl = url;
            return this;
        }

        public ShareLinkContent build() {
            return new ShareLinkContent(this);
        }
    }
}
