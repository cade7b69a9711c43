/*
 * Creates each DRM engine class by name and expects its static setup to fail. The first
 * initialisation must throw ExceptionInInitializerError whose cause is a DRMException saying the
 * library failed to load.
 */
package com.tf.common.drm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DrmEnginesTest {

    /** Without its native library an engine cannot be loaded, so nothing is decrypted. */
    private static void assertRefused(String engine) {
        try {
            // Class.forName initialises the class, so the error is thrown there; a missing class
            // or constructor ends as an AssertionError instead of passing.
            Class.forName(engine).getConstructor().newInstance();
            throw new AssertionError(engine + " loaded");
        } catch (ExceptionInInitializerError e) {
            assertEquals(DRMException.class, e.getCause().getClass());
            assertTrue(e.getCause().getMessage().contains("failed to load"));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void enginesWithoutTheirNativeLibraryRefuseToLoad() {
        assertRefused("com.tf.common.drm.fasoo.FasooDRMHandlerSpi");
        assertRefused("com.tf.common.drm.markany.MarkanyDRMHandlerSpi");
    }
}
