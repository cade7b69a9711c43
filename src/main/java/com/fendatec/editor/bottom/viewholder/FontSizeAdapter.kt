package com.fendatec.editor.bottom.viewholder

import android.content.res.ColorStateList
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.fendatec.wordoffice.base.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fendatec.editor.bottom.numberformat.viewholder.NumberFormatAdapter
import com.fendatec.editor.bottom.numberformat.viewholder.WheelCountryAdapter
import com.fendatec.editor.bottom.numberformat.viewholder.WheelNumberFormatAdapter
import com.fendatec.editor.utils.ResourceUtils.SOLineStyle
import com.fendatec.wordoffice.databinding.ItemEditFontBinding
import com.fendatec.wordoffice.databinding.ItemEditLineStrokeBinding
import com.fendatec.wordoffice.databinding.ItemEditLineStylesBinding
import com.fendatec.wordoffice.databinding.ItemEditNumberFormatBinding
import com.fendatec.wordoffice.databinding.ItemEditNumberFormatParentBinding
import com.fendatec.wordoffice.extension.inflate
import com.fendatec.wordoffice.extension.invisible
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.fendatec.wordoffice.extension.setVisible
import com.fendatec.wordoffice.extension.visible
import com.officedocument.word.docx.document.viewer.R

// One adapter for several edit lists; `kind` picks the item type, layout and holder.
class FontSizeAdapter(
    val mainColor: Int,
    val onShapeCallback: ((Any) -> Unit)?,
    private val kind: Int
) :
    ListAdapter<Any, RecyclerView.ViewHolder>() {

    /**
     * Only NUMBER_FORMAT, LINE_DOT and LINE_WIDTH pass through unchanged; any other kind becomes
     * STYLE_COUNTRY. FONT_SIZE, FONT_NAME and NUMBER_FORMAT_PARENT are therefore reachable only
     * through the primary constructor. No callback is given here, so taps on items report nothing.
     */
    constructor(
        mainColor: Int,
        kind: Int
    ) : this(mainColor, null, when (kind) {
        STYLE_NUMBER_FORMAT -> STYLE_NUMBER_FORMAT
        STYLE_LINE_DOT -> STYLE_LINE_DOT
        STYLE_LINE_WIDTH -> STYLE_LINE_WIDTH
        else -> STYLE_COUNTRY
    })

    /**
     * A value of -1 matches no position, so nothing starts checked. Line-dot lists start with
     * position 1 checked.
     */
    var selectedItem = if (kind == STYLE_LINE_DOT) 1 else -1


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val color = mainColor

        when (kind) {

            STYLE_FONT_SIZE -> {
                // The item at each position must be the type this kind expects (Int here). Any
                // other type throws ClassCastException.
                val data = getItemAt(position) as Int
                if (holder is FontHolder) {
                    holder.mBinding.itemName.text = "$data"
                    val colorState = ColorStateList.valueOf(color)
                    holder.mBinding.itemCheck.imageTintList = colorState
                    if (position == selectedItem) {
                        holder.mBinding.itemCheck.visible()
                        holder.mBinding.itemName.setTextColor(color)
                    } else {
                        holder.mBinding.itemCheck.invisible()
                        holder.mBinding.itemName.setTextColor(
                            ContextCompat.getColor(
                                holder.itemView.context,
                                R.color.text_444
                            )
                        )
                    }
                }
                // This is set outside the holder check and again on every bind. A recycled view
                // therefore reports the item it is currently showing.
                holder.itemView.setOnDelayClickListener {
                    onShapeCallback?.invoke(data)
                }
            }

            STYLE_NUMBER_FORMAT_PARENT -> {
                val data = getItemAt(position) as String
                // This is a hard cast, so a holder of another type throws here. The other branches
                // skip binding instead.
                holder as NumberFormatAdapter.NumberFormatViewHolder
                holder.mBinding.itemHorizontal.setTitle(data)
                holder.mBinding.itemHorizontal.setIconTint(color)
                if (selectedItem == position) {
                    holder.mBinding.itemHorizontal.imageView.setVisible(true)
                } else {
                    holder.mBinding.itemHorizontal.imageView.setVisible(false)
                }
                holder.itemView.setOnDelayClickListener {
                    onShapeCallback?.invoke(data)
                }
            }

            STYLE_COUNTRY -> {
                val data = getItemAt(position) as String

                if (holder is WheelCountryAdapter.CountryViewHolder) {
                    holder.mBinding.textView.text = data
                    holder.mBinding.imageView.setImageResource(R.drawable.ic_round_check_24)
                    val colorState = ColorStateList.valueOf(color)
                    holder.mBinding.imageView.imageTintList = colorState
                    if (position == selectedItem) {
                        holder.mBinding.imageView.visible()
                    } else {
                        holder.mBinding.imageView.invisible()
                    }
                }
                holder.itemView.setOnDelayClickListener {
                    onShapeCallback?.invoke(data)
                }
            }
            STYLE_NUMBER_FORMAT -> {
                val data = getItemAt(position) as String
                if (holder is WheelNumberFormatAdapter.CountryViewHolder) {
                    // A "(red)" marker selects the highlight colour and is stripped before
                    // display, e.g. "-1,234(red)" is shown as "-1,234".
                    if (data.endsWith("(red)")) {
                        holder.mBinding.textView.text = data.replace("(red)", "")
                        holder.mBinding.textView.setTextColor(
                            ContextCompat.getColor(
                                holder.itemView.context,
                                R.color.color_pdf_toolbar
                            )
                        )
                    } else {
                        holder.mBinding.textView.text = data
                        holder.mBinding.textView.setTextColor(
                            ContextCompat.getColor(
                                holder.itemView.context,
                                R.color.text_444
                            )
                        )
                    }
                    holder.mBinding.imageView.setImageResource(R.drawable.ic_round_check_24)
                    val colorState = ColorStateList.valueOf(color)
                    holder.mBinding.imageView.imageTintList = colorState
                    if (position == selectedItem) {
                        holder.mBinding.imageView.visible()
                    } else {
                        holder.mBinding.imageView.invisible()
                    }
                }
                holder.itemView.setOnDelayClickListener {
                    onShapeCallback?.invoke(data)
                }
            }
            STYLE_FONT_NAME -> {
                val data = getItemAt(position) as String
                if (holder is CustomFontListAdapter.FontHolder) {
                    holder.mBinding.itemName.text = data
                    val colorState = ColorStateList.valueOf(color)
                    holder.mBinding.itemCheck.imageTintList = colorState
                    if (position == selectedItem) {
                        holder.mBinding.itemCheck.visible()
                        holder.mBinding.itemName.setTextColor(color)
                    } else {
                        holder.mBinding.itemCheck.invisible()
                        holder.mBinding.itemName.setTextColor(
                            ContextCompat.getColor(
                                holder.itemView.context,
                                R.color.text_444
                            )
                        )
                    }
                }
                holder.itemView.setOnDelayClickListener {
                    // Font names report their position, not the name string, unlike every other
                    // kind.
                    onShapeCallback?.invoke(position)
                }
            }

            STYLE_LINE_WIDTH -> {
                val data = getItemAt(position) as Float
                if (holder is LineWidthAdapter.LineStyleHolder) {
                    // Assigning the params back makes the view lay out again with the new height.
                    holder.mBinding.lineView.layoutParams =
                        holder.mBinding.lineView.layoutParams.apply {
                            // The line is 1.5 px tall per unit of width, truncated, with a floor
                            // of 1 px. For example, 3f gives 4 and 0.5f gives 0, which is raised
                            // to 1.
                            val v = (1.5f * data).toInt()
                            height = if (v < 1) 1 else v
                        }
                    // Whole widths drop the fraction, so 2.0f shows "2" and 2.5f shows "2.5".
                    val valueView = if (data % 1 == 0f) data.toInt().toString() else data.toString()
                    holder.mBinding.textLineSize.text = valueView
                    val colorState = ColorStateList.valueOf(color)
                    holder.mBinding.ivChecked.imageTintList = colorState

                    if (selectedItem == position) {
                        holder.mBinding.ivChecked.visible()
                        holder.mBinding.textLineSize.setTextColor(color)
                        holder.mBinding.lineView.imageTintList = colorState
                    } else {
                        holder.mBinding.ivChecked.invisible()
                        holder.mBinding.textLineSize.setTextColor(
                            ContextCompat.getColor(
                                holder.itemView.context,
                                R.color.text_444
                            )
                        )
                        holder.mBinding.lineView.imageTintList = ColorStateList.valueOf(
                            ContextCompat.getColor(
                                holder.itemView.context,
                                R.color.text_444
                            )
                        )
                    }
                }
                holder.itemView.setOnDelayClickListener {
                    onShapeCallback?.invoke(data)
                }
            }
            STYLE_LINE_DOT -> {
                val data = getItemAt(position) as SOLineStyle
                if (holder is LineStyleAdapter.LineStyleHolder) {
                    holder.mBinding.ivChecked.imageTintList = ColorStateList.valueOf(color)
                    if (selectedItem == position) {
                        holder.mBinding.lineView.setColor(color)
                        holder.mBinding.ivChecked.visible()
                    } else {
                        holder.mBinding.lineView.setColor(
                            ContextCompat.getColor(
                                holder.itemView.context,
                                R.color.text_444
                            )
                        )
                        holder.mBinding.ivChecked.invisible()
                    }
                    // The pattern is applied on every bind. A recycled view would otherwise keep
                    // the previous item's dashes.
                    holder.mBinding.lineView.setPattern(data.pattern)
                }
                holder.itemView.setOnDelayClickListener {
                    onShapeCallback?.invoke(data)
                }
            }
        }
    }

    /**
     * For line dots, a non-empty payload means only the selection changed. Only the colour and
     * check mark are refreshed, and setPattern is skipped. An empty payload falls back to a full
     * bind.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        when (kind) {

            STYLE_LINE_DOT -> {
                if (payloads.isNotEmpty()) {
                    if (holder is LineStyleAdapter.LineStyleHolder) {
                        holder.mBinding.ivChecked.imageTintList = ColorStateList.valueOf(mainColor)
                        if (selectedItem == position) {
                            holder.mBinding.lineView.setColor(mainColor)
                            holder.mBinding.ivChecked.visible()
                        } else {
                            holder.mBinding.lineView.setColor(
                                ContextCompat.getColor(
                                    holder.itemView.context,
                                    R.color.text_444
                                )
                            )
                            holder.mBinding.ivChecked.invisible()
                        }
                    }
                } else {
                    onBindViewHolder(holder, position)
                }
            }
            else -> {
                // The base adapter forwards this to the two-argument onBindViewHolder, so other
                // kinds always get a full bind.
                super.onBindViewHolder(holder, position, payloads)
            }
        }

    }

    /**
     * viewType is ignored. Every holder in one adapter has the same layout, chosen by kind.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (kind) {
            STYLE_FONT_SIZE -> FontHolder(
                ItemEditFontBinding.bind(
                    parent.inflate(
                        R.layout.item_edit_font
                    )
                )
            )
            STYLE_NUMBER_FORMAT_PARENT -> NumberFormatAdapter.NumberFormatViewHolder(
                ItemEditNumberFormatParentBinding.bind(
                    parent.inflate(
                        R.layout.item_edit_number_format_parent
                    )
                )
            )
            STYLE_COUNTRY -> WheelCountryAdapter.CountryViewHolder(
                ItemEditNumberFormatBinding.bind(
                    parent.inflate(
                        R.layout.item_edit_number_format
                    )
                )
            )
            STYLE_FONT_NAME -> CustomFontListAdapter.FontHolder(
                ItemEditFontBinding.bind(parent.inflate(R.layout.item_edit_font))
            )
            STYLE_LINE_WIDTH -> LineWidthAdapter.LineStyleHolder(
                ItemEditLineStrokeBinding.bind(parent.inflate(R.layout.item_edit_line_stroke))
            )
            STYLE_LINE_DOT -> LineStyleAdapter.LineStyleHolder(
                ItemEditLineStylesBinding.bind(parent.inflate(R.layout.item_edit_line_styles))
            )
            else -> {
                // STYLE_NUMBER_FORMAT lands here. It uses the same layout as STYLE_COUNTRY but a
                // different holder class, and onBindViewHolder relies on that class to format the
                // text colour.
                WheelNumberFormatAdapter.CountryViewHolder(
                    ItemEditNumberFormatBinding.bind(
                        parent.inflate(
                            R.layout.item_edit_number_format
                        )
                    )
                )
            }
        }
    }

    /**
     * Clearing animation on detach stops a running item animation from carrying over to the view
     * when it is reused. NUMBER_FORMAT_PARENT is the only kind left out.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        when (kind) {
            STYLE_FONT_SIZE, STYLE_COUNTRY, STYLE_NUMBER_FORMAT, STYLE_FONT_NAME, STYLE_LINE_DOT, STYLE_LINE_WIDTH -> {
                super.onViewDetachedFromWindow(holder)
                holder.itemView.clearAnimation()
            }
            else -> super.onViewDetachedFromWindow(holder)
        }
    }


    class FontHolder(val mBinding: ItemEditFontBinding) : RecyclerView.ViewHolder(mBinding.mRoot) {

    }

    /**
     * These are the values accepted as kind. They must stay distinct, because onCreateViewHolder,
     * onBindViewHolder and onViewDetachedFromWindow all switch on them.
     */
    companion object {
        const val STYLE_FONT_SIZE = 0
        const val STYLE_NUMBER_FORMAT_PARENT = 1
        const val STYLE_COUNTRY = 2
        const val STYLE_NUMBER_FORMAT = 3
        const val STYLE_FONT_NAME = 4
        const val STYLE_LINE_DOT = 5
        const val STYLE_LINE_WIDTH = 6
    }

}
