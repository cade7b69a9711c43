/*
 * Orders documents ascending by the byte length of their file, and a null file sorts before any
 * length.
 */
package word.alldocument.edit.ui.viewmodel

import word.alldocument.edit.model.MyDocument
import java.util.Comparator

internal class FileLengthComparator : Comparator<MyDocument> {
    override fun compare(o1: MyDocument, o2: MyDocument): Int {
        return compareValues(o1.file?.length(), o2.file?.length())
    }
}
