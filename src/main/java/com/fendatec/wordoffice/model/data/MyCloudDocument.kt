/*
 * Holds one cloud file or folder entry. webViewLink is accepted but never stored.
 */
package com.fendatec.wordoffice.model.data

class MyCloudDocument(
    val id: String,
    val iconId: Int,
    val mimeType: String,
    val name: String?,
    val modifyDate: Long,
    val size: Long,
    val isFolder: Boolean,
    @Suppress("UNUSED_PARAMETER") webViewLink: String,
    val symLink: String,
)
