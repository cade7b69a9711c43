package com.fendatec.wordoffice.business.premium

import android.content.Context

import androidx.databinding.ViewDataBinding

import com.fendatec.wordoffice.base.BaseDialog

abstract class BasePremiumDialog(context: Context, themeResId: Int, type: Int) :
    BaseDialog<ViewDataBinding>(context, themeResId, type) {

    /**
     * Nullable, so callers must check it before invoking; it takes the product id and its type
     * and returns Unit.
     */
    @JvmField
    var onFreeTrialClick: ((String, String?) -> Unit)? = null

    /** Whether a finished purchase may close this dialog: it may while it shows. */
    fun canDismissDialog(): Boolean = isShowing
}
