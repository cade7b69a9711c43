/*
 * Holds one image-art result read from JSON, with each property bound to its snake_case or
 * camelCase key by @SerializedName.
 */
package com.dortalor.sdk.android.chatapilib.dto.image_art

import com.google.gson.annotations.SerializedName
import com.dortalor.sdk.android.chatapilib.dto.generate.Attachments
import com.dortalor.sdk.android.chatapilib.dto.generate.ComponentsType

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor; the lists
 * start empty, and messageReference starts as an empty MessageReference instead of null.
 */
internal data class ImageArtResult(
    @SerializedName("id")
    var id                      : String?                       = null,
    @SerializedName("content")
    var content                 : String?                       = null,
    @SerializedName("attachments")
    var attachments             : ArrayList<Attachments>        = arrayListOf(),
    @SerializedName("timestamp")
    var timestamp               : String?                       = null,
    @SerializedName("components")
    var components              : ArrayList<ComponentsType>     = arrayListOf(),
    @SerializedName("message_reference")
    var messageReference        : MessageReference?             = MessageReference(),
    @SerializedName("timeResult")
    var timeResult              : String?                       = null
)
