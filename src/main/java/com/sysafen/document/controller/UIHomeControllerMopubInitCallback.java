/*
 * Forwards an SDK initialization-finished callback to a static helper on UIHomeController for the
 * stored controller.
 */
package com.sysafen.document.controller;

public final class UIHomeControllerMopubInitCallback {

    private final UIHomeController controller;

    public UIHomeControllerMopubInitCallback(UIHomeController controller){
        this.controller = controller;
    }

    public final void onInitializationFinished() {
        UIHomeController._lambda$initMopubSDKforGDPR$15(controller);
    }
}
