/*
 * Base type for the feedback dialog binding, with six option fields rb1 to rb6 declared as View or
 * Object. The first constructor stores all six and forwards the caller's observable-field count.
 * The second stores rb1, rb4, rb5 and rb6 from more specific widget and binding types, registers
 * one observable field and leaves rb2 and rb3 null.
 */
package com.fendatec.wordoffice.databinding;

public abstract class DialogFeedbackBinding extends androidx.databinding.ViewDataBinding {

    public final android.view.View rb1;

    public android.view.View rb2;

    public android.view.View rb3;

    public final java.lang.Object rb4;

    public final java.lang.Object rb5;

    public final java.lang.Object rb6;

    public DialogFeedbackBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.view.View rb1, android.view.View rb2
        , android.view.View rb3
        , java.lang.Object rb4
    , java.lang.Object rb5, java.lang.Object rb6) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rb1 = rb1;
        this.rb2 = rb2;
        this.rb3 = rb3;
        this.rb4 = rb4;
        this.rb5 = rb5;
        this.rb6 = rb6;
    }

    /**
     * Because rb2 and rb3 are not final, this constructor may leave them unassigned, while the
     * four final fields must be set here.
     */
    public DialogFeedbackBinding(java.lang.Object _bindingComponent, android.view.View _root
        , android.widget.HorizontalScrollView rb1
        , com.fendatec.wordoffice.databinding.LayoutToolbarBinding rb4
        , android.widget.ProgressBar rb5, androidx.recyclerview.widget.RecyclerView rb6
    ) {
        super(_bindingComponent, _root, 1);
        this.rb1 = rb1;
        this.rb4 = rb4;
        this.rb5 = rb5;
        this.rb6 = rb6;
    }
}
