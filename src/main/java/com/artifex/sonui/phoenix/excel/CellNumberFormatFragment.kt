/*
 * Lets the user choose a number format for the selected spreadsheet cells: a main menu of
 * categories opens one panel at a time, each built from scroll wheels and checkboxes. prepare
 * supplies the ribbon and the document view before any listener runs, and onShow records the view
 * that gets focus back. Each setup method loads its data (the date and currency JSON assets),
 * fills wheels whose first item is the "---" placeholder, positions them from the cell's current
 * format, and calls saveFormatEditNum so its cancel button can call restoreFormatEdit. From then
 * on the listeners rebuild a format string and push it through setSelectedCellFormat whenever a
 * wheel stops or a box changes. Number and currency codes are made by putting a decimal or
 * currency pattern in place of "DEC" in a negative-number template, and onHide detaches the
 * listeners the setup methods attach.
 */
package com.artifex.sonui.phoenix.excel

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.artifex.solib.FileUtils
import com.artifex.sonui.editor.DocumentView
import com.artifex.sonui.editor.DocumentViewXls
import com.artifex.sonui.editor.Utilities
import com.artifex.sonui.phoenix.R
import com.artifex.sonui.phoenix.databinding.FragmentExcelCellNumberFormatBinding

import java.util.ArrayList
import java.util.HashMap

import kankan.wheel.widget.OnWheelScrollListener
import kankan.wheel.widget.WheelView
import kankan.wheel.widget.adapters.ArrayWheelAdapter
import kankan.wheel.widget.adapters.ArrayWheelAdapterColor

import org.json.JSONException
import org.json.JSONObject

/**
 * The custom format lists are instance fields, so formats the user adds stay in the custom wheel
 * across openings for as long as this fragment instance lives.
 */
class CellNumberFormatFragment : Fragment() {

    /**
     * Set only by prepare. onStart's listeners and centerBelowAnchor read it, so prepare has to
     * run first or the lateinit access throws.
     */
    internal lateinit var _cellsRibbonFragment: CellsRibbonFragment
    /**
     * Filled by prepare through a cast, so any DocumentView that is not a DocumentViewXls fails
     * there with a ClassCastException.
     */
    internal lateinit var _docViewXls: DocumentViewXls

    /**
     * Assigned only in onShow. The main cancel button and createCustomFormat send focus back here,
     * so onShow must come before either of them runs.
     */
    private lateinit var _previousFocus: View

    /**
     * Backing field for binding. onDestroyView sets it to null, and after that the binding getter
     * throws, so onShow, onHide and centerBelowAnchor need a live view.
     */
    private var _binding: FragmentExcelCellNumberFormatBinding? = null

    // This property is only valid between onCreateView and onDestroyView.
    private val binding get() = _binding!!

    /**
     * Takes the hosting ribbon fragment and the document view. Both are kept in lateinit fields
     * that every listener and setup method reads.
     */
    fun prepare(cellsRibbonFragment: CellsRibbonFragment, docView: DocumentView) {
        _cellsRibbonFragment = cellsRibbonFragment
        _docViewXls = docView as DocumentViewXls
    }

    /**
     * Whatever panel was open last time, showing always starts again at the main category menu.
     */
    fun onShow(view: View) {
        _previousFocus = view
        hideAllViews()
        binding.mainView.visibility = View.VISIBLE
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        _binding = FragmentExcelCellNumberFormatBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The binding is released here, so the view-dependent methods are valid only between
     * onCreateView and this call.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()

        // General needs no sub-panel. It is applied at once and the menu is closed through
        // toolsMenuDidHide with the same argument the cancel button uses.
        binding.generalButton.setOnClickListener() {
            _docViewXls.setSelectedCellFormat("General")
            _cellsRibbonFragment.toolsMenuDidHide(3)
        }

        // Every category button follows one pattern: hide all panels, run the matching setup so
        // the wheels reflect the cell's current format, then show that panel. Because setup runs
        // on every press, its data and listeners are rebuilt each time.
        binding.dateTimeButton.setOnClickListener {
            hideAllViews()
            setupDateTimeView()
            binding.dateTimeView.visibility = View.VISIBLE
        }

        binding.numberButton.setOnClickListener {
            hideAllViews()
            setupNumberFormatView()
            binding.numberView.visibility = View.VISIBLE
        }

        binding.fractionButton.setOnClickListener {
            hideAllViews()
            setupFractionView()
            binding.fractionView.visibility = View.VISIBLE
        }

        binding.currencyButton.setOnClickListener {
            hideAllViews()
            setupCurrencyView()
            binding.currencyView.visibility = View.VISIBLE
        }

        binding.percentageButton.setOnClickListener {
            hideAllViews()
            setupPercentageView()
            binding.percentageView.visibility = View.VISIBLE
        }

        binding.accountingButton.setOnClickListener {
            hideAllViews()
            setupAccountingView()
            binding.accountingView.visibility = View.VISIBLE
        }

        binding.customButton.setOnClickListener {
            hideAllViews()
            setupCustomView()
            binding.customView.visibility = View.VISIBLE
        }

        // Closes the menu without changing anything. Each sub-panel's cancel button calls this
        // handler through callOnClick and then calls restoreFormatEdit.
        binding.cancelButton.setOnClickListener {
            _cellsRibbonFragment.toolsMenuDidHide(3)
            _previousFocus.requestFocus()
        }
    }

    /**
     * Removes every scrolling listener the setup methods added and clears the checkbox change
     * listeners. The next opening then starts from only the listeners its own setup attaches.
     */
    fun onHide() {
        binding.countryCellWheel.removeAllScrollingListeners()
        binding.dateFormatCellWheel.removeAllScrollingListeners()
        binding.numberLeftWheel.removeAllScrollingListeners()
        binding.numberRightWheel.removeAllScrollingListeners()
        binding.fractionCellWheel.removeAllScrollingListeners()
        binding.currencyWheel.removeAllScrollingListeners()
        binding.currencyFormatWheel.removeAllScrollingListeners()
        binding.percentageWheel.removeAllScrollingListeners()
        binding.accountingCurrenciesWheel.removeAllScrollingListeners()
        binding.customWheel.removeAllScrollingListeners()

        // Once these are cleared, the isChecked assignments made by the set*InitialValues methods
        // on the next opening cannot trigger a format update before the new listeners are
        // attached.
        binding.numberThousandsSep.setOnCheckedChangeListener(null)
        binding.numberScientific.setOnCheckedChangeListener(null)
        binding.currencyDecimalPlaces.setOnCheckedChangeListener(null)
        binding.accountingDecimalPlaces.setOnCheckedChangeListener(null)
        binding.customCreateCheckbox.setOnCheckedChangeListener(null)
        binding.customEditCheckbox.setOnCheckedChangeListener(null)
    }

    /**
     * Country wheel item 0 is the placeholder and item i+1 is _countries_localized[i]. The date
     * format wheel starts with only the placeholder until a country is chosen or the cell's format
     * is recognised.
     */
    private fun setupDateTimeView() {
        // _countries_localized is lateinit, so the date_time.json asset has to load here before
        // the country adapter below is built.
        loadDateTimeData()

        val countryAdapter = ArrayWheelAdapter<String>(
                requireContext(),
                arrayOf(_defaultFormat) + _countries_localized
        )
        countryAdapter.height = _textSize
        countryAdapter.width = resources.getColor(R.color.ui_text_blue, null)
        binding.countryCellWheel.setViewAdapter(countryAdapter)
        binding.countryCellWheel.setVisibleItems(_visibleItems)

        val adapter = ArrayWheelAdapter<String>(requireContext(), arrayOf(_defaultFormat))
        adapter.height = _textSize
        adapter.width = resources.getColor(R.color.ui_text_blue, null)
        binding.dateFormatCellWheel.setViewAdapter(adapter)
        binding.dateFormatCellWheel.setVisibleItems(_visibleItems)

        // This must follow the setViewAdapter calls, because it casts dateFormatCellWheel's
        // adapter and replaces its items.
        setDateTimeInitialValues()

        // Called before any listener can apply a new format, so the cancel button's
        // restoreFormatEdit goes back to the state from when the panel opened.
        _docViewXls.saveFormatEditNum()

        // The main cancel handler closes the menu first; restoreFormatEdit then undoes whatever
        // the wheels applied.
        binding.dateTimeCancelButton.setOnClickListener() {
            binding.cancelButton.callOnClick()
            // restore original formatEdit
            _docViewXls.restoreFormatEdit()
        }

        // set while the user is scrolling the wheel
        var viewRolling  = false

        // viewRolling is set only in onScrollingStarted, so a finish event with no preceding start
        // is ignored.
        binding.countryCellWheel.addScrollingListener(object : OnWheelScrollListener {
            override fun onScrollingFinished(wheel: WheelView) {
                if (!viewRolling)
                    return
                viewRolling = false

                // the first item is the default entry, not a country
                val index = wheel.currentItem
                // Wheel items are offset by the placeholder. With three countries the wheel has
                // items 0 to 3, and item 2 maps to _countries[1].
                if (index == 0 || index > _countries.size)
                    return

                // The chosen country's list replaces _formats, which the format wheel's listener
                // also reads. The wheel is re-enabled because setDateTimeInitialValues disables it
                // when nothing matched.
                _formats = _countryFormatMap[_countries[index - 1]]
                adapter.items = _formats
                binding.dateFormatCellWheel.isEnabled = true
                binding.dateFormatCellWheel.invalidateWheel(true)
                binding.dateFormatCellWheel.currentItem = 0
                _formats?.let {
                    // Choosing a country applies its first format straight away, without waiting
                    // for the format wheel to move.
                    _docViewXls.setSelectedCellFormat(it[binding.dateFormatCellWheel.currentItem])
                }
            }

            override fun onScrollingStarted(wheel: WheelView) {
                viewRolling = true
            }
        })

        // This wheel has no placeholder once a country is chosen, so currentItem indexes _formats
        // directly.
        binding.dateFormatCellWheel.addScrollingListener(object : OnWheelScrollListener {
            override fun onScrollingFinished(wheel: WheelView) {
                _formats?.let {
                    _docViewXls.setSelectedCellFormat(it[wheel.currentItem])
                }
            }

            override fun onScrollingStarted(wheel: WheelView) {
            }
        })
    }

    /**
     * formats holds the cell format codes, and descriptions has an extra placeholder first, so
     * description k corresponds to formats[k-1]. For example, the "as quarters" text is
     * description 5 and maps to formats[4].
     */
    private fun setupFractionView() {
        val formats = arrayOf(
                "# ?/?",
                "# ??/??",
                "#\\ ???/???",
                "#\\ ?/2",
                "#\\ ?/4",
                "#\\ ?/8",
                "#\\ ?/16",
                "#\\ ?/10",
                "#\\ ?/100"
        )

        val descriptions = arrayOf(
                _defaultFormat,
                resources.getString(R.string.phoenix_ui_format_fraction_up_to_one_digit),
                resources.getString(R.string.phoenix_ui_format_fraction_up_to_two_digits),
                resources.getString(R.string.phoenix_ui_format_fraction_up_to_three_digits),
                resources.getString(R.string.phoenix_ui_format_fraction_as_halves),
                resources.getString(R.string.phoenix_ui_format_fraction_as_quarters),
                resources.getString(R.string.phoenix_ui_format_fraction_as_eighths),
                resources.getString(R.string.phoenix_ui_format_fraction_as_sixteenths),
                resources.getString(R.string.phoenix_ui_format_fraction_as_tenths),
                resources.getString(R.string.phoenix_ui_format_fraction_as_hundredths)
        )

        val adapter = ArrayWheelAdapter<String>(requireContext(), descriptions)
        adapter.height = _textSize
        adapter.width = resources.getColor(R.color.ui_text_blue, null)

        binding.fractionCellWheel.setViewAdapter(adapter)
        binding.fractionCellWheel.setVisibleItems(_visibleItems)

        binding.fractionCellWheel.currentItem = 0

        var initialized = false

        // get the selected cell format.
        val format = _docViewXls.getSelectedCellFormat()
        // The match is exact. A cell format of "# ??/??" is formats[1], so the wheel goes to item
        // 2; any other string leaves the wheel on the placeholder.
        for (i in formats.indices) {
            if (formats[i] == format) {
                binding.fractionCellWheel.currentItem = i + 1
                initialized = true
                break
            }
        }

        _docViewXls.saveFormatEditNum()

        binding.fractionCancelButton.setOnClickListener() {
            binding.cancelButton.callOnClick()
            _docViewXls.restoreFormatEdit()
        }

        if (!initialized) {
            binding.fractionCellWheel.currentItem = 0
        }

        // set while the user is scrolling the wheel
        var viewRolling  = false
        // The placeholder item is never applied. Only a user-started scroll that ends on item 1 or
        // later sets a format.
        binding.fractionCellWheel.addScrollingListener(object : OnWheelScrollListener {
            override fun onScrollingFinished(wheel: WheelView) {
                if (viewRolling) {
                    viewRolling = false
                    // the first item is the default entry
                    if (wheel.currentItem > 0)
                        _docViewXls.setSelectedCellFormat(formats[wheel.currentItem - 1])
                }
            }

            override fun onScrollingStarted(wheel: WheelView) {
                viewRolling = true
            }
        })
    }

    /**
     * The left wheel shows a sample number in each negative style, and the right wheel shows a
     * sample for each decimal count. Left item j+1 maps to _negative_formats[j] and right item i+1
     * to _dec_place_formats[i], which is why the lists have 6 and 12 entries. String.format uses
     * the default locale, so the samples show its decimal separator.
     */
    private fun setupNumberFormatView() {
        val descriptions = arrayOf(
                _defaultFormat,
                String.format("%.2f", -1234.1),
                String.format("%.2f (red)", 1234.1),
                String.format("%.2f (red)", -1234.1),
                String.format("(%.2f)", 1234.1),
                String.format("(%.2f) (red)", 1234.1)
        )

        val values = arrayOf(
                _defaultFormat,
                String.format("%d", 0),
                String.format("%.1f", 0.1),
                String.format("%.2f", 0.12),
                String.format("%.3f", 0.123),
                String.format("%.4f", 0.1234),
                String.format("%.5f", 0.12345),
                String.format("%.6f", 0.123456),
                String.format("%.7f", 0.1234567),
                String.format("%.8f", 0.12345678),
                String.format("%.9f", 0.123456789),
                String.format("%.10f", 0.123456789),
        )

        val adapterLeft = ArrayWheelAdapterColor(context, descriptions)
        adapterLeft.height = _textSize
        adapterLeft.width = resources.getColor(R.color.ui_text_blue, null)

        val adapterRight = ArrayWheelAdapterColor(context, values)
        adapterRight.height = _textSize
        adapterRight.width = resources.getColor(R.color.ui_text_blue, null)

        binding.numberLeftWheel.setViewAdapter(adapterLeft)
        binding.numberLeftWheel.setVisibleItems(_visibleItems)

        binding.numberRightWheel.setViewAdapter(adapterRight)
        binding.numberRightWheel.setVisibleItems(_visibleItems)

        // The adapters must be set before this call, which positions both wheels and the two
        // checkboxes from the cell's format.
        setNumberFormatInitialValues()

        _docViewXls.saveFormatEditNum()

        binding.numberCancelButton.setOnClickListener() {
            binding.cancelButton.callOnClick()
            _docViewXls.restoreFormatEdit()
        }

        // One listener serves both wheels. It and both checkboxes call updateNumberFormat, which
        // reads all four controls every time.
        val onScrolling = object : OnWheelScrollListener {
            override fun onScrollingFinished(wheel: WheelView) {
                updateNumberFormat()
            }

            override fun onScrollingStarted(wheel: WheelView) {
            }
        }

        binding.numberRightWheel.addScrollingListener(onScrolling)
        binding.numberLeftWheel.addScrollingListener(onScrolling)

        binding.numberScientific
                .setOnCheckedChangeListener { _, _ -> updateNumberFormat() }
        binding.numberThousandsSep
                .setOnCheckedChangeListener { _, _ -> updateNumberFormat() }
    }

    /**
     * formats here are only display samples for the negative style wheel, the same list as the
     * number panel's left wheel. The currency wheel lists _cur_descriptions after the placeholder.
     */
    private fun setupCurrencyView() {
        val formats = arrayOf(
                _defaultFormat,
                String.format("%.2f", -1234.1),
                String.format("%.2f (red)", 1234.1),
                String.format("%.2f (red)", -1234.1),
                String.format("(%.2f)", 1234.1),
                String.format("(%.2f) (red)", 1234.1)
        )

        // _cur_descriptions is lateinit, so currencies.json has to load before the adapter below
        // reads it.
        loadCurrenciesData()

        val adapterLeft = ArrayWheelAdapter<String>(
                requireContext(),
                arrayOf(_defaultFormat) + _cur_descriptions
        )
        adapterLeft.height = _textSize
        adapterLeft.width = resources.getColor(R.color.ui_text_blue, null)

        val adapterRight = ArrayWheelAdapterColor(requireContext(), formats)
        adapterRight.height = _textSize
        adapterRight.width = resources.getColor(R.color.ui_text_blue, null)

        binding.currencyWheel.setViewAdapter(adapterLeft)
        binding.currencyWheel.setVisibleItems(_visibleItems)

        binding.currencyFormatWheel.setViewAdapter((adapterRight))
        binding.currencyFormatWheel.setVisibleItems(_visibleItems)

        setCurrenciesInitialValues()

        _docViewXls.saveFormatEditNum()

        binding.currenciesCancelButton.setOnClickListener() {
            binding.cancelButton.callOnClick()
            // restore old values
            _docViewXls.restoreFormatEdit()
        }

        // Either wheel stopping rebuilds the complete currency format from both wheels and the
        // decimal checkbox.
        binding.currencyFormatWheel.addScrollingListener(object : OnWheelScrollListener {
            override fun onScrollingFinished(wheel: WheelView) {
                updateCurrenciesFormat()
            }

            override fun onScrollingStarted(wheel: WheelView) {
            }
        })

        binding.currencyWheel.addScrollingListener(object : OnWheelScrollListener {
            override fun onScrollingFinished(wheel: WheelView) {
                updateCurrenciesFormat()
            }

            override fun onScrollingStarted(wheel: WheelView) {
            }
        })

        // updateCurrenciesFormat reads the checkbox itself, so the isChecked argument is not
        // passed on.
        binding.currencyDecimalPlaces
                .setOnCheckedChangeListener { _, isChecked -> updateCurrenciesFormat() }
    }

    /**
     * descriptions is the placeholder followed by 11 samples, and formats holds the 11 matching
     * codes, so description k maps to formats[k-1]. For example, "0.00%" is formats[2] and wheel
     * item 3.
     */
    private fun setupPercentageView() {
        val descriptions = arrayOf(
                _defaultFormat,
                String.format("%d", 0) + "%",
                String.format("%.1f", 0.1) + "%",
                String.format("%.2f", 0.12) + "%",
                String.format("%.3f", 0.123) + "%",
                String.format("%.4f", 0.1234) + "%",
                String.format("%.5f", 0.12345) + "%",
                String.format("%.6f", 0.123456) + "%",
                String.format("%.7f", 0.1234567) + "%",
                String.format("%.8f", 0.12345678) + "%",
                String.format("%.9f", 0.123456789) + "%",
                String.format("%.10f", 0.123456789) + "%"
        )

        val formats = arrayOf(
                "0%",
                "0.0%",
                "0.00%",
                "0.000%",
                "0.0000%",
                "0.00000%",
                "0.000000%",
                "0.0000000%",
                "0.00000000%",
                "0.000000000%",
                "0.0000000000%"
        )

        val adapter = ArrayWheelAdapter<String>(requireContext(), descriptions)
        adapter.height = _textSize
        adapter.width = resources.getColor(R.color.ui_text_blue, null)

        binding.percentageWheel.setViewAdapter(adapter)
        binding.percentageWheel.setVisibleItems(_visibleItems)

        var initialized = false

        // get the selected cell format.
        val format = _docViewXls.getSelectedCellFormat()
        // Only an exact match positions the wheel; a cell whose format is not one of these 11
        // codes stays on the placeholder.
        for (i in formats.indices) {
            if (formats[i] == format) {
                binding.percentageWheel.currentItem = i + 1
                initialized = true
                break
            }
        }

        _docViewXls.saveFormatEditNum()

        binding.percentageCancelButton.setOnClickListener() {
            binding.cancelButton.callOnClick()
            // restore old values
            _docViewXls.restoreFormatEdit()
        }

        if (!initialized) {
            binding.percentageWheel.currentItem = 0
        }

        // set while the user is scrolling the wheel
        var viewRolling = false
        // As on the fraction wheel, a scroll that ends on the placeholder applies nothing.
        binding.percentageWheel.addScrollingListener(object : OnWheelScrollListener {
            override fun onScrollingFinished(wheel: WheelView) {
                if (viewRolling) {
                    viewRolling = false
                    // the first item is the default entry
                    if (wheel.currentItem > 0)
                        _docViewXls.setSelectedCellFormat(formats[wheel.currentItem - 1])
                }
            }

            override fun onScrollingStarted(wheel: WheelView) {
                viewRolling = true
            }
        })
    }

    /**
     * Accounting uses the currency pattern itself, with no negative-number template. Only the
     * currency wheel and the decimal checkbox decide the result.
     */
    private fun setupAccountingView() {
        loadCurrenciesData()

        val adapter = ArrayWheelAdapter<String>(
                requireContext(),
                arrayOf(_defaultFormat) + _cur_descriptions
        )
        adapter.height = _textSize
        adapter.width = resources.getColor(R.color.ui_text_blue, null)

        binding.accountingCurrenciesWheel.setViewAdapter((adapter))
        binding.accountingCurrenciesWheel.setVisibleItems(_visibleItems)

        setAccountingInitialValues()

        _docViewXls.saveFormatEditNum()

        binding.accountingCancelButton.setOnClickListener() {
            binding.cancelButton.callOnClick()
            // restore old values
            _docViewXls.restoreFormatEdit()
        }

        // set while the user is scrolling the wheel
        var viewRolling = false
        // Only scrolls the user started reach updateAccountingFormat; a finish with no start is
        // ignored.
        binding.accountingCurrenciesWheel.addScrollingListener(object : OnWheelScrollListener {

            override fun onScrollingFinished(wheel: WheelView) {
                if (viewRolling) {
                    viewRolling = false
                    updateAccountingFormat()
                }
            }

            override fun onScrollingStarted(wheel: WheelView) {
                viewRolling = true
            }
        })

        binding.accountingDecimalPlaces
                .setOnCheckedChangeListener { _, isChecked -> updateAccountingFormat() }
    }

    /**
     * The five fixed descriptions are rebuilt from resources on every opening and line up by index
     * with _custom_fixed_formats. The working lists are seeded only while empty, so entries added
     * later survive reopening.
     */
    private fun setupCustomView() {
        _custom_fixed_descriptions = arrayOf(
                resources.getString(R.string.phoenix_ui_format_category_general),
                resources.getString(R.string.phoenix_ui_format_category_number),
                resources.getString(R.string.phoenix_ui_format_category_currency),
                resources.getString(R.string.phoenix_ui_format_category_date_and_time),
                resources.getString(R.string.phoenix_ui_format_category_fraction)
        )

        // Seeding in order keeps indexes below _custom_fixed_descriptions.size for the fixed
        // entries and everything after them for user formats.
        if (_custom_descriptions.isEmpty()) {
            _custom_descriptions = ArrayList()
            _custom_fixed_descriptions.toCollection(_custom_descriptions)
        }

        // We only create this only one time.
        if (_custom_formats.isEmpty()) {
            _custom_formats = ArrayList()
            _custom_fixed_formats.toCollection(_custom_formats)
        }

        // The adapter gets a snapshot array. Whenever the lists change, the items must be
        // reassigned and the wheel invalidated, as the create, edit and initial-value code does.
        val adapter = ArrayWheelAdapter<CharSequence>(
                requireContext(),
                _custom_descriptions.toTypedArray()
        )
        adapter.height = _textSize
        adapter.width = resources.getColor(R.color.ui_text_blue, null)

        binding.customWheel.setViewAdapter(adapter)
        binding.customWheel.setVisibleItems(_visibleItems)

        // The 'edit' button stays disabled until a custom (non-fixed) format is selected.
        binding.customEditCheckbox.isEnabled = false

        // If the cell's current format is not in the list yet, this may append it, select it and
        // enable the edit box.
        setCustomInitialValues()


        _docViewXls.saveFormatEditNum()

        binding.customCancelButton.setOnClickListener() {
            binding.cancelButton.callOnClick()
            // restore old values
            _docViewXls.restoreFormatEdit()
        }

        // Both handlers receive this fragment and the wheel's adapter so they can swap the
        // adapter's items after changing the lists.
        binding.customCreateCheckbox.setOnClickListener() {
            createCustomFormat( this, adapter, it )
        }

        binding.customEditCheckbox.setOnClickListener() {
            editCustomFormat( this, adapter, it )
        }

        // Editing is allowed only for user formats. With 5 fixed entries, stopping on index 5 or
        // later enables the edit box, and every stop applies the selected format, fixed or not.
        binding.customWheel.addScrollingListener(object : OnWheelScrollListener {
            override fun onScrollingFinished(wheel: WheelView) {
                val i = wheel.currentItem

                // valid edits are only for custom formats, not the fixed ones.
                if ( i >= _custom_fixed_descriptions.size ) {
                    binding.customEditCheckbox.isEnabled = true
                } else {
                    binding.customEditCheckbox.isEnabled = false
                }
                updateFormat()
            }

            override fun onScrollingStarted(wheel: WheelView) {
            }
        })
    }

    /**
     * Installs an Enter handler on the edit field that writes the typed text over the entry at the
     * current index. If the text already exists elsewhere in the list, that entry is selected
     * instead.
     */
    private fun editCustomFormat(fragment: CellNumberFormatFragment, adapter: ArrayWheelAdapter<CharSequence>, view: View) {

        val i = fragment.binding.customWheel.currentItem

        // valid edits are only for custom formats, not the fixed ones.
        if ( i >= fragment._custom_fixed_descriptions.size ) {
            // create or replace the item in the wheel
            fragment.binding.customEditTextView.setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    // move the cursor to the end
                    val len = fragment.binding.customEditTextView.text.toString().length
                    fragment.binding.customEditTextView.setSelection(len)
                }
            }
            // Only Enter on key-up is handled and consumed by returning true. Every other key
            // event returns false, so the text view processes it as usual.
            fragment.binding.customEditTextView.setOnKeyListener { v, keyCode, event ->
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.action == KeyEvent.ACTION_UP)) {
                    // get the format
                    val format = fragment.binding.customEditTextView.text.toString()
                    // only do something if we have a format
                    if (format.isNotEmpty()) {
                        // see if we already have it
                        val found = fragment.findFormat(format)
                        // Selecting the existing entry keeps the list free of duplicates and
                        // leaves the entry at i unchanged.
                        if (found >= 0) {
                            // we found it
                            fragment.binding.customWheel.currentItem = found
                            fragment.updateFormat()
                        } else {
                            // replace it
                            fragment._custom_descriptions[i] = format
                            fragment._custom_formats[i] = format
                            adapter.items = fragment._custom_descriptions.toTypedArray()
                            fragment.binding.customWheel.invalidateWheel(true)
                            fragment.binding.customWheel.currentItem = i
                            fragment.updateFormat()
                        }
                    }
                    // go back to main
                    fragment.hideAllViews()
                    fragment.binding.customView.visibility = View.VISIBLE
                    true
                } else {
                    false
                }
            }
            // Focus and the keyboard are requested only for an editable entry. The edit view below
            // is shown either way.
            fragment.binding.customEditTextView.requestFocus()
            Utilities.showKeyboard(fragment.requireContext())
        }
        // show edit view
        fragment.hideAllViews()
        fragment.binding.customEditView.visibility = View.VISIBLE
    }

    /**
     * Installs an Enter handler that appends the typed text as a new last entry, selects it and
     * enables editing. Empty text just returns to the custom panel.
     */
    private fun createCustomFormat( fragment: CellNumberFormatFragment, adapter: ArrayWheelAdapter<CharSequence>, view: View) {
        // add new item to the wheel
        fragment.binding.customEditTextView.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                // move the cursor to the end
                val len = fragment.binding.customEditTextView.text.toString().length
                fragment.binding.customEditTextView.setSelection(len)
            }
        }
        fragment.binding.customEditTextView.setOnKeyListener { _, keyCode, event ->
            if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.action == KeyEvent.ACTION_UP)) {
                // get the format
                val format = fragment.binding.customEditTextView.text.toString()
                // only do something if we have a format
                if (format.isNotEmpty()) {
                    // see if we already have it
                    val found = fragment.findFormat(format)
                    if (found >= 0) {
                        // we found it
                        fragment.binding.customWheel.currentItem = found
                        fragment.updateFormat()
                    } else {
                        // create it
                        fragment._custom_descriptions.add(format)
                        fragment._custom_formats.add(format)
                        adapter.items = fragment._custom_descriptions.toTypedArray()
                        fragment.binding.customWheel.invalidateWheel(true)
                        // The new entry is always last. With 5 fixed and 1 user format, the lists
                        // grow to 7 and item 6 is selected.
                        fragment.binding.customWheel.currentItem =fragment._custom_formats.size - 1
                        fragment.binding.customEditCheckbox.isEnabled = true
                        fragment.updateFormat()
                    }
                }
                // go back to main
                fragment.hideAllViews()
                fragment.binding.customView.visibility = View.VISIBLE
                // Unlike editing, creating also sends focus back to the view recorded by onShow.
                fragment._previousFocus.requestFocus()
                true
            } else {
                false
            }
        }
        fragment.hideAllViews()
        fragment.binding.customEditView.visibility = View.VISIBLE
        // change the focus to show keyboard
        fragment.binding.customEditTextView.requestFocus()
        Utilities.showKeyboard(fragment.requireContext())
    }

    /**
     * Replacing "#,##0.00" with "#,##0" lets a two-decimal cell format match the plain currency
     * pattern stored in _cur_formats, and the checkbox records the decimals.
     * updateAccountingFormat reverses that replacement when the box is ticked.
     */
    private fun setAccountingInitialValues() {
        var format = _docViewXls.getSelectedCellFormat()
        if (format == null) {
            binding.accountingDecimalPlaces.isChecked = false
        } else {
            binding.accountingDecimalPlaces.isChecked =
                    format.contains("#,##0.00")
            format = format.replace("#,##0.00", "#,##0")
        }
        var found = false
        for (i in _cur_formats.indices) {
            // A null format matches no entry, because _cur_formats holds only non-null strings.
            if (format.equals(_cur_formats[i])) {
                // the first wheel item is the default entry
                binding.accountingCurrenciesWheel.currentItem = i + 1
                found = true
                break
            }
        }
        // With no match the decimal checkbox is disabled; updateAccountingFormat enables it once a
        // real currency is picked.
        if (!found) {
            binding.accountingCurrenciesWheel.currentItem = 0
            binding.accountingDecimalPlaces.isEnabled = false
        }
    }

    /**
     * Searches every pair of currency pattern and negative template. For example, currency pattern
     * C with template "DEC;[Red]DEC" gives "C;[Red]C", which selects currency item i+1 and
     * template item j+1.
     */
    private fun setCurrenciesInitialValues() {
        var format = _docViewXls.getSelectedCellFormat()
        if (format == null) {
            binding.currencyDecimalPlaces.isChecked = false
        } else {
            binding.currencyDecimalPlaces.isChecked =
                    format.contains("#,##0.00")
            // Like the accounting case, this strips the decimals before matching. replace changes
            // every occurrence, so both sections of a two-section format are reduced.
            format = format.replace("#,##0.00", "#,##0")
        }
        var found = false
        // look for currency and negative index
        for (i in _cur_formats.indices) {
            for (j in _negative_formats.indices) {
                if (_negative_formats[j].replace("DEC", _cur_formats[i]).equals(format)) {
                    binding.currencyWheel.currentItem = i + 1
                    binding.currencyFormatWheel.currentItem = j + 1
                    found = true
                    break
                }
            }
            if (found) {
                break
            }
        }
        if (!found) {
            binding.currencyFormatWheel.currentItem = 0
            binding.currencyWheel.currentItem = 0
            binding.currencyDecimalPlaces.isEnabled = false
        }
    }

    /**
     * If the cell's format is already listed it is selected, and editing is enabled when it is
     * past the fixed entries. Otherwise it is appended, selected and applied again, so later
     * openings find it.
     */
    private fun setCustomInitialValues() {
        // see if we can find the format
        val format = _docViewXls.getSelectedCellFormat()
        val index = findFormat(format)
        if (index != -1) {
            binding.customWheel.currentItem = index
            // index + 1 > size is the same test as index >= size: the index is past the last fixed
            // entry.
            if ( index + 1 > _custom_fixed_formats.size )
                binding.customEditCheckbox.isEnabled = true
        } else {
            // add it to the end and select it
            _custom_descriptions.add(format)
            _custom_formats.add(format)
            val adapter = binding.customWheel.viewAdapter as ArrayWheelAdapter<CharSequence>
            adapter.items = _custom_descriptions.toTypedArray()
            binding.customWheel.invalidateWheel(true)
            binding.customWheel.currentItem = _custom_formats.size - 1
            binding.customEditCheckbox.isEnabled = true
            updateFormat()
        }
    }

    /**
     * Countries are scanned in file order and the first one whose cleaned list contains the exact
     * format wins. The cell's format must therefore equal the cleaned form, with the bracket
     * prefix and the ";@" suffix already removed.
     */
    private fun setDateTimeInitialValues() {
        val format = _docViewXls.getSelectedCellFormat()
        var found = false
        for (i in _countries.indices) {
            val country = _countries[i]
            val countryFormats = _countryFormatMap[country]
            if (countryFormats != null) {
                for (j in countryFormats.indices) {
                    if (countryFormats[j].equals(format, ignoreCase = false)) {
                        binding.countryCellWheel.currentItem = i + 1
                        val adapter = binding.dateFormatCellWheel.viewAdapter as ArrayWheelAdapter<CharSequence>
                        adapter.items = countryFormats
                        binding.dateFormatCellWheel.invalidateWheel(true)
                        _formats = countryFormats
                        binding.dateFormatCellWheel.currentItem = j
                        found = true
                        break
                    }
                }
                if (found) {
                    break
                }
            }
        }

        // With no match the format wheel shows only the placeholder and stays disabled until the
        // country listener enables it.
        if (!found) {
            binding.countryCellWheel.currentItem = 0
            _formats = arrayOf<String?>(_defaultFormat)
            val adapter = (binding.dateFormatCellWheel.viewAdapter as ArrayWheelAdapter<String>)
            adapter.items = _formats
            binding.dateFormatCellWheel.invalidateWheel(true)
            binding.dateFormatCellWheel.currentItem = 0
            binding.dateFormatCellWheel.isEnabled = false
        }
    }

    /**
     * Breaks the cell format into parts: "#,##" sets the thousands box and "E+00" the scientific
     * box, and both are removed before matching. For example, "#,##0.0_);(#,##0.0)" becomes
     * "0.0_);(0.0)", which matches template 3 and decimal pattern 1, so the left wheel goes to 4
     * and the right to 2.
     */
    private fun setNumberFormatInitialValues() {
        var format = _docViewXls.getSelectedCellFormat()
        if (format == null) {
            binding.numberThousandsSep.isChecked = false
            binding.numberScientific.isChecked = false
        } else {
            binding.numberThousandsSep.isChecked = format.contains("#,##")
            format = format.replace("#,##", "")
            binding.numberScientific.isChecked = format.contains("E+00")
            format = format.replace("E+00", "")
        }

        var found = false
        for (i in _dec_place_formats.indices) {
            for (j in _negative_formats.indices) {
                if (_negative_formats[j].replace("DEC", _dec_place_formats[i]).equals(format)) {
                    binding.numberLeftWheel.currentItem = j + 1
                    binding.numberRightWheel.currentItem = i + 1
                    found = true
                    break
                }
            }
            if (found) break
        }
        // Both checkboxes stay disabled until updateNumberFormat gets a real selection on both
        // wheels.
        if (!found) {
            binding.numberLeftWheel.currentItem = 0
            binding.numberRightWheel.currentItem = 0
            binding.numberThousandsSep.isEnabled = false
            binding.numberScientific.isEnabled = false
        }
    }

    /**
     * Positioning is delegated to the ribbon fragment, which is given the dialog root from this
     * layout.
     */
    fun centerBelowAnchor(anchor: View) {
        _cellsRibbonFragment.centerDialogBelowAnchor(anchor, binding!!.numberFormatDialog)
    }

    /**
     * The edit view is included, so after this call the caller makes exactly one panel visible.
     */
    private fun hideAllViews() {
        binding.mainView.visibility = View.GONE
        binding.numberView.visibility = View.GONE
        binding.dateTimeView.visibility = View.GONE
        binding.fractionView.visibility = View.GONE
        binding.currencyView.visibility = View.GONE
        binding.percentageView.visibility = View.GONE
        binding.accountingView.visibility = View.GONE
        binding.customView.visibility = View.GONE
        binding.customEditView.visibility = View.GONE
    }

    /**
     * Expects a "countries" array of names and a "formats" object keyed by those names, each
     * holding an array of format strings. A JSONException part way through is printed and whatever
     * was filled so far is kept.
     */
    private fun loadDateTimeData() {
        val dateTimeString: String = FileUtils.extractAssetToString(requireContext(), "date_time.json") ?: return

        try {
            val dates = JSONObject(dateTimeString)
            val countriesArray = dates.getJSONArray("countries")
            // Both arrays are sized from the JSON and filled in the same order, so index i is the
            // same country in each.
            _countries = Array(countriesArray.length()) { "" }
            _countries_localized = Array(countriesArray.length()) { "" }

            for (i in 0 until countriesArray.length()) {
                val token = countriesArray.getString(i)
                _countries[i] = token
                _countries_localized[i] =
                        getStringResourceByName(token.replace(" ", "_"))
            }

            val formatsObject = dates.getJSONObject("formats")
            for (country in _countries) {
                // A country with no entry under "formats" throws JSONException here, and the
                // remaining countries get no map entry.
                val formatsArray = formatsObject.getJSONArray(country)
                val formats = arrayOfNulls<String>(formatsArray.length())

                for (i in 0 until formatsArray.length()) {
                    formats[i] = formatsArray.getString(i)
                }

                // Clean up the format strings for rendering:
                // anything up to the last ']' is removed, so that "[$EUR-408]dd.mm.yyyy"
                // will turn into "dd.mm.yyyy"
                _countryFormatMap[country] = cleanupFormats(formats)
            }
            // Defaults _formats to the first country's list; setDateTimeInitialValues then
            // replaces it.
            _formats = _countryFormatMap[_countries[0]]
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Reads the "currencies" array; each object gives a description, a format and a token.
     * Descriptions and formats go into two arrays with the same index, which the wheels and update
     * methods rely on.
     */
    private fun loadCurrenciesData() {
        val currenciesString: String = FileUtils.extractAssetToString(requireContext(), "currencies.json") ?: return

        try {
            val dates = JSONObject(currenciesString)
            val currencies = dates.getJSONArray("currencies")
            _cur_descriptions = Array(currencies.length()) { "" }
            _cur_formats = Array(currencies.length()) { "" }

            for (i in 0 until currencies.length()) {
                val obj = currencies.getJSONObject(i)
                var desc = obj.getString("description")
                val format = obj.getString("format")
                val token = obj.getString("token")

                // The token is treated as a string resource name. An empty token, or one with no
                // matching resource, keeps the JSON description.
                if (token.isNotEmpty()) {
                    // use the localized description if there is one
                    val first: String = requireContext().packageName
                    val id =
                            resources.getIdentifier(token, "string", first)
                    // getIdentifier returns 0 when no resource of that name and type exists.
                    if (id != 0) {
                        desc = resources.getString(id)
                    }
                }

                _cur_descriptions[i] = desc
                _cur_formats[i] = format
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Looks up the string resource "phoenix_ui_country_" plus the argument. If the resource is
     * missing or empty it returns the argument as given, so a caller passing "South_Africa" gets
     * back "South_Africa", underscore included.
     */
    private fun getStringResourceByName(aString: String): String {
        val packageName = "phoenix_ui_country_$aString"
        val ctx: Context = requireContext()
        val resId: Int = resources.getIdentifier(packageName, "string", ctx.packageName)
        return if (resId != 0) {


            val c = requireContext().getString(resId)

            if (c.isNotEmpty() && c != "") {
                c
            } else {
                aString
            }
        } else {
            aString
        }
    }

    /**
     * Null entries stay null. A string that does not start with "[h]" loses everything through its
     * last ']', and any string is cut at its first ";@". For example, "[h]:mm:ss;@" keeps its
     * bracket and becomes "[h]:mm:ss".
     */
    private fun cleanupFormats(formats: Array<String?>): Array<String?> {
        val clean = arrayOfNulls<String>(formats.size)
        for (i in formats.indices) {
            var f: String = formats[i] ?: continue
            val j = f.lastIndexOf("]")
            if (j >= 0 && f.indexOf("[h]") != 0)
                f = f.substring(j + 1)
            val k = f.indexOf(";@")
            if (k >= 0)
                f = f.substring(0, k)
            clean[i] = f
        }
        return clean
    }

    /**
     * Apply custom format.
     */
    private fun updateFormat() {
        // The wheel position indexes _custom_formats directly, so the list and the adapter's items
        // must stay the same length and order.
        val i: Int = binding.customWheel.currentItem
        val format: String = _custom_formats[i]
        _docViewXls.setSelectedCellFormat(format)
    }

    /**
     * Apply number format.
     */
    private fun updateNumberFormat() {
        // Two placeholders mean nothing to apply. If only one wheel is on its placeholder, that
        // wheel snaps to item 1 (template "DEC" or pattern "0"), and the checkboxes disabled by
        // the initial values are turned on.
        if (binding.numberRightWheel.currentItem == 0 &&
                binding.numberLeftWheel.currentItem == 0
        ) {
            return
        }

        if (binding.numberRightWheel.currentItem == 0 ||
                binding.numberLeftWheel.currentItem == 0
        ) {
            if (binding.numberRightWheel.currentItem == 0) {
                binding.numberRightWheel.currentItem = 1
            }
            if (binding.numberLeftWheel.currentItem == 0) {
                binding.numberLeftWheel.currentItem = 1
            }

            binding.numberThousandsSep.isEnabled = true
            binding.numberScientific.isEnabled = true
        }

        // For example, right item 3 gives "0.00". With thousands ticked it becomes "#,##0.00", and
        // with scientific ticked as well "#,##0.00E+00", which a template such as "DEC_);(DEC)"
        // then puts into both sections.
        var right = _dec_place_formats[binding.numberRightWheel.currentItem - 1]

        if (binding.numberThousandsSep.isChecked) {
            right = "#,##" + right
        }

        if (binding.numberScientific.isChecked) {
            right += "E+00"
        }

        val left = _negative_formats[binding.numberLeftWheel.currentItem - 1]
        val format = left.replace("DEC", right)
        _docViewXls.setSelectedCellFormat(format)
    }

    /**
     * Apply currency format.
     */
    private fun updateCurrenciesFormat() {
        // Uses the same placeholder rules as updateNumberFormat: nothing happens while both wheels
        // are on "---", and a single placeholder snaps to item 1.
        if (binding.currencyFormatWheel.currentItem == 0 &&
                binding.currencyWheel.currentItem == 0
        ) {
            return
        }

        if (binding.currencyFormatWheel.currentItem == 0 ||
                binding.currencyWheel.currentItem == 0
        ) {
            if (binding.currencyFormatWheel.currentItem == 0) {
                binding.currencyFormatWheel.currentItem = 1
            }
            if (binding.currencyWheel.currentItem == 0) {
                binding.currencyWheel.currentItem = 1
            }
            binding.currencyDecimalPlaces.isEnabled = true
        }

        var currency = _cur_formats[binding.currencyWheel.currentItem - 1]

        if (binding.currencyDecimalPlaces.isChecked) {
            // Only the "#,##0" part of the currency pattern gains two decimals; the rest of the
            // pattern is kept, and replace changes every occurrence.
            currency = currency.replace("#,##0", "#,##0.00")
        }

        // The currency pattern goes into each "DEC" of the chosen negative template, so
        // two-section templates repeat the currency in both sections.
        val format = _negative_formats[binding.currencyFormatWheel.currentItem - 1]
                .replace("DEC", currency)
        _docViewXls.setSelectedCellFormat(format)
    }

    /**
     * Apply accounting format.
     */
    private fun updateAccountingFormat() {
        // The placeholder applies nothing. Any real currency enables the decimal checkbox, which
        // the initial values may have disabled.
        if (binding.accountingCurrenciesWheel.currentItem == 0) {
            return
        }
        binding.accountingDecimalPlaces.isEnabled = true

        var format = _cur_formats[binding.accountingCurrenciesWheel.currentItem - 1]

        if (binding.accountingDecimalPlaces.isChecked) {
            format = format.replace("#,##0", "#,##0.00")
        }

        _docViewXls.setSelectedCellFormat(format)
    }

    /**
     * Find the index of a format.
     * Returns -1 if not found
     */
    private fun findFormat(format: String): Int {
        // A case-sensitive linear scan that returns the first index whose entry matches exactly.
        var i = 0
        while (i < _custom_formats.size) {
            if (format.equals(_custom_formats[i])) {
                return i
            }
            i++
        }
        return -1
    }

    companion object {
        /**
         * Assigned to the height property of every wheel adapter in this class.
         */
        private const val _textSize = 18

        /**
         * The number of items each wheel shows at once.
         */
        private const val _visibleItems = 5

        /**
         * First item on the category wheels, standing for no choice; the listeners never apply
         * index 0 of those wheels.
         */
        private const val _defaultFormat = "---"

        /**
         * Negative-number templates in which every "DEC" is replaced by a decimal or currency
         * pattern. In spreadsheet format codes ';' separates the positive and negative sections,
         * and the five entries line up with the five sample rows that follow the placeholder.
         */
        private val _negative_formats = arrayOf(
            "DEC",
            "DEC;[Red]DEC",
            "DEC;[Red]\\-DEC",
            "DEC_);(DEC)",
            "DEC_);[Red](DEC)"
        )

        /**
         * The index is the number of decimal places, from 0 to 10; for example, index 3 is
         * "0.000".
         */
        private val _dec_place_formats = arrayOf(
            "0",
            "0.0",
            "0.00",
            "0.000",
            "0.0000",
            "0.00000",
            "0.000000",
            "0.0000000",
            "0.00000000",
            "0.000000000",
            "0.0000000000"
        )
    }

    // Default formats for a custom cell format.
    private val _custom_fixed_formats = arrayOf(
        "General",
        "0",
        "[$£-809]#,##0",
        "yyyy-mm-dd;@",
        "# ?/?"
    )

    // Descriptions in the UI.
    private var _custom_fixed_descriptions = arrayOf<String>()

    // Will hold the fixed formats and the custom formats.
    private var _custom_descriptions = ArrayList<String>()

    // The formats used in the custom wheel. Will be either
    // fixed (static) formats or custom formats.
    private var _custom_formats = ArrayList<String>()

    // set of formats for every country of an array of countries
    internal var _countryFormatMap = HashMap<String, Array<String?>>()

    // we keep a pointer to the currently set formats to prevent looking up the map all time.
    internal var _formats: Array<String?>? = null

    /**
     * Raw names from date_time.json. They key _countryFormatMap and give the resource names, and
     * they share their order with _countries_localized, so both sit at wheel item i+1.
     */
    internal lateinit var _countries: Array<String> // raw values

    /**
     * Localized names for the country wheel. If a name has no resource, the raw name with spaces
     * turned into underscores is shown.
     */
    private lateinit var _countries_localized: Array<String> // descriptions to be displayed

    // Descriptions for currency formats.
    private lateinit var _cur_descriptions: Array<String>

    // Formats for currencies.
    private lateinit var _cur_formats: Array<String>
}
