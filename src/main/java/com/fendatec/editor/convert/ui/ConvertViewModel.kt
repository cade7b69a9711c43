/*
 * Runs one document conversion screen. `convert` gets a strategy from the factory, reports
 * progress as `Converting` states and writes into a `Download` folder, then publishes `Success`,
 * or for PDF may hold it in `pendingSuccessState` until `onInterAdDismissed` is called. User
 * actions read the current `Success` state to open, share or rename the output. Every state change
 * is also sent through `uiEventChannel` as a tracking event, and the channel is closed when the
 * view model is cleared.
 */
package com.fendatec.editor.convert.ui

import android.os.Environment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.artifex.sonui.editor.DocumentView
import com.fendatec.editor.convert.ConvertException
import com.fendatec.editor.convert.ConvertFormat
import com.fendatec.editor.convert.strategy.ConvertStrategyFactory
import com.fendatec.wordoffice.utility.FirebaseConfig
import com.ikameglobal.core.coroutines.event.EventChannel
import com.officedocument.word.docx.document.viewer.R
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

@HiltViewModel
class ConvertViewModel @Inject constructor(
    private val strategyFactory: ConvertStrategyFactory,
    val uiEventChannel: EventChannel<ConvertUIEvent>
) : ViewModel() {

    private val _convertState = MutableStateFlow<ConvertState>(ConvertState.Idle)
    val convertState: StateFlow<ConvertState> = _convertState.asStateFlow()

    val eventFlow: Flow<ConvertUIEvent>
        get() = uiEventChannel.eventFlow

    /**
     * Holds a finished result while the interstitial ad shows; it is null when nothing is waiting.
     */
    private var pendingSuccessState: ConvertState.Success? = null

    init {
        viewModelScope.launch {
            // A StateFlow replays its current value, so the starting `Idle` state is tracked as
            // well as each later change.
            _convertState.asSharedFlow()
                .distinctUntilChanged { old, new -> old == new }
                .collect { state ->
                    uiEventChannel.send(ConvertUIEvent.TrackConvertState(state))
                }
        }
    }

    fun onInterAdDismissed() {
        // Does nothing if no result is pending; clearing it after publishing means a second
        // dismissal has no effect.
        pendingSuccessState?.let {
            _convertState.value = it
            pendingSuccessState = null
        }
    }

    fun receive(action: ConvertUserAction) {
        // Each action runs in its own coroutine; open, share and rename are ignored unless the
        // current state is `Success`.
        viewModelScope.launch {
            when (action) {
                is ConvertUserAction.ClickOpenFile -> {
                    val currentState = _convertState.value
                    if (currentState is ConvertState.Success) {
                        val sendEvent = ConvertUIEvent.OpenFile(currentState.outputPath)
                        uiEventChannel.send(sendEvent)
                    }
                }
                ConvertUserAction.ClickShareFile -> {
                    val currentState = _convertState.value
                    if (currentState is ConvertState.Success) {
                        val sendEvent = ConvertUIEvent.OpenShare(currentState.outputPath)
                        uiEventChannel.send(sendEvent)
                    }
                }
                ConvertUserAction.ClickClose -> {
                    uiEventChannel.send(ConvertUIEvent.NavigateBack)
                }
                is ConvertUserAction.SubmitName -> {
                    val successState = _convertState.value
                    if (successState is ConvertState.Success) {
                        renameConvertedFile(successState, action.fileName)
                    }
                }
            }
        }
    }

    fun convert(view: DocumentView?, sourcePath: String, format: ConvertFormat) {
        viewModelScope.launch {
            try {
                // Progress starts at 20 so the bar never goes back below this first step.
                _convertState.value = ConvertState.Converting(20, sourcePath, format)
                delay(500)

                val strategy = strategyFactory.getStrategy(sourcePath, format)
                // A missing strategy is turned into a `ConvertException`, so it ends in `Error`
                // with this message.
                if (strategy == null) {
                    throw ConvertException(
                        "Unsupported conversion: $sourcePath → ${format.extension}"
                    )
                }

                val outputPath = generateOutputPath(sourcePath, format)
                strategy.execute(view, sourcePath, outputPath) { progress ->
                    viewModelScope.launch {
                        // Each progress report sets the state in a new coroutine; values below 20
                        // are raised, e.g. 5 shows as 20 while 65 stays 65.
                        _convertState.value = ConvertState.Converting(progress.coerceAtLeast(20), sourcePath, format)
                    }
                }

                delay(1000)

                val successState = ConvertState.Success(
                    outputPath,
                    File(outputPath).nameWithoutExtension,
                    format
                )
                // A PDF result is held back until the interstitial ad has been dismissed
                if (format == ConvertFormat.PDF && !FirebaseConfig.IncreaseReward.getValueBoolean()) {
                    // Until the ad is dismissed the state stays at its last `Converting` value.
                    pendingSuccessState = successState
                    uiEventChannel.send(ConvertUIEvent.ShowInterAd)
                } else {
                    _convertState.value = successState
                }
            } catch (e: ConvertException) {
                // A `ConvertException` without a message falls back to a fixed text; any other
                // exception is caught below and its message is prefixed instead.
                _convertState.value = ConvertState.Error(e.message ?: "Convert failed")
            } catch (e: Exception) {
                _convertState.value = ConvertState.Error("Unexpected error: ${e.message}")
            }
        }
    }

    /**
     * Builds `Download/<source name without extension><format.extension>` on external storage,
     * creating the folder first if needed, and passes the path through `getUniqueFilePath`.
     */
    private fun generateOutputPath(sourcePath: String, format: ConvertFormat): String {
        val sourceFile = File(sourcePath)
        val downloadDir = File(
            Environment.getExternalStorageDirectory().path + File.separator + "Download"
        )
        if (!downloadDir.exists()) {
            downloadDir.mkdirs()
        }
        val outputFile = File(
            downloadDir.path,
            "${sourceFile.nameWithoutExtension}${format.extension}"
        )
        return outputFile.path.getUniqueFilePath()
    }

    private fun renameConvertedFile(successState: ConvertState.Success, newName: String) {
        // A blank name or an unchanged name returns without any toast.
        if (newName.isBlank() || newName == successState.fileName) return

        viewModelScope.launch {
            try {
                val sourceFile = File(successState.outputPath)
                // Keeps the current extension and adds a dot, e.g. `.../Download/report.pdf`
                // renamed to "final" becomes `.../Download/final.pdf`.
                val renamedFile = File(
                    sourceFile.parent,
                    "$newName.${sourceFile.extension}"
                )
                
                // An existing file with that name is never overwritten; the user gets a toast
                // instead.
                if (renamedFile.exists()) {
                    uiEventChannel.send(ConvertUIEvent.ShowToast(R.string.sodk_editor_file_already_exists))
                    return@launch
                }

                val success = sourceFile.renameTo(renamedFile)
                if (success) {
                    // Updating the state means later open and share actions use the new path, and
                    // the change is also tracked.
                    val newState = successState.copy(
                        outputPath = renamedFile.absolutePath,
                        fileName = newName
                    )
                    _convertState.value = newState
                    uiEventChannel.send(ConvertUIEvent.ShowToast(R.string.rename_success))
                } else {
                    uiEventChannel.send(ConvertUIEvent.ShowToast(R.string.sodk_editor_rename_error))
                }
            } catch (e: Exception) {
                uiEventChannel.send(ConvertUIEvent.ShowToast(R.string.sodk_editor_rename_error))
            }
        }
    }

    override fun onCleared() {
        // Closes the channel before the base class clears.
        uiEventChannel.close()
        super.onCleared()
    }
}
