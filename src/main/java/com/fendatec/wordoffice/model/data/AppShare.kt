package com.fendatec.wordoffice.model.data

import android.graphics.drawable.Drawable

/**
 * An app a file can be shared to: its package, its name and its icon ("more_app" stands for the
 * system's share sheet).
 */
data class AppShare(
    val packageName: String,
    var appName: String = "Unknown",
    var iconApp: Drawable? = null
)
