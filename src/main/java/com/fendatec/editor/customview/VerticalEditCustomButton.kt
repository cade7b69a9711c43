/*
 * Stacked icon-and-title button: init inflates its layout, keeps the icon, title and premium
 * badge, and applies those three from XML; the setters then act on the inner views.
 */
package com.fendatec.editor.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.fendatec.wordoffice.extension.setVisible
import com.officedocument.word.docx.document.viewer.R

class VerticalEditCustomButton(context: Context, attributeSet: AttributeSet?): LinearLayout(context, attributeSet) {

    private val parentView: LinearLayout
    private val imageView: ImageView
    private val imagePremium: ImageView
    private val textView: TextView
    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.layout_vertical_button_edit, this, true)
        parentView = findViewById(R.id.parentView)
        imageView = findViewById(R.id.image_view)
        imagePremium = findViewById(R.id.image_premium)
        textView = findViewById(R.id.text_view)

        // Reuses the HorizontalEditCustomButton styleable indices
        val typedArray = context.obtainStyledAttributes(attributeSet, com.fendatec.wordoffice.R.styleable.HorizontalEditCustomButton)
        val icon = typedArray.getDrawable(0)
        val title = typedArray.getString(7)
        val showPremium = typedArray.getBoolean(2, false)
        typedArray.recycle()

        imageView.setImageDrawable(icon)
        textView.text = title
        imagePremium.setVisible(showPremium)

    }

    /**
     * Unlike the other two buttons there is no isPremium property, so callers toggle the badge
     * only through this method.
     */
    fun setPremium(show: Boolean) {
        imagePremium.setVisible(show)
    }
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // When disabled, the icon and title drop to half opacity; the badge stays fully opaque.
        val alpha = if (enabled) 1f else  0.5f
        val imageView = imageView
        imageView.alpha = alpha
        val textView = textView
        textView.alpha = alpha
    }
    /**
     * Applies to the inner parentView, not to this layout.
     */
    fun setBackground(resId: Int) {
        parentView.setBackgroundResource(resId)
    }
}
