package word.alldocument.edit.ui.viewmodel

import app.common.util.FileTypeChecker
import word.alldocument.edit.model.MyDocument
import java.util.Comparator

/**
 * The wrapped comparator decides. Only on its tie do entries where isPathType is false come
 * first, since false sorts before true.
 */
internal class PathThenComparator(private val comparator: Comparator<MyDocument>) :
    Comparator<MyDocument> {
    override fun compare(o1: MyDocument, o2: MyDocument): Int {
        val result = comparator.compare(o1, o2)
        return if (result == 0) {
            compareValues(
                FileTypeChecker.isPathType(o1.path),
                FileTypeChecker.isPathType(o2.path)
            )
        } else {
            result
        }
    }
}
