/*
 * Adapts a list of MyDocument entries for a RecyclerView, turning entries with an empty path into
 * ad rows and all others into document rows. A document row reads its file at bind time to show
 * name, modified date, size, a type icon and favourite state. Every tap on a row is forwarded to
 * onClick with an action code. Ad rows share the adapter-wide flags allowLoadAdmob and
 * isAdmobLoaded, so a banner request starts only after allowLoadAdmob is set and is skipped once a
 * banner has loaded. A bind with payloads only refreshes the favourite icon.
 */
package word.alldocument.edit.ui.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.officedocument.word.docx.document.viewer.R
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.OfficeConfigAds

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date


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
 * Each property calls findViewById on every access; nothing is cached, so repeated reads within
 * one bind repeat the lookup.
 */
private val View.tv_doc_name: TextView get() = findViewById(R.id.tv_doc_name)
private val View.tv_doc_created_date: TextView get() = findViewById(R.id.tv_doc_created_date)
private val View.tv_doc_size: TextView get() = findViewById(R.id.tv_doc_size)
private val View.tv_doc_size_unit: TextView get() = findViewById(R.id.tv_doc_size_unit)
private val View.iv_option: ImageView get() = findViewById(R.id.iv_option)
private val View.iv_favourite: ImageView get() = findViewById(R.id.iv_favourite)
private val View.iv_doc_icon: ImageView get() = findViewById(R.id.iv_doc_icon)
class DocumentListAdapter(
    private val activity: Activity,
    private val onClick: (Int, MyDocument, View?, Int) -> Unit
) :
    BaseListAdapter<MyDocument>(DocumentDiffCallBack()) {

    // Gate for ad requests: while false, an ad row expands its container but starts no request.
    var allowLoadAdmob = false
    // Set true by the success callback and false by the collapse callback; while true, binding any
    // ad row does nothing.
    var isAdmobLoaded = false
    // Set true when a banner request starts; this class does not read or clear it.
    var isAdmobLoading = false
    var admobPosition = 2
    // View type codes returned by getItemViewType and switched on in onCreateViewHolder.
    private val ITEM_DOCUMENT = 1
    private val ITEM_ADMOB = 2
    // Both flags are read during a full bind, so a change shows only on rows bound afterwards.
    var showOption = true
    var showFavourite = true

    // Items with an empty path are placeholders for an ad slot
    override fun getItemViewType(position: Int): Int {
        // When isEnableRM returns true, every position uses the document layout, including entries
        // whose path is empty.
        if (PurchaseAdLibrary.isEnableRM(activity)) {
            return ITEM_DOCUMENT
        } else {
            // Any exception during the lookup, such as an index out of range, falls back to the
            // document type.
            return try {
                if (currentList[position]?.path == "")
                    return ITEM_ADMOB
                return ITEM_DOCUMENT
            } catch (e: Exception) {
                ITEM_DOCUMENT
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // A non-empty payload is taken to mean a favourite change: only the icon is reset,
        // skipping the file reads and the entry animation of a full bind.
        if (payloads.isNotEmpty()) {
            val document = currentList[position]
            if (document.favourite) holder.itemView.iv_favourite.setImageResource(R.drawable.ic_favourite_fill)
            else holder.itemView.iv_favourite.setImageResource(R.drawable.ic_favourite)
        } else {
            onBindViewHolder(holder, position)
        }
    }

    // Position of the most recently bound document row, compared with the next one to pick the
    // animation direction.
    private var lastPosition = 0

    // Any view type other than ITEM_DOCUMENT gets the ad layout.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            ITEM_DOCUMENT -> {
                val binding = parent.inflate(R.layout.item_document_list)
                DocumentViewHolder(binding)
            }
            else -> {
                val binding = parent.inflate(
                    R.layout.layout_loading_native
                )
                AdmobViewHolder(binding)
            }
        }

    // Stops a running entry animation so a recycled view does not carry it into its next bind.
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.itemView.clearAnimation()
    }

    @SuppressLint("SetTextI18n", "RtlHardcoded", "NotifyDataSetChanged")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is DocumentViewHolder -> {
                val document = currentList[position]
                // Name, date and size come from the file on disk; for a missing file, java.io.File
                // reports 0 for both length and lastModified.
                val file = File(document.path)

                holder.itemView.apply {
                    tv_doc_name.text = file.name
                    tv_doc_created_date.text =
                        SimpleDateFormat().format(Date(file.lastModified())).toString()
                    // Example: 1536 bytes gives 1.5 KB; 3,145,728 bytes gives 3072 KB, which is
                    // not below 1024, so it shows 3.0 MB.
                    val sizeByte = file.length().toFloat()
                    val sizeKb = sizeByte / 1024
                    if (sizeKb < 1024) {
                        tv_doc_size.text = sizeKb.toString()
                        tv_doc_size_unit.text = "KB"
                    } else {
                        tv_doc_size.text = (sizeKb / 1024).toString()
                        tv_doc_size_unit.text = "MB"
                    }

                    // Removes every dot from the size text, only when the text ends with a dot.
                    if (tv_doc_size.text.toString()
                            .endsWith(".")
                    ) tv_doc_size.text = tv_doc_size.text.toString()
                        .replace(".", "")
                    if (showOption) iv_option.visible()
                    else iv_option.gone()
                    if (showFavourite) {
                        iv_favourite.visible()
                        if (document.favourite) holder.itemView.iv_favourite.setImageResource(R.drawable.ic_favourite_fill)
                        else holder.itemView.iv_favourite.setImageResource(R.drawable.ic_favourite)
                    } else {
                        iv_favourite.gone()
                    }
                    when {
                        document.path.isDocFile() -> {
                            iv_doc_icon.setImageResource(R.drawable.ic_doc)
                        }
                        document.path.isPdfFile() -> {
                            iv_doc_icon.setImageResource(R.drawable.ic_pdf)
                        }
                        document.path.isSlideFile() -> {
                            iv_doc_icon.setImageResource(R.drawable.ic_ppt)
                        }
                        document.path.isHangulFile() -> {
                            iv_doc_icon.setImageResource(R.drawable.ic_hwp)
                        }
                        document.path.isExcelFile() -> {
                            iv_doc_icon.setImageResource(R.drawable.ic_xls)
                        }
                        else -> {
                            iv_doc_icon.setImageResource(R.drawable.ic_txt)
                        }
                    }

                    // Example: with lastPosition 5, binding position 6 plays up_from_bottom, while
                    // binding 4 plays down_from_top.
                    val animation = AnimationUtils.loadAnimation(
                        this.context,
                        if (position > lastPosition)
                            R.anim.up_from_bottom
                        else
                            R.anim.down_from_top
                    )
                    // Clearing first stops the previous animation on this view so the new one
                    // starts cleanly.
                    holder.itemView.clearAnimation()
                    holder.itemView.startAnimation(animation)
                    lastPosition = position

                    // Action codes: 1 option button (passes the tapped view), 2 favourite, 3 row
                    // tap, 4 long press (passes the row). adapterPosition is read when tapped, so
                    // it follows later moves and is -1 if the row has been removed.
                    iv_favourite.setOnClickListener {
                        onClick(2, document, null, holder.adapterPosition)
                    }
                    iv_option.setOnClickListener {
                        onClick(1, document, it, holder.adapterPosition)
                    }

                    this.setOnClickListener {
                        onClick(3, document, null, holder.adapterPosition)
                    }

                    this.setOnLongClickListener {
                        onClick(4, document, this, holder.adapterPosition)
                        // Returning true consumes the long press, so the row's click listener does
                        // not fire as well.
                        true
                    }
                }
            }
            is AdmobViewHolder -> {
                try {
                    // Once a banner has loaded, ad rows skip all of this and keep whatever content
                    // their view already holds.
                    if (!isAdmobLoaded) {
                        if (!PurchaseAdLibrary.isEnableRM(activity) && InternetLibrary.isInternet(activity)) {
                            // Expands the container to full width before any request, so the row
                            // has room for the banner.
                            holder.itemView.findViewById<RelativeLayout>(R.id.customBanner_container)
                                ?.layoutParams =
                                LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT
                                )

                            // The request starts only when allowLoadAdmob is true; isAdmobLoaded
                            // is checked again here as well.
                            if (allowLoadAdmob && !isAdmobLoaded) {
                                isAdmobLoading = true

                                // The first lambda empties and collapses this row and clears
                                // isAdmobLoaded; the second marks the banner as loaded, which
                                // stops later ad binds.
                                OfficeConfigAds.getInstance().handleShowBannerAdsType(
                                    activity,
                                    holder.itemView.findViewById<LinearLayout>(R.id.ln_native_ad),
                                    "document", "item_list",
                                    null, {
                                        holder.itemView.findViewById<LinearLayout>(R.id.ln_native_ad)
                                            ?.removeAllViews()

                                        // Clearing the flag lets the next ad row bind try a new
                                        // request.
                                        isAdmobLoaded = false
                                        holder.itemView.findViewById<LinearLayout>(R.id.ln_native_ad)
                                            ?.removeAllViews()

                                        holder.itemView.findViewById<RelativeLayout>(R.id.customBanner_container)
                                            ?.layoutParams =
                                            LinearLayout.LayoutParams(
                                                0,
                                                0
                                            )
                                    }, {
                                        isAdmobLoaded = true
                                    }
                                )

                                holder.itemView.findViewById<RelativeLayout>(R.id.customBanner_container)
                                    ?.layoutParams =
                                    LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT
                                    )
                            }
                        } else {
                            // With ads removed or no connection, the ad views are emptied and the
                            // container shrunk to 0x0 so the row takes no space.
                            holder.itemView.findViewById<LinearLayout>(R.id.ln_native_ad)
                                .removeAllViews()

                            holder.itemView.findViewById<RelativeLayout>(R.id.customBanner_container)
                                ?.layoutParams =
                                LinearLayout.LayoutParams(
                                    0,
                                    0
                                )
                        }
                    }
                } catch (e: Exception) {
                    // Any exception while binding an ad row is only printed, leaving the row as it
                    // is.
                    e.printStackTrace()
                }
            }
        }

    }

    // The holders keep no fields; binding reaches views through the extension properties on
    // itemView.
    inner class DocumentViewHolder(binding: View) : RecyclerView.ViewHolder(binding)
    inner class AdmobViewHolder(binding: View) : RecyclerView.ViewHolder(binding)
}
