/*
 * Supplies the body of a flow: in the store's scope it reads the current state and emits or
 * rejects it by kind. It then builds a chain of wrapped stages, seeded with the in-memory cache
 * value and that first state, and forwards all the chain emits to the same collector.
 */
package androidx.datastore.core

import androidx.work.impl.utils.IdGenerator

import com.tom_roush.fontbox.cff.CFFParser

import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.`FlowKt__EmittersKt$onCompletion$$inlined$unsafeFlow$1`
import kotlinx.coroutines.flow.emitAll

import retrofit2.`OkHttpCall$1`

class DataCollectLambda(
    private val impl: DataStoreImpl
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        // Reads the first state in the store's scope to decide whether to follow the in-memory cache.
        val downstreamFirstValue = withContext(impl.scope.coroutineContext) {
            @Suppress("UNCHECKED_CAST")
            impl.readState(true) as State<Any?>
        }

        // Data is emitted at once and execution goes on to build the chain. ReadException
        // rethrows, UnInitialized fails with IllegalStateException, and Final returns without
        // emitting anything.
        when (downstreamFirstValue) {
            is Data -> collector.emit(downstreamFirstValue.value)
            is ReadException -> throw downstreamFirstValue.readException
            is UnInitialized -> error(
                "This is a bug in DataStore. Please file a bug at: " +
                        "https://issuetracker.google.com/issues/new?component=907884&template=1466542"
            )

            is Final -> return
            else -> Unit
        }
        val cachedValue = impl.inMemoryCache.cachedValue

        val started = CFFParser(28, `DataStoreImpl$data$1$1`(impl, null), cachedValue)
        val taken = `OkHttpCall$1`(2, started, `DataStoreImpl$data$1$2`(2, null))
        // This stage also receives the first state read above.
        val dropped = `OkHttpCall$1`(taken, `DataStoreImpl$data$1$3`(downstreamFirstValue, null))
        val mapped = IdGenerator(dropped, 13)
        val completed = `FlowKt__EmittersKt$onCompletion$$inlined$unsafeFlow$1`(
            mapped,
            `DataStoreImpl$data$1$5`(impl, null)
        )
        // Suspends until the last stage finishes.
        collector.emitAll(completed)

    }
}
