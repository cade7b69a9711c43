/*
 * Clears the stored screenshot set by writing an empty string set under "keyScreenShot".
 */
package com.fendatec.wordoffice.viewmodel

fun MyDocumentViewModel.resetScreenShot() {
    sharedPrefRepository?.settingPref?.edit()?.putStringSet("keyScreenShot", emptySet())?.apply()
}
