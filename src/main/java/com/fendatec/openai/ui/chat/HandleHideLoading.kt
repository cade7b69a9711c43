package com.fendatec.openai.ui.chat

import com.fendatec.wordoffice.databinding.ChatDetailsFragmentBinding

/**
 * Re-enables the send button and message input; does nothing unless the binding is a
 * ChatDetailsFragmentBinding.
 */
suspend fun OfficeChatAIFragment.handleHideLoading() {
    (mBinding as? ChatDetailsFragmentBinding)?.chatFmBtnSend?.isEnabled = true
    (mBinding as? ChatDetailsFragmentBinding)?.chatFmEdt?.isEnabled = true
}
