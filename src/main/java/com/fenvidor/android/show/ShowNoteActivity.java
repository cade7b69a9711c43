package com.fenvidor.android.show;

import android.app.Activity;

/**
 * The slide show's note screen. Only its closing (ShowNoteActivity$3, which finishes it) is in the
 * tree; nothing in the tree starts it.
 */
public class ShowNoteActivity extends Activity {
}
