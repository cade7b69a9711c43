package com.fenvidor.android.common.spopup;

/** A tab's content that is confirmed with the popup's OK button (shown in landscape). */
public interface OkButtonProvider {
}
