// Stand-in for the outside core library's one-shot UI event channel (served by no registry), on a
// kotlinx.coroutines Channel: each event sent is collected once from eventFlow.
package com.ikameglobal.core.coroutines.event

import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

class EventChannel<T> @Inject constructor() {
    private val channel = Channel<T>(Channel.BUFFERED)

    val eventFlow: Flow<T> = channel.receiveAsFlow()

    suspend fun send(event: T) = channel.send(event)

    fun close() = channel.close()
}
