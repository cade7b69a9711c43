package com.tf.base;

/**
 * The device add-ons that this build carries, by class name: a motion provider, an Android Beam
 * callback and sensor service handlers. This build carries the Beam callback of the viewers; no
 * motion provider or sensor handler (they were device makers' features).
 */
public final class BuildConst {
    public static final String MOTION_PROVIDER_CLASS = null;
    public static final String ANDROID_BEAM_CALLBACK_CLASS = "com.fenvidor.android.common.nfc.AndroidBeamLibActivity";
    public static final String[] SERVICE_HANDLER_CLAZZ = null;

    private BuildConst() {
    }
}
