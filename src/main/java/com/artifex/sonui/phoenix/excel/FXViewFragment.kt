/*
 * Links a formula text field to the selected cell of a spreadsheet document view, so the field
 * shows the selection's text and sends edits back to the cell. prepare supplies the view, and
 * updateUI refills and enables the field from the current selection. The listeners set in onStart
 * push each text change through copyEditTextInternal. They write the field to the cell with
 * copyEditTextToCell when Done or a navigation key is pressed, before the table selection moves.
 * insertEditText splices formula names into the field, onShow writes the field back when the
 * keyboard closes, and the field's text menus keep only the clipboard and share actions the view's
 * configuration allows.
 */
package com.artifex.sonui.phoenix.excel

import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.ActionMode
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.artifex.sonui.editor.DocumentView
import com.artifex.sonui.editor.DocumentViewXls
import com.artifex.sonui.phoenix.R
import com.artifex.sonui.phoenix.databinding.FragmentExcelFxViewBinding
import java.util.ArrayList

class FXViewFragment : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so binding may only be read while the view
     * exists.
     */
    private var _binding: FragmentExcelFxViewBinding? = null
    /**
     * Supplied by prepare; stays null until then, and every use is guarded for that case.
     */
    private var mDocViewXls: DocumentViewXls? = null
    /**
     * Kept so onStart can detach the previous watcher before adding a new one, which stops
     * watchers stacking when the fragment starts again.
     */
    private var mFormulaWatcher: TextWatcher? = null

    private val binding get() = _binding!!

    /**
     * Returns true only when the field is enabled and its text differs from the selection's
     * current text, so an unchanged cell is not rewritten.
     */
    private fun copyEditTextToCell(): Boolean {
        var result = false
        if (binding.fxFormula.isEnabled) {
            val oldText = mDocViewXls?.selectionAsText ?: ""
            var text = binding.fxFormula.text.toString()
            text = text ?: ""
            if (text != oldText)
            {
                mDocViewXls?.setSelectionText(text)
                result = true
            }
        }
        return result
    }

    /**
     * Both the unspecified action (0) and Done (6) write the field to the cell and step down one
     * row, as a spreadsheet does on Enter.
     */
    private fun onFormulaEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        val EditorInfo_IME_ACTION_UNSPECIFIED = 0
        val EditorInfo_IME_ACTION_DONE = 6
        when (actionId) {
            EditorInfo_IME_ACTION_UNSPECIFIED, EditorInfo_IME_ACTION_DONE
            -> {
                copyEditTextToCell();
                mDocViewXls?.moveTableSelectionDown();
            }
        }
        // Returns true for every action id, so the editor never runs its own handling of any IME
        // action.
        return true;
    }

    /**
     * Acts only on key-up, so each press moves the selection once.
     */
    private fun onFormulaKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_UP) {
            val shift = event.isShiftPressed
            // Each arrow or Tab writes the field before moving, so the edit lands in the cell that
            // was being edited rather than the next one; Shift+Tab moves left.
            when (keyCode) {
                KeyEvent.KEYCODE_TAB -> {
                    copyEditTextToCell()
                    if (shift) {
                        mDocViewXls?.moveTableSelectionLeft()
                    } else {
                        mDocViewXls?.moveTableSelectionRight()
                    }
                }
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    copyEditTextToCell()
                    mDocViewXls?.moveTableSelectionLeft()
                }
                KeyEvent.KEYCODE_DPAD_UP -> {
                    copyEditTextToCell()
                    mDocViewXls?.moveTableSelectionUp()
                }
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    copyEditTextToCell()
                    mDocViewXls?.moveTableSelectionRight()
                }
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    copyEditTextToCell()
                    mDocViewXls?.moveTableSelectionDown()
                }
                // Enter's key-up is consumed here; the move for Enter comes from
                // onFormulaEditorAction.
                KeyEvent.KEYCODE_ENTER -> {
                    return true
                }
            }
        }
        // Arrow and Tab keys still return false, so the field also gets the key for its own
        // handling.
        return false
    }

    /**
     * Selecting all after setText means a later insertEditText sees a full selection and adds a
     * leading "=".
     */
    private fun setEditText(text: String) {
        binding.fxFormula.requestFocus()
        binding.fxFormula.setText(text)
        binding.fxFormula.selectAll()
    }

    fun insertEditText(text: String) {
        var insertText: String
        val editable: Editable
        val currentText = binding.fxFormula.text.toString()
        // EditText reports -1 when it has no selection, so both ends are clamped to 0 and the text
        // is inserted at the start.
        val selectionStart = Math.max(binding.fxFormula.selectionStart, 0)
        val selectionEnd = Math.max(binding.fxFormula.selectionEnd, 0)

        insertText = text
        // An "=" is added when the field is empty or wholly selected, so the insert starts a new
        // formula. For example, "SUM(" into an empty field gives "=SUM(", while with "=A1+" and
        // the cursor at 4 the field becomes "=A1+SUM(".
        if (currentText.isEmpty() ||
            (selectionStart == 0 && selectionEnd == currentText.length)
        ) {
            insertText = "=" + insertText
        }
        editable = binding.fxFormula.text

        // min and max order the range, because the selection can run backwards with start greater
        // than end.
        editable.replace(
            Math.min(selectionStart, selectionEnd), Math.max(selectionStart, selectionEnd), insertText, 0, insertText.length
        )
        // Through the text watcher the view already has the new text, and this call also stores it
        // in the cell.
        copyEditTextToCell()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentExcelFxViewBinding.inflate(inflater, container, false)
        return _binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Sets a new listener on each call. Closing the keyboard writes the field to the cell, but not
     * while several cells are selected, because the field then holds a single cell's text.
     */
    fun onShow() {
        mDocViewXls?.setShowKeyboardListener(object : DocumentView.ShowKeyboardListener {
            override fun onShow(show: Boolean) {
                if (!show) {
                    if (mDocViewXls == null || !mDocViewXls!!.isMultipleCellsSelected) {
                        copyEditTextToCell()
                    }
                }
            }
        })
    }

    /**
     * The listeners are attached here, after the view exists, and are attached again on every
     * start.
     */
    override fun onStart() {
        super.onStart()

        binding.fxFormula.setOnEditorActionListener { v, actionId, event ->
            onFormulaEditorAction(v, actionId, event)
        }
        mFormulaWatcher?.let { binding.fxFormula.removeTextChangedListener(it) }
        mFormulaWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // Fires on every change, including the setText calls made by updateUI, so the view
                // always holds the field's live text.
                mDocViewXls?.copyEditTextInternal(s.toString())
            }
        }
        binding.fxFormula.addTextChangedListener(mFormulaWatcher)
        binding.fxFormula.setOnKeyListener { v, keyCode, event ->
            onFormulaKey(v, keyCode, event)
        }

        binding.fxFormula.customSelectionActionModeCallback = object : ActionMode.Callback {
            override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
                // returning true lets the action mode start
                return true
            }

            // Only selectAll is always kept. Share is kept if sharing is enabled, cut and copy if
            // external clipboard output is enabled, and paste if external clipboard input is
            // enabled; every other item is removed.
            override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
                if (mDocViewXls != null) {
                    val config = mDocViewXls!!.configOptions
                    val itemsToRemove = ArrayList<Int>()
                    val itemCount = menu.size()
                    (0 until itemCount).forEach {
                        val item = menu.getItem(it)
                        val id = item.itemId
                        var removeIt = true
                        if (config.isShareEnabled && id == android.R.id.shareText)
                            removeIt = false
                        if (config.isExtClipboardOutEnabled && (id == android.R.id.cut || id == android.R.id.copy))
                            removeIt = false
                        if (config.isExtClipboardInEnabled && id == android.R.id.paste)
                            removeIt = false

                        // Kept items get their title recolored in place; the rest are only
                        // recorded here.
                        if (item.itemId == android.R.id.selectAll || !removeIt) {
                            // kept items are shown in blue
                            val s = SpannableString(item.title.toString())
                            val fcs = ForegroundColorSpan(
                                resources.getColor(R.color.ui_text_blue)
                            )
                            s.setSpan(
                                fcs,
                                0,
                                s.length,
                                0
                            )
                            item.title = s
                        } else {
                            itemsToRemove.add(id)
                        }
                    }
                    // Items are removed after the loop, because removing them during the loop
                    // would shift the indices the loop reads.
                    for (i in itemsToRemove) {
                        menu.removeItem(i)
                    }
                }
                return true
            }

            override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean { return false }

            override fun onDestroyActionMode(mode: ActionMode) {
            }

        }

        // The insertion menu (cursor with no selection) uses the same filtering as the selection
        // menu above.
        binding.fxFormula.customInsertionActionModeCallback = object : ActionMode.Callback {

            override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
                // returning true lets the action mode start
                return true
            }

            override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
                if (mDocViewXls != null) {
                    val config = mDocViewXls!!.configOptions
                    val itemsToRemove = ArrayList<Int>()
                    val itemCount = menu.size()
                    (0 until itemCount).forEach {
                        val item = menu.getItem(it)
                        val id = item.itemId
                        var removeIt = true
                        if (config.isShareEnabled && id == android.R.id.shareText)
                            removeIt = false
                        if (config.isExtClipboardOutEnabled && (id == android.R.id.cut || id == android.R.id.copy))
                            removeIt = false
                        if (config.isExtClipboardInEnabled && id == android.R.id.paste)
                            removeIt = false

                        if (item.itemId == android.R.id.selectAll || !removeIt) {
                            // kept items are shown in blue
                            val s = SpannableString(item.title.toString())
                            val fcs = ForegroundColorSpan(
                                resources.getColor(R.color.ui_text_blue)
                            )
                            s.setSpan(
                                fcs,
                                0,
                                s.length,
                                0
                            )
                            item.title = s
                        } else {
                            itemsToRemove.add(id)
                        }
                    }
                    for (i in itemsToRemove) {
                        menu.removeItem(i)
                    }
                }
                return true            }

            override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean { return false }

            override fun onDestroyActionMode(mode: ActionMode) {
            }

            }
    }

    /**
     * The cast throws ClassCastException if the view is not a DocumentViewXls; call this before
     * onShow or updateUI have any effect.
     */
    fun prepare(documentView: DocumentView) {
        mDocViewXls = documentView as DocumentViewXls
    }

    /**
     * Does nothing before prepare. It refills the field from the selection when the cell is
     * editable, and otherwise disables or empties the field.
     */
    fun updateUI() {
        if (mDocViewXls == null) {
            return
        }
        if (mDocViewXls!!.canEditText()) {
            // check that the selected cell's text may be altered
            val editingEnabled = mDocViewXls!!.selectionCanHaveTextAltered
            // Disabling the field also makes copyEditTextToCell a no-op, so a read-only cell is
            // never written.
            binding.fxFormula.isEnabled = editingEnabled

            if (editingEnabled) {
                val text = mDocViewXls?.selectionAsText ?: ""
                setEditText(text)
            } else {
                // editing not enabled, so clear focus and empty the field
                binding.fxFormula.clearFocus()
                binding.fxFormula.setText("")
            }
        } else {
            binding.fxFormula.isEnabled = false
        }
    }
}
