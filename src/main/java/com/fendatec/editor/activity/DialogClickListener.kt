/*
 * Handles a dialog button click according to classId. With 0, value is treated as a no-argument
 * function, invoked if non-null, and then the dialog is dismissed. Any other id passes value, the
 * dialog and the button index to a static NativeAdPresenter handler.
 */
package com.fendatec.editor.activity

import android.content.DialogInterface
import com.vungle.ads.internal.presenter.NativeAdPresenter

class DialogClickListener(
    private val value: Any?,
    private val classId: Int
) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {

        when (classId) {
            0 -> {
                (value as Function0<*>?)?.invoke()
                di.dismiss()
            }
            else -> {
                NativeAdPresenter.`$r8$lambda$_iuo03hteK0rVgcyv6IU2bxfJgk`(
                    value as NativeAdPresenter?,
                    di,
                    i
                )
            }
        }
    }
}
