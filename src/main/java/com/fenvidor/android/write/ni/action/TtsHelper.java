/*
 * Reads the open document's text aloud with the platform TextToSpeech engine and shows a stop
 * button while it speaks. speak creates the engine lazily and calls speakImpl once initialisation
 * succeeds. speakImpl takes audio focus, keeps the screen on and queues the selected or remaining
 * text in chunks. The completion callback, the stop button and the audio-focus listener all end
 * speech through the shared engine, and mCallSpeakCnt counts queued chunks so the keep-screen-on
 * flag is cleared after the last one finishes.
 */
package com.fenvidor.android.write.ni.action;

import android.content.Context;
import android.media.AudioManager;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.tf.ni.Range;
import com.fenvidor.android.common.util.DisplayUtil;
import com.fenvidor.android.write.ni.R;
import com.fenvidor.android.write.ni.WriteInterface;
import com.fenvidor.android.write.ni.viewer.AbstractWriteActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class TtsHelper
{
    /**
     * Speak parameters shared by every chunk. The utterance id is set because the deprecated
     * completion callback fires only for utterances that carry one, so all chunks report under one
     * id.
     */
    private static final HashMap<String, String> PARAMS;
    static
    {
        PARAMS = new HashMap<String, String>(1);
        PARAMS.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "tfo.write.tts.id");
    }

    /**
     * Maximum number of characters passed to a single speak call.
     */
    private static final int BUF_SIZE   = 3999;

    /**
     * Set only by a successful onInit and cleared by destroy. While it is false, isSpeaking
     * returns false and speak does nothing for an existing engine.
     */
    private boolean          mIsTtsAvailable  = false;
    private TextToSpeech     mTts;

    private WriteInterface   mNi;

    private AbstractWriteActivity    mActivity;

    private AudioManager     mAudioManager;

    private AudioManager.OnAudioFocusChangeListener   mAudioFocusChangeListener;

    /**
     * Number of chunks queued by the current speakImpl. Each completion callback decrements it,
     * and stop or focus loss resets it to 0, so it can drop below zero; any value at or below zero
     * counts as finished.
     */
    private int              mCallSpeakCnt;

    /**
     * Stop button, looked up on first use and then cached.
     */
    private View             mTtsButton;

    /**
     * Selection range reused across speakImpl calls and filled by getRange.
     */
    private Range            mRange;

    public TtsHelper(AbstractWriteActivity activity, WriteInterface ni)
    {
        mActivity = activity;
        mNi = ni;

        mAudioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        TtsHelper ttsHelper = this;
        mAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange)
            {
                // Any kind of focus loss, including one that would allow ducking, stops speech at
                // once. Regaining focus does not restart it.
                switch (focusChange)
                {
                    case AudioManager.AUDIOFOCUS_GAIN:
                        break;

                    case AudioManager.AUDIOFOCUS_LOSS:
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                        if (ttsHelper.isSpeaking())
                        {
                            ttsHelper.mCallSpeakCnt = 0;
                            mTts.stop();
                            Log.d("TtsHelper","TtsHelper.onAudioFocusChange() Audiofocus Loss. tts Stop."); 
                        }
                        break;
                }
            }
        };
    }

    /**
     * Does nothing when the layout has no stop button. The hover state is cleared on the calling
     * thread, while the visibility change goes through runOnUiThread, which runs at once on the UI
     * thread and is queued otherwise.
     */
    private void setStopButtonVisible(final boolean visible)
    {
        if (mTtsButton == null)
        {
            mTtsButton = mActivity.findViewById(R.id.write_text_to_speech_stop_button);
        }
        if (mTtsButton == null)
        {
            return;
        }

        if (mTtsButton.isHovered())
        {
            mTtsButton.setHovered(false);
        }

        TtsHelper ttsHelper = this;
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run()
            {
                ttsHelper.mTtsButton.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        });
    }

    @SuppressWarnings("deprecation")
    private void speakImpl()
    {
        // Stopping first flushes any earlier speech and hides the button, and the counter restarts
        // at 0 for the new run.
        stop();
        mCallSpeakCnt = 0;

        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Exclusive transient focus asks other audio to stay silent while speaking. Focus is
        // abandoned by stop and by the completion callback once speech ends.
        mAudioManager.requestAudioFocus(mAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE);

        WriteInterface ni = mNi;
        int docId = mActivity.getDocId();
        int start, end;

        if (mRange == null)
        {
            mRange = new Range();
        }

        mNi.getRange(mActivity.getDocId(), mRange);

        setStopButtonVisible(true);

        // The default locale is used when the engine supports it. Missing voice data, or no
        // support at all, falls back to Locale.US.
        Locale locale = Locale.getDefault();
        int res = mTts.isLanguageAvailable(locale);
        if (res == android.speech.tts.TextToSpeech.LANG_MISSING_DATA || res == android.speech.tts.TextToSpeech.LANG_NOT_SUPPORTED)
        {
            // Fall back to US English when the default locale is not supported
            locale = Locale.US;
            mTts.setLanguage(locale);
        }
        else
        {
            mTts.setLanguage(locale);
        }

        // Speak from the selection start; a non-empty selection also limits the end
        end = ni.getStoryLength(docId);
        // For a story of length 500: a caret at 100 speaks 100 to 500, a selection from 100 to 250
        // speaks only that part, and an invalid range speaks 0 to 500.
        if (mRange.mValid)
        {
            start = mRange.mStart;
            if (mRange.mStart != mRange.mEnd)
            {
                end = mRange.mEnd;
            }
        }
        else
        {
            start = 0;
        }

        // Queue the text in chunks of at most BUF_SIZE characters
        for (int loc = start; loc < end;)
        {
            // For example, 10000 characters from 0 give chunks of 3999, 3999 and 2002. The first
            // chunk flushes the engine queue, and the rest are added behind it.
            int cnt = Math.min(BUF_SIZE, end - loc);
            String text = ni.getText(docId, loc, cnt);

            // Empty chunks are neither spoken nor counted, which keeps mCallSpeakCnt equal to the
            // number of completions to expect.
            if (text.length() > 0)
            {
                ++mCallSpeakCnt;
                mTts.speak(text, (loc == start) ? TextToSpeech.QUEUE_FLUSH : TextToSpeech.QUEUE_ADD, PARAMS);
            }
            loc += cnt;
        }
    }

    /**
     * Shuts down the engine whether or not its initialisation succeeded.
     */
    public void destroy()
    {
        if (mTts != null)
        {
            mTts.shutdown();
            // Clearing the flag and the reference lets the next speak or getEngines build a new
            // engine.
            mIsTtsAvailable = false;
            mTts = null;
        }
    }

    /**
     * Lists installed engines, creating the engine first if needed. This path only marks the
     * engine available on success and speaks nothing, so a later speak goes straight to speakImpl.
     */
    @SuppressWarnings("deprecation")
    public List<TextToSpeech.EngineInfo> getEngines()
    {
        if (mTts == null)
        {
            TtsHelper ttsHelper = this;
            mTts = new TextToSpeech(mActivity, new TextToSpeech.OnInitListener() {

                @Override
                public void onInit(final int status)
                {
                    if (status == TextToSpeech.SUCCESS)
                    {
                        ttsHelper.mIsTtsAvailable = true;
                    }
                }
            });
            mTts.setOnUtteranceCompletedListener(new TextToSpeech.OnUtteranceCompletedListener() {
                @Override
                public void onUtteranceCompleted(String utteranceId)
                {
                    // After 100 ms on the activity's handler, the button is hidden and focus
                    // abandoned only if nothing is still speaking. A chunk still in the queue
                    // keeps both.
                    mActivity.getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run()
                        {
                            if (!isSpeaking())
                            {
                                mAudioManager.abandonAudioFocus(mAudioFocusChangeListener);
                                setStopButtonVisible(false);
                            }
                            // Each completion counts down one chunk. At 0 or below, the
                            // keep-screen-on flag set by speakImpl is cleared; with three chunks,
                            // that happens on the third completion.
                            --mCallSpeakCnt;
                            if (mCallSpeakCnt <= 0)
                            {
                                mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                            }
                        }
                    }, 100);
                }
            });
        }

        return mTts.getEngines();
    }

    /**
     * Labels the stop button for accessibility and makes a click stop speech. On large screens it
     * also gives the button a fixed 38 by 38 dp size at the bottom right with 20 dp margins.
     * Without the button in the layout, nothing happens.
     */
    public void initUI()
    {
        View view = mActivity.findViewById(R.id.write_text_to_speech_stop_button);
        if (view == null)
        {
            return;
        }

        ImageButton stopButton = (ImageButton) view;
        stopButton.setContentDescription(mActivity.getResources().getString(R.string.texttospeech_stop));

        if (DisplayUtil.isLargeScreen(this.mActivity))
        {
            int w = DisplayUtil.dipToPixel(this.mActivity, 38);
            int h = DisplayUtil.dipToPixel(this.mActivity, 38);
            int size = DisplayUtil.dipToPixel(this.mActivity, 20);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(w, h);
            params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            params.rightMargin = size;
            params.bottomMargin = size;

            view.setLayoutParams(params);
        }

        TtsHelper ttsHelper = this;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                ttsHelper.stop();
            }
        });
    }

    public boolean isSpeaking()
    {
        // False until initialisation has succeeded and after destroy, even if an engine object
        // exists.
        return mIsTtsAvailable && this.mTts != null && mTts.isSpeaking();
    }

    @SuppressWarnings("deprecation")
    public void speak()
    {
        // The first call only creates the engine, and speech starts from onInit when
        // initialisation succeeds. If initialisation fails, mTts stays non-null while
        // mIsTtsAvailable stays false, so later calls do nothing until destroy.
        if (mTts == null)
        {
            TtsHelper ttsHelper = this;
            mTts = new TextToSpeech(mActivity, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(final int status)
                {
                    if (status == TextToSpeech.SUCCESS)
                    {
                        ttsHelper.mIsTtsAvailable = true;
                        speakImpl();
                    }
                }
            });

            mTts.setOnUtteranceCompletedListener(new TextToSpeech.OnUtteranceCompletedListener() {
                @Override
                public void onUtteranceCompleted(String utteranceId)
                {
                    mActivity.getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run()
                        {
                            if (!isSpeaking())
                            {
                                mAudioManager.abandonAudioFocus(mAudioFocusChangeListener);
                                setStopButtonVisible(false);
                            }
                            --mCallSpeakCnt;
                            if (mCallSpeakCnt <= 0)
                            {
                                mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                            }
                        }
                    }, 100);
                }
            });
        }
        else if (mIsTtsAvailable)
        {
            speakImpl();
        }
    }

    /**
     * Always abandons audio focus. It returns true, and hides the button, only if speech was
     * actually running.
     */
    public boolean stop()
    {
        mAudioManager.abandonAudioFocus(mAudioFocusChangeListener);
        if (this.isSpeaking())
        {
            mCallSpeakCnt = 0;
            mTts.stop();
            setStopButtonVisible(false);
            return true;
        }
        else
        {
            return false;
        }
    }
}
