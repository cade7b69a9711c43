/*
 * Holds only the origin label that the purchase listener passes to setStateBilling.
 */
package word.alldocument.edit.ui.dialog

class RemoveAdDialog(val from: String)
