/*
 * Sets favouriteList directly through value, so calling off the main thread would throw.
 */
package word.alldocument.edit.ui.viewmodel

import word.alldocument.edit.model.FavouriteDocument

internal fun MyDocumentViewModel.updateFavouriteList(list: List<FavouriteDocument>) {
    favouriteList.value = list
}
