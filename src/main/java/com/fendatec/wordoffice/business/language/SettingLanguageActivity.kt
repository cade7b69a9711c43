package com.fendatec.wordoffice.business.language

/**
 * The language screen opened from the settings: a chosen language goes back to the running
 * MainActivity instead of going on with the start flow.
 */
class SettingLanguageActivity : SplashLanguageActivity() {
    override fun onLocaleChange() {
        openMainActivity()
    }
}
