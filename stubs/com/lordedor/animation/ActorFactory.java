// Stand-in for the native animation engine's actor factory; see AnimationEngine. Without the native
// library its handle stays 0.
package com.lordedor.animation;

public class ActorFactory {
    public long handle;

    public void release() {
        this.handle = 0L;
    }
}
