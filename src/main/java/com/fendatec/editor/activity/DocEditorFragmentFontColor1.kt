/*
 * Fills and shows a reusable color-picker panel for either the font color or the background color
 * of the office selection. The constructor chosen sets classId, invoke routes to performAction,
 * and that branch sets the title, the back and root click handlers, and a six-column grid whose
 * adapter starts at the selection's current color. Picks from the grid go to
 * DocEditorFragmentColorCallback with the matching classId, which writes the color back to the
 * office view.
 */
package com.fendatec.editor.activity

import android.graphics.Color
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.artifex.sonui.editor.DocumentViewOffice
import com.fendatec.editor.bottom.viewholder.ColorListAdapter
import com.fendatec.editor.utils.ResourceUtils
import com.fendatec.wordoffice.databinding.LayoutRedCustomRcvBinding
import com.fendatec.wordoffice.extension.visible
import com.officedocument.word.docx.document.viewer.R
import com.fendatec.wordoffice.extension.getStringNonNull

class DocEditorFragmentFontColor1 : Function0<Unit> {
    private val classId: Int
    private val fragment: DocEditorFragment
    private val binding: LayoutRedCustomRcvBinding
    private val office: DocumentViewOffice

    /**
     * Gives classId 1, the background color picker. The two constructors differ only in the order
     * of their parameters, so argument order alone picks the mode.
     */
    constructor(fragment: DocEditorFragment, binding: LayoutRedCustomRcvBinding,office: DocumentViewOffice){
        this.classId = 1
        this.fragment = fragment
        this.binding = binding
        this.office = office
    }

    /**
     * Gives classId 0, the font color picker.
     */
    constructor(binding: LayoutRedCustomRcvBinding,fragment: DocEditorFragment,office: DocumentViewOffice){
        this.classId = 0
        this.fragment = fragment
        this.binding = binding
        this.office = office
    }

    override fun invoke() {
        when(this.classId){
            0 -> performAction()
            else -> performAction()
        }
    }

    // classId 0 shows the font color picker, otherwise the background color picker
    private fun performAction(){

        when(this.classId){
            0->{
                binding.apply {
                    root.visible()
                    fragment.setOnWaitClickListener(root, false, DocEditorFragmentShowSearchToolbar1.instance3)
                    titleCustom.text = fragment.getStringNonNull(R.string.choose_color)
                    fragment.setOnWaitClickListener(btnCustomBack, false, SlideEditorFragmentOnShapeColor2(binding,3))
                    // A value Color.parseColor cannot read makes it throw, and the catch falls
                    // back to 0 so the panel still opens with a starting color.
                    val defaultColor = try {
                        Color.parseColor(office.selectionFontColor)
                    } catch (e: Exception) {
                        0
                    }

                    // Callback classId 0 makes each pick set selectionFontColor.
                    val adapter = ColorListAdapter(defaultColor, DocEditorFragmentColorCallback(office,0))
                    adapter.set(ResourceUtils.getColorList())
                    // Six columns per row. Without a layout manager attached, the RecyclerView
                    // would lay out no cells at all.
                    val layoutManager = GridLayoutManager(fragment.context, 6, RecyclerView.VERTICAL, false)

                    rvCustom.adapter = adapter
                    rvCustom.layoutManager = layoutManager
                    println()
                }
            }
            else->{
                binding.apply {
                    fragment.setOnWaitClickListener(root, false, DocEditorFragmentShowSearchToolbar1.instance2)
                    root.visible()
                    titleCustom.text = fragment.getStringNonNull(R.string.choose_bg_color)
                    fragment.setOnWaitClickListener(btnCustomBack, false, SlideEditorFragmentOnShapeColor2(binding,2))
                    // Same fallback as the font branch: an unreadable background color starts the
                    // grid at 0.
                    val defaultColor = try {
                        Color.parseColor(office.selectionBackgroundColor)
                    } catch (e: Exception) {
                        0
                    }
                    // Callback classId 1 makes each pick set selectionBackgroundColor.
                    val adapter = ColorListAdapter(defaultColor, DocEditorFragmentColorCallback(office,1))
                    // Seventeen pairs, each led by a color string. With six columns they fill rows
                    // of 6, 6 and 5. The first entry uses the eight-digit #AARRGGBB form.
                    adapter.set(
                        listOf(
                            "#00000000" to "#BBBBBB",
                            "#FFFF55" to "#2489FF",
                            "#76FD4B" to "#2489FF",
                            "#75FDFD" to "#FFFFFF",
                            "#EC32F8" to "#FFFFFF",
                            "#0100F2" to "#FFFFFF",
                            "#EC3225" to "#FFFFFF",
                            "#7E8126" to "#FFFFFF",
                            "#377E22" to "#FFFFFF",
                            "#367D7F" to "#FFFFFF",
                            "#74137C" to "#FFFFFF",
                            "#00017C" to "#FFFFFF",
                            "#75140E" to "#FFFFFF",
                            "#FFFFFF" to "#2489FF",
                            "#808080" to "#FFFFFF",
                            "#C0C0C0" to "#FFFFFF",
                            "#000000" to "#FFFFFF"
                        )
                    )
                    val layoutManager = GridLayoutManager(fragment.context, 6, RecyclerView.VERTICAL, false)


                    rvCustom.adapter = adapter
                    rvCustom.layoutManager = layoutManager
                    println()
                }
            }
        }

    }
}
