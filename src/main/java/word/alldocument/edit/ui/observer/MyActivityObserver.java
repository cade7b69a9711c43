/*
 * Adapts a Kotlin no-argument function into an AndroidX lifecycle observer, so that once it is
 * added to a lifecycle, the function runs on each start event.
 */
package word.alldocument.edit.ui.observer;

import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Calls the given callback whenever the observed owner starts; every other lifecycle event is only
 * passed on to the interface's defaults.
 */
public final class MyActivityObserver implements androidx.lifecycle.DefaultLifecycleObserver {
    /**
     * Kept public and final, so the same callback stays in place for the observer's lifetime.
     */
    public final Function0<Unit> startCallback;

    public MyActivityObserver(Function0<Unit> onStart) {
        // Rejects a null callback at construction, so a missing callback fails here rather than at
        // the first start event.
        Intrinsics.checkNotNullParameter(onStart, "onStart");
        this.startCallback = onStart;
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public void onStart(LifecycleOwner owner) {
        // Only onStart checks its owner for null; the other overrides pass it on unchecked.
        Intrinsics.checkNotNullParameter(owner, "owner");
        // The interface default runs first, then the callback.
        androidx.lifecycle.DefaultLifecycleObserver.super.onStart(owner);
        // Fires again after every stop and restart, so the callback must tolerate repeated calls.
        startCallback.invoke();
    }

    /**
     * This and the following overrides only delegate to the interface defaults and add no
     * behaviour.
     */
    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public void onCreate(LifecycleOwner owner) {
        androidx.lifecycle.DefaultLifecycleObserver.super.onCreate(owner);
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public void onDestroy(LifecycleOwner owner) {
        androidx.lifecycle.DefaultLifecycleObserver.super.onDestroy(owner);
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public void onPause(LifecycleOwner owner) {
        androidx.lifecycle.DefaultLifecycleObserver.super.onPause(owner);
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public void onResume(LifecycleOwner owner) {
        androidx.lifecycle.DefaultLifecycleObserver.super.onResume(owner);
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public void onStop(LifecycleOwner owner) {
        androidx.lifecycle.DefaultLifecycleObserver.super.onStop(owner);
    }
}
