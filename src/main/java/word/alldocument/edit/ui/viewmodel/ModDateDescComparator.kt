/*
 * Orders documents by modDate descending, because swapping the arguments to compareValues puts the
 * larger modDate first.
 */
package word.alldocument.edit.ui.viewmodel

import word.alldocument.edit.model.MyDocument
import java.util.Comparator

internal class ModDateDescComparator : Comparator<MyDocument> {
    override fun compare(o1: MyDocument, o2: MyDocument): Int {
        return compareValues(o2.modDate, o1.modDate)
    }
}
