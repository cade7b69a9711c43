package com.fendatec.editor.customview

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.fendatec.wordoffice.extension.setVisible
import com.officedocument.word.docx.document.viewer.R

class HorizontalEditCustomButton(context: Context, attributeSet: AttributeSet?): LinearLayout(context, attributeSet) {

    private val parentView: LinearLayout
    private val imageFrame: FrameLayout
    internal val imageView: ImageView
    private val imagePremium: ImageView
    private val textView: TextView
    private val direction: ImageView
    internal val switchCompat: SwitchCompat
    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.layout_horizonal_button_edit, this, true)
        parentView = findViewById(R.id.parentView)
        imageFrame = findViewById(R.id.image_frame)
        imageView = findViewById(R.id.image_view)
        imagePremium = findViewById(R.id.image_premium)
        textView = findViewById(R.id.text_view)
        direction = findViewById(R.id.iv_direction)
        switchCompat = findViewById(R.id.switch_button)

        // Indices into the HorizontalEditCustomButton styleable
        val typedArray = context.obtainStyledAttributes(attributeSet, com.fendatec.wordoffice.R.styleable.HorizontalEditCustomButton)
        val icon = typedArray.getDrawable(0)
        val title = typedArray.getString(7)
        val rotate = typedArray.getBoolean(4, false)
        val showSwitch = typedArray.getBoolean(6, false)
        val checkedSwitch = typedArray.getBoolean(3, false)
        // Only the frame is shown by default; a missing icon or title leaves the view empty.
        val showFrame = typedArray.getBoolean(5, true)
        val showPremium = typedArray.getBoolean(2, false)
        // Every read must come before this; the TypedArray can't be used after recycle.
        typedArray.recycle()

        imageView.setImageDrawable(icon)
        textView.text = title
        imageFrame.setVisible(showFrame)
        direction.setVisible(rotate)
        switchCompat.setVisible(showSwitch)
        imagePremium.setVisible(showPremium)

        switchCompat.isChecked = checkedSwitch
    }

    fun setTitle(title: String) {
        textView.text = title
    }
    fun setPremium(show: Boolean) {
        imagePremium.setVisible(show)
    }
    /**
     * Only the icon and text are dimmed. The switch and premium badge keep full alpha, and super
     * does not disable the children.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        val alpha = if (enabled) 1f else  0.5f
        val imageView = imageView
        imageView.alpha = alpha
        val textView = textView
        textView.alpha = alpha
    }
    fun setButtonChecked(check: Boolean){
        switchCompat.isChecked = check
    }

    fun setIcon(resId: Int){
        imageView.setImageResource(resId)
    }
    fun setIconTint(color: Int) {
        imageView.imageTintList = ColorStateList.valueOf(color)
    }
    /**
     * An overload taking a resource id, not View.setBackground. It styles the inner parentView,
     * not this view.
     */
    fun setBackground(resId: Int){
        parentView.setBackgroundResource(resId)
    }
    /**
     * Changes the switch track, not the view background.
     */
    fun setCheckedBackground(resId: Int){
        switchCompat.setTrackResource( resId)
    }
}
