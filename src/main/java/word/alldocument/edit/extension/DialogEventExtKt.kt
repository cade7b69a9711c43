/*
 * Builds and shows the app's purchase dialogs: a default premium plan chooser, a trial offer, a
 * one-time offer and its full-screen variant, and four sale screens. Each show function inflates a
 * layout into a Dialog, usually kept in a top-level variable. It wires click listeners, most of
 * which start a BillingHelper purchase, and asks BillingHelper for SKU details whose callbacks
 * fill the price labels. OfficeConfigAds supplies the flags that pick which sale screen
 * showInAppDialog opens, the configured trial length, and the full-screen ad that openInBuiltInAds
 * shows before many actions. Every purchase call is guarded to run only on API 24 or later, and
 * eventAnalytics logs opens, closes and successful purchases.
 */
package word.alldocument.edit.extension

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import com.officedocument.word.docx.document.viewer.R
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.OfficeConfigAds
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.CommonAdsAction
import com.google.firebase.analytics.FirebaseAnalytics

import java.text.DecimalFormat


import word.alldocument.edit.utils.billing.BillingHelper
import word.office.ads.iap_sub.PurchaseAdLibrary

/**
 * Holds the premium chooser built by the latest showInAppDialog call that reached the default
 * path; each such call stores a new Dialog here and nothing in this file sets it back to null.
 */
var inAppDialog: Dialog? = null
/**
 * Picks one offer screen in a fixed order: super sale, then black6, then xmas, then new year, each
 * only when its OfficeConfigAds DTO reports isEnable true. If none is enabled, it falls back to
 * the premium chooser. The chosen sale screen gets from with a prefix, so from "home" with super
 * sale enabled is passed on as "super_sale_home".
 */
fun Activity.showInAppDialog(from: String, onDismissListener: (() -> Unit)?) {
    val activity = this
    // A destroyed or finishing activity gets nothing, not even a sale screen, because the sale
    // branches come after this check.
    if (activity.isDestroyed || activity.isFinishing) return
    val superSaleDto = OfficeConfigAds.getInstance().superSaleDto
    if (superSaleDto?.isEnable == true) {
        activity.showSuperSaleDialog("super_sale_$from", onDismissListener)
        return;
    }
    val black6SaleDto = OfficeConfigAds.getInstance().black6SaleDto
    if (black6SaleDto?.isEnable == true) {
        activity.showBlackFridayDialog("black_6_$from", onDismissListener)
        return;
    }
    val xmasSaleDto = OfficeConfigAds.getInstance().xmasSaleDto
    if (xmasSaleDto?.isEnable == true) {
        activity.showXmasDialog("xmas_$from", onDismissListener)
        return
    }
    val newYearSaleDto = OfficeConfigAds.getInstance().newYearSaleDto
    if (newYearSaleDto?.isEnable == true) {
        activity.showNewYearDialog("new_year_$from", onDismissListener)
        return
    }
    // itemSelected is the plan index that the row listeners write and the buy button reads (0
    // trial, 1 monthly, 2 lifetime). atomicNext stays false until the one_pay details callback
    // runs, and the buy button refuses to start any purchase before then.
    var itemSelected = 0
    var atomicNext = false
    inAppDialog = Dialog(activity, R.style.DialogFullScreen)
    var view = LayoutInflater.from(activity).inflate(R.layout.dialog_premium, null)
    inAppDialog?.apply {
        setContentView(view)
        // The trial row starts selected so the visible state matches itemSelected's initial value
        // of 0.
        findViewById<LinearLayout>(R.id.ln_trial_day)?.isSelected = true
        findViewById<LinearLayout>(R.id.ln_trial_day).setOnClickListener {
            itemSelected = 0
            // Each row listener sets the index first and then lets handlerItemSale update all
            // three rows and their markers, so only the tapped row looks selected.
            itemSelected.handlerItemSale(findViewById(R.id.ln_trial_day), findViewById(R.id.ln_monthly), findViewById(R.id.ln_lifetime), findViewById(R.id.view_item_1), findViewById(R.id.view_item_2), findViewById(R.id.view_item_3))
        }
        findViewById<LinearLayout>(R.id.ln_monthly).setOnClickListener {
            itemSelected = 1
            itemSelected.handlerItemSale(findViewById(R.id.ln_trial_day), findViewById(R.id.ln_monthly), findViewById(R.id.ln_lifetime), findViewById(R.id.view_item_1), findViewById(R.id.view_item_2), findViewById(R.id.view_item_3))
        }
        findViewById<LinearLayout>(R.id.ln_lifetime).setOnClickListener {
            itemSelected = 2
            itemSelected.handlerItemSale(findViewById(R.id.ln_trial_day), findViewById(R.id.ln_monthly), findViewById(R.id.ln_lifetime), findViewById(R.id.view_item_1), findViewById(R.id.view_item_2), findViewById(R.id.view_item_3))
        }
        // Close only dismisses the dialog; it shows no ad and logs no event.
        findViewById<ImageView>(R.id.iv_close_premium).setOnClickListener {
            dismiss()
        }
        // Any exception thrown while requesting prices or wiring the buy button is printed and
        // swallowed. show() below still runs, so the dialog can appear with the layout's default
        // texts.
        try {
            // The trial price is read from the 3-day SKU only when dayTrial is exactly 3. Any
            // other value, or no value, reads the 7-day SKU. A null detail passes a null priceText
            // into the format.
            BillingHelper.getInstance().getSubscribeSkuDetail(if (OfficeConfigAds.getInstance().dayTrial?.dayTrial == 3L) "free_trial_3_days_fixed" else "free_trial_7_days_fixed") {
                findViewById<TextView>(R.id.tv_price_day_sub)?.text = activity.getString(R.string.then_n_per_year, it?.priceText)

                // When no dayTrial is configured the fallback is the string "7", so this format
                // argument is either a Long or a String.
                findViewById<TextView>(R.id.tv_price_day_des)?.text = activity.getString(R.string.n_day_trial, OfficeConfigAds.getInstance().dayTrial?.dayTrial ?: "7")
            }
            BillingHelper.getInstance().getSubscribeSkuDetail("sub_1_month") {
                // The monthly label is built from priceText passed through digitsNonStrip and
                // stripNonDigits as the first two format arguments, with an empty third argument.
                findViewById<TextView>(R.id.tv_price_month).text = activity.getString(R.string.txt_holder_premium, it?.priceText?.let { price -> price.digitsNonStrip() }, it?.priceText?.let { price -> price.stripNonDigits() }, "")
                // The second label multiplies priceValue by 2 and formats it with grouping and at
                // most one decimal. For example, priceValue 1234.5 gives "2,469", and a null
                // detail gives "0". The label is then italicised and struck through, with the flag
                // OR-ed in so its existing paint flags are kept.
                findViewById<TextView>(R.id.tv_price_month_sub)?.text = activity.getString(R.string.txt_holder_premium, it?.currency, DecimalFormat("#,###,###.#").format((it?.priceValue ?: 0.0) * 2f), " ")
                findViewById<TextView>(R.id.tv_price_month_sub).setTypeface(findViewById<TextView>(R.id.tv_price_month_sub).typeface, Typeface.ITALIC)
                findViewById<TextView>(R.id.tv_price_month_sub).paintFlags =
                    findViewById<TextView>(R.id.tv_price_month_sub).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }
            BillingHelper.getInstance().getPurchaseSkuDetail("one_pay") {
                findViewById<TextView>(R.id.tv_price_lifetime).text = activity.getString(R.string.txt_holder_premium, it?.priceText?.let { price -> price.digitsNonStrip() }, it?.priceText?.let { price -> price.stripNonDigits() }, "")
                // Same pattern with a factor of 1.2f. Because the float 1.2f is widened to a
                // double, priceValue 10.0 gives 12.000000476…, which the format rounds to "12".
                findViewById<TextView>(R.id.tv_price_lifetime_sub)?.text = activity.getString(R.string.txt_holder_premium, it?.currency, DecimalFormat("#,###,###.#").format((it?.priceValue ?: 0.0) * 1.2f), " ")
                findViewById<TextView>(R.id.tv_price_lifetime_sub).setTypeface(findViewById<TextView>(R.id.tv_price_lifetime_sub).typeface, Typeface.ITALIC)
                findViewById<TextView>(R.id.tv_price_lifetime_sub).paintFlags =
                    findViewById<TextView>(R.id.tv_price_lifetime_sub).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                // Only this callback sets atomicNext, so all three plans stay blocked until the
                // one_pay details have been delivered, whichever plan is selected.
                atomicNext = true
            }
            // The buy button dispatches on itemSelected; an index outside 0 to 2 matches no branch
            // and does nothing.
            findViewById<LinearLayout>(R.id.ln_premium_sub).setOnClickListener {
                if (atomicNext) {
                    when (itemSelected) {
                        0 -> {
                            // The purchase is started only on API 24 (N) or later; on older
                            // devices the tap has no effect.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                // The trial SKU name is rebuilt from dayTrial: 3 gives
                                // "free_trial_3_days_fixed", and no value gives the 7-day name. On
                                // success the callback dismisses this dialog.
                                BillingHelper.getInstance().purchase(activity, "free_trial_${OfficeConfigAds.getInstance().dayTrial?.dayTrial ?: 7}_days_fixed", function = {
                                    dismiss()
                                })
                            }
                        }

                        1 -> {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                BillingHelper.getInstance().purchase(activity, "sub_1_month", function = {
                                    dismiss()
                                })
                            }
                        }

                        2 -> {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                BillingHelper.getInstance().purchase(activity, "one_pay", function = {
                                    dismiss()
                                })
                            }
                        }
                    }
                } else {
                    // Until the one_pay details arrive, a tap only shows a short toast from a
                    // string resource.
                    activity.toast(R.string.txt_switch_usb_wait)
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        // show() is called on the dialog inside apply, after the try block, whether or not that
        // block failed.
        show()
    }
}

/**
 * Holds the trial offer dialog; each showOpenTrialDialog call builds a new one and stores it here.
 */
var trialDialog: Dialog? = null
/**
 * Builds the trial offer with the DialogStyle theme. The label shows the configured day count, and
 * tapping it starts the matching trial purchase.
 */
fun Activity.showOpenTrialDialog() {
    val activity = this
    trialDialog = Dialog(
        activity, R.style.DialogStyle
    )
    val view = LayoutInflater.from(activity).inflate(R.layout.dialog_edit_sub, null)
    trialDialog?.setContentView(view)
    trialDialog?.findViewById<ImageView>(R.id.iv_open_sub_close)?.setOnClickListener {
        // The close icon goes through openInBuiltInAds with an empty action, so only the
        // full-screen ad flow runs.
        activity.openInBuiltInAds { }
    }
    // dayTrial ?: 7L is converted to a string, so an unset trial length reads as "7" in the label.
    trialDialog?.findViewById<TextView>(R.id.tv_open_sub_trial)?.text = activity.getString(R.string._3_days_free_trial, (OfficeConfigAds.getInstance().dayTrial?.dayTrial ?: 7L).toString())
    trialDialog?.findViewById<TextView>(R.id.tv_open_sub_trial)?.setOnClickListener {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Uses the same SKU naming as the premium chooser, so dayTrial 7 buys
            // "free_trial_7_days_fixed". The success callback dismisses through the global
            // reference, which is this dialog unless a later call has stored a newer one.
            BillingHelper.getInstance().purchase(activity, "free_trial_${OfficeConfigAds.getInstance().dayTrial?.dayTrial ?: 7}_days_fixed", function = {
                trialDialog?.dismiss()
            })
        }
    }
    trialDialog?.setOnShowListener {
        // The flag only ever moves to true here; the if merely avoids rewriting it on later shows.
        if (!isTrialJustShow) {
            isTrialJustShow = true
        }
    }
    trialDialog?.show()
}

/**
 * Holds the one-time offer dialog. Unlike the other dialogs here, the Dialog object is reused
 * across calls once it has been created.
 */
var oneTimeDialog: Dialog? = null
fun Activity.showOneTimeDialog(event: String?) {
    val activity = this
    // The Dialog is created only on the first call. Later calls keep its window and theme but
    // replace its content below.
    if (oneTimeDialog == null) {

        oneTimeDialog = Dialog(
            activity, R.style.DialogStyle
        )
    }
    val view1 = LayoutInflater.from(activity).inflate(
        R.layout.dialog_onetime, null
    )
    // Content is re-inflated on every call, so the listeners below attach to fresh views and the
    // price label starts again from the layout text.
    oneTimeDialog?.setContentView(view1)
    BillingHelper.getInstance().getPurchaseSkuDetail("one_pay") {
        // The price text is formatted with the dialog's own context rather than the activity.
        oneTimeDialog?.findViewById<TextView>(R.id.tv_onetime_purchase)?.text = oneTimeDialog?.context?.getString(R.string.view_premium_at, it?.priceText)
    }
    oneTimeDialog?.findViewById<ImageView>(R.id.iv_onetime_close)?.setOnClickListener {
        // Close passes event as the ad tag and logs "one_time_close_click" from inside the action,
        // so the log waits for the ad flow.
        openInBuiltInAds(event) { activity.eventAnalytics("one_time_close_click", null, event) }
    }
    oneTimeDialog?.findViewById<TextView>(R.id.tv_onetime_purchase)?.setOnClickListener {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // A successful one_pay purchase dismisses both this dialog and the full-screen
            // one-time dialog.
            BillingHelper.getInstance().purchase(activity, "one_pay", function = {
                oneTimeDialog?.dismiss()
                oneTimeFullDialog?.dismiss()
            })
        }
    }
    // The open event is logged on every show and tagged with the caller's event value.
    oneTimeDialog?.setOnShowListener { activity.eventAnalytics("one_time_open", null, event) }
    try {
        // This return leaves the dialog fully wired but not shown when the activity is going away.
        if (activity.isDestroyed || activity.isFinishing) return
        // The dialog is shown only if it is not already visible and the activity still has a
        // window manager. In every other outcome, including an exception, the full-screen one-time
        // dialog is dismissed instead.
        if (oneTimeDialog?.isShowing == false) {
            activity.windowManager?.also {
                oneTimeDialog?.show()
            } ?: run { oneTimeFullDialog?.dismiss() }
        } else {
            oneTimeFullDialog?.dismiss()
        }
    } catch (ex: Exception) {
        ex.printStackTrace()
        oneTimeFullDialog?.dismiss()
    }
}

/**
 * Holds the full-screen one-time offer. While it is non-null, showOneTimeFullDialog will not build
 * another.
 */
var oneTimeFullDialog: Dialog? = null
fun Activity.showOneTimeFullDialog(onDismissListener: (() -> Unit)?) {
    val activity = this
    // Returns early while any dialog is held, even a dismissed one, because the dismiss listener
    // below does not clear this variable.
    if (oneTimeFullDialog != null) {
        return
    }
    // Theme_Translucent_NoTitleBar gives a see-through window without a title bar, which the
    // full-screen layout fills.
    oneTimeFullDialog = Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar)
    var view = LayoutInflater.from(activity).inflate(R.layout.dialog_onetime_full, null)
    oneTimeFullDialog?.apply {
        setContentView(view)
        findViewById<ImageView>(R.id.iv_onetime_full_close)?.setOnClickListener {
            // The activity is passed here, not a String. openInBuiltInAds therefore uses
            // "in_built" as the ad tag, and eventAnalytics records the activity's simple class
            // name as from.
            openInBuiltInAds(activity) {
                dismiss()
                activity.eventAnalytics("one_time_full_close_click", null, activity)
            }
        }
        // Each plan button goes through the full-screen ad first and only then starts its
        // purchase. On success the dialog is dismissed and a per-plan event is logged.
        findViewById<LinearLayout>(R.id.iv_onetime_full_monthly)?.setOnClickListener {
            openInBuiltInAds(activity) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    BillingHelper.getInstance().purchase(activity, "sub_1_month", function = {
                        oneTimeFullDialog?.dismiss()
                        activity.eventAnalytics("one_time_full_purchase_monthly_success", null, activity)
                    })
                }
            }
        }
        findViewById<LinearLayout>(R.id.iv_onetime_full_discount)?.setOnClickListener {
            openInBuiltInAds(activity) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    BillingHelper.getInstance().purchase(activity, "one_pay", function = {
                        oneTimeFullDialog?.dismiss()
                        activity.eventAnalytics("one_time_full_purchase_discount_success", null, activity)
                    })
                }
            }
        }
        findViewById<LinearLayout>(R.id.iv_onetime_full_yearly)?.setOnClickListener {
            openInBuiltInAds(activity) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    BillingHelper.getInstance().purchase(activity, "sub_1_year", function = {
                        oneTimeFullDialog?.dismiss()
                        activity.eventAnalytics("one_time_full_purchase_yearly_success", null, activity)
                    })
                }
            }
        }
        try {
            BillingHelper.getInstance().getPurchaseSkuDetail("one_pay") {
                // The struck-through figure is twice the one_pay price, so 1234.5 becomes "2,469".
                // The currency is prefixed with no space, as in "USD2,469"; a null currency sets
                // the label text to null.
                val price = DecimalFormat("#,###,###.#").format((it?.priceValue ?: 0.0) * 2f)
                findViewById<TextView>(R.id.tv_discount_deprecate_price)?.text = it?.currency?.plus(price)
            }

            BillingHelper.getInstance().getPurchaseSkuDetail("sub_1_month") {
                // With no details the price reads "0" and the currency falls back to "USD"; the
                // yearly currency below has no such fallback.
                findViewById<TextView>(R.id.tv_month_price)?.text = DecimalFormat("#,###,###.#").format(it?.priceValue ?: 0.0).toString()
                findViewById<TextView>(R.id.tv_month_currency)?.text = it?.currency ?: "USD"
            }

            BillingHelper.getInstance().getSubscribeSkuDetail("sub_1_year") {
                findViewById<TextView>(R.id.tv_year_price)?.text = DecimalFormat("#,###,###.#").format(it?.priceValue ?: 0.0).toString()
                findViewById<TextView>(R.id.tv_year_currency)?.text = it?.currency
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        // Assigning the flags replaces all of the view's paint flags with strike-through plus
        // anti-alias, whereas the premium chooser OR-s strike-through into the existing flags.
        findViewById<TextView>(R.id.tv_discount_deprecate_price)?.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        // Every show logs "one_time_full_open" with type "class" and the activity's class name as
        // from.
        setOnShowListener {
            activity.eventAnalytics("one_time_full_open", "class", activity)
        }
        setCancelable(true)
        // The caller's listener runs on every dismissal: close, purchase, or a back-press cancel,
        // which setCancelable(true) allows.
        setOnDismissListener {
            onDismissListener?.invoke()
        }
        try {
            // Shows only for a live activity that is not already showing this dialog. A failure to
            // show is printed, and the dialog stays held in oneTimeFullDialog.
            if (!activity.isDestroyed && !activity.isFinishing) {
                if (!isShowing) {
                    show()
                }
            }

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}

/**
 * Holds the latest black6 sale dialog; each call replaces it, and the purchase callbacks dismiss
 * through this reference.
 */
var blackFridayDialog: Dialog? = null
/**
 * Offers monthly, yearly and lifetime sale plans. Unlike the xmas, new-year and super sale
 * screens, its buttons start purchases directly, without the full-screen ad.
 */
fun Activity.showBlackFridayDialog(from: String, onDismissListener: (() -> Unit)?) {
    val activity = this
    blackFridayDialog = Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar)
    val view = LayoutInflater.from(activity).inflate(R.layout.dialog_blackfriday, null)
    blackFridayDialog?.apply {
        setContentView(view)
        findViewById<ImageView>(R.id.iv_bf_close).setOnClickListener {
            // Close only dismisses; the dismiss listener set below then calls the caller's
            // callback.
            dismiss()
        }
        findViewById<LinearLayout>(R.id.ln_bf_month).setOnClickListener {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                BillingHelper.getInstance().purchase(activity, "sub_1_month_sale", function = {
                    blackFridayDialog?.dismiss()
                    activity.eventAnalytics("black_friday_purchase_monthly_success", null, from)
                })
            }
        }
        findViewById<LinearLayout>(R.id.ln_bf_year).setOnClickListener {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The yearly SKU is "sub_1_year_sale" only when dayTrial is exactly 7; 3, any
                // other value, or none picks "sub_1_year_sale_3d". The price lookup below makes
                // the same choice, so the label and the purchase use the same SKU.
                BillingHelper.getInstance().purchase(activity, if (OfficeConfigAds.getInstance().dayTrial?.dayTrial == 7L) "sub_1_year_sale" else "sub_1_year_sale_3d", function = {
                    blackFridayDialog?.dismiss()
                    activity.eventAnalytics("black_friday_purchase_yearly_success", null, from)
                })
            }
        }
        findViewById<LinearLayout>(R.id.ln_bf_onetime).setOnClickListener {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                BillingHelper.getInstance().purchase(activity, "one_pay_sale_newyear", function = {
                    blackFridayDialog?.dismiss()
                    activity.eventAnalytics("black_friday_purchase_deal_success", null, from)
                })
            }
        }
        // The month sale detail supplies the currency for all three currency labels, so the yearly
        // and lifetime prices are shown with the month plan's currency.
        BillingHelper.getInstance().getSubscribeSkuDetail("sub_1_month_sale") {
            findViewById<TextView>(R.id.tv_bf_currency_1)?.text = it?.currency
            findViewById<TextView>(R.id.tv_bf_currency_2)?.text = it?.currency
            findViewById<TextView>(R.id.tv_bf_currency_3)?.text = it?.currency
            findViewById<TextView>(R.id.tv_bf_price_month)?.apply {
                text = DecimalFormat("#,###,###.#").format(it?.priceValue ?: 0.0).toString()
            }
            findViewById<TextView>(R.id.tv_bf_price_month_dep)?.apply {
                // The struck-through figure is the price times 1.35f. For example, 10.0 gives
                // 13.5000002…, which formats as "13.5".
                text = activity.getString(R.string.txt_holder_premium, it?.currency, DecimalFormat("#,###,###.#").format((it?.priceValue ?: 0.0) * 1.35f), " ")
            }
        }
        BillingHelper.getInstance().getSubscribeSkuDetail(if (OfficeConfigAds.getInstance().dayTrial?.dayTrial == 7L) "sub_1_year_sale" else "sub_1_year_sale_3d") {
            findViewById<TextView>(R.id.tv_bf_price_year)?.apply {
                text = DecimalFormat("#,###,###.#").format(it?.priceValue ?: 0.0).toString()
            }
            findViewById<TextView>(R.id.tv_bf_price_year_dep)?.apply {
                text = activity.getString(R.string.txt_holder_premium, it?.currency, DecimalFormat("#,###,###.#").format((it?.priceValue ?: 0.0) * 1.35f), " ")
            }
        }
        BillingHelper.getInstance().getPurchaseSkuDetail("one_pay_sale_newyear") {
            findViewById<TextView>(R.id.tv_bf_price_onetime)?.apply {
                text = DecimalFormat("#,###,###.#").format(it?.priceValue ?: 0.0).toString()
            }
            findViewById<TextView>(R.id.tv_bf_price_onetime_dep)?.apply {
                // The lifetime plan uses a 1.2f factor instead, so a price of 10.0 shows "12".
                text = activity.getString(R.string.txt_holder_premium, it?.currency, DecimalFormat("#,###,###.#").format((it?.priceValue ?: 0.0) * 1.2f), " ")
            }
        }
        setOnDismissListener {
            onDismissListener?.invoke()
        }
        // The strike-through flags are assigned after the lookups are requested, and they replace
        // each view's existing paint flags.
        findViewById<TextView>(R.id.tv_bf_price_month_dep)?.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        findViewById<TextView>(R.id.tv_bf_price_year_dep)?.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        findViewById<TextView>(R.id.tv_bf_price_onetime_dep)?.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        show()
    }
}

/**
 * Unlike the other sale screens, this dialog is kept only in a local variable. Its listeners reach
 * it through the captured xmasDialog, and no top-level variable refers to it.
 */
fun Activity.showXmasDialog(from: String, onDismissListener: (() -> Unit)? = null) {
    val activity = this
    val xmasDialog = Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar)
    val view = LayoutInflater.from(activity).inflate(R.layout.dialog_xmas_sale, null)
    xmasDialog.apply {
        setContentView(view)
        findViewById<ConstraintLayout>(R.id.fr_sub_month_xmas)?.setOnClickListener {
            openInBuiltInAds(from) {
                xmasDialog.dismiss()
                activity.eventAnalytics("new_year_purchase_monthly_success", null, from)
            }
        }
        findViewById<ConstraintLayout>(R.id.fr_sub_year_xmas)?.setOnClickListener {
            openInBuiltInAds(from) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    BillingHelper.getInstance().purchase(activity, if (OfficeConfigAds.getInstance().dayTrial?.dayTrial == 7L) "sub_1_year_sale" else "sub_1_year_sale_3d", function = {
                        activity.eventAnalytics("new_year_purchase_yearly_success", null, from)
                    })
                }
            }
        }
        findViewById<FrameLayout>(R.id.fr_purchase_xmas)?.setOnClickListener {
            openInBuiltInAds(from) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // The lifetime SKU is "one_pay_ny_25" when saleNewYear.nySale converts to 1.
                    // Otherwise, including when saleNewYear or nySale is missing, it is
                    // "one_pay_sale".
                    BillingHelper.getInstance().purchase(activity, if (OfficeConfigAds.getInstance().saleNewYear?.nySale?.toInt() == 1) "one_pay_ny_25" else "one_pay_sale", function = {
                        activity.eventAnalytics("new_year_purchase_lifetime_success", null, from)
                    })
                }
            }
        }
        findViewById<ImageView>(R.id.iv_close_xmas).setOnClickListener {
            xmasDialog.dismiss()
        }
        // The trial label shows dayTrial, or 7 when it is unset.
        findViewById<TextView>(R.id.text_trial_xmas)?.apply {
            text = activity.getString(
                    R.string.n_day_for_free, (OfficeConfigAds.getInstance().dayTrial?.dayTrial ?: 7L).toString()
            )
        }
        // As on the black6 screen, the month sale detail supplies all three currency labels.
        BillingHelper.getInstance().getSubscribeSkuDetail("sub_1_month_sale") {
            findViewById<TextView>(R.id.tv_xmas_currency_1)?.text = it?.currency
            findViewById<TextView>(R.id.tv_xmas_currency_2)?.text = it?.currency
            findViewById<TextView>(R.id.tv_xmas_currency_3)?.text = it?.currency
            findViewById<TextView>(R.id.tv_price_month_xmas)?.apply {
                text = DecimalFormat("#,###,###.#").format(it?.priceValue ?: 0.0).toString()
            }
            findViewById<TextView>(R.id.tv_price_month_xmas_deprecate)?.apply {
                // The first format argument is priceText with every digit and comma removed, so
                // "₫120,000" becomes "₫". The second is priceValue times 1.2f, formatted with at
                // most one decimal.
                text = activity.getString(R.string.txt_holder_premium, it?.priceText?.filterNot { char -> char.isDigit() }?.replace(",", ""), DecimalFormat("#,###,###.#").format((it?.priceValue ?: 0.0) * 1.2f), " ")
            }
        }
        BillingHelper.getInstance().getSubscribeSkuDetail(if (OfficeConfigAds.getInstance().dayTrial?.dayTrial == 7L) "sub_1_year_sale" else "sub_1_year_sale_3d") {
            findViewById<TextView>(R.id.tv_price_year_xmas)?.apply {
                text = DecimalFormat("#,###,###.#").format(it?.priceValue ?: 0.0).toString()
            }
            findViewById<TextView>(R.id.tv_price_year_xmas_deprecate)?.apply {
                text = activity.getString(R.string.txt_holder_premium, it?.priceText?.filterNot { char -> char.isDigit() }?.replace(",", ""), DecimalFormat("#,###,###.#").format((it?.priceValue ?: 0.0) * 1.2f), " ")
            }
        }
        BillingHelper.getInstance().getPurchaseSkuDetail("one_pay_sale") {
            findViewById<TextView>(R.id.tv_price_onetime_xmas)?.apply {
                text = DecimalFormat("#,###,###.#").format(it?.priceValue ?: 0.0).toString()
            }
            findViewById<TextView>(R.id.tv_price_onetime_xmas_deprecate)?.apply {
                text = activity.getString(R.string.txt_holder_premium, it?.priceText?.filterNot { char -> char.isDigit() }?.replace(",", ""), DecimalFormat("#,###,###.#").format((it?.priceValue ?: 0.0) * 1.2f), " ")
            }
        }
        setOnDismissListener {
            onDismissListener?.invoke()
        }
        findViewById<TextView>(R.id.tv_price_month_xmas_deprecate)?.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        findViewById<TextView>(R.id.tv_price_year_xmas_deprecate)?.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        findViewById<TextView>(R.id.tv_price_onetime_xmas_deprecate)?.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        show()
    }
}

/**
 * Holds the latest new-year sale dialog. Its listeners and price callbacks all go through this
 * variable, so they act on whichever dialog is stored when they run.
 */
var newYearDialog: Dialog? = null
fun Activity.showNewYearDialog(from: String, onDismissListener: (() -> Unit)? = null) {
    val activity = this
    newYearDialog = Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar)
    val view = LayoutInflater.from(activity).inflate(R.layout.dialog_new_year_sale, null)
    newYearDialog?.setContentView(view)

    newYearDialog?.findViewById<ConstraintLayout>(R.id.fr_sub_month_new_year)?.setOnClickListener {
        openInBuiltInAds(from) {
            newYearDialog?.dismiss()
            activity.eventAnalytics("new_year_purchase_monthly_success", null, from)
        }
    }
    newYearDialog?.findViewById<ConstraintLayout>(R.id.fr_sub_year_new_year)?.setOnClickListener {
        openInBuiltInAds(from) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                BillingHelper.getInstance().purchase(activity, if (OfficeConfigAds.getInstance().dayTrial?.dayTrial == 7L) "sub_1_year_sale" else "sub_1_year_sale_3d", function = {
                    newYearDialog?.dismiss()
                    activity.eventAnalytics("new_year_purchase_yearly_success", null, from)
                })
            }
        }
    }
    newYearDialog?.findViewById<FrameLayout>(R.id.fr_purchase_new_year)?.setOnClickListener {
        openInBuiltInAds(from) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The lifetime purchase uses "one_pay_ny_25" when nySale converts to 1, and
                // otherwise "one_pay_sale_newyear", the SKU whose price is displayed below.
                BillingHelper.getInstance().purchase(activity, if (OfficeConfigAds.getInstance().saleNewYear?.nySale?.toInt() == 1) "one_pay_ny_25" else "one_pay_sale_newyear", function = {
                    newYearDialog?.dismiss()
                    activity.eventAnalytics("new_year_purchase_lifetime_success", null, from)
                })
            }
        }
    }

    newYearDialog?.findViewById<ImageView>(R.id.iv_close_new_year)?.setOnClickListener {
        newYearDialog?.dismiss()
    }
    newYearDialog?.findViewById<TextView>(R.id.text_trial)?.apply {
        text = activity.getString(
                R.string.n_day_for_free, (OfficeConfigAds.getInstance().dayTrial?.dayTrial ?: 7L).toString())
    }
    // Currency labels and the month prices are filled from the month sale detail, using the same
    // formatting as the xmas screen.
    BillingHelper.getInstance().getSubscribeSkuDetail("sub_1_month_sale") {
        newYearDialog?.findViewById<TextView>(R.id.tv_new_year_currency_1)?.text = it?.currency
        newYearDialog?.findViewById<TextView>(R.id.tv_new_year_currency_2)?.text = it?.currency
        newYearDialog?.findViewById<TextView>(R.id.tv_new_year_currency_3)?.text = it?.currency
        newYearDialog?.findViewById<TextView>(R.id.tv_price_month_new_year)?.apply {
            text = DecimalFormat("#,###,###.#").format(it?.priceValue ?: 0.0).toString()
        }
        newYearDialog?.findViewById<TextView>(R.id.tv_price_month_new_year_deprecate)?.apply {
            text = activity.getString(R.string.txt_holder_premium, it?.priceText?.filterNot { char -> char.isDigit() }?.replace(",", ""), DecimalFormat("#,###,###.#").format((it?.priceValue ?: 0.0) * 1.2f), " ")
        }
    }
    BillingHelper.getInstance().getSubscribeSkuDetail(if (OfficeConfigAds.getInstance().dayTrial?.dayTrial == 7L) "sub_1_year_sale" else "sub_1_year_sale_3d") {
        newYearDialog?.findViewById<TextView>(R.id.tv_price_year_new_year)?.apply {
            text = DecimalFormat("#,###,###.#").format(it?.priceValue ?: 0.0).toString()
        }
        newYearDialog?.findViewById<TextView>(R.id.tv_price_year_new_year_deprecate)?.apply {
            text = activity.getString(R.string.txt_holder_premium, it?.priceText?.filterNot { char -> char.isDigit() }?.replace(",", ""), DecimalFormat("#,###,###.#").format((it?.priceValue ?: 0.0) * 1.2f), " ")
        }
    }
    BillingHelper.getInstance().getPurchaseSkuDetail("one_pay_sale_newyear") {
        newYearDialog?.findViewById<TextView>(R.id.tv_price_onetime_new_year)?.apply {
            text = DecimalFormat("#,###,###.#").format(it?.priceValue ?: 0.0).toString()
        }
        newYearDialog?.findViewById<TextView>(R.id.tv_price_onetime_new_year_deprecate)?.apply {
            text = activity.getString(R.string.txt_holder_premium, it?.priceText?.filterNot { char -> char.isDigit() }?.replace(",", ""), DecimalFormat("#,###,###.#").format((it?.priceValue ?: 0.0) * 1.2f), " ")
        }
    }
    // The strike-through flags replace each view's existing paint flags.
    newYearDialog?.findViewById<TextView>(R.id.tv_price_month_new_year_deprecate)?.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
    newYearDialog?.findViewById<TextView>(R.id.tv_price_year_new_year_deprecate)?.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
    newYearDialog?.findViewById<TextView>(R.id.tv_price_onetime_new_year_deprecate)?.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
    // The caller's listener runs on any dismissal, including the ones started by the purchase
    // callbacks above.
    newYearDialog?.setOnDismissListener {
        onDismissListener?.invoke()
    }
    newYearDialog?.show()
}

/**
 * Holds the latest super sale dialog; each call replaces it, and its listeners and callbacks reach
 * the dialog through this variable.
 */
var saleDialog: Dialog? = null
/**
 * showInAppDialog opens this screen first whenever superSaleDto is enabled, ahead of every other
 * sale.
 */
fun Activity.showSuperSaleDialog(from: String, onDismissListener: (() -> Unit)? = null) {
    val activity = this
    saleDialog = Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar)
    val view = LayoutInflater.from(activity).inflate(R.layout.dialog_super_sale, null)
    saleDialog?.setContentView(view)

    saleDialog?.findViewById<FrameLayout>(R.id.fr_sub_month_sale)?.setOnClickListener {
        openInBuiltInAds(from) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                saleDialog?.dismiss()
                activity.eventAnalytics("super_sale_purchase_monthly_success", null, from)
            }
        }
    }
    // This screen fills its three currency labels from the yearly detail, while the black6, xmas
    // and new-year screens use the month detail.
    BillingHelper.getInstance().getSubscribeSkuDetail(if (OfficeConfigAds.getInstance().dayTrial?.dayTrial == 7L) "sub_1_year_sale" else "sub_1_year_sale_3d") {
        saleDialog?.findViewById<TextView>(R.id.tv_price_year_sale)?.apply {
            // Letters are stripped from priceText, so "US$12.99" shows as "$12.99"; digits,
            // symbols and separators stay.
            text = it?.priceText?.filterNot { char -> char.isLetter() }
        }
        saleDialog?.findViewById<TextView>(R.id.tv_price_year_sale_deprecate)?.apply {
            text = activity.getString(R.string.txt_holder_premium, it?.currency, DecimalFormat("#,###,###.#").format((it?.priceValue
                            ?: 0.0) * 1.2f), " ")
        }
        saleDialog?.findViewById<TextView>(R.id.tv_sale_currency_1)?.text = it?.currency
        saleDialog?.findViewById<TextView>(R.id.tv_sale_currency_2)?.text = it?.currency
        saleDialog?.findViewById<TextView>(R.id.tv_sale_currency_3)?.text = it?.currency
    }
    BillingHelper.getInstance().getSubscribeSkuDetail("sub_1_month_sale") {
        saleDialog?.findViewById<TextView>(R.id.tv_price_month_sale)?.apply {
            // The month and lifetime labels show priceText unchanged, including its currency text.
            text = it?.priceText
        }
        saleDialog?.findViewById<TextView>(R.id.tv_price_month_sale_deprecate)?.apply {
            text = activity.getString(R.string.txt_holder_premium, it?.currency, DecimalFormat("#,###,###.#").format((it?.priceValue
                            ?: 0.0) * 1.2f), " ")
        }
    }
    BillingHelper.getInstance().getPurchaseSkuDetail("one_pay") {
        saleDialog?.findViewById<TextView>(R.id.tv_price_onetime_sale)?.apply {
            text = it?.priceText
        }
        saleDialog?.findViewById<TextView>(R.id.tv_price_onetime_sale_deprecate)?.apply {
            text = activity.getString(R.string.txt_holder_premium, it?.currency, DecimalFormat("#,###,###.#").format((it?.priceValue
                            ?: 0.0) * 1.2f), " ")
        }
    }
    saleDialog?.findViewById<FrameLayout>(R.id.fr_sub_year_sale)?.setOnClickListener {
        openInBuiltInAds(from) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                BillingHelper.getInstance().purchase(activity, if (OfficeConfigAds.getInstance().dayTrial?.dayTrial == 7L) "sub_1_year_sale" else "sub_1_year_sale_3d", function = {
                    saleDialog?.dismiss()
                    activity.eventAnalytics("super_sale_purchase_yearly_success", null, from)
                })
            }
        }
    }
    saleDialog?.findViewById<FrameLayout>(R.id.fr_purchase_sale)?.setOnClickListener {
        openInBuiltInAds(from) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                BillingHelper.getInstance().purchase(activity, "one_pay_sale", function = {
                    saleDialog?.dismiss()
                    activity.eventAnalytics("super_sale_purchase_lifetime_success", null, from)
                })
            }
        }
    }
    saleDialog?.findViewById<ImageView>(R.id.iv_close_sale)?.setOnClickListener {
        saleDialog?.dismiss()
    }
    // The trial label is formatted with dayTrial, or "7" when no value is configured.
    saleDialog?.findViewById<TextView>(R.id.tv_super_sale_trial)?.text = activity.getString(R.string._3_days_trial_nfor_free, (OfficeConfigAds.getInstance().dayTrial?.dayTrial
            ?: 7L).toString())
    saleDialog?.setOnDismissListener {
        onDismissListener?.invoke()
    }

    saleDialog?.show()
}

/**
 * Set to true the first time a trial dialog is shown; nothing in this file reads it or resets it.
 */
var isTrialJustShow = false

/**
 * Marks the chosen plan's row (0 trial, 1 monthly, 2 lifetime) as selected and shows only its
 * marker view; a view the layout lacks is skipped.
 */
fun Int.handlerItemSale(trial: View?, monthly: View?, lifetime: View?, mark1: View?, mark2: View?, mark3: View?) {
    // Each row is selected only when its position equals the receiver, so 1 selects monthly and
    // deselects trial and lifetime; a receiver outside 0..2 deselects all three.
    listOf(trial, monthly, lifetime).forEachIndexed { index, row -> row?.isSelected = index == this }
    // The markers follow the same index through setVisible, so 2 shows only mark3.
    listOf(mark1, mark2, mark3).forEachIndexed { index, mark -> mark?.setVisible(index == this) }
}

/**
 * Shows the full-screen ad, then runs the action when it closes; with ads removed the action runs
 * at once. "from" names the screen (a tag, or the activity itself).
 */
fun Activity.openInBuiltInAds(from: Any? = null, action: () -> Unit) {
    // When isEnableRM returns true, the action runs synchronously and no ad listener is
    // registered.
    if (PurchaseAdLibrary.isEnableRM(this)) {
        action()
        return
    }
    // onFullAdsDismiss is one shared slot on the OfficeConfigAds singleton, so a second call
    // before the first ad closes replaces the earlier action.
    OfficeConfigAds.getInstance().onFullAdsDismiss = CommonAdsAction { action() }
    // A String from is passed as the ad's tag; any other value, including an Activity or null,
    // becomes "in_built".
    OfficeConfigAds.getInstance().showFullAds(this, "in_built", (from as? String) ?: "in_built")
}

/** Logs an analytics event with its type (if any) and the screen it came from; a failure is only printed. */
fun Context.eventAnalytics(event: String, type: String?, from: Any?) {
    try {
        val bundle = Bundle()
        // action_type is added only when type is non-null; most callers in this file pass null.
        type?.let { bundle.putString("action_type", it) }
        // A String from is logged as it is. Any other object is logged by its simple class name,
        // so an Activity records its class name, and null stores a null value under "from".
        bundle.putString("from", (from as? String) ?: from?.javaClass?.simpleName)
        FirebaseAnalytics.getInstance(this).logEvent(event, bundle)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Shows a short toast from a string resource; the premium chooser uses it when a plan is tapped
 * before its prices have loaded.
 */
fun Context.toast(resId: Int) = Toast.makeText(this, resId, Toast.LENGTH_SHORT).show()

fun Context.toastShort(message: String) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
