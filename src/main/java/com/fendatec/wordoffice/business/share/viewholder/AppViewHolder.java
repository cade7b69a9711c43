/*
 * Holds one share-app row, keeping the generated binding so an adapter can reach the row's child
 * views directly.
 */
package com.fendatec.wordoffice.business.share.viewholder;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fendatec.wordoffice.databinding.ItemShareAppBinding;

public final class AppViewHolder extends RecyclerView.ViewHolder {

    public final ItemShareAppBinding mBinding;

    public AppViewHolder(@NonNull ItemShareAppBinding binding) {
        // The binding's root view becomes the item view that RecyclerView recycles between
        // positions.
        super(binding.getRoot());
        mBinding = binding;
    }
}
