// Stand-in for the slide show's native animation engine (its Java side and its native library are
// absent): the engine's three parts. Nothing makes an engine (SlideRenderer.engine stays null), so
// slides show without their animations.
package com.lordedor.animation;

public class AnimationEngine {
    public AnimationDescription description;
    public AnimationScene scene;
    public ActorFactory factory;
}
