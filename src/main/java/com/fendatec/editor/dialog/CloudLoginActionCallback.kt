package com.fendatec.editor.dialog

/** The cloud that the user picks in GoToPageDialog's login sheet. */
interface CloudLoginActionCallback {
    fun onLoginGoogleDrive()
    fun onLoginOneDrive()
}
