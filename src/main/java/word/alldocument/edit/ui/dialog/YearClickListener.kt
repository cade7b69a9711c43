package word.alldocument.edit.ui.dialog

import android.app.Activity
import android.view.View
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.OfficeConfigAds
import word.alldocument.edit.App
import word.alldocument.edit.utils.billing.BillingHelper

/** Starts the yearly sale subscription, on the product whose price the dialog shows of the sale dialog; a paid purchase broadcasts "billing_success". */
class YearClickListener(private val saleDialog: EventBlackFridayDialog, private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View?) {
        App.getInstance().setStateBilling(saleDialog.from, "bf_sub_year", "sub")
        BillingHelper.getInstance().subscribe(activity, if (OfficeConfigAds.instance.dayTrial?.dayTrial == 7L) "sub_1_year_sale" else "sub_1_year_sale_3d", EventOneTimeDialogYearlySuccess(activity))
    }
}
