/*
 * Runs the conversion result screen. A Compose view inside the data-binding layout draws the state
 * of an activity-scoped view model, and user actions go back to that view model's receive method.
 * One-off events from the view model's event flow trigger navigation, interstitial ads, toasts,
 * opening the output in the editor and sharing. On back press the current state becomes a
 * ConvertResult and is posted as a fragment result, so whoever opens this fragment must pass a
 * "request_key" argument.
 */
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
import androidx.core.os.bundleOf
import android.widget.Toast
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.listener.pub.IKShowAdListener
import com.fendatec.editor.activity.DocumentEditorActivity
import com.fendatec.editor.utils.OpenEditType
import com.fendatec.wordoffice.extension.shareFile
import java.io.File
import com.fendatec.editor.convert.ui.component.ConvertScreen

class ConvertFragment : BaseFragment<ViewDataBinding>(R.layout.fragment_convert) {

    /**
     * Scoped to the activity, so this fragment and any other fragment of the same activity share
     * one instance, and its state outlives this fragment's view.
     */
    val viewModel: ConvertViewModel by activityViewModels()

    override val isHandlerBackPressEnabled: Boolean = true

    override fun nativeScreenName(): String = "native_convert_result"

    override fun observeData() {
        launchAndRepeatWithViewLifecycle {
            // Close leaves the screen and sends the result; a held PDF result is published once
            // the interstitial is gone.
            viewModel.eventFlow.collect { event ->
                when (event) {
                    is ConvertUIEvent.NavigateBack -> handlerBackPress()
                    is ConvertUIEvent.ShowInterAd -> showInterAd(object : IKShowAdListener {
                        override fun onAdsDismiss() = viewModel.onInterAdDismissed()
                        // A failed show is handled like a dismissal so the view model still moves
                        // on, while a timeout does nothing here.
                        override fun onAdsShowFail(error: IKAdError) = onAdsDismiss()
                        override fun onAdsShowTimeout() {}
                        override fun onAdsShowed() {}
                    }, nativeScreenName())
                    is ConvertUIEvent.ShowToast -> Toast.makeText(context, event.messageResId, Toast.LENGTH_SHORT).show()
                    is ConvertUIEvent.OpenFile -> context?.let {
                        // Opens the converted file in the editor, marked as opened after
                        // conversion. Nothing happens if the fragment has no context.
                        DocumentEditorActivity.startEditor(it, File(event.filePath), OpenEditType.OPEN_AFTER_CONVERT, trackingFragmentName())
                    }
                    is ConvertUIEvent.OpenShare -> shareFile(context, File(event.filePath))
                    else -> {}
                }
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

            // The composition is disposed with the view tree's lifecycle, so a recreated view
            // builds a new one that reads the same view model.
            composeView.setContent {
                MaterialTheme {
                    // collectAsState recomposes the screen each time a new ConvertState is
                    // emitted.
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

    override fun handlerBackPress() {
        // requireArguments throws if no arguments were set, and a missing request_key throws
        // IllegalStateException, so both must be supplied before back is pressed.
        super.handlerBackPress()
        // The result goes to the activity's fragment manager, keyed by the caller's request key
        activity?.supportFragmentManager?.let { fragmentManager ->
            val requestKey = requireArguments().getString("request_key")
                ?: throw IllegalStateException("ConvertFragment requires request_key argument")
            // Idle and Converting both map to Cancelled, so backing out in the middle of a
            // conversion reports Cancelled.
            val result = when (viewModel.convertState.value) {
                is ConvertState.Success -> ConvertResult.Success
                is ConvertState.Error -> ConvertResult.Error
                else -> ConvertResult.Cancelled
            }
            // The caller reads the parcelable ConvertResult from the result bundle under
            // "convert_fragment_result".
            fragmentManager.setFragmentResult(requestKey, bundleOf("convert_fragment_result" to result))
        }
    }

    /**
     * Also passed to the editor as the screen that opened the file.
     */
    override fun trackingFragmentName() = "convert_result"
}
