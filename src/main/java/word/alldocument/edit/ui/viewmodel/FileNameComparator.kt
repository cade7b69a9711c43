/*
 * Orders documents ascending by the natural ordering of fileName() via compareValues, which puts a
 * null first.
 */
package word.alldocument.edit.ui.viewmodel

import word.alldocument.edit.model.MyDocument
import java.util.Comparator

internal class FileNameComparator : Comparator<MyDocument> {
    override fun compare(o1: MyDocument, o2: MyDocument): Int {
        return compareValues(o1.fileName(), o2.fileName())
    }
}
