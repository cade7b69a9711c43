package com.fendatec.wordoffice.business.dialog

import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.core.net.toUri

/**
 * The update notice's buttons: 0 opens the app's store listing, 1 closes the notice, any other
 * value cancels it (a cancel that DeleteDialog reports for a forced update).
 */
class UpdateDialogClickListener(private val dialog: DeleteDialog, private val classId: Int) : () -> Unit {
    override fun invoke() {
        when (classId) {
            0 -> try {
                dialog.context.startActivity(Intent(Intent.ACTION_VIEW, "market://details?id=${dialog.context.packageName}".toUri()))
            } catch (e: ActivityNotFoundException) {
                // No store app to open the listing
            }
            1 -> dialog.dismiss()
            else -> dialog.cancel()
        }
    }
}
