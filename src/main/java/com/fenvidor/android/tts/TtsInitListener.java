package com.fenvidor.android.tts;

import android.speech.tts.TextToSpeech;

/**
 * Starts reading as soon as the speech engine is ready.
 */
final class TtsInitListener implements TextToSpeech.OnInitListener {
    private final TtsActivity activity;

    TtsInitListener(TtsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            activity.speak();
        }
    }
}
