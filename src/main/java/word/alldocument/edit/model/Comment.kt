/*
 * Bundles resource ids: an avatar drawable plus name, tag and comment strings.
 */
package word.alldocument.edit.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class Comment(
    @DrawableRes val avatarId: Int,
    @StringRes val nameId: Int,
    @StringRes val tagId: Int,
    @StringRes val commentId: Int
)
