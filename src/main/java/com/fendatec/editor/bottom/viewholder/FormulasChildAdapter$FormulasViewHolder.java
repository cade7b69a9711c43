package com.fendatec.editor.bottom.viewholder;

import androidx.recyclerview.widget.RecyclerView;

import com.fendatec.wordoffice.databinding.ItemEditSimpleTextBinding;

/**
 * Keeps the binding for reuse across binds; its root view becomes the holder's item view.
 */
public final class FormulasChildAdapter$FormulasViewHolder extends RecyclerView.ViewHolder {
    public final ItemEditSimpleTextBinding mBinding;

    public FormulasChildAdapter$FormulasViewHolder(ItemEditSimpleTextBinding itemView) {
        super(itemView.mRoot);
        this.mBinding = itemView;
    }
}
