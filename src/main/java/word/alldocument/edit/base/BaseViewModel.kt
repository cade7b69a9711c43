package word.alldocument.edit.base

import androidx.lifecycle.ViewModel

/** Base of the older version's view models (documents, cloud, templates). */
abstract class BaseViewModel : ViewModel()
