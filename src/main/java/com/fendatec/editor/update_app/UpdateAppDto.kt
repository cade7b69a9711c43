/*
 * Holds the update prompt's settings and texts, with every field defaulting to false or an empty
 * string.
 */
package com.fendatec.editor.update_app

import androidx.annotation.Keep

@Keep
data class UpdateAppDto(
    var enableUpdate: Boolean = false,
    var forceUpdate: Boolean = false,
    var title: String? = "",
    var description: String? = "",
    var versionName: String? = "",
    var linkApp: String? = ""
)
