/*
 * Runs on the view's UI thread after Caret.blink posts it, holding the blink phase captured at
 * post time. The owner's mUseCaretView picks whether it toggles the separate caret view or redraws
 * the caret through WriteInterface.
 */
package com.fenvidor.android.write.ni;

import android.util.Log;
import android.view.View;

class CaretBlinker implements Runnable {
    public final Caret owner;
    private boolean mBlink;

    public CaretBlinker(Caret caret, boolean blink) {
        this.owner = caret;
        this.mBlink = blink;
    }

    /**
     * The caret view is hidden whenever the document reports the caret not visible, whatever the
     * phase.
     */
    private void handleBlinker() {
        View caretView = this.owner.view.getCaretView();
        if (!this.owner.writeInterface.isCaretVisible(this.owner.document.getDocType(), this.owner.document.getDocId())) {
            caretView.setVisibility(View.INVISIBLE);
            return;
        }
        int visibility = caretView.getVisibility();
        // It is shown only when the phase is show and the view is currently invisible; in every
        // other case it is hidden, so a show phase on an already visible caret hides it.
        if (!this.mBlink || visibility != View.INVISIBLE) {
            caretView.setVisibility(View.INVISIBLE);
        } else {
            caretView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends the phase to the document, then refreshes the shared caretBounds before repainting.
     */
    private void handleOldBlinker() {
        if (this.owner.writeInterface.isCaretVisible(this.owner.document.getDocType(), this.owner.document.getDocId())) {
            this.owner.writeInterface.setCaretBlink(this.owner.document.getDocType(), this.owner.document.getDocId(), this.mBlink);
            this.owner.writeInterface.getCaretBounds(this.owner.document.getDocType(), this.owner.document.getDocId(), this.owner.caretBounds);
            if (Caret.DEBUG) {
                Log.d("Caret", "BlinkTask.run() blink : " + this.mBlink + ", left : " + this.owner.caretBounds.getLeft() + ", top : " + this.owner.caretBounds.getTop() + ", right : " + this.owner.caretBounds.getRight() + ", bottom : " + this.owner.caretBounds.getBottom());
            }
            // Repaints the caret area with a 5 px margin; bounds 100, 50, 102, 70 give 95, 45,
            // 107, 75.
            this.owner.view.invalidate(this.owner.caretBounds.getLeft() - 5, this.owner.caretBounds.getTop() - 5, this.owner.caretBounds.getRight() + 5, this.owner.caretBounds.getBottom() + 5);
        }
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.owner.mUseCaretView) {
            handleBlinker();
        } else {
            handleOldBlinker();
        }
    }
}
