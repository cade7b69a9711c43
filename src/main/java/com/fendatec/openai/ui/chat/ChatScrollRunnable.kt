/*
 * Scrolls the chat list smoothly back to its first item in two stages. An instance with classId 0
 * posts a new instance with classId 1 onto the list's own message queue after 100 ms. That second
 * instance then starts a LinearSmoothScroller aimed at position 0.
 */
package com.fendatec.openai.ui.chat

import androidx.recyclerview.widget.LinearSmoothScroller
import com.fendatec.wordoffice.databinding.ChatDetailsFragmentBinding

class ChatScrollRunnable(
    private val fragment: OfficeChatAIFragment,
    private val classId: Int = 0
) : Runnable {
    override fun run() {
        when (classId){
            // run the smooth scroll to the first item after 100 ms
            0 -> {
                val chatFmRcv = (fragment.mBinding as? ChatDetailsFragmentBinding)?.chatFmRcv
                chatFmRcv?.postDelayed(ChatScrollRunnable(fragment, 1), 100)
            }
            else -> {
                // runCatching catches and drops any exception here, such as one from a null
                // context once the fragment is detached.
                runCatching {
                    val context = fragment.context
                    val scroller = LinearSmoothScroller(context)
                    scroller.setTargetPosition(0)
                    val chatFmRcv = (fragment.mBinding as? ChatDetailsFragmentBinding)?.chatFmRcv
                    chatFmRcv?.layoutManager?.startSmoothScroll(scroller)
                }
            }
        }
    }
}
