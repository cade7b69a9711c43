/*
 * Recycler view holder that keeps the ItemImageBinding whose root view it wraps, so the item's
 * views stay reachable through mBinding.
 */
package com.fendatec.wordoffice.business.gallery.viewholder;

import androidx.recyclerview.widget.RecyclerView;

import com.fendatec.wordoffice.databinding.ItemImageBinding;

public final class ImageAdapter$ImageViewHolder extends RecyclerView.ViewHolder {

    public final ItemImageBinding mBinding;

    public ImageAdapter$ImageViewHolder(ItemImageBinding mBinding) {
        super(mBinding.getRoot());
        this.mBinding = mBinding;
    }
}
