/*
 * Runs one bottom read-mode action for a DocEditorFragment, chosen by classId: go to page (0),
 * office AI behind an interstitial (1), or office AI directly (any other id). The go-to-page and
 * direct AI paths each record a tracking event before acting. Case 1 wraps a new instance with
 * classId 2 and hands it to showInterAdsReadFileScript, so the AI screens open only when that
 * method invokes it.
 */
package com.fendatec.editor.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.artifex.sonui.editor.Utilities
import com.fendatec.editor.bottom.ai.BottomAiFragment
import com.fendatec.editor.bottom.readmode.BottomReadModeView
import com.fendatec.openai.ui.chat.OfficeChatAIFragment
import com.fendatec.wordoffice.tracking.CustomTracking
import com.officedocument.word.docx.document.viewer.R

class EditorFileAction(private val fragment: DocEditorFragment,
                        private val view: BottomReadModeView, private val classId: Int) : Function0<Unit> {
    override fun invoke() {
        when (classId) {
            0 -> {//gotToPage
                CustomTracking.trackingEditFileAction("click_bottom_gotopage", fragment.userFilePath, fragment.userType)
                // Go to page proceeds only when the document opened. Otherwise a short toast with
                // the open-error string is shown and nothing else happens.
                if (fragment.isDocOpenSuccess) {
                    fragment.showInterAdsReadFileScript(DocEditorFragmentLambda5(fragment, 14))
                } else {
                    Toast.makeText(
                        view.context,
                        view.context?.getString(R.string.sodk_editor_doc_open_error),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            }
            1 -> {// office ai after the interstitial
                fragment.showInterAdsReadFileScript(EditorFileAction(fragment, view, 2))
            }
            else -> {//office ai
                CustomTracking.trackingEditFileAction("click_bottom_office_ai", fragment.userFilePath, fragment.userType)
                val chatArguments = Bundle()
                val chatFragment = OfficeChatAIFragment()
                chatArguments.putString("key_file_path", fragment.userFilePath)
                chatFragment.launchMode = BottomAiFragment.LaunchMode.AI_CHAT
                chatFragment.arguments = chatArguments
                fragment.replaceFragment(chatFragment)

                // Besides replacing the content with the chat fragment, a BottomAiFragment is also
                // shown through the child fragment manager, with the same file path.
                val ai = BottomAiFragment()
                ai.mLaunchMode = BottomAiFragment.LaunchMode.DEFAULT
                ai.mFilePath = fragment.userFilePath
                ai.arguments = Bundle()
                ai.show(fragment.childFragmentManager, null)
                // The delayed task waits 200 ms when the activity reports an open keyboard and 0
                // ms otherwise. The hide-keyboard request is made before it is posted.
                val isOpenKeyboard = fragment.baseActivity?.isKeyboardShow() == true
                val delay = if (isOpenKeyboard) 200L else 0L
                Utilities.hideKeyboard(view.context)
                Handler(Looper.getMainLooper()).postDelayed(DocEditorFragmentLambda0(fragment, 1), delay)
            }
        }
    }

}
