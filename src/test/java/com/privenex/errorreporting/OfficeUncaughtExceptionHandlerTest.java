/*
 * Checks that the app's uncaught-exception handler passes a crash on to the handler set as its
 * default, and counts it in the crash count that ErrorReportingUtil reads.
 * SyncErrorReportingManager is initialised with the application context before the handler is
 * used.
 */
package com.privenex.errorreporting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.privenex.errorreporting.exceptionhandler.OfficeUncaughtExceptionHandler;
import com.privenex.errorreporting.utils.ErrorReportingUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OfficeUncaughtExceptionHandlerTest {
    @Test
    public void crashIsCountedAndHandedOnToThePlatformHandler() {
        Context context = RuntimeEnvironment.getApplication();
        SyncErrorReportingManager.initialize(context);
        // A one-element array lets the lambda record the throwable, because captured locals must
        // be effectively final.
        Throwable[] handedOn = new Throwable[1];
        OfficeUncaughtExceptionHandler handler = OfficeUncaughtExceptionHandler.getInstance();
        handler.setDefaultUncaughtExceptionHandler((t, e) -> handedOn[0] = e);

        RuntimeException crash = new RuntimeException("boom");
        handler.uncaughtException(Thread.currentThread(), crash);

        // assertSame requires the very same exception object to be passed on, not a wrapper.
        assertSame(crash, handedOn[0]);
        // Robolectric gives each test fresh app data, so a single crash leaves the count at
        // exactly 1.
        assertEquals(1, ErrorReportingUtil.getCrashCount(context, 1));
    }
}
