/*
 * Turns a keyframe and a progress fraction into an animated value, with classId choosing the kind.
 * Id 0 returns a DocumentData that holds the start value until progress is exactly 1, and any
 * other id yields an Integer from getIntValue. In the int paths a registered valueCallback is
 * asked first and a non-null result wins. Otherwise id 1 hands clamped progress to
 * HexFormatKt.evaluate, while the default path interpolates linearly using int copies cached on
 * the keyframe.
 */
package com.airbnb.lottie.animation.keyframe;

import android.graphics.PointF;

import coil.request.RequestService;

import com.airbnb.lottie.model.DocumentData;
import com.airbnb.lottie.utils.MiscUtils;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

import kotlin.text.HexFormatKt;

public final class TextKeyframeAnimation extends KeyframeAnimation {
    /**
     * Set at construction; it selects the branch in both getValue and getIntValue, and every id
     * other than 0 and 1 shares the default int path.
     */
    public final int classId;

    public TextKeyframeAnimation(List list, int classId) {
        super(list);
        this.classId = classId;
    }

    public int getIntValue(Keyframe keyframe, float progress) {
        switch (this.classId) {
            case 1:
                Integer startValue = (Integer) keyframe.startValue;
                // Both ends must be present; a keyframe missing either one falls through to the
                // IllegalStateException below.
                if (startValue != null && keyframe.endValue != null) {
                    RequestService callback = this.valueCallback;
                    if (callback != null) {
                        keyframe.endFrame.getClass();
                        Integer endValue = (Integer) keyframe.endValue;
                        getLinearCurrentKeyframeProgress();
                        Integer callbackValue = (Integer) callback.getValueInternal(startValue, endValue);
                        // A null from the callback does not count as an override, so control falls
                        // through to the normal computation.
                        if (callbackValue != null) {
                            return callbackValue.intValue();
                        }
                    }
                    // Unlike the default path, progress is clamped to 0..1 here before it is
                    // passed to HexFormatKt.evaluate with both end values.
                    return HexFormatKt.evaluate(MiscUtils.clamp(progress, 0.0f, 1.0f), (Integer) keyframe.startValue, (Integer) keyframe.endValue);
                }
                throw new IllegalStateException("Missing values for keyframe.");
            default:
                Integer start = (Integer) keyframe.startValue;
                if (start != null && keyframe.endValue != null) {
                    RequestService valueCallback = this.valueCallback;
                    if (valueCallback != null) {
                        keyframe.endFrame.getClass();
                        Integer end = (Integer) keyframe.endValue;
                        getLinearCurrentKeyframeProgress();
                        Integer overrideValue = (Integer) valueCallback.getValueInternal(start, end);
                        if (overrideValue != null) {
                            return overrideValue.intValue();
                        }
                    }
                    // 784923401 marks a cached int value that has not been filled in yet
                    if (keyframe.startValueInt == 784923401) {
                        keyframe.startValueInt = ((Integer) keyframe.startValue).intValue();
                    }
                    int startValueInt = keyframe.startValueInt;
                    if (keyframe.endValueInt == 784923401) {
                        keyframe.endValueInt = ((Integer) keyframe.endValue).intValue();
                    }
                    int endValueInt = keyframe.endValueInt;
                    PointF pathFromDataCurrentPoint = MiscUtils.pathFromDataCurrentPoint;
                    // Progress is not clamped here. With start 10, end 30 and progress 0.25 the
                    // result is 10 + 0.25 * 20 = 15. The int cast truncates, so progress 0.33
                    // gives 16.6 and returns 16.
                    return (int) ((progress * (endValueInt - startValueInt)) + startValueInt);
                }
                throw new IllegalStateException("Missing values for keyframe.");
        }
    }

    @Override // com.airbnb.lottie.animation.keyframe.KeyframeAnimation
    public final Object getValue(Keyframe keyframe, float progress) {
        switch (this.classId) {
            case 0:
                // This is an exact comparison: only progress equal to 1.0 with a non-null end
                // value switches to the end document, so the text changes in one step and does not
                // blend.
                if (progress == 1.0f) {
                    Object endValue = keyframe.endValue;
                    if (endValue != null) {
                        return (DocumentData) endValue;
                    }
                }
                return (DocumentData) keyframe.startValue;
            case 1:
                return getIntValue(keyframe, progress);
            default:
                return getIntValue(keyframe, progress);
        }
    }
}
