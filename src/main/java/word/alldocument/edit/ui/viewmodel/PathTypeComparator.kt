/*
 * Orders documents by FileTypeChecker.isPathType on each path. Because false orders before true,
 * the paths it flags sort after the rest, and there is no further tie-break.
 */
package word.alldocument.edit.ui.viewmodel

import app.common.util.FileTypeChecker
import word.alldocument.edit.model.MyDocument
import java.util.Comparator

internal class PathTypeComparator : Comparator<MyDocument> {
    override fun compare(o1: MyDocument, o2: MyDocument): Int {
        return compareValues(FileTypeChecker.isPathType(o1.path), FileTypeChecker.isPathType(o2.path))
    }
}
