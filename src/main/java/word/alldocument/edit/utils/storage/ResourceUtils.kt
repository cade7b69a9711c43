/*
 * Lists every leaf asset path beneath an assets folder by recursing into each entry.
 */
package word.alldocument.edit.utils.storage

import android.content.Context
import java.io.IOException

object ResourceUtils {
    @JvmStatic
    @Throws(IOException::class)
    fun listAssetFiles(path: String, context: Context): List<String> {
        val list: MutableList<String> = mutableListOf()
        val files = context.assets.list(path)
        if (files != null) {
            for (file in files) {
                // A file lists no children, so an empty result marks a leaf; an empty directory is
                // therefore reported as a leaf too.
                val subFiles: List<String> = listAssetFiles("$path/$file", context)
                if (subFiles.isNotEmpty()) {
                    list.addAll(subFiles)
                } else {
                    // No children, so add the path itself
                    list.add("$path/$file")
                }
            }
        }
        return list
    }
}
