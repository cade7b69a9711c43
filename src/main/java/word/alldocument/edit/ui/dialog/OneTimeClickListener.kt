package word.alldocument.edit.ui.dialog

import android.app.Activity
import android.view.View
import word.alldocument.edit.App
import word.alldocument.edit.utils.billing.BillingHelper

/** Starts the one-time sale purchase of the sale dialog; a paid purchase broadcasts "billing_success". */
class OneTimeClickListener(private val saleDialog: EventBlackFridayDialog, private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View?) {
        App.getInstance().setStateBilling(saleDialog.from, "bf_onetime", "inapp")
        BillingHelper.getInstance().purchase(activity, "one_pay_sale_newyear", EventOneTimeDialogDiscountSuccess(activity))
    }
}
