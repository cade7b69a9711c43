/*
 * Callback that receives the chosen sort, order and view-type integers together on confirmation.
 */
package word.alldocument.edit.extension

interface OnSortChangeListener {
    fun onConfirmChange(sort: Int, itemOrder: Int, itemViewType: Int)
}
