/*
 * Callback that writes a product's price into the dialog's bargain label.
 */
package word.alldocument.edit.ui.dialog

import android.app.Dialog
import android.widget.TextView

import com.officedocument.word.docx.document.viewer.R

import java.text.DecimalFormat

import word.alldocument.edit.utils.billing.SkuDetails

class RemoveAdBargainUpdater(private val dialog: Dialog) : (SkuDetails?) -> Unit {

    override fun invoke(skuDetail: SkuDetails?) {
        // A null product or price shows 0. The pattern groups thousands and keeps at most one
        // decimal, so 12345.67 becomes "12,345.7" in an English locale.
        dialog.findViewById<TextView>(R.id.tv_bargain).text = DecimalFormat("#,###,###.#").format(skuDetail?.priceValue ?: 0.0)
    }
}
