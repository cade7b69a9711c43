/*
 * Routes clicks from several screens through one View.OnClickListener class. Each public
 * constructor pairs a receiver with one argument and stores a fixed tag from 0 to 9. onClick
 * switches on that tag, casts both stored values back to the types that constructor took, and runs
 * the matching action. The primary constructor is private, so only these pairings can be built and
 * each cast lines up with its constructor. Nothing is kept between clicks except the two
 * references given at construction.
 */
package word.alldocument.edit.ui.adapter

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Rect
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.officedocument.word.docx.document.viewer.R
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.OfficeConfigAds
import com.dalnono.drawingview.DrawingAction
import com.dalnono.drawingview.DrawingView

import word.alldocument.edit.App
import word.alldocument.edit.extension.gone
import word.alldocument.edit.extension.visible
import word.alldocument.edit.model.CloudAccountDto
import word.alldocument.edit.model.MyDocument
import word.alldocument.edit.ui.dialog.ConflictDialog.ConflictDialogCallback
import word.alldocument.edit.ui.dialog.DialogActionCallback
import word.alldocument.edit.ui.dialog.EventBlackFridayDialog
import word.alldocument.edit.ui.dialog.EventSuperSaleDialog
import word.alldocument.edit.ui.dialog.SignatureDialog.OnSignatureCallback
import word.alldocument.edit.ui.fragment.CloudUploadFragment
import word.alldocument.edit.ui.fragment.FileConvertChoosePathFragment

/**
 * classId picks the branch in onClick. first is the receiver and second is its argument; both are
 * held as Any so one class can serve every pairing.
 */
class AdapterClickListener private constructor(
    private val classId: Int,
    private val first: Any,
    private val second: Any?
) : View.OnClickListener {
    constructor(
        adapter: FileAdapter,
        document: MyDocument
    ) : this(
        0,
        adapter,
        document
    )

    constructor(
        adapter: CloudAccountAdapter,
        onGetDriveClient: CloudAccountDto
    ) : this(
        1,
        adapter,
        onGetDriveClient
    )

    constructor(
        dialog: ConflictDialogCallback,
        extra: Dialog
    ) : this(
        2,
        dialog,
        extra
    )

    constructor(
        event: EventBlackFridayDialog,
        onPositiveClick: Activity,
    ) : this(
        3,
        event,
        onPositiveClick
    )

    constructor(
        event: EventSuperSaleDialog,
        onPositiveClick: Activity,
    ) : this(
        4,
        event,
        onPositiveClick
    )

    /**
     * second may be null here, so branch 5 casts to a nullable callback and skips the call when it
     * is absent.
     */
    constructor(
        dialog: BottomSheetDialog,
        onPositiveClick: DialogActionCallback<Int>?,
    ) : this(
        5,
        dialog,
        onPositiveClick
    )

    constructor(
        dialog: Dialog,
        context: Context,
    ) : this(
        6,
        dialog,
        context
    )

    constructor(
        dialog: OnSignatureCallback,
        extra: Dialog
    ) : this(
        7,
        dialog,
        extra
    )

    constructor(
        fragment: CloudUploadFragment,
        document: MyDocument
    ) : this(
        8,
        fragment,
        document
    )

    /**
     * Tag 9 has no branch of its own and is handled by the else branch of onClick.
     */
    constructor(
        fragment: FileConvertChoosePathFragment,
        document: MyDocument
    ) : this(
        9,
        fragment,
        document
    )

    override fun onClick(it: View) {
        when (classId) {
            0 -> {
                // Tag 0 calls the adapter's onClick lambda, which is the same action FileAdapter
                // attaches to a row click.
                val adapter = first as FileAdapter
                val document = second as MyDocument
                adapter.onClick(document)
            }
            1 -> {
                val adapter = first as CloudAccountAdapter
                val onGetDriveClient = second as CloudAccountDto
                // Tag 1 passes the account to the adapter's logout lambda and does nothing else.
                adapter.onLogoutClick.invoke(onGetDriveClient)
            }
            2 -> {
                val dialog = first as ConflictDialogCallback
                val extra = second as Dialog
                // The callback runs before the dialog is dismissed, and tag 7 uses the same order.
                dialog.onGenerateNew()
                extra.dismiss()
            }
            3 -> {
                val event = first as EventBlackFridayDialog
                val onPositiveClick = second as Activity
                // Billing state is recorded with the product id and type before the one-time
                // purchase starts in the given activity. If mBillingProcess is null, the ?. call
                // skips the purchase without raising an error.
                App.instance.setStateBilling(event.from, "black_6_life_time", "purchase")
                val billing = App.instance.getBilling()
                billing.mBillingProcess?.purchase(onPositiveClick, null, "one_pay", "inapp")
            }
            4 -> {
                val event = first as EventSuperSaleDialog
                val onPositiveClick = second as Activity
                App.instance.setStateBilling(event.from, "sale_sub_year", "sub")
                // A dayTrial of exactly 7 selects the 7-day trial product. A value of 3, any other
                // value, or a null config selects the 3-day product.
                val productId = if (OfficeConfigAds.instance.dayTrial?.dayTrial == 7L) {
                    "free_trial_7_days_fixed"
                } else {
                    "free_trial_3_days_fixed"
                }
                val billing = App.instance.getBilling()
                billing.mBillingProcess?.purchase(onPositiveClick, null, productId, "subs")
                // The chosen id is stored on App after the purchase call returns, so
                // dayTrialProductId holds the id of the most recently started subscription.
                App.instance.dayTrialProductId = productId
            }
            5 -> {
                val dialog = first as BottomSheetDialog
                val onPositiveClick = second as DialogActionCallback<Int>?
                val llBackGround = dialog.findViewById<LinearLayout>(R.id.ln_background)
                // The !! operator throws if the sheet has no ln_background view. The background is
                // hidden before the callback runs and before the sheet closes.
                llBackGround!!.gone()
                // The callback always receives the fixed value 3. A null callback is skipped, but
                // the sheet still dismisses.
                onPositiveClick?.onClickEvent(3)
                dialog.dismiss()
            }
            6 -> {
                val dialog = first as Dialog
                val context = second as Context
                val drawingView = dialog.findViewById<DrawingView>(R.id.drawing_view)
                // The wipe runs only while mCleared is false, so repeated clicks do not push extra
                // snapshots onto the stack.
                if (!drawingView.mCleared) {
                    val rect: Rect =
                        Rect(0, 0, drawingView.mDrawingBitmap.width, drawingView.mDrawingBitmap.height)
                    if (drawingView.mActionStack != null) {
                        // The copy is taken before the canvas is wiped, so the stored action keeps
                        // the strokes. rect covers the whole bitmap.
                        val recordedBitmap: Bitmap = Bitmap.createBitmap(drawingView.mDrawingBitmap)
                        val action = DrawingAction(
                            recordedBitmap, rect
                        )
                        drawingView.mActionStack.addAction(action)
                    }
                    // CLEAR mode sets every pixel to transparent instead of painting over it, and
                    // invalidate then redraws the empty view.
                    drawingView.mCanvas
                        .drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                    drawingView.invalidate()
                    drawingView.mCleared = true
                }
                // These updates run on every click, even when the drawing was already cleared. The
                // hint is shown, the colour row is hidden, and confirm is greyed and disabled.
                dialog.findViewById<TextView>(R.id.tv_sign_hint).visible()
                dialog.findViewById<LinearLayout>(R.id.ln_sign_color).gone()
                dialog.findViewById<TextView>(R.id.tv_signal_confirm).setTextColor(
                    ResourcesCompat.getColor(
                        context.resources,
                        R.color.text_888,
                        null
                    )
                )
                dialog.findViewById<TextView>(R.id.tv_signal_confirm).isEnabled = false
            }
            7 -> {
                val extra = first as OnSignatureCallback
                val onPositiveClick = second as Dialog
                extra.onDismiss()
                onPositiveClick.dismiss()
            }
            8 -> {
                val fragment = first as CloudUploadFragment
                val document = second as MyDocument
                var index = -1
                var find = -1
                // The ln_path children are tagged with paths, and this loop finds the first child
                // whose tag equals document.path. fragment.view must be non-null, or the !!
                // operator throws.
                for (i in 0 until fragment.view?.findViewById<LinearLayout>(R.id.ln_path)!!.childCount) {
                    if (fragment.view?.findViewById<LinearLayout>(R.id.ln_path)!!.getChildAt(i).tag == document.path) {
                        index = i
                        break
                    }
                }
                if (index != -1) {
                    // Every child after the match is removed. For example, with 5 children and a
                    // match at 1, this removes 3 views starting at index 2, leaving 2.
                    fragment.view?.findViewById<LinearLayout>(R.id.ln_path)!!.removeViews(
                        index + 1,
                        fragment.view?.findViewById<LinearLayout>(R.id.ln_path)!!.childCount - (index + 1)
                    )
                }
                // Keep the last matching position of the clicked path
                for ((position, path) in fragment.listPath.withIndex()) {
                    if (path == it.tag) {
                        find = position
                    }
                }
                // Entries up to and including find are kept. The match here uses the clicked
                // view's tag. If no entry matched, find stays -1 and subList(0, 0) leaves the list
                // empty.
                fragment.listPath = fragment.listPath.subList(0, find + 1)
                // The folder listing reloads for the document's path, and any active search is
                // cleared after the reload is requested.
                fragment.documentViewModel.loadAllFolder(document.path)
                fragment.clearSearch()
            }
            else -> {
                val fragment = first as FileConvertChoosePathFragment
                val document = second as MyDocument
                // Tag 9, and any other id, hands the document to loadSpecificStorage with true as
                // its second argument.
                fragment.loadSpecificStorage(document, true)
            }
        }
    }
}
