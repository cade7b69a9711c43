package com.fendatec.editor.activity

import android.content.DialogInterface
import com.vungle.ads.internal.presenter.NativeAdPresenter

/**
 * Dialog click listener; [kind] 0 runs an optional callback and dismisses the dialog,
 * any other kind forwards to [NativeAdPresenter].
 */
class DocEditorFragmentLambda2(
    private val target: Any?,
    private val kind: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            // Target is read as an optional no-argument callback; a null target only dismisses the
            // dialog.
            0 -> {
                @Suppress("UNCHECKED_CAST")
                (target as (() -> Unit)?)?.invoke()
                dialog.dismiss()
            }
            else -> NativeAdPresenter.`$r8$lambda$_iuo03hteK0rVgcyv6IU2bxfJgk`(
                target as NativeAdPresenter,
                dialog,
                which
            )
        }
    }
}
