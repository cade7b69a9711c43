/*
 * Builds the premium upsell dialog, first handing off to a seasonal or one-time offer dialog when
 * remote config enables one, otherwise inflating a full-screen layout with trial, monthly and
 * lifetime plan cards. Card click listeners write a shared local selection index and keep exactly
 * one card highlighted. Billing lookups fill in prices asynchronously, and the buy button only
 * acts once the lifetime price callback has set a local flag. Every purchase path marks the
 * subscription enabled, broadcasts "billing_success" and dismisses on success, or shows a toast
 * and dismisses on failure.
 */
package word.alldocument.edit.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Paint
import android.graphics.Typeface
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.officedocument.word.docx.document.viewer.R
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.OfficeConfigAds
import java.text.DecimalFormat
import word.alldocument.edit.extension.digitsNonStrip
import word.alldocument.edit.extension.stripNonDigits
import word.alldocument.edit.utils.billing.BillingHelper
import word.office.ads.iap_sub.PurchaseAdLibrary

/**
 * The value of from becomes the suffix of the tag handed to whichever offer dialog this class
 * delegates to.
 */
class PurchaseAppDialog(val from: String) {

    /**
     * Offers are checked in a fixed order: super sale, Black Friday, Christmas, New Year, then
     * one-time. The first enabled offer wins, and only when none applies is the standard dialog
     * built.
     */
    fun createDialog(activity: Activity, callback: DialogActionCallback<Boolean>?): Dialog {
        if (OfficeConfigAds.getInstance().superSaleDto?.isEnable == true) {
            return EventSuperSaleDialog("super_sale_$from").createDialog(activity, callback)
        }

        if (OfficeConfigAds.getInstance().black6SaleDto?.isEnable == true) {
            return EventBlackFridayDialog("black_6_$from").createDialog(activity, callback)
        }

        if (OfficeConfigAds.getInstance().xmasSaleDto?.isEnable == true) {
            return EventXmasDialog("xmas_$from").createDialog(activity, callback)
        }

        if (OfficeConfigAds.getInstance().newYearSaleDto?.isEnable == true) {
            return EventNewYearDialog("new_year_$from").createDialog(activity, callback)
        }

        // A missing oneTimeDto or random counts as 1, so this branch is taken unless random is set
        // to zero or below. The caller's callback is not passed on in this case.
        if ((OfficeConfigAds.getInstance().oneTimeDto?.random ?: 1L) > 0L) {
            return EventOneTimeDialog("new_year_$from").createDialog(activity, null)
        }

        // Captured by the card listeners and read by the buy listener at tap time. The default of
        // 0 matches the trial card being highlighted below.
        var packageSelected = 0 // 0: trial, 1: monthly, 2: lifetime
        // Only the one_pay detail callback sets this. Until that callback runs, taps on the buy
        // button do nothing, whatever the state of the other two price lookups.
        var allowClick = false
        val dialog = Dialog(activity, R.style.DialogFullScreen)
        dialog.setContentView(LayoutInflater.from(activity).inflate(R.layout.dialog_premium, null))
        dialog.findViewById<LinearLayout>(R.id.ln_trial_day).isSelected = true

        // Each card listener selects itself and clears the other two, so the highlight and
        // packageSelected stay in step.
        dialog.findViewById<LinearLayout>(R.id.ln_trial_day).setOnClickListener {
            packageSelected = 0
            it.isSelected = true
            dialog.findViewById<LinearLayout>(R.id.ln_monthly).isSelected = false
            dialog.findViewById<LinearLayout>(R.id.ln_lifetime).isSelected = false
        }
        dialog.findViewById<LinearLayout>(R.id.ln_monthly).setOnClickListener {
            packageSelected = 1
            it.isSelected = true
            dialog.findViewById<LinearLayout>(R.id.ln_trial_day).isSelected = false
            dialog.findViewById<LinearLayout>(R.id.ln_lifetime).isSelected = false
        }
        dialog.findViewById<LinearLayout>(R.id.ln_lifetime).setOnClickListener {
            packageSelected = 2
            it.isSelected = true
            dialog.findViewById<LinearLayout>(R.id.ln_trial_day).isSelected = false
            dialog.findViewById<LinearLayout>(R.id.ln_monthly).isSelected = false
        }

        dialog.findViewById<ImageView>(R.id.iv_close_premium).setOnClickListener { dialog.dismiss() }

        // If anything in this block throws, the stack trace is printed and the dialog is still
        // returned, possibly without a buy listener attached.
        try {
            // A dayTrial of exactly 3 picks the 3-day product, while any other value, including
            // null, picks the 7-day one. The purchase branch uses the same rule, so the price
            // shown and the product bought match.
            BillingHelper.getInstance().getSubscribeSkuDetail(if (OfficeConfigAds.getInstance().dayTrial?.dayTrial == 3L) "free_trial_3_days_fixed" else "free_trial_7_days_fixed") {
                with(dialog) {
                    findViewById<TextView>(R.id.tv_price_day_sub)?.text = activity.getString(R.string.then_n_per_year, it?.priceText)
                    // When dayTrial is null, the string "7" is used instead.
                    findViewById<TextView>(R.id.tv_price_day_des)?.text = activity.getString(R.string.n_day_trial, OfficeConfigAds.getInstance().dayTrial?.dayTrial ?: "7")
                }
            }

            BillingHelper.getInstance().getSubscribeSkuDetail("sub_1_month") {
                with(dialog) {
                    findViewById<TextView>(R.id.tv_price_month).text = activity.getString(R.string.txt_holder_premium, it?.priceText?.digitsNonStrip(), it?.priceText?.stripNonDigits(), "")
                    // The struck-through reference price is twice the monthly price, formatted to
                    // at most one decimal. For example, 4.99 becomes 9.98, which rounds to "10". A
                    // null priceValue shows "0".
                    findViewById<TextView>(R.id.tv_price_month_sub)?.text = activity.getString(R.string.txt_holder_premium, it?.currency, DecimalFormat("#,###,###.#").format((it?.priceValue ?: 0.0) * 2f), " ")
                    findViewById<TextView>(R.id.tv_price_month_sub).setTypeface(findViewById<TextView>(R.id.tv_price_month_sub).typeface, Typeface.ITALIC)
                    // Strike-through is ORed into the existing paint flags, so flags that are
                    // already set are kept.
                    findViewById<TextView>(R.id.tv_price_month_sub).paintFlags = findViewById<TextView>(R.id.tv_price_month_sub).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                }
            }

            BillingHelper.getInstance().getPurchaseSkuDetail("one_pay") {
                with(dialog) {
                    findViewById<TextView>(R.id.tv_price_lifetime).text = activity.getString(R.string.txt_holder_premium, it?.priceText?.digitsNonStrip(), it?.priceText?.stripNonDigits(), "")
                    // The lifetime reference price is 1.2 times the real price. For example, 20.0
                    // gives about 24.0000001, which is shown as "24".
                    findViewById<TextView>(R.id.tv_price_lifetime_sub)?.text = activity.getString(R.string.txt_holder_premium, it?.currency, DecimalFormat("#,###,###.#").format((it?.priceValue ?: 0.0) * 1.2f), " ")
                    findViewById<TextView>(R.id.tv_price_lifetime_sub).setTypeface(findViewById<TextView>(R.id.tv_price_lifetime_sub).typeface, Typeface.ITALIC)
                    findViewById<TextView>(R.id.tv_price_lifetime_sub).paintFlags = findViewById<TextView>(R.id.tv_price_lifetime_sub).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    // Setting this flag here unlocks the buy button once the lifetime price has
                    // loaded.
                    allowClick = true
                }
            }
            dialog.findViewById<LinearLayout>(R.id.ln_premium_sub).setOnClickListener {
                if (allowClick) {
                    when (packageSelected) {
                        // Three callbacks are passed: the first only dismisses the dialog, the
                        // second runs the success steps, and the third shows a connection-error
                        // toast and then dismisses.
                        0 -> BillingHelper.getInstance().subscribe(
                            activity, if (OfficeConfigAds.getInstance().dayTrial?.dayTrial == 3L) "free_trial_3_days_fixed" else "free_trial_7_days_fixed",
                            { dialog.dismiss() },
                            {
                                PurchaseAdLibrary.setEnableSub(activity, true)
                                PurchaseAdLibrary.setEnableSub(activity, true)
                                // Other components can listen for the "billing_success" action to
                                // react to the new premium state.
                                activity.sendBroadcast(Intent("billing_success"))
                                dialog.dismiss()
                            }, {
                                Toast.makeText(
                                    activity,
                                    activity.getString(R.string.sth_wrong_check_internet),
                                    Toast.LENGTH_SHORT
                                ).show()
                                dialog.dismiss()
                            }

                        )

                        // This branch uses the same callback shape as the trial branch, but with
                        // the fixed monthly product.
                        1 -> BillingHelper.getInstance().subscribe(
                            activity, "sub_1_month",
                            { dialog.dismiss() },
                            {
                                PurchaseAdLibrary.setEnableSub(activity, true)
                                PurchaseAdLibrary.setEnableSub(activity, true)
                                activity.sendBroadcast(Intent("billing_success"))
                                dialog.dismiss()
                            }, {
                                Toast.makeText(
                                    activity,
                                    activity.getString(R.string.sth_wrong_check_internet),
                                    Toast.LENGTH_SHORT
                                )
                                    .show()
                                dialog.dismiss()
                            }
                        )

                        // The lifetime option goes through purchase rather than subscribe, because
                        // "one_pay" is looked up as a purchase product and not a subscription.
                        2 -> BillingHelper.getInstance().purchase(
                            activity, "one_pay",
                            { dialog.dismiss() },
                            {
                                PurchaseAdLibrary.setEnableSub(activity, true)
                                PurchaseAdLibrary.setEnableSub(activity, true)
                                activity.sendBroadcast(Intent("billing_success"))
                                dialog.dismiss()
                            }, {
                                Toast.makeText(
                                    activity,
                                    activity.getString(R.string.sth_wrong_check_internet),
                                    Toast.LENGTH_SHORT
                                )
                                    .show()
                                dialog.dismiss()
                            }
                        )
                    }

                }
            }
        } catch (e: Exception) {
            // Errors are only logged here, and the dialog is still returned to the caller.
            e.printStackTrace()
        }

        // The dialog is returned without being shown, so the caller must call show().
        return dialog
    }
}
