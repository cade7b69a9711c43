// Stand-in for the native animation engine's scene (the shapes that the actors move); see
// AnimationEngine. Without the native library its handle stays 0.
package com.lordedor.animation;

public class AnimationScene {
    public long handle;
    public final AnimationNativeApi nativeApi = new AnimationNativeApi();

    public void release() {
        this.handle = 0L;
    }
}
