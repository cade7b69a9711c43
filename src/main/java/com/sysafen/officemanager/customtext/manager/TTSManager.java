/*
 * Reads the editor's text aloud one sentence at a time through the platform TextToSpeech engine,
 * and marks each sentence in the editor as it is read. onTTS takes a snapshot of the text, splits
 * it into absolute sentence ranges, and creates the engine once. After that, onInit and the
 * utterance listener drive speakCurrent, which selects the range and speaks it with the sentence
 * index as its utterance id. mPending keeps a request made before the engine is ready, so onInit
 * can start it. Completion and errors reach the registered listener as unit commands.
 */
package com.sysafen.officemanager.customtext.manager;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import com.sysafen.officemanager.actioncontrol.uiunit.UiEnum;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnitView;
import com.sysafen.officemanager.customtext.UxTextEditorActivity;

import java.util.ArrayList;

/**
 * Reads the text editor's text aloud through the platform's TextToSpeech, one sentence at a time,
 * marking the sentence being read. Mode 1 reads from the caret, mode 0 the whole text.
 */
public class TTSManager implements TextToSpeech.OnInitListener {

    private final UxTextEditorActivity mEditor;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private TextToSpeech mTts;
    private boolean mReady;
    private boolean mPending;
    private UiUnitView.OnCommandListener mCommandListener;
    private int mMode = 1;
    private String mText = "";
    private final ArrayList<int[]> mSentences = new ArrayList<>();
    private int mCurrent;
    private int mStartingPosition;

    public TTSManager(Context context) {
        // The context must be a UxTextEditorActivity, or this cast throws ClassCastException.
        mEditor = (UxTextEditorActivity) context;
    }

    public void registerCommandListener(UiUnitView.OnCommandListener listener) {
        mCommandListener = listener;
    }

    public void setTTSMode(int mode) {
        mMode = mode;
    }

    public int getTTSMode() {
        return mMode;
    }

    public int getTTSStartingPosition() {
        return mStartingPosition;
    }

    @Override
    public void onInit(int status) {
        // The engine can finish starting after onTTS has run, so a request held in mPending starts
        // here. If initialisation fails, mReady stays false and nothing is spoken.
        mReady = status == TextToSpeech.SUCCESS;
        if (mReady && mPending)
            speakCurrent();
    }

    /** Splits the text into sentences and starts reading. */
    public void onTTS() {
        mText = mEditor.getEditCtrl().getText().toString();
        mStartingPosition = mMode == 1 ? mEditor.getEditCtrl().getSelectBegin() : 0;
        mSentences.clear();
        int start = mStartingPosition;
        // Ranges end after each '.', '!', '?', newline or the last character. For example, "Hi.
        // Yo" from 0 gives [0,3] and [3,6]. A whitespace-only piece is skipped, but start still
        // moves past it.
        for (int i = start; i < mText.length(); i++) {
            char c = mText.charAt(i);
            if (c == '.' || c == '!' || c == '?' || c == '\n' || i == mText.length() - 1) {
                if (mText.substring(start, i + 1).trim().length() > 0)
                    mSentences.add(new int[] {start, i + 1});
                start = i + 1;
            }
        }
        mCurrent = 0;
        // The engine is created once and reused by later onTTS calls until doneTTS releases it.
        if (mTts == null) {
            mTts = new TextToSpeech(mEditor, this);
            mTts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                @Override
                public void onStart(String utteranceId) {
                }

                @Override
                public void onDone(String utteranceId) {
                    // Runs on the main thread. Only the end of the utterance whose id equals the
                    // current index moves to the next sentence, so the end of any other utterance
                    // does not advance it.
                    mHandler.post(() -> {
                        if (String.valueOf(mCurrent).equals(utteranceId)) {
                            mCurrent++;
                            speakCurrent();
                        }
                    });
                }

                @Override
                public void onError(String utteranceId) {
                    // A synthesis error is reported to the listener as an audio-focus-loss
                    // command.
                    mHandler.post(() -> sendCommand(UiEnum.EUnitCommand.eUC_TTS_Audis_Focus_Loss));
                }
            });
        }
        mPending = true;
        if (mReady)
            speakCurrent();
    }

    private void speakCurrent() {
        mPending = false;
        // Past the last sentence, and also when the text gave no sentences, completion is reported
        // instead of speaking.
        if (mCurrent >= mSentences.size()) {
            sendCommand(UiEnum.EUnitCommand.eUC_TTS_Select_Play_Complete);
            return;
        }
        int[] sentence = mSentences.get(mCurrent);
        mEditor.setTTSSelection(sentence[0], sentence[1]);
        // QUEUE_FLUSH drops anything still queued. The id is the sentence index as a string, which
        // onDone compares against.
        mTts.speak(mText.substring(sentence[0], sentence[1]), TextToSpeech.QUEUE_FLUSH, new Bundle(), String.valueOf(mCurrent));
    }

    private void sendCommand(UiEnum.EUnitCommand command) {
        if (mCommandListener != null)
            mCommandListener.onCommand(null, command);
    }

    public void stop() {
        mPending = false;
        if (mTts != null)
            mTts.stop();
    }

    public void restart() {
        mPending = true;
        if (mReady)
            speakCurrent();
    }

    public void rewind() {
        stop();
        // Rewinding from the first sentence stays on the first.
        mCurrent = Math.max(0, mCurrent - 1);
        restart();
    }

    public void forward() {
        stop();
        // The index can reach the sentence count, and then speakCurrent reports completion.
        mCurrent = Math.min(mSentences.size(), mCurrent + 1);
        restart();
    }

    public void onPause() {
        stop();
    }

    public void onResume() {
    }

    public void doneTTS() {
        stop();
        if (mTts != null)
            mTts.shutdown();
        // After shutdown, mReady is cleared so the next onTTS builds a new engine and waits for
        // its onInit.
        mTts = null;
        mReady = false;
    }
}
