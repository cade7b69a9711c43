/*
 * Marks speaking as finished and re-enables the activity's controls when an utterance completes.
 */
package com.fenvidor.android.tts;

import android.speech.tts.TextToSpeech;

/**
 * Enables the play button again when the text has been read.
 */
@SuppressWarnings("deprecation")
final class TtsUtteranceListener implements TextToSpeech.OnUtteranceCompletedListener {
    private final TtsActivity activity;

    TtsUtteranceListener(TtsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUtteranceCompleted(String utteranceId) {
        // The engine calls this off the UI thread, so the flag and the views are changed on the UI
        // thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.isSpeaking = false;
                activity.setControlsEnabled(true);
            }
        });
    }
}
