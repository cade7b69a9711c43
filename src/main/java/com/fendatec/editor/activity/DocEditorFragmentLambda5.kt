/*
 * Puts the picker list on a given item and stores the matching scroll offset in a shared IntRef,
 * so other code that holds the same reference sees where the list was scrolled.
 */
package com.fendatec.editor.activity

import com.fendatec.editor.bottom.viewholder.FontSizeAdapter
import com.fendatec.wordoffice.databinding.LayoutReadCustomKakanPickerBinding
import kotlin.jvm.internal.Ref

/**
 * Scrolls the picker to [position] and records the scroll offset; the constructor used
 * decides whether the adapter is refreshed or its selected item is set.
 */
class DocEditorFragmentLambda5 internal constructor(
    private val kind: Int,
    private val scrollY: Ref.IntRef,
    private val itemSize: Float,
    private val position: Int,
    private val binding: LayoutReadCustomKakanPickerBinding,
    private val adapter: FontSizeAdapter
) : Runnable {

    /**
     * Argument order tells the two constructors apart: adapter first gives kind 1, which marks the
     * selected item.
     */
    constructor(
        adapter: FontSizeAdapter,
        position: Int,
        binding: LayoutReadCustomKakanPickerBinding,
        scrollY: Ref.IntRef,
        itemSize: Float
    ) : this(1, scrollY, itemSize, position, binding, adapter)

    /**
     * scrollY first gives kind 0, which refreshes the whole adapter after scrolling.
     */
    constructor(
        scrollY: Ref.IntRef,
        itemSize: Float,
        position: Int,
        binding: LayoutReadCustomKakanPickerBinding,
        adapter: FontSizeAdapter
    ) : this(0, scrollY, itemSize, position, binding, adapter)

    override fun run() {
        when (kind) {
            0 -> {
                // The offset is item size times position, truncated: itemSize 40.5 and position 3
                // give 121.
                scrollY.element = (itemSize * position).toInt()
                binding.rcvPicker.scrollToPosition(position)
                adapter.notifyDataSetChanged()
            }
            else -> {
                adapter.selectedItem = position
                binding.rcvPicker.scrollToPosition(position)
                scrollY.element = (itemSize * position).toInt()
            }
        }
    }
}
