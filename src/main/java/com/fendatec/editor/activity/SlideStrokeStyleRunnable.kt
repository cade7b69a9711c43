/*
 * Runs after layout to scroll the style picker to a given row and store that row's pixel offset in
 * the shared IntRef, so later scroll deltas map back to the right row index.
 */
package com.fendatec.editor.activity

import com.fendatec.wordoffice.databinding.LayoutReadCustomKakanPickerBinding
import kotlin.jvm.internal.Ref

class SlideStrokeStyleRunnable (private val scrollY:Ref.IntRef,
                                        private val itemHeight: Float,
                                        private val index: Int,
                                        private val binding: LayoutReadCustomKakanPickerBinding
                                        ) : Runnable {
        override fun run() {
            scrollY.element = (itemHeight * index).toInt()
            binding.rcvPicker.scrollToPosition(index)
        }

    }
