/*
 * Handles popup-menu clicks for a document in either FavouriteFragment or RecentFileFragment. The
 * constructor used stores classId 0 or 1, and onMenuItemClick casts the untyped fields back by
 * that id.
 */
package word.alldocument.edit.ui.fragment

import android.view.MenuItem
import android.widget.PopupMenu
import word.alldocument.edit.model.MyDocument

class FavouriteMenuListener1: PopupMenu.OnMenuItemClickListener {
    private val classId: Int
    private val fragment: Any
    private val document: Any

    constructor(fragment: FavouriteFragment, doc: MyDocument) {
        this.classId = 0
        this.fragment = fragment
        this.document = doc
    }

    constructor(fragment: RecentFileFragment, doc: MyDocument) {
        this.classId = 1
        this.fragment = fragment
        this.document = doc
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // The clicked item is never checked: any item takes the document off the favourites or off
        // the recent files, and the click is always consumed.
        return when (this.classId) {
            0 -> {
                (this.fragment as FavouriteFragment).documentViewModel.addFavorite(
                    (this.document as MyDocument).path, false
                )
                true
            }
            else -> {
                (this.fragment as RecentFileFragment).documentViewModel.removeRecentFile(
                    (this.document as MyDocument).path
                )
                true
            }
        }
    }
}
