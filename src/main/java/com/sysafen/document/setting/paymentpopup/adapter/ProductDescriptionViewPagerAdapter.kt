/*
 * Builds a carousel of premium features in which each page shows an image and a string picked by
 * position from two parallel arrays. The level set through setLevel decides whether all five pages
 * appear or only the first three. When addRewardAd is true, the fifth page uses a separate layout,
 * and its subtitle passes clicks to the registered OnSubTextClickListener. getIconResId returns
 * the same indicator drawable for every index.
 */
package com.sysafen.document.setting.paymentpopup.adapter

import android.content.Context
import androidx.viewpager.widget.PagerAdapter
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.officedocument.word.docx.document.viewer.R
import com.viewpagerindicator.IconPagerAdapter

class ProductDescriptionViewPagerAdapter(val context: Context, private val addRewardAd: Boolean) : PagerAdapter(), IconPagerAdapter {


    interface OnSubTextClickListener {
        fun onSubTextClick(position: Int)
    }

    /**
     * This is null until setSubTextClickListener is called, and subtitle clicks before then do
     * nothing.
     */
    private var listener: OnSubTextClickListener? = null
    private val images = intArrayOf(R.drawable.img_feature01, R.drawable.img_feature02, R.drawable.img_feature03, R.drawable.img_feature04, R.drawable.img_feature05)
    private val strings = intArrayOf(R.string.premium_product_description1, R.string.premium_product_description2, R.string.premium_product_description3, R.string.premium_product_description4, R.string.upgrade_pdf_form)
    /**
     * The default is 2, so all pages show until setLevel lowers it.
     */
    private var mLevel = 2

    fun setSubTextClickListener(listener: OnSubTextClickListener) {
        this.listener = listener
    }

    override fun getCount(): Int {
        // For example, level 1 gives 5 - 2 = 3 pages, which drops positions 3 and 4, including the
        // reward-ad page.
        return if (mLevel > 1) images.size else images.size - 2
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }


    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val mLayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Position 4 can only be reached while mLevel is above 1.
        val layoutId = if (position == 4 && addRewardAd) R.layout.item_product_decription_for_pdf_form else R.layout.item_product_decription
        val itemView = mLayoutInflater.inflate(layoutId, container, false)
        val imageView = itemView.findViewById<ImageView>(R.id.ivImage)
        imageView.setImageResource(images[position])
        val textView = itemView.findViewById<TextView>(R.id.tvText)
        textView.setText(strings[position])
        if (position == 4 && addRewardAd) {
            val subTextView = itemView.findViewById<TextView>(R.id.tvSubTitle)
            // The safe call skips this setup if the chosen layout has no tvSubTitle view.
            subTextView?.let {
                // The string is parsed as HTML, so its markup shows as styled text.
                it.text = Html.fromHtml(it.context.getString(R.string.reward_ad_pdf_form))
                it.setOnClickListener { listener?.onSubTextClick(position) }
            }

        }
        container.addView(itemView)
        return itemView
    }


    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    /**
     * This only changes what getCount returns, and pages that already exist keep their content.
     */
    fun setLevel(level: Int) {
        mLevel = level
    }

    override fun getIconResId(index: Int): Int {
        return R.drawable.purchase_page_indicator
    }
}
