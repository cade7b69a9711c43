package com.privenex.office.common;

/**
 * Base of the editors (word, sheet, slide): a document viewer that edits.
 */
public abstract class UxDocEditorBase extends UxDocViewerBase {
}
