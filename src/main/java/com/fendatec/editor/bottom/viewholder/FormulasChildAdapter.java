/*
 * Holds the view holder for one row of a formula category's list and keeps the row's simple-text
 * binding, so its views can be set directly.
 */
package com.fendatec.editor.bottom.viewholder;

import androidx.recyclerview.widget.RecyclerView;

import com.fendatec.wordoffice.databinding.ItemEditSimpleTextBinding;

/**
 * The rows of a formula category.
 */
public final class FormulasChildAdapter {
    public static final class FormulasViewHolder extends RecyclerView.ViewHolder {
        public final ItemEditSimpleTextBinding mBinding;

        public FormulasViewHolder(ItemEditSimpleTextBinding itemView) {
            super(itemView.getRoot());
            this.mBinding = itemView;
        }
    }
}
