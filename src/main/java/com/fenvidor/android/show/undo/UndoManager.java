package com.fenvidor.android.show.undo;

/**
 * The history of the show editor's undoable edits. The viewer keeps none: ShowActivity's
 * getUndoManager gives null, and nothing else uses the type.
 */
public class UndoManager {
}
