/*
 * Builds and refreshes the formulas tab of a bottom toolbar, but only for spreadsheet views. When
 * updateBottomUI gets a DocumentViewXls and the RecyclerView has no adapter yet, it turns the
 * view's formula categories into FormulasItem rows and attaches a FormulasAdapter. That adapter
 * sends clicks to bottomEventListener. Every call then sets rcvFilter's visibility from the
 * current selection. setupButtonBackground and updateButtonPremium pass the parent
 * DocEditorFragment's press background and edit permission to that adapter, so they have no effect
 * until the adapter exists.
 */
package com.fendatec.editor.bottom

import com.artifex.sonui.editor.DocumentView
import com.artifex.sonui.editor.DocumentViewXls
import com.fendatec.editor.activity.DocEditorFragment
import com.fendatec.editor.bottom.listener.BottomFormulasListener
import com.fendatec.editor.bottom.model.FormulasItem
import com.fendatec.editor.bottom.viewholder.FormulasAdapter
import com.fendatec.wordoffice.databinding.LayoutReadTabFormulasBinding
import com.fendatec.wordoffice.extension.setVisible
import com.officedocument.word.docx.document.viewer.R

class BottomFormulasFragment : BaseBottomFragment<LayoutReadTabFormulasBinding>(R.layout.layout_read_tab_formulas) {

    /**
     * Gets the document view and the raw category key, not the translated label, on each item
     * click. While it is null, clicks do nothing.
     */
    var bottomEventListener: BottomFormulasListener? = null

    /**
     * Created only on the first updateBottomUI call that gets an XLS view with an adapter-less
     * RecyclerView. Until then the two methods that configure it do nothing.
     */
    var formulasAdapter: FormulasAdapter? = null

    override fun observeData() {

    }

    override fun setupButtonBackground() {
        // If the parent is not a DocEditorFragment or mainPressBackground gives null, the elvis
        // return leaves the method and resId keeps its old value.
        formulasAdapter?.let {
            formulasAdapter?.resId =
                (parentFragment as? DocEditorFragment)?.mainPressBackground() ?: return
        }
    }

    override fun trackingFragmentName(): String {
        return "BottomFormulasFm"
    }

    /**
     * Any view that is not a DocumentViewXls is ignored, so neither the list nor rcvFilter
     * changes.
     */
    override fun updateBottomUI(mDocView: DocumentView) {
        (mDocView as? DocumentViewXls)?.let { view ->
            val adapter = (mBinding as LayoutReadTabFormulasBinding?)?.rcvFormulas?.adapter
            // Checking the RecyclerView's adapter builds the list once per binding. A recreated
            // layout with a new RecyclerView builds it again and replaces formulasAdapter.
            if (adapter == null) {
                // The adapter's isPro argument is dropped, so only the category reaches the
                // listener.
                val onClick: (isPro: Boolean, category: String) -> Unit = { _, category ->
                    bottomEventListener?.onClickFormulas(view, category)
                }
                formulasAdapter = FormulasAdapter(onClick)
                // SUM is shown first, the "All" category is left out
                val categories =
                    view.getFormulaeCategories(activity).toMutableList().apply {
                        // Example: the categories [All, Maths, Text] become [SUM, Maths, Text].
                        // remove drops only the first "All".
                        add(0, "SUM")
                        remove("All")
                    }
                val formulasItems = mutableListOf<FormulasItem>()
                for (category in categories) {
                    // Each known category gets its own icon and true as the last argument. Any
                    // other name, including the inserted SUM, falls to the else branch with the
                    // sum icon, the upper-case sum label and false. When activity is null, every
                    // label falls back to the raw category name.
                    val item =
                        when (category) {
                            "Lookup" ->
                                FormulasItem(
                                    R.drawable.ic_edit_formulas_lookup,
                                    category,
                                    activity?.getString(R.string.lookup) ?: category,
                                    true
                                )
                            "Financial" ->
                                FormulasItem(
                                    R.drawable.ic_edit_formulas_finance,
                                    category,
                                    activity?.getString(R.string.financial) ?: category,
                                    true
                                )
                            "Statistical" ->
                                FormulasItem(
                                    R.drawable.ic_edit_formulas_statistic,
                                    category,
                                    activity?.getString(R.string.statistical) ?: category,
                                    true
                                )
                            "Engineering" ->
                                FormulasItem(
                                    R.drawable.ic_edit_formulas_engineer,
                                    category,
                                    activity?.getString(R.string.engineering) ?: category,
                                    true
                                )
                            "Information" ->
                                FormulasItem(
                                    R.drawable.ic_edit_formulas_information,
                                    category,
                                    activity?.getString(R.string.information) ?: category,
                                    true
                                )
                            "Text" ->
                                FormulasItem(
                                    R.drawable.ic_edit_formulas_text,
                                    category,
                                    activity?.getString(R.string.formulas_text) ?: category,
                                    true
                                )
                            "Maths" ->
                                FormulasItem(
                                    R.drawable.ic_edit_formulas_math,
                                    category,
                                    activity?.getString(R.string.math) ?: category,
                                    true
                                )
                            "Date and Time" ->
                                FormulasItem(
                                    R.drawable.ic_edit_formulas_date_time,
                                    category,
                                    activity?.getString(com.artifex.sonui.phoenix.R.string.sodk_editor_format_category_date_and_time)
                                        ?: category,
                                    true
                                )
                            "Logical" ->
                                FormulasItem(
                                    R.drawable.ic_edit_formulas_logic,
                                    category,
                                    activity?.getString(R.string.logical) ?: category,
                                    true
                                )
                            else ->
                                FormulasItem(
                                    R.drawable.ic_edit_formulas_sum,
                                    category,
                                    activity?.getString(com.artifex.sonui.editor.R.string.sodk_editor_sum_upper)
                                        ?: category,
                                    false
                                )
                        }

                    formulasItems.add(item)
                }

                (mBinding as LayoutReadTabFormulasBinding?)?.rcvFormulas?.adapter =
                    formulasAdapter
                formulasAdapter?.set(formulasItems)
            }
            (mBinding as LayoutReadTabFormulasBinding?)?.run {
                // The filter view is hidden when the selection's text can be altered and shown
                // when it cannot. This runs on every XLS update, not only the first.
                rcvFilter.setVisible(!view.selectionCanHaveTextAltered)
                rcvFilter.setOnWaitClickListener {
                }
            }
        }
    }

    override fun updateButtonPremium() {
        // The value defaults to false when the parent is not a DocEditorFragment, so editing is
        // then treated as not allowed.
        val isAllowToEdit =
            (parentFragment as? DocEditorFragment)?.isUserFreeToEdit() ?: false
        (mBinding as LayoutReadTabFormulasBinding?)?.let {
            formulasAdapter?.allowToEdit = isAllowToEdit
            formulasAdapter?.notifyDataSetChanged()
        }
    }
}
