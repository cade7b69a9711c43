package word.alldocument.edit.ui.dialog

import android.app.Activity
import android.view.View
import word.alldocument.edit.App
import word.alldocument.edit.utils.billing.BillingHelper

/** Starts the monthly sale subscription of the sale dialog; a paid purchase broadcasts "billing_success". */
class MonthClickListener(private val saleDialog: EventBlackFridayDialog, private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View?) {
        App.getInstance().setStateBilling(saleDialog.from, "bf_sub_month", "sub")
        BillingHelper.getInstance().subscribe(activity, "sub_1_month_sale", EventOneTimeDialogMonthlySuccess(activity))
    }
}
