package com.fendatec.wordoffice.business.premium;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendatec.wordoffice.base.BaseDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public abstract class BasePremiumDialog extends BaseDialog {

    /**
     * Nullable, so callers must check it before invoking; it takes the product id and its type
     * and returns Unit.
     */
    @Nullable
    public Function2<? super String, ? super String, Unit> onFreeTrialClick;

    public BasePremiumDialog(@NonNull Context context, int themeResId, int type) {
        super(context, themeResId, type);
    }

    /** Whether a finished purchase may close this dialog: it may while it shows. */
    public boolean canDismissDialog() {
        return isShowing();
    }
}
