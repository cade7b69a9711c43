package com.fendatec.editor.convert.ui

import androidx.databinding.ViewDataBinding
import android.os.Bundle
import android.view.View
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import com.fendatec.wordoffice.base.BaseFragment
import com.fendatec.wordoffice.databinding.FragmentConvertBindingImpl
import com.fendatec.wordoffice.extension.launchAndRepeatWithViewLifecycle
import com.officedocument.word.docx.document.viewer.R
import io.ktor.http.bundleOf

class ConvertFragment : BaseFragment<ViewDataBinding>(R.layout.fragment_convert) {

    /**
     * Scoped to the activity, so the state survives this view's recreation and is shared with the
     * activity's other fragments.
     */
    val viewModel: ConvertViewModel by activityViewModels()

    override val isHandlerBackPressEnabled: Boolean = true

    override fun nativeScreenName(): String = "native_convert_result"

    override fun observeData() {
        launchAndRepeatWithViewLifecycle {
            // Any event closes the screen and sends the result, whatever its value.
            viewModel.eventFlow.collect {
                handlerBackPress()
            }
        }
    }

    override fun bindView() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setup Compose UI
        (mBinding as FragmentConvertBindingImpl?)?.composeView?.let { composeView ->
            composeView.setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )

            composeView.setContent {
                MaterialTheme {
                    val state = viewModel.convertState.collectAsState().value
                    val shouldLoadAds = shouldLoadAds()
                    ConvertScreen(
                        state = state,
                        sendEvent = viewModel::receive,
                        shouldLoadAds = shouldLoadAds,
                        screenTag = nativeScreenName(),
                    )
                }
            }
        }
    }

    /**
     * Throws if arguments or request_key are missing; with no attached activity, no result is
     * sent.
     */
    override fun handlerBackPress() {
        super.handlerBackPress()
        // The result goes to the activity's fragment manager, keyed by the caller's request key
        activity?.supportFragmentManager?.let { fragmentManager ->
            val requestKey = requireArguments().getString("request_key")
                ?: throw IllegalStateException("ConvertFragment requires request_key argument")
            // Read at the moment of leaving, so Idle or a still-running Converting both report
            // Cancelled.
            val result = when (viewModel.convertState.value) {
                is ConvertState.Success -> ConvertResult.Success
                is ConvertState.Error -> ConvertResult.Error
                else -> ConvertResult.Cancelled
            }
            // The caller must listen on this same manager, under the same key, for a ConvertResult
            // parcelable.
            fragmentManager.setFragmentResult(requestKey, bundleOf("convert_fragment_result" to result))
        }
    }

    override fun trackingFragmentName() = "convert_result"
}
