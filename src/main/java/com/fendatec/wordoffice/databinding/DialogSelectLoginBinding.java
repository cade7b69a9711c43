/*
 * Holds three LinearLayout views of a login dialog, an info row and two login rows, as final
 * fields, each set once by the constructor.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class DialogSelectLoginBinding extends ViewDataBinding {

    public final LinearLayout lnInfoLogin;

    public final LinearLayout tvGgDriveLogin;

    public final LinearLayout tvOnedriveLogin;

    public DialogSelectLoginBinding(Object bindingComponent, View root, LinearLayout lnInfoLogin, LinearLayout tvGgDriveLogin, LinearLayout tvOnedriveLogin) {
        // Zero observable fields are tracked.
        super(bindingComponent, root, 0);
        this.lnInfoLogin = lnInfoLogin;
        this.tvGgDriveLogin = tvGgDriveLogin;
        this.tvOnedriveLogin = tvOnedriveLogin;
    }
}
