package com.tf.base;

/**
 * The device add-ons that this build carries, by class name: a motion provider, an Android Beam
 * callback and sensor service handlers. This build carries none (they were device makers' features).
 */
public final class BuildConst {
    public static final String MOTION_PROVIDER_CLASS = null;
    public static final String ANDROID_BEAM_CALLBACK_CLASS = null;
    public static final String[] SERVICE_HANDLER_CLAZZ = null;

    private BuildConst() {
    }
}
