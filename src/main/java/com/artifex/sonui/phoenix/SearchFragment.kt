/*
 * Shows a search panel with a text box and next, previous and close buttons, and sends each query
 * to the SearchListener the host sets. Enter, next and previous send searches forward or backward.
 * Close hides the keyboard and then calls onClose. Both navigation buttons stay disabled and
 * dimmed while the box is empty. The binding is set in onCreateView, so every method that reads it
 * needs the view to exist first. The companion instance points at this fragment only while its
 * view is alive.
 */
package com.artifex.sonui.phoenix

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import com.artifex.sonui.editor.DocumentView
import com.artifex.sonui.editor.Utilities
import com.artifex.sonui.phoenix.databinding.SodkEditorMuiSearchFragmentBinding

class SearchFragment: Fragment() {

    /**
     * Null until prepare runs, and the documentView getter throws if it is read before then.
     */
    private var _documentView: DocumentView? = null
    private val documentView
        get() = _documentView!!

    companion object {
        /**
         * Cleared in onDestroyView only if it still points at this fragment, so a newer fragment's
         * registration is kept.
         */
        var instance: SearchFragment? = null
    }

    interface SearchListener {
        fun searchForward(text: String)
        fun searchBackward(text: String)

        fun onClose()
    }

    val enabledAlpha = 1.0f
    val disabledAlpha = 0.5f

    private lateinit var binding: SodkEditorMuiSearchFragmentBinding

    var mSearchListener: SearchListener? = null

    private fun getPanelTopMargin(): Int {
        // Gives 0 when the panel's layout params carry no margins.
        val params = binding.searchPanelBg.layoutParams as? ViewGroup.MarginLayoutParams
        return params?.topMargin ?: 0
    }

    fun closeSearch() {
        // remove keyboard
        binding.searchInput.clearFocus()
        val imm: InputMethodManager =
            context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The keyboard is hidden before the listener is told, so onClose runs with the input
        // already unfocused.
        imm.hideSoftInputFromWindow(binding.searchInput.windowToken, 0)
        mSearchListener?.onClose()
    }

    fun focusInput() {
        binding.searchInput.run{
            isFocusableInTouchMode = true
            requestFocus()
        }
        Utilities.showKeyboard(requireContext())
        // Brings the buttons in line with the current text, since gaining focus does not fire the
        // text watcher.
        updateUI()
    }

    fun getPanelHeight(): Int {
        // This is the measured height, which stays 0 until the panel has been laid out.
        return binding.searchPanelBg.height
    }

    // this is the "space" that the panel takes up, including its top margin
    // so the bottom edge of the panel is at this distance from the top edge of the document view container
    fun getPanelVerticalSpace(): Int {
        // For example, a height of 120 and a top margin of 16 give 136.
        return getPanelHeight() + getPanelTopMargin()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SodkEditorMuiSearchFragmentBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.searchCloseButton.setOnClickListener {
            closeSearch()
        }

        // Each Enter press starts one forward search, because only ACTION_DOWN is acted on; empty
        // text starts none.
        binding.searchInput.setOnKeyListener { _, keyCode, keyEvent ->
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                if (keyEvent.action == KeyEvent.ACTION_DOWN) {
                    val searchText = binding.searchInput.text.toString()
                    if (searchText.isNotEmpty()) {
                        binding.searchInput.clearFocus()
                        mSearchListener?.searchForward(searchText)
                    }
                }
            }
            // Returning false leaves the key event unconsumed, so default handling still runs.
            false
        }

        binding.searchInput.addTextChangedListener(object : TextWatcher {

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                updateUI()
            }
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) { }
            override fun afterTextChanged(s: Editable) { }
        })

        // These handlers do not check for empty text; updateUI keeps the buttons disabled when
        // there is none.
        binding.searchNextBtn.setOnClickListener {
            val searchText = binding.searchInput.text.toString()
            binding.searchInput.clearFocus()
            mSearchListener?.searchForward(searchText)
        }

        binding.searchPreviousBtn.setOnClickListener {
            val searchText = binding.searchInput.text.toString()
            binding.searchInput.clearFocus()
            mSearchListener?.searchBackward(searchText)
        }

        instance = this
    }

    override fun onDestroyView() {
        if (instance === this)
            instance = null
        super.onDestroyView()
    }

    /**
     * Reads the binding, so call it only after onCreateView.
     */
    fun prepare(dv: DocumentView) {
        _documentView = dv
        documentView.declareSecureEdit(binding.searchInput)
    }

    fun updateUI() {
        val text = binding.searchInput.text.toString()
        // Empty text disables both buttons and sets them to disabledAlpha, half opacity.
        if (text.isEmpty()) {
            binding.searchNextBtn.isEnabled = false
            binding.searchNextBtn.alpha = disabledAlpha
            binding.searchPreviousBtn.isEnabled = false
            binding.searchPreviousBtn.alpha = disabledAlpha
        }
        else {
            binding.searchNextBtn.isEnabled = true
            binding.searchNextBtn.alpha = enabledAlpha
            binding.searchPreviousBtn.isEnabled = true
            binding.searchPreviousBtn.alpha = enabledAlpha
        }
    }
}
