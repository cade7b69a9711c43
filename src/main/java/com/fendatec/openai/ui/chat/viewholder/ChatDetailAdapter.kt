/*
 * Shows a chat conversation in a RecyclerView, choosing each row's layout from the chatType of its
 * ChatDetailDto: 1 gives the left (AI) layout and any other value the right (user) layout.
 * onCreateViewHolder builds left holders with the animation flag, the finish callback, a
 * last-position check and chatActionListener. onBindViewHolder then fills the text, the buttons
 * and the typewriter animation. Left holders copy mEnableAnimateText and mOnAnimateFinished when
 * they are created, so both should be set before rows are made.
 */
package com.fendatec.openai.ui.chat.viewholder

import android.view.ViewGroup

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.fendatec.openai.base.BaseViewHolder
import com.fendatec.openai.model.dto.ChatDetailDto
import com.fendatec.wordoffice.databinding.ChatItemListLeftBinding
import com.fendatec.wordoffice.databinding.ChatItemListRightBinding
import com.fendatec.wordoffice.extension.bindingInflate
import com.fendatec.wordoffice.extension.gone
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.fendatec.wordoffice.extension.visible
import com.officedocument.word.docx.document.viewer.R

import kotlinx.coroutines.flow.SafeFlow

class ChatDetailAdapter(val listDto: ArrayList<ChatDetailDto>, val chatActionListener: SafeFlow) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Set to the left holder most recently created or bound, so outside code can reach the newest
     * AI row; it stays null until a left row exists.
     */
    var mLastChatItemLeftVH: ChatItemLeftVH? = null

    /**
     * Refers to the same ArrayList as listDto, not a copy, so item counts and bound data always
     * come from one list.
     */
    val listData = listDto

    companion object {
        // View type 1 is an AI message (left), 0 is a user message (right)
        fun createBinding(parent: ViewGroup, viewType: Int): ViewDataBinding? =
            if (viewType == 1) {
                parent.bindingInflate(R.layout.chat_item_list_left)
            } else if (viewType == 0) {
                parent.bindingInflate(R.layout.chat_item_list_right)
            } else {
                // Any viewType other than 0 or 1 also inflates the right layout, which
                // onCreateViewHolder then casts to ChatItemListRightBinding.
                parent.bindingInflate(R.layout.chat_item_list_right)
            }
    }

    /**
     * Copied into each left holder at creation and again on every bind, so a change reaches a row
     * on its next bind.
     */
    var mEnableAnimateText = false
    /**
     * Read only in onCreateViewHolder; while it is null, new holders get an empty lambda instead.
     */
    var mOnAnimateFinished: (() -> Unit)? = null

    override fun getItemCount(): Int {
        return listDto.size
    }

    override fun getItemViewType(position: Int): Int {
        // A position outside the list falls back to 0, which gives the right-hand user layout.
        return listData.getOrNull(position)?.chatType ?: 0
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as BaseViewHolder
        holder.binding.root.tag = position
        if (listDto.getOrNull(position) != null) {
            if (holder is ChatItemLeftVH) {
                // Reads the holder's adapterPosition instead of the position parameter, and only
                // binds when that index lies inside the list.
                if (listData.size > holder.adapterPosition) {
                    holder.enableAnimateText = mEnableAnimateText
                    val data = listData[holder.adapterPosition]
                    val adapterPosition = holder.adapterPosition
                    holder.mData = data
                    val binding = holder.binding as ChatItemListLeftBinding
                    binding.chatItemListLeftBtnCopy.visible()
                    binding.chatItemListLeftBtnShare.visible()
                    val isLastItem = holder.isLastItem
                    val textView = binding.chatItemListLeftText
                    if (holder.enableAnimateText) {
                        // Only the last row with a non-empty message animates; with 5 items,
                        // position 4 types out while positions 0 to 3 show their full text at
                        // once.
                        if (isLastItem(adapterPosition) && !holder.mData?.message.isNullOrEmpty()) {
                            if (isLastItem(adapterPosition)) {
                                binding.chatItemListLeftBtnSkipGenerate.visible()
                                binding.chatItemListLeftBtnCopy.gone()
                                binding.chatItemListLeftBtnShare.gone()
                            }
                            // Restart the typewriter animation with the new message
                            val text = holder.mData?.message?.trim()
                            textView.setText("")
                            textView.mText = text
                            // Resetting the index restarts typing from the first character.
                            textView.mIndex = 0
                            // Removing any pending characterAdder before posting keeps a rebind
                            // from running two typing loops on the same view.
                            textView.mHandler.removeCallbacks(textView.characterAdder)
                            textView.mHandler.postDelayed(textView.characterAdder, textView.mDelay)
                            textView.mIsTextAnimate = true
                        } else {
                            textView.setTextNormal(holder.mData?.message?.trim())
                            textView.setText(holder.mData?.message?.trim())
                        }
                        // Adds the view-more span only to earlier rows flagged isSeeMore, and only
                        // while animation is enabled.
                        if (holder.mData?.isSeeMore == true && !isLastItem(adapterPosition)) {
                            ChatItemLeftVH.setSpanViewMore(textView) { holder.onViewMoreClick() }
                        }
                        textView.mOnAnimateFinished = { holder.onAnimateFinished() }
                    } else {
                        textView.setTextNormal(holder.mData?.message?.trim())
                        textView.setText(holder.mData?.message?.trim())
                    }
                    // Listeners are set again on every bind and capture this position's data, so a
                    // recycled holder acts on the message it now shows.
                    binding.chatItemListLeftBtnCopy.setOnDelayClickListener { holder.copyMessage(data) }
                    binding.chatItemListLeftBtnShare.setOnDelayClickListener { holder.shareMessage(data) }
                    binding.chatItemListLeftBtnRegen.setOnDelayClickListener { holder.regenerate(data) }
                    binding.chatItemListLeftBtnSkipGenerate.setOnDelayClickListener { holder.skipGenerate() }
                    val startChatTitle = holder.itemView.context.getString(R.string.str_title_start_chat)
                    // While the last answer is still being generated, show a placeholder text
                    if (data.message != startChatTitle && data.isTyping && isLastItem(adapterPosition)) {
                        textView.text = holder.itemView.context.getText(R.string.im_thinking)
                        binding.chatItemListLeftBtnSkipGenerate.gone()
                        binding.chatItemListLeftBtnCopy.gone()
                        binding.chatItemListLeftBtnShare.gone()
                    }
                }
                // Recorded even when the bounds check above skipped binding.
                mLastChatItemLeftVH = holder
            } else if (holder is ChatItemRightVH) {
                if (listData.size > holder.adapterPosition) {
                    val data = listData[holder.adapterPosition]
                    (holder.binding as ChatItemListRightBinding).chatItemListRightText.text = data.message.trim()
                }
            }
        }

        (holder).binding.executePendingBindings()
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>
    ) {
        holder as BaseViewHolder
        // An empty payload list goes to super, which runs the full two-argument bind.
        if (payloads.isNotEmpty()) {
            listDto.getOrNull(position)?.let { updateChatDetailDto ->
                val payload = payloads[0] // Lấy thay đổi cụ thể từ Payload
            }
        } else super.onBindViewHolder(holder, position, payloads)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder = when (viewType) {
            1 -> {
                val viewDataBinding =
                    createBinding(parent, viewType) as ChatItemListLeftBinding
                // The last-item lambda reads listData.size at call time, so it follows the list as
                // it grows; with 3 items only position 2 counts as last.
                ChatItemLeftVH(
                    viewDataBinding,
                    mEnableAnimateText,
                    mOnAnimateFinished ?: {},
                    // Tells the view holder whether a position is the last item
                    { position: Int -> position == listData.size - 1 },
                    chatActionListener
                ).also {
                    // Creating a left row also makes it the tracked last left holder, before any
                    // bind.
                    mLastChatItemLeftVH = it
                }
            }

            0 -> {
                val viewDataBinding =
                    createBinding(parent, viewType) as ChatItemListRightBinding
                // Right rows get only their binding; they have no callbacks or animation state.
                ChatItemRightVH(viewDataBinding)
            }

            else -> {
                val viewDataBinding =
                    createBinding(parent, viewType) as ChatItemListRightBinding
                ChatItemRightVH(viewDataBinding)
            }
        }
        return viewHolder
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        // Casts the same way as the bind methods, so every holder this adapter receives must be a
        // BaseViewHolder.
        holder as BaseViewHolder
        super.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        holder as BaseViewHolder
        super.onViewDetachedFromWindow(holder)
    }
}
