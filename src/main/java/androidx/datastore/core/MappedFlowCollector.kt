/*
 * Wraps a downstream collector and converts every incoming value before forwarding it, with the
 * fixed classId choosing the conversion. Id 0 unwraps a store State, 3 and 4 filter a
 * DocumentViewModelState's documents first, and every other id calls toUiState() directly.
 */
package androidx.datastore.core

import com.fendatec.wordoffice.viewmodel.DocumentViewModelState

import kotlinx.coroutines.flow.FlowCollector

// Maps each value according to classId before passing it downstream.
class MappedFlowCollector(
    private val downstream: FlowCollector<Any?>,
    private val classId: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (classId) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val t = value as State<Any?>
                // Only Data reaches downstream. ReadException rethrows its exception, and Final or
                // UnInitialized fail with IllegalStateException.
                when (t) {
                    is Data -> downstream.emit(t.value)
                    is ReadException -> throw t.readException
                    is Final, is UnInitialized -> error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                }
            }

            1 -> downstream.emit((value as DocumentViewModelState).toUiState())
            2 -> downstream.emit((value as DocumentViewModelState).toUiState())
            3 -> {
                val vmState = value as DocumentViewModelState
                // For example, of three documents with one recent, the UI state is built from that
                // one.
                downstream.emit(vmState.copy(documents = vmState.documents.filter {
                    it.isRecent
                }).toUiState())
            }

            4 -> {
                val vmState = value as DocumentViewModelState
                // Like id 3, but keeps documents whose isFavorite is true.
                downstream.emit(vmState.copy(documents = vmState.documents.filter {
                    it.isFavorite
                }).toUiState())
            }

            // Ids 5 to 9 and any unlisted id convert exactly as ids 1 and 2 do.
            5 -> downstream.emit((value as DocumentViewModelState).toUiState())
            6 -> downstream.emit((value as DocumentViewModelState).toUiState())
            7 -> downstream.emit((value as DocumentViewModelState).toUiState())
            8 -> downstream.emit((value as DocumentViewModelState).toUiState())
            9 -> downstream.emit((value as DocumentViewModelState).toUiState())

            else -> downstream.emit((value as DocumentViewModelState).toUiState())
        }
    }
}
