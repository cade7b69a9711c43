/*
 * Exposes the single RecyclerView rvOcrLanguage of a language dialog, set by the constructor and
 * tracked with no observable fields.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DialogLanguageOcrBinding extends ViewDataBinding {
    @SuppressWarnings("unused")
    @NonNull
    public final RecyclerView rvOcrLanguage;

    public DialogLanguageOcrBinding(Object _bindingComponent, View _root
        , RecyclerView rvOcrLanguage
    ) {
        super(_bindingComponent, _root, 0);
        this.rvOcrLanguage = rvOcrLanguage;
    }

}
