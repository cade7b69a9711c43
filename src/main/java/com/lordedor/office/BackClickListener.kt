package com.lordedor.office

import android.app.Dialog
import android.view.View
import kotlin.jvm.internal.Ref

/**
 * The password dialog's back button: closes it unless a protected copy is being written.
 */
class BackClickListener(private val isBackAllow: Ref.BooleanRef, private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (isBackAllow.element) {
            dialog.dismiss()
        }
    }
}
