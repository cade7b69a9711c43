/*
 * Holds the views of an intro dialog: a FrameLayout, two ImageViews, a LinearLayout and three
 * TextViews. A subclass maps them and passes them in. The constructor stores each one and gives
 * ViewDataBinding 0 observed fields.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogCloudIntroBinding extends ViewDataBinding {
    public final FrameLayout frIntroToLogin;
    public final ImageView ivIntroBtnImg;
    public final ImageView ivIntroMain;
    public final LinearLayout lnIntroClose;
    public final TextView tvIntroBtnText;
    public final TextView tvIntroContent;
    public final TextView tvIntroTitle;

    /**
     * Views arrive in the same order as the fields, after the binding component and root.
     */
    public DialogCloudIntroBinding(Object bindingComponent, View root, FrameLayout frIntroToLogin, ImageView ivIntroBtnImg, ImageView ivIntroMain, LinearLayout lnIntroClose, TextView tvIntroBtnText, TextView tvIntroContent, TextView tvIntroTitle) {
        super(bindingComponent, root, 0);
        this.frIntroToLogin = frIntroToLogin;
        this.ivIntroBtnImg = ivIntroBtnImg;
        this.ivIntroMain = ivIntroMain;
        this.lnIntroClose = lnIntroClose;
        this.tvIntroBtnText = tvIntroBtnText;
        this.tvIntroContent = tvIntroContent;
        this.tvIntroTitle = tvIntroTitle;
    }
}
