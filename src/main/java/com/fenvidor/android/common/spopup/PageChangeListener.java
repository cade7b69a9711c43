package com.fenvidor.android.common.spopup;

/** Told when a paged popup content shows its next or its previous page. */
public interface PageChangeListener {
    void onNext();

    void onPrevious();
}
