/*
 * Response of an image call: a creation time and a list of Image entries. Both are reference
 * types, so either getter returns null when the field was never set.
 */
package com.dortalor.sdk.android.chatapilib.dto.image;

import java.util.List;

public final class ImageResult {
    private Long createdAt;
    private List<Image> data;

    public final Long getCreatedAt() {
        return this.createdAt;
    }

    public final List<Image> getData() {
        return this.data;
    }

    public final void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }

    public final void setData(List<Image> data) {
        this.data = data;
    }
}
