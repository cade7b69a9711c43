/*
 * An alert dialog whose buttons can keep it open. setButton stores each button's text and listener
 * in two SparseArrays keyed by the button constant, and registers the button with the parent with
 * a null listener so that the button exists. When the dialog shows, invalidate copies the stored
 * texts onto the real buttons. It also installs click handlers that dismiss only when the listener
 * is absent or returns false. The Builder collects a title, a message, a cancelable flag and up to
 * three buttons, and create applies them to a new dialog.
 */
package com.com.infraware.office.link.appcompat;

import android.content.Context;
import android.util.SparseArray;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

/**
 * An alert dialog whose buttons close it only when their listener lets them (see
 * AppCompatDialogInterface); a button set to no text and no listener is hidden.
 */
public class AppCompatAlertDialog extends AlertDialog implements AppCompatDialogInterface {

    /**
     * Keyed by BUTTON_POSITIVE, BUTTON_NEGATIVE or BUTTON_NEUTRAL. A null value means a click
     * always closes the dialog.
     */
    private final SparseArray<AppCompatOnClickListener> mListeners = new SparseArray<>();
    /**
     * Its keys drive invalidate, so a button is handled only if setButton was called for it.
     */
    private final SparseArray<CharSequence> mTexts = new SparseArray<>();

    protected AppCompatAlertDialog(Context context) {
        super(context);
        // The buttons exist only once the dialog is shown, so texts and handlers are applied from
        // the show listener. A later setOnShowListener call would replace this one.
        setOnShowListener(d -> invalidate());
    }

    public void setButton(int whichButton, CharSequence text, AppCompatOnClickListener listener) {
        mTexts.put(whichButton, text);
        mListeners.put(whichButton, listener);
        // The null listener still makes the parent create the button. invalidate later replaces
        // the button's click handling with the dismiss-or-stay logic.
        super.setButton(whichButton, text, (OnClickListener) null);
    }

    /** Applies the buttons' texts and listeners to the dialog that shows. */
    public void invalidate() {
        for (int i = 0; i < mTexts.size(); i++) {
            int which = mTexts.keyAt(i);
            // getButton gives null for a button the dialog did not create, so that entry is
            // skipped.
            Button button = getButton(which);
            if (button == null)
                continue;
            AppCompatOnClickListener listener = mListeners.get(which);
            // The button is hidden only when both text and listener are null. A null text with a
            // listener leaves a visible, unlabeled button.
            button.setVisibility(mTexts.get(which) == null && listener == null ? Button.GONE : Button.VISIBLE);
            button.setText(mTexts.get(which));
            button.setOnClickListener(v -> {
                // A listener that returns true, for example on failed input validation, keeps the
                // dialog open. Returning false, or having no listener, dismisses it.
                if (listener == null || !listener.onClick(this, which))
                    dismiss();
            });
        }
    }

    public static class Builder {
        private final Context mContext;
        private CharSequence mTitle;
        private CharSequence mMessage;
        private boolean mCancelable = true;
        /**
         * Each entry is {text, listener} for one button constant. Setting the same button twice
         * keeps the last.
         */
        private final SparseArray<Object[]> mButtons = new SparseArray<>();

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setTitle(int titleId) {
            // The text is resolved from the builder's context at call time.
            mTitle = mContext.getText(titleId);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            mMessage = message;
            return this;
        }

        public Builder setPositiveButton(int textId, AppCompatOnClickListener listener) {
            mButtons.put(BUTTON_POSITIVE, new Object[] { mContext.getText(textId), listener });
            return this;
        }

        public Builder setNegativeButton(int textId, AppCompatOnClickListener listener) {
            mButtons.put(BUTTON_NEGATIVE, new Object[] { mContext.getText(textId), listener });
            return this;
        }

        public Builder setNeutralButton(int textId, AppCompatOnClickListener listener) {
            mButtons.put(BUTTON_NEUTRAL, new Object[] { mContext.getText(textId), listener });
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        public AppCompatAlertDialog create() {
            AppCompatAlertDialog dialog = new AppCompatAlertDialog(mContext);
            dialog.setTitle(mTitle);
            dialog.setMessage(mMessage);
            dialog.setCancelable(mCancelable);
            // Buttons are applied in SparseArray key order, not in the order the setters were
            // called.
            for (int i = 0; i < mButtons.size(); i++)
                dialog.setButton(mButtons.keyAt(i), (CharSequence) mButtons.valueAt(i)[0], (AppCompatOnClickListener) mButtons.valueAt(i)[1]);
            return dialog;
        }
    }
}
