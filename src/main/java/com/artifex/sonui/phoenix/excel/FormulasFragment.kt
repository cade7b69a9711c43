/*
 * Shows a pop-up list of the formulas in one category below an anchor view, and passes the chosen
 * formula's name to a callback. prepare must run first, to supply the ribbon fragment, which
 * positions the dialog and is told when it is cancelled, and the spreadsheet view, which supplies
 * the formulas. onShow waits for an open keyboard to close before populateDialog fills the list.
 * The dialog becomes visible only after layout passes have set its title and placed it. onHide
 * hides it again.
 */
package com.artifex.sonui.phoenix.excel

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.artifex.sonui.editor.DocumentView
import com.artifex.sonui.editor.DocumentViewXls
import com.artifex.sonui.editor.Utilities
import com.artifex.sonui.phoenix.R
import com.artifex.sonui.phoenix.databinding.FragmentExcelFormulasBinding

class FormulasFragment : Fragment() {
    private var _binding: FragmentExcelFormulasBinding? = null
    /**
     * Both lateinit fields throw if read before prepare has run.
     */
    private lateinit var _formulasRibbonFragment: FormulasRibbonFragment
    private lateinit var _docViewXls: DocumentViewXls

    private val binding get() = _binding!!

    private fun onCancelClicked(v: View) {
        // Cancel only notifies the ribbon fragment; the dialog is hidden when onHide is called.
        _formulasRibbonFragment.toolsMenuDidHide(0);
    }

    private fun populateDialog(anchor: View, category: String, insertFormulas: (String) -> Unit) {
        val localisedCategory: String

        // Known category keys map to localized titles; any other key gives an empty title, but its
        // formulas are still listed.
        when (category) {
            "Financial" -> localisedCategory =
                resources.getString(R.string.phoenix_ui_formula_category_financial)

            "Statistical" -> localisedCategory =
                resources.getString(R.string.phoenix_ui_formula_category_statistical)

            "Engineering" -> localisedCategory =
                resources.getString(R.string.phoenix_ui_formula_category_engineering)

            "Information" -> localisedCategory =
                resources.getString(R.string.phoenix_ui_formula_category_information)

            "Text" -> localisedCategory =
                resources.getString(R.string.phoenix_ui_formula_category_text)

            "Lookup" -> localisedCategory =
                resources.getString(R.string.phoenix_ui_formula_category_lookup)

            "Maths" -> localisedCategory =
                resources.getString(R.string.phoenix_ui_formula_category_maths)

            "Date and Time" -> localisedCategory =
                resources.getString(R.string.phoenix_ui_formula_category_date_time)

            "Logical" -> localisedCategory =
                resources.getString(R.string.phoenix_ui_formula_category_logical)

            else -> {
                localisedCategory = ""
            }
        }

        // Added before the adapter is set, so it fires on the layout the new list causes; it
        // removes itself so it runs once per populateDialog call.
        val listener = object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View, left: Int, top: Int, right: Int,
                bottom: Int, oldLeft: Int, oldTop: Int,
                oldRight: Int, oldBottom: Int
            ) {
                v.removeOnLayoutChangeListener(this)
                binding.category.text = localisedCategory

                // The dialog is made visible only on the layout that follows
                // centerDialogBelowAnchor, so it appears in its new position.
                binding.formulasDialog.addOnLayoutChangeListener(object :
                    View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View, left: Int, top: Int, right: Int,
                        bottom: Int, oldLeft: Int, oldTop: Int,
                        oldRight: Int, oldBottom: Int
                    ) {
                        v.removeOnLayoutChangeListener(this)
                        binding.formulasDialog.visibility = View.VISIBLE
                    }
                })

                _formulasRibbonFragment.centerDialogBelowAnchor(anchor, binding.formulasDialog)

                // scroll the formulas list by one and back again
                if (binding.formulas.canScrollList(1)) {
                    binding.formulas.scrollListBy(1)
                    binding.formulas.scrollListBy(-1)
                }
            }
        }
        binding.formulas.addOnLayoutChangeListener(listener)

        val formulae = _docViewXls.getFormulae(requireActivity(), category)
        // With no formulas the list keeps its previous adapter.
        if (formulae == null) {
            return
        }

        val adapter = ChooseFormulaAdapter(requireContext(), formulae)
        binding.formulas.adapter = adapter

        // The callback gets only the name part of the entry, not its description.
        binding.formulas.setOnItemClickListener { _, _, i, _ ->
             insertFormulas(adapter.getItem(i))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentExcelFormulasBinding.inflate(inflater, container, false)
        return _binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    fun onHide() {
        binding.formulasDialog.visibility = View.INVISIBLE
    }

    fun onShow(anchor: View, category: String, listener: (str: String) -> Unit) {
        // When the keyboard is open, the list is filled only after a layout pass, which follows
        // the call to hide the keyboard.
        if (_docViewXls.isKeyboardVisible) {
            Utilities.hideKeyboard(requireContext())

            _docViewXls.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                private var done = false
                override fun onGlobalLayout() {
                    // The listener is not removed, so done limits it to one population; a
                    // destroyed view skips it.
                    if (done || _binding == null) return
                    done = true
                    populateDialog(anchor, category, listener)
                }
            })
        } else {
            populateDialog(anchor, category, listener)
        }
    }

    override fun onStart() {
        super.onStart()

        binding.cancelButton.setOnClickListener { onCancelClicked(it) }
    }

    fun prepare(
        formulasRibbonFragment: FormulasRibbonFragment,
        docView: DocumentView
    ) {
        _formulasRibbonFragment = formulasRibbonFragment
        _docViewXls = docView as DocumentViewXls
    }

    /**
     * Each entry has the form "name|description" and needs at least one "|", or getView fails
     * reading parts[1].
     */
    class ChooseFormulaAdapter : BaseAdapter {
        private var mFormulas : Array<String> = arrayOf()
        private var mContext: Context? = null

        constructor()

        constructor(context: Context, formulas: Array<String>) {
            mFormulas = formulas
            mContext = context
        }

        override fun getCount(): Int {
            return mFormulas.size
        }

        override fun getItem(position: Int): String {
            // Returns the text before the first "|", for example "SUM" from "SUM|Adds numbers".
            return mFormulas[position].split("|")[0]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // A recycled row is reused as it is, and only its two text views are overwritten.
            var view = convertView
            if (view == null)
                view = LayoutInflater.from(mContext!!).inflate(R.layout.formula_item, null)

            val parts = mFormulas[position].split("|")
            (view!!.findViewById<View>(R.id.formula) as TextView).text = parts[0]
            (view.findViewById<View>(R.id.description) as TextView).text = parts[1]

            return view
        }
    }
}
