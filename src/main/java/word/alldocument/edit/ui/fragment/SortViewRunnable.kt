/*
 * Holds a sort and view-type change for a fragment and, when run, passes the three values under
 * the "all" key to that fragment's document view model.
 */
package word.alldocument.edit.ui.fragment

// Applies a sort/view change for all documents to the fragment's shared view model.
class SortViewRunnable private constructor(
    private val fragment: Any,
    private val sortBy: Int,
    private val sortOrder: Int,
    private val viewType: Int
) : Runnable {
    /**
     * The two public constructors limit the stored Any to DocumentFragment or RecentFragment, so
     * the when in run matches every instance.
     */
    constructor(fragment: DocumentFragment, sortBy: Int, sortOrder: Int, viewType: Int) : this(
        fragment as Any, sortBy, sortOrder, viewType
    )

    constructor(fragment: RecentFragment, sortBy: Int, sortOrder: Int, viewType: Int) : this(
        fragment as Any, sortBy, sortOrder, viewType
    )

    override fun run() {
        when (fragment) {
            is DocumentFragment -> {
                fragment.documentViewModel.changeSortView("all", sortBy, sortOrder, viewType)
            }
            is RecentFragment-> {
                fragment.documentViewModel.changeSortView("all", sortBy, sortOrder, viewType)
            }
        }
    }
}
