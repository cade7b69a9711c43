package com.privenex.googleservice.chromecast.uicontroller;

/** The cast remote control's screen on a tablet: the same screen in a dialog's frame (its theme). */
public class ChromeCastDialogActivity extends ChromeCastActivity {
}
