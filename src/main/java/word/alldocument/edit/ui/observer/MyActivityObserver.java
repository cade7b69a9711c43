package word.alldocument.edit.ui.observer;

import androidx.lifecycle.LifecycleOwner;

import ax.bx.cx.Function0;
import ax.bx.cx.Intrinsics;
import ax.bx.cx.LifecycleDefaults;
import ax.bx.cx.Unit;

/**
 * Calls the given callback whenever the observed owner starts; every other lifecycle event is only
 * passed on to LifecycleDefaults.
 */
public final class MyActivityObserver implements androidx.lifecycle.DefaultLifecycleObserver {
    public final Function0<Unit> startCallback;

    public MyActivityObserver(Function0<Unit> onStart) {
        // A null callback fails here rather than at the first start.
        Intrinsics.checkNotNullParameter(onStart, "onStart");
        this.startCallback = onStart;
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public void onStart(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        LifecycleDefaults.onStart(this, owner);
        // Runs on every start, including each return from the background, not only the first; the
        // default handling above always runs before it.
        startCallback.invoke();
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public void onCreate(LifecycleOwner owner) {
        LifecycleDefaults.onCreate(this, owner);
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public void onDestroy(LifecycleOwner owner) {
        LifecycleDefaults.onDestroy(this, owner);
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public void onPause(LifecycleOwner owner) {
        LifecycleDefaults.onPause(this, owner);
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public void onResume(LifecycleOwner owner) {
        LifecycleDefaults.onResume(this, owner);
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public void onStop(LifecycleOwner owner) {
        LifecycleDefaults.onStop(this, owner);
    }
}
