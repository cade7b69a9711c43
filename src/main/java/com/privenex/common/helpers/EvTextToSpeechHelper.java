/*
 * Reads a document aloud one sentence at a time. initialize creates the engine and asks the
 * document core for text, which comes back through speechString, is split into sentences and is
 * played from the first. Each finished sentence starts the next one on the UI thread until the
 * last. The play and stop button states go out as unit commands to the command listener.
 * mSentences and mCurrent are shared by the button methods and the engine's callback.
 */
package com.privenex.common.helpers;

import android.app.Activity;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.sysafen.officemanager.actioncontrol.uiunit.UiEnum;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnitView;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads text aloud through the platform's TextToSpeech, a sentence at a time: play, stop, the
 * sentence before or after. The listener hears when the stop or play button is to show and when
 * the text is done.
 */
public class EvTextToSpeechHelper extends UiUnitView {

    private final Activity mActivity;
    private TextToSpeech mTts;
    private final List<String> mSentences = new ArrayList<>();
    /**
     * Index into mSentences of the sentence being spoken, or the one to be spoken next.
     */
    private int mCurrent;

    public EvTextToSpeechHelper(Activity activity) {
        mActivity = activity;
    }

    /** Asks the engine for the open document's text, from the cursor or from the start: the text handed in next is read from its first sentence. */
    public void initialize(boolean fromCursor) {
        if (mTts == null) {
            // The engine is created once and reused by later initialize calls; the empty init
            // callback ignores the status.
            mTts = new TextToSpeech(mActivity, status -> {
            });
            mTts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                @Override
                public void onStart(String utteranceId) {
                }

                @Override
                public void onDone(String utteranceId) {
                    // The engine calls back on its own thread, and this moves the step onto the UI
                    // thread, where speakCurrent and the commands run.
                    mActivity.runOnUiThread(() -> {
                        // With three sentences, finishing index 1 speaks index 2, while finishing
                        // index 2 sends play-complete instead.
                        if (mCurrent + 1 < mSentences.size()) {
                            mCurrent++;
                            speakCurrent();
                        } else {
                            command(UiEnum.EUnitCommand.eUC_TTS_Select_Play_Complete);
                        }
                    });
                }

                @Override
                public void onError(String utteranceId) {
                    mActivity.runOnUiThread(() -> command(UiEnum.EUnitCommand.eUC_TTS_Show_Play_Button));
                }
            });
        }
        // Only the index is reset here; the list is replaced when the core's text arrives in
        // speechString.
        mCurrent = 0;
        CoCoreFunctionInterface.getInstance().startTextToSpeech(fromCursor);
    }

    @Override
    public void finalize() {
        if (mTts != null) {
            mTts.shutdown();
            mTts = null;
        }
    }

    public void speechString(String text) {
        mSentences.clear();
        // Splits after ., !, ? or a newline that is followed by whitespace, and drops blank parts,
        // so "Hi. Bye!" gives "Hi." and "Bye!".
        if (text != null)
            for (String s : text.split("(?<=[.!?\\n])\\s+"))
                if (!s.trim().isEmpty())
                    mSentences.add(s.trim());
        mCurrent = 0;
        DoTTSPlay();
    }

    public void DoTTSPlay() {
        // Without an engine or text, nothing is spoken and the button state is left unchanged.
        if (mTts == null || mSentences.isEmpty())
            return;
        command(UiEnum.EUnitCommand.eUC_TTS_Show_Stop_Button);
        speakCurrent();
    }

    public void DoTTSStop() {
        if (mTts != null)
            mTts.stop();
        command(UiEnum.EUnitCommand.eUC_TTS_Show_Play_Button);
    }

    public void DoTTSPrev() {
        // Clamped at the first sentence, so prev at index 0 replays it.
        mCurrent = Math.max(0, mCurrent - 1);
        DoTTSPlay();
    }

    public void DoTTSNext() {
        // Clamped at the last sentence, so next on the last one replays it.
        mCurrent = Math.min(mSentences.size() - 1, mCurrent + 1);
        DoTTSPlay();
    }

    private void speakCurrent() {
        // QUEUE_FLUSH drops whatever the engine still has queued, so prev or next cuts off the
        // current sentence.
        mTts.speak(mSentences.get(mCurrent), TextToSpeech.QUEUE_FLUSH, null, "sentence" + mCurrent);
    }

    private void command(UiEnum.EUnitCommand command) {
        if (m_oCommandListener != null)
            m_oCommandListener.onCommand(this, command);
    }
}
