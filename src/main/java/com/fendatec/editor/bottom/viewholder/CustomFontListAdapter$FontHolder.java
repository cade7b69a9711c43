package com.fendatec.editor.bottom.viewholder;

import androidx.recyclerview.widget.RecyclerView;

import com.fendatec.wordoffice.databinding.ItemEditFontBinding;

/**
 * Holds the item binding so binding code can reach the row's views directly; the binding's root is
 * the item view.
 */
public final class CustomFontListAdapter$FontHolder extends RecyclerView.ViewHolder {
    public final ItemEditFontBinding mBinding;

    public CustomFontListAdapter$FontHolder(ItemEditFontBinding mBinding) {
        super(mBinding.mRoot);
        this.mBinding = mBinding;
    }
}
