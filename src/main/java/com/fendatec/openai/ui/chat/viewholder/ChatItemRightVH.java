/*
 * View holder that adds nothing to BaseViewHolder and only passes the given data binding up.
 */
package com.fendatec.openai.ui.chat.viewholder;

import androidx.databinding.ViewDataBinding;

import com.fendatec.openai.base.BaseViewHolder;

public final class ChatItemRightVH extends BaseViewHolder {
    public ChatItemRightVH(ViewDataBinding itemView) {
        super(itemView);
    }
}
