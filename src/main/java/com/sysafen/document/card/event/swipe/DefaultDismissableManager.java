package com.sysafen.document.card.event.swipe;

/**
 * Tells whether the card at a position may be swiped away.
 */
public abstract class DefaultDismissableManager {

    public abstract boolean isDismissable(int position);
}
