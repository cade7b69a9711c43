/*
 * Lists formula entries, each shown with a title, an icon, an optional direction mark and a
 * premium badge. Taps are reported as the premium flag together with the entry's display text.
 * Every entry is premium unless allowToEdit is true, except "SUM", which never is. resId becomes
 * the background of each row when it is created, so rows made before resId changes keep the old
 * background.
 */
package com.fendatec.editor.bottom.viewholder

import android.view.ViewGroup
import com.fendatec.wordoffice.base.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fendatec.editor.bottom.model.FormulasItem
import com.fendatec.wordoffice.databinding.ItemEditFormulasBinding
import com.fendatec.wordoffice.extension.inflate
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.fendatec.wordoffice.extension.setVisible
import com.officedocument.word.docx.document.viewer.R
import kotlin.jvm.internal.Ref

class FormulasAdapter(
    val onItemClick: (isPro: Boolean, funcWithFormat: String) -> Unit
) : ListAdapter<FormulasItem, RecyclerView.ViewHolder>() {

    var resId: Int = R.drawable.r0_edit_selection
    var allowToEdit: Boolean = false

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItemAt(position)
        // The click listener reads this flag, so a tap reports the value from this bind. For
        // example, with allowToEdit false every item reports true except SUM.
        val isPro = Ref.BooleanRef()
        isPro.element = !allowToEdit
        if (item.display == "SUM")
            isPro.element = false
        (holder as FormulasViewHolder).mBinding.apply {
            itemHorizontal.apply {
                setTitle(item.display)
                setPremium(isPro.element)
                setIcon(item.icon)
                direction.setVisible(item.isShowDirection)
            }
        }

        holder.itemView.setOnDelayClickListener({
            onItemClick.invoke(isPro.element, item.display)
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return FormulasViewHolder(
            ItemEditFormulasBinding.bind(
                parent.inflate(R.layout.item_edit_formulas).apply {
                    setBackgroundResource(resId)
                }
            )
        )
    }

    class FormulasViewHolder(val mBinding: ItemEditFormulasBinding) : RecyclerView.ViewHolder(
        mBinding.root
    )
}
