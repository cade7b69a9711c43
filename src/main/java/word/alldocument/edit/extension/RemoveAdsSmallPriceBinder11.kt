/*
 * Writes the SKU's numeric price into the given dialog's tv_bargain view, with comma grouping and
 * at most one decimal digit.
 */
package word.alldocument.edit.extension

import android.app.Dialog
import android.widget.TextView
import com.officedocument.word.docx.document.viewer.R
import java.text.DecimalFormat
import word.alldocument.edit.utils.billing.SkuDetails

class RemoveAdsSmallPriceBinder11(val dialog: Dialog) : (SkuDetails?) -> Unit {
    override fun invoke(skuDetails: SkuDetails?) {
        // A null skuDetails or priceValue prints "0", and 1234567.89 becomes "1,234,567.9".
        dialog.findViewById<TextView>(R.id.tv_bargain).text =
            DecimalFormat("#,###,###.#")
                .format(skuDetails?.priceValue ?: 0.0)
    }
}
