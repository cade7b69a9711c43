/*
 * Holds five views of a chat screen: the root container, the bottom frame, the send image button,
 * the text input and the message list. The Impl subclass maps them and passes them in. The
 * constructor stores each argument as given, and it passes 0 observed fields to ViewDataBinding.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Exposes the fragment container, the bottom frame, the chat list, its input and send button,
 * stored unchanged from the constructor arguments.
 */
public abstract class ChatDetailsFragmentBinding extends ViewDataBinding {
    public final ConstraintLayout chatFmContainer;
    public final FrameLayout fmChatBottomContainer;
    public final androidx.appcompat.widget.AppCompatImageView chatFmBtnSend;
    public final com.google.android.material.textfield.TextInputEditText chatFmEdt;
    public final androidx.recyclerview.widget.RecyclerView chatFmRcv;

    public ChatDetailsFragmentBinding(Object bindingComponent, View root, ConstraintLayout chatFmContainer, FrameLayout fmChatBottomContainer,
            androidx.appcompat.widget.AppCompatImageView chatFmBtnSend, com.google.android.material.textfield.TextInputEditText chatFmEdt,
            androidx.recyclerview.widget.RecyclerView chatFmRcv) {
        // The 0 here is the count of observed local fields, so onFieldChange has nothing to track.
        super(bindingComponent, root, 0);
        this.chatFmContainer = chatFmContainer;
        this.fmChatBottomContainer = fmChatBottomContainer;
        this.chatFmBtnSend = chatFmBtnSend;
        this.chatFmEdt = chatFmEdt;
        this.chatFmRcv = chatFmRcv;
    }
}
