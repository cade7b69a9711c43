/*
 * Contract for the splash start flows. Each startFlow method is a Kotlin suspend function seen
 * from Java: it takes the caller's Continuation and returns either its result or the suspension
 * marker.
 */
package com.fendatec.wordoffice.business.splash;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface FlowSplashFromEvent {
    void openDocument(boolean value);

    Object startFlowDefault(Continuation<? super Unit> continuation);

    Object startFlowHybridWeekly(Continuation<? super Unit> continuation);

    Object startFlowNoneAdsOnboard(Continuation<? super Unit> continuation);

    Object startFlowOnboardNewAnim(Continuation<? super Unit> continuation);

    Object startFlowOnboardSetDf(Continuation<? super Unit> continuation);

    Object startFlowScreenPermission(Continuation<? super Unit> continuation);
}
