package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Exposes only the fragment container and the bottom frame, both stored unchanged from the
 * constructor arguments.
 */
public abstract class ChatDetailsFragmentBinding extends ViewDataBinding {
    public final ConstraintLayout chatFmContainer;
    public final FrameLayout fmChatBottomContainer;

    public ChatDetailsFragmentBinding(Object bindingComponent, View root, ConstraintLayout chatFmContainer, FrameLayout fmChatBottomContainer) {
        super(bindingComponent, root, 0);
        this.chatFmContainer = chatFmContainer;
        this.fmChatBottomContainer = fmChatBottomContainer;
    }
}
