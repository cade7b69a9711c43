/*
 * Icon-only button: init inflates its layout into this LinearLayout, keeps the frame, icon and
 * premium badge, and applies the icon and badge flag from XML. Later calls act on those inner
 * views.
 */
package com.fendatec.editor.customview

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.fendatec.wordoffice.extension.setVisible
import com.officedocument.word.docx.document.viewer.R

class SingleEditCustomButton(context: Context, attributeSet: AttributeSet?): LinearLayout(context, attributeSet) {
    private val parentView: FrameLayout
    private val imageView: ImageView
    private val imagePremium: ImageView
    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.layout_single_button_edit, this, true)
        parentView = findViewById(R.id.parentView)
        imageView = findViewById(R.id.image_view)
        imagePremium = findViewById(R.id.image_premium)

        // Indices into the SingleEditCustomButton styleable
        val typedArray = context.obtainStyledAttributes(attributeSet, com.fendatec.wordoffice.R.styleable.SingleEditCustomButton)
        // These indices belong to the SingleEditCustomButton styleable, whose order differs from
        // the horizontal button's, so they must follow that styleable's attribute order.
        val showPremium = typedArray.getBoolean(0, false)
        val icon = typedArray.getDrawable(1)
        typedArray.recycle()

        imageView.setImageDrawable(icon)
        imagePremium.setVisible(showPremium)
    }

    /** Whether the premium badge shows; the same as setPremium. */
    @set:JvmName("setIsPremium")
    var isPremium: Boolean
        get() = imagePremium.visibility == android.view.View.VISIBLE
        set(value) = setPremium(value)

    /**
     * The isPremium setter is renamed setIsPremium so it does not clash with this method on the
     * JVM.
     */
    fun setPremium(show: Boolean) {
        imagePremium.setVisible(show)
    }
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // When disabled, only the icon drops to half opacity; the badge is left unchanged.
        val alpha = if (enabled) 1f else  0.5f
        val imageView = imageView
        imageView.alpha = alpha
    }
    /**
     * Passes the tint straight to the inner icon view rather than storing it here.
     */
    var imageTintList: ColorStateList?
        get() = imageView.imageTintList
        set(color) {
            imageView.imageTintList = color
        }
    /**
     * Sets the drawable on the inner frame, not on this layout.
     */
    fun setBackground(resId: Int) {
        parentView.setBackgroundResource(resId)
    }
}
