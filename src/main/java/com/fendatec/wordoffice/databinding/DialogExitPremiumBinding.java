/*
 * Base type for the premium exit dialog binding. It exposes the free-trial button frame, the
 * avatar, the close icon, a background view, and five text views for the button title, comment,
 * trial description, name and tag. The constructor copies each argument into its field and
 * registers zero observable fields. lnlBackground is typed as a plain View, so the layout may use
 * any view there.
 */
package com.fendatec.wordoffice.databinding;

public abstract class DialogExitPremiumBinding extends androidx.databinding.ViewDataBinding {

    public final android.widget.FrameLayout flBtnFreeTrial;

    public final com.google.android.material.imageview.ShapeableImageView imvAvatar;

    public final androidx.appcompat.widget.AppCompatImageView ivClose;

    public final android.view.View lnlBackground;

    public final android.widget.TextView tvBtnTitle;

    public final android.widget.TextView tvComment;

    public final android.widget.TextView tvFreeTrialDes;

    public final android.widget.TextView tvName;

    public final android.widget.TextView tvTag;

    /**
     * Argument order must match the implementation's call. Five parameters share the TextView
     * type, so a swap would still compile but bind the wrong view.
     */
    public DialogExitPremiumBinding(java.lang.Object _bindingComponent, android.view.View _root
        , android.widget.FrameLayout flBtnFreeTrial, com.google.android.material.imageview.ShapeableImageView imvAvatar
        , androidx.appcompat.widget.AppCompatImageView ivClose, android.view.View lnlBackground
        , android.widget.TextView tvBtnTitle, android.widget.TextView tvComment
        , android.widget.TextView tvFreeTrialDes, android.widget.TextView tvName
        , android.widget.TextView tvTag
    ) {
        super(_bindingComponent, _root, 0);
        this.flBtnFreeTrial = flBtnFreeTrial;
        this.imvAvatar = imvAvatar;
        this.ivClose = ivClose;
        this.lnlBackground = lnlBackground;
        this.tvBtnTitle = tvBtnTitle;
        this.tvComment = tvComment;
        this.tvFreeTrialDes = tvFreeTrialDes;
        this.tvName = tvName;
        this.tvTag = tvTag;
    }
}
