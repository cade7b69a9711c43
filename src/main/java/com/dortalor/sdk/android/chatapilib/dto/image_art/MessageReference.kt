/*
 * Holds optional channel, guild and message ids mapped from their JSON keys, each null by default.
 */
package com.dortalor.sdk.android.chatapilib.dto.image_art

import com.google.gson.annotations.SerializedName

internal data class MessageReference (
    @SerializedName("channel_id")
    var channelId   : String? = null,
    @SerializedName("guild_id")
    var guildId     : String? = null,
    @SerializedName("message_id")
    var messageId   : String? = null
)
