/*
 * Holds a PassCodeRewardedAdController and forwards ad events to that controller's
 * OnRewardedAdListener by reading its package-private listener field directly. The static helpers
 * take the handler and a timer's Long value, which they ignore.
 */
package com.sysafen.document.setting.adcontroller;

/*--------------------------------------------------------------------------------------------------
 * [PassCodeRewardedAdClosedHandler]
 * Notifies the controller's listener after a rewarded ad is closed.
 * -------------------------------------------------------------------------------------------------
 */
class PassCodeRewardedAdClosedHandler {
    final PassCodeRewardedAdController controller;

    PassCodeRewardedAdClosedHandler(PassCodeRewardedAdController controller) {
        this.controller = controller;
    }

    /**
     * Forwards the close event only when a listener is set.
     */
    private static void notifyRewardedAdClosed(PassCodeRewardedAdClosedHandler handler, Long aLong) {
        if (handler.controller.mOnRewardedAdListener != null) {
            handler.controller.mOnRewardedAdListener.OnRewardedClose();
        }
    }

    private static void notifyRewardedAdAvailable(PassCodeRewardedAdClosedHandler handler, Long aLong) {
        handler.controller.mOnRewardedAdListener.OnRewardedAvailable();
    }
}
