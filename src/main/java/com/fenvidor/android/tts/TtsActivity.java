/*
 * Speaks text handed in by the launching intent through the platform TextToSpeech engine, with
 * play and stop buttons. The engine is made lazily: a play press with no engine starts the
 * engine's data check under request code 0, and onActivityResult builds the engine only if the
 * check passes, otherwise showing dialog 0, which offers to install voice data. Once an engine
 * exists, play runs speak, which picks a locale from the extras, dims the controls and sets
 * isSpeaking. Stop either halts speech or, when nothing is speaking, closes the activity;
 * onDestroy and the back key stop and shut the engine down.
 */
package com.fenvidor.android.tts;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.fenvidor.android.common.R;
import com.fenvidor.android.common.app.LordedorActivity;
import com.fenvidor.android.common.util.IntentPathUtil;

import java.util.HashMap;
import java.util.Locale;

public class TtsActivity extends LordedorActivity {
    /**
     * Dims the play button while it is disabled; MULTIPLY blends this fixed color into the icon's
     * own colors instead of replacing them.
     */
    private static final PorterDuffColorFilter disabledColorFilter = new PorterDuffColorFilter(-7829368, PorterDuff.Mode.MULTIPLY);
    /**
     * Tints the progress image while speech is running, and is cleared again when the controls are
     * re-enabled.
     */
    private static final PorterDuffColorFilter activeColorFilter = new PorterDuffColorFilter(-16711681, PorterDuff.Mode.MULTIPLY);
    private TextToSpeech tts;
    /**
     * Set true just before speech is queued and cleared by the stop button; it decides whether
     * stop halts speech or finishes the activity.
     */
    public boolean isSpeaking = false;

    /**
     * Returns null until onActivityResult has created the engine, and both click handlers treat
     * null as "no engine yet".
     */
    public static TextToSpeech getTts(TtsActivity ttsActivity) {
        return ttsActivity.tts;
    }

    /**
     * Request code 0 must match the check in onActivityResult, or the result would be ignored and
     * no engine would ever be built.
     */
    public static void checkTtsData(TtsActivity ttsActivity) {
        Intent intent = new Intent();
        intent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
        IntentPathUtil.startActivityForResult(ttsActivity, intent, 0);
    }

    /**
     * Needs a non-null engine, which the play handler checks before calling it; controls are
     * dimmed first so play cannot be pressed again mid-speech.
     */
    public final void speak() {
        setControlsEnabled(false);
        Intent intent = getIntent();
        String language = intent.getStringExtra("language");
        String country = intent.getStringExtra("country");
        String text = intent.getStringExtra("text");
        // Missing extras become empty strings so the Locale constructor never gets null; for
        // example, language "fr" with no country gives a language-only French locale.
        if (language == null) {
            language = "";
        }
        if (country == null) {
            country = "";
        }
        Locale locale = new Locale(language, country);
        int availability = this.tts.isLanguageAvailable(locale);
        // With missing data or an unsupported language, speech falls back to US English.
        if (availability == TextToSpeech.LANG_MISSING_DATA || availability == TextToSpeech.LANG_NOT_SUPPORTED) {
            this.tts.setLanguage(Locale.US);
        } else {
            this.tts.setLanguage(locale);
        }
        // The utterance id is what lets the engine report completion to an utterance listener; the
        // same fixed id is used for every call.
        HashMap<String, String> params = new HashMap<>(1);
        params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "myID");
        // The flag is raised before speak is called, so stop sees speech as running even while the
        // engine is still starting the utterance.
        this.isSpeaking = true;
        // QUEUE_FLUSH drops anything still queued before speaking this text.
        this.tts.speak(text, TextToSpeech.QUEUE_FLUSH, params);
        // The listener gets this activity and is set again on every speak call.
        this.tts.setOnUtteranceCompletedListener(new TtsUtteranceListener(this));
    }

    /**
     * With false, the play button stops taking clicks and is dimmed, and the progress image is
     * tinted; with true, both filters are cleared and play works again.
     */
    public final void setControlsEnabled(boolean enabled) {
        ImageButton imageButton = (ImageButton) findViewById(R.id.tts_play);
        imageButton.setEnabled(enabled);
        if (enabled) {
            imageButton.clearColorFilter();
        } else {
            imageButton.setColorFilter(disabledColorFilter);
        }
        ImageView imageView = (ImageView) findViewById(R.id.tts_progress);
        if (enabled) {
            imageView.clearColorFilter();
        } else {
            imageView.setColorFilter(activeColorFilter);
        }
    }

    @Override // android.app.Activity
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the data check started by checkTtsData uses request code 0; any other result is
        // ignored.
        if (requestCode == 0) {
            if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
                // Building the engine starts its asynchronous initialisation, which reports to
                // TtsInitListener; until then tts is non-null but may not be ready.
                this.tts = new TextToSpeech(this, new TtsInitListener(this));
            } else {
                showDialog(0);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tts);
        ((ImageButton) findViewById(R.id.tts_play)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                // With no engine yet, this press only starts the data check; the engine is built
                // from its result.
                if (TtsActivity.this.getTts(TtsActivity.this) == null) {
                    TtsActivity.this.checkTtsData(TtsActivity.this);
                } else {
                    TtsActivity.this.speak();
                }
            }
        });
        ((ImageButton) findViewById(R.id.tts_stop)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                // If no engine exists or nothing is speaking, stop closes the activity; otherwise
                // it halts speech, clears the flag and re-enables play, keeping the activity open.
                if (TtsActivity.this.getTts(TtsActivity.this) == null || !TtsActivity.this.isSpeaking) {
                    TtsActivity.this.finish();
                    return;
                }
                TtsActivity.this.getTts(TtsActivity.this).stop();
                TtsActivity.this.isSpeaking = false;
                TtsActivity.this.setControlsEnabled(true);
            }
        });
    }

    @Override // android.app.Activity
    public Dialog onCreateDialog(int id) {
        // Dialog id 0 is the only one this activity builds; any other id gets null.
        if (id != 0) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.tts_install_title);
        builder.setMessage(R.string.tts_install_message);
        builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override // android.content.DialogInterface.OnClickListener
            public final void onClick(DialogInterface dialog, int which) {
                // Yes opens the engine's voice-data installer; the data check is not run again
                // here, so a later play press repeats it.
                Intent intent = new Intent(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                IntentPathUtil.startActivity(TtsActivity.this, intent);
            }
        });
        builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            @Override // android.content.DialogInterface.OnClickListener
            public final void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        return builder.create();
    }

    @Override
    public void onDestroy() {
        // tts stays null when the data check never passed, so there may be nothing to release.
        if (this.tts != null) {
            this.tts.stop();
            this.tts.shutdown();
        }
        super.onDestroy();
    }

    @Override // android.view.KeyEvent.Callback
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On the back key the engine is stopped and shut down before the default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && this.tts != null) {
            this.tts.stop();
            this.tts.shutdown();
        }
        return super.onKeyDown(keyCode, event);
    }
}
