/*
 * Builds a two-wheel picker for spreadsheet date and time number formats: the first wheel lists
 * regions and the second lists the format codes for the region now selected. Region labels in
 * localizeCountry fix the wheel order, and each label is also the key into hashCountry for that
 * region's raw format codes. cleanupFormat turns the raw codes into display text before they reach
 * the detail adapter. Each wheel's scroll listener adds up its vertical offset, and when scrolling
 * stops it divides that offset by one item height to get the snapped index. Picking a region
 * replaces the detail list and sends the second wheel back to its first item.
 */
package com.fendatec.editor.bottom.numberformat

import android.content.Context
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.artifex.sonui.editor.DocumentViewXls
import com.fendatec.editor.bottom.numberformat.viewholder.WheelDateFormatAdapter
import com.fendatec.editor.bottom.viewholder.LineStyleAdapter
import com.fendatec.wordoffice.databinding.LayoutReadCustomExcelNbrFormatBinding
import com.fendatec.wordoffice.extension.visible
import com.officedocument.word.docx.document.viewer.R

/**
 * Supplies the date/time wheels for the custom number-format layout; context and mBinding override
 * the base class properties and are also passed to the BaseFormat constructor.
 */
class FormatDateTime(override val context: Context, override val excelDocumentView: DocumentViewXls, override val mBinding: LayoutReadCustomExcelNbrFormatBinding) : BaseFormat(context, mBinding){

    /**
     * Maps each region label to its raw format codes, in the order the detail wheel shows them.
     * Most codes carry a bracketed prefix and end in ;@, and both are removed by cleanupFormat.
     * Keys other than "ISO" are resolved resource strings, so a lookup only works with the exact
     * text that localizeCountry produces.
     */
    internal val hashCountry = HashMap<String, List<String>>().also { hash ->
        hash["ISO"] = listOf(
            "yyyy-mm-dd;@",
            "yyyymmdd;@",
            "yy-mm-dd;@",
            "yymmdd;@",
            "yyyy-mm;@",
            "yyyy;@",
            "yyyy-mm-dd hh:mm:ss;@",
            "yyyymmdd\"T\"hhmmss;@",
            "hh:mm:ss;@",
            "hhmmss;@",
            "hh:mm;@",
            "hhmm;@",
            "hh;@",
            "yyyy-mm-dd hh:mm:ss;@",
            "yyyymmdd\"T\"hhmmss;@")
        // After cleanup, [$-809]dd mmmm yyyy;@ shows as dd mmmm yyyy.
        hash[context.getString(R.string.sodk_editor_United_Kingdom)] = listOf(
            "dd/mm/yyyy;@",
            "dd/mm/yy;@",
            "d/m/yy;@",
            "d.m.yy;@",
            "yyyy-mm-dd;@",
            "[\$-809]dd mmmm yyyy;@",
            "[\$-809]d mmmm yyyy;@",
            "hh:mm:ss;@",
            "h:mm:ss;@",
            "[\$-409]hh:mm:ss AM/PM;@",
            "[\$-409]h:mm:ss AM/PM;@"
        )
        // The entry [h]:mm:ss;@ starts with [h], so cleanup keeps the bracket and shows [h]:mm:ss.
        // The entry mm:ss.0;@ shows as mm:ss.0.
        hash[context.getString(R.string.sodk_editor_United_States)] = listOf(
            "m/d;@",
            "m/d/yy;@",
            "mm/dd/yy;@",
            "[\$-409]d-mmm;@",
            "[\$-409]d-mmm-yy;@",
            "[\$-409]dd-mmm-yy;@",
            "[\$-409]mmm-yy;@",
            "[\$-409]mmmm-yy;@",
            "[\$-409]mmmm d, yyyy;@",
            "[\$-409]m/d/yy h:mm AM/PM;@",
            "m/d/yy h:mm;@",
            "[\$-409]mmmmm;@",
            "[\$-409]mmmmm-yy;@",
            "m/d/yyyy;@",
            "[\$-409]d-mmm-yyyy;@",
            "h:mm;@",
            "[\$-409]h:mm AM/PM;@",
            "h:mm:ss;@",
            "[\$-409]h:mm:ss AM/PM;@",
            "mm:ss.0;@",
            "[h]:mm:ss;@",
            "[\$-409]m/d/yy h:mm AM/PM;@",
            "m/d/yy h:mm;@")
        // These codes have no ;@ suffix, so cleanup only removes the prefix, e.g. [$-F800]dddd,
        // mmmm dd, yyyy becomes dddd, mmmm dd, yyyy.
        hash[context.getString(R.string.local)] = listOf(
            "dd/mm/yyyy hh:mm", "dd/mm/yyyy",
            "[\$-F800]dddd, mmmm dd, yyyy", "[\$-F400]h:mm:ss AM/PM"
        )
        hash[context.getString(R.string.sodk_editor_Australia)] = listOf(
            "d/mm/yyyy;@",
            "d/mm/yy;@",
            "d/m/yy;@",
            "d/m/yyyy;@",
            "dd/mm/yy;@",
            "dd/mm/yyyy;@",
            "[\$-C09]dd-mmm-yy;@",
            "[\$-C09]dd-mmmm-yyyy;@",
            "yyyy-mm-dd;@",
            "yy/mm/dd;@",
            "yyyy/mm/dd;@",
            "[\$-C09]dddd, d mmmm yyyy;@",
            "[\$-C09]d mmmm yyyy;@",
            "[\$-409]h:mm:ss AM/PM;@",
            "h:mm:ss;@",
            "hh:mm:ss;@"
        )
        hash[context.getString(R.string.sodk_editor_Canada)] = listOf(
            "dd/mm/yyyy;@",
            "dd/mm/yy;@",
            "d/m/yy;@",
            "yyyy-mm-dd;@",
            "yy-mm-dd;@",
            "m/dd/yy;@",
            "[\$-1009]mmmm d, yyyy;@",
            "[\$-1009]d-mmm-yy;@",
            "[\$-409]h:mm:ss AM/PM;@",
            "[\$-409]hh:mm:ss AM/PM;@",
            "hh:mm:ss;@",
            "h:mm:ss;@"
        )

        // Cleanup cuts at the last ], so both the [DBNum1] and [$-804] prefixes go and the quoted
        // literals stay, e.g. yyyy"年"m"月"d"日".
        hash[context.getString(R.string.sodk_editor_China)] = listOf(
            "[DBNum1][\$-804]yyyy\"年\"m\"月\"d\"日\";@",
            "[DBNum1][\$-804]yyyy\"年\"m\"月\";@",
            "[DBNum1][\$-804]m\"月\"d\"日\";@",
            "yyyy\"年\"m\"月\"d\"日\";@",
            "yyyy\"年\"m\"月\";@",
            "m\"月\"d\"日\";@",
            "[\$-804]aaaa;@",
            "[\$-804]aaa;@",
            "yyyy/m/d;@",
            "[\$-409]yyyy/m/d h:mm AM/PM;@",
            "yyyy/m/d h:mm;@",
            "yy/m/d;@",
            "m/d;@",
            "m/d/yy;@",
            "mm/dd/yy;@",
            "[\$-409]d-mmm;@",
            "[\$-409]d-mmm-yy;@",
            "[\$-409]dd-mmm-yy;@",
            "[\$-409]mmm-yy;@",
            "[\$-409]mmmm-yy;@",
            "[\$-409]mmmmm;@",
            "[\$-409]mmmmm-yy;@",
            "h:mm;@",
            "[\$-409]h:mm AM/PM;@",
            "h:mm:ss;@",
            "[\$-409]h:mm:ss AM/PM;@",
            "h\"时\"mm\"分\";@",
            "h\"时\"mm\"分\"ss\"秒\";@",
            "上午/下午h\"时\"mm\"分\";@",
            "上午/下午h\"时\"mm\"分\"ss\"秒\";@",
            "[DBNum1][\$-804]h\"时\"mm\"分\";@",
            "[DBNum1][\$-804]上午/下午h\"时\"mm\"分\";@"
        )

        // Entries that differ only in prefix look the same after cleanup, e.g. the first and fifth
        // both show as d/m/yy, but the wheel still treats them as separate positions.
        hash[context.getString(R.string.sodk_editor_India)] = listOf(
            "[\$-4010000]d/m/yy;@",
            "[\$-4010000]d/m/yyyy;@",
            "[\$-4010439]d/m/yyyy h:mm AM/PM;@",
            "[\$-4010409]d/m/yyyy h:mm AM/PM;@",
            "[\$-1010000]d/m/yy;@",
            "[\$-1010000]d/m/yyyy;@",
            "[\$-1010439]d/m/yyyy h:mm AM/PM;@",
            "[\$-1010409]d/m/yyyy h:mm AM/PM;@",
            "[\$-1010439]d mmm yy;@",
            "[\$-1010439]d mmmm yyyy;@",
            "[\$-4010439]d mmm yy;@",
            "[\$-4010439]d mmmm yyyy;@",
            "[\$-1010409]d mmm yy;@",
            "[\$-1010409]d mmmm yyyy;@",
            "[\$-1000000]h:mm;@",
            "[\$-4000000]h:mm;@",
            "[\$-1000439]h:mm AM/PM;@",
            "[\$-4000439]h:mm AM/PM;@",
            "[\$-1000409]h:mm AM/PM;@",
            "[\$-1000439]h:mm:ss AM/PM;@",
            "[\$-4000439]h:mm:ss AM/PM;@",
            "[\$-1000409]h:mm:ss AM/PM;@"
        )

        // [$-411]ge.m.d;@ shows as ge.m.d after cleanup.
        hash[context.getString(R.string.sodk_editor_Japan)] = listOf(
            "[\$-411]ge.m.d;@",
            "[\$-411]ggge\"年\"m\"月\"d\"日\";@",
            "yyyy\"年\"m\"月\"d\"日\";@",
            "yyyy\"年\"m\"月\";@",
            "m\"月\"d\"日\";@",
            "yyyy/m/d;@",
            "[\$-409]yyyy/m/d h:mm AM/PM;@",
            "yyyy/m/d h:mm;@",
            "m/d;@",
            "m/d/yy;@",
            "mm/dd/yy;@",
            "[\$-409]d-mmm;@",
            "[\$-409]d-mmm-yy;@",
            "[\$-409]dd-mmm-yy;@",
            "[\$-409]mmm-yy;@",
            "[\$-409]mmmm-yy;@",
            "[\$-409]mmmmm;@",
            "[\$-409]mmmmm-yy;@",
            "h:mm;@",
            "[\$-409]h:mm AM/PM;@",
            "h:mm:ss;@",
            "[\$-409]h:mm:ss AM/PM;@",
            "[\$-409]yyyy/m/d h:mm AM/PM;@",
            "yyyy/m/d h:mm;@",
            "h\"時\"mm\"分\";@",
            "h\"時\"mm\"分\"ss\"秒\";@"
        )

        // Quoted separators such as "-" and "/" are not inside brackets, so they stay in the
        // displayed text.
        hash[context.getString(R.string.sodk_editor_Korea)] = listOf(
            "yyyy\"년\" m\"월\" d\"일\";@",
            "yy\"年\" m\"月\" d\"日\";@",
            "yyyy\"년\" m\"월\";@",
            "m\"월\" d\"일\";@",
            "yy\"-\"m\"-\"d;@",
            "yy\"-\"m\"-\"d h:mm;@",
            "[\$-412]yy\"-\"m\"-\"d AM/PM h:mm;@",
            "[\$-409]yy\"-\"m\"-\"d h:mm AM/PM;@",
            "yy\"/\"m\"/\"d;@",
            "yyyy\"-\"m\"-\"d;@",
            "yyyy\"/\"m\"/\"d;@",
            "m\"/\"d;@",
            "m\"/\"d\"/\"yy;@",
            "mm\"/\"dd\"/\"yy;@",
            "[\$-409]d\"-\"mmm;@",
            "[\$-409]d\"-\"mmm\"-\"yy;@",
            "[\$-409]mmm\"-\"yy;@",
            "[\$-409]mmmm\"-\"yy;@",
            "[\$-409]mmmmm;@",
            "[\$-409]mmmmm-yy;@",
            "h:mm;@",
            "h:mm:ss;@",
            "[\$-412]AM/PM h:mm;@",
            "[\$-412]AM/PM h:mm:ss;@",
            "[\$-409]h:mm AM/PM;@",
            "[\$-409]h:mm:ss AM/PM;@",
            "yyyy\"-\"m\"-\"d h:mm;@",
            "[\$-412]yyyy\"-\"m\"-\"d AM/PM h:mm;@",
            "[\$-409]yyyy\"-\"m\"-\"d h:mm AM/PM;@",
            "h\"시\" mm\"분\";@",
            "h\"시\" mm\"분\" ss\"초\";@",
            "[\$-412]AM/PM h\"시\" mm\"분\";@",
            "[\$-412]AM/PM h\"시\" mm\"분\" ss\"초\";@"
        )
        hash[context.getString(R.string.sodk_editor_New_Zealand)] = listOf(
            "d/mm/yyyy;@",
            "d/mm/yy;@",
            "dd/mm/yy;@",
            "d.mm.yy;@",
            "yyyy-mm-dd;@",
            "[\$-1409]dddd, d mmmm yyyy;@",
            "[\$-1409]d mmmm yyyy;@",
            "[\$-1409]h:mm:ss AM/PM;@",
            "[\$-1409]hh:mm:ss AM/PM;@",
            "hh:mm:ss;@",
            "h:mm:ss;@"

        )
        hash[context.getString(R.string.sodk_editor_Singapore)] = listOf(
            "d/m/yyyy;@",
            "d/m/yy;@",
            "dd/mm/yy;@",
            "yy/m/d;@",
            "yy/mm/dd;@",
            "yyyy/m/d;@",
            "yyyy/mm/dd;@",
            "yyyy-mm-dd;@",
            "[\$-1004]dddd, d mmmm, yyyy;@",
            "[\$-1004]d mmmm, yyyy;@",
            "[\$-1004]dddd yyyy mm dd;@",
            "yyyy mm dd;@",
            "[\$-409]AM/PM h:mm:ss;@",
            "[\$-409]AM/PM hh:mm:ss;@",
            "h:mm:ss;@",
            "hh:mm:ss;@"
        )

        hash[context.getString(R.string.sodk_editor_South_Africa)] = listOf(
            "yyyy/mm/dd;@",
            "yy/mm/dd;@",
            "yyyy-mm-dd;@",
            "[\$-1C09]dd mmmm yyyy;@",
            "[\$-409]hh:mm:ss AM/PM;@",
            "hh:mm:ss;@"

        )
    }

    /**
     * Fixes the order of the first wheel, so a snapped index maps straight to a label here. Index
     * 0 is "ISO", which matches the ISO list loaded into the detail wheel at start-up.
     */
    private val localizeCountry = arrayListOf(
        "ISO", context.getString(R.string.sodk_editor_United_Kingdom),
        context.getString(R.string.sodk_editor_United_States),
        context.getString(R.string.local),
        context.getString(R.string.sodk_editor_Australia),
        context.getString(R.string.sodk_editor_Canada),
        context.getString(R.string.sodk_editor_China),
        context.getString(R.string.sodk_editor_India),
        context.getString(R.string.sodk_editor_Japan),
        context.getString(R.string.sodk_editor_Korea),
        context.getString(R.string.sodk_editor_New_Zealand),
        context.getString(R.string.sodk_editor_Singapore),
        context.getString(R.string.sodk_editor_South_Africa)
        )
    /**
     * Holds the detail wheel's adapter so the first wheel's listener can swap its data. It is null
     * until initLayout assigns it, so before that a region change does nothing to the details.
     */
    internal var detailCountryAdapter: WheelDateFormatAdapter? = null

    /**
     * Shows the two wheel headers, frames and divider, then wires each wheel to an adapter, a snap
     * helper and an offset-tracking scroll listener.
     */
    override fun initLayout() {
        mBinding.textWheelFirst.visible()
        mBinding.textWheelFirst.setText(context.getString(R.string.nation))
        mBinding.textWheelSecond.visible()
        mBinding.textWheelSecond.setText(context.getString(R.string.detail))
        mBinding.frameWheelFirst.visible()
        mBinding.frameWheelSecond.visible()
        mBinding.dividerFirst.visible()
        // Height of one wheel item in pixels; getDimension returns pixels and scroll dy is in
        // pixels too, so offset / dipDp gives an item index.
        val dipDp = this.context.resources.getDimension(R.dimen._38sdp)
        val wheelFirst = mBinding.wheelFirst
        val wheelSecond = mBinding.wheelSecond
        // Running vertical scroll offset of the first wheel, captured by its listener; it is never
        // reset, so it always counts from the top of the list.
        var scrollFirstDp = 0

        // Region names are shown with the base class's mainColorFilter, and the highlight starts
        // on index 0 (ISO).
        val countryAdapter = LineStyleAdapter(mainColorFilter, 1)
        countryAdapter.submitList(localizeCountry.toList())
        countryAdapter.selectedItem = 0
        wheelFirst.adapter = countryAdapter

        // Clears any fling listener and earlier scroll listeners so initLayout can run again on
        // the same views. PagerSnapHelper.attachToRecyclerView throws if a fling listener is
        // already set. The clearing must come before the attach, because attaching adds the
        // helper's own scroll listener.
        wheelFirst.onFlingListener = null
        wheelFirst.clearOnScrollListeners()
        PagerSnapHelper().attachToRecyclerView(wheelFirst) // Snapping effect

        var scrollSecondDp = 0
        // Worked example: with dipDp = 100 and a total dy of 240, the idle handler rounds 2.4 to
        // index 2.
        wheelFirst.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                scrollFirstDp += dy
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Posting runs the selection after the scroll-state callback returns, so
                    // notifyDataSetChanged is not called while the RecyclerView is still
                    // dispatching that callback.
                    recyclerView.post {
                        // Select the country under the snap position and reload its formats
                        val position = Math.round(scrollFirstDp / dipDp)
                        countryAdapter.selectedItem = position
                        countryAdapter.notifyDataSetChanged()
                        // getOrNull ignores an index past the end of the list. A label with no
                        // hashCountry entry gives cleanupFormat a null, which yields an empty
                        // detail list.
                        localizeCountry.getOrNull(position)?.let { country ->
                            detailCountryAdapter?.let { detailAdapter ->
                                detailAdapter.set(cleanupFormat(hashCountry[country]))
                                detailAdapter.selectedItem = 0
                                detailAdapter.notifyDataSetChanged()
                            }
                        }
                        // Resets the second wheel's offset along with scrolling it to item 0, so
                        // its offset-to-index maths starts again at the top of the new list.
                        scrollSecondDp = 0
                        wheelSecond.scrollToPosition(0)
                    }
                }
            }
        })

        // Start-up detail list is the ISO set, matching the first wheel's initial selection at
        // index 0.
        val listCountryAuthors = hashCountry["ISO"]
        // Detail formats
        val settingAdapter = WheelDateFormatAdapter(mainColorFilter, null)
        wheelSecond.adapter = settingAdapter
        val listStyle = cleanupFormat(listCountryAuthors)
        settingAdapter.set(listStyle)
        settingAdapter.selectedItem = 0
        // Stored here so the first wheel's idle handler can replace this adapter's contents when
        // the region changes.
        this@FormatDateTime.detailCountryAdapter = settingAdapter

        // Same clearing order as the first wheel, so the snap helper can attach and keep its own
        // scroll listener.
        wheelSecond.onFlingListener = null
        wheelSecond.clearOnScrollListeners()
        PagerSnapHelper().attachToRecyclerView(wheelSecond) // Snapping effect
        // The index from this listener is not clamped to the list size before it is stored as
        // selectedItem.
        wheelSecond.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                scrollSecondDp += dy
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    recyclerView.post {
                        // Select the format under the snap position
                        val position = Math.round(scrollSecondDp / dipDp)
                        detailCountryAdapter?.let { detailAdapter ->
                            detailAdapter.selectedItem = position
                            detailAdapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        })
    }

    companion object {
        /**
         * JvmStatic lets Java callers use FormatDateTime.cleanupFormat directly.
         */
        @JvmStatic
        fun cleanupFormat(listStyle: List<String>?): ArrayList<String> {
            val res = ArrayList<String>()
            listStyle?.forEach { format ->
                var cleaned = format
                val nIdxL = cleaned.lastIndexOf("]")
                // Drops everything up to the last ] unless the code starts with [h].
                // [$-C09]dd-mmm-yy;@ becomes dd-mmm-yy;@, while [h]:mm:ss;@ keeps its bracket.
                if (nIdxL >= 0 && 0 != cleaned.indexOf("[h]"))
                    cleaned = cleaned.substring(nIdxL + 1)

                // Cuts at the first ;@. Codes without it, such as dd/mm/yyyy, pass through
                // unchanged.
                val nIdxR = cleaned.indexOf(";@")
                if (nIdxR >= 0) {
                    cleaned = cleaned.substring(0, nIdxR)
                }
                res.add(cleaned)
            }
            return res
        }
    }
}
