package com.fendatec.openai.ui.chat

import com.fendatec.editor.bottom.ai.BottomAiFragment
import com.fendatec.wordoffice.base.BaseFragment
import com.fendatec.wordoffice.databinding.ChatDetailsFragmentBinding
import com.officedocument.word.docx.document.viewer.R

/**
 * The AI chat screen over a document. Its opener puts the document's path under "key_file_path"
 * and sets the launch mode.
 */
class OfficeChatAIFragment : BaseFragment<ChatDetailsFragmentBinding>(R.layout.chat_details_fragment) {

    var launchMode: BottomAiFragment.LaunchMode = BottomAiFragment.LaunchMode.AI_CHAT

    /** Set while a regenerate click is being handled, so repeated clicks are dropped. */
    var isCheckDuplicateRegenerate = false

    override fun bindView() {
    }

    override fun observeData() {
    }

    override fun trackingFragmentName(): String {
        return "OfficeChatAIFragment"
    }
}
