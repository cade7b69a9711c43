/*
 * Base undo edit that keeps the ShowActivity it was created with in a public field.
 */
package com.fenvidor.android.show.undo;

import lib.shared.core.UndoableEditBase;

import com.fenvidor.android.show.ShowActivity;

public class SUndoableEdit extends UndoableEditBase
{
    public ShowActivity        activity;
    public SUndoableEdit ( ShowActivity _activity )
    {
        activity = _activity;
    }
}
