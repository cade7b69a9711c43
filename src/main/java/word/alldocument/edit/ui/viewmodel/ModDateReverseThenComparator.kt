/*
 * Wraps another comparator and breaks its ties by modDate in reverse. Taking 1 - modDate flips the
 * order, so modDate 200 (giving -199) sorts before 100 (giving -99).
 */
package word.alldocument.edit.ui.viewmodel

import word.alldocument.edit.model.MyDocument
import java.util.Comparator

internal class ModDateReverseThenComparator(private val comparator: Comparator<MyDocument>) :
    Comparator<MyDocument> {
    override fun compare(o1: MyDocument, o2: MyDocument): Int {
        val result = comparator.compare(o1, o2)
        return if (result == 0) {
            compareValues(
                1 - o1.modDate,
                1 - o2.modDate
            )
        } else {
            result
        }
    }
}
