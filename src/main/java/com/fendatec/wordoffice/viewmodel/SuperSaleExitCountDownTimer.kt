/*
 * Refreshes the dialog's countdown every second from the shared endTime, writing two-digit day,
 * hour, minute and second fields. The timer length is Long.MAX_VALUE, so it does not finish by
 * itself. The tick that finds no time left cancels dialog.countDownTimer and dismisses the dialog
 * if it is showing.
 */
package com.fendatec.wordoffice.viewmodel

import android.os.CountDownTimer
import com.fendatec.wordoffice.business.premium.sale.SalePremiumSuperSaleExitDialog
import com.fendatec.wordoffice.databinding.DialogSuperSaleExitPremiumBinding
import java.util.Calendar
import kotlin.jvm.internal.Ref

/**
 * Shows the days, hours, minutes and seconds left until [endTime] in the dialog
 * and closes the dialog once the time is up.
 */
class SuperSaleExitCountDownTimer(
    private val dialog: SalePremiumSuperSaleExitDialog,
    private val endTime: Ref.ObjectRef<Long>,
) : CountDownTimer(Long.MAX_VALUE, 1_000) {

    override fun onTick(millisUntilFinished: Long) {
        val binding = dialog.mBinding as DialogSuperSaleExitPremiumBinding?
        if (binding != null) {
            // The time left is recomputed from the wall clock on each tick, so a change to
            // endTime.element shows up on the next tick.
            var remaining = endTime.element - Calendar.getInstance().timeInMillis
            val dayMillis = 86_400_000L
            val days = remaining / dayMillis
            binding.textCountDay.text = String.format("%02d", days)
            // Example: 90,061,000 ms left gives 01 day, 01 hour, 01 minute and 01 second.
            remaining -= days * dayMillis
            val hourMillis = 3_600_000L
            val hours = remaining / hourMillis
            binding.textCountHour.text = String.format("%02d", hours)
            remaining -= hours * hourMillis
            val minuteMillis = 60_000L
            val minutes = remaining / minuteMillis
            binding.textCountMinute.text = String.format("%02d", minutes)
            remaining -= minutes * minuteMillis
            binding.textCountSecond.text = String.format("%02d", remaining / 1000)
            // This check uses only what is left after whole days, hours and minutes have been
            // removed.
            if (remaining <= 0f) {
                dialog.countDownTimer?.cancel()
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
            }
        }
    }

    override fun onFinish() {}
}
