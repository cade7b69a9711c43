/*
 * Shows a list of documents as a two-column grid, with one extra entry (the one whose path is
 * empty) used as a slot for a native ad unless PurchaseAdLibrary.isEnableRM says otherwise.
 * getItemViewType picks a document row or the ad slot, and onCreateViewHolder inflates the
 * matching layout. The full onBindViewHolder fills in the name, icons, preview, entry animation
 * and click handlers, while the payload overload only refreshes the favourite star. Taps go out
 * through the single onClick callback with an action code. Once the ad callback fires, the slot is
 * dropped by resubmitting the list without it.
 */
package word.alldocument.edit.ui.adapter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.officedocument.word.docx.document.viewer.R
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.OfficeConfigAds
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.AdsLayoutType
import java.io.File
import word.alldocument.edit.base.BaseListAdapter
import word.alldocument.edit.extension.gone
import word.alldocument.edit.extension.inflate
import word.alldocument.edit.extension.isDocFile
import word.alldocument.edit.extension.isExcelFile
import word.alldocument.edit.extension.isHangulFile
import word.alldocument.edit.extension.isPdfFile
import word.alldocument.edit.extension.isSlideFile
import word.alldocument.edit.extension.visible
import word.alldocument.edit.model.MyDocument
import word.alldocument.edit.ui.adapter.diffcallback.DocumentDiffCallBack
import word.office.ads.iap_sub.InternetLibrary
import word.office.ads.iap_sub.PurchaseAdLibrary

/**
 * onClick receives an action code, the document, an optional anchor view and the adapter position.
 * activity may be null and is passed as it is to the purchase, internet and ad calls.
 */
class DocumentGridAdapter(
    val activity: Activity?,
    val onClick: (Int, MyDocument, View?, Int) -> Unit
) : BaseListAdapter<MyDocument>(DocumentDiffCallBack()) {
    /**
     * Holds the position of the last bound document row; the next bind compares against it to
     * choose the animation direction.
     */
    var lastPosition = 0
    /**
     * Controls the favourite star in both bind paths; when it is false, the star is hidden even
     * for favourite documents.
     */
    var showFavourite: Boolean = true
    var admobPosition = -1
    /**
     * An ad is requested only while this is true and isAdmobLoaded is false; otherwise the ad slot
     * is collapsed to zero size.
     */
    var allowLoadAdmob = false
    var isAdmobLoaded = false
    /**
     * Set to true just before an ad request is started in the ad slot bind.
     */
    var isAdmobLoading = false

    /**
     * Returns 1 for a document row and 2 for the ad slot. When isEnableRM returns true, every
     * entry is type 1, so an empty-path entry is then drawn as a document row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (PurchaseAdLibrary.isEnableRM(activity)) {
            1
        } else {
            // An empty path marks the ad placeholder item
            if (currentList[position].path == "") {
                2
            } else {
                1
            }
        }
    }

    /**
     * Neither holder keeps view references, so each bind looks its views up again with
     * findViewById.
     */
    inner class AdmobViewHolder(view: View) : RecyclerView.ViewHolder(view)
    inner class DocumentViewHolder(view: View) : RecyclerView.ViewHolder(view)
    /**
     * Any view type other than 1 gets the ad slot layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            DocumentViewHolder(parent.inflate(R.layout.item_document_grid))
        } else {
            AdmobViewHolder(parent.inflate(R.layout.layout_loading_native_grid))
        }
    }

    /**
     * Cancels any entry animation still running, so the view does not carry it into its next bind.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.itemView.clearAnimation()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast assumes the RecyclerView uses a GridLayoutManager; any other layout manager
        // gives a ClassCastException here.
        val params = holder.itemView.layoutParams as GridLayoutManager.LayoutParams

        // The column comes from position parity alone, and the margin is in pixels. For example,
        // position 3 is odd and gets a 60-pixel left margin. The ad slot counts toward this parity
        // as well.
        if (position % 2 == 0) {
            // Đây là cột bên trái, thêm margin bên phải
            params.setMargins(0, 0, 60, 0)
        } else {
            // Đây là cột bên phải, thêm margin bên trái
            params.setMargins(60, 0, 0, 0)
        }
        when (holder) {
            is DocumentViewHolder -> {
                val document = currentList[position]
                // The File is only used for its last path segment. For example, a path ending in
                // Docs/a.pdf shows as a.pdf.
                val file = File(document.path)
                holder.itemView.apply {
                    // The row's layout is shared with the app's grid, whose name bar gives way to this one.
                    findViewById<View>(R.id.ln_grid_name).gone()
                    findViewById<View>(R.id.ln_item).visible()
                    findViewById<TextView>(R.id.tv_doc_name).text = file.name
                    // Both the gone and visible cases are set on every bind, because a recycled
                    // view keeps the star state of the document it showed before.
                    if (showFavourite) {
                        findViewById<ImageView>(R.id.iv_favourite).visible()
                        if (document.favourite) {
                            holder.itemView.findViewById<ImageView>(R.id.iv_favourite).visible()
                        } else {
                            holder.itemView.findViewById<ImageView>(R.id.iv_favourite).gone()
                        }
                    } else {
                        findViewById<ImageView>(R.id.iv_favourite).gone()
                    }
                    when {
                        // The checks run in order, and the first matching type wins. A path
                        // matching none of them gets the text icon and the generic preview.
                        document.path.isDocFile() -> {
                            findViewById<ImageView>(R.id.iv_doc_icon).setImageResource(R.drawable.ic_doc)
                            findViewById<ImageView>(R.id.iv_grid_preview).setImageResource(R.drawable.ic_grid_word)
                            // Every branch sets scaleType explicitly. Without this, a view
                            // recycled from a PDF row with FIT_XY would keep stretching a drawable
                            // preview.
                            findViewById<ImageView>(R.id.iv_grid_preview).scaleType =
                                ImageView.ScaleType.FIT_START
                        }

                        document.path.isPdfFile() -> {
                            findViewById<ImageView>(R.id.iv_doc_icon).setImageResource(R.drawable.ic_pdf)
                            // A PDF uses the document's bitmap when it has one, stretched with
                            // FIT_XY to fill the preview. Otherwise it falls back to the PDF
                            // drawable with FIT_START.
                            document.bitmap?.let {
                                findViewById<ImageView>(R.id.iv_grid_preview).setImageBitmap(it)
                                findViewById<ImageView>(R.id.iv_grid_preview).scaleType =
                                    ImageView.ScaleType.FIT_XY
                            } ?: run {
                                findViewById<ImageView>(R.id.iv_grid_preview).setImageResource(R.drawable.ic_grid_pdf)
                                findViewById<ImageView>(R.id.iv_grid_preview).scaleType =
                                    ImageView.ScaleType.FIT_START
                            }
                        }

                        document.path.isSlideFile() -> {
                            findViewById<ImageView>(R.id.iv_doc_icon).setImageResource(R.drawable.ic_ppt)
                            findViewById<ImageView>(R.id.iv_grid_preview).setImageResource(R.drawable.ic_grid_ppt)
                            findViewById<ImageView>(R.id.iv_grid_preview).scaleType =
                                ImageView.ScaleType.FIT_START
                        }

                        document.path.isHangulFile() -> {
                            findViewById<ImageView>(R.id.iv_doc_icon).setImageResource(R.drawable.ic_hwp)
                            findViewById<ImageView>(R.id.iv_grid_preview).setImageResource(R.drawable.ic_grid_word)
                            findViewById<ImageView>(R.id.iv_grid_preview).scaleType =
                                ImageView.ScaleType.FIT_START
                        }

                        document.path.isExcelFile() -> {
                            findViewById<ImageView>(R.id.iv_doc_icon).setImageResource(R.drawable.ic_xls)
                            findViewById<ImageView>(R.id.iv_grid_preview).setImageResource(R.drawable.ic_grid_excel)
                            findViewById<ImageView>(R.id.iv_grid_preview).scaleType =
                                ImageView.ScaleType.FIT_START
                        }

                        else -> {
                            findViewById<ImageView>(R.id.iv_doc_icon).setImageResource(R.drawable.ic_txt)
                            findViewById<ImageView>(R.id.iv_grid_preview).setImageResource(R.drawable.ic_grid_other)
                            findViewById<ImageView>(R.id.iv_grid_preview).scaleType =
                                ImageView.ScaleType.FIT_START
                        }
                    }
                    // Direction follows the scroll. For example, if lastPosition is 4 and position
                    // 6 is bound, up_from_bottom plays and lastPosition becomes 6. Binding
                    // position 2 after that plays down_from_top.
                    val animation = AnimationUtils.loadAnimation(
                        context,
                        if (position > lastPosition) R.anim.up_from_bottom else R.anim.down_from_top
                    )
                    // Clearing first cancels an animation still running on a reused view before
                    // the new one starts.
                    holder.itemView.clearAnimation()
                    holder.itemView.startAnimation(animation)
                    lastPosition = position
                    // The action codes are 1 for the options menu anchored to a view, 2 for the
                    // favourite toggle and 3 for opening. The position is the row's one at the tap.
                    findViewById<ImageView>(R.id.iv_favourite).setOnClickListener {
                        onClick(
                            2,
                            document,
                            null,
                            holder.adapterPosition
                        )
                    }
                    findViewById<ImageView>(R.id.iv_option).setOnClickListener { it ->
                        onClick(
                            1,
                            document,
                            it,
                            holder.adapterPosition
                        )
                    }
                    setOnClickListener {
                        onClick(3, document, null, holder.adapterPosition)
                    }
                    // A long press reuses action 1 with the option icon as the anchor. Returning
                    // true consumes the press, so the click listener does not also fire.
                    setOnLongClickListener {
                        onClick(
                            1,
                            document,
                            findViewById<ImageView>(R.id.iv_option),
                            holder.adapterPosition
                        )
                        true
                    }
                }
            }

            is AdmobViewHolder -> {
                // Any exception while binding the ad slot is only printed, and the slot is left as
                // it was.
                try {
                    // The slot is shown only when isEnableRM returns false and isInternet returns
                    // true. In every other case it is emptied and sized 0 by 0, so it takes no
                    // grid space.
                    if (!PurchaseAdLibrary.isEnableRM(activity) && InternetLibrary.isInternet(activity)
                    ) {
                        // ln_item is given full width and wrap-content height before loading. This
                        // undoes a 0 by 0 size left on a recycled slot.
                        holder.itemView.findViewById<LinearLayout>(R.id.ln_item)?.layoutParams =
                            LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            )
                        // A request starts only when loading is allowed and no ad is marked
                        // loaded. Otherwise the slot's ad views are removed and it collapses.
                        if (allowLoadAdmob && !isAdmobLoaded) {
                            isAdmobLoading = true
                            // The ad is placed into ln_native_ad. The callback passed last runs
                            // later, after this bind has returned.
                            OfficeConfigAds.getInstance().handleShowBannerAdsType(
                                activity,
                                holder.itemView.findViewById<LinearLayout>(R.id.ln_native_ad),
                                "document",
                                "item_grid",
                                AdsLayoutType.GRID_LAYOUT, {
                                    // This callback drops the empty-path placeholder, wherever
                                    // the list has moved it since this bind, and resubmits the
                                    // list. Any exception is only logged.
                                    try {
                                        // toMutableList gives a new list instance, which
                                        // ListAdapter needs before it will diff anything. For
                                        // example, [a, "", b] becomes [a, b], and the slot at
                                        // position 1 is removed.
                                        submitList(currentList.filterNot { it.path == "" }.toMutableList())
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            )
                            holder.itemView.findViewById<LinearLayout>(R.id.ln_item)?.layoutParams =
                                LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT
                                )
                        } else {
                            holder.itemView.findViewById<LinearLayout>(R.id.ln_native_ad)
                                ?.removeAllViews()
                            holder.itemView.findViewById<LinearLayout>(R.id.ln_item)?.layoutParams =
                                LinearLayout.LayoutParams(0, 0)
                        }
                    } else {
                        holder.itemView.findViewById<LinearLayout>(R.id.ln_native_ad)
                            ?.removeAllViews()
                        holder.itemView.findViewById<LinearLayout>(R.id.ln_item)?.layoutParams =
                            LinearLayout.LayoutParams(0, 0)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Payloads can arrive only through notifyItemChanged or a diff that supplies them; with no
     * payload, this falls back to the full bind.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        // Any non-empty payload is treated as a favourite change. Only the star is refreshed,
        // and it shows only while showFavourite is on, which avoids a full rebind and its animation.
        if (payloads.isNotEmpty()) {
            // This reads currentList at the bound position, so the star reflects the document's
            // current favourite flag.
            if (showFavourite && currentList[position].favourite) {
                holder.itemView.findViewById<ImageView>(R.id.iv_favourite).visible()
            } else {
                holder.itemView.findViewById<ImageView>(R.id.iv_favourite).gone()
            }
        } else {
            // With no payload, the full bind runs, including margins, images, listeners and the
            // entry animation.
            onBindViewHolder(holder, position)
        }

    }
}
