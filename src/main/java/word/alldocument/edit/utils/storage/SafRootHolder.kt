/*
 * Holds a volume label and a root Uri in shared, settable static fields.
 */
package word.alldocument.edit.utils.storage

import android.net.Uri

object SafRootHolder {
    @JvmStatic
    var volumeLabel: String? = null
    @JvmStatic
    var uriRoot: Uri? = null
}
