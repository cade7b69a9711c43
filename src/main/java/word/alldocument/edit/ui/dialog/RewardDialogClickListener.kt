/*
 * Implements one View.OnClickListener that stores a classId and four untyped slots; onClick
 * switches on classId, casts the slots back and runs one of four actions. Each secondary
 * constructor fixes the classId and the order in which its arguments fill first to fourth, so each
 * branch's casts only work for instances built by the matching constructor. Branches 0 and 2
 * repeat RewardDialog's detail and play-video handlers, using a shared Ref.BooleanRef as the
 * no-event flag. Branch 1 closes the one-time event dialog. Branch 3 ends whichever image-editing
 * mode is active in EditImageFragment and restores its toolbar.
 */
package word.alldocument.edit.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.core.os.bundleOf
import androidx.core.view.drawToBitmap
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.google.firebase.analytics.FirebaseAnalytics
import com.isseiaoki.simplecropview.CropImageView
import com.isseiaoki.simplecropview.`CropImageView$10`
import com.officedocument.word.docx.document.viewer.R
import kotlin.jvm.internal.Ref
import word.alldocument.edit.extension.expandHeight
import word.alldocument.edit.extension.gone
import word.alldocument.edit.extension.visible
import word.alldocument.edit.ui.adapter.FilterAdapter
import word.alldocument.edit.ui.custom.sticker.StickerView
import word.alldocument.edit.ui.fragment.EditImageFragment
import word.alldocument.edit.ui.fragment.EditImageFragmentBindView51
import word.alldocument.edit.ui.fragment.EditImageFragmentBindView52
import word.alldocument.edit.ui.fragment.PreviewImageFragmentStopCrop1

// Click listener shared by the reward dialog, the one-time event dialog and the image editor.
class RewardDialogClickListener constructor(
    private val classId: Int, private val first: Any?, private val second: Any?, private val third: Any?, private val fourth: Any?
) : View.OnClickListener {
    /**
     * Only classIds 0 and 3 have named constants; branches 1 and 2 are matched by literal values.
     */
    companion object {
        const val ON_LAUNCH_DIALOG = 0
        const val ON_LAUNCH_EDIT_IMAGE = 3
    }

    constructor(dialog: RewardDialog, activity: Activity, noEvent: Ref.BooleanRef, dialog1: Dialog):
            this(ON_LAUNCH_DIALOG, dialog, activity, noEvent, dialog1)

    /**
     * The EventOneTimeSmallDialog is stored in first and the activity in second, the reverse of
     * the parameter order, which matches the casts in branch 1.
     */
    constructor(activity: Activity, dialog: EventOneTimeSmallDialog, dialog1: Dialog, callback: DialogActionCallback<Boolean>?):
            this(1, dialog, activity, callback, dialog1)

    /**
     * The callback goes in first and the activity in second, which matches the casts in branch 2.
     */
    constructor(activity: Activity, callback: DialogActionCallback<Boolean>?, noEvent: Ref.BooleanRef, dialog1: Dialog):
            this(2, callback, activity, noEvent, dialog1)

    constructor(fragment: EditImageFragment, adapterFilterTab: ArrayList<*>?, filterAdapter: FilterAdapter, list: List<*>):
            this(ON_LAUNCH_EDIT_IMAGE, fragment, adapterFilterTab, filterAdapter, list)

    override fun onClick(view: View?) {
        when (classId) {
            ON_LAUNCH_DIALOG -> {
                // A mismatch between classId and the stored types throws ClassCastException here.
                val dialog = first as RewardDialog
                val activity = second as Activity
                val noEvent = third as Ref.BooleanRef
                val dialog1 = fourth as Dialog
                PurchaseAppDialog("reward_video_" + dialog.from).createDialog(activity, null).show()
                // The BooleanRef is shared by reference, so any code holding the same Ref sees
                // true once this dialog is dismissed.
                noEvent.element = true
                dialog1.dismiss()
            }

            1 -> {
                val dialog = first as EventOneTimeSmallDialog
                val activity = second as Activity
                val callback = third as DialogActionCallback<Boolean>?
                val dialog1 = fourth as Dialog
                FirebaseAnalytics.getInstance(activity).logEvent(
                    "ev_click_cpa",
                    bundleOf("action_name" to "action", "action_type" to "click_close", "from" to dialog.from)
                )
                dialog1.dismiss()
                // callback may be null. onDismiss always receives null, and only after the dialog
                // has already been dismissed.
                callback?.onDismiss(null)
            }

            2 -> {
                val callback = first as DialogActionCallback<Boolean>?
                val activity = second as Activity
                val noEvent = third as Ref.BooleanRef
                val dialog = fourth as Dialog
                FirebaseAnalytics.getInstance(activity).logEvent(
                    "ev_click_cpa",
                    bundleOf("action_name" to "action", "action_type" to "click_trial", "from" to "reward_video_dialog")
                )
                // Only the second event is guarded, so if it throws, the exception is printed and
                // the callback and dismiss still run.
                try {
                    FirebaseAnalytics.getInstance(activity).logEvent("ev_reward_action", bundleOf("from" to "reward_video", "action" to "play_video"))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                callback?.onClickEvent(true)
                noEvent.element = true
                dialog.dismiss()
            }

            3 -> {
                val fragment = first as EditImageFragment
                val adapterFilterTab = second as ArrayList<*>?
                val filterAdapter = third as FilterAdapter
                val list = fourth as List<*>
                // The !! makes this throw if the fragment has no view.
                fragment.view?.findViewById<ViewPager2>(R.id.vp_img)!!.isUserInputEnabled = true
                // One mode is handled per click, checked in the order crop, filter, signing. If
                // none is set, only pager input is re-enabled.
                if (fragment.isCropping) {
                    fragment.isCropping = false
                    fragment.view?.findViewById<View>(R.id.iv_done)!!.gone()
                    fragment.view?.findViewById<View>(R.id.iv_cancel)!!.gone()
                    fragment.view?.findViewById<View>(R.id.iv_confirm)!!.visible()
                    fragment.view?.findViewById<View>(R.id.iv_back)!!.visible()
                    fragment.view?.findViewById<View>(R.id.ln_toolbar)!!.expandHeight()
                    // If there is no current child image, the preview work is skipped but the
                    // toolbar is still restored.
                    val previewImageFragment = fragment.currentChildImage
                    if (previewImageFragment != null) {
                        // This function is wrapped, together with the preview fragment, into the
                        // stop-crop callback passed to the crop task.
                        val onCropFinished = EditImageFragmentBindView51(adapterFilterTab, fragment)
                        // The loading bar is looked up on the hosting activity, not on the child's
                        // view, and shown before the crop task is submitted.
                        previewImageFragment.activity?.findViewById<ProgressBar>(R.id.loading_view)?.visible()
                        previewImageFragment.view?.findViewById<CropImageView>(R.id.cropImageView)!!.isEnabled = false
                        val cropImageView = previewImageFragment.view?.findViewById<CropImageView>(R.id.cropImageView)!!
                        val stopCropCallback = PreviewImageFragmentStopCrop1(previewImageFragment, onCropFinished)
                        // The crop runs on CropImageView's executor, so onClick returns before it
                        // finishes. The restyling below happens at once, without waiting for the
                        // crop.
                        cropImageView.mExecutor.submit(`CropImageView$10`(cropImageView, null, stopCropCallback))
                        previewImageFragment.view?.findViewById<CropImageView>(R.id.cropImageView)!!.isEnabled = false
                        previewImageFragment.view?.findViewById<CropImageView>(R.id.cropImageView)!!.setHandleShadowEnabled(false)
                        // A color of 0 is fully transparent ARGB, so the frame and handles stop
                        // showing.
                        previewImageFragment.view?.findViewById<CropImageView>(R.id.cropImageView)!!.setFrameColor(0)
                        previewImageFragment.view?.findViewById<CropImageView>(R.id.cropImageView)!!.setHandleColor(0)
                    }
                    fragment.view?.findViewById<ViewPager2>(R.id.vp_img)!!.isUserInputEnabled = true
                } else if (fragment.isFiltering) {
                    fragment.isFiltering = false
                    fragment.view?.findViewById<View>(R.id.iv_done)!!.gone()
                    fragment.view?.findViewById<View>(R.id.iv_cancel)!!.gone()
                    fragment.view?.findViewById<View>(R.id.iv_confirm)!!.visible()
                    fragment.view?.findViewById<View>(R.id.iv_back)!!.visible()
                    fragment.view?.findViewById<View>(R.id.ln_filter_child)!!.gone()
                    fragment.view?.findViewById<View>(R.id.ln_toolbar)!!.expandHeight()
                    val previewImageFragment = fragment.currentChildImage
                    if (previewImageFragment != null) {
                        // Keeps the filtered result by making modifiedBitmap the new origBitmap,
                        // which is then passed to the BindView52 function with the adapter and
                        // list.
                        previewImageFragment.origBitmap = previewImageFragment.modifiedBitmap
                        EditImageFragmentBindView52(filterAdapter, list, fragment).invoke(previewImageFragment.origBitmap)
                    }
                } else if (fragment.isSigning) {
                    fragment.isSigning = false
                    fragment.view?.findViewById<View>(R.id.iv_done)!!.gone()
                    fragment.view?.findViewById<View>(R.id.iv_cancel)!!.gone()
                    fragment.view?.findViewById<View>(R.id.iv_confirm)!!.visible()
                    fragment.view?.findViewById<View>(R.id.iv_back)!!.visible()
                    fragment.view?.findViewById<View>(R.id.ln_filter_child)!!.gone()
                    fragment.view?.findViewById<ViewPager2>(R.id.vp_img)!!.isUserInputEnabled = true
                    val previewImageFragment = fragment.currentChildImage
                    if (previewImageFragment != null) {
                        val countChildView =
                            previewImageFragment.view?.findViewById<FrameLayout>(R.id.fr_preview_item)!!.childCount
                        if (countChildView > 0) {
                            // Turns off edit mode on each StickerView child, so the snapshot below
                            // is taken with no sticker in edit state.
                            for (j in 0 until countChildView) {
                                previewImageFragment.view?.findViewById<FrameLayout>(R.id.fr_preview_item)!!.getChildAt(j)?.let { data ->
                                    if (data is StickerView) {
                                        data.setInEdit(false)
                                    }
                                }
                            }
                        }
                        val previewItem = previewImageFragment.view?.findViewById<View>(R.id.fr_preview_item)!!
                        // The preview frame, stickers included, is rendered into one bitmap that
                        // becomes both origBitmap and modifiedBitmap.
                        previewImageFragment.origBitmap = previewItem.drawToBitmap()
                        previewImageFragment.modifiedBitmap = previewImageFragment.origBitmap
                        // Glide shows the flattened bitmap in cropImageView, which is looked up
                        // here as a plain ImageView.
                        Glide.with(previewImageFragment.requireContext())
                            .load(previewImageFragment.origBitmap)
                            .into(previewImageFragment.view?.findViewById<ImageView>(R.id.cropImageView)!!)
                        // The stickers are now part of the bitmap, so every StickerView child is
                        // removed from the frame.
                        val countData = previewImageFragment.view?.findViewById<FrameLayout>(R.id.fr_preview_item)!!.childCount
                        if (countData > 0) {
                            // Walk backwards so removing a sticker does not shift the children still to visit.
                            for (j in countData - 1 downTo 0) {
                                previewImageFragment.view?.findViewById<FrameLayout>(R.id.fr_preview_item)!!.getChildAt(j)?.let { data ->
                                    if (data is StickerView) {
                                        previewImageFragment.view?.findViewById<FrameLayout>(R.id.fr_preview_item)!!.removeView(data)
                                    }
                                }
                            }
                        }
                    }
                    // Only this branch re-enables pager input before expanding the toolbar,
                    // instead of only after the mode checks.
                    fragment.view?.findViewById<View>(R.id.ln_toolbar)!!.expandHeight()
                }
            }
        }
    }
}
