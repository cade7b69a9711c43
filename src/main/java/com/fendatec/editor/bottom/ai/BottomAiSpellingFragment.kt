/*
 * Shows the spelling page inside the AI bottom sheet, painting its title in a two-colour gradient
 * and leaving by popping the parent's child back stack.
 */
package com.fendatec.editor.bottom.ai

import androidx.databinding.ViewDataBinding
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import com.fendatec.wordoffice.base.BaseFragment
import com.fendatec.wordoffice.databinding.BotsheetAiSpellingBinding
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.officedocument.word.docx.document.viewer.R

class BottomAiSpellingFragment : BaseFragment<ViewDataBinding>(R.layout.botsheet_ai_spelling) {

    override fun bindView() {
        (mBinding as BotsheetAiSpellingBinding?)?.run {
            tvTitle?.let {
                // The gradient runs from (0,0) to (text width, text size), so the colour change
                // follows the drawn text. CLAMP keeps the end colours past those bounds.
                val textWidth = it.paint.measureText(
                    it.text.toString()
                )
                val textSize = it.textSize
                val gradient = LinearGradient(
                    0f,
                    0f, textWidth, textSize, listOf(
                        Color.parseColor("#46D2FE"),
                        Color.parseColor("#FC70FF")
                    ).toIntArray(), null, Shader.TileMode.CLAMP
                )
                // Setting the shader on the TextView's own paint makes the title text draw with
                // the gradient instead of its plain colour.
                it.paint.setShader(gradient)
            }
        }

        (mBinding as BotsheetAiSpellingBinding?)?.run {
            btnBack.setOnDelayClickListener {
                handlerBackPress()
            }
            btnCancel.setOnDelayClickListener {

            }
        }
    }

    /**
     * The parent's childFragmentManager holds the sheet container's back stack, so popping it
     * returns to the previous page in the sheet. With no parent, nothing happens.
     */
    override fun handlerBackPress() {
        parentFragment?.run {
            childFragmentManager?.apply {
                popBackStack()
            }
        }
    }

    override fun observeData() {
    }
}
