/*
 * Holds one message bar that hides either after a fixed delay or when its button is pressed, and
 * reports which of the two caused it. Each show replaces the token and hide listener and cancels
 * the earlier show's timer, so only the latest message's timer and listener are live. Timing runs
 * on a main-looper handler, so the timed hide lands on the UI thread.
 */
package com.sysafen.document.card.undo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import com.officedocument.word.docx.document.viewer.R;

/**
 * The bar that offers to undo a card's dismissal for a few seconds: its button hands the token
 * back to the undo listener; when the bar goes, its hide listener hears whether it went by undo.
 */
public class UndoBarController {

    /**
     * In milliseconds, as postDelayed takes them: 5000 ms is five seconds.
     */
    private static final long HIDE_DELAY = 5000;

    public interface UndoListener {
        void onUndo(Parcelable token);
    }

    public interface UndoBarHideListener {
        void onUndoBarHide(boolean isHideByUndo);
    }

    /** The bar's view in the screen and the message it shows. */
    public interface UndoBarUIElements {
        int getUndoBarId();
        String getMessageUndo(Context context, int[] itemIds, int[] itemPositions);
    }

    public static class DefaultUndoBarUIElements implements UndoBarUIElements {
        @Override
        public int getUndoBarId() {
            return R.id.list_card_undobar;
        }

        @Override
        public String getMessageUndo(Context context, int[] itemIds, int[] itemPositions) {
            return null;
        }
    }

    private final View mBarView;
    private final TextView mMessageView;
    private final UndoListener mUndoListener;
    private final UndoBarUIElements mUIElements;
    /**
     * Both show and hide clear every pending message on this handler, and it holds nothing else.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Null whenever the bar has been hidden; each show sets it anew.
     */
    private Parcelable mUndoToken;
    private UndoBarHideListener mHideListener;

    public UndoBarController(View undoBarView, UndoListener undoListener, UndoBarUIElements uiElements) {
        mBarView = undoBarView;
        mUndoListener = undoListener;
        mUIElements = uiElements;
        mMessageView = undoBarView.findViewById(R.id.list_card_undobar_message);
        undoBarView.findViewById(R.id.list_card_undobar_button).setOnClickListener(v -> {
            // The undo listener must get the token before hideUndoBar nulls it; swapping these two
            // calls would hand it null.
            mUndoListener.onUndo(mUndoToken);
            hideUndoBar(true);
        });
        // The bar starts hidden until showUndoBar is called.
        mBarView.setVisibility(View.GONE);
    }

    public UndoBarUIElements getUndoBarUIElements() {
        return mUIElements;
    }

    public void showUndoBar(boolean immediate, CharSequence message, Parcelable undoToken, UndoBarHideListener hideListener) {
        // Drops an earlier show's pending hide, so a second message gets its full five seconds
        // instead of vanishing when the first timer fires.
        mHandler.removeCallbacksAndMessages(null);
        mUndoToken = undoToken;
        mHideListener = hideListener;
        mMessageView.setText(message);
        mBarView.setVisibility(View.VISIBLE);
        // A timed hide reports false to the hide listener; only the button reports true.
        mHandler.postDelayed(() -> hideUndoBar(false), HIDE_DELAY);
    }

    private void hideUndoBar(boolean byUndo) {
        // Cancels the pending timeout, so a hide by button press is not followed by a second hide
        // callback with false.
        mHandler.removeCallbacksAndMessages(null);
        mBarView.setVisibility(View.GONE);
        mUndoToken = null;
        if (mHideListener != null)
            mHideListener.onUndoBarHide(byUndo);
    }
}
