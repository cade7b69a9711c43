/*
 * Scrolls the picker RecyclerView to a position when run, and stores position times ratio,
 * truncated to Int, in a shared IntRef. The two public constructors differ only in argument order,
 * and that order picks the variant. One variant marks the position as the adapter's selected item
 * before scrolling. The other scrolls first and then calls notifyDataSetChanged so every item
 * rebinds.
 */
package com.fendatec.editor.activity

import com.fendatec.editor.bottom.viewholder.LineStyleAdapter
import com.fendatec.wordoffice.databinding.LayoutReadCustomKakanPickerBinding
import kotlin.jvm.internal.Ref

class PickerScrollRunnable private constructor(
    private val adapter: LineStyleAdapter,
    private val position: Int,
    private val binding: LayoutReadCustomKakanPickerBinding,
    private val ref: Ref.IntRef,
    private val ratio: Float,
    private val classId: Int
) : Runnable {

    // Selects the item, then scrolls to it
    constructor(
        adapter: LineStyleAdapter,
        position: Int,
        binding: LayoutReadCustomKakanPickerBinding,
        ref: Ref.IntRef,
        ratio: Float
    ) : this(adapter, position, binding, ref, ratio, 1)

    // Scrolls to the item, then refreshes the whole list
    constructor(
        ref: Ref.IntRef,
        ratio: Float,
        position: Int,
        binding: LayoutReadCustomKakanPickerBinding,
        adapter: LineStyleAdapter
    ) : this(adapter, position, binding, ref, ratio, 0)

    override fun run() {
        when (classId) {
            0 -> {
                // The float product is truncated toward zero. For example, ratio 2.5 at position 3
                // gives 7.5, so 7 is stored.
                ref.element = (ratio * position).toInt()
                binding.rcvPicker.scrollToPosition(position)
                adapter.notifyDataSetChanged()
            }
            else -> {
                // Setting selectedItem before the scroll means the adapter already knows the
                // selection when the target row is bound. Unlike the other variant, the whole list
                // is not refreshed here.
                adapter.selectedItem = position
                binding.rcvPicker.scrollToPosition(position)
                ref.element = (position * ratio).toInt()
            }
        }
    }
}
