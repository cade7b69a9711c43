package common.undo.edit;

/** One change of a document that can be undone; an undoable-edit event carries it. */
public interface UndoableEdit {
}
