package com.privenex.common;

/** The holder of an editor's dialogs, which the editor makes when it opens. */
public class UxDialogManager {
}
