/*
 * Hosts the AI bottom sheet and routes the chosen LaunchMode to what it shows. The caller sets
 * mLaunchMode and mFilePath before the sheet is shown. onViewCreated passes an event bundle to a.a
 * and then calls handleUserSelect with mLaunchMode. DEFAULT puts an option page into the sheet's
 * own container. TRANSLATE and FROM_NOTEBOOK open a chat page through the parent editor, and every
 * other mode shows a coming-soon toast. Some of those other modes also throw
 * InvalidLaunchModeException, which onViewCreated catches.
 */
package com.fendatec.editor.bottom.ai

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.fendatec.editor.activity.DocEditorFragment
import com.fendatec.openai.ui.chat.OfficeChatAIFragment
import com.fendatec.wordoffice.base.BaseFragment
import com.fendatec.wordoffice.databinding.BotsheetAiFmContainerBinding
import com.dortalor.sdk.ik_sdk.d0.a
import com.officedocument.word.docx.document.viewer.R
import com.fendatec.wordoffice.extension.isInternet

class BottomAiFragment : BottomSheetDialogFragment() {

    private val mViewModel: BottomAiViewModel by viewModels()

    /**
     * Read once, in onViewCreated, so it must be set before the sheet's view is created.
     */
    var mLaunchMode: LaunchMode = LaunchMode.DEFAULT
    /**
     * Forwarded unchanged to the option page, or as "key_file_path" to the chat page.
     */
    var mFilePath: String = ""

    enum class LaunchMode {
        DEFAULT, AI_CHAT, SUMMARIZE, TRANSLATE, CHECK_SPELLING, FROM_NOTEBOOK, WRITING_ASSISTANT,
        SPELLING_IMPROVEMENT, SEARCH;

        /** The mode as tracking names it ("chat_type"). */
        val value: String get() = name.lowercase()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is inflated with no parent and attachToRoot false, because the dialog
        // attaches the returned root itself.
        val binding = DataBindingUtil.inflate<BotsheetAiFmContainerBinding>(
            inflater, R.layout.botsheet_ai_fm_container, null, false
        )
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each field is a fixed string except internet_status, which is the connectivity check
        // mapped to "yes" or "no". The bundle is handed to a.a under "screen_active".
        with(Bundle()) {
            putString("action_type", "action")
            putString("screen_name", "BottomAiFm")
            putString("action_name", "start")
            putString("internet_status", isInternet(context).let { if(it) "yes" else "no" })
            a.a("screen_active", this)
        }

        try {
            // Skips routing when the fragment is no longer attached, since the branches below need
            // context and fragment managers.
            if (!isAdded) return
            handleUserSelect(mLaunchMode)
        } catch (e: InvalidLaunchModeException) {
            // Only a mode with no handler reaches here: its toast has already been shown, and the
            // sheet stays open with nothing routed.
            e.printStackTrace()
        }
    }

    @Throws(InvalidLaunchModeException::class)
    fun handleUserSelect(launchMode: LaunchMode) {

        with(Bundle()) {
            putString("action_type", "action")
            putString("screen_name", "BottomAiFm")
            // Unlike onViewCreated, action_name carries the lowercased mode, for example
            // "translate" instead of "start".
            putString("action_name", launchMode.name.lowercase())
            putString("internet_status", isInternet(context).let { if(it) "yes" else "no" })
            a.a("screen_active", this)
        }

        when (launchMode) {
            // The default mode shows its content inside this bottom sheet
            LaunchMode.DEFAULT -> {
                val fragmentToAdd: BaseFragment<*> = when (launchMode) {
                    LaunchMode.TRANSLATE -> {
                        BottomAiOptionFragment().apply {
                            arguments = Bundle()
                            this.mFilePath = this@BottomAiFragment.mFilePath
                        }
                    }
                    LaunchMode.FROM_NOTEBOOK -> {
                        BottomAiOptionFragment().apply {
                            arguments = Bundle()
                            this.mFilePath = this@BottomAiFragment.mFilePath
                        }
                    }
                    LaunchMode.WRITING_ASSISTANT -> {
                        BottomAiOptionFragment().apply {
                            arguments = Bundle()
                            this.mFilePath = this@BottomAiFragment.mFilePath
                        }
                    }
                    LaunchMode.SPELLING_IMPROVEMENT -> {
                        BottomAiSpellingFragment()
                    }
                    LaunchMode.SEARCH -> {
                        BottomAiOptionFragment().apply {
                            arguments = Bundle()
                            this.mFilePath = this@BottomAiFragment.mFilePath
                        }
                    }
                    else -> {
                        BottomAiOptionFragment().apply {
                            arguments = Bundle()
                            this.mFilePath = this@BottomAiFragment.mFilePath
                        }
                    }
                }
                childFragmentManager.beginTransaction().apply {
                    // This checks the field mLaunchMode, not the launchMode parameter. When the
                    // sheet was opened in a non-DEFAULT mode, an extra BottomAiOptionFragment is
                    // pushed first, so popping fragmentToAdd returns to that option page.
                    if (mLaunchMode != LaunchMode.DEFAULT) {
                        replace(R.id.botSheet_ai_container, BottomAiOptionFragment())
                        addToBackStack(BottomAiOptionFragment::class.java.name)
                    }
                    replace(R.id.botSheet_ai_container, fragmentToAdd)
                    addToBackStack(fragmentToAdd.javaClass.name)
                    // State loss is allowed so the commit does not throw if it happens after the
                    // host's state was saved.
                    commitAllowingStateLoss()
                }
            }
            else -> {
                when (launchMode) {
                    LaunchMode.TRANSLATE -> {
                        // If the parent is not a DocEditorFragment, the cast yields null and the
                        // mode opens nothing.
                        val parentFragment = parentFragment as? DocEditorFragment
                        parentFragment?.addFragment(OfficeChatAIFragment().apply {
                            this.arguments = Bundle().apply {
                                putString("key_file_path", mFilePath)
                            }
                            // The chat page gets the mode directly as well as the file path in its
                            // arguments.
                            this.launchMode = launchMode
                        }, true)
                    }
                    LaunchMode.FROM_NOTEBOOK -> {
                        val parentFragment = parentFragment as? DocEditorFragment
                        parentFragment?.addFragment(OfficeChatAIFragment().apply {
                            this.arguments = Bundle().apply {
                                putString("key_file_path", mFilePath)
                            }
                            this.launchMode = launchMode
                        }, true)
                    }
                    LaunchMode.WRITING_ASSISTANT -> {
                        Toast.makeText(context, getString(R.string.coming_soon), Toast.LENGTH_SHORT).show()
                    }
                    LaunchMode.SPELLING_IMPROVEMENT -> {
                        Toast.makeText(context, getString(R.string.coming_soon), Toast.LENGTH_SHORT).show()
                    }
                    else -> {
                        Toast.makeText(context, getString(R.string.coming_soon), Toast.LENGTH_SHORT).show()
                        throw InvalidLaunchModeException("$launchMode")
                    }
                }
            }
        }
    }

    /**
     * The message is rebuilt from the stored mode text, e.g. "Can't handle this launch mode:
     * SEARCH".
     */
    class InvalidLaunchModeException(val launchMode: String) : Exception() {
        override val message: String
            get() = "Can't handle this launch mode: $launchMode"
    }
}
