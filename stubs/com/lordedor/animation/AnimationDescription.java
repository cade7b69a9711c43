// Stand-in for the native animation engine's description (the slide's timing as actors); see
// AnimationEngine. Without the native library its handle stays 0.
package com.lordedor.animation;

public class AnimationDescription {
    public long handle;
    public final AnimationNativeApi nativeApi = new AnimationNativeApi();

    public void release() {
        this.handle = 0L;
    }
}
