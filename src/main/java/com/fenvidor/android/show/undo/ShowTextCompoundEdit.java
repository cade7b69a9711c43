/*
 * A compound undo edit whose toString prints the base description, then " >>> ", then each entry
 * of the inherited edits list in order.
 */
package com.fenvidor.android.show.undo;

import lib.shared.core.CompoundEditBase;
import lib.shared.core.UndoableEditEntry;

import com.tf.drawing.IShape;
import com.fenvidor.android.show.ShowCore;

import java.util.List;

public class ShowTextCompoundEdit extends CompoundEditBase
{
    private ShowCore          core;
    private List< IShape > shapeObject;


    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append( super.toString() + " >>> " );

        // Entries are appended back to back with no separator, so an empty edits list leaves the
        // text ending in " >>> ".
        for ( UndoableEditEntry tmp : edits )
        {
            sb.append( tmp );
        }
        return sb.toString();
    }
}
