/*
 * Draws the conversion screen from a single ConvertState and sends every user choice back through
 * sendEvent as a ConvertUserAction, holding no conversion state of its own. A success state hands
 * off to SuccessContent, whose name field keeps its edits locally until the keyboard's Done
 * submits them.
 */
package com.fendatec.editor.convert.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.fendatec.editor.convert.ui.ConvertState
import com.fendatec.editor.convert.ui.ConvertUserAction
import com.officedocument.word.docx.document.viewer.R

/**
 * The convert screen: progress while converting, the output's name (which the user may change)
 * with open and share once done, the error's message otherwise; close leaves in every state.
 * No ad shows here (shouldLoadAds, screenTag name the native ad slot).
 */
@Composable
fun ConvertScreen(
    state: ConvertState,
    sendEvent: (ConvertUserAction) -> Unit,
    shouldLoadAds: Boolean,
    screenTag: String,
) {
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // Success and Error are matched by type; any other state, Converting included, falls to
        // the progress branch.
        when (state) {
            is ConvertState.Success -> SuccessContent(
                state,
                onSubmitName = { sendEvent(ConvertUserAction.SubmitName(it)) },
                onBackClick = { sendEvent(ConvertUserAction.ClickClose) },
                onOpenClick = { sendEvent(ConvertUserAction.ClickOpenFile) },
                onShareClick = { sendEvent(ConvertUserAction.ClickShareFile) },
            )
            is ConvertState.Error -> {
                Text(state.message)
                Button(onClick = { sendEvent(ConvertUserAction.ClickClose) }) { Text(stringResource(R.string.close)) }
            }
            else -> {
                // Only Converting carries a percentage, and any other state shows 0; a progress of
                // 45 reads "45%" and fills the bar to 0.45.
                val progress = (state as? ConvertState.Converting)?.progress ?: 0
                Text(stringResource(R.string.converting) + " $progress%")
                LinearProgressIndicator(progress = { progress / 100f }, modifier = Modifier.fillMaxWidth())
                Button(onClick = { sendEvent(ConvertUserAction.ClickClose) }) { Text(stringResource(R.string.close)) }
            }
        }
    }
}

@Composable
fun SuccessContent(
    state: ConvertState.Success,
    onSubmitName: (String) -> Unit,
    onBackClick: () -> Unit,
    onOpenClick: () -> Unit,
    onShareClick: () -> Unit,
) {
    // Keyed on the state's file name, so the field resets when a new success carries a different
    // name but keeps the user's typing across other recompositions.
    val fileName = remember(state.fileName) { mutableStateOf(state.fileName) }
    Text(stringResource(R.string.convert_success))
    // The field edits the local copy, and only the keyboard's Done sends the typed name, so typing
    // alone changes nothing outside this screen.
    OutlinedTextField(
        value = fileName.value,
        onValueChange = { fileName.value = it },
        singleLine = true,
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(onDone = { onSubmitName(fileName.value) }),
        modifier = Modifier.fillMaxWidth(),
    )
    // Shows the full output path beneath the name, as the state gives it.
    Text(state.outputPath)
    // Each button only forwards its callback; the caller decides what open, share and close do.
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        Button(onClick = onOpenClick) { Text(stringResource(R.string.open)) }
        Button(onClick = onShareClick) { Text(stringResource(R.string.share)) }
        Button(onClick = onBackClick) { Text(stringResource(R.string.close)) }
    }
}
