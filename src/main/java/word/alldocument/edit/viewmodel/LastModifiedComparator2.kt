/*
 * Compares FileItems by file modification time in ascending order.
 */
package word.alldocument.edit.viewmodel

import app.core.common.FileItem
import java.io.File

class LastModifiedComparator2 : Comparator<FileItem> {
    override fun compare(o1: FileItem?, o2: FileItem?): Int {
        val lastTime1 = File(o1!!.path).lastModified()
        val lastTime2 = File(o2!!.path).lastModified()
        // With times 1000 and 2000, compareValues gives a negative result, so the 1000 item comes
        // first.
        return compareValues(lastTime1, lastTime2)
    }
}
