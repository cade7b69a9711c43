// Stand-in for Play services tasks (Google Maven only): a task that is already complete, with its
// result or its failure.
package com.google.android.gms.tasks

fun interface OnCompleteListener<T> {
    fun onComplete(task: Task<T>)
}

fun interface OnSuccessListener<T> {
    fun onSuccess(result: T)
}

fun interface OnFailureListener {
    fun onFailure(e: Exception)
}

class Task<T>(private val successful: Boolean, private val result: T? = null, private val exception: Exception? = null) {
    fun isSuccessful() = successful
    fun getResult(): T? = result
    fun getException(): Exception? = exception
    fun addOnCompleteListener(listener: OnCompleteListener<T>): Task<T> {
        listener.onComplete(this)
        return this
    }

    @Suppress("UNCHECKED_CAST")
    fun addOnSuccessListener(listener: OnSuccessListener<in T>): Task<T> {
        if (successful) listener.onSuccess(result as T)
        return this
    }

    fun addOnFailureListener(listener: OnFailureListener): Task<T> {
        if (!successful) listener.onFailure(exception ?: Exception("task failed"))
        return this
    }
}
