/*
 * Orders MyDocument items in ascending order by one key chosen at construction: modify date,
 * display name, size, or whether the path is a Hangul file.
 */
package com.fendatec.wordoffice.utility

import com.fendatec.wordoffice.extension.isHangulFile
import com.fendatec.wordoffice.model.data.MyDocument
import java.util.Comparator

class DocumentComparator : Comparator<Any> {
    private var classId = 0

    constructor(classId: Int) {
        this.classId = classId
    }

    override fun compare(o1: Any?, o2: Any?): Int {
        // Both arguments are cast to MyDocument, so any other type throws ClassCastException.
        return when (classId) {
            0 -> {
                compareValues((o1 as MyDocument).modifyDate, (o2 as MyDocument).modifyDate)
            }

            // Lowercasing both names makes "apple" sort before "Banana".
            1 -> {
                compareValues(
                    (o1 as MyDocument).displayName.lowercase(),
                    (o2 as MyDocument).displayName.lowercase()
                )
            }

            // In the fallback branch, any other classId puts non-Hangul paths first, because false
            // compares below true.
            2 -> {
                compareValues((o1 as MyDocument).size, (o2 as MyDocument).size)
            }

            else ->
                compareValues(
                    (o1 as MyDocument).path.isHangulFile(),
                    (o2 as MyDocument).path.isHangulFile()
                )
        }
    }
}
