/*
 * Holds the suspended state of loadDocuments: the label, the result, and the MyDocumentViewModel,
 * iterator and document fields kept between suspension points. invokeSuspend re-enters
 * loadDocuments with this object.
 */
package com.fendatec.wordoffice.viewmodel

import com.fendatec.wordoffice.model.data.MyDocument
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class MyDocumentViewModelLoadDocumentsContinuation(private val `this$0`: MyDocumentViewModel, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var stateValue: kotlin.Any? = null

    var result: kotlin.Any? = null
    var label: Int = 0
    var stateOwner: MyDocumentViewModel? = null
    var iterator: kotlin.collections.Iterator<*>? = null
    var document: MyDocument? = null
    override fun invokeSuspend(`$result`: Result<kotlin.Any?>): kotlin.Any? {
        result = `$result`;
        // Flag the continuation as resumed before re-entering the state machine
        label = label or Int.MIN_VALUE;

        return this.`this$0`.loadDocuments(null, null, this)
    }

}
