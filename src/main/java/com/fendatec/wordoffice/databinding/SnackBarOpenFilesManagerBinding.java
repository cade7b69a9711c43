/*
 * Holds the single TextView btnGo of one layout, set once through the constructor; zero observable
 * fields are registered with the superclass.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SnackBarOpenFilesManagerBinding extends ViewDataBinding {

    public SnackBarOpenFilesManagerBinding(Object _bindingComponent, View _root, android.widget.TextView btnGo) {
        super(_bindingComponent, _root, 0);
        this.btnGo = btnGo;
    }
    @NonNull
    public final android.widget.TextView btnGo;
}
