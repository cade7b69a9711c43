/*
 * A RecyclerView list adapter that serves four single-choice pickers from one class: line
 * patterns, country strings, number-format strings and numeric line widths. The chosen constructor
 * fixes classId. classId decides which holder onCreateViewHolder inflates and how onBindViewHolder
 * casts and draws each item, so the submitted list must hold the matching item type. selectedItem
 * holds the one checked row by position. A click moves selectedItem, rebinds the old and new rows
 * with a payload, and passes the clicked item to onShapeCallback when one is set.
 */
package com.fendatec.editor.bottom.viewholder

import android.content.res.ColorStateList
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fendatec.editor.bottom.numberformat.viewholder.WheelCountryAdapter
import com.fendatec.editor.bottom.numberformat.viewholder.WheelNumberFormatAdapter
import com.fendatec.editor.utils.ResourceUtils
import com.fendatec.wordoffice.databinding.ItemEditLineStrokeBinding
import com.fendatec.wordoffice.databinding.ItemEditLineStylesBinding
import com.fendatec.wordoffice.databinding.ItemEditNumberFormatBinding
import com.fendatec.wordoffice.extension.inflate
import com.fendatec.wordoffice.extension.invisible
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.fendatec.wordoffice.extension.visible
import com.officedocument.word.docx.document.viewer.R
import kotlin.math.max

// classId picks the list shown: 0 line styles, 1 countries, 2 number formats, any other value line widths.
class LineStyleAdapter private constructor(
    private val classId: Int,
    val mainColor: Int,
    val onShapeCallback: ((Any) -> Unit)?,
    var selectedItem: Int
) : ListAdapter<Any, RecyclerView.ViewHolder>(diffCallback()) {

    /**
     * Holder for line-style rows. It exposes its binding so both bind overloads can reach lineView
     * and ivChecked.
     */
    internal class LineStyleHolder(val mBinding: ItemEditLineStylesBinding) :
        RecyclerView.ViewHolder(mBinding.root)

    /**
     * Line-style picker with row 1 checked at start and no callback, so clicks move the tick but
     * report nothing.
     */
    constructor(mainColor: Int) : this(0, mainColor, null, 1)
    /**
     * Any picker kind with nothing checked, since -1 matches no position, and no callback.
     */
    constructor(mainColor: Int, classId: Int) : this(classId, mainColor, null, -1)
    /**
     * Always builds the country picker (classId 1), and it is the only public constructor that
     * supplies a callback.
     */
    constructor(mColor: Int, onDrawCallback: ((Any) -> Unit)) : this(
        1,
        mColor,
        onDrawCallback,
        -1
    )

    /**
     * Full bind. Each branch casts currentList[position] to the type its classId expects, so a
     * list of the wrong type throws ClassCastException. If the holder is not the expected class,
     * drawing is skipped but the click listener is still set.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (classId) {
            0 -> {
                val item = currentList[position] as ResourceUtils.SOLineStyle
                if (holder is LineStyleHolder) {
                    with(holder.mBinding) {
                        ivChecked.imageTintList = ColorStateList.valueOf(mainColor)
                        if (selectedItem == position) {
                            lineView.setColor(mainColor)
                            ivChecked.visible()
                        } else {
                            lineView.setColor(holder.itemView.context.getColor(R.color.text_444))
                            ivChecked.invisible()
                        }
                        lineView.setPattern(item.pattern)
                    }
                }
                // The listener is replaced on every bind and captures this bind's item. The row
                // index is read from the holder at click time because the row may have moved since
                // it was bound.
                holder.itemView.setOnDelayClickListener {
                    val p = holder.absoluteAdapterPosition
                    val old = selectedItem
                    selectedItem = p
                    // A non-empty payload sends classId 0 through the light payload path, which
                    // only recolours. Other classes fall back to a full bind.
                    notifyItemChanged(p, "notifyItemChanged")
                    notifyItemChanged(old, "notifyItemChanged")
                    onShapeCallback?.invoke(item)
                }
            }

            1 -> {
                val item = currentList[position] as String
                if (holder is WheelCountryAdapter.CountryViewHolder) {
                    with(holder.mBinding) {
                        textView.text = item
                        imageView.setImageResource(R.drawable.ic_round_check_24)
                        imageView.imageTintList = ColorStateList.valueOf(mainColor)
                        if (position == selectedItem) {
                            imageView.visible()
                        } else {
                            imageView.invisible()
                        }
                    }
                }
                holder.itemView.setOnDelayClickListener {
                    val p = holder.absoluteAdapterPosition
                    val old = selectedItem
                    selectedItem = p
                    notifyItemChanged(p, "notifyItemChanged")
                    notifyItemChanged(old, "notifyItemChanged")
                    onShapeCallback?.invoke(item)
                }
            }

            2 -> {
                val item = currentList[position] as String
                if (holder is WheelNumberFormatAdapter.CountryViewHolder) {
                    // A trailing "(red)" marks an entry to draw in color_pdf_toolbar with the
                    // marker removed. For example, "-1,234(red)" shows as "-1,234".
                    if (item.endsWith("(red)")) {
                        with(holder.mBinding) {
                            textView.text = item.replace("(red)", "")
                            textView.setTextColor(
                                holder.itemView.context
                                    .getColor(R.color.color_pdf_toolbar)
                            )
                        }
                    } else {
                        with(holder.mBinding) {
                            textView.text = item
                            textView.setTextColor(
                                holder.itemView.context
                                    .getColor(R.color.text_444)
                            )
                        }
                    }
                    with(holder.mBinding) {
                        imageView.setImageResource(R.drawable.ic_round_check_24)
                        imageView.imageTintList = ColorStateList.valueOf(mainColor)
                        if (position == selectedItem) {
                            imageView.visible()
                        } else {
                            imageView.invisible()
                        }
                    }
                }
                holder.itemView.setOnDelayClickListener {
                    val p = holder.absoluteAdapterPosition
                    val old = selectedItem
                    selectedItem = p
                    notifyItemChanged(p, "notifyItemChanged")
                    notifyItemChanged(old, "notifyItemChanged")
                    onShapeCallback?.invoke(item)
                }
            }

            else -> {
                // Any Number works here, for example Int or Double lists, because each value is
                // turned into a Float before use.
                val item = (currentList[position] as Number).toFloat()
                if (holder is LineWidthAdapter.LineStyleHolder) {
                    with(holder.mBinding) {
                        lineView.layoutParams = lineView.layoutParams.apply {
                            // The stroke preview is 1.5 px tall per unit, with a floor of 1. For
                            // example, 4 gives 6 px, and 0.5 gives 0.75, which truncates to 0 and
                            // is raised to 1.
                            height = max((item * 1.5f).toInt(), 1)
                        }
                        // Whole values drop the decimal, so 2.0 shows as "2" and 1.5 stays "1.5".
                        textLineSize.text = if (item % 1f == 0f) "${item.toInt()}" else "$item"
                        ivChecked.imageTintList = ColorStateList.valueOf(mainColor)
                        if (selectedItem == position) {
                            ivChecked.visible()
                            textLineSize.setTextColor(mainColor)
                            lineView.imageTintList = ColorStateList.valueOf(mainColor)
                        } else {
                            ivChecked.invisible()
                            textLineSize.setTextColor(holder.itemView.context.getColor(R.color.text_444))
                            lineView.imageTintList =
                                ColorStateList.valueOf(holder.itemView.context.getColor(R.color.text_444))
                        }
                    }
                }
                holder.itemView.setOnDelayClickListener {
                    val p = holder.absoluteAdapterPosition
                    val old = selectedItem
                    selectedItem = p
                    notifyItemChanged(p, "notifyItemChanged")
                    notifyItemChanged(old, "notifyItemChanged")
                    // The callback receives the Float, not the original Number object from the
                    // list.
                    onShapeCallback?.invoke(item)
                }
            }
        }
    }

    /**
     * Partial rebind used by the click handlers. The payload's content is never read; only whether
     * any payload is present matters.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isNullOrEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            when (classId) {
                // Only the tint and tick change on a selection move. The pattern is left as set by
                // the last full bind, because the row's item is unchanged.
                0 -> {
                    if (holder is LineStyleHolder) {
                        with(holder.mBinding) {
                            ivChecked.imageTintList = ColorStateList.valueOf(mainColor)
                            if (selectedItem == position) {
                                lineView.setColor(mainColor)
                                ivChecked.visible()
                            } else {
                                lineView.setColor(holder.itemView.context.getColor(R.color.text_444))
                                ivChecked.invisible()
                            }
                        }
                    }
                }

                else -> super.onBindViewHolder(holder, position, payloads)
            }
        }
    }

    /**
     * viewType is ignored, so every row of one adapter shares the holder type chosen by classId.
     * Classes 1 and 2 inflate the same layout but use different holder classes, which is what the
     * is-checks in onBindViewHolder test against.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (classId) {
            0 -> LineStyleHolder(
                DataBindingUtil.bind<ItemEditLineStylesBinding>(
                    parent.inflate(R.layout.item_edit_line_styles)
                )!!
            )

            1 -> WheelCountryAdapter.CountryViewHolder(
                DataBindingUtil.bind<ItemEditNumberFormatBinding>(
                    parent.inflate(R.layout.item_edit_number_format)
                )!!
            )

            2 -> WheelNumberFormatAdapter.CountryViewHolder(
                DataBindingUtil.bind<ItemEditNumberFormatBinding>(
                    parent.inflate(R.layout.item_edit_number_format)
                )!!
            )

            else -> LineWidthAdapter.LineStyleHolder(
                DataBindingUtil.bind<ItemEditLineStrokeBinding>(parent.inflate(R.layout.item_edit_line_stroke))!!
            )
        }
    }

    /**
     * Every branch does the same thing: it clears any animation left on the row view when the row
     * leaves the window, after the base handling.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        when (classId) {
            0 -> {
                super.onViewDetachedFromWindow(holder)
                holder.itemView.clearAnimation()
            }

            1 -> {
                super.onViewDetachedFromWindow(holder)
                holder.itemView.clearAnimation()
            }

            else -> {
                super.onViewDetachedFromWindow(holder)
                holder.itemView.clearAnimation()
            }
        }
    }
}

/**
 * Items are compared by equality for both identity and contents, so equal strings or numbers count
 * as the same row. Selection is kept by position, not by item, so after a reordered submitList the
 * tick stays on the same index, which may now hold a different item.
 */
private fun diffCallback() = object : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem

    override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
}
