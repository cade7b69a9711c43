// Stand-in for the native animation library's calls (absent): the calls that the slide show view
// makes on a scene and a description, by handle. With no library there is no handle to act on, so
// each call leaves everything as it is.
package com.lordedor.animation;

public class AnimationNativeApi {
    public void StartVariableInput(long scene, long shapeId) {
    }

    public void FinishVariableInput(long scene) {
    }

    public void SetVisible(long scene, boolean visible) {
    }

    public void SetX(long scene, double x) {
    }

    public void SetY(long scene, double y) {
    }

    public void SetW(long scene, double width) {
    }

    public void SetH(long scene, double height) {
    }

    public void SetRotate(long scene, double angle) {
    }

    public void SetFillOn(long scene, boolean on) {
    }

    public void SetFillColor(long scene, long argb) {
    }

    public void SetStyleOpacity(long scene, double opacity) {
    }

    public void SetStrokeOn(long scene, boolean on) {
    }

    public void SetScaleX(long scene, double scale) {
    }

    public void SetScaleY(long scene, double scale) {
    }

    public void SetFlipH(long scene, boolean flip) {
    }

    public void SetFlipV(long scene, boolean flip) {
    }

    public void SetVariableExternFactory(long description, long scene, int slideId) {
    }

    public void MakeActors(long description, long factory, int slideId) {
    }

    public void Attach(long description, long scene, int slideId) {
    }

    public void OnClick(long description, int button) {
    }
}
