/*
 * Binds a file option dialog that reuses a document list item as a nested binding, next to an
 * option content container and a parent view.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class DialogFileOptionEditBinding extends ViewDataBinding {

    public final LinearLayout contentOption;
    public final ItemDocumentListBinding itemDocumentList;
    public final View parentOption;

    public DialogFileOptionEditBinding(DataBindingComponent component, View root
            , LinearLayout contentOption, ItemDocumentListBinding itemDocumentList, View parentOption) {
        // One local field is passed, like the other layout here that nests a binding.
        super(component, root, 1);
        this.contentOption = contentOption;
        this.itemDocumentList = itemDocumentList;
        this.parentOption = parentOption;
    }

}
