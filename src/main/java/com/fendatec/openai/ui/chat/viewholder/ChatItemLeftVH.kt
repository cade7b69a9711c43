/*
 * Binds one left-side chat message into a row: onBind stores the item, calls animateText and wires
 * the copy, share and regenerate buttons. animateText either types the message out through the
 * custom text view or sets it at once, shows the regenerate button only on the last item, and may
 * append a tappable see-more tail through setSpanViewMore. Tapping that tail clears isSeeMore on
 * the same item and reruns animateText, so the text is redrawn without the tail.
 */
package com.fendatec.openai.ui.chat.viewholder

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import android.widget.Toast

import com.fendatec.openai.base.BaseViewHolder
import com.fendatec.openai.base.customview.CommonTextViewWriting
import com.fendatec.openai.model.dto.ChatDetailDto
import com.fendatec.openai.ui.chat.OfficeChatAIFragment
import com.fendatec.wordoffice.databinding.ChatItemListLeftBinding
import com.fendatec.wordoffice.utility.DeviceUtils
import com.officedocument.word.docx.document.viewer.R

import kotlin.jvm.functions.Function0

class ChatItemLeftVH(
    binding: ChatItemListLeftBinding,
    var enableAnimateText: Boolean,
    val mOnAnimateFinished: Function0<Unit>,
    val isLastItem: Function0<Boolean>,
    val onClickListener: OfficeChatAIFragment.OnClickListener,
) : BaseViewHolder(binding) {

    /**
     * Holds the item from the most recent onBind call that passed a non-null item.
     */
    var mData: ChatDetailDto? = null

    companion object {
        /**
         * Appends the see-more text, parsed as HTML after the plain message text, and makes the
         * first match of str_see_more tappable.
         */
        fun setSpanViewMore(textView: CommonTextViewWriting, onClick: () -> Unit) {
            val message = textView.text
            textView.movementMethod = LinkMovementMethod.getInstance()
            val span = SpannableStringBuilder(message)
                .append(Html.fromHtml(textView.context.getString(R.string.str_see_more_1)))
            val seeMore = textView.context.getString(R.string.str_see_more)
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(view: View) {
                    onClick()
                }
            }
            val ssb = SpannableStringBuilder(span)
            try {
                // The span covers only the first occurrence of seeMore, so if the message itself
                // already holds that text, the link lands inside the message rather than on the
                // appended tail.
                if (span.contains(seeMore) && seeMore.isNotEmpty()) {
                    ssb.setSpan(
                        clickableSpan,
                        span.indexOf(seeMore),
                        span.indexOf(seeMore) + seeMore.length,
                        0
                    )
                }
            } catch (e: IndexOutOfBoundsException) {
                // the text is shown without the clickable part
            }
            // The SPANNABLE buffer type keeps the span attached, so LinkMovementMethod can send
            // taps to it.
            textView.setText(ssb, TextView.BufferType.SPANNABLE)
        }
    }

    fun onBind(dto: ChatDetailDto?) {
        // A null item leaves mData, the views and their listeners as they were.
        if (dto == null) return
        this.mData = dto
        (this.binding as ChatItemListLeftBinding).apply {
            animateText(dto)

            // The copy and share listeners capture this dto, so they act on the item from the
            // latest onBind; the fragment's context is null once it is detached, and then a tap
            // does nothing.
            chatItemListLeftBtCopy.setOnSingleClickListener {
                val context = onClickListener.fragment.context
                if (context != null) {
                    val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboardManager.setPrimaryClip(ClipData.newPlainText("text", dto.message))
                    Toast.makeText(context, "Copied to clipboard", Toast.LENGTH_SHORT).show()
                }
            }

            chatItemListLeftBtShare.setOnSingleClickListener {
                val context = onClickListener.fragment.context
                if (context != null) {
                    DeviceUtils.shareText(context, dto.message)
                }
            }

            chatItemListLeftBtnRegenerate.setOnSingleClickListener {
                onClickListener.onRegenClick()
            }
        }
    }

    private fun animateText(dto: ChatDetailDto) {
        (this.binding as ChatItemListLeftBinding).apply {
            if (enableAnimateText) {
                // The callback is set before typing starts. It always calls the outer
                // mOnAnimateFinished, but reveals the copy and share buttons and the see-more tail
                // only for the row at layout position 1 whose item has index 0.
                chatItemListLeftText.mOnAnimateFinished = {
                    mOnAnimateFinished()
                    if (layoutPosition == 1 && dto.index == 0) {
                        chatItemListLeftBtCopy.visible()
                        chatItemListLeftBtShare.visible()
                        if (dto.isSeeMore) setSpanViewMore(chatItemListLeftText) {
                            dto.isSeeMore = false
                            animateText(dto)
                        }
                    }
                }
                chatItemListLeftText.animateText(dto.message.trim())
            } else {
                chatItemListLeftText.setText(dto.message.trim())
            }
            if (isLastItem()) {
                chatItemListLeftBtnRegenerate.visible(dto.isShowRegenBtn)
            } else {
                chatItemListLeftBtnRegenerate.gone()
            }
            // Covers the cases the finish callback leaves out: with animation off, or in any row
            // other than position 1, the tail is added at once.
            if (dto.isSeeMore && (!enableAnimateText || layoutPosition != 1)) {
                setSpanViewMore(chatItemListLeftText) {
                    // The flag is cleared before the rerun, so animateText does not add the tail
                    // again.
                    dto.isSeeMore = false
                    animateText(dto)
                }
            }
        }
    }
}
