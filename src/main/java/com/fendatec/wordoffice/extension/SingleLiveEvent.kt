/*
 * Wraps MutableLiveData so each value set is passed on at most once: setValue raises a pending
 * flag, and the wrapping observer clears it atomically before forwarding, so later callbacks for
 * that value are dropped.
 */
package com.fendatec.wordoffice.extension

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val mPending = AtomicBoolean(false)
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>){
        // Only deliver a value once, to the first observer that sees it after setValue
        super.observe(owner, Observer { t ->
            if (mPending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        })
    }

    @MainThread
    override fun setValue(t: T?) {
        // The flag is raised before super.setValue, so the wrapper's compareAndSet finds it true
        // during the dispatch that follows.
        mPending.set(true)
        super.setValue(t)
    }
}
