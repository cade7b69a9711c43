/*
 * Orders documents by modDate ascending using compareValues, so the smallest modDate comes first.
 */
package word.alldocument.edit.ui.viewmodel

import word.alldocument.edit.model.MyDocument
import java.util.Comparator

internal class ModDateComparator : Comparator<MyDocument> {
    override fun compare(o1: MyDocument, o2: MyDocument): Int {
        return compareValues(o1.modDate, o2.modDate)
    }
}
