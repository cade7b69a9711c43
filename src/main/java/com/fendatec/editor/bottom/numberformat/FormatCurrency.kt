/*
 * Builds the two-wheel picker in the spreadsheet number-format panel, for either currency formats
 * or date and time formats. The init block picks fixed pattern tables by classId and fills
 * currencies and negativeDescription; for currencies it also fills negativeFormat. initLayout
 * reads those tables, fills the wheel adapters, and attaches snap helpers and scroll listeners. In
 * currency mode it first matches the selected cell's format against every currency and
 * negative-style pair so both wheels can start on it. In date mode negativeFormat is replaced by
 * the second wheel's adapter, which FormatCurrencyScrollListener reads when that wheel stops,
 * writing the chosen pattern back to the cell.
 */
package com.fendatec.editor.bottom.numberformat

import android.content.Context
import androidx.recyclerview.widget.PagerSnapHelper
import com.artifex.sonui.editor.DocumentViewXls
import com.artifex.sonui.editor.R
import com.fendatec.editor.activity.FontScrollListener
import com.fendatec.editor.bottom.numberformat.viewholder.WheelDateFormatAdapter
import com.fendatec.editor.bottom.viewholder.FontSizeAdapter
import com.fendatec.wordoffice.databinding.LayoutReadCustomExcelNbrFormatBinding
import com.fendatec.wordoffice.extension.visible
import com.officedocument.word.docx.document.viewer.R as AppR
import kotlin.jvm.internal.Ref

// classId 0 shows currency formats, any other value shows date formats
class FormatCurrency(
    override val context: Context, override val excelDocumentView: DocumentViewXls, override val mBinding: LayoutReadCustomExcelNbrFormatBinding, private val classId: Int
) : BaseFormat(context, mBinding) {
    // negative format patterns for currencies, the date format adapter for dates
    var negativeFormat: Any? = null

    /**
     * Typed as Any because it holds two shapes. With classId 1 it is a HashMap from region label
     * to that region's raw date patterns; otherwise it is a List of pairs of wheel label and
     * currency pattern. initLayout casts it back according to the branch it takes.
     */
    val currencies: Any

    /**
     * In currency mode this holds the five second-wheel labels, index-aligned with the five
     * negativeFormat patterns; in date mode it holds the first wheel's region labels. The list
     * fixes the wheel order, because the hashMapOf holding the date patterns keeps no order of its
     * own.
     */
    val negativeDescription: List<String>

    companion object {
        @JvmStatic
        fun cleanupFormat(list: List<String>?): ArrayList<String> {
            val items = ArrayList<String>()
            list?.forEach { f: String ->
                var ff = f
                val posBracket = ff.lastIndexOf("]")
                if (posBracket >= 0) {
                    // Only a pattern whose text begins with [h] keeps its brackets; [h] found
                    // later in the string does not stop the strip.
                    if (ff.indexOf("[h]", 0, false) != 0) {
                        ff = ff.substring(posBracket + 1)
                    }
                }
                // Patterns without ;@ pass through whole, such as the entries under the local
                // label.
                val posDesc = ff.indexOf(";@", 0, false)
                if (posDesc >= 0) {
                    ff = ff.substring(0, posDesc)
                }

                items.add(ff)
            }

            return items
        }
    }

    init {
        // Only classId 1 builds the date tables; any other value builds the currency tables.
        if (classId == 1) {
            // Patterns under the ISO key. initLayout loads this list into the second wheel at
            // start, because ISO is the first region label and the first wheel starts at row 0.
            val datesISO: List<String> = listOf(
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
                "yyyymmdd\"T\"hhmmss;@"
            )
            // Keys come from string resources, so they are the localized region names. The lists
            // keep their bracketed prefixes and trailing ;@, and cleanupFormat removes both before
            // display.
            currencies = hashMapOf(
                "ISO" to datesISO,
                context.getString(R.string.sodk_editor_United_Kingdom) to listOf(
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
                    "[\$-409]h:mm:ss AM/PM;@",
                ),
                context.getString(R.string.sodk_editor_United_States) to listOf(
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
                    "m/d/yy h:mm;@"
                ),
                context.getString(AppR.string.local) to listOf(
                    "dd/mm/yyyy hh:mm",
                    "dd/mm/yyyy",
                    "[\$-F800]dddd, mmmm dd, yyyy",
                    "[\$-F400]h:mm:ss AM/PM"
                ),
                context.getString(R.string.sodk_editor_Australia) to listOf(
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
                    "hh:mm:ss;@",
                ),
                context.getString(R.string.sodk_editor_Canada) to listOf(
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
                    "h:mm:ss;@",
                ),
                context.getString(R.string.sodk_editor_China) to listOf(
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
                    "[DBNum1][\$-804]上午/下午h\"时\"mm\"分\";@",
                ),
                context.getString(R.string.sodk_editor_India) to listOf(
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
                    "[\$-1000409]h:mm:ss AM/PM;@",
                ),
                context.getString(R.string.sodk_editor_Japan) to listOf(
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
                    "h\"時\"mm\"分\"ss\"秒\";@",
                ),
                context.getString(R.string.sodk_editor_Korea) to listOf(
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
                    "[\$-412]AM/PM h\"시\" mm\"분\" ss\"초\";@",
                ),
                context.getString(R.string.sodk_editor_New_Zealand) to listOf(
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
                    "h:mm:ss;@",
                ),
                context.getString(R.string.sodk_editor_Singapore) to listOf(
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
                    "hh:mm:ss;@",
                ),
                context.getString(R.string.sodk_editor_South_Africa) to listOf(
                    "yyyy/mm/dd;@",
                    "yy/mm/dd;@",
                    "yyyy-mm-dd;@",
                    "[\$-1C09]dd mmmm yyyy;@",
                    "[\$-409]hh:mm:ss AM/PM;@",
                    "hh:mm:ss;@",
                ),
            )

            // Same labels, built with the same getString calls as the map keys, so each label
            // matches a key exactly. This order is the first wheel's order in date mode.
            negativeDescription = arrayListOf(
                "ISO",
                context.getString(R.string.sodk_editor_United_Kingdom),
                context.getString(R.string.sodk_editor_United_States),
                context.getString(AppR.string.local),
                context.getString(R.string.sodk_editor_Australia),
                context.getString(R.string.sodk_editor_Canada),
                context.getString(R.string.sodk_editor_China),
                context.getString(R.string.sodk_editor_India),
                context.getString(R.string.sodk_editor_Japan),
                context.getString(R.string.sodk_editor_Korea),
                context.getString(R.string.sodk_editor_New_Zealand),
                context.getString(R.string.sodk_editor_Singapore),
                context.getString(R.string.sodk_editor_South_Africa),
            )
        } else {
            // Each pair is a wheel label and a currency pattern in the integer form #,##0.
            // initLayout maps a cell format using #,##0.00 onto this form before matching.
            currencies = listOf(
                "UK £" to "[\$£-809]#,##0",
                "US $" to "[\$$-409]#,##0",
                "€" to "[\$€-2] #,##0",
                "€ (Alt)" to "#,##0 [\$€-1]",
                "£" to "\"£\"#,##0",
                "AU $" to "[\$$-C09]#,##0",
                "CA $" to "[\$$-1009]#,##0",
                "CN ¥" to "[\$￥-804]#,##0",
                "JP ¥" to "[\$¥-411]#,##0",
                "NZ $" to "[\$$-1409]#,##0",
                "SG $" to "[\$$-1004]#,##0",
                "ZA R" to "[\$R-1C09] #,##0",
                "GBP" to "[\$GBP] #,##0",
                "USD" to "[\$USD] #,##0",
                "EUR" to "[\$EUR] #,##0",
                "AUD" to "[\$AUD] #,##0",
                "CAD" to "[\$CAD] #,##0",
                "CNY" to "[\$CNY] #,##0",
                "INR" to "[\$INR] #,##0",
                "JPY" to "[\$JPY] #,##0",
                "NZD" to "[\$NZD] #,##0",
                "SGD" to "[\$SGD] #,##0",
                "ZAR" to "[\$ZAR] #,##0",
            )

            // Labels for the second wheel, one per negativeFormat entry at the same index.
            // String.format uses the default locale, so the decimal separator follows the device;
            // the first label reads -1234.10 where that separator is a dot.
            negativeDescription = listOf(
                "%.2f".format(-1234.1),
                "%.2f (red)".format(1234.1),
                "%.2f (red)".format(-1234.1),
                "(%.2f)".format(1234.1),
                "(%.2f) (red)".format(1234.1)
            )
            // Templates in which DEC is replaced by a currency pattern; the part after the
            // semicolon formats negative values. For US $ the second entry becomes
            // "[$$-409]#,##0;[Red][$$-409]#,##0".
            negativeFormat = listOf(
                "DEC",
                "DEC;[Red]DEC",
                "DEC;[Red]\\-DEC",
                "DEC_);(DEC)",
                "DEC_);[Red](DEC)"
            )
        }

    }

    /**
     * Configures the binding for the current mode. The same views may already have been set up, so
     * each wheel's fling and scroll listeners are cleared before new ones are attached.
     */
    override fun initLayout() {
        val currency = currencies
        val negativeDescription = negativeDescription
        val context = context
        val binding = mBinding
        when (classId) {
            0 -> { // currency
                // selected
                val selectedCellFormat = excelDocumentView.selectedCellFormat
                // Detection is by substring, so any cell format containing #,##0.00 anywhere turns
                // the two-decimal checkbox on.
                binding.checkboxFirst.isChecked = selectedCellFormat.contains("#,##0.00")

                // Normalising to #,##0 lets the cell format be compared directly with strings
                // built from the integer-form currency table.
                val numFormat = selectedCellFormat.replace("#,##0.00", "#,##0")

                val currency = currency as List<Pair<String, String>>
                val negativeFormat = negativeFormat as List<String>
                // Tries every currency with every negative template (23 × 5 combinations). For a
                // cell format "[$$-409]#,##0.00;[Red][$$-409]#,##0.00", the checkbox turns on, the
                // normalised string equals US $ with template 1, and both wheels go to row 1. With
                // no match, neither wheel is scrolled.
                outer@ for ((i, currencyItem) in currency.withIndex()) {
                    for ((j, negative) in negativeFormat.withIndex()) {
                        if (negative.replace("DEC", currencyItem.second) == numFormat) {
                            binding.wheelFirst.scrollToPosition(i)
                            binding.wheelSecond.scrollToPosition(j)
                            // The labeled break leaves both loops at the first match, so an
                            // earlier currency or template wins if two combinations give the same
                            // string.
                            break@outer
                        }
                    }
                }

                binding.textWheelFirst.visible()
                binding.textWheelFirst.text =
                    context.getString(AppR.string.currency)
                binding.textWheelSecond.visible()
                binding.textWheelSecond.text =
                    context.getString(AppR.string.negative_integer)
                binding.frameWheelFirst.visible()
                binding.frameWheelSecond.visible()

                binding.dividerFirst.visible()
                binding.layoutCheckFirst.visible()
                binding.textCheckFirst.text =
                    context.getString(R.string.sodk_editor_two_decimal_places)

                // currency
                val checkboxFirst = binding.checkboxFirst

                val currencyAdapter = FontSizeAdapter(mainColorFilter, 2)
                // Labels are the first halves of the currency pairs in table order, so wheel row i
                // is currency index i.
                val arrays = ArrayList(currency.map { it.first })
                currencyAdapter.set(arrays)
                // The highlight starts at row 0, matching the offset counters created below, which
                // also start at 0.
                currencyAdapter.selectedItem = 0

                val wheelFirst = binding.wheelFirst

                wheelFirst.adapter = currencyAdapter
                // PagerSnapHelper.attachToRecyclerView throws if the RecyclerView already has an
                // OnFlingListener, so one left by an earlier call must be cleared first. Clearing
                // scroll listeners likewise stops listeners from earlier calls from piling up.
                wheelFirst.onFlingListener = null
                wheelFirst.clearOnScrollListeners()
                // Snapping makes each fling come to rest on a whole row, so the resting offset is
                // a multiple of the row height.
                PagerSnapHelper().attachToRecyclerView(wheelFirst)
                // The listeners divide accumulated scroll pixels by this value to get a row index,
                // so it has to equal the height of one wheel row.
                val itemHeight = context.resources.getDimension(AppR.dimen._38sdp)
                // A fresh counter is created on each call, each holding one wheel's pixel offset;
                // an IntRef lets listener objects update a value that is held outside them.
                val countryScrollY = Ref.IntRef()
                val currencyScrollY = Ref.IntRef()

                // Mode 0 of this listener only moves the currency wheel's highlight when scrolling
                // stops.
                wheelFirst.addOnScrollListener(
                    FormatCurrencyScrollListener(
                        countryScrollY, itemHeight, currencyAdapter, 0
                    )
                )

                // negative format
                val wheelSecond = binding.wheelSecond
                wheelSecond.onFlingListener = null
                wheelSecond.clearOnScrollListeners()
                PagerSnapHelper().attachToRecyclerView(wheelSecond)

                val suggestionAdapter = FontSizeAdapter(mainColorFilter, 3)

                // The second wheel shows the five negative-style labels in negativeFormat order.
                suggestionAdapter.set(negativeDescription)

                wheelSecond.adapter = suggestionAdapter
                // Besides its own adapter and offset, this listener is given this object, the
                // currency adapter and the checkbox, so the first wheel's state and the decimal
                // choice are reachable from it.
                wheelSecond.addOnScrollListener(
                    FontScrollListener(
                        currencyScrollY,
                        itemHeight,
                        suggestionAdapter,
                        this,
                        currencyAdapter,
                        checkboxFirst,
                        2
                    )
                )
            }

            else -> {
                // Date mode: the first wheel picks a region and the second picks one of its
                // formats.
                binding.textWheelFirst.visible()
                binding.textWheelFirst.text =
                    context.getString(AppR.string.nation)
                binding.textWheelSecond.visible()
                binding.textWheelSecond.text =
                    context.getString(AppR.string.detail)
                binding.frameWheelFirst.visible()
                binding.frameWheelSecond.visible()

                binding.dividerFirst.visible()

                // format date
                val wheelFirst = binding.wheelFirst
                val wheelSecond = binding.wheelSecond

                val dateFormatAdapter = FontSizeAdapter(mainColorFilter, 2)
                // The first wheel lists region labels in negativeDescription order, highlighted
                // from row 0.
                dateFormatAdapter.set(negativeDescription)
                dateFormatAdapter.selectedItem = 0

                wheelFirst.adapter = dateFormatAdapter
                wheelFirst.onFlingListener = null
                wheelFirst.clearOnScrollListeners()
                PagerSnapHelper().attachToRecyclerView(wheelFirst)
                val itemHeight = context.resources.getDimension(AppR.dimen._38sdp)
                val currentScrollItem = Ref.IntRef()
                // suggestionScrollY goes both to the first wheel's listener and to the second
                // wheel's FormatCurrencyScrollListener, so the two share one offset counter for
                // the second wheel.
                val suggestionScrollY = Ref.IntRef()
                wheelFirst.addOnScrollListener(
                    FontScrollListener(
                        currentScrollItem,
                        itemHeight,
                        dateFormatAdapter,
                        suggestionScrollY,
                        this,
                        wheelSecond,
                        3
                    )
                )

                // suggestion format
                val suggestion = cleanupFormat((currency as Map<*, *>)["ISO"] as List<String>?)
                // The second wheel starts with the cleaned ISO patterns, which fits the first
                // wheel starting on the ISO row.
                val suggestionAdapter = WheelDateFormatAdapter(context)
                wheelSecond.adapter = suggestionAdapter
                suggestionAdapter.set(suggestion)
                suggestionAdapter.selectedItem = 0
                // Storing the adapter here is how FormatCurrencyScrollListener reaches the date
                // wheel's selection; the field held null in date mode until this line.
                negativeFormat = suggestionAdapter
                wheelSecond.onFlingListener = null
                wheelSecond.clearOnScrollListeners()
                PagerSnapHelper().attachToRecyclerView(wheelSecond)
                // Mode 2 of the listener writes the selected cleaned pattern into the cell format
                // when this wheel stops.
                wheelSecond.addOnScrollListener(
                    FormatCurrencyScrollListener(
                        suggestionScrollY, itemHeight, this, 2
                    )
                )
            }
        }
    }
}
