/*
 * Supplies two purchase pages to a ViewPager. Position 0 inflates the Smart page binding and every
 * other position inflates the Pro page binding, each bound to the same PurchaseViewModel. The page
 * count comes from images and the titles from titles, so both arrays must stay the same length.
 * Each page's root view is added to the container, returned as its key, and removed when the page
 * is destroyed.
 */
package com.sysafen.document.setting.paymentpopup.adapter

import android.content.Context
import androidx.viewpager.widget.PagerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.sysafen.document.setting.paymentpopup.viewmodel.PurchaseViewModel
import com.sysafen.viewer.document.excelviewer.pdf.pdfeditor.databinding.ItemPaymentProPageBinding
import com.sysafen.viewer.document.excelviewer.pdf.pdfeditor.databinding.ItemPaymentSmartPageBinding
import com.officedocument.word.docx.document.viewer.R

class PaymentProductViewPagerAdapter(val context: Context, private val purchaseViewModel: PurchaseViewModel) : PagerAdapter() {
    /**
     * Only the size is read, which sets the page count to 2.
     */
    private val images = intArrayOf(R.drawable.t_intro_img_01, R.drawable.t_intro_img_02)
    private val titles = arrayOf("Smart", "Pro")
    override fun getCount(): Int {
        return images.size
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // This holds because instantiateItem returns the inflated root view itself as the key.
        return view == obj
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val rootView: View
        // Every position except 0 gets the Pro page.
        if (0 == position) {
            val viewRoot = ItemPaymentSmartPageBinding.inflate(LayoutInflater.from(context), container, false)
            // Both pages share one view model, so they show the same purchase state.
            viewRoot.setViewModel(purchaseViewModel)
            container.addView(viewRoot.root)
            rootView = viewRoot.root
        } else {
            val viewRoot = ItemPaymentProPageBinding.inflate(LayoutInflater.from(context), container, false)
            viewRoot.setViewModel(purchaseViewModel)
            container.addView(viewRoot.root)
            rootView = viewRoot.root
        }
        return rootView
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as LinearLayout)
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // The array is indexed directly, so position must be 0 or 1.
        return titles[position]
    }
}
