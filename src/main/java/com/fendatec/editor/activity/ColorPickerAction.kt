/*
 * Shows a color picker panel for the current document selection, in one of two modes set when the
 * object is built: font color (classId 0) or background color (classId 1). Calling invoke shows
 * the bound panel, sets its title, wires the back button to hide it, and fills its RecyclerView
 * with a six-column grid from a ColorListAdapter. The selection's current color is parsed and
 * given to the adapter, and each tap is written straight back to the DocumentViewOffice. Each call
 * builds a fresh adapter and layout manager over the same views.
 */
package com.fendatec.editor.activity

import com.fendatec.wordoffice.listener.SingleActionCallback
import android.graphics.Color
import androidx.recyclerview.widget.GridLayoutManager
import com.artifex.sonui.editor.DocumentViewOffice
import com.fendatec.editor.bottom.viewholder.ColorListAdapter
import com.fendatec.editor.utils.ResourceUtils
import com.fendatec.wordoffice.databinding.LayoutRedCustomRcvBinding
import com.fendatec.wordoffice.extension.getStringNonNull
import com.fendatec.wordoffice.extension.gone
import com.fendatec.wordoffice.extension.visible
import com.officedocument.word.docx.document.viewer.R

/**
 * The private constructor takes classId directly. The two public constructors differ only in
 * parameter order and fix classId to 0 or 1, so no other value reaches invoke.
 */
class ColorPickerAction private constructor(private val binding: LayoutRedCustomRcvBinding, private val fragment: DocEditorFragment, private val office: DocumentViewOffice, private val classId: Int) :
    Function0<Unit> {

    // Font color picker
    constructor(binding: LayoutRedCustomRcvBinding, fragment: DocEditorFragment, office: DocumentViewOffice) :
        this(binding, fragment, office, 0)

    // Background color picker
    constructor(fragment: DocEditorFragment, binding: LayoutRedCustomRcvBinding, office: DocumentViewOffice) :
        this(binding, fragment, office, 1)

    override fun invoke() {
        // Both branches run the same steps on the same binding. Only the title string, the office
        // getter and setter pair, and the color list differ.
        when (classId) {
            0 -> {
                val customView = binding.root
                binding.root.visible()
                fragment.setOnWaitClickListener(customView, false) { }

                val title = getStringNonNull(R.string.choose_color, fragment)
                binding.titleCustom.text = title
                fragment.setOnWaitClickListener(binding.btnCustomBack, false) {
                    customView.gone()
                }

                // The current font color is parsed to an ARGB int and passed as the adapter's
                // first argument. If parseColor throws on the value from the getter, the catch
                // leaves 0 in place.
                var selectedPosition = 0
                try {
                    selectedPosition = Color.parseColor(office.selectionFontColor)

                } catch (e: Exception) {
                }

                // Each pick is applied to the document at once.
                val adapter = ColorListAdapter(selectedPosition, SingleActionCallback { colorCode ->
                    office.setSelectionFontColor(colorCode as String)
                })

                // The font palette comes from ResourceUtils, while the background branch below
                // supplies its own inline list.
                adapter.set(ResourceUtils.getColorList())
                // With six columns, n colors fill ceil(n/6) rows. For example, the 17 background
                // entries lay out as rows of 6, 6 and 5.
                val manager = GridLayoutManager(fragment.context, 6)
                binding.rvCustom.adapter = adapter
                binding.rvCustom.layoutManager = manager

                println()
            }
            else -> {
                val customView = binding.root
                fragment.setOnWaitClickListener(customView, false) { }
                binding.root.visible()

                val title = getStringNonNull(R.string.choose_bg_color, fragment)
                binding.titleCustom.text = title
                fragment.setOnWaitClickListener(binding.btnCustomBack, false) {
                    customView.gone()
                }

                // As in the font branch, a background color that parseColor rejects leaves 0 as
                // the adapter's first argument.
                var selectedPosition = 0
                try {
                    selectedPosition = Color.parseColor(office.selectionBackgroundColor)

                } catch (e: Exception) {
                }

                // colorCode is cast to String, so the adapter must report picks as color strings.
                // Each pick calls setSelectionBackgroundColor at once, with no confirm step.
                val adapter = ColorListAdapter(selectedPosition, SingleActionCallback { colorCode ->
                    office.setSelectionBackgroundColor(colorCode as String)
                })

                // Pairs of item color and its marker color
                adapter.set(
                    listOf(
                        Pair("#00000000", "#BBBBBB"),
                        Pair("#FFFF55", "#2489FF"),
                        Pair("#76FD4B", "#2489FF"),
                        Pair("#75FDFD", "#FFFFFF"),
                        Pair("#EC32F8", "#FFFFFF"),
                        Pair("#0100F2", "#FFFFFF"),
                        Pair("#EC3225", "#FFFFFF"),
                        Pair("#7E8126", "#FFFFFF"),
                        Pair("#377E22", "#FFFFFF"),
                        Pair("#367D7F", "#FFFFFF"),
                        Pair("#74137C", "#FFFFFF"),
                        Pair("#00017C", "#FFFFFF"),
                        Pair("#75140E", "#FFFFFF"),
                        Pair("#FFFFFF", "#2489FF"),
                        Pair("#808080", "#FFFFFF"),
                        Pair("#C0C0C0", "#FFFFFF"),
                        Pair("#000000", "#FFFFFF")
                    )
                )
                val manager = GridLayoutManager(fragment.context, 6)
                binding.rvCustom.adapter = adapter
                binding.rvCustom.layoutManager = manager

                println()
            }
        }
    }

}
