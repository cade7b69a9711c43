/*
 * Lists OCR languages as radio rows and highlights the one equal to selectedLanguage in blue with
 * its button checked. Every other row gets the normal text colour and is unchecked. A click only
 * reports the tapped language through onItemClick; the adapter never changes its own selection.
 * Binds without payloads redraw the whole row. Binds with payloads change only the colour and
 * checked state: "unselect" clears the row and any other payload marks it selected. During full
 * binds, selectedPos records where the matching row sits, so callers can aim these payload
 * updates.
 */
package com.fendatec.wordoffice.business.text_recognize

import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import com.fendatec.wordoffice.base.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fendatec.wordoffice.databinding.ItemOcrLanguageBinding
import com.fendatec.wordoffice.extension.inflate
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.fendatec.wordoffice.listener.SimpleActionCallback
import word.alldocument.edit.utils.ocr.OCRLanguage
import com.officedocument.word.docx.document.viewer.R

class PickLanguageAdapter(
    val selectedLanguage: OCRLanguage,
    val onItemClick: (Any?) -> Unit
) : ListAdapter<Any, RecyclerView.ViewHolder>() {
    /**
     * Stays -1 until the row equal to selectedLanguage is fully bound, and stays -1 if no row
     * matches.
     */
    var selectedPos = -1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The item is looked up by absoluteAdapterPosition rather than position. The cast assumes
        // every item is an OCRLanguage.
        val item = getItemAt(holder.absoluteAdapterPosition) as OCRLanguage
        when (holder) {
            is LanguageViewHolder -> {
                val binding = holder.mBinding
                binding.rbSelect.text = item.value

                val context = binding.root
                val rbSelect = binding.rbSelect

                // Both branches set colour and checked state, because recycled holders keep
                // whatever an earlier row left on them.
                if (selectedLanguage == item) {
                    selectedPos = holder.absoluteAdapterPosition
                    rbSelect.setTextColor(
                        ResourcesCompat.getColor(
                            context.resources,
                            R.color.blue,
                            null
                        )
                    )
                    rbSelect.isChecked = true
                } else {
                    rbSelect.setTextColor(
                        ResourcesCompat.getColor(
                            context.resources,
                            R.color.text,
                            null
                        )
                    )
                    rbSelect.isChecked = false
                }

                // The listener is replaced on every bind, so it always captures this row's item.
                // Clicks on a holder that no longer has an adapter position are dropped.
                rbSelect.setOnDelayClickListener {
                    if (holder.absoluteAdapterPosition != RecyclerView.NO_POSITION) {
                        onItemClick.invoke(item)
                    }
                }
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isNotEmpty()) {
            when (holder) {
                is LanguageViewHolder -> {
                    val context = holder.mBinding.root
                    val rbSelect = holder.mBinding.rbSelect
                    // Only the first payload counts. "unselect" clears the row, and anything else,
                    // even an unexpected value, checks it.
                    when (payloads.firstOrNull()) {
                        "unselect" -> {
                            rbSelect.setTextColor(
                                ResourcesCompat.getColor(
                                    context.resources,
                                    R.color.text,
                                    null
                                )
                            )
                            rbSelect.isChecked = false
                        }
                        else -> {
                            rbSelect.setTextColor(
                                ResourcesCompat.getColor(
                                    context.resources,
                                    R.color.blue,
                                    null
                                )
                            )
                            rbSelect.isChecked = true
                        }
                    }
                }
            }
        } else {
            // An empty payload list falls back to the full bind above.
            onBindViewHolder(holder, position)
        }
    }

    /**
     * Every row inflates item_ocr_language, whatever the viewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        LanguageViewHolder(ItemOcrLanguageBinding.bind(parent.inflate(R.layout.item_ocr_language)))

    class LanguageViewHolder(val mBinding: ItemOcrLanguageBinding) : RecyclerView.ViewHolder(mBinding.root)
}
