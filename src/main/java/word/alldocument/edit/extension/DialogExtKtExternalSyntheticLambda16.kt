/*
 * Handles one click in one of two ways, chosen by the constructor used: the
 * Activity/Function0/BooleanRef/Dialog constructor sets classId 0, and the
 * EditImageFragment/ArrayList/FilterAdapter/List constructor sets classId 1. The four fields are
 * typed Any, so onClick casts them back to the types that the matching constructor stored. With
 * classId 0 it logs two analytics events, runs the callback, sets the BooleanRef to true and
 * dismisses the dialog. Otherwise it checks the fragment's isCropping, isFiltering and isSigning
 * flags in that order, clears the first one that is set, restores the toolbar buttons and applies
 * the pending crop, filter or sticker edit to fragment.currentChildImage.
 */
package word.alldocument.edit.extension

import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.core.os.bundleOf
import androidx.core.view.drawToBitmap
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.google.firebase.analytics.FirebaseAnalytics
import com.isseiaoki.simplecropview.CropImageView
import com.isseiaoki.simplecropview.`CropImageView$10`
import com.officedocument.word.docx.document.viewer.R
import kotlin.jvm.internal.Ref
import word.alldocument.edit.ui.adapter.FilterAdapter
import word.alldocument.edit.ui.custom.sticker.StickerView
import word.alldocument.edit.ui.fragment.EditImageFragment
import word.alldocument.edit.ui.fragment.`EditImageFragment$bindView$5$1`
import word.alldocument.edit.ui.fragment.`EditImageFragment$bindView$5$2`
import word.alldocument.edit.ui.fragment.PreviewImageFragment
import word.alldocument.edit.ui.fragment.`PreviewImageFragment$stopCrop$1`

class DialogExtKtExternalSyntheticLambda16 : View.OnClickListener {
    // 0: reward video dialog "play" button, otherwise: image editor confirm button
    val classId: Int
    /**
     * Holds the Activity when classId is 0, or the EditImageFragment otherwise; second, third and
     * fourth follow the same split by constructor.
     */
    val first: Any
    val second: Any
    val third: Any
    val fourth: Any

    constructor(activity: Activity, function0: Function0<*>, booleanRef: Ref.BooleanRef, dialog: Dialog) {
        this.classId = 0
        this.first = activity
        this.second = function0
        this.third = booleanRef
        this.fourth = dialog
    }

    constructor(editImageFragment: EditImageFragment, bitmapArrayList: ArrayList<*>, adapter: FilterAdapter, list: List<*>) {
        this.classId = 1
        this.first = editImageFragment
        this.second = bitmapArrayList
        this.third = adapter
        this.fourth = list
    }

    /**
     * Any non-zero classId takes the editor branch, so only 0 selects the dialog branch.
     */
    override fun onClick(view: View?) {
        if (this.classId != 0) {
            val fragment = this.first as EditImageFragment
            val bitmapArrayList = this.second as ArrayList<*>
            val adapter = this.third as FilterAdapter
            val list = this.fourth as List<*>
            // Paging is re-enabled in every editor case; each `!!` here throws if the fragment has
            // no view or the id is absent.
            fragment.view?.findViewById<ViewPager2>(R.id.vp_img)!!.setUserInputEnabled(true)
            // Only the first flag found set is handled on each click; if none is set, the click
            // only re-enables paging.
            if (fragment.isCropping) {
                fragment.isCropping = false
                // Swaps the done/cancel pair back to confirm/back, returning the toolbar to its
                // idle state.
                fragment.view?.findViewById<View>(R.id.iv_done)!!.gone()
                fragment.view?.findViewById<View>(R.id.iv_cancel)!!.gone()
                fragment.view?.findViewById<View>(R.id.iv_confirm)!!.visible()
                fragment.view?.findViewById<View>(R.id.iv_back)!!.visible()
                fragment.view?.findViewById<View>(R.id.ln_toolbar)!!.expandHeight()
                val currentChildImage = fragment.currentChildImage
                if (currentChildImage != null) {
                    // The callback built from the bitmap list and the fragment is not run here; it
                    // is handed to stopCrop below, which is passed to the crop job.
                    val bindView = `EditImageFragment$bindView$5$1`(bitmapArrayList, fragment)
                    val act2 = currentChildImage.activity
                    if (act2 != null) {
                        // Uses a safe call, so an activity without a loading_view simply shows no
                        // indicator.
                        act2.findViewById<ProgressBar>(R.id.loading_view)?.visible()
                    }
                    // The crop view is disabled before the crop job is submitted, so the user
                    // cannot move the crop frame while it runs.
                    currentChildImage.view?.findViewById<CropImageView>(R.id.cropImageView)!!.setEnabled(false)
                    val crop = currentChildImage.view?.findViewById<CropImageView>(R.id.cropImageView)!!
                    // Crop in the background; the result is passed on to bindView
                    val stopCrop = `PreviewImageFragment$stopCrop$1`(currentChildImage, bindView)
                    // The crop runs on the crop view's executor, so this click returns before the
                    // crop finishes, and the result arrives later through stopCrop.
                    crop.mExecutor.submit(`CropImageView$10`(crop, null, stopCrop))
                    currentChildImage.view?.findViewById<CropImageView>(R.id.cropImageView)!!.setEnabled(false)
                    // Colour 0 is fully transparent ARGB, so together with the disabled shadow
                    // this hides the crop frame and handles while the job runs.
                    currentChildImage.view?.findViewById<CropImageView>(R.id.cropImageView)!!.setHandleShadowEnabled(false)
                    currentChildImage.view?.findViewById<CropImageView>(R.id.cropImageView)!!.setFrameColor(0)
                    currentChildImage.view?.findViewById<CropImageView>(R.id.cropImageView)!!.setHandleColor(0)
                }
                fragment.view?.findViewById<ViewPager2>(R.id.vp_img)!!.setUserInputEnabled(true)
            } else if (fragment.isFiltering) {
                fragment.isFiltering = false
                fragment.view?.findViewById<View>(R.id.iv_done)!!.gone()
                fragment.view?.findViewById<View>(R.id.iv_cancel)!!.gone()
                fragment.view?.findViewById<View>(R.id.iv_confirm)!!.visible()
                fragment.view?.findViewById<View>(R.id.iv_back)!!.visible()
                // Hides the filter choices panel as well, which the crop branch does not touch.
                fragment.view?.findViewById<View>(R.id.ln_filter_child)!!.gone()
                fragment.view?.findViewById<View>(R.id.ln_toolbar)!!.expandHeight()
                val currentChildImage2 = fragment.currentChildImage
                if (currentChildImage2 != null) {
                    // The filtered bitmap becomes the new original, so any later filter starts
                    // from the already filtered image.
                    currentChildImage2.origBitmap = currentChildImage2.modifiedBitmap
                    `EditImageFragment$bindView$5$2`(adapter, list, fragment).invoke(currentChildImage2.origBitmap)
                }
            } else if (fragment.isSigning) {
                fragment.isSigning = false
                fragment.view?.findViewById<View>(R.id.iv_done)!!.gone()
                fragment.view?.findViewById<View>(R.id.iv_cancel)!!.gone()
                fragment.view?.findViewById<View>(R.id.iv_confirm)!!.visible()
                fragment.view?.findViewById<View>(R.id.iv_back)!!.visible()
                fragment.view?.findViewById<View>(R.id.ln_filter_child)!!.gone()
                fragment.view?.findViewById<ViewPager2>(R.id.vp_img)!!.setUserInputEnabled(true)
                val currentChildImage3 = fragment.currentChildImage
                if (currentChildImage3 != null) {
                    // The first pass takes every StickerView out of edit mode before the preview
                    // frame is drawn to a bitmap; non-sticker children are left as they are.
                    val count = currentChildImage3.view?.findViewById<FrameLayout>(R.id.fr_preview_item)!!.childCount
                    if (count > 0) {
                        var i = 0
                        // Visits indices 0 to count-1, and the guard above skips the loop when the
                        // frame has no children.
                        while (true) {
                            val i2 = i + 1
                            val childView = currentChildImage3.view?.findViewById<FrameLayout>(R.id.fr_preview_item)!!.getChildAt(i)
                            if (childView is StickerView) {
                                childView.setInEdit(false)
                            }
                            if (i2 >= count) {
                                break
                            }
                            i = i2
                        }
                    }
                    val view2 = currentChildImage3.view?.findViewById<View>(R.id.fr_preview_item)!!
                    // Draws the frame and its stickers into a single new bitmap; androidx
                    // drawToBitmap throws if the view has not been laid out yet.
                    val createBitmap = view2.drawToBitmap()
                    currentChildImage3.origBitmap = createBitmap
                    // Both fields now refer to the same bitmap instance, so the stickers are part
                    // of the image from here on.
                    currentChildImage3.modifiedBitmap = createBitmap
                    val load2: RequestBuilder<Drawable> = Glide.with(currentChildImage3.requireContext()).load(currentChildImage3.origBitmap)
                    // The crop view is looked up as an ImageView here, and Glide shows the merged
                    // snapshot in it.
                    load2.into(currentChildImage3.view?.findViewById<ImageView>(R.id.cropImageView)!!)
                    // Walk backwards so removing a sticker does not shift the ones still to check
                    val count2 = currentChildImage3.view?.findViewById<FrameLayout>(R.id.fr_preview_item)!!.childCount
                    if (count2 > 0) {
                        // For example, with count2 = 3 it checks indices 2, 1 and 0, then stops
                        // after 0.
                        var i3 = count2 - 1
                        while (true) {
                            val childView2 = currentChildImage3.view?.findViewById<FrameLayout>(R.id.fr_preview_item)!!.getChildAt(i3)
                            if (childView2 is StickerView) {
                                currentChildImage3.view?.findViewById<FrameLayout>(R.id.fr_preview_item)!!.removeView(childView2)
                            }
                            if (i3 <= 0) {
                                break
                            }
                            i3--
                        }
                    }
                }
                fragment.view?.findViewById<View>(R.id.ln_toolbar)!!.expandHeight()
            }
        } else {
            val activity = this.first as Activity
            val function0 = this.second as Function0<*>
            val booleanRef = this.third as Ref.BooleanRef
            val dialog = this.fourth as Dialog
            // This first event is logged outside the try, so an exception here would skip the
            // callback, the flag and the dismiss; only the second event is guarded.
            FirebaseAnalytics.getInstance(activity).logEvent("ev_click_cpa", bundleOf("action_name" to "action", "action_type" to "click_trial", "from" to "reward_video_dialog"))
            try {
                FirebaseAnalytics.getInstance(activity).logEvent("ev_reward_action", bundleOf("from" to "reward_video", "action" to "play_video"))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The callback runs before the flag is set and before the dialog closes.
            function0.invoke()
            // The Ref is shared with whoever created this listener, so setting it to true lets
            // that code see that play was pressed.
            booleanRef.element = true
            dialog.dismiss()
        }
    }
}
