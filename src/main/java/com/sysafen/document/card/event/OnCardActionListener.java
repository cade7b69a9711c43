package com.sysafen.document.card.event;

import com.sysafen.document.card.data.POCardData;

/** Hears what the user did on a home card; the extra arguments depend on the action. */
public interface OnCardActionListener {
    void OnCardActionPerformed(ECardAction action, POCardData cardData, Object... args);
}
