/*
 * Shows a ribbon of formula category buttons that share one formulas list container, plus an
 * auto-sum button and common edit buttons. A category tap goes through toolsMenuDidShow, which
 * either hides the list or shows it through FormulasFragment.onShow. Picking a formula runs a
 * callback that hides the list and inserts the text through FXViewFragment.insertEditText. prepare
 * must run before the fragment is shown, because onStart and the click handlers read the views and
 * fragments it stores. updateUI enables the formula buttons only while exactly one cell is
 * selected.
 */
package com.artifex.sonui.phoenix.excel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageButton
import androidx.fragment.app.FragmentContainerView
import com.artifex.sonui.editor.DocumentView
import com.artifex.sonui.editor.DocumentViewXls
import com.artifex.sonui.phoenix.CommonOfficeRibbonFragment
import com.artifex.sonui.phoenix.R
import com.artifex.sonui.phoenix.databinding.FragmentExcelFormulasRibbonBinding

class FormulasRibbonFragment : CommonOfficeRibbonFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment keeps no view references
     * between those calls.
     */
    private var _binding: FragmentExcelFormulasRibbonBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    /**
     * Reads binding, so calling this outside the view's lifetime throws a NullPointerException.
     */
    override fun getScrollView(): HorizontalScrollView {
        return binding.horizontalScrollView
    }

    lateinit var formulasFragmentContainer: FragmentContainerView
    lateinit var formulasFragmentInstance: FormulasFragment
    /**
     * The category button whose list was last opened. toolsMenuDidShow compares it by reference to
     * decide whether a tap should close the list.
     */
    var lastButton: ImageButton? = null
    private var mDocViewXls: DocumentViewXls? = null
    private var mFXViewFragment: FXViewFragment? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentExcelFormulasRibbonBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Listeners are registered on every start, and each call replaces the previous listener on the
     * same button.
     */
    override fun onStart() {
        super.onStart()

        binding.buttonFormulaTimeAndDate.setOnClickListener {
            toolsMenuDidShow(it as ImageButton, "Date and Time")
        }

        binding.buttonFormulaText.setOnClickListener {
            toolsMenuDidShow(it as ImageButton, "Text")
        }

        binding.buttonFormulaStatistical.setOnClickListener {
            toolsMenuDidShow(it as ImageButton, "Statistical")
        }

        binding.buttonFormulaMaths.setOnClickListener {
            toolsMenuDidShow(it as ImageButton, "Maths")
        }

        binding.buttonFormulaLookup.setOnClickListener {
            toolsMenuDidShow(it as ImageButton, "Lookup")
        }

        binding.buttonFormulaLogical.setOnClickListener {
            toolsMenuDidShow(it as ImageButton, "Logical")
        }

        binding.buttonFormulaFinancial.setOnClickListener {
            toolsMenuDidShow(it as ImageButton, "Financial")
        }

        binding.buttonFormulaEngineering.setOnClickListener {
            toolsMenuDidShow(it as ImageButton, "Engineering")
        }

        binding.buttonFormulaInformation.setOnClickListener {
            toolsMenuDidShow(it as ImageButton, "Information")
        }

        binding.buttonAutoSum.setOnClickListener {
            // Nothing is inserted if prepare has not supplied an FXViewFragment, because the safe
            // call skips a null fragment.
            val string = resources.getString(R.string.phoenix_ui_formula_auto_sum_text)
            mFXViewFragment?.insertEditText(string)
        }

        // Set up Common Buttons

        setupCommonButtons(
            binding.buttonDelete, binding.buttonCut, binding.buttonCopy,
            binding.buttonPaste, binding.buttonUndo, binding.buttonRedo, mDocViewXls
        )
    }

    // 'prepare' must be called after a new instance of this Fragment is
    // created, but before it's displayed.
    //
    fun prepare(
        documentView: DocumentView,
        formulasFragmentContainer: FragmentContainerView,
        cellFormulasFragmentInstance: FormulasFragment,
        fxViewFragment: FXViewFragment
    ) {
        mDocumentView = documentView
        // The cast throws a ClassCastException unless the view is a DocumentViewXls, so this
        // ribbon only works with spreadsheet views.
        mDocViewXls = documentView as DocumentViewXls
        this.formulasFragmentContainer = formulasFragmentContainer
        formulasFragmentInstance = cellFormulasFragmentInstance
        mFXViewFragment = fxViewFragment
    }

    fun updateUI() {
        // Before prepare this returns without changes. Selecting a single cell gives true and
        // false, so the buttons are enabled; a range sets isMultipleCellsSelected, so they are
        // disabled.
        if (mDocViewXls != null) {
            // The formula buttons are only enabled while
            // exactly one cell is selected.
            //
            val enableButton: Boolean =
                mDocViewXls!!.isCellSelected && !mDocViewXls!!.isMultipleCellsSelected
            enableButton(binding.buttonAutoSum, enableButton)
            enableButton(binding.buttonFormulaEngineering, enableButton)
            enableButton(binding.buttonFormulaFinancial, enableButton)
            enableButton(binding.buttonFormulaInformation, enableButton)
            enableButton(binding.buttonFormulaLogical, enableButton)
            enableButton(binding.buttonFormulaLookup, enableButton)
            enableButton(binding.buttonFormulaMaths, enableButton)
            enableButton(binding.buttonFormulaStatistical, enableButton)
            enableButton(binding.buttonFormulaTimeAndDate, enableButton)
            enableButton(binding.buttonFormulaText, enableButton)
        }
    }

    /**
     * Only menu index 0 does anything. Any other or null index leaves view null, so nothing is
     * hidden, and itemIndex and itemTag are not read here.
     */
    fun toolsMenuDidHide(menuIndex: Int? = null, itemIndex: Int? = null, itemTag: String? = null) {
        // Menu index 0 is the formulas list container
        var view: View? = null
        if (menuIndex == 0) {
            view = formulasFragmentContainer
            // The list fragment is told before its container is made invisible.
            formulasFragmentInstance.onHide()
        }
        // INVISIBLE keeps the container's layout space, unlike GONE.
        view?.visibility = View.INVISIBLE
    }

    /**
     * For example, tapping Text while the Text list is open hides it and clears lastButton.
     * Tapping Maths instead reloads the visible list with the Maths category.
     */
    fun toolsMenuDidShow(
        view: ImageButton,
        category: String
    ) {
        // If the user taps on the same category button
        // that is already visible, we're going to simply
        // hide the list.

        if ((formulasFragmentContainer.visibility == View.VISIBLE) &&
            (lastButton == view)
        ) {
            toolsMenuDidHide(0)
            lastButton = null
        } else {
            formulasFragmentContainer.visibility = View.VISIBLE
            // The callback gets the chosen formula text. It does not clear lastButton, but because
            // the container is then invisible, the next tap on the same button opens the list
            // again.
            formulasFragmentInstance.onShow(view, category) {
                toolsMenuDidHide(0)
                mFXViewFragment?.insertEditText(it)
            }

            lastButton = view
        }
    }
}
