package word.alldocument.edit.ui.viewmodel

import app.common.util.FileTypeChecker
import word.alldocument.edit.model.MyDocument
import java.util.Comparator

/**
 * The wrapped comparator decides. Only on its tie do non-symlinks come before symlinks, since
 * false sorts before true.
 */
internal class SymlinkThenComparator(private val comparator: Comparator<MyDocument>) :
    Comparator<MyDocument> {
    override fun compare(o1: MyDocument, o2: MyDocument): Int {
        val result = comparator.compare(o1, o2)
        return if (result == 0) {
            compareValues(
                FileTypeChecker.isSymlink(o1.path),
                FileTypeChecker.isSymlink(o2.path)
            )
        } else {
            result
        }
    }
}
