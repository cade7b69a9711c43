// Stand-in for the WheelPicker view library (com.aigestudio.wheelpicker), which no registry serves:
// a wheel of text items on the platform's NumberPicker, with the members that the app calls.
package com.aigestudio.wheelpicker

import android.content.Context
import android.util.AttributeSet
import android.widget.NumberPicker

class WheelPicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : NumberPicker(context, attrs) {

    interface OnWheelChangeListener {
        fun onWheelScrolled(offset: Int)
        fun onWheelSelected(position: Int)
        fun onWheelScrollStateChanged(state: Int)
    }

    /** The items shown, one a row, as their text. */
    var data: List<Any?> = emptyList()
        set(value) {
            field = value
            displayedValues = null
            minValue = 0
            maxValue = maxOf(value.size - 1, 0)
            if (value.isNotEmpty()) displayedValues = value.map { it.toString() }.toTypedArray()
        }

    fun setSelectedItemPosition(position: Int, animated: Boolean) {
        value = position.coerceIn(minValue, maxValue)
    }

    fun setOnWheelChangeListener(listener: OnWheelChangeListener?) {
        setOnValueChangedListener { _, _, newVal -> listener?.onWheelSelected(newVal) }
        setOnScrollListener { _, state -> listener?.onWheelScrollStateChanged(state) }
    }
}
