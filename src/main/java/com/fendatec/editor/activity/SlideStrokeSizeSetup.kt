/*
 * Opens the shared custom picker panel either for slide line width or for slide line style, then
 * turns a snapping RecyclerView into a value picker. Each branch fills a FontSizeAdapter, attaches
 * a PagerSnapHelper, seeds an IntRef with the pixel offset of the current value's row and
 * registers a SlideStrokeSizeScrollListener that keeps adding to that same IntRef. The listener's
 * runnable maps the offset back to a row and writes the choice to the slide view.
 */
package com.fendatec.editor.activity

import androidx.recyclerview.widget.PagerSnapHelper
import com.fendatec.editor.bottom.viewholder.FontSizeAdapter
import com.fendatec.editor.utils.ResourceUtils
import com.fendatec.wordoffice.databinding.LayoutReadCustomKakanPickerBinding
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.fendatec.wordoffice.extension.visible
import com.officedocument.word.docx.document.viewer.R
import kotlin.jvm.internal.Ref

// classId: 0 = stroke size picker, other = stroke style picker
class SlideStrokeSizeSetup (private val binding: LayoutReadCustomKakanPickerBinding,
                            private val fragment: SlideEditorFragment,
                            private val classId: Int) : () -> Unit {
        /**
         * Implements a no-argument function type, so an instance can be passed wherever a plain
         * callback is expected.
         */
        override fun invoke() {
            showPicker()
        }

        private fun showPicker() {
            when(classId) {
                0 -> {
                    binding.root.visible()
                    binding.titleCustom.text = fragment.getString(R.string.choose_size)
                    binding.root.setOnDelayClickListener(action = {})
                    binding.btnCustomBack.setOnDelayClickListener(action =DocEditorFragmentOnFontSelected2(binding, 3))
                    val list = ResourceUtils.getLineThinList()
                    val adapter = FontSizeAdapter(fragment.mainColorFilter(), 6)
                    adapter.set(list)
                    binding.rcvPicker.adapter = adapter
                    // PagerSnapHelper.attachToRecyclerView throws if an OnFlingListener is already
                    // set, so one left from an earlier opening is cleared first.
                    binding.rcvPicker.onFlingListener = null
                    // Lets the recycled pool keep as many rows of this view type as the list has
                    // items.
                    binding.rcvPicker.recycledViewPool.setMaxRecycledViews(adapter.getItemViewType(0), list.size)
                    // Drops listeners from earlier openings, which would otherwise keep updating
                    // their own stale offsets and change the selection too.
                    binding.rcvPicker.clearOnScrollListeners()
                    val snapHelper = PagerSnapHelper()
                    snapHelper.attachToRecyclerView(binding.rcvPicker)
                    // Row height in pixels; turning an offset into a row assumes every row is
                    // exactly this tall.
                    val itemHeight = fragment.resources
                        .getDimension(R.dimen._38sdp)
                    val ref = Ref.IntRef()
                    list.indices.forEach {
                            // Seeds the offset with the matching row's position, e.g. row 4 at 50
                            // px gives 200; if no entry matches, the offset stays 0 and nothing is
                            // preselected.
                            if ((list[it] as Number).toFloat() == fragment.slideDocumentView?.selectionLineWidth) {
                            ref.element = (itemHeight * it).toInt()
                            // Selection and scroll are posted so they run after the adapter has
                            // just been attached and laid out.
                            binding.rcvPicker.post {
                                adapter.selectedItem = it
                                binding.rcvPicker.scrollToPosition(it)
                            }
                        }
                    }
                    binding.rcvPicker.addOnScrollListener(
                        SlideStrokeSizeScrollListener(
                            ref,
                            itemHeight,
                            adapter,
                            fragment,
                            list,
                            0
                        )
                    )
                }
                else -> {
                    binding.root.visible()
                    binding.titleCustom.text = fragment.getString(R.string.choose_style)
                    binding.root.setOnDelayClickListener(action = {})
                    binding.btnCustomBack.setOnDelayClickListener(action =
                    DocEditorFragmentOnFontSelected2(binding, 4))
                    val list = ResourceUtils.SOLineStyle.values().toList()
                    val adapter = FontSizeAdapter(fragment.mainColorFilter(), 5)
                    binding.rcvPicker.adapter = adapter
                    adapter.set(list)
                    binding.rcvPicker.onFlingListener = null
                    binding.rcvPicker.clearOnScrollListeners()
                    binding.rcvPicker.recycledViewPool.setMaxRecycledViews(0, list.size)
                    val snapHelper = PagerSnapHelper()
                    snapHelper.attachToRecyclerView(binding.rcvPicker)
                    val itemHeight = fragment.resources
                        .getDimension(R.dimen._38sdp)
                    val ref = Ref.IntRef()
                    list.indices.forEach {
                        // Here the selection is set at once, while seeding the offset and
                        // scrolling are deferred to SlideStrokeStyleRunnable.
                        if (list[it].type == fragment.slideDocumentView?.selectionLineType) {
                            adapter.selectedItem = it
                            binding.rcvPicker.post(
                                SlideStrokeStyleRunnable(ref, itemHeight, it, binding)
                            )
                        }
                    }
                    // Passes classId 2 so the runnable takes its line-style branch.
                    binding.rcvPicker.addOnScrollListener(
                        SlideStrokeSizeScrollListener(
                            ref,
                            itemHeight,
                            adapter,
                            fragment,
                            list,
                            2
                        )
                    )
                }
            }
        }
    }
