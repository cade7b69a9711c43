/*
 * On each Timer tick, asks the owning Caret to post a blink and then flips its phase, so ticks
 * alternate show and hide.
 */
package com.fenvidor.android.write.ni;

import java.util.TimerTask;

class CaretBlinkTask extends TimerTask {
    public final Caret owner;

    CaretBlinkTask(Caret caret) {
        this.owner = caret;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public void run() {
        this.owner.blink();
        this.owner.blink = !this.owner.blink;
    }
}
