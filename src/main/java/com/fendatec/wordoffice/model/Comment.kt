/*
 * Bundles four Int ids named for avatar, name, tag and comment, with value equality.
 */
package com.fendatec.wordoffice.model

data class Comment(
    val avatarId:Int,
    val nameId: Int,
    val tagId:Int,
    val commentId: Int
)
