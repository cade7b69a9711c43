/*
 * Debounces regenerate clicks. The first call sets a flag, disables sending and input on the main
 * thread, then clears the flag after 500 ms. Calls during that window return at once, and the
 * controls stay disabled until re-enabled elsewhere.
 */
package com.fendatec.openai.ui.chat

import androidx.lifecycle.lifecycleScope
import com.fendatec.wordoffice.databinding.ChatDetailsFragmentBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

//optimize spam click
suspend fun OfficeChatAIFragment.onRegenClick() {
    if (isCheckDuplicateRegenerate) {
        return
    }
    isCheckDuplicateRegenerate = true
    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
        (mBinding as? ChatDetailsFragmentBinding)?.chatFmBtnSend?.isEnabled = false
        (mBinding as? ChatDetailsFragmentBinding)?.chatFmEdt?.isEnabled = false
    }
    delay(500)
    isCheckDuplicateRegenerate = false
}
