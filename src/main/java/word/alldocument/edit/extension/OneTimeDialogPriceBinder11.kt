/*
 * Fills the shared oneTimeDialog's price and currency text views from the given SkuDetails, and
 * does nothing while oneTimeDialog is null.
 */
package word.alldocument.edit.extension

import android.widget.TextView
import com.officedocument.word.docx.document.viewer.R
import word.alldocument.edit.utils.billing.SkuDetails

object OneTimeDialogPriceBinder11: (SkuDetails?) -> Unit {
    override fun invoke(skuDetails: SkuDetails?) {
        // A null skuDetails sets both texts to null.
        oneTimeDialog?.findViewById<TextView>(R.id.tv_onetime_price)?.text = skuDetails?.priceText
        oneTimeDialog?.findViewById<TextView>(R.id.tv_onetime_currency)?.text = skuDetails?.currency
    }
}
