/*
 * Base type for the go-to-page dialog binding, holding the cancel and OK buttons, the page number
 * input and the title text. The constructor stores each view in its field and registers zero
 * observable fields with the base class.
 */
package com.fendatec.wordoffice.databinding;

public abstract class DialogGoToPageBinding extends androidx.databinding.ViewDataBinding {

    public final android.widget.TextView btnCancel;

    public final android.widget.TextView btnOk;

    public final android.widget.EditText edtPage;

    public final android.widget.TextView textTitle;

    public DialogGoToPageBinding(java.lang.Object _bindingComponent, android.view.View _root
        , android.widget.TextView btnCancel, android.widget.TextView btnOk
        , android.widget.EditText edtPage, android.widget.TextView textTitle
    ) {
        super(_bindingComponent, _root, 0);
        this.btnCancel = btnCancel;
        this.btnOk = btnOk;
        this.edtPage = edtPage;
        this.textTitle = textTitle;
    }
}
