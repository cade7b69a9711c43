/*
 * Shows a list of MyDocument entries in a RecyclerView, where each entry is either a document row
 * or an ad slot. getItemViewType picks the row kind, and onCreateViewHolder inflates the matching
 * layout. For document rows, onBindViewHolder fills in the name, date, size and type icon, applies
 * the flags, plays a scroll animation and routes taps through onClick. For ad slots it loads a
 * banner, or collapses the slot to zero size. The flags showOption, showFavourite, allowLoadAdmob
 * and isAdmobLoaded are read on each bind, so changes to them take effect on the next bind.
 */
package word.alldocument.edit.ui.adapter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.OfficeConfigAds
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import word.alldocument.edit.R
import word.alldocument.edit.base.BaseListAdapter
import word.alldocument.edit.extension.DOC
import word.alldocument.edit.extension.DOCX
import word.alldocument.edit.extension.PDF
import word.alldocument.edit.extension.PPT
import word.alldocument.edit.extension.PPTX
import word.alldocument.edit.extension.TXT
import word.alldocument.edit.extension.XLS
import word.alldocument.edit.extension.XLSX
import word.alldocument.edit.extension.gone
import word.alldocument.edit.extension.inflate
import word.alldocument.edit.extension.visible
import word.alldocument.edit.model.MyDocument
import word.alldocument.edit.ui.adapter.diffcallback.DocumentDiffCallBack
import word.office.ads.iap_sub.InternetLibrary
import word.office.ads.iap_sub.PurchaseAdLibrary

/**
 * onClick receives one of the FLAG_ constants, the bound item, an anchor view for the options
 * button or long press (null otherwise), and the position at bind time.
 */
class DocumentAdapter(
    val activity : Activity,
    val onClick: ((type: Int, data: MyDocument, view: View?, position: Int) -> Unit)
) :
    BaseListAdapter<MyDocument>(DocumentDiffCallBack()) {

    companion object {

        /**
         * The FLAG_ values are passed as the type argument of onClick. The VIEW_ values are
         * RecyclerView view types. FLAG_FAVOURITE and VIEW_ADMOB share the value 2 but are never
         * compared with each other.
         */
        const val FLAG_OPTION = 1
        const val FLAG_FAVOURITE = 2
        const val FLAG_ITEM = 3
        const val VIEW_ADMOB = 2
        const val VIEW_ITEM = 1
        var POSITION_ADMOB = 2
    }

    inner class DocumentViewHolder(view: View) : RecyclerView.ViewHolder(view)
    inner class AdmobViewHolder(view: View) : RecyclerView.ViewHolder(view)
    /**
     * Holds the last bound document position, which sets the direction of the next row animation.
     */
    var lastPosition = 0

    var showOption = true
    var showFavourite = true

    var allowLoadAdmob  = false
    var isAdmobLoaded  = false
    var admobPosition : Int = -1

    /**
     * When PurchaseAdLibrary.isEnableRM returns true, every item is treated as a document row,
     * even one with an empty path.
     */
    override fun getItemViewType(position: Int): Int {
        // An item with an empty path is a placeholder for an ad
        val type =
            if (!PurchaseAdLibrary.isEnableRM(activity) && getItem(position).path == "") {
                VIEW_ADMOB}
                 else {
                    VIEW_ITEM
                    }
        return type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than VIEW_ITEM gets the ad layout.
        return if (viewType == VIEW_ITEM){
            DocumentViewHolder(parent.inflate(R.layout.item_document))
        } else {
            AdmobViewHolder(parent.inflate(R.layout.layout_loading_native))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // A non-empty payload triggers a partial rebind that only swaps the favourite icon, which
        // keeps the rest of the row from being redrawn. An empty payload falls through to a full
        // bind.
        if (payloads.isNotEmpty()) {
            if (getItem(position).favourite) {
                holder.itemView.findViewById<ImageView>(R.id.iv_favourite)
                    .setImageResource(R.drawable.ic_favourite_fill)
            } else {
                holder.itemView.findViewById<ImageView>(R.id.iv_favourite)
                    .setImageResource(R.drawable.ic_favourite)
            }
        } else {
            onBindViewHolder(holder, position)
        }

    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is DocumentViewHolder){
            val item = getItem(position)
            val file = File(item.path)
            val itemView = holder.itemView
            itemView.findViewById<TextView>(R.id.tv_doc_name).text = file.name
            val date = Date(file.lastModified())
            // SimpleDateFormat with no arguments uses the default pattern for the device locale.
            itemView.findViewById<TextView>(R.id.tv_doc_created_date).text = SimpleDateFormat().format(date)
            val fileSize = file.length().toFloat()

            // The size is shown in KB below 1024 KB and in MB otherwise. For example, 2,097,152
            // bytes is 2048 KB, which is not below 1024, so the row shows 2.0 with the unit MB.
            if (fileSize/1024 < 1024){
                itemView.findViewById<TextView>(R.id.tv_doc_size).text = (fileSize/1024).toString()
                itemView.findViewById<TextView>(R.id.tv_doc_size_unit).text = "KB"
            } else {
                itemView.findViewById<TextView>(R.id.tv_doc_size).text = (fileSize/1024/1024).toString()
                itemView.findViewById<TextView>(R.id.tv_doc_size_unit).text = "MB"
            }

            if (itemView.findViewById<TextView>(R.id.tv_doc_size).text.toString().endsWith(".")){
                itemView.findViewById<TextView>(R.id.tv_doc_size).text =
                    itemView.findViewById<TextView>(R.id.tv_doc_size).text.toString().replace(".", "")
            }
            // Both visibility branches run on every bind. This matters because recycled views keep
            // the visibility set by their previous item.
            if (showOption){
                itemView.findViewById<ImageView>(R.id.iv_option).visible()
            } else {
                itemView.findViewById<ImageView>(R.id.iv_option).gone()
            }
            if (showFavourite){
                itemView.findViewById<ImageView>(R.id.iv_favourite).visible()

                if (item.favourite){
                    holder.itemView.findViewById<ImageView>(R.id.iv_favourite).setImageResource(R.drawable.ic_favourite_fill)
                } else {
                    holder.itemView.findViewById<ImageView>(R.id.iv_favourite).setImageResource(R.drawable.ic_favourite)
                }
            } else {
                itemView.findViewById<ImageView>(R.id.iv_favourite).gone()
            }
            when {
                item.path.lowercase().endsWith(DOC) -> {
                    itemView.findViewById<ImageView>(R.id.iv_doc_icon).setImageResource(R.drawable.ic_doc)
                }
                item.path.lowercase().endsWith(DOCX) -> {
                    itemView.findViewById<ImageView>(R.id.iv_doc_icon).setImageResource(R.drawable.ic_doc)
                }
                item.path.lowercase().endsWith(PDF) -> {
                    itemView.findViewById<ImageView>(R.id.iv_doc_icon).setImageResource(R.drawable.ic_pdf)
                }
                item.path.lowercase().endsWith(PPT) -> {
                    itemView.findViewById<ImageView>(R.id.iv_doc_icon).setImageResource(R.drawable.ic_ppt)
                }
                item.path.lowercase().endsWith(PPTX) -> {
                    itemView.findViewById<ImageView>(R.id.iv_doc_icon).setImageResource(R.drawable.ic_ppt)
                }
                item.path.lowercase().endsWith(XLS) -> {
                    itemView.findViewById<ImageView>(R.id.iv_doc_icon).setImageResource(R.drawable.ic_xls)
                }
                item.path.lowercase().endsWith(XLSX) -> {
                    itemView.findViewById<ImageView>(R.id.iv_doc_icon).setImageResource(R.drawable.ic_xls)
                }
                item.path.lowercase().endsWith(TXT) -> {
                    itemView.findViewById<ImageView>(R.id.iv_doc_icon).setImageResource(R.drawable.ic_txt)
                }

            }

            // Rows entering at a higher position than the last one slide up from the bottom, and
            // lower ones slide down. For example, binding 5 after 3 uses up_from_bottom, and then
            // binding 2 uses down_from_top.
            val animation = AnimationUtils.loadAnimation(
                itemView.getContext(), if (position > lastPosition)
                    R.anim.up_from_bottom
                else
                    R.anim.down_from_top
            )
            // Clearing first stops any animation still running on a recycled view before the new
            // one starts.
            holder.itemView.clearAnimation()
            holder.itemView.startAnimation(animation)
            lastPosition = position

            // Each listener captures the item and position from this bind. They are replaced on
            // every full bind.
            itemView.findViewById<ImageView>(R.id.iv_favourite).setOnClickListener {
                onClick.invoke(FLAG_FAVOURITE, item, null, position)
            }
            itemView.findViewById<ImageView>(R.id.iv_option).setOnClickListener {
                onClick.invoke(FLAG_OPTION, item, it, position)
            }
            itemView.setOnClickListener {
                onClick.invoke(FLAG_ITEM, item, null, position)
            }
            // Returning true consumes the long press, so the plain item click does not also fire.
            // The options icon is passed as the anchor, the same as a tap on it.
            itemView.setOnLongClickListener {
                onClick.invoke(FLAG_OPTION, item, itemView.findViewById<ImageView>(R.id.iv_option), position)
                true
            }
        } else if (holder is AdmobViewHolder) {
            val itemView = holder.itemView
            if (!PurchaseAdLibrary.isEnableRM(activity) && InternetLibrary.isInternet(activity)){
                // LayoutParams(-1, -2) means match parent width and wrap content height, so the
                // slot can grow to fit the ad.
                holder.itemView.layoutParams = RecyclerView.LayoutParams(-1, -2)
                // The ad request is made only while allowLoadAdmob is true and isAdmobLoaded is
                // false. Otherwise any old ad views are removed and the slot is collapsed.
                if (allowLoadAdmob && !isAdmobLoaded){
                    val frAdPlaceHolder = itemView.findViewById<LinearLayout>(R.id.ln_native_ad)
                    // The callBackRemove lambda clears the ad container when the library asks for
                    // removal.
                    OfficeConfigAds.getInstance()
                        .handleShowBannerAdsType(activity,frAdPlaceHolder,"document",null, callBackRemove = {
                            itemView.findViewById<LinearLayout>(R.id.ln_native_ad).removeAllViews()
                        }, onAdsLoadFail = null)

                    holder.itemView.layoutParams = RecyclerView.LayoutParams(-1, -2)
                } else {
                    itemView.findViewById<LinearLayout>(R.id.ln_native_ad).removeAllViews()
                    // Zero width and height hide the placeholder without taking it out of the
                    // list, so item positions stay unchanged.
                    holder.itemView.layoutParams = RecyclerView.LayoutParams(0, 0)
                }
            } else {
                // The same collapse applies when isEnableRM is true or InternetLibrary.isInternet
                // reports no connection.
                itemView.findViewById<LinearLayout>(R.id.ln_native_ad).removeAllViews()
                holder.itemView.layoutParams = RecyclerView.LayoutParams(0, 0)
            }
        }
    }

    /**
     * Clearing on detach keeps a view that leaves the screen from still carrying its entry
     * animation when it is reused.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.itemView.clearAnimation()
    }

}
