/*
 * Holds the view holder for one font row and keeps its data binding, so the list can reach the
 * row's views without looking them up.
 */
package com.fendatec.editor.bottom.viewholder;

import androidx.recyclerview.widget.RecyclerView;

import com.fendatec.wordoffice.databinding.ItemEditFontBinding;

/**
 * The font list's rows.
 */
public final class CustomFontListAdapter {
    public static final class FontHolder extends RecyclerView.ViewHolder {
        public final ItemEditFontBinding mBinding;

        public FontHolder(ItemEditFontBinding mBinding) {
            super(mBinding.getRoot());
            this.mBinding = mBinding;
        }
    }
}
