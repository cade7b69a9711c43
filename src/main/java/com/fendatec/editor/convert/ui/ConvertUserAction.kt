/*
 * Lists, as a sealed hierarchy, the user's inputs on the convert screen; only SubmitName carries
 * data.
 */
package com.fendatec.editor.convert.ui

sealed class ConvertUserAction {
    data class SubmitName(val fileName: String) : ConvertUserAction()

    data object ClickOpenFile : ConvertUserAction()

    data object ClickShareFile : ConvertUserAction()

    data object ClickClose : ConvertUserAction()
}
