/*
 * Sorts a copy of the documents by the key that order selects, then posts that copy to the given
 * LiveData. A mod of 2 reverses the direction.
 */
package word.alldocument.edit.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import java.util.Collections
import word.alldocument.edit.model.MyDocument

fun MyDocumentViewModel.sortDocumentsCoroutine(documents: List<MyDocument>, order: Int, mod: Int, data: MutableLiveData<List<MyDocument>>) {

    var mutableList = documents.toMutableList()
    // Order 1 sorts by modification date. A mod of 2 uses ModDateComparator, and any other mod
    // uses ModDateDescComparator.
    if (order == 1) {
        if (mod == 2) {
            if (mutableList.size > 1) {
                Collections.sort(mutableList, ModDateComparator())
            }
        } else {
            if (mutableList.size > 1) {
                Collections.sort(mutableList, ModDateDescComparator())
            }

        }
    } else if (order == 2) {
        Collections.sort(mutableList, FileNameComparator())
        // mod 2 reverses the sorted result
        if (mod == 2) {
            Collections.reverse(mutableList)
        }
    } else if (order == 3) {
        // The size check only skips work: lists with zero or one element still get posted.
        if (mutableList.size > 1) {
            Collections.sort(mutableList, FileLengthComparator())
        }
        if (mod == 2) {
            Collections.reverse(mutableList)
        }
    } else if (order == 4) {
        // Each comparator wraps the previous one as a tie-breaker chain
        val comparator = Comparator<MyDocument> { file1, file2 -> file1.path.lowercase().compareTo(file2.path.lowercase()) }
        val and = HiddenFileThenComparator(comparator)
        val and2 = DirectoryThenComparator(and)
        val and3 = FileThenComparator(and2)
        val and4 = PathThenComparator(and3)
        val and5 = SymlinkThenComparator(and4)
        // ModDateReverseThenComparator is the outermost comparator, and the lower-cased path
        // comparison is the innermost.
        mutableList = mutableList.sortedWith(ModDateReverseThenComparator(and5)).toMutableList()
        if (mod == 2) {
            Collections.reverse(mutableList)
        }
    }
    // Any order outside 1 to 4 posts the documents in their original order. Because postValue is
    // used, this line can run on a background thread.
    data.postValue(mutableList)
}
