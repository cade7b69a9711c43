package com.tf.show.doc.text.event;

import common.undo.edit.UndoableEdit;

import java.util.EventObject;

/**
 * Event object pairing a source with the edit it produced.
 */
public class UndoableEditEvent extends EventObject 
{
    private UndoableEdit myEdit;

    /**
     * Constructs a UndoableEditEvent by calling the
     * superclass constructor with the source, and sets
     * the value of an instance variable to undoableEdit,
     * which is specified.
     *
     * @param source       the Object that originated the event
     * @param edit         an UndoableEdit object created by the source
     */
    public UndoableEditEvent(Object source, UndoableEdit edit) 
    {
        super(source);
        myEdit = edit;
    }

    /**
     *  Returns a String that displays and identifies this
     *  object's properties.
     *
     * @return a String representation of this object
     */
    @Override
    public String toString() 
    {
        // This requires a non-null edit, because the constructor stores whatever it is given.
        return "UndoableEditEvent : myEdit is " + myEdit.toString();
    }
}
